// Stand-in for Realm (its native library is not loadable on the JVM): the accessor interface
// Realm's annotation processor generates for PhotoEntity; the checked-in, pre-transformed entity
// implements it. There are no proxies here, so the entity's own fields hold the values.
package io.realm;

public interface co_evsaren_hiking_hikingbiji_data_db_photo_PhotoEntityRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$lat();

    void realmSet$lat(String value);

    String realmGet$lng();

    void realmSet$lng(String value);

    String realmGet$photoUrl();

    void realmSet$photoUrl(String value);

    String realmGet$time();

    void realmSet$time(String value);

    String realmGet$photoNumber();

    void realmSet$photoNumber(String value);
}
