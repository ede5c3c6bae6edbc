package io.realm;

/** Stand-in for Realm's string casing option (see Realm). */
public enum Case {
    SENSITIVE, INSENSITIVE
}
