/*
 * Realm model for a photo record keyed by id, with lat, lng, photoUrl, time and photoNumber all
 * held as strings.
 */
package co.evsaren.hiking.hikingbiji.data.db.photo;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.co_evsaren_hiking_hikingbiji_data_db_photo_PhotoEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PhotoEntity extends RealmObject
        implements co_evsaren_hiking_hikingbiji_data_db_photo_PhotoEntityRealmProxyInterface {
    /**
     * Primary key, so each stored id occurs at most once.
     */
    @PrimaryKey
    private String id;
    /**
     * lat and lng are strings, so any numeric use needs parsing, and text that is not a number
     * only fails at that point.
     */
    private String lat;
    private String lng;
    private String photoUrl;
    /**
     * time and photoNumber are strings too, so sorting on them compares text: "10" comes before
     * "9", and "100" before "20".
     */
    private String time;
    private String photoNumber;

    /**
     * Object context is injected only when the instance is a RealmObjectProxy; otherwise the
     * fields above hold the values directly.
     */
    public PhotoEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter and setter forwards to its realmGet$/realmSet$ counterpart, so overriding
     * those accessors changes every read and write.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getLat() {
        return realmGet$lat();
    }

    public void setLat(String lat) {
        realmSet$lat(lat);
    }

    public String getLng() {
        return realmGet$lng();
    }

    public void setLng(String lng) {
        realmSet$lng(lng);
    }

    public String getPhotoUrl() {
        return realmGet$photoUrl();
    }

    public void setPhotoUrl(String photoUrl) {
        realmSet$photoUrl(photoUrl);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getPhotoNumber() {
        return realmGet$photoNumber();
    }

    public void setPhotoNumber(String photoNumber) {
        realmSet$photoNumber(photoNumber);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(String lat) {
        this.lat = lat;
    }

    @Override
    public String realmGet$lng() {
        return lng;
    }

    @Override
    public void realmSet$lng(String lng) {
        this.lng = lng;
    }

    @Override
    public String realmGet$photoUrl() {
        return photoUrl;
    }

    @Override
    public void realmSet$photoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public String realmGet$photoNumber() {
        return photoNumber;
    }

    @Override
    public void realmSet$photoNumber(String photoNumber) {
        this.photoNumber = photoNumber;
    }
}
