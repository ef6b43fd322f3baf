/*
 * Keeps one treasure list per user and trail in Realm, under the key that TreasureDao.getKey
 * builds. Each public method opens the default Realm and turns each network Treasure into a stored
 * TreasureEntity, one transaction per item. It then wraps them in an unmanaged TreasureListEntity
 * that TreasureDao inserts or updates, and closes the Realm at the end. The insert path leaves an
 * existing key alone, the list update needs the key to exist, and the two mission-resource updates
 * insert or update as the lookup decides.
 */
package co.evsaren.hiking.hikingbiji.data.db.treasure;

import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.missionresources.MissionResources;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

import java.io.File;
import java.util.List;
import java.util.Objects;

/**
 * Static helpers with no state of their own: every call gets its own Realm instance and closes it
 * before returning normally.
 */
public class TreasureController {
    /**
     * Copies each Treasure into a new stored TreasureEntity and keeps the jewel path the Treasure
     * already carries; a null or empty list gives an empty RealmList. The returned list itself is
     * unmanaged, but its elements are already in the Realm and only become reachable by key once a
     * TreasureListEntity holding them is inserted or updated.
     */
    private static RealmList<TreasureEntity> convertTreasureListToRealmList(Realm realm, final List<Treasure> treasure) {
        LogUtil.d("TreasureController: convertTreasureListToRealmList");
        RealmList<TreasureEntity> treasureEntities = new RealmList<>();
        if (!Objects.equals(treasure, null) && 0 < treasure.size()) {
            for (Treasure treasures:treasure){
                // Each item is created and committed in its own transaction, so rows already
                // committed stay in the Realm if a later item fails; the failing item's own
                // transaction is undone.
                realm.beginTransaction();
                TreasureEntity treasureEntity;
                try {
                    treasureEntity = realm.createObject(TreasureEntity.class);
                    treasureEntity.setTpId(treasures.getTpId());
                    treasureEntity.setLat(treasures.getLat());
                    treasureEntity.setLng(treasures.getLng());
                    treasureEntity.setJewelImgUrl(treasures.getJewelImgUrl());
                    treasureEntity.setHidden(treasures.isHidden());
                    treasureEntity.setAchieved(treasures.isAchieved());
                    treasureEntity.setEarnedAt(treasures.getEarnedAt());
                    treasureEntity.setTimes(treasures.getisTimes());
                    treasureEntity.setStory(treasures.getStory());
                    treasureEntity.setJewelPath(treasures.getJewelPath());
                    realm.commitTransaction();
                } catch (RuntimeException e) {
                    realm.cancelTransaction();
                    throw e;
                }
                // Added only after its commit; a failing item throws before this line, so the
                // caller gets no partial list back.
                treasureEntities.add(treasureEntity);
            }
        }
        return treasureEntities;
    }

    /**
     * Stores the treasures once per key: when a list with this key exists nothing changes, even if
     * the new treasures differ. Jewel paths are derived from dirPath, and no round id is set here.
     * Any exception is caught and logged, including one from a null treasure list reaching size()
     * in the log line, so the caller never sees a failure.
     */
    public static void insertTreasureRealm(final String uuid, final String trailId, final GetMissionResources treasure, final String dirPath) {
        LogUtil.d("TreasureController: insertTreasureRealm: " + uuid + "," + trailId + ",getMissionResources," + dirPath);

        Realm realm = Realm.getDefaultInstance();
        TreasureDao DAO = new TreasureDao(realm);
        final String key = DAO.getKey(uuid, trailId);
        LogUtil.dd("TreasureController: insertTreasureRealm: key: " + key);
        RealmResults<TreasureListEntity> realmResults = DAO.searchData("id", key);
        if (!realmResults.isEmpty()) {
            LogUtil.dd("TreasureController: insertTreasureRealm: already created");
            // Closed before the early return, because each getDefaultInstance call must be matched
            // by its own close.
            realm.close();
            return;
        }
        try {
            LogUtil.dd("TreasureController: insertTreasureRealm: Treasure Size:" + treasure.getTreasures().size());

            final RealmList<TreasureEntity> treasureEntities = convertTreasureListToRealmList(realm, treasure.getTreasures(), dirPath);
            // An empty result writes no row for the key, so a later call finds nothing and tries
            // the insert again.
            if (treasureEntities.size() > 0) {
                LogUtil.dd("TreasureController: insertTreasureRealm: inserting");
                TreasureListEntity treasureListEntity = new TreasureListEntity();
                treasureListEntity.setTreasureEntities(treasureEntities);
                DAO.insert(key, treasureListEntity);
            }
            LogUtil.dd("TreasureController: insertTreasureRealm: done");

        } catch (RealmException e) {
            LogUtil.dd("TrailContentPresenter insertTreasureDatabase RealmException:" + e);

        } catch (Exception e) {
            LogUtil.dd("TrailContentPresenter insertTreasureDatabase Exception:" + e);
        }
        // Reached after either catch block as well, so the instance is closed whether or not the
        // insert worked.
        realm.close();
    }

    /**
     * Replaces the stored treasures of an existing key and keeps its round id; when no list exists
     * it returns without inserting. Jewel paths are copied from the given Treasure objects instead
     * of being built from a directory, and exceptions from conversion or update are not caught
     * here.
     */
    public static void updateTreasureRealm(final String uuid, final String trailId, final List<Treasure> treasure) {
        LogUtil.d("TreasureController: updateTreasureRealm: " + trailId + "," + trailId + ",treasures");
        Realm realm = Realm.getDefaultInstance();
        TreasureDao DAO = new TreasureDao(realm);

        final String key = DAO.getKey(uuid, trailId);
        LogUtil.dd("TreasureController: updateTreasureRealm: key: " + key);

        RealmResults<TreasureListEntity> realmResults = DAO.searchData("id", key);
        if (realmResults.isEmpty()) {
            LogUtil.dd("TreasureController: updateTreasureRealm: NOT EXIST");
            realm.close();
            return;
        }
        // Only the round id is read from the stored row; the new holder carries it so DAO.update
        // writes it back unchanged.
        TreasureListEntity updateTreasure = realmResults.first();
        TreasureListEntity treasureListEntity = new TreasureListEntity();
        treasureListEntity.setRoundId(updateTreasure.getRoundId());
        // The update only unlinks the old TreasureEntity rows; it does not delete them.
        treasureListEntity.setTreasureEntities(convertTreasureListToRealmList(realm, treasure));
        DAO.update(key, treasureListEntity);
        realm.close();
    }

    /**
     * Prefers the local jewel file: returns jewelPath when it is non-null and a file exists there,
     * otherwise the image URL. For example, a path whose file is not downloaded yet gives back the
     * URL, and the same call after the file is written gives the path.
     */
    public static String getImagePath(Treasure treasure) {
        if (Objects.equals(treasure.getJewelPath(), null)) {
            return treasure.getJewelImgUrl();
        } else {
            File file = new File(treasure.getJewelPath());
            if (!file.exists()) {
                return treasure.getJewelImgUrl();
            } else {
                return treasure.getJewelPath();
            }
        }
    }

    /**
     * Same per-item copy as the two-argument overload, but the stored jewel path is always rebuilt
     * from dir and the URL's last segment, ignoring any path the Treasure carries.
     */
    private static RealmList<TreasureEntity> convertTreasureListToRealmList(final Realm realm, final List<Treasure> treasure, final String dir) {
        LogUtil.d("TreasureController: convertTreasureListToRealmList " + dir);
        RealmList<TreasureEntity> list = new RealmList<>();
        if (!Objects.equals(treasure, null) && 0 < treasure.size()) {
            for (Treasure treasures:treasure) {
                realm.beginTransaction();
                TreasureEntity treasureEntity;
                try {
                    // The substring starts at the last slash and keeps it, so dir is joined with
                    // no separator added: dir "/files/jewels" and a URL ending in "/img/ruby.png"
                    // give "/files/jewels/ruby.png", while a dir ending in a slash gives a double
                    // slash.
                    String path =
                            dir + treasures.getJewelImgUrl()
                                    .substring(treasures.getJewelImgUrl().lastIndexOf("/"));
                    LogUtil.dd("convertTreasureListToRealmList: jewelPath: " + path);

                    treasureEntity = realm.createObject(TreasureEntity.class);
                    treasureEntity.setTpId(treasures.getTpId());
                    treasureEntity.setLat(treasures.getLat());
                    treasureEntity.setLng(treasures.getLng());
                    treasureEntity.setJewelImgUrl(treasures.getJewelImgUrl());
                    treasureEntity.setJewelPath(path);
                    treasureEntity.setHidden(treasures.isHidden());
                    treasureEntity.setAchieved(treasures.isAchieved());
                    treasureEntity.setEarnedAt(treasures.getEarnedAt());
                    treasureEntity.setTimes(treasures.getisTimes());
                    treasureEntity.setStory(treasures.getStory());

                    realm.commitTransaction();
                } catch (RuntimeException e) {
                    // e.g. an image URL with no file name: this item's transaction is undone so the
                    // Realm is not left inside it
                    realm.cancelTransaction();
                    throw e;
                }

                list.add(treasureEntity);
            }
        }
        return list;
    }

    /**
     * Upserts the list for the key, with jewel paths under dirPath and the given round id. The
     * entities are created before the key lookup; a null or empty treasure list stores nothing and
     * leaves any existing row as it was. Exceptions are not caught here.
     */
    public static void updateTreasureRealm(final String uuid, final String trailId, final MissionResources missionResources, final String dirPath, final String trailRoundId) {
        LogUtil.d("TreasureController: updateTreasureRealm: " + trailId + "," + trailId + ",missionResources," + dirPath + "," + trailRoundId);

        Realm realm = Realm.getDefaultInstance();
        TreasureDao DAO = new TreasureDao(realm);

        final String key = DAO.getKey(uuid, trailId);
        LogUtil.dd("TreasureController: updateTreasureRealm: key: " + key);

        RealmList<TreasureEntity> treasureEntityRealmList = convertTreasureListToRealmList(realm, missionResources.getTreasures(), dirPath);
        if (!Objects.equals(treasureEntityRealmList, null) && treasureEntityRealmList.size() > 0) {
            TreasureListEntity treasureListEntity = new TreasureListEntity();
            treasureListEntity.setTreasureEntities(treasureEntityRealmList);
            treasureListEntity.setRoundId(trailRoundId);

            // Checked just before writing because insert's createObject fails on an existing
            // primary key, so the lookup picks update or insert.
            RealmResults<TreasureListEntity> realmResults = DAO.searchData("id", key);
            if(!realmResults.isEmpty()){
                DAO.update(key, treasureListEntity);
            }else{
                DAO.insert(key, treasureListEntity);
            }
        }
        realm.close();
    }

    /**
     * Same upsert as the MissionResources overload, but no round id is passed in. The holder's
     * round id stays unset, so on update DAO.update copies that unset value over the stored one.
     */
    public static void updateTreasureRealm(final String uuid, final String trailId, final GetMissionResources getMissionResources, final String dirPath) {
        LogUtil.d("TreasureController: updateTreasureRealm: " + uuid + "," + trailId + ",missionResources," + dirPath);

        Realm realm = Realm.getDefaultInstance();
        TreasureDao DAO = new TreasureDao(realm);
        final String key = DAO.getKey(uuid, trailId);
        LogUtil.dd("updateTreasureRealm: key: " + key);

        RealmList<TreasureEntity> treasureEntityRealmList = convertTreasureListToRealmList(realm, getMissionResources.getTreasures(), dirPath);
        if (!Objects.equals(treasureEntityRealmList, null) && treasureEntityRealmList.size() > 0) {
            TreasureListEntity treasureListEntity = new TreasureListEntity();
            treasureListEntity.setTreasureEntities(treasureEntityRealmList);

            RealmResults<TreasureListEntity> realmResults = DAO.searchData("id", key);
            if(!realmResults.isEmpty()){
                DAO.update(key, treasureListEntity);
            }else{
                DAO.insert(key, treasureListEntity);
            }
        }
        realm.close();
    }
}
