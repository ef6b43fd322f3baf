/*
 * Presenter for the trail content screen. It fetches the mission resources for a mission and trail
 * pair through an authorized Retrofit call and caches the last result, keyed by those two ids. It
 * downloads each resource file in turn on the IO dispatcher and publishes progress text through
 * LiveData. It also stores the resources into travel-tour and treasure Realm records.
 * getMissionResources must run before either insert method, because it records the mission_id and
 * trail_id those inserts need. setEid should run before a fetch, because eid is sent with the
 * request.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.trailcontent

import android.content.Context

import androidx.lifecycle.MutableLiveData

import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourController
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController
import co.evsaren.hiking.hikingbiji.data.download.old.DownloadRepository
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import io.reactivex.rxjava3.core.Single
import io.realm.exceptions.RealmException

import java.io.File
import java.net.HttpURLConnection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Response

class TrailContentPresenter() : BasePresenter<TrailContentContract.View>(), TrailContentContract.Presenter {

    /**
     * Sent as the last argument of getMissionResourcesRX; stays empty until setEid is called.
     */
    private var eid: String = ""
    private var callGetMissionResourcesResponse: Call<GetMissionResourcesResponse>? = null

    //最近一次取得的任務資源，同旅程內容時直接沿用
    private var getMissionResources: GetMissionResources? = null

    /**
     * Ids from the most recent getMissionResources call; they key the cache and are required by
     * both insert methods, and are null before the first call.
     */
    private var mission_id: String? = null
    private var trail_id: String? = null
    /**
     * Count of files downloaded successfully in the current run; reset by executeDownloadFile and
     * incremented by checkDownloadProgress.
     */
    private var resourceDownloadProgress = 0
    /**
     * Main-dispatcher scope; download work is launched from it with Dispatchers.IO and switches
     * back to Main only to set LiveData values.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    //資源下載進度文字
    var onlineResourceDownloadingProgress: MutableLiveData<String?> = MutableLiveData("")

    /**
     * Cancels the stored Retrofit call if one is held; a null field makes this a no-op.
     */
    override fun clearCall() {
        callGetMissionResourcesResponse?.cancel()
    }

    /**
     * Returns right away; the downloads run inside the launched coroutine.
     */
    override fun executeDownloadFile(downloadDirPath: String, getMissionResources: GetMissionResources): Unit {
        LogUtil.dd("TrailContentPresenter" + " executeDownloadFile " + downloadDirPath)
        var locationMarkerFilePath: String? = null
        var missionResourceList: List<String> = ArrayList()
        // Reset so the progress text counts this run from zero, not from an earlier run.
        resourceDownloadProgress = 0

        coroutineScope.launch(Dispatchers.IO) {
            getMissionResources.mapPinUrl?.let {
                if (it != "") {
                    //取得檔名
                    val locationMarkerUrl = it.split("/").last()

                    //取得要儲存圖片的路徑
                    val locationMarkerFile = File(downloadDirPath, locationMarkerUrl)

                    //檔案絕對路徑
                    locationMarkerFilePath = locationMarkerFile.absolutePath
                    LogUtil.dd("TrailContentPresenter" + " executeDownloadFile locationMarkerUrl " + locationMarkerFilePath)
                }
            }

            // The list order is map pin, complete tip, default share image, trail cover, then the
            // photo frames.
            missionResourceList = getMissionResourceList(getMissionResources)

            // LiveData.value may only be set on the main thread; with five files this shows
            // "讀取中...(0/5)".
            withContext(Dispatchers.Main) {
                onlineResourceDownloadingProgress.value = "讀取中...(0/${missionResourceList.size})"
            }

            // checkDownloadProgress suspends until its file finishes or fails, so files download one
            // at a time in list order.
            missionResourceList.forEach { url ->
                val fileName = url.split("/").last()
                // The file name is the last segment after "/", so ".../img/pin.png" is saved as
                // "pin.png" inside downloadDirPath.
                checkDownloadProgress(downloadDirPath, missionResourceList.size, url, fileName)
            }
        }
    }

    //下載檔案並更新進度文字，下載失敗時重試，至多三次
    suspend fun checkDownloadProgress(downloadDirPath: String?, resourceSize: Int, url: String?, fileName: String?, retries: Int = 3) {

        LogUtil.dd("TrailContentPresenter" + " checkDownloadProgress $resourceSize $url $fileName")

        // A true result counts the file as done; false leads to a retry while retries is above
        // zero.
        val result: Boolean = DownloadRepository.downloadFile(downloadDirPath, url, fileName)

        if (result) {
            // The counter is bumped on the IO thread before switching to Main, so the text below
            // reads the updated value.
            resourceDownloadProgress++
            withContext(Dispatchers.Main) {
                // With resourceSize 3, the first two successes show "(1/3)" and "(2/3)" and the
                // third shows "下載完成". With the default retries of 3, a file gets four attempts in
                // all; a skipped file keeps the count below the size, so the completion text is
                // not set.
                if (resourceDownloadProgress == resourceSize) {
                    onlineResourceDownloadingProgress.value = "下載完成"
                } else {
                    onlineResourceDownloadingProgress.value = "讀取中...(${resourceDownloadProgress}/${resourceSize})"
                }

                LogUtil.dd("TrailContentPresenter" + " checkDownloadProgress ${onlineResourceDownloadingProgress.value}")
            }

        } else if (retries > 0) {
            //若下載失敗，繼續執行；重試用盡則略過此檔，不計入進度
            checkDownloadProgress(downloadDirPath, resourceSize, url, fileName, retries - 1)
        }
    }

    /**
     * type 1 always refetches; any other type reuses the cache only when both ids match the
     * previous call.
     */
    override fun getMissionResources(context: Context, mission_id: String, trail_id: String, type: Int): Single<GetMissionResources> {
        LogUtil.dd("TrailContentPresenter" + " getMissionResources:" + " " + mission_id + " " + trail_id + " " + type)
        val mGetMissionResoucePresenterRX = if (type != 1) {
            //檢查是不是同旅程內容
            if (getMissionResources != null && this.mission_id == mission_id && this.trail_id == trail_id) {
                //若有資料且為同旅程內容，直接回傳原有內容
                Single.just(getMissionResources!!)
            } else {
                //若無資料或不同旅程編號，取新資料
                refreshMissionResources(context, mission_id, trail_id)
            }

        } else {
            //type 為 1 時一律重取資料
            refreshMissionResources(context, mission_id, trail_id)

        }

        // The ids are recorded when this is called, before the returned Single is subscribed, so
        // the insert methods see these ids even if the request later fails.
        this.mission_id = mission_id
        this.trail_id = trail_id
        return mGetMissionResoucePresenterRX

    }

    /**
     * Chains a token Single into the API call, then turns the response into the cached resources;
     * nothing runs until the result is subscribed.
     */
    private fun refreshMissionResources(context: Context, missionId: String?, trailId: String?): Single<GetMissionResources> {

        val api = NormalRetrofit.getmInstance().api

        return AuthorizationController.executeNewThreadBySingle(context).flatMap { token: String ->

            api.getMissionResourcesRX(token, missionId, trailId, eid)


        }.flatMap { response: Response<GetMissionResourcesResponse> ->

            LogUtil.dd("TrailContentPresenter" + " apply: response.isSuccessful(): " + response.isSuccessful)
            LogUtil.dd("TrailContentPresenter" + " apply: response.code(): " + response.code())
            LogUtil.dd("TrailContentPresenter" + " apply: response.body().getReturnMessage is null? : " + (response.body()?.returnMessage == null))

            // Only an HTTP 200 replaces the cache; on any other response the earlier cached value,
            // if any, is what gets emitted.
            if (response.isSuccessful && response.code() == HttpURLConnection.HTTP_OK) {
                //成功更新資料
                getMissionResources = response.body()?.returnMessage

            } else {
                // A non-200 response's error body is passed to DeviceController.sendCrashlytics.
                if (response.code() != HttpURLConnection.HTTP_OK && response.errorBody() != null) {
                    //無正常回應，抓取錯誤內容
                    DeviceController.sendCrashlytics(response.errorBody()!!)
                }
            }

            // Keeps the emitted value non-null, so the !! below cannot throw.
            if (getMissionResources == null) {
                //若無內容初始化
                getMissionResources = GetMissionResources()
            }

            Single.just(getMissionResources!!)
        }

    }

    /**
     * Keys the record by the ids from the last getMissionResources call, not by anything in the
     * passed object; returns without writing if either id is null or empty.
     */
    override fun insertTravelDatabase(travelTourDirectoryPath: String, getMissionResources: GetMissionResources, mission_title: String, trail_title: String) {
        LogUtil.dd("TrailContentPresenter" + " insertTravelDatabase " + travelTourDirectoryPath + " " + mission_title + " " + trail_title)

        val missionId = mission_id
        val trailId = trail_id

        if (missionId.isNullOrEmpty() || trailId.isNullOrEmpty()) {
            LogUtil.d("TrailContentPresenter" + " insertTravelDatabase" + " mission_id trail_id 為空")
            return
        }

        // Every exception is logged and passed to DeviceController.sendCrashlytics, and none is
        // rethrown, so the caller cannot tell that the write failed.
        try {
            TravelTourController.insertTravelTourRealm(missionId, trailId, getMissionResources, travelTourDirectoryPath)
            LogUtil.dd("TrailContentPresenter" + " insertTravelDatabase done")

        } catch (e: RealmException) {
            LogUtil.d("TrailContentPresenter" + " insertTravelDatabase RealmException: " + e)
            DeviceController.sendCrashlytics(e)
        } catch (e: Exception) {
            LogUtil.d("TrailContentPresenter" + " insertTravelDatabase Exception: " + e)
            DeviceController.sendCrashlytics(e)
        }

    }

    /**
     * Same id check and error handling as insertTravelDatabase, writing a treasure record into
     * treasureDirPath instead.
     */
    override fun insertTreasureDatabase(treasureDirPath: String, getMissionResources: GetMissionResources) {
        LogUtil.dd("TrailContentPresenter" + " insertTreasureDatabase " + treasureDirPath)

        val missionId = mission_id
        val trailId = trail_id

        if (missionId.isNullOrEmpty() || trailId.isNullOrEmpty()) {
            LogUtil.d("TrailContentPresenter" + " insertTreasureDatabase" + " mission_id trail_id 為空")
            return
        }

        try {
            TreasureController.insertTreasureRealm(missionId, trailId, getMissionResources, treasureDirPath)
            LogUtil.dd("TrailContentPresenter" + " insertTreasureDatabase done")

        } catch (e: RealmException) {
            LogUtil.d("TrailContentPresenter" + " insertTreasureDatabase RealmException: " + e)
            DeviceController.sendCrashlytics(e)
        } catch (e: Exception) {
            LogUtil.d("TrailContentPresenter" + " insertTreasureDatabase Exception: " + e)
            DeviceController.sendCrashlytics(e)
        }
    }

    // 收集任務資源內所有需要下載的檔案網址
    fun getMissionResourceList(getMissionResources: GetMissionResources): List<String> {
        LogUtil.dd("TrailContentPresenter" + " getMissionResourceList")

        //for 至此項目內所有的資源取值
        return mutableListOf<String>().apply {

            getMissionResources.mapPinUrl?.let { mapPinUrl ->
                if (mapPinUrl.isNotEmpty()) {
                    LogUtil.dd("TrailContentPresenter" + " getMissionResourceList mapPinUrl:" + mapPinUrl)
                    add(mapPinUrl)
                }

            }

            getMissionResources.completeTipUrl?.let { completeTipUrl ->
                if (completeTipUrl.isNotEmpty()) {
                    LogUtil.dd("TrailContentPresenter" + " getMissionResourceList completeTipUrl:" + completeTipUrl)
                    add(completeTipUrl)
                }

            }

            getMissionResources.defaultShareImageUrl?.let { shareImageurl ->
                if (shareImageurl.isNotEmpty()) {
                    LogUtil.dd("TrailContentPresenter" + " getMissionResourceList defaultShareImageUrl:" + shareImageurl)
                    add(shareImageurl)
                }

            }

            getMissionResources.trailCoverUrl?.let { trailCoverUrl ->
                if (trailCoverUrl.isNotEmpty()) {
                    //將路線封面照抓下來
                    LogUtil.dd("TrailContentPresenter" + " getMissionResourceList trailCoverUrl:" + trailCoverUrl)
                    add(trailCoverUrl)
                }

            }

            getMissionResources.photoFrames?.let { it ->
                it.forEach {
                    LogUtil.dd("TrailContentPresenter" + " getMissionResourceList photoFrame:" + it.fileName)
                    add(it.fileName)
                }

            }
        }
    }

    override fun setEid(eid: String) {
        this.eid = eid

    }

    override fun getEid(): String = eid

    /**
     * Returns the cache, which is null until a refresh has completed and non-null after one.
     */
    override fun getMissionResources(): GetMissionResources? = getMissionResources
}
