/*
 * Wraps one Realm instance to create, read, update and delete ImportedTrackEntity rows; each write
 * runs inside realm.executeTransaction, which commits on success and rolls back if the block
 * throws. Reads return live RealmResults tied to the same instance, so the Realm must stay open
 * while they are used, and close() releases it.
 */
package co.evsaren.hiking.hikingbiji.data.db.importedtrack;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class ImportedTrackDao {

    private static final String primaryKey = "id";
    public Realm realm;

    public ImportedTrackDao(Realm realm) {
        this.realm = realm;

    }

    public static String getPrimaryKey() {
        return primaryKey;
    }

    private RealmQuery<ImportedTrackEntity> where() {
        return realm.where(ImportedTrackEntity.class);
    }

    public void close() {
        realm.close();
    }

    /**
     * Removes every entity whose primary key equals id; when nothing matches, the results are
     * empty and the database is left unchanged.
     */
    public void delete(String id) {
        realm.executeTransaction(r -> {
            r.where(ImportedTrackEntity.class).equalTo(primaryKey, id).findAll().deleteAllFromRealm();
        });
    }

    /**
     * Unlike delete(id), matches on any field name passed as key and removes only the first
     * matching entity.
     */
    public void delete(String key, String value) {
        realm.executeTransaction(r -> {
            ImportedTrackEntity importedTrackEntity = r.where(ImportedTrackEntity.class)
                    .equalTo(key, value)
                    .findFirst();
            importedTrackEntity.deleteFromRealm();
        });

    }

    /**
     * createObject assigns id as the primary key, so an id already stored makes the transaction
     * fail and roll back. The title is stored without its last '.' and what follows, e.g.
     * "ridge.trail.gpx" becomes "ridge.trail".
     */
    public void insert(String id, ImportedTrackEntity newImportedTrackEntity) {

        realm.executeTransaction(r -> {
            ImportedTrackEntity importedTrackEntity = r.createObject(ImportedTrackEntity.class, id);
            importedTrackEntity.setDate(newImportedTrackEntity.getDate());
            importedTrackEntity.setFilePath(newImportedTrackEntity.getFilePath());
            importedTrackEntity.setTitle(newImportedTrackEntity.getTitle().substring(0, newImportedTrackEntity.getTitle().lastIndexOf(".")));
        });
    }

    public RealmResults<ImportedTrackEntity> searchAll() {

        return realm.where(ImportedTrackEntity.class).findAll();
    }

    public RealmResults<ImportedTrackEntity> searchData(String key, String value) {

        return where().equalTo(key, value).findAll();
    }

    public RealmResults<ImportedTrackEntity> searchSortAll(String sorted) {
        return realm.where(ImportedTrackEntity.class).sort(sorted).findAll();
    }

    /**
     * Here id is a position, not a primary key: it is parsed as an int and the entity at that
     * index of the list sorted ascending by the sorted field is removed; e.g. id "0" with "date"
     * deletes the entity with the smallest date string.
     */
    public void sortDelete(String id, String sorted) {
        realm.executeTransaction(r -> {
            RealmResults<ImportedTrackEntity> results = r.where(ImportedTrackEntity.class).sort(sorted).findAll();
            int intId = Integer.parseInt(id);
            results.deleteFromRealm(intId);
        });
    }

    /**
     * Looks up the entity by primary key and overwrites date, filePath and title, trimming the
     * title the same way insert does.
     */
    public void update(String id, ImportedTrackEntity newImportedTrackEntity) {
        realm.executeTransaction(r -> {
            ImportedTrackEntity importedTrackEntity = where().equalTo(primaryKey, id)
                    .findFirst();
            importedTrackEntity.setDate(newImportedTrackEntity.getDate());
            importedTrackEntity.setFilePath(newImportedTrackEntity.getFilePath());
            importedTrackEntity.setTitle(newImportedTrackEntity.getTitle().substring(0, newImportedTrackEntity.getTitle().lastIndexOf(".")));
        });
    }
}
