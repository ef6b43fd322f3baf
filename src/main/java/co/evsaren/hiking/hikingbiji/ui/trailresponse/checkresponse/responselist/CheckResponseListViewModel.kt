/*
 * Loads trail reports from the server page by page and keeps filter categories built from the
 * report types stored in Realm. The init block opens Realm through the DAO and turns each stored
 * type into a category marked true. getReportList picks, by searchType, whether to restart paging,
 * go to the next page, reuse the cached list or fetch. refreshGetReportList gets a token, sends
 * the current filter fields with index and rows, and appends the results to the shared reportList.
 * trail_id is lateinit, so it must be set before any fetch.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.data.TrailResponseFilterCategory
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getreportlist.GetReportList
import co.evsaren.hiking.hikingbiji.data.webService.getreportlist.GetReportListResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController
import co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.CheckResponseActivity

import io.reactivex.rxjava3.core.Single
import io.realm.Realm

import retrofit2.Call
import retrofit2.Response

class CheckResponseListViewModel(app : Application)
    : AndroidViewModel(app) {
    private val TAG = CheckResponseListViewModel::class.simpleName

    /**
     * Opened lazily, first through trailReportTypeDao in init, and closed in onCleared.
     */
    private val realm: Realm by lazy { Realm.getDefaultInstance() }
    val trailReportTypeDao : TrailReportTypeDao by lazy { TrailReportTypeDao(realm) }

    val reportList = ArrayList<GetReportList>()
    /**
     * Start offset of the next page sent to the server; it moves forward by rows for each page.
     */
    var index = 0

    lateinit var trail_id : String
    var chosenType = ArrayList<String>()
    var chosenTime = CheckResponseActivity.defaultChosenTime
    var searchFrom = ""
    var southWest = ArrayList<Double>()
    var northEast = ArrayList<Double>()

    var responseFilterCategoryList : ArrayList<TrailResponseFilterCategory>

    private var callGetReportList : Call<GetReportListResponse>? = null

    init {
        // If searchAll returns null, the category list stays empty.
        val trailReportTypes = trailReportTypeDao.searchAll()
        responseFilterCategoryList = ArrayList<TrailResponseFilterCategory>()
        trailReportTypes?.forEach { trailReportTypeEntity: TrailReportTypeEntity ->
            responseFilterCategoryList.add(
                    TrailResponseFilterCategory(
                            trailReportTypeEntity.type_id,
                            trailReportTypeEntity.type_name,
                            trailReportTypeEntity.type_icon,
                            trailReportTypeEntity.background,
                            true
                    )
            )
        }
    }

    private fun refreshGetReportList(context : Context) : Single<ArrayList<GetReportList>>{

        var api : NormalRetrofit.NormalDataService = NormalRetrofit.getmInstance().api

        return AuthorizationController
                .executeNewThreadBySingle(context)
                .flatMap { token ->
                    api.getReportListRX(token, chosenType, chosenTime, trail_id, southWest, northEast, index, rows)
                }
                .flatMap { response : Response<GetReportListResponse> ->

                    if (response.isSuccessful && response.code() == 200){
                        // Appends rather than replaces, so the pages build up in one list; the
                        // body is assumed non-null on a 200 response.
                        reportList.addAll((response.body()!!.returnMessage))
                    } else if (response.code() != 200 && response.errorBody() != null){
                        val errorBody = response.errorBody()!!
                        // On failure the error body is sent to Crashlytics, and the list is
                        // emitted unchanged.
                        DeviceController.sendCrashlytics(errorBody)
                    }
                    // Emits the same mutable list instance that the view model keeps.
                    Single.just(reportList)
                }
    }

    override fun onCleared() {
        callGetReportList?.cancel()
        super.onCleared()

        realm.close()
    }

    /**
     * Example: 1 resets index to 0 and clears the list, then fetches; 2 moves index from 0 to 15
     * and fetches the next page; 3, or any other value while the list is non-empty, returns the
     * cache without a network call; any other value with an empty list fetches at the current
     * index.
     */
    fun getReportList(context: Context, searchType : Int):Single<ArrayList<GetReportList>>{
        if (searchType == 1){
            index = 0
            reportList.clear()
            return refreshGetReportList(context)
        } else if (searchType == 2){
            index += rows
            return refreshGetReportList(context)
        } else if (reportList.size > 0 || searchType == 3) {
            return Single.just(reportList)
        } else {
            return refreshGetReportList(context)
        }
    }

    companion object{
        /**
         * Page size sent with each request.
         */
        private const val rows = 15
    }

}
