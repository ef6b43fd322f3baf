/*
 * Backs the trail-report check screen. It builds the report-type filters from the local Realm
 * table, then turns the chosen filters and time span into a blocking report-map request for the
 * visible map bounds. It also loads a trail's GPX, either from the web or from a local file, and
 * hands the parsed result to CheckResponseActivity for drawing. One Realm instance is opened while
 * the view model is built and serves the type and trail lookups until onCleared closes it, along
 * with any pending GPX download. getReportMap rewrites chosenType from the filter list before each
 * request.
 */
package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.location.Location
import android.util.Log
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel

import co.evsaren.hiking.hikingbiji.R
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataDao
import co.evsaren.hiking.hikingbiji.data.db.traildata.TrailDataEntity
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeDao
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController.Companion.sendCrashlytics
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController
import co.evsaren.hiking.hikingbiji.data.util.data.TrailResponseFilterCategory
import co.evsaren.hiking.hikingbiji.data.webService.GetFileRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit
import co.evsaren.hiking.hikingbiji.data.webService.getreportmap.GetReportMap
import co.evsaren.hiking.hikingbiji.data.webService.getreportmap.GetReportMapResponse
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController

import com.bumptech.glide.Glide
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CheckResponseViewModel(app: Application) : AndroidViewModel(app) {
    val TAG = CheckResponseViewModel::class.simpleName
    /**
     * Set only by getReportMap, so reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reportMap: GetReportMap //服務回傳資料(當次)
    private var imageMarkers: ArrayList<Marker>? = null   //顯示照片marker陣列
    /**
     * Holds the GPX download started in getGpxFile so that onCleared can cancel it if it is still
     * pending.
     */
    var callResponseBody: Call<ResponseBody>? = null
    var myLocation: Location? = null
    private val realm: Realm by lazy {
        // 在初始化的時候透過 委託取得 realm 實體
        Realm.getDefaultInstance()
    }
    /**
     * Touching realm here forces the lazy delegate, so the Realm instance opens on the thread that
     * constructs the view model rather than on first use.
     */
    private var trailReportTypeDao: TrailReportTypeDao = TrailReportTypeDao(realm)
    var chosenType = ArrayList<String>()
    /**
     * Defaults to the half-year label, which TimetoNumber turns into "180" for the first request.
     */
    var chosenTime: String = app.getString(R.string.info_within_half_year)
    var trail_id = ""
    var trail_name = ""
    var gpxFileUrl = ""

    /**
     * Filled once in init. The screen toggles response_filter_isChecked on its entries, and
     * getReportMap reads those flags.
     */
    var responseFilterCategoryList: ArrayList<TrailResponseFilterCategory>

    init {
        trailReportTypeDao = TrailReportTypeDao(realm)
        val typeParent: RealmResults<TrailReportTypeEntity>? = trailReportTypeDao.searchAll()
        responseFilterCategoryList = ArrayList<TrailResponseFilterCategory>()
        // Every category starts checked (the trailing true), so an untouched filter asks for all
        // report types.
        typeParent?.let {
            for (type in it) {
                responseFilterCategoryList.add(
                    TrailResponseFilterCategory(
                        type.type_id, type.type_name, type.type_icon, type.background, true
                    )
                )
                chosenType.add(type.type_name)
            }
        }
    }

    /**
     * Maps a localized time label to a day count by comparing it with each string resource in
     * turn. For example, the one-week label gives "7". A label that matches none of them gives an
     * empty string, which is then sent as-is in the request.
     */
    internal fun TimetoNumber(chosenTime: String): String {
        return if (chosenTime == getApplication<Application>().getString(R.string.info_within_24hours)) {
            "1"
        } else if (chosenTime == getApplication<Application>().getString(R.string.info_within_3days)) {
            "3"
        } else if (chosenTime == getApplication<Application>().getString(R.string.info_within_1week)) {
            "7"
        } else if (chosenTime == getApplication<Application>().getString(R.string.info_within_1month)) {
            "30"
        } else if (chosenTime == getApplication<Application>().getString(R.string.info_within_half_year)) {
            "180"
        } else if (chosenTime == getApplication<Application>().getString(R.string.info_within_1year)) {
            "365"
        } else {
            ""
        }
    }

    /**
     * Closes the shared Realm, so any later DAO call on this view model would use a closed
     * instance.
     */
    override fun onCleared() {
        realm.close()
        callResponseBody?.cancel()
        super.onCleared()
    }

    /**
     * Caches a marker icon in the private "report_icon" directory, keyed by the last URL segment,
     * so a URL ending in ".../icon_relax.png" is stored once as "icon_relax.png". The work runs on
     * the io scheduler, but blockingFirst makes the caller wait for it. The method returns true
     * whenever the map completes.
     */
    fun downloadPhotoMarkerIcon(context: Context, iconUrl: String): Boolean {
        return Flowable.just(0).onBackpressureBuffer()
            .map() {
                val contextWrapper = ContextWrapper(context)
                val directory = contextWrapper.getDir("report_icon", Context.MODE_PRIVATE)    //建立資料夾report_icon路徑
                val icon_name = iconUrl.split("/")
                val iconFile = File(directory, icon_name.last())        //"icon_relax.png"
                if (iconFile.exists()) { //判斷Icon有無下載
                    Log.d(TAG, "iconFile is exists, name: " + iconFile.name)
                } else {
                    Log.d(TAG, "iconFile is not exsts, name: " + iconFile.name)
                    // This Glide load sits outside the try, so a failed download propagates out
                    // through blockingFirst instead of being reported here.
                    val iconBitmap: Bitmap =
                        Glide.with(context).asBitmap().load(iconUrl).submit(100, 100).get()
                    //透過url讀取圖片轉成bitmap
                    var fos: FileOutputStream? = null //輸出位置為空
                    try {
                        fos = FileOutputStream(iconFile.getPath())
                        iconBitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            100,
                            fos
                        ) //被存入的縮圖會用PNG的格式存入fos路徑
                    } catch (e: Exception) {
                        sendCrashlytics(e)
                        e.printStackTrace()
                    } finally {
                        try {
                            fos?.close() //將路徑關閉
                        } catch (e: IOException) {
                            sendCrashlytics(e)
                            e.printStackTrace()
                        }
                    }
                }
                true
            }
            .subscribeOn(Schedulers.io()).blockingFirst()
    }

    /**
     * Looks up a report type by matching the "type_id" field against the given value and returns
     * the first match, or null when none match. The !! throws if searchAll returns null.
     */
    fun filterTypeId(type: String): TrailReportTypeEntity? {
        val typeList = trailReportTypeDao.searchAll()
        Log.d(TAG, "trailReportTypeDao.size: " + typeList!!.size)
        val cliked_type_id = trailReportTypeDao.searchData("type_id", type)
        if (!cliked_type_id.isNullOrEmpty()) {
            return cliked_type_id.first()
        }
        return null
    }

    @SuppressLint("CheckResult")
    fun getGpxFile(webGpxUrl: String, activity: CheckResponseActivity) {
        // The outer chain emits once the authorization step completes. The Call built in map is
        // not executed; the download is built again and enqueued inside subscribe.
        AuthorizationController.execute(activity).map {
            val gpxApi = GetFileRetrofit.getmInstance().api
            // dropLastWhile removes trailing empty pieces, so "a/b/x.gpx/" still gives "x.gpx". An
            // empty URL leaves no pieces, so the index in subscribe is -1 and the
            // IndexOutOfBoundsException branch shows the error and falls back to the points.
            val gpx_url_lastPath = webGpxUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            gpxApi.getGpxFile(gpx_url_lastPath.getOrElse(gpx_url_lastPath.size - 1) { "" })
        }
            .subscribe({
                try {
                    val gpxApi = GetFileRetrofit.getmInstance().api
                    val gpx_url_lastPath = webGpxUrl.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    Log.d(TAG, "getWebGpxFile: gpx_url_lastPath: ${gpx_url_lastPath[gpx_url_lastPath.size - 1]}")
                    callResponseBody = gpxApi.getGpxFile(gpx_url_lastPath[gpx_url_lastPath.size - 1])
                    // enqueue runs the request asynchronously. A network failure is only reported,
                    // and the map keeps whatever it was showing.
                    callResponseBody!!.enqueue(object : Callback<ResponseBody> {
                        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                            sendCrashlytics(t)
                            Log.e(TAG, t.message ?: "N/A")
                        }

                        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                            // Any error body with a non-200 code is sent to crash reporting, but
                            // processing still continues below.
                            response.errorBody()?.let {
                                if (response.code() != 200) {   //code >= 400 的狀況
                                    sendCrashlytics(it)
                                }
                            }
                            // Reading the body string is moved to the io scheduler. On an error
                            // response body() is null, so the !! throws, and the throwable reaches
                            // the error handler below instead of crashing.
                            Completable.fromAction {
                                // Skipped while the activity is finishing, so no GPX is drawn into
                                // a closing screen.
                                if (!activity.isFinishing) {
                                    activity.setGpx(response.body()!!.string()).subscribe()
                                }
                            }
                                .subscribeOn(Schedulers.io()).subscribe({}, { e: Throwable ->
                                    sendCrashlytics(e)
                                    Log.e(TAG, e.message ?: "N/A")
                                })
                        }
                    })
                } catch (e: IndexOutOfBoundsException) {
                    sendCrashlytics(e)
                    if (!activity.isFinishing) {
                        // A Toast must be shown from the main thread, so the display is scheduled
                        // there.
                        Completable.fromAction {
                            Toast.makeText(activity, activity.getText(R.string.error_occurreed_cant_find_gpx), Toast.LENGTH_SHORT).show()
                        }
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                        activity.moveMap2Points()//沒GPX就顯示點
                    }
                } catch (e: Exception) {
                    sendCrashlytics(e)
                    if (!activity.isFinishing) {
                        sendCrashlytics(e)
                        Completable.fromAction {
                            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show()
                        }.subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                    }
                }
            }, { e: Throwable ->
                e.printStackTrace()
                sendCrashlytics(e)
            })
    }

    /**
     * Linear scan over a fresh copy of all trails using an exact name match. With duplicate names
     * the first stored trail wins.
     */
    fun getTrailEntity(query: String): TrailDataEntity? {
        for (traildata in refreshTrailDataList()) {
            if (traildata.trail_name.equals(query)) {
                return traildata
            }
        }
        return null
    }

    /**
     * Trails with a null trail_name are left out, so the result can be shorter than the table.
     */
    fun getTrailList(): List<String> {
        val openDataTrailList = ArrayList<String>()
        var realmList = refreshTrailDataList()
        realmList.let {
            for (trailData in it) {
                trailData.trail_name?.let { it1 -> openDataTrailList.add(it1) }
            }
        }
        return openDataTrailList
    }

    /**
     * copyFromRealm returns unmanaged copies that stay readable after the Realm closes. Each call
     * copies the whole trail table.
     */
    fun refreshTrailDataList(): List<TrailDataEntity> {
        val realmList = TrailDataDao(realm ?: throw IllegalArgumentException("Required value was null.")).searchAll()
        Log.d(TAG, "realmList.size: " + realmList!!.size)
        return realm.copyFromRealm(realmList)
    }

    fun setLocalGpxListPath(gpxFilePath: String, activity: CheckResponseActivity) {
        // gpxParse is given 0, the GPX mode. routeOptimization then splits the track into
        // sections.
        val traillist = GPXFileController.gpxParse(0, gpxFilePath)//0是gpx檔,1是kml檔
        val dataList = GPXFileController.routeOptimization(traillist)
        // maybe return list is empty
        if (dataList != null && dataList.size > 0) {
            val list = ArrayList<LatLng>()
            // Sections that are null or have no points are skipped only for the camera bounds.
            // drawGpxPartList still receives the full section list.
            for (section in dataList) {
                if (section != null && section.routes != null && section.routes.size >= 1) {
                    list.addAll(section.routes)
                }
            }
            activity.drawGpxPartList(dataList)
            // The camera moves only when at least one point exists, since fitting an empty set of
            // bounds has nothing to frame.
            if (list.size > 0) {
                val padding = DeviceController.convertDpToPixel(20f, getApplication()).toInt()
                activity.moveCameraFitPath(list, padding)
            }
        } else {
            Toast.makeText(getApplication(), getApplication<Application>().getString(R.string.error_gpx_format), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Sends the southwest and northeast corners as [latitude, longitude] pairs. A null bounds
     * sends two empty lists. The call blocks the caller until the request finishes.
     */
    fun getReportMap(latLngBounds: LatLngBounds?): GetReportMap {
        val sw_point = ArrayList<Double>()
        val ne_point = ArrayList<Double>()
        latLngBounds?.let {
            sw_point.add(it.southwest.latitude)
            sw_point.add(it.southwest.longitude)
            ne_point.add(it.northeast.latitude)
            ne_point.add(it.northeast.longitude)
        }
        val mService = NormalRetrofit.getmInstance().api
        reportMap = AuthorizationController.executeNewThread(getApplication<Application>())
            .map {
                // Rebuilt from the checked filters before every request. After this, chosenType
                // holds response_id values in place of the type names added in init.
                chosenType.clear()//先清空
                responseFilterCategoryList.forEach {
                    if (it.response_filter_isChecked) {//被挑中的選項會加入type
                        chosenType.add(it.response_id)
                    }
                }
                try {
                    val response: Response<GetReportMapResponse> =
                        mService.getReportMap(it, chosenType, TimetoNumber(chosenTime), trail_id,  sw_point, ne_point).execute()
                    if (response.isSuccessful) {
                        // A successful response with no body or no returnMessage falls back to an
                        // empty map, like the error and exception paths, so callers never see an
                        // exception from the request.
                        response.body()?.returnMessage ?: GetReportMap("", ArrayList())
                    } else {
                        if (response.code() != 200) {//code >= 400 的狀況
                            response.errorBody()?.let { sendCrashlytics(it) }
                        }
                        GetReportMap("", ArrayList())
                    }
                } catch (e: Exception) {
                    sendCrashlytics(e)
                    Log.e(TAG, "GetReportMap: " + e.fillInStackTrace())
                    GetReportMap("", ArrayList())
                }
            }.blockingFirst()

        // An empty result, whether from no matching reports or from any failure above, triggers a
        // long "not found" toast posted to the main thread.
        if (reportMap.reportData.size == 0) {
            Completable.fromAction() {
                Toast.makeText(getApplication(), getApplication<Application>().getString(R.string.notification_report_not_found), Toast.LENGTH_LONG).show()
            }.subscribeOn(AndroidSchedulers.mainThread()).subscribe()
        }
        return reportMap
    }
}
