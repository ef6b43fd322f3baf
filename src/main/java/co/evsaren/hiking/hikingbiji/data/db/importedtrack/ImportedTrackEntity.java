/*
 * Realm model for an imported track: a primary-key id plus title, date and filePath, all held as
 * strings.
 */
package co.evsaren.hiking.hikingbiji.data.db.importedtrack;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.co_evsaren_hiking_hikingbiji_data_db_importedtrack_ImportedTrackEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ImportedTrackEntity extends RealmObject
        implements co_evsaren_hiking_hikingbiji_data_db_importedtrack_ImportedTrackEntityRealmProxyInterface {

    /**
     * Its name must match ImportedTrackDao.getPrimaryKey(), which queries and deletes by the field
     * name "id"; as the primary key, each value is stored at most once.
     */
    @PrimaryKey
    private String id;
    private String title;
    private String date;
    private String filePath;

    /**
     * Only an instance that is a RealmObjectProxy gets its object context injected; a plain new
     * ImportedTrackEntity() just holds values in its own fields, which is the form
     * ImportedTrackDao copies data from.
     */
    public ImportedTrackEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters and setters go through the realmGet$/realmSet$ methods, so a proxy that
     * overrides those accessors sees every read and write.
     */
    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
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
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$filePath() {
        return filePath;
    }

    @Override
    public void realmSet$filePath(String filePath) {
        this.filePath = filePath;
    }
}
