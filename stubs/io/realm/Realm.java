package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the Realm database, whose native library runs only on Android:
 * an in-memory object store under Realm's own names. Transactions run at once.
 */
public final class Realm {

    private static final Realm INSTANCE = new Realm();

    final List<Object> objects = new ArrayList<>();

    public static Realm getDefaultInstance() {
        return INSTANCE;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz, objects);
    }

    public void insert(Object object) {
        objects.add(object);
    }

    public void insert(Collection<?> objects) {
        this.objects.addAll(objects);
    }

    public void deleteAll() {
        objects.clear();
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        transaction.execute(this);
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
    }

    public interface Transaction {

        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }
    }
}
