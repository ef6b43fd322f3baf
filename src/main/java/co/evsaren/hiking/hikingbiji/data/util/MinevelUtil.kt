/*
 * Records user activity in a hiking app by turning each action into a named event with a JSON
 * payload and passing it to QG.getInstance(context).logEvent. Each logEvent function follows the
 * same path: it writes its raw arguments through LogUtil.dd, copies them under fixed keys into a
 * fresh JSONObject, and sends that object with a fixed event name. Only JSONException is caught,
 * and it is reported through LogUtil.d rather than thrown to the caller. The share, collect and
 * login events also stamp the payload with the time of the call. setUserId is the only function
 * that reads stored state: it takes login identifiers from shared preferences and applies them to
 * Sentry and QG, and no state is kept in this object between calls.
 */
package co.evsaren.hiking.hikingbiji.data.util

import android.content.Context
import com.syleza.sdk.QG
import io.sentry.Sentry
import io.sentry.protocol.User
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

object MinevelUtil {
    /**
     * const val makes this a compile-time constant, so the compiler copies its value into each
     * place that uses it.
     */
    const val MINEVEL_APP_ID = "MINEVEL_APP_ID_PLACEHOLDER"

    /**
     * Sends a login event whose payload holds the login type and the moment of the call.
     */
    @JvmStatic
    fun logEventLogin(context: Context, type: String) {
        LogUtil.dd("MinevelUtil logEventLogin $type")
        try {
            // A new SimpleDateFormat is built on every call because instances are not thread-safe,
            // so sharing one across callers could corrupt output. The pattern gives a
            // 19-character, second-precision string in the device's default time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
            val now = simpleDateFormat.format(Date())
            val jsonObject = JSONObject()
            jsonObject.put("date_time", now)
            jsonObject.put("type", type)
            // The instance is looked up again on each call instead of being cached, so this object
            // holds no reference to a Context.
            QG.getInstance(context).logEvent("hikingapp_login", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventLogin exception:$e")
        }
    }

    /**
     * Identifies the current user to Sentry and, when a USERID is stored, to QG. Call it after
     * login data is written to preferences so that later events carry the right identity.
     */
    @JvmStatic
    fun setUserId(context: Context) {
        // Both reads use the same private preferences file. getString returns "" when the key is
        // missing, and the elvis operator turns a stored null into "" as well, so both values are
        // always non-null.
        val eid =
                context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
                        .getString("EID", "") ?: ""
        val userId =
                context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
                        .getString("USERID", "") ?: ""

        LogUtil.dd("MinevelUtil setUserId $userId")
        val user = User()
        // USERID takes priority over EID. For example, USERID "123" with EID "abc" gives Sentry id
        // "123", while an empty USERID with EID "abc" gives "abc". If both are empty, the Sentry
        // user id is the empty string.
        user.id = if (userId.isNotEmpty()) userId else eid
        // Sentry attaches this user to events captured after this point. It replaces the previous
        // user rather than merging with it.
        Sentry.setUser(user)

        // QG is only updated when a USERID exists. An EID alone leaves whatever QG identity was
        // set before.
        if (userId.isNotEmpty()) {
            val syleza = QG.getInstance(context)
            // The stored id is prefixed, so USERID "123" becomes "biji_123" on the QG side.
            syleza.setUserId("biji_$userId")
            syleza.setCustomUserParameter("biji_hikingapp_user", true)
        }
    }

    /**
     * Payload uses the same trail_id and trail_title keys as logEventTrailCollectedView,
     * logEventTrailShare and logEventTrailCollect, so these events can be joined by trail.
     */
    @JvmStatic
    fun logEventTrailView(context: Context, trailId: String, trailTitle: String) {
        LogUtil.dd("MinevelUtil logEventTrailView $trailId $trailTitle")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("trail_id", trailId)
            jsonObject.put("trail_title", trailTitle)
            QG.getInstance(context).logEvent("hikingapp_trail_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrailView exception:$e")
        }
    }

    @JvmStatic
    fun logEventNewsCollectedView(context: Context, newsId: String, newsName: String) {
        LogUtil.dd("MinevelUtil logEventNewsCollectedView $newsId $newsName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("article_id", newsId)
            jsonObject.put("article_title", newsName)
            QG.getInstance(context).logEvent("hikingapp_collect_article_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventNewsCollectedView exception:$e")
        }
    }

    @JvmStatic
    fun logEventReviewCollectedView(context: Context, reviewId: String, reviewName: String) {
        LogUtil.dd("MinevelUtil logEventReviewCollectedView $reviewId $reviewName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("experience_id", reviewId)
            jsonObject.put("experience_title", reviewName)
            QG.getInstance(context).logEvent("hikingapp_collect_experience_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventReviewCollectedView exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrailCollectedView(context: Context, trailId: String, trailName: String) {
        // The debug text says "Track" although the function and event refer to trails; search logs
        // by this text, not by the function name.
        LogUtil.dd("MinevelUtil logEventTrackCollectedView $trailId $trailName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("trail_id", trailId)
            jsonObject.put("trail_title", trailName)
            QG.getInstance(context).logEvent("hikingapp_collect_trail_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrackCollectedView exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrailSearch(context: Context,
                            keyword: String,
                            category: String,
                            difficulty: String,
                            time: String,
                            type: String) {
        // Kotlin parameters are read-only, so each one is copied into a local var of the same
        // name. That shadowing lets the empty-value substitutions below reassign it.
        var search = keyword
        var category = category
        var difficulty = difficulty
        var time = time
        var type = type

        // Logs the values as received. The second log after normalisation shows what is actually
        // sent.
        LogUtil.dd("MinevelUtil logEventTrailSearch " +
                                           "$keyword $category $difficulty $time $type")
        if (search.isEmpty()) {
            search = ""
        }
        // An empty filter is replaced by the fixed label 全部, so each filter key always has a
        // non-empty value. For example, keyword "peak" with an empty category sends trail_search
        // "peak" and trail_category 全部, while an empty keyword is sent as an empty string.
        if (category.isEmpty()) {
            category = "全部"
        }
        if (difficulty.isEmpty()) {
            difficulty = "全部"
        }
        if (time.isEmpty()) {
            time = "全部"
        }
        if (type.isEmpty()) {
            type = "全部"
        }

        LogUtil.dd("MinevelUtil logEventTrailSearch " +
                                           "$search $category $difficulty $time $type")
        try {
            val jsonObject = JSONObject()
            // All five fields are always present in the payload, even when the caller supplied
            // nothing for them.
            jsonObject.put("trail_search", search)
            jsonObject.put("trail_category", category)
            jsonObject.put("trail_difficulty", difficulty)
            jsonObject.put("trail_time", time)
            jsonObject.put("trail_type", type)
            QG.getInstance(context).logEvent("hikingapp_trail_search", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrailSearch exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrailShare(context: Context, trailId: String, trailTitle: String) {
        LogUtil.dd("MinevelUtil logEventTrailShare $trailId $trailTitle")
        try {
            // share_time is formatted at the moment of the call, not when the share finishes. It
            // has the same format as the login date_time.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
            val now = simpleDateFormat.format(Date())
            val jsonObject = JSONObject()
            jsonObject.put("trail_id", trailId)
            jsonObject.put("trail_title", trailTitle)
            jsonObject.put("share_time", now)
            QG.getInstance(context).logEvent("hikingapp_trail_share", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrailShare exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrailCollect(context: Context, trailId: String, trailTitle: String) {
        LogUtil.dd("MinevelUtil logEventTrailCollect $trailId $trailTitle")
        try {
            // collect_time uses the same pattern and locale as the other timestamps, so all time
            // fields in these events sort as plain strings.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN)
            val now = simpleDateFormat.format(Date())
            val jsonObject = JSONObject()
            jsonObject.put("trail_id", trailId)
            jsonObject.put("trail_title", trailTitle)
            jsonObject.put("collect_time", now)
            QG.getInstance(context).logEvent("hikingapp_trail_collect", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrailCollect exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrackRecord(context: Context,
                            start: String,
                            span: String,
                            distance: String,
                            ascent: String,
                            descent: String,
                            diff: String) {
        LogUtil.dd("MinevelUtil logEventTrackRecord " +
                                           "$start $span $distance " +
                                           "$ascent $descent $diff")
        try {
            val jsonObject = JSONObject()
            // The key is copied exactly as written, including its separator character, so any
            // analysis reading this field must match it byte for byte.
            jsonObject.put("record＿time", start)
            jsonObject.put("total_time", span)
            jsonObject.put("total_distance", distance)
            jsonObject.put("total_ascent", ascent)
            jsonObject.put("total_descent", descent)
            jsonObject.put("elevation_diff", diff)
            QG.getInstance(context).logEvent("hikingapp_track_record", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrackRecord exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrackLoadMap(context: Context,
                             trackId: String,
                             trackName: String,
                             time: String,
                             distance: String,
                             ascent: String,
                             descent: String,
                             diff: String) {
        LogUtil.dd("MinevelUtil logEventTrackLoadMap " +
                                           "$trackId $trackName $time $distance $ascent $descent $diff")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("track_id", trackId)
            jsonObject.put("track_title", trackName)
            jsonObject.put("track_total_time", time)
            jsonObject.put("track_total_distance", distance)
            jsonObject.put("track_total_ascent", ascent)
            jsonObject.put("track_total_descent", descent)
            jsonObject.put("track_elevation_diff", diff)
            // The event name marks the track being loaded onto the map, as opposed to being turned
            // into an offline map.
            QG.getInstance(context).logEvent("hikingapp_track_load_to_map", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrackLoadMap exception:$e")
        }
    }

    @JvmStatic
    fun logEventTrackOfflineMap(context: Context,
                                trackId: String,
                                trackName: String,
                                time: String,
                                distance: String,
                                ascent: String,
                                descent: String,
                                diff: String) {
        LogUtil.dd("MinevelUtil logEventTrackOfflineMap " +
                                           "$trackId $trackName $time $distance $ascent $descent $diff")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("track_id", trackId)
            jsonObject.put("track_title", trackName)
            jsonObject.put("track_total_time", time)
            jsonObject.put("track_total_distance", distance)
            jsonObject.put("track_total_ascent", ascent)
            jsonObject.put("track_total_descent", descent)
            jsonObject.put("track_elevation_diff", diff)
            QG.getInstance(context).logEvent("hikingapp_track_make_offline_map", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventTrackOfflineMap exception:$e")
        }
    }

    @JvmStatic
    fun logEventDownloadedTrackShare(context: Context, trackId: String, trackName: String) {
        LogUtil.dd("MinevelUtil logEventDownloadedTrackShare $trackId $trackName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("track_id", trackId)
            jsonObject.put("track_title", trackName)
            QG.getInstance(context).logEvent("hikingapp_track_downloaded_share", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventDownloadedTrackShare exception:$e")
        }
    }

    @JvmStatic
    fun logEventDownloadedTrackView(context: Context, trackId: String, trackName: String) {
        LogUtil.dd("MinevelUtil logEventDownloadedTrackView $trackId $trackName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("track_id", trackId)
            jsonObject.put("track_title", trackName)
            QG.getInstance(context).logEvent("hikingapp_track_downloaded_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventDownloadedTrackView exception:$e")
        }
    }

    @JvmStatic
    fun logEventMyAchievementBadge(context: Context, badgeId: String, badgeName: String, badgeStatus: String) {
        LogUtil.dd("MinevelUtil logEventMyAchievementBadge $badgeId $badgeName $badgeStatus")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("insignia_id", badgeId)
            jsonObject.put("insignia_title", badgeName)
            jsonObject.put("insignia_status", badgeStatus)
            QG.getInstance(context).logEvent("hikingapp_my_achievement_insignia", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventMyAchievementBadge exception:$e")
        }
    }

    @JvmStatic
    fun logEventMyAchievementCertificate(context: Context, certificateId: String, certificateTitle: String, certificateStatus: String) {
        LogUtil.dd("MinevelUtil logEventMyAchievementCertificate $certificateId $certificateTitle $certificateStatus")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("certificate_id", certificateId)
            jsonObject.put("certificate_title", certificateTitle)
            jsonObject.put("certificate_status", certificateStatus)
            QG.getInstance(context).logEvent("hikingapp_my_achievement_certificate", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventMyAchievementCertificate exception:$e")
        }
    }

    @JvmStatic
    fun logEventModifyProfile(context: Context,
                              email: String,
                              name: String,
                              birthday: String,
                              gender: String,
                              website: String,
                              description: String) {
        LogUtil.dd("MinevelUtil logEventModifyProfile " +
                                           "$email $name $birthday $gender $website $description")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("email", email)
            jsonObject.put("nick_name", name)
            jsonObject.put("birthday", birthday)
            jsonObject.put("gender", gender)
            jsonObject.put("personal_website", website)
            // The key is sent exactly as spelled here, so reports must use the same spelling to
            // find the field.
            jsonObject.put("self_descption", description)
            QG.getInstance(context).logEvent("hikingapp_profile_updated", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventModifyProfile exception:$e")
        }
    }

    @JvmStatic
    fun logEventMyTrack(context: Context, trackId: String, trackName: String) {
        LogUtil.dd("MinevelUtil logEventMyTrack $trackId $trackName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("my_track_id", trackId)
            jsonObject.put("my_track_title", trackName)
            QG.getInstance(context).logEvent("hikingapp_my_track", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventMyTrack exception:$e")
        }
    }

    @JvmStatic
    fun logEventMyPhoto(context: Context, photoName: String, photoTime: String) {
        LogUtil.dd("MinevelUtil logEventMyPhoto $photoName $photoTime")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("photo_title", photoName)
            jsonObject.put("photo_upload_time", photoTime)
            QG.getInstance(context).logEvent("hikingapp_photo_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventMyPhoto exception:$e")
        }
    }

    @JvmStatic
    fun logEventMyOfflineTask(context: Context, missionId: String, missionName: String) {
        LogUtil.dd("MinevelUtil logEventMyOfflineTask $missionId $missionName")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("offline_task_id", missionId)
            jsonObject.put("offline_task_title", missionName)
            QG.getInstance(context).logEvent("hikingapp_offline_tasks_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventMyOfflineTask exception:$e")
        }
    }

    @JvmStatic
    fun logEventMissionView(context: Context, missionId: String, missionTitle: String) {
        LogUtil.dd("MinevelUtil logEventMissionView $missionId $missionTitle")
        try {
            val jsonObject = JSONObject()
            jsonObject.put("task_Id", missionId)
            jsonObject.put("task_title", missionTitle)
            QG.getInstance(context).logEvent("hikingapp_task_viewed", jsonObject)
        } catch (e: JSONException) {
            LogUtil.d("MinevelUtil logEventMissionView exception:$e")
        }
    }
}
