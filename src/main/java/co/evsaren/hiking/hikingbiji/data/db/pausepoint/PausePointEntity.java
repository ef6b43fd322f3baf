/*
 * Realm model pairing a primary-key id with a single passpoint string.
 */
package co.evsaren.hiking.hikingbiji.data.db.pausepoint;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.co_evsaren_hiking_hikingbiji_data_db_pausepoint_PausePointEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PausePointEntity extends RealmObject
        implements co_evsaren_hiking_hikingbiji_data_db_pausepoint_PausePointEntityRealmProxyInterface {
    /**
     * Unique among stored PausePointEntity rows since it is the primary key.
     */
    @PrimaryKey
    private String id;
    private String passpoint;

    /**
     * Injects the object context only for a RealmObjectProxy instance; otherwise the object is a
     * plain holder of id and passpoint.
     */
    public PausePointEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    /**
     * Reads and writes pass through realmGet$/realmSet$, so a proxy overriding those methods
     * handles them.
     */
    public String getPasspoint() {
        return realmGet$passpoint();
    }

    public void setPasspoint(String passpoint) {
        realmSet$passpoint(passpoint);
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
    public String realmGet$passpoint() {
        return passpoint;
    }

    @Override
    public void realmSet$passpoint(String passpoint) {
        this.passpoint = passpoint;
    }
}
