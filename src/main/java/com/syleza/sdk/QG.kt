package com.syleza.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.webkit.WebView
import com.minevel.aiqua.api.RecommendationScenario
import com.minevel.aiqua.sdk.SdkCoordinator
import com.minevel.aiqua.sdk.UserDataStore
import com.minevel.common.MinevelLogger
import com.google.firebase.messaging.RemoteMessage
import com.syleza.api.InstanceAPI
import com.syleza.api.InternalInstanceAPI
import com.syleza.api.InternalStaticAPI
import com.syleza.api.StaticAPI
import kotlin.ReplaceWith
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * QG class contains all API methods for a QG instance.
 *
 */
class QG private constructor(private val context: Context) : InstanceAPI, InternalInstanceAPI {
    /**
     * Every instance method delegates to this coordinator but the deletion of stored notifications,
     * which goes to UserDataStore; QG keeps no state of its own.
     * Construction goes through the companion, so there is one coordinator per QG singleton.
     */
    private val coordinator: SdkCoordinator = SdkCoordinator.getInstance(context)

    @Deprecated(message = "this method is deprecated <br/>\n" +
            "           Corvex no longer supports Google Analytics related APIs")
    /**
     * This is a no-op kept only to satisfy the InstanceAPI override. Existing callers still
     * compile and link, but the call has no effect.
     */
    override fun disableGATracking() {}

    @Deprecated(message = "this method is deprecated <br/>\n" +
            "           Corvex no longer supports Google Analytics related APIs")
    /**
     * This is a no-op. The tracker id passed in is ignored and never stored.
     */
    override fun enableGATrackingWithGAID(gaTrackerId: String) {}

    /**
     * ReplaceWith lets the IDE replace each call with a string literal, because the method returns
     * a constant.
     */
    @Deprecated(message = "this method is deprecated <br/>\n" +
            "           Corvex no longer supports Google Analytics related APIs",
            replaceWith = ReplaceWith("\"\""))
    /**
     * This always returns the same constant and never reads the coordinator.
     */
    override fun getTrackerId(): String {
        return ""
    }

    /**
     * Attaches the SDK's JavaScript interface to the given web view.
     *
     * @param webView the page/s which needs to be tracked
     */
    override fun addJavaScriptInterface(webView: WebView) {
        coordinator.attachWebView(webView)
    }

    /**
     * Gets a [org.json.JSONArray] of stored push notification messages and their metadata.
     *
     * @return push notifications messages stored and their metadata in an array
     */
    override val storedNotifications: JSONArray
        get() = coordinator.getUserDataEntries()

    /**
     * Gets the stored push notification messages as a string.
     */
    override fun getStoredNotificationString(): String {
        return coordinator.getUserData()
    }

    @Deprecated(message = "reason this method is deprecated <br/>\n" +
            "              use {@link #getRecommendationWithScenarioId(String, String, JSONObject, CompletionHandler)} instead")
    @Throws(JSONException::class)
    override fun getRecommendationWithScenarioId(
            scenarioId: String?,
            queryParameters: JSONObject?,
            completion: Completion) {
        // This overload differs from the one below only by taking the older Completion callback
        // type. It is routed to a separate legacy coordinator path.
        coordinator.getRecommendation(scenarioId, queryParameters, completion)
    }

    @Deprecated(message = "reason this method is deprecated <br/>\n" +
            "              use {@link #getRecommendationWithScenarioId(String, JSONObject, CompletionHandler)} instead")
    /**
     * This is a no-op, so the completion callback is never invoked. Callers waiting on it will not
     * get a result.
     */
    override fun getRecommendationForModelUserToProduct(completion: Completion) {}

    @Deprecated(message = "reason this method is deprecated <br/>\n" +
            "              use {@link #getRecommendationWithScenarioId(String, String, JSONObject, CompletionHandler)} instead")
    /**
     * This is a no-op. The category filters are ignored and the completion is never invoked.
     */
    override fun getRecommendationForModelUserToProductWithFilter(category: String?,
                                                                  subCategory: String?,
                                                                  subSubCategory: String?,
                                                                  completion: Completion) {}

    /**
     * This uses the CompletionHandler callback. A Completion argument selects the deprecated
     * overload above instead.
     */
    @Throws(JSONException::class)
    override fun getRecommendationWithScenarioId(
            scenarioId: String?,
            queryParameters: JSONObject?,
            completion: CompletionHandler) {
        coordinator.getRecommendation(scenarioId, queryParameters, completion)
    }

    /**
     * The product id narrows the scenario request. All other arguments pass through unchanged.
     */
    @Throws(JSONException::class)
    override fun getRecommendationWithScenarioId(
            scenarioId: String?,
            productId: String?,
            queryParameters: JSONObject?,
            completion: CompletionHandler) {
        coordinator.getRecommendation(scenarioId, productId, queryParameters, completion)
    }

    override fun getRecommendation(scenarioId: String): RecommendationScenario = coordinator.getRecommendationScenario(scenarioId)

    override fun logRecommendationClicked(scenarioId: String, modelId: Long, productId: String, recommendationId: String) {
        coordinator.logRecommendationClicked(scenarioId, modelId, productId, recommendationId)
    }

    /**
     * Disables location tracking.
     */
    override fun disableLocationTracking() {
        coordinator.deactivateSession()
    }

    /**
     * Deletes the stored notification at the given index.
     *
     * @param index index of the stored notification
     */
    override fun deleteNotificationAtIndex(index: Int) {
        UserDataStore.removeAt(context, index)
    }

    /**
     * Enable storage of push notification messages and their metadata.
     */
    override fun enablePushNotificationStorage() {
        coordinator.enablePushNotificationStorage()
    }

    /**
     * Sets attribution window for all your conversions,
     * parameters take value of window in seconds
     *
     * @param seconds is window in seconds i.e time to track a conversion
     */
    override fun setAttributionWindow(seconds: Long) {
        // The value is in seconds, not milliseconds. For example, a one-day window is 86400.
        coordinator.setAttributionWindow(seconds)
    }

    @Deprecated(message = "reason this method is deprecated <br/>\n" +
            "           Contact your CSM to enable the feature")
    /**
     * This is a no-op. The feature is not enabled from the client.
     */
    override fun enablePushBooster() {}

    /**
     * Sets your unique user id.
     */
    override fun setUserId(userId: String?) {
        coordinator.setUserId(userId)
    }

    /**
     * Sets your user email.
     */
    override fun setEmail(email: String?) {
        coordinator.setEmail(email)
    }

    /**
     * Sets your first name.
     */
    override fun setFirstName(firstName: String?) {
        coordinator.setFirstName(firstName)
    }

    /**
     * Sets your last name.
     */
    override fun setLastName(lastName: String?) {
        coordinator.setLastName(lastName)
    }

    /**
     * Sets your name.
     */
    override fun setName(name: String?) {
        coordinator.setName(name)
    }

    /**
     * Sets your phone number.
     */
    override fun setPhoneNumber(phoneNo: String?) {
        coordinator.setPhoneNumber(phoneNo)
    }

    /**
     * Sets your day of birth.
     */
    override fun setDayOfBirth(day: Int) {
        // The value is forwarded as given and is not checked here.
        coordinator.setDayOfBirth(day)
    }

    /**
     * Sets your month of birth.
     */
    override fun setMonthOfBirth(month: Int) {
        coordinator.setMonthOfBirth(month)
    }

    /**
     * Sets your year of birth.
     */
    override fun setYearOfBirth(year: Int) {
        coordinator.setYearOfBirth(year)
    }

    /**
     * Sets your UTM_SOURCE for performing user attribution.
     *
     * <br></br>
     * In case you include UTM (Urchin Tracking Module) parameters in the landing URL,
     * this allows you to track which campaign, referral source,
     * publisher, medium, and term drive traffic.
     *
     * @param utmSource the source of the arriving visitor, e.g., Google.
     */
    override fun setUtmSource(utmSource: String?) {
        coordinator.setUtmSource(utmSource)
    }

    /**
     * Sets your UTM_MEDIUM for performing user attribution.
     *
     * <br></br>
     * In case you include UTM (Urchin Tracking Module) parameters in the landing URL,
     * this allows you to track which campaign, referral source,
     * publisher, medium, and term drive traffic.
     *
     * @param utmMedium the method by which the visitor arrived, e.g., CPC, banner, email newsletter.
     */
    override fun setUtmMedium(utmMedium: String?) {
        coordinator.setUtmMedium(utmMedium)
    }

    /**
     * Sets your UTM_CAMPAIGN for performing user attribution.
     *
     * <br></br>
     * In case you include UTM (Urchin Tracking Module) parameters in the landing URL,
     * this allows you to track which campaign, referral source,
     * publisher, medium, and term drive traffic.
     *
     * @param utmCampaign the name of a specific product promotion or strategic campaign.
     */
    override fun setUtmCampaign(utmCampaign: String?) {
        coordinator.setUtmCampaign(utmCampaign)
    }

    /**
     * Sets your UTM_TERM for performing user attribution.
     *
     * <br></br>
     * In case you include UTM (Urchin Tracking Module) parameters in the landing URL,
     * this allows you to track which campaign, referral source,
     * publisher, medium, and term drive traffic.
     *
     * @param utmTerm identifies search terms.
     */
    override fun setUtmTerm(utmTerm: String?) {
        coordinator.setUtmTerm(utmTerm)
    }

    /**
     * Sets your UTM_CONTENT for performing user attribution.
     *
     * <br></br>
     * In case you include UTM (Urchin Tracking Module) parameters in the landing URL,
     * this allows you to track which campaign, referral source,
     * publisher, medium, and term drive traffic.
     *
     * @param utmContent identifies what specifically was clicked to bring the user to the site,
     * such as a banner ad or a text link.
     */
    override fun setUtmContent(utmContent: String?) {
        coordinator.setUtmContent(utmContent)
    }

    /**
     * Sets your city.
     */
    override fun setCity(city: String?) {
        coordinator.setCity(city)
    }

    /**
     * Sets the maximum number of notifications that can be stored.
     *
     * @param maxNumStoredNotifications maximum number of notifications
     */
    override fun setMaxNumStoredNotifications(maxNumStoredNotifications: Long) {
        // This takes a Long, while the companion's updateInboxRecordLimit takes an Int. They reach
        // different coordinator calls.
        coordinator.setMaxStoredNotifications(maxNumStoredNotifications)
    }

    /**
     * Sets the user attributes.
     *
     * @param <E> value type
     * @param key        attribute name
     * @param value      attribute value
     */
    override fun <E> setCustomUserParameter(key: String, value: E?) {
        // The generic value is forwarded as is. Type handling, including null, is left to the
        // coordinator.
        coordinator.setUserAttribute(key, value)
    }

    /**
     * Sets the window for click attribution to click.
     *
     * @param seconds click attribution window for sessionModel value to attach click
     */
    override fun setClickAttributionWindow(seconds: Long) {
        // The value is in seconds, separate from the conversion window set by
        // setAttributionWindow.
        coordinator.setClickAttributionWindow(seconds)
    }

    override fun deleteStoredNotifications() {
        UserDataStore.clear(context)
    }

    override fun handleRemoteMessage(message: RemoteMessage): Boolean {
        return coordinator.handleRemoteMessage(message)
    }

    override fun handleRemoteMessagePayload(messageString: String) {
        coordinator.handleNotificationMessage(messageString)
    }

    /**
     * Logs an event with event name only.
     *
     * @param eventName event name
     */
    override fun logEvent(eventName: String) {
        coordinator.logEvent(eventName)
    }

    /**
     * Logs an event with event name and valueToSum.
     *
     * @param eventName  event name
     * @param valueToSum aggregate field
     */
    override fun logEvent(eventName: String, valueToSum: Double) {
        coordinator.logEvent(eventName, valueToSum)
    }

    /**
     * Logs an event with eventName, valueToSum and valueToSumCurrency.
     *
     * @param eventName          event name
     * @param valueToSum         aggregate field
     * @param valueToSumCurrency aggregate field currency
     */
    override fun logEvent(eventName: String, valueToSum: Double, valueToSumCurrency: String?) {
        coordinator.logEvent(eventName, valueToSum, valueToSumCurrency)
    }

    /**
     * Logs an event with eventName and eventInfo as a json object.
     *
     *
     * @param eventName event name
     * @param eventInfo eventInfo json object
     */
    override fun logEvent(eventName: String, eventInfo: JSONObject?) {
        coordinator.logEvent(eventName, eventInfo)
    }

    /**
     * Logs an event with eventName and eventInfo as a json object
     * and an optional valueToSum<Double> which will be general aggregation field.
     *
     *
     * @param eventName event name
     * @param eventInfo json object
     * @param valueToSum aggregation field
     */
    override fun logEvent(eventName: String, eventInfo: JSONObject?, valueToSum: Double?) {
        // valueToSum may be null here, unlike the two-argument overload that takes a primitive
        // Double.
        coordinator.logEvent(eventName, eventInfo, valueToSum)
    }

    /**
     * Logs an event with eventName and eventInfo as a json object
     * and an optional valueToSum<Double> which will be general aggregation field with valueToSumCurrency.
     *
     * @param eventName          event name
     * @param eventInfo          json object
     * @param valueToSum         aggregation field
     * @param valueToSumCurrency aggregation field currency
     */
    override fun logEvent(eventName: String, eventInfo: JSONObject?, valueToSum: Double?, valueToSumCurrency: String?) {
        coordinator.logEvent(eventName, eventInfo, valueToSum, valueToSumCurrency)
    }

    /**
     * Logs an event with eventName and eventInfo as a json object
     * and an optional valueToSum<Double> which will be general aggregation field with valueToSumCurrency and convertedName
     *
     * @param eventName          event name
     * @param eventInfo          json object
     * @param valueToSum         aggregation field
     * @param valueToSumCurrency aggregation field currency
     */
    @Deprecated(message = "reason this method is deprecated <br/>\n" +
            "           This method is no longer supported")
    /**
     * This is the only overload whose eventInfo is non-null.
     */
    override fun logEvent(eventName: String, eventInfo: JSONObject, valueToSum: Double?, valueToSumCurrency: String?, convertedName: String?, attributionEnabled: Boolean) {
        coordinator.logEventWithArray(eventName, eventInfo, valueToSum, valueToSumCurrency, convertedName, attributionEnabled)
    }

    /**
     * Flushes pending events.
     */
    override fun flush() {
        coordinator.flushEvents()
    }

    @Deprecated(message = "reason this method is deprecated <br/>\n" +
            "           This method is no longer supported")
    /**
     * This is a no-op, kept for interface compatibility.
     */
    override fun onStart() {}

    override fun onStop() {
        coordinator.onStop()
    }

    /**
     * Hides the in-app campaign shown on the given activity.
     */
    override fun hideInApp(activity: Activity) {
        coordinator.hideInAppCampaigns()
    }

    /**
     * Hides the in-app campaigns.
     */
    override fun hideInAppCampaigns() {
        coordinator.hideInAppCampaigns()
    }

    /**
     * Displays the given in-app campaign on the given activity.
     */
    override fun displayInAppCampaign(activity: Activity, campaign: JSONObject) {
        coordinator.showInAppCampaign(activity, campaign)
    }

    /**
     * Starts a new user session.
     */
    override fun renewMinevelId() {
        coordinator.reset()
    }

    @Deprecated(message = "this method is deprecated <br/>\n" +
            "              use {@link #renewMinevelId()} instead")
    override fun renewUserId() {
        coordinator.clearUserData()
    }

    /**
     * Returns the generated id of the current user.
     *
     * @return An ASCII formatted String.
     */
    override fun getMinevelId(): String {
        return coordinator.getUserIdString()
    }

    companion object : StaticAPI, InternalStaticAPI {
        /**
         * This holds the process-wide singleton. It is null until the first getInstance call.
         */
        private var qg: QG? = null

        /**
         * This runs once, when the companion is first initialised, so the shared logger is
         * registered before any static API call proceeds.
         */
        init {
            MinevelLogger.Loggers.addLogger(MinevelLogger.ShareLogger())
        }

        /**
         * This defaults implicit to true.
         */
        @JvmStatic
        override fun getInstance(context: Context): QG {
            return getInstance(context, true)
        }

        fun getInstance(context: Context, implicit: Boolean): QG {
            // The unlocked read lets calls after the first skip the lock entirely.
            var syleZa = qg
            if (syleZa == null) {
                synchronized(this) {
                    // Re-reading inside the lock stops two racing threads from each building a QG
                    // and fetching remote config twice.
                    syleZa = qg
                    if (syleZa == null) {
                        // The application context is used so the singleton never holds a reference
                        // to an Activity or other short-lived context.
                        syleZa = QG(context.applicationContext)
                        // The remote config fetch runs only when the instance is first created.
                        // Later calls with a different implicit flag have no effect on it.
                        syleZa!!.coordinator.loadConfig(implicit)
                    }
                }
            }
            // This writes back on every call. Once the instance exists, it stores the same
            // reference again.
            qg = syleZa
            // This cannot be null here, because every path above either read a non-null value or
            // assigned a new instance.
            return syleZa!!
        }

        /**
         * Sets up the App id for this app.
         *
         * @param application the application.
         * @param appId generated id for your account.
         */
        @JvmStatic
        override fun initializeSdk(application: Application, appId: String) {
            // A null sender id means no override. The three-argument overload passes one
            // explicitly.
            SdkCoordinator.initialize(application, appId, null)
        }

        /**
         * Sets up the App id and `FCM` Sender id for this app.
         *
         * @param application the application.
         * @param appId generated id for your account.
         * @param senderId FCM Project id (use in case you want to override the senderId set in the google-services.json file
         * of this app)
         */
        @JvmStatic
        override fun initializeSdk(application: Application, appId: String, senderId: String) {
            SdkCoordinator.initialize(application, appId, senderId)
        }

        /**
         * This reports SdkCoordinator's test-mode flag.
         */
        fun isDebugBuild(): Boolean {
            return SdkCoordinator.isDebugMode()
        }

        @JvmStatic
        override fun initializeSdkForHybrid(context: Context, sdkType: String, sdkVersion: String, appId: String) {
            // The hybrid variant takes a Context rather than an Application and forwards sdkType
            // and sdkVersion unchanged. The null sender id means no override.
            SdkCoordinator.initializeWithPlatform(context, sdkType, sdkVersion, appId, null)
        }

        @JvmStatic
        override fun initializeSdkForHybrid(context: Context, sdkType: String, sdkVersion: String, appId: String, senderId: String) {
            SdkCoordinator.initializeWithPlatform(context, sdkType, sdkVersion, appId, senderId)
        }

        /**
         * Sets up in-app campaigns for the given application.
         */
        @JvmStatic
        override fun initializeInApp(application: Application) {
            SdkCoordinator.registerApplication(application)
        }

        @JvmStatic
        override fun setInAppCurrActivity(currActivity: Activity) {
            SdkCoordinator.registerActivity(currActivity)
        }

        @JvmStatic
        override fun isQGMessage(message: String): Boolean {
            return SdkCoordinator.isAiquaMessage(message)
        }

        /**
         * The static inbox calls go straight to SdkCoordinator and never create or read the QG
         * singleton.
         */
        @JvmStatic
        override fun fetchInboxMessages(context: Context, fetchCallback: AiqInbox.FetchCallback) {
            SdkCoordinator.fetchInboxMessages(context, fetchCallback)
        }

        /**
         * The three flags choose which inbox states are included in the returned array.
         */
        @JvmStatic
        override fun getInboxes(getUnread: Boolean, getRead: Boolean, getDeleted: Boolean): Array<AiqInbox> {
            return SdkCoordinator.getInboxes(getUnread, getRead, getDeleted)
        }

        /**
         * Updates the number of push notification messages that need to stored and their metadata in
         * the database.
         *
         * @param limit
         * maximum limit on number of notifications stored and their details in the database
         */
        @JvmStatic
        override fun updateInboxRecordLimit(limit: Int) {
            SdkCoordinator.setInboxRecordLimit(limit)
        }

        /**
         * Updates your push notification token in QG SDK.
         *
         * @param context context
         */
        @JvmStatic
        override fun logFcmId(context: Context) {
            SdkCoordinator.refreshDeviceInfo(context)
        }

        /**
         * Renews the user id.
         * @param context context
         */
        @JvmStatic
        @Deprecated(message = "this method is deprecated <br/>\n" +
                "              use {@link #renewMinevelId()} instead")
        override fun renewUserId(context: Context) {
            SdkCoordinator.resetSdk(context)
        }
    }
}
