/*
 * Holds stateless helpers for the whole app, all exposed as static functions on a companion
 * object: Crashlytics reporting, screen and keyboard utilities, time formatting, and GPS distance
 * and speed maths. When a Crashlytics reporter sends something, it writes the log text first and
 * then records an exception, so the text is attached to a non-fatal report. The Realm reporters
 * build that text from RecordGpxEntity fields, and one of them also walks every record returned by
 * RecordGpxDao. The speed functions build on calculationByDistance, and filterSpeed smooths
 * successive speed values. The only state outside a call is the file-level TAG.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService
import co.evsaren.hiking.hikingbiji.data.util.LogUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.RealmResults
import java.util.Calendar
import okhttp3.ResponseBody

/**
 * Log tag for this file's logcat output. simpleName is nullable, so TAG is a String? and is passed
 * to Log that way.
 */
val TAG = DeviceController::class.simpleName

class DeviceController {
    companion object {

        @JvmStatic
        fun sendCrashlytics(errorBody: ResponseBody?) {
            // A null body sends nothing. string() reads the whole OkHttp body, so the caller can't
            // read it again afterward.
            errorBody?.let {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log(errorBody.string())
                // The new Exception has no message of its own. Recording it is what turns the log
                // line above into a non-fatal report, with a stack trace taken here.
                crashlytics.recordException(Exception())
            }
        }

        @JvmStatic
        fun sendCrashlytics(t: Throwable) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            // Falls back to a fixed text because log needs a non-null String and message may be
            // null.
            crashlytics.log(t.message ?: "no message")
            crashlytics.recordException(t)
        }
        @JvmStatic
        fun sendCrashlytics(e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(e.message ?:"no message")
            crashlytics.recordException(e)
        }
        @JvmStatic
        fun sendCrashlytics(s:String){
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.log(s)
            // The text s becomes the log entry, and the empty Exception only marks where the
            // report was raised.
            crashlytics.recordException(Exception())
        }
        /**
         * Fallback report for when the DAO-based overload fails. It puts the thrown exception's
         * toString first, then the entity summary, and sends the result to both logcat and
         * Crashlytics.
         */
        @JvmStatic
        fun sendRealmEmptyLocation(e: Exception, className: String, entity: RecordGpxEntity) {
            /**
             *  Detail
             *  產生GPX前，Realm內GpxLocation是空的。
             * */

            val crashlytics = FirebaseCrashlytics.getInstance()
            val detail = StringBuilder()
            detail.append("上傳失敗原因: $e")
            detail.append(
                "\n " +
                        "產生GPX前，Realm內GpxLocation是空的。 by $className"
            )
            detail.append("\n emptyEntity.id: ${entity.id}")
            detail.append("\n emptyEntity.gpxName: ${entity.gpxName}")
            detail.append(" ,emptyEntity.createDate: ${entity.createDate}")
            detail.append(" ,emptyEntity.totalDistance: ${entity.totalDistance}")
            detail.append(" ,emptyEntity.totalTime: ${entity.totalTime}")
            detail.append(" ,emptyEntity.totalUpAltitude: ${entity.totalUpAltitude}")
            detail.append(" ,emptyEntity.totalDownAltitude: ${entity.totalDownAltitude}")
            detail.append(" ,emptyEntity.isCompleted: ${entity.isCompleted}")
            Log.d(TAG, "sendRealmEmptyLocation: $detail")

            crashlytics.log(detail.toString())
            crashlytics.recordException(Exception())
        }

        /**
         * Builds a report about entity, then lists every record from recordGpxDao.searchAll()
         * whose isCompleted is false. Any exception while reading records or building the text is
         * caught and passed to the overload above with the same className and entity. A report is
         * still sent in that case, but without the record list.
         */
        @JvmStatic
        fun sendRealmEmptyLocation(className: String, recordGpxDao: RecordGpxDao, entity:RecordGpxEntity) {
            /**
             *  Detail
             *  產生GPX前，Realm內GpxLocation是空的。
             * */
            try {
                val crashlytics = FirebaseCrashlytics.getInstance()
                val detail = StringBuilder()
                detail.append("產生GPX前，Realm內GpxLocation是空的。 by $className")
                detail.append("\n emptyEntity.id: ${entity.id}")
                detail.append("\n emptyEntity.gpxName: ${entity.gpxName}")
                detail.append(" ,emptyEntity.createDate: ${entity.createDate}")
                detail.append(" ,emptyEntity.totalDistance: ${entity.totalDistance}")
                detail.append(" ,emptyEntity.totalTime: ${entity.totalTime}")
                detail.append(" ,emptyEntity.totalUpAltitude: ${entity.totalUpAltitude}")
                detail.append(" ,emptyEntity.totalDownAltitude: ${entity.totalDownAltitude}")
                detail.append(" ,emptyEntity.isCompleted: ${entity.isCompleted}")
                // 再全部檢查是否還有 isCompleted 卻是 false 的資料
                val realmResults = recordGpxDao.searchAll()
                // A null result skips both the record listing and the totals line.
                realmResults?.let {
                    var unCompleteTrackCount = 0
                    for (trackEntity in it) {
                        trackEntity.run {
                            if (!isCompleted) {
                                unCompleteTrackCount++
                                detail.append("\n entity.id: $id")
                                detail.append("\n entity.gpxName: $gpxName")
                                detail.append(" ,entity.createDate: $createDate")
                                detail.append(
                                    " ,entity.gpxLocations.isEmpty: ${gpxLocations.isEmpty()}"
                                )
                                // size is added only for non-empty lists, so an empty list shows
                                // just isEmpty: true.
                                if(!trackEntity.gpxLocations.isEmpty()){

                                    detail.append(
                                        " ,entity.gpxLocations.size: ${gpxLocations.size}"
                                    )
                                }
                                detail.append(" ,entity.totalDistance: $totalDistance")
                                detail.append(" ,entity.totalTime: $totalTime")
                                detail.append(" ,entity.totalUpAltitude: $totalUpAltitude")
                                detail.append(" ,entity.totalDownAltitude: $totalDownAltitude")
                                detail.append(" ,entity.isCompleted: $isCompleted")
                            }
                        }
                    }
                    // Example: five records of which two are incomplete give "totalTrackCount: 5
                    // ,unCompleteTrackCount: 2".
                    detail.append("\n totalTrackCount: ${it.size} ,unCompleteTrackCount: " + unCompleteTrackCount)

                }
                LogUtil.d("sendRealmEmptyLocation: $detail")
                crashlytics.log(detail.toString())
                crashlytics.recordException(Exception())
            } catch (e: Exception) {
                sendRealmEmptyLocation(e, className, entity)
            }
        }

        /**
         * Scans realmResults for records whose isCompleted is false. Only when at least one is
         * found does it send a single Crashlytics log listing each of them plus the totals. An
         * empty or fully completed result sends nothing.
         */
        @JvmStatic
        fun sendUnCompleteTrack(realmResults: RealmResults<RecordGpxEntity>) {
            var unCompleteTrackCount1 = 0
            val unCompleteTrackInfo = StringBuilder()
            realmResults.forEach {
                if (!it.isCompleted) {
                    // Each incomplete record appends a block that starts with a newline, so the
                    // log shows one record per line.
                    unCompleteTrackCount1++
                    unCompleteTrackInfo.append("\n createDat: ")
                        .append(it.createDate)
                        .append(" ,gpxFilePath: ")
                        .append(it.gpxFilePath)
                        .append(" ,gpxName: ")
                        .append(it.gpxName)
                        .append(" ,id: ")
                        .append(it.id)
                        .append(" ,missionId: ")
                        .append(it.missionId)
                        .append(" ,photoInfos.size: ")
                        .append(it.photoInfos.size)
                        .append(" ,totalDistance: ")
                        .append(it.totalDistance)
                        .append(" ,totalDownAltitude: ")
                        .append(it.totalDownAltitude)
                        .append(" ,totalTime: ")
                        .append(it.totalTime)
                        .append(" ,totalUpAltitude: ")
                        .append(it.totalUpAltitude)
                        .append(" ,trailId: ")
                        .append(it.trailId)
                        .append(" ,isCompleted: ")
                        .append(it.isCompleted)
                }
            }
            if (unCompleteTrackCount1 > 0) {
                FirebaseCrashlytics.getInstance().log(
                        "unComplete track: realmResults.Size: ${realmResults.size} " +
                                ",unCompleteSize: $unCompleteTrackCount1 " +
                                "\nunCompleteTrackInfo: $unCompleteTrackInfo"
                )
                // Recorded after the log so that the log text is attached to this non-fatal
                // report.
                FirebaseCrashlytics.getInstance().recordException(Exception())
            }
        }

        /**
         * reason is inserted as given after a fixed prefix, and the same log-then-record pattern
         * follows.
         */
        @JvmStatic
        fun sendTrackRepairDeleteLocation(reason:String){
            FirebaseCrashlytics.getInstance().log(
                    "刪除Location點位，因為 $reason"
            )
            FirebaseCrashlytics.getInstance().recordException(Exception())
        }

        @JvmStatic
        fun getScreenHW(activity: Activity): MutableList<Int>{
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            return arrayListOf(height,width)
        }
        @JvmStatic
        fun getScreenHW(context: Context): MutableList<Int>{
            val displayMetrics = context.resources.displayMetrics
            val height = displayMetrics.heightPixels
            val width = displayMetrics.widthPixels
            return arrayListOf(height,width)
        }

        // 距離時間換算：秒 -> 時；分；秒
        @SuppressLint("DefaultLocale")
        private fun secToHourMinSecFormat(time: Long): String {
            // Splits seconds into hours, minutes and seconds, each zero-padded to two digits.
            // Example: 3725 gives 1 hour with 125 left, then 2 minutes and 5 seconds, so
            // "01:02:05". Hours above 99 take more digits.
            val many: Long = 3600

            val hours: Long = time / many
            var remaining: Long = time % many
            val minutes: Long = remaining / 60

            remaining %= 60
            val seconds: Long = remaining % 60

            val hoursStr: String = java.lang.String.format("%02d", hours)
            val minutesStr: String = java.lang.String.format("%02d", minutes)
            val secondsStr: String = java.lang.String.format("%02d", seconds)

            return "$hoursStr:$minutesStr:$secondsStr"
        }

        // 距離時間換算：秒 -> 時；分
        @JvmStatic
        @SuppressLint("DefaultLocale")
        fun secToHourMinFormat(time: Long): String? {
            // Leftover seconds are dropped, not rounded. Example: 3725 gives "01:02", and 3599
            // gives "00:59".
            val many: Long = 3600
            val hours: Long = time / many
            val remaining: Long = time % many
            val minutes: Long = remaining / 60
            val hoursStr: String? = java.lang.String.format("%02d", hours)
            val minutesStr: String? = java.lang.String.format("%02d", minutes)
            return "$hoursStr:$minutesStr"
        }

        @JvmStatic
        fun hideKeyboard(activity: Activity) {
            // Check if no view has focus:
            val inputManager = activity.applicationContext
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // currentFocus is null when no view has focus, and a new unattached View is passed in
            // its place.
            val currentFocusedView = activity.currentFocus
            inputManager.hideSoftInputFromWindow((currentFocusedView ?: View(activity)).windowToken, 0)
        }

        @JvmStatic
        fun hideKeyboardFrom(context: Context, view: View) {
            // Hides the keyboard for the window that view is attached to, so view must belong to
            // the window showing it.
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        @JvmStatic
        fun calculateSpeed(location1: Location, location2: Location): Float {
            location1.distanceTo(location2)
            // The distance comes from calculationByDistance, a sphere of radius 6371 km, not from
            // Location.distanceTo.
            val deltaDis = calculationByDistance(
                    location1.latitude,
                    location1.longitude,
                    location2.latitude,
                    location2.longitude
            )

            // Time is fractional seconds, so only fixes with the same timestamp give 0 and the
            // division returns Infinity, or NaN when the distance is also 0. Example: 50
            // m over 10000 ms gives 5.0 m/s.
            val deltaTimeInS: Float = Math.abs(location1.time - location2.time) / 1000f
            return (deltaDis.toFloat() / deltaTimeInS).toFloat()
        }

        @JvmStatic
        fun convertDpToPixel( dp: Float, context: Context): Float {
            val resources = context.resources
            val metrics = resources.displayMetrics
            return dp * (metrics.densityDpi / 160f)
        }

        @JvmStatic
        fun filterSpeed(prev: Float, curr: Float, ratio: Int): Float {
            return when {
                // A NaN on one side, such as a speed from two fixes with equal times and no
                // distance, is replaced by the other value instead of spreading into the result.
                // When both sides are NaN, the result is NaN.
                prev.isNaN() -> {
                    curr
                }
                curr.isNaN() -> {
                    prev
                }
                else -> {
                    (curr / ratio + prev * (1.0 - 1.0 / ratio)).toFloat()
                }
            }
        }

        @JvmStatic
        fun calculateDeviationSpeed(location1: Location, location2: Location): Float {
            // Example: fixes 20 m and 10000 ms apart give (20 + MAX_KALMAN_ACCURACY) / 10 metres
            // per second.
            val deltaDis = calculationByDistance(
                    location1.latitude,
                    location1.longitude,
                    location2.latitude,
                    location2.longitude
            )
            val deltaTimeInS = Math.abs(location1.time - location2.time) / 1000f
            // Adds MAX_KALMAN_ACCURACY metres to the measured distance before dividing, giving a
            // speed that allows for fix error. Time is fractional seconds, as in calculateSpeed.
            return (deltaDis.toFloat() + LocationUpdatesService.MAX_KALMAN_ACCURACY.toFloat())/ deltaTimeInS
        }

        @JvmStatic
        fun calculationByDistance(
                lat1: Double, lon1: Double, lat2: Double, lon2: Double
        ): Double {
            val radius = 6371 // radius of earth in Km
            val latDiff = Math.toRadians(lat2 - lat1)
            val lonDiff = Math.toRadians(lon2 - lon1)
            // a is the haversine of the central angle and c is that angle in radians, so radius
            // times c is the arc length in kilometres.
            val a = (Math.sin(latDiff / 2) * Math.sin(latDiff / 2)
                    + (Math.cos(Math.toRadians(lat1))
                    * Math.cos(Math.toRadians(lat2))
                    * Math.sin(lonDiff / 2)
                    * Math.sin(lonDiff / 2)))
            val c: Double = 2 * Math.asin(Math.sqrt(a))
            val valueResult = radius * c
            return valueResult * 1000 // convert to meters
        }

        // check fg service is running or not
        @JvmStatic
        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in activityManager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun getCurrentDate(): String {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, hence the +1. The result uses the default time zone
            // and 24-hour time, in the form year-MM-dd HH:mm:ss, with every field except the year
            // zero-padded.
            val month = java.lang.String.format("%02d", c.get(Calendar.MONTH)+1)
            val day = java.lang.String.format("%02d", c.get(Calendar.DAY_OF_MONTH))
            val hour = java.lang.String.format("%02d", c.get(Calendar.HOUR_OF_DAY))
            val minute = java.lang.String.format("%02d", c.get(Calendar.MINUTE))
            val second = java.lang.String.format("%02d", c.get(Calendar.SECOND))
            return "$year-$month-$day $hour:$minute:$second"
        }

        @JvmStatic
        fun scanNewFile(filePath: String,context: Context){
            Log.i(TAG,"filePath: $filePath")
            MediaScannerConnection.scanFile(context, arrayOf(filePath), null
            ) { path, uri ->
                Log.i("ExternalStorage", "Scanned $path:")
                Log.i("ExternalStorage", "-> uri=$uri")
            }
        }

        @JvmStatic
        fun formatTime(totalTime: Int): String {
            val hours = totalTime / 3600
            val minutes = (totalTime % 3600) / 60
            val seconds = totalTime % 60
            val hoursStr = java.lang.String.format("%02d", hours)
            val minStr = java.lang.String.format("%02d", minutes)
            val secStr = java.lang.String.format("%02d", seconds)
            return "$hoursStr:$minStr:$secStr"
        }

        /**
         *  開啟APP設定權限
         */
        @JvmStatic
        fun openPermissionSettings(activity: Activity) {
            // The package: URI opens the settings details page for this app's own package.
            val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.packageName)
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // Assigning flags replaces any flags set before, leaving only FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
}
