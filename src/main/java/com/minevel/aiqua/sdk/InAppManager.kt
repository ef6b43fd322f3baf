/*
 * Keeps the in-app campaign list, picks the first campaign a logged event triggers, downloads its
 * image on a background thread and then adds its view over the current activity on the main
 * thread. Lifecycle callbacks track which activity is in front and forget views of destroyed ones.
 * A campaign triggered while no activity is resumed waits in one pending slot until show is
 * called.
 */
package com.minevel.aiqua.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.minevel.aiqua.sdk.db.logged_event.LoggedEventRepository
import com.minevel.aiqua.sdk.inapp.ActionListener
import com.minevel.aiqua.sdk.inapp.ConditionMatcher
import com.minevel.aiqua.sdk.inapp.isDisplayable
import com.minevel.aiqua.sdk.inapp.logInAppClosed
import com.minevel.aiqua.sdk.inapp.logInAppDisplayed
import com.minevel.aiqua.sdk.inapp.model.InAppCampaign
import com.minevel.aiqua.sdk.inapp.precondition.PreconditionChecker
import com.minevel.aiqua.sdk.inapp.ui.InAppLayout
import com.minevel.common.MinevelLogger
import org.json.JSONArray
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

/**
 * In-app campaigns: the ones the user server sent (kept in the preferences) are matched against
 * every logged event; a campaign whose "when" event and conditions match, and whose precondition
 * holds over the recently logged events, is shown over the current activity.
 */
class InAppManager private constructor(private val application: Application) {

    /**
     * Copy-on-write so handleEvent can iterate while updateUser or clear replace the list.
     */
    private val campaigns = CopyOnWriteArrayList<InAppCampaign>()
    private val matcher = ConditionMatcher()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One daemon thread: downloads run one at a time and never keep the process alive.
     */
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "aiqua-inapp").apply { isDaemon = true } }
    /**
     * Weak so a remembered activity can still be garbage-collected; set on resume, cleared when
     * that same activity pauses.
     */
    private var currentActivity: WeakReference<Activity>? = null
    /**
     * Holds at most one campaign; a newer trigger without an activity replaces an older one.
     */
    private var pending: InAppCampaign? = null
    private val shown = ArrayList<Pair<WeakReference<Activity>, InAppLayout>>()

    init {
        // Loading stored campaigns first lets events trigger them before the next user-server
        // reply.
        loadCampaigns(SdkUtils.getPreferences(application).getString(PREF_CAMPAIGNS, "[]") ?: "[]")
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) = attach(activity)
            override fun onActivityPaused(activity: Activity) {
                if (currentActivity?.get() === activity) currentActivity = null
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                shown.removeAll { it.first.get().let { a -> a == null || a === activity } }
            }
        })
    }

    private fun loadCampaigns(json: String) {
        // Unparseable text counts as an empty list, and entries that fail to parse are skipped one
        // by one.
        val array = try { JSONArray(json) } catch (e: Exception) { JSONArray() }
        val parsed = ArrayList<InAppCampaign>()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i) ?: continue
            try {
                parsed.add(InAppCampaign.fromJson(item))
            } catch (e: Exception) {
                MinevelLogger.Loggers.e(e, "Invalid in-app campaign skipped")
            }
        }
        // Replaces the whole list rather than merging, so a campaign absent from the new reply
        // stops triggering.
        campaigns.clear()
        campaigns.addAll(parsed)
    }

    /** Returns true when the event triggered a campaign. */
    fun handleEvent(eventName: String, parameters: JSONObject?): Boolean {
        val params = parameters ?: JSONObject()
        // List order decides priority: only the first displayable, matching campaign is used.
        val campaign = campaigns.firstOrNull { it.isDisplayable() && matches(it, eventName, params) } ?: return false
        val activity = currentActivity?.get()
        if (activity == null) {
            pending = campaign
            return true
        }
        // The image is fetched off the main thread, then the view is built on the main thread,
        // where views must be touched.
        executor.execute {
            try {
                fetchResources(campaign)
                mainHandler.post { showCampaign(activity, campaign, false) }
            } catch (e: Exception) {
                MinevelLogger.Loggers.e(e, "Failed to fetch in-app resources")
            }
        }
        return true
    }

    private fun matches(campaign: InAppCampaign, eventName: String, params: JSONObject): Boolean {
        val whenCondition = campaign.whenCondition ?: return false
        // Event names compare ignoring case, so "Purchase" triggers a campaign waiting for
        // "purchase".
        if (!whenCondition.eventName.equals(eventName, ignoreCase = true)) return false
        val conditions = whenCondition.conditions
        // No conditions always hold; operator "or" needs any one, and every other operator value
        // needs all.
        val conditionsHold = conditions.isEmpty() || if (whenCondition.operator.equals("or", ignoreCase = true)) {
            conditions.any { matcher.matches(it, params) }
        } else {
            conditions.all { matcher.matches(it, params) }
        }
        if (!conditionsHold) return false
        val precondition = campaign.precondition ?: return true
        // The precondition sees only events logged within its time range before now; a one-hour
        // range starts 3 600 000 ms back.
        val since = System.currentTimeMillis() - precondition.timeRange.toMillis()
        return PreconditionChecker(precondition, matcher).evaluate(LoggedEventRepository.getInstance(application).eventsSince(since))
    }

    /** Keeps the campaigns of the user server's reply ("inApps"); a reply without them keeps the old ones. */
    fun updateUser(userDetails: JSONObject) {
        // An absent key keeps the current campaigns; an empty array replaces them with none.
        val array = userDetails.optJSONArray("inApps") ?: return
        SdkUtils.putPref(PREF_CAMPAIGNS, array.toString(), application)
        loadCampaigns(array.toString())
    }

    fun hideCampaigns() {
        for ((_, layout) in shown) (layout.parent as? ViewGroup)?.removeView(layout)
        shown.clear()
    }

    fun clear() {
        hideCampaigns()
        campaigns.clear()
        pending = null
        // A null value removes the key, so the next creation loads the "[]" default.
        SdkUtils.putPref(PREF_CAMPAIGNS, null, application)
    }

    fun attach(activity: Activity) {
        currentActivity = WeakReference(activity)
    }

    /** Attaches the activity and shows a campaign that was triggered while none was in front. */
    fun show(activity: Activity) {
        attach(activity)
        val campaign = pending ?: return
        // Cleared before the download starts, so a second show call does not display the campaign
        // twice.
        pending = null
        executor.execute {
            try {
                fetchResources(campaign)
                mainHandler.post { showCampaign(activity, campaign, false) }
            } catch (e: Exception) {
                MinevelLogger.Loggers.e(e, "Failed to fetch in-app resources")
            }
        }
    }

    /** Downloads the badge image into the cache, so the views read it without the network. */
    fun fetchResources(campaign: InAppCampaign) {
        // Skips an empty URL and the literal text "null"; the returned bitmap is discarded, only
        // the cache is filled.
        if (campaign.imageUrl.isNotEmpty() && campaign.imageUrl != "null") {
            ImageLoader.loadBitmap(application, campaign.imageUrl, "qginapp")
        }
    }

    fun showCampaign(activity: Activity, campaign: InAppCampaign, startExpanded: Boolean) {
        if (activity.isFinishing) return
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        // Declared before the listener, which captures it; a dismiss before the view exists does
        // nothing.
        var layout: InAppLayout? = null
        val listener = object : ActionListener {
            override fun onClick() = dismiss()
            override fun onExpand() {}
            override fun onAction() = dismiss()
            // Dismissal removes the view, forgets it in shown and logs the close with the
            // campaign's notification id.
            private fun dismiss() {
                val view = layout ?: return
                (view.parent as? ViewGroup)?.removeView(view)
                shown.removeAll { it.second === view }
                logInAppClosed(activity, campaign.notificationId)
            }
        }
        try {
            layout = InAppLayout(activity, campaign, listener, startExpanded)
        } catch (e: Exception) {
            MinevelLogger.Loggers.e(e, "Failed to build the in-app view")
            return
        }
        // Added to the content root at full size, so the campaign lies over the activity's own
        // views.
        root.addView(layout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        shown.add(Pair(WeakReference(activity), layout))
        logInAppDisplayed(activity, campaign)
    }

    companion object {
        private const val PREF_CAMPAIGNS = "inapp_campaigns"

        @JvmStatic
        fun create(application: Application): InAppManager = InAppManager(application)
    }
}
