/*
 * Keeps the trail list for the filter screen. It reads every trail from the default Realm and
 * detaches the results with copyFromRealm, so the lists need no open Realm. The Realm is opened on
 * first access, which happens during construction through the trailDataList initializer, and is
 * closed in onCleared.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.trailfilter

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataDao
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataEntity
import io.realm.Realm

open class TrailFilterViewModel(app: Application) : AndroidViewModel(app) {

    private val TAG = TrailFilterViewModel::class.simpleName

    /**
     * Declared before trailDataList so the delegate exists when that initializer calls
     * refreshTrailDataList.
     */
    val realm: Realm by lazy {
        Realm.getDefaultInstance()
    }

    var trailDataList: List<TrailDataEntity> = refreshTrailDataList()

    override fun onCleared() {
        this.realm.close()
        super.onCleared()
    }

    /**
     * Rereads all trails and keeps names that contain the query, case-sensitively. An empty query
     * keeps every trail.
     */
    fun filterTrail(query: String): List<TrailDataEntity> {
        val allTrailData = refreshTrailDataList()
        val list = ArrayList<TrailDataEntity>()
        for (trailData in allTrailData) {
            if (trailData.trail_name.contains(query)) {
                list.add(trailData)
            }
        }
        this.trailDataList = list
        return list
    }

    fun refreshTrailDataList(): List<TrailDataEntity> {
        val realmList = TrailDataDao(requireNotNull(realm)).searchAll()
        Log.d(TAG, "realmList.size: " + realmList!!.size)
        // Copying detaches the entities so they stay readable after the Realm closes in onCleared.
        return realm.copyFromRealm(realmList)
    }


}
