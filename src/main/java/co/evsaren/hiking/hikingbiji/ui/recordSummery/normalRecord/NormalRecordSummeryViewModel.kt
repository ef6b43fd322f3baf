/*
 * Loads one recorded GPX entry through RecordGpxDao and deletes it together with its GPX file.
 * initDao must run first, because it opens the Realm that both other methods use. getEntity keeps
 * a detached copy of the record. clearRecordData reads the file path and primary key from that
 * copy, then closes the Realm.
 */
package co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import io.realm.Realm
import java.io.File

private const val TAG = "NormalRecordSummeryView"

class NormalRecordSummeryViewModel(app: Application) : AndroidViewModel(app) {

    private lateinit var realm: Realm

    private lateinit var recordGpxDao: RecordGpxDao

    private var recordGpxEntity: RecordGpxEntity? = null

    var gpxId: String = ""

    /**
     * 刪除紀錄資料
     */
    internal fun clearRecordData() {
        // 先刪除檔案
        val gpxFile = File(recordGpxEntity?.gpxFilePath ?: return)
        // This line is reached only after getEntity has cached an entity that has a file path;
        // otherwise the method returns before touching Realm. A file that no longer exists is
        // skipped, and deletion goes on to the database.
        if (gpxFile.exists()) {
            gpxFile.delete()
        }

        // 在刪除 Realm 資料
        if (gpxId != "") {
            // This uses the gpxId field, not the argument given to getEntity. When the field is
            // empty, the cached entity's primary key picks the row instead.
            recordGpxDao.searchDelete("id", gpxId)
        } else {
            recordGpxDao.deleteByPrimaryKey(recordGpxEntity!!.id)
        }
        
        // 關閉 realm
        realm.close()
    }

    /**
     * 利用 gpxId 取得 realm 資料
     */
    fun getEntity(gpxId: String): RecordGpxEntity? {
        // Once a copy is cached, later calls return it and ignore their gpxId argument.
        recordGpxEntity?.let {
            return it
        }

        val recordGpxResults =
            if (gpxId != "") {
                recordGpxDao.searchData("id", gpxId)
            } else {
                // With an empty id, all records sorted by createDate are fetched and the last one
                // in that order is used.
                recordGpxDao.searchSortAll("createDate")!!
            }

        if (recordGpxResults == null || recordGpxResults.isEmpty() || recordGpxResults.size == 0) {
            return null
        }

        recordGpxResults.last()?.let {
            // copyFromRealm detaches the object, so it stays readable after clearRecordData closes
            // the Realm.
            recordGpxEntity = realm.copyFromRealm(it)
        } ?: kotlin.run {
            return null
        }

        return recordGpxEntity
    }

    /**
     * 初始化 realm
     */
    fun initDao() {
        realm = Realm.getDefaultInstance()
        // Refreshing brings this instance up to the latest committed data before any query.
        realm.refresh()
        recordGpxDao = RecordGpxDao(realm)
    }
}
