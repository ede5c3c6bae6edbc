package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** Stand-in for Realm's query results (see Realm): a list of the objects found. */
public final class RealmResults<E> extends ArrayList<E> {

    RealmResults(Collection<E> items) {
        super(items);
    }
}
