/*
 * Returns the first object of a Realm class whose string field equals the value, or null when none
 * matches.
 */
package helpers;

import io.realm.Realm;

public final class ModelHelper {

    public static Object findFirst(Realm realm, Class clazz, String field, String value) {
        return realm.where(clazz).equalTo(field, value).findFirst();
    }
}
