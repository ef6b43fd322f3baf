/*
 * Loads the category tree of an offline mapsforge POI database into a sorted, checkable tree of
 * PoiCategoryData, and turns the checked leaves into a list of category ids. getSortedPoi opens
 * the persistence manager on first use and builds the tree only once, then keeps it in
 * poiCategoryData. getCheckedPoiCategoryList walks that same cached tree, so it returns an empty
 * list until getSortedPoi has run. getPoiCategoryManager shares the same lazily opened manager.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter

import android.app.Application
import android.location.Location
import android.util.Log

import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController

import org.mapsforge.core.model.BoundingBox
import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory
import org.mapsforge.poi.storage.PoiCategory
import org.mapsforge.poi.storage.PoiCategoryManager
import org.mapsforge.poi.storage.PoiPersistenceManager

private const val TAG = "PoiFilterViewModel"
class PoiFilterViewModel(app: Application) : AndroidViewModel(app) {
    lateinit var myLocation: Location
    lateinit var boundingBox: BoundingBox
    private lateinit var persistenceManager: PoiPersistenceManager
    /**
     * Root holder with id -1; an empty children list here means the tree has not been loaded yet.
     */
    private var poiCategoryData: PoiCategoryData =
        PoiCategoryData(-1, "", false, arrayListOf())
    var keyword = ObservableField<String>("")
    /**
     * Recursively mirrors each mapsforge category, with every node starting checked, and sorts
     * siblings by id at each level; for example, children with ids 7 and 3 come out as [3, 7].
     */
    private fun poiCategoryToPoi(poiCategoryList: List<PoiCategory>): MutableList<PoiCategoryData>{
        val poiCategoryDataSubList = mutableListOf<PoiCategoryData>()
        poiCategoryList.forEach {
            if (it.children.isNotEmpty()) {
                poiCategoryDataSubList.add(
                    PoiCategoryData(
                        id = it.id,
                        title = it.title,
                        isChecked = true,
                        children = poiCategoryToPoi(it.children.toList())
                    ))
            } else {
                poiCategoryDataSubList.add(
                    PoiCategoryData(
                        id = it.id,
                        title = it.title,
                        isChecked = true,
                        children = arrayListOf()
                    )
                )
            }
        }
        if (poiCategoryDataSubList.size > 1) {
            poiCategoryDataSubList.sortBy { it.id }
        }
        return poiCategoryDataSubList
    }

    /**
     * Only leaves add their ids, so a parent's own isChecked is never read; unchecking a parent
     * changes nothing unless its leaves are unchecked too. Ids are appended to the caller's list,
     * and that same list is returned.
     */
    private fun getPoiCategoryFilterIdList(filterIdList: MutableList<Int>, categoryList: List<PoiCategoryData>): List<Int> {
        categoryList.forEach {
            if (it.children.isNotEmpty()) {
                getPoiCategoryFilterIdList(filterIdList, it.children)
            } else {
                if (it.isChecked) {
                    Log.d(TAG, "getPoiCategoryFilterIdList: filter id: ${it.id} ,title: ${it.title}")
                    filterIdList.add(it.id)
                }
            }
        }
        return filterIdList

    }

    /**
     * Reads the tree that getSortedPoi cached, so the checkbox state set on those objects is what
     * gets collected.
     */
    fun getCheckedPoiCategoryList(): List<Int> {
        val filterIdList = mutableListOf<Int>()
        return getPoiCategoryFilterIdList(filterIdList, poiCategoryData.children)
    }

    fun getPoiCategoryManager(): PoiCategoryManager {
        // Opens the POI file only once; getSortedPoi reuses this manager rather than opening a
        // second one.
        if (!::persistenceManager.isInitialized) {
            persistenceManager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(MissionResourceController.getOfflineVectorMapPOIPath(getApplication()))
        }
        return persistenceManager.categoryManager
    }

    fun getSortedPoi(): PoiCategoryData {
        if (!::persistenceManager.isInitialized) {
            persistenceManager = AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(MissionResourceController.getOfflineVectorMapPOIPath(getApplication()))
        }
        // Built only on the first call; later calls return the same object, so checked flags
        // changed in the UI survive repeated calls.
        if (poiCategoryData.children.isEmpty()) {
            poiCategoryData.children = poiCategoryToPoi(persistenceManager.categoryManager.rootCategory.children.toList())
        }
        return poiCategoryData
    }

}
