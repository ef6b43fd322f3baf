/*
 * Keeps the options chosen on the record save screen and links the trail name box to Realm.
 * getTrailList loads every trail data row through refreshTrailDataList, caches them in
 * trailDataList and returns their names for autocomplete. insertTrails then looks the chosen name
 * up in that cache and writes a TrailEntity through RecordGpxDao. getTrailList must run first,
 * because trailDataList is lateinit and reading it earlier throws.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.TrailEntity
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataDao
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataEntity

import io.realm.Realm

class RecordSaveViewModel(private val app: Application) : AndroidViewModel(app) {

    private val TAG = RecordSaveViewModel::class.simpleName
    private lateinit var trailDataList: List<TrailDataEntity>

    var isPublic = false
    var isUploadPhoto = false
    var isAgreeGpxLicense = true

    /**
     * Names keep the order searchAll returns, and duplicates are kept, so one name can appear
     * twice.
     */
    fun getTrailList(): MutableList<String> {
        val tmpList = mutableListOf<String>()
        trailDataList = refreshTrailDataList()
        trailDataList.forEach { tmpList.add(it.trail_name) }
        return tmpList
    }

    /**
     * The first cached row whose trail_name equals the input supplies its trail_id; for example,
     * "Peak" matching a row with id "12" stores id "12" and name "Peak".
     */
    suspend fun insertTrails(trail: String) {
        val realm = Realm.getDefaultInstance()
        trailDataList.forEach { entity ->
            if (entity.trail_name == trail) {
                realm.beginTransaction()
                val item = TrailEntity().apply {
                    id = entity.trail_id
                    name = entity.trail_name
                }
                realm.commitTransaction()
                RecordGpxDao(realm).insertTrail(item)
                // Each path closes the Realm instance once before leaving; this return stops the
                // loop from also running the fallback insert below.
                realm.close()
                return
            }
        }
        // No known trail matched: store the typed name as a new trail
        realm.beginTransaction()
        val item = TrailEntity().apply {
            id = "0"
            name = trail
        }
        realm.commitTransaction()
        RecordGpxDao(realm).insertTrail(item)
        realm.close()
    }

    fun refreshTrailDataList(): List<TrailDataEntity> {
        val realm = Realm.getDefaultInstance()
        // copyFromRealm detaches the rows, so the list stays readable after the close on the next
        // lines.
        val realmList = realm.copyFromRealm(TrailDataDao(realm).searchAll())
        Log.d(TAG, "realmList.size: ${realmList.size}")
        realm.close()
        return realmList
    }
}
