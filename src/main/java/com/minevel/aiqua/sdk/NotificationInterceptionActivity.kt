/*
 * Handles notification and action clicks in an activity that never stays open. onCreate asks
 * shouldIntercept whether the intent's work should go to NotificationJobIntentService, forwards
 * the action and extras there, then finishes. shouldIntercept is static, so other code can ask the
 * same question without launching the activity.
 */
package com.minevel.aiqua.sdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.minevel.aiqua.sdk.LogLevel.DEBUG
import kotlin.jvm.JvmStatic

/**
 * Shadowed activity to perform all notification related actions/tasks here
 */
class NotificationInterceptionActivity : Activity() {
  companion object {
    private val TAG: String = NotificationInterceptionActivity::class.java.simpleName

    /**
     * Check whether the intent should go through JobIntentService
     *
     * @param action - activity action
     * @param bundle - intent bundle
     * @return intent should be intercepted or not
     */
    @JvmStatic
    fun shouldIntercept(action: String?, bundle: Bundle?): Boolean {
      log(DEBUG, TAG, "Action - %s ", action)

      // Should intercept all main actions
      return if (action == "actionClicked") {
        if (bundle?.getBoolean("sharePhoneNumber") == true) {
          return true
        }
        if (bundle?.getBoolean("shareEmail") == true) {
          return true
        }
        bundle?.getString("deepLink")?.let {
          val uri = Uri.parse(it)
          if (uri.host == "next" || uri.host == "prev" || uri.host == "dismiss") {
            return false
          }
          return true
        }
        false
      } else if (action == "notification_clicked") {
        true
      } else {
        false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    try {
      if (shouldIntercept(intent.action, intent.extras)) {
        val deepLink = intent.getStringExtra("deepLink")
        log(DEBUG, TAG, "deepLink::: $deepLink")
        if (intent.hasExtra("deepLink")) {
          // Intercept pn
          val featureUri = Uri.parse(deepLink)
          log(DEBUG, TAG, featureUri.scheme + " ::scheme " + ("notify" == featureUri.scheme))
          // The pn flag is added before intent.extras is read for forwarding, so the service
          // receives it.
          intent.putExtra("pn", true)
        }
        // Start the service
        startInterceptionService(intent.action, intent.extras)
      }
    } catch (exception: Exception) {
      log(DEBUG, TAG, "Exception - %s", exception)
    } finally {
      // finish runs in finally, so the activity closes whether interception happened, was skipped
      // or threw.
      finish()
    }
  }

  private fun startInterceptionService(action: String?, extras: Bundle?) {
    val intent = Intent(this, NotificationJobIntentService::class.java)
    if (action != null) intent.action = action
    if (extras != null) intent.putExtras(extras)
    NotificationJobIntentService.enqueueWork(this, intent)
  }
}
