// Stand-in for Realm (its native library is not loadable on the JVM): names the in-memory store
// (by Realm file name) and carries the schema version. Nothing is kept on disk, so a migration is
// never needed and deleteRealmIfMigrationNeeded has nothing to change.
package io.realm;

public class RealmConfiguration {

    private final String realmFileName;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        this.realmFileName = builder.realmFileName;
        this.schemaVersion = builder.schemaVersion;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {

        private final String realmFileName = "default.realm";
        private final long schemaVersion = 0;

        public Builder() {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
