/*
 * Three bridge calls: handing over a push payload as a string, and showing or hiding an in-app
 * campaign on an Activity.
 */
package com.syleza.api

import android.app.Activity
import org.json.JSONObject

/**
 * The instance API of QG meant for the SDK's own bridges (hybrid SDKs, in-app display).
 */
interface InternalInstanceAPI {
    fun handleRemoteMessagePayload(messageString: String)
    fun hideInApp(activity: Activity)
    fun displayInAppCampaign(activity: Activity, campaign: JSONObject)
}
