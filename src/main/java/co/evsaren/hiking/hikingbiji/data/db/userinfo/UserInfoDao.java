/*
 * Reads and writes UserInfoEntity rows through a Realm owned by the caller, copying a web UserInfo
 * into an entity stored under a caller-chosen key. Each write runs in its own executeTransaction.
 * insert needs the key to be absent and update needs it present; searchData("id", key) shows which
 * case holds.
 */
package co.evsaren.hiking.hikingbiji.data.db.userinfo;

import co.evsaren.hiking.hikingbiji.data.webService.userInfo.gson.UserInfo;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public class UserInfoDao {
    /**
     * Shared with the caller; close() closes this same instance.
     */
    public Realm realm;

    public UserInfoDao(Realm realm) {
        this.realm = realm;
    }

    private RealmQuery<UserInfoEntity> where() {
        return realm.where(UserInfoEntity.class);
    }

    public void close() {
        realm.close();
    }
    public static RealmQuery query(UserInfoDao DAO) {
        return DAO.where();
    }

    /**
     * Deletes every stored user info row in one transaction.
     */
    public void deleteAll() {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                query(UserInfoDao.this).findAll().deleteAllFromRealm();
            }
        });
    }

    public RealmResults<UserInfoEntity> searchAll() {
        return realm.where(UserInfoEntity.class).findAll();
    }


    /**
     * Exact match on a string field, returning live results.
     */
    public RealmResults<UserInfoEntity> searchData(String fieldName, String fieldValue) {
        return where().equalTo(fieldName, fieldValue).findAll();
    }


    /**
     * Copies nine profile fields into a new row whose primary key is key, not any value taken from
     * input. A duplicate key makes createObject throw and cancels the transaction.
     */
    public void insert(final String key, final UserInfo input) {

        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserInfoEntity data = realm.createObject(UserInfoEntity.class, key);
                data.setUserId(input.getUserId());
                data.setUserName(input.getUserName());
                data.setAvatarUrl(input.getAvatarUrl());
                data.setEmail(input.getEmail());
                data.setBirthday(input.getBirthday());
                data.setGender(input.getGender());
                data.setPhone(input.getPhone());
                data.setWebsiteUrl(input.getWebsiteUrl());
                data.setDescription(input.getDescription());
            }
        });

    }
    /**
     * Overwrites the same nine fields, null values included, on the row with id key; a missing row
     * leaves updateData null and the first setter throws.
     */
    public void update(final String key, final UserInfo userInfo) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                UserInfoEntity updateData = (UserInfoEntity) query(UserInfoDao.this).equalTo("id", key).findFirst();
                updateData.setUserId(userInfo.getUserId());
                updateData.setUserName(userInfo.getUserName());
                updateData.setAvatarUrl(userInfo.getAvatarUrl());
                updateData.setEmail(userInfo.getEmail());
                updateData.setBirthday(userInfo.getBirthday());
                updateData.setGender(userInfo.getGender());
                updateData.setPhone(userInfo.getPhone());
                updateData.setWebsiteUrl(userInfo.getWebsiteUrl());
                updateData.setDescription(userInfo.getDescription());
            }
        });
    }
}
