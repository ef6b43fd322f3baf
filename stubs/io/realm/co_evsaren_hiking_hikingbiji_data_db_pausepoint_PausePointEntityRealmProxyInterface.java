// Stand-in for Realm (its native library is not loadable on the JVM): the accessor interface
// Realm's annotation processor generates for PausePointEntity; the checked-in, pre-transformed
// entity implements it. There are no proxies here, so the entity's own fields hold the values.
package io.realm;

public interface co_evsaren_hiking_hikingbiji_data_db_pausepoint_PausePointEntityRealmProxyInterface {

    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$passpoint();

    void realmSet$passpoint(String value);
}
