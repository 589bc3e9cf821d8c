// Stands in for Realm Java's io.realm.RealmConfiguration: where the realm file lives.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(File file, boolean deleteRealmIfMigrationNeeded) {
        this.file = file;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        /**
         * Without Realm.init the file resolves against the working directory here; the library's
         * Builder throws IllegalStateException instead.
         */
        private File directory = Realm.applicationContext == null ? null : Realm.applicationContext.getFilesDir();
        private String name = "default.realm";
        private boolean deleteRealmIfMigrationNeeded;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder directory(File directory) {
            this.directory = directory;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name), deleteRealmIfMigrationNeeded);
        }
    }
}
