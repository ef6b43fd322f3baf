/*
 * Reads and writes TreasureListEntity rows through a Realm that the caller supplies, matching rows
 * by their string field id, whose values getKey builds. Each write runs in its own
 * executeTransaction, so none may be called while that Realm is already inside a transaction.
 * Reads return live RealmResults that stay usable only while the Realm is open. The DAO never
 * opens a Realm itself, and close() closes the caller's instance.
 */
package co.evsaren.hiking.hikingbiji.data.db.treasure;

import androidx.annotation.NonNull;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;
import java.util.Objects;

public class TreasureDao {

    public static final String pirmaryKey = "id";
    /**
     * Owned by whoever built the DAO; close() acts on this same instance.
     */
    public Realm realm;
    public TreasureDao(Realm realm) {
        this.realm = realm;
    }

    /**
     * Joins the two ids with an underscore: "u1" and "t9" give "u1_t9".
     */
    public static final String getKey(String uuid, String trailId){
        return uuid + "_" + trailId;
    }

    private RealmQuery<TreasureListEntity> where() {
        return realm.where(TreasureListEntity.class);
    }
    public void close() {
        realm.close();
    }

    /**
     * Deletes the treasure list whose id is the argument.
     */
    public void delete(final String uuid) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(TreasureListEntity.class).equalTo("id", uuid).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Removes every list row; the TreasureEntity rows they link to are not removed with them.
     */
    public void deleteAll() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                query(TreasureDao.this).findAll().deleteAllFromRealm();
            }
        });
    }

    /**
     * Creates the row with key as its primary key and copies list and round id from the unmanaged
     * holder. If the key already exists, createObject throws and the transaction is cancelled.
     */
    public void insert(final String key, final TreasureListEntity treasureListEntity) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                TreasureListEntity data = realm.createObject(TreasureListEntity.class, key);
                data.setTreasureEntities(treasureListEntity.getTreasureEntities());
                data.setRoundId(treasureListEntity.getRoundId());
            }
        });

    }

    /**
     * Marks the listed treasures of one stored list as not achieved and sets their earnedAt to an
     * empty string. A key with no row, or tpIds that match nothing, changes nothing; matching goes
     * through tpIds.contains, so it follows the tpId values' equals.
     */
    public void resetStatus(final String key, final List<String> tpIds) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // 查詢對應的 TreasureListEntity
                TreasureListEntity treasureList = realm.where(TreasureListEntity.class)
                    .equalTo("id", key)
                    .findFirst();

                if (treasureList != null) {
                    List<TreasureEntity> treasureEntitiesList = treasureList.getTreasureEntities();

                    if (treasureEntitiesList != null) {
                        for (TreasureEntity treasureEntity : treasureEntitiesList) {
                            // 檢查 tpId 是否在提供的列表中
                            if (tpIds.contains(treasureEntity.getTpId())) {
                                treasureEntity.setAchieved(false);
                                treasureEntity.setEarnedAt("");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns a raw RealmQuery, which is why update casts the result of findFirst.
     */
    public static RealmQuery query(TreasureDao DAO) {
        return DAO.where();
    }

    public RealmResults<TreasureListEntity> searchAll() {
        return realm.where(TreasureListEntity.class).findAll();
    }


    /**
     * Exact equalTo match on a string field, giving live results.
     */
    public RealmResults<TreasureListEntity> searchData(String fieldName, String fieldValue) {
         return where().equalTo(fieldName, fieldValue).findAll();
    }


    /**
     * Requires a row with this id: otherwise findFirst returns null, the first setter throws and
     * the transaction is cancelled. Both the list and the round id are overwritten, so the holder
     * must carry the round id to keep.
     */
    public void update(final String key, final TreasureListEntity treasureListEntity) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {

                TreasureListEntity updateData = (TreasureListEntity) query(TreasureDao.this).equalTo("id", key).findFirst();
                updateData.setTreasureEntities(treasureListEntity.getTreasureEntities());
                updateData.setRoundId(treasureListEntity.getRoundId());
            }
        });
    }

    /**
     * General form of delete(uuid) that matches any string field; when nothing matches, nothing is
     * deleted.
     */
    public void delete(final String fieldName, final String uuid) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<TreasureListEntity> treasureListEntityRealmQuery = query(TreasureDao.this).equalTo(fieldName, uuid);
                if (!Objects.equals(treasureListEntityRealmQuery, null) && treasureListEntityRealmQuery.isValid()) {
                    RealmResults<TreasureListEntity> realmResults = treasureListEntityRealmQuery.findAll();
                    if (!Objects.equals(realmResults, null) && !realmResults.isEmpty()) {
                        realmResults.deleteAllFromRealm();
                    }
                }
            }
        });
    }
}
