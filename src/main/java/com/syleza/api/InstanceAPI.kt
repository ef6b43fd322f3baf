/*
 * Declares the instance calls an app uses: tracking switches, profile attributes, event logging,
 * recommendations returned through callbacks, stored push notifications, onStart and onStop hooks,
 * and in-app control. Each method states only its inputs and result type.
 */
package com.syleza.api

import android.webkit.WebView
import com.google.firebase.messaging.RemoteMessage
import com.minevel.aiqua.api.RecommendationScenario
import com.syleza.sdk.Completion
import com.syleza.sdk.CompletionHandler
import org.json.JSONArray
import org.json.JSONObject

/**
 * The public instance API of QG.
 */
interface InstanceAPI {
    fun disableGATracking()
    fun enableGATrackingWithGAID(gaTrackerId: String)
    fun getTrackerId(): String
    fun addJavaScriptInterface(webView: WebView)
    val storedNotifications: JSONArray
    fun getStoredNotificationString(): String
    fun getRecommendationWithScenarioId(scenarioId: String?, queryParameters: JSONObject?, completion: Completion)
    fun getRecommendationForModelUserToProduct(completion: Completion)
    fun getRecommendationForModelUserToProductWithFilter(category: String?, subCategory: String?, subSubCategory: String?, completion: Completion)
    /**
     * Overloaded on the callback type, Completion or CompletionHandler, and the CompletionHandler
     * form also has a variant with a productId.
     */
    fun getRecommendationWithScenarioId(scenarioId: String?, queryParameters: JSONObject?, completion: CompletionHandler)
    fun getRecommendationWithScenarioId(scenarioId: String?, productId: String?, queryParameters: JSONObject?, completion: CompletionHandler)
    fun getRecommendation(scenarioId: String): RecommendationScenario
    fun logRecommendationClicked(scenarioId: String, modelId: Long, productId: String, recommendationId: String)
    fun disableLocationTracking()
    fun deleteNotificationAtIndex(index: Int)
    fun enablePushNotificationStorage()
    /**
     * Both attribution windows take seconds, as their parameter names state.
     */
    fun setAttributionWindow(seconds: Long)
    fun enablePushBooster()
    fun setUserId(userId: String?)
    fun setEmail(email: String?)
    fun setFirstName(firstName: String?)
    fun setLastName(lastName: String?)
    fun setName(name: String?)
    fun setPhoneNumber(phoneNo: String?)
    /**
     * Date of birth is set as three separate Int parts.
     */
    fun setDayOfBirth(day: Int)
    fun setMonthOfBirth(month: Int)
    fun setYearOfBirth(year: Int)
    fun setUtmSource(utmSource: String?)
    fun setUtmMedium(utmMedium: String?)
    fun setUtmCampaign(utmCampaign: String?)
    fun setUtmTerm(utmTerm: String?)
    fun setUtmContent(utmContent: String?)
    fun setCity(city: String?)
    fun setMaxNumStoredNotifications(maxNumStoredNotifications: Long)
    /**
     * The value type E is left open, so any value, or null, can be passed.
     */
    fun <E> setCustomUserParameter(key: String, value: E?)
    fun setClickAttributionWindow(seconds: Long)
    fun deleteStoredNotifications()
    fun handleRemoteMessage(message: RemoteMessage): Boolean
    fun logEvent(eventName: String)
    /**
     * The logEvent overloads add, in turn, eventInfo, a value to sum and its currency.
     */
    fun logEvent(eventName: String, valueToSum: Double)
    fun logEvent(eventName: String, valueToSum: Double, valueToSumCurrency: String?)
    fun logEvent(eventName: String, eventInfo: JSONObject?)
    fun logEvent(eventName: String, eventInfo: JSONObject?, valueToSum: Double?)
    fun logEvent(eventName: String, eventInfo: JSONObject?, valueToSum: Double?, valueToSumCurrency: String?)
    /**
     * The fullest form also takes convertedName and attributionEnabled, and unlike the other
     * overloads its eventInfo can't be null.
     */
    fun logEvent(eventName: String, eventInfo: JSONObject, valueToSum: Double?, valueToSumCurrency: String?, convertedName: String?, attributionEnabled: Boolean)
    fun flush()
    fun onStart()
    fun onStop()
    fun hideInAppCampaigns()
    fun renewMinevelId()
    fun renewUserId()
    fun getMinevelId(): String
}
