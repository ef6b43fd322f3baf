/*
 * Searches an offline mapsforge POI database on an IO thread for points in the checked categories
 * whose names contain a keyword, then tags each one with its distance from the user. Callers set
 * checkedPoiCategoryList, keyword, myLocation and, for screen searches, boundingBox before
 * subscribing to filterPoi. The returned Single delivers on the main thread. Category ids are
 * gathered from a PoiCategoryData tree by getPoiCategoryFilterIdList.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.result

import android.app.Application
import android.location.Location
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.poi.filter.PoiCategoryData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.mapsforge.core.model.BoundingBox
import org.mapsforge.core.model.LatLong
import org.mapsforge.core.model.Tag
import org.mapsforge.poi.android.storage.AndroidPoiPersistenceManagerFactory
import org.mapsforge.poi.storage.ExactMatchPoiCategoryFilter
import org.mapsforge.poi.storage.PoiCategory
import org.mapsforge.poi.storage.PoiPersistenceManager
import org.mapsforge.poi.storage.PointOfInterest

private const val TAG = "PoiResultViewModel"

class PoiResultViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Opened lazily on the first filterPoi call and reused after that.
     */
    private lateinit var persistenceManager: PoiPersistenceManager
    private var poiCategoryData: PoiCategoryData = PoiCategoryData(-1, "", false, mutableListOf())
    lateinit var filterResult: Collection<PointOfInterest>
    lateinit var myLocation: Location
    lateinit var boundingBox: BoundingBox

    var checkedPoiCategoryList = arrayListOf<Int>()
    var keyword = ""
    var filterType = 1
    var filterCategoryList: MutableList<PoiCategory> = mutableListOf()


    /**
     * Single.just(1) only starts the chain, so all database work in map runs on Schedulers.io().
     * filterType 0 searches boundingBox and 1 searches the whole earth. Any other value leaves
     * filterResult as the previous call set it, or throws if it was never set.
     */
    fun filterPoi(filterType: Int): Single<Collection<PointOfInterest>> {
        return Single.just(1)
            .subscribeOn(Schedulers.io())
            .map {
                if (!::persistenceManager.isInitialized) {
                    persistenceManager =
                        AndroidPoiPersistenceManagerFactory.getPoiPersistenceManager(
                            MissionResourceController.getOfflineVectorMapPOIPath(getApplication())
                        )
                }
                val filter = ExactMatchPoiCategoryFilter()
                // Top-level categories without children are matched directly; every descendant is
                // matched by id through deepChildren. A category is added once per branch that
                // reaches it.
                persistenceManager.categoryManager.rootCategory.children.forEach { cat ->
                    if (cat.children.isEmpty()) {
                        for (id in checkedPoiCategoryList) {
                            if (cat.id == (id)) {
                                filter.addCategory(cat)
                                break
                            }
                        }
                    }
                    cat.deepChildren().forEach { cat2 ->
                        for (id in checkedPoiCategoryList) {
                            if (cat2.id == (id)) {
                                filter.addCategory(cat2)
                                break
                            }
                        }
                    }
                }

                when (filterType) {
                    0 -> {
                        Log.d(TAG, "filterPoi: Screen filter")
                        val filterTagList = arrayListOf<Tag>()
                        Log.d(TAG, "filterPoi: keyword: $keyword")
                        // The name tag is passed to findInRect with a leading "%" before the
                        // keyword. Int.MAX_VALUE places no practical limit on the number of
                        // results.
                        filterTagList.add(Tag("name", "%$keyword"))
                        this.filterResult = persistenceManager.findInRect(
                            boundingBox,
                            filter,
                            filterTagList,
                            Int.MAX_VALUE
                        )
                    }
                    1 -> {
                        Log.d(TAG, "filterPoi: filter")
                        val wholeEarthBoundingBox = BoundingBox(-90.0, -180.0, 90.0, 180.0)
                        val filterTagList = arrayListOf<Tag>()
                        Log.d(TAG, "filterPoi: keyword: $keyword")
                        filterTagList.add(Tag("name", "%$keyword"))
                        this.filterResult = persistenceManager.findInRect(
                            wholeEarthBoundingBox,
                            filter,
                            filterTagList,
                            Int.MAX_VALUE
                        )
                    }
                }

                val filterResultTmp = arrayListOf<PointOfInterest>()
                // Drops points with a null name and keeps those whose name contains the keyword.
                // The check is case-sensitive. An empty keyword keeps every named point.
                filterResult.forEach { poi ->
                    if (poi.name != null) {
                        if (poi.name.contains(keyword)) {
                            filterResultTmp.add(poi)
                        }
                    }
                }

                filterResult = filterResultTmp

                // myLocation must be set before this point, or the lateinit access throws.
                val myLoc =
                    LatLong(myLocation.latitude, myLocation.longitude)

                // Store the distance to the current location in km as a tag
                filterResult.forEach { poi ->
                    val distance =
                        LatLong(poi.latitude, poi.longitude).sphericalDistance(myLoc) / 1000
                    // sphericalDistance returns metres, so 2500 m is divided by 1000 and stored as
                    // "2.5". The adapter later formats this as "2.50".
                    poi.tags.add(Tag("distance:", distance.toString()))
                }

                filterResult
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Walks the category tree depth-first and appends the ids of checked leaves to filterIdList.
     * The list is changed in place and returned. A parent's own isChecked is ignored: a parent
     * whose children are A (checked) and B (unchecked) contributes only A's id.
     */
    fun getPoiCategoryFilterIdList(
        filterIdList: MutableList<Int>,
        categoryList: MutableList<PoiCategoryData>
    ): List<Int> {
        for (poiCategory in categoryList) {
            if (poiCategory.children.isNotEmpty()) {
                getPoiCategoryFilterIdList(filterIdList, poiCategory.children)
            } else {
                if (poiCategory.isChecked) {
                    Log.d(
                        TAG,
                        "getPoiCategoryFilterIdList: filter id: ${poiCategory.id} ,title: ${poiCategory.title}"
                    )
                    filterIdList.add(poiCategory.id)
                }
            }
        }
        return filterIdList
    }
}
