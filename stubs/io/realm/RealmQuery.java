/*
 * Narrows and orders stored objects of one class by public fields read through reflection.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Stand-in for Realm's query (see Realm): filters the stored objects of a class by their fields. */
public final class RealmQuery<E> {

    private final List<E> items = new ArrayList<>();

    RealmQuery(Class<E> clazz, List<Object> objects) {
        for (Object object : objects) {
            if (clazz.isInstance(object)) {
                items.add(clazz.cast(object));
            }
        }
    }

    private static Object field(Object object, String name) {
        try {
            return object.getClass().getField(name).get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(name, e);
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        items.removeIf(item -> !Objects.equals(field(item, fieldName), value));
        return this;
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        String part = casing == Case.INSENSITIVE ? value.toLowerCase() : value;
        items.removeIf(item -> {
            String text = String.valueOf(field(item, fieldName));
            return !(casing == Case.INSENSITIVE ? text.toLowerCase() : text).contains(part);
        });
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> order = Comparator.comparing(item -> (Comparable<Object>) field(item, fieldName));
        items.sort(sortOrder == Sort.ASCENDING ? order : Collections.reverseOrder(order));
        return this;
    }

    /**
     * Returns a copy of the matches, unlike Realm, whose results update live.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(items);
    }

    public E findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }
}
