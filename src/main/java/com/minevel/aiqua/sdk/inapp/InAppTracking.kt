/*
 * Reports in-app campaign events (toggled, closed, clicked, displayed and arbitrary named events)
 * and maps campaign placement and state to UI choices. Each logging helper builds a JSONObject
 * around the notification id and passes it to SdkCoordinator.logEvent, skipping negative ids and
 * logging JSON errors at debug level. logInAppDisplayed instead converts the campaign's deep link
 * params to a Bundle, then sends a display record, a clicked event and the campaign's own event,
 * in that order.
 */
package com.minevel.aiqua.sdk.inapp

import android.content.Context
import android.os.Bundle
import com.minevel.aiqua.sdk.SdkCoordinator
import com.minevel.aiqua.sdk.SdkUtils
import com.minevel.aiqua.sdk.inapp.model.Campaign
import com.minevel.aiqua.sdk.inapp.model.Placement
import com.minevel.aiqua.sdk.inapp.precondition.PreconditionException
import com.minevel.aiqua.sdk.inapp.ui.Alignment
import com.minevel.common.MinevelLogger
import org.json.JSONException
import org.json.JSONObject

/**
 * Only "topRight" maps to RIGHT; a null placement, a null alignment or any other value falls back
 * to LEFT.
 */
internal fun Placement?.toAlignment() = when (this?.alignment) {
    "topLeft" -> Alignment.LEFT
    "topRight" -> Alignment.RIGHT
    else -> Alignment.LEFT
}

internal fun logInAppToggled(context: Context, notificationId: Long, state: String) {
    // A negative id means nothing is logged.
    if (notificationId < 0) return

    try {
        val params = JSONObject()
        params.put("notificationId", notificationId)
        params.put("state", state)
        SdkCoordinator.getInstance(context).logEvent("qg_inapp_toggled", params)
    } catch (e: JSONException) {
        MinevelLogger.Loggers.d(e, "Log qg_inapp_toggled failed.")
    }
}

internal fun logInAppClosed(context: Context, notificationId: Long) {
    if (notificationId < 0) return

    try {
        val params = JSONObject()
        params.put("notificationId", notificationId)
        SdkCoordinator.getInstance(context).logEvent("qg_inapp_closed", params)
    } catch (e: JSONException) {
        MinevelLogger.Loggers.d(e, "Log qg_inapp_closed failed.")
    }
}

internal fun logInAppClicked(context: Context, notificationId: Long, actionId: Int?, qgTag: String?) {
    if (notificationId < 0) return

    try {
        val params = JSONObject()
        params.put("notificationId", notificationId)
        // A null or empty tag and a null actionId are left out of the payload rather than written
        // as empty values.
        if (!qgTag.isNullOrEmpty()) {
            params.put("qgTag", qgTag)
        }
        actionId?.let { params.put("actionId", actionId) }
        SdkCoordinator.getInstance(context).logEvent("qg_inapp_clicked", params)
    } catch (e: JSONException) {
        MinevelLogger.Loggers.d(e, "Log qg_inapp_clicked failed.")
    }
}

internal fun logInAppDisplayed(context: Context, campaign: Campaign) {
    // Campaigns without an event name are not tracked at all, not even the display record.
    if (campaign.eventName.isEmpty()) {
        return
    }
    val notificationId = campaign.notificationId
    val eventName = campaign.eventName
    val qgTag = campaign.qgTag

    // Deep Link Params
    val deepLinkParams = campaign.deepLinkParams
    var deepLinkBundle: Bundle? = null
    if (deepLinkParams != null) {
        // convert to generic type
        val duplicateCheckMap = mutableMapOf<String, Unit>()
        val params = HashMap<String, Any?>()
        // Copies the deep link entries into the HashMap<String, Any?> that is passed to
        // convertToBundle.
        deepLinkParams.forEach {
            params[it.key] = it.value
            duplicateCheckMap[it.key] = Unit
        }

        // If conversion throws PreconditionException, the error is logged and deepLinkBundle stays
        // null, so the event below is still tracked, without params.
        try {
            deepLinkBundle = SdkUtils.convertToBundle(params)
        } catch (e: PreconditionException) {
            MinevelLogger.Loggers.e(e, "Log displayDeepLink convertToBundle failed.")
        }
    }

    // The display record is sent even for a negative notificationId; logInAppClicked below returns
    // early for such ids.
    SdkUtils.trackNotificationDisplayed(context, notificationId)
    logInAppClicked(context, notificationId, null, qgTag)
    SdkUtils.trackEvent(context, eventName, deepLinkBundle)
}

internal fun logInAppEvent(context: Context, event: String, notificationId: Long) {
    if (notificationId < 0) return

    try {
        val params = JSONObject()
        params.put("notificationId", notificationId)
        SdkCoordinator.getInstance(context).logEvent(event, params)
    } catch (e: JSONException) {
        MinevelLogger.Loggers.d(e, "Log JSONException")
    }
}

internal fun Campaign.isDisplayable(): Boolean {
    // A null placement counts as not displayable, as does a placement that is not visible.
    return isEnabled && placement?.isVisible == true
}
