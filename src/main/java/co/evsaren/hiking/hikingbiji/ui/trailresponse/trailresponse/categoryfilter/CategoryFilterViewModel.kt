/*
 * Loads report categories from Realm once, filtered by report_type, and hands the activity a
 * detached list. The Realm instance and the list are both lazy. The first read of categoryList
 * opens Realm, queries it and copies the results, and onCleared closes Realm.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.categoryfilter

import android.util.Log
import androidx.lifecycle.ViewModel
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import io.realm.Realm
import io.realm.RealmResults

open class CategoryFilterViewModel : ViewModel() {

    private val TAG = CategoryFilterViewModel::class.simpleName

    /**
     * Read only when categoryList is first built, so any later change does not refresh the list.
     */
    internal var report_type: Int = 0

    private val realm: Realm by lazy {

        Realm.getDefaultInstance()
    }

    /**
     * Computed on first access and cached for this view model's lifetime, which includes activity
     * recreation.
     */
    val categoryList by lazy {

        refreshCategoryList()

    }

    private fun refreshCategoryList(): MutableList<TrailReportTypeEntity> {

        val trailResponseCategoryDao = TrailReportTypeDao(realm)
        val realmList: RealmResults<TrailReportTypeEntity>?

        if (CategoryFilterActivity.REPORT_DELAY == report_type) {
            realmList = trailResponseCategoryDao.where()
                .notEqualTo("type_id","9")
                .findAll()

            for (trailEntity in realmList) {
                Log.d(TAG, "refreshCategoryList: REPORT_DELAY type: ${trailEntity.type_id}")
            }

        } else {

            realmList = trailResponseCategoryDao.searchAll()

            if (null != realmList) {

                for (trailEntity in realmList) {
                    Log.d(TAG, "refreshCategoryList: REPORT_IMMED type: ${trailEntity.type_id}")
                }
            }

        }

        realmList?.let {
            Log.d(TAG, "realmList.size: ${realmList.size}")
        }

        return if (null != realmList) {

            // copyFromRealm returns unmanaged copies, so the adapter can still read them after
            // onCleared closes realm.
            return realm.copyFromRealm(realmList)
        } else {
            // A null result from searchAll gives an empty list, so the adapter shows no rows
            // instead of crashing.
            mutableListOf()
        }

    }

    override fun onCleared() {
        realm.close()
        super.onCleared()
    }

}
