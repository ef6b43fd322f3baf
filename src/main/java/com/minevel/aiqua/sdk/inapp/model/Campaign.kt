/*
 * Parses an in-app campaign once, in the constructor, into read-only fields. Each missing key
 * takes a fixed default, so any JSON object yields a campaign. Nested content and placement are
 * parsed only when present and are null otherwise, and content's layout goes through
 * FbPushCard.parse.
 */
package com.minevel.aiqua.sdk.inapp.model

import com.minevel.common.json.toMap
import org.json.JSONObject

/**
 * An in-app message as the user server sends it: the badge (image, message bubble, placement),
 * the creative shown in the web view (content) and how it reacts to taps.
 */
open class Campaign(json: JSONObject) {

    class Content(json: JSONObject) {
        val layout: FbPushCard? = json.optJSONObject("layout")?.let { FbPushCard.parse(it) }
        val qgPayload: JSONObject? = json.optJSONObject("qgPayload")
        /**
         * A missing creativeData becomes an empty JSONObject, so the field is never null;
         * otherwise it holds whatever value was sent.
         */
        val creativeData: Any = json.opt("creativeData") ?: JSONObject()
    }

    /**
     * -1 when the key is absent or its value can't be read as a number.
     */
    val notificationId: Long = json.optLong("notificationId", -1L)
    val imageUrl: String = json.optString("imageUrl", "")
    val layoutType: Int = json.optInt("layoutType", 0)
    val message: String = json.optString("message", "")
    val url: String = json.optString("url", "")
    val eventName: String = json.optString("eventName", "")
    /**
     * has() separates an absent tag, which stays null here, from one sent with any value.
     */
    val qgTag: String? = if (json.has("qgTag")) json.optString("qgTag") else null
    val deepLinkParams: Map<String, Any>? = json.optJSONObject("deepLinkParams")?.toMap()
    val isEnabled: Boolean = json.optBoolean("enabled", true)
    val placement: Placement? = json.optJSONObject("placement")?.let { Placement(it) }
    val content: Content? = json.optJSONObject("content")?.let { Content(it) }
    val creativeFlag: Int = json.optInt("creativeFlag", 0)
    val isBackgroundDimmed: Boolean = json.optBoolean("backgroundDimmed", true)
    val isDismissOnAction: Boolean = json.optBoolean("dismissOnAction", true)
    val isDismissOnClose: Boolean = json.optBoolean("dismissOnClose", false)
    val isOpenOnLoad: Boolean = json.optBoolean("openOnLoad", false)
    private val closeButton: Boolean = json.optBoolean("closeButton", true)
    private val messageCloseButtons: Boolean = json.optBoolean("messageCloseButtons", false)
    private val openUrl: Boolean = json.optBoolean("openUrl", true)
    private val notifyOnHide: Boolean = json.optBoolean("notifyOnHide", false)

    fun hasCloseButton(): Boolean = closeButton

    fun hasMessageCloseButtons(): Boolean = messageCloseButtons

    /**
     * A url opens only when openUrl is true, which is the default, and url is non-empty:
     * {"openUrl":true,"url":""} opens nothing.
     */
    fun shouldOpenUrl(): Boolean = openUrl && url.isNotEmpty()

    fun shouldNotifyOnHide(): Boolean = notifyOnHide
}
