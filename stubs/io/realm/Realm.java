// Stands in for Realm Java's io.realm.Realm: keeps the objects in memory and, on each commit, in the realm file (JSON by Gson).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    static Context applicationContext;
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    final List<Object> observers = new ArrayList<>();
    private final Handler handler;
    private String snapshot; // the stored objects at beginTransaction, put back by cancelTransaction

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Each call builds a new Realm with its own in-memory tables read from the file, while the
     * library hands back one cached, reference-counted instance per thread and configuration.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
        if (configuration.file.exists()) {
            try {
                load(new String(Files.readAllBytes(configuration.file.toPath()), StandardCharsets.UTF_8));
            } catch (Exception e) {
                // Any read failure deletes the file here when deleteRealmIfMigrationNeeded is set,
                // while the library deletes it only when the schema needs a migration.
                if (!configuration.deleteRealmIfMigrationNeeded) {
                    throw new IllegalStateException("Cannot read " + configuration.file, e);
                }
                tables.clear();
                configuration.file.delete();
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        snapshot = valuesOf(tables());
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
        try {
            File file = configuration.file, temp = new File(file.getPath() + ".tmp");
            file.getAbsoluteFile().getParentFile().mkdirs();
            Files.write(temp.toPath(), valuesOf(tables()).getBytes(StandardCharsets.UTF_8));
            Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + configuration.file, e);
        }
        post(() -> {
            for (Object observer : new ArrayList<>(observers)) {
                if (observer instanceof RealmResults) {
                    ((RealmResults<?>) observer).refresh();
                } else {
                    refresh((RealmObject) observer);
                }
            }
        });
    }

    public void cancelTransaction() {
        checkInTransaction();
        load(snapshot);
        snapshot = null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    /** Runs the transaction later on this Realm's looper, then calls onSuccess or onError. */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
            final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        // The library runs the transaction on a background thread and needs a looper on the
        // calling thread; here it runs on this thread, and at once when the thread has no looper.
        final boolean[] cancelled = {false};
        post(() -> {
            if (cancelled[0]) {
                return;
            }
            try {
                executeTransaction(transaction);
            } catch (Throwable e) {
                if (onError == null) {
                    throw new IllegalStateException("Async transaction failed", e);
                }
                onError.onError(e);
                return;
            }
            if (onSuccess != null) {
                onSuccess.onSuccess();
            }
        });
        return new RealmAsyncTask() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }

            @Override
            public boolean isCancelled() {
                return cancelled[0];
            }
        };
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copyToRealmOrUpdate(object);
        }
    }

    /** Stores a copy of the object, or copies its values onto the stored one with the same primary key. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        E copy = (E) GSON.fromJson(GSON.toJsonTree(object), object.getClass());
        List<RealmModel> table = table(object.getClass());
        Field key = primaryKey(object.getClass());
        // An object whose class has no @PrimaryKey field is simply added as a new copy here, while
        // the library's copyToRealmOrUpdate throws IllegalArgumentException for it.
        if (key != null) {
            Object id = RealmQuery.value(copy, key.getName());
            for (RealmModel stored : table) {
                if (id != null && id.equals(RealmQuery.value(stored, key.getName()))) {
                    copyValues(copy, stored);
                    return (E) stored;
                }
            }
        }
        manage(copy);
        table.add(copy);
        return copy;
    }

    void checkInTransaction() {
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    void delete(List<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            List<RealmModel> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).removed = true;
            }
        }
    }

    /** Lets the loaded findFirstAsync placeholder take the found object's place. */
    void replace(RealmModel found, RealmModel placeholder) {
        copyValues(found, placeholder);
        List<RealmModel> table = table(found.getClass());
        table.set(table.indexOf(found), placeholder);
    }

    String valuesOf(Object object) {
        return GSON.toJson(object);
    }

    void post(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    private void refresh(RealmObject object) {
        if (object.pending || object.listeners == null || object.listeners.isEmpty()) {
            return;
        }
        object.removed |= !table(object.getClass()).contains(object);
        String now = object.removed ? "" : valuesOf(object);
        if (!now.equals(object.seen)) {
            object.seen = now;
            object.notifyListeners();
        }
    }

    private Map<String, List<RealmModel>> tables() {
        Map<String, List<RealmModel>> byName = new LinkedHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            byName.put(entry.getKey().getName(), entry.getValue());
        }
        return byName;
    }

    private void load(String json) {
        tables.clear();
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
            Class<?> clazz;
            try {
                clazz = Class.forName(entry.getKey(), true, Realm.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            List<RealmModel> table = table(clazz);
            for (JsonElement element : entry.getValue().getAsJsonArray()) {
                RealmModel object = (RealmModel) GSON.fromJson(element, clazz);
                manage(object);
                table.add(object);
            }
        }
    }

    private void manage(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm = this;
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static void copyValues(Object from, Object to) {
        for (Class<?> c = from.getClass(); c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                    field.setAccessible(true);
                    try {
                        field.set(to, field.get(from));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
