/*
 * Realm model for one stored user profile: a string primary key plus nine string fields, filled by
 * UserInfoDao from a web UserInfo. Realm needs the public no-argument constructor and reaches the
 * private fields through its accessors.
 */
package co.evsaren.hiking.hikingbiji.data.db.userinfo;

import co.evsaren.hiking.hikingbiji.data.util.LogUtil;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class UserInfoEntity extends RealmObject {
    /**
     * Unique per row: Realm refuses a second object with the same id, and UserInfoDao uses this id
     * as the lookup key.
     */
    @PrimaryKey
    private String id;

    private String userId;
    private String userName;
    private String avatarUrl;

    private String email;
    private String birthday;
    private String gender;
    private String phone;
    private String websiteUrl;
    private String description;

    /**
     * No-argument constructor that Realm uses to create instances.
     */
    public UserInfoEntity() {
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    /**
     * Passes the stored value to LogUtil.dd on every read, before returning it.
     */
    public String getBirthday() {
        LogUtil.dd("UserInfoEntity getBirthday:"+this.birthday);
        return this.birthday;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGender() {
        return this.gender;
    }

    public String getId() {
        return this.id;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public String getWebsiteUrl() {
        return this.websiteUrl;
    }

    public void setAvatarUrl(String str) {
        this.avatarUrl = str;
    }

    /**
     * Passes each new value to LogUtil.dd, including the writes made by UserInfoDao insert and
     * update.
     */
    public void setBirthday(String str) {
        LogUtil.dd("UserInfoEntity setBirthday:"+str);
        this.birthday = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public void setEmail(String str) {
        this.email = str;
    }

    public void setGender(String str) {
        this.gender = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }

    public void setUserName(String str) {
        this.userName = str;
    }

    public void setWebsiteUrl(String str) {
        this.websiteUrl = str;
    }
}
