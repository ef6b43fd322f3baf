/*
 * Hosts an in-app campaign as a collapsed badge plus a full-size WebView over a dimming layer, and
 * switches between the two. The WebView loads a bundled HTML template chosen by layout size and
 * passes the creative data to the page once it has loaded. It also exposes JsBridge, so page
 * scripts can close the view, report action clicks and signal that loading is done. Expanding and
 * collapsing fade the WebView and the dimming layer, log the toggle and may dismiss the whole
 * in-app through actionListener.onClick.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.SdkUtils
import com.minevel.aiqua.sdk.inapp.ActionListener
import com.minevel.aiqua.sdk.inapp.logInAppClicked
import com.minevel.aiqua.sdk.inapp.logInAppToggled
import com.minevel.aiqua.sdk.inapp.model.Campaign
import com.minevel.common.MinevelLogger
import org.json.JSONException
import org.json.JSONObject

@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface", "ViewConstructor")
internal class InAppLayout(
  context: Context,
  private val campaign: Campaign,
  private val actionListener: ActionListener,
  private val startExpanded: Boolean
) : RelativeLayout(context), ActionListener {

  /**
   * Page scripts call these methods as Android.onClose() and so on, off the UI thread, which is
   * why each one posts its view work to the handler.
   */
  inner class JsBridge {
    @Suppress("UNUSED")
    @JavascriptInterface
    fun onClose() {
      // setExpanded(true) toggles, so closing from the page collapses an open view.
      handler.post { setExpanded(true) }
    }

    @Suppress("UNUSED")
    @JavascriptInterface
    fun onActionButtonClicked(position: Int) {
      // Returns quietly when any link in the chain to the action is null.
      val action = campaign.content?.layout?.actions?.actions?.get(position) ?: return
      val url = action.url
      val qgTag = action.qgTag
      if (url.isNotEmpty()) {
        val qgPayload = campaign.content?.qgPayload
        val extras = qgPayload?.let {
          try {
            SdkUtils.toBundle(it)
          } catch (e: JSONException) {
            MinevelLogger.Loggers.e(e, "Failed to convert qgPayload to bundle")
            null
          }
        }
        SdkUtils.trackNotificationClick(context, campaign.notificationId)
        // The logged position is one-based: button 0 is logged as 1.
        logInAppClicked(context, campaign.notificationId, position + 1, qgTag)
        SdkUtils.openUrl(context, url, extras)
        // Dismissal on action applies only when dismissal on close is off; in every other case,
        // including an empty URL, the method falls through to toggling the view.
        if (campaign.isDismissOnAction && !campaign.isDismissOnClose) {
          handler.post {
            actionListener.onClick()
          }
          return
        }
      }
      handler.post {
        setExpanded(true)
      }
    }

    @Suppress("UNUSED")
    @JavascriptInterface
    fun onPageLoaded() {
      // The badge stays hidden until the page reports that it has loaded.
      handler.post {
        badge.visibility = View.VISIBLE
        if (campaign.isOpenOnLoad) {
          this@InAppLayout.setExpanded(startExpanded)
        }
      }
    }
  }

  val badge = Badge(context, campaign, this, false)

  private val dimmingView = View(context)
  private val webView = WebView(context)

  init {
    if (campaign.isBackgroundDimmed) {
      dimmingView.setBackgroundColor(Color.BLACK)
      // An alpha of 128 out of 255 gives a half-transparent black layer.
      dimmingView.background.alpha = 128
    } else {
      dimmingView.setBackgroundColor(Color.TRANSPARENT)
    }

    val creativeFlag = campaign.creativeFlag
    webView.settings.allowFileAccess = true
    webView.settings.javaScriptEnabled = true
    webView.addJavascriptInterface(JsBridge(), "Android")
    webView.webViewClient = object : WebViewClient() {
      override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val customPayload = campaign.content ?: return
        // The creative data is quoted as a JSON string so it reaches setUpCreative as a single
        // JavaScript string literal.
        val creativeLiteral = JSONObject.quote(customPayload.creativeData.toString())
        view?.evaluateJavascript(
          "setUpCreative($creativeLiteral, $creativeFlag, 'android');",
          null
        )
      }
    }
    // Any other or missing size, such as "xl", falls back to the medium template.
    val template = when (campaign.content?.layout?.size) {
      "small" -> "small"
      "medium" -> "medium"
      "large" -> "large"
      else -> "medium"
    }
    webView.loadUrl("file:///android_asset/layout_$template.html")
    webView.setBackgroundColor(Color.TRANSPARENT)

    // -1 is MATCH_PARENT; children added later draw on top, so the WebView covers the dimming
    // layer, which covers the badge.
    addView(badge, -1, -1)
    addView(dimmingView, -1, -1)
    addView(webView, -1, -1)

    badge.visibility = View.GONE
    dimmingView.visibility = View.GONE
    webView.visibility = View.GONE
  }

  /**
   * This stays true during the collapse fade, because the WebView is hidden only in the fade's end
   * action.
   */
  val expanded
    get() = webView.visibility == View.VISIBLE

  fun getTopMargin() = badge.getTopMargin()

  override fun onClick() = actionListener.onClick()

  override fun onExpand() = setExpanded(true)

  override fun onAction() = actionListener.onAction()

  // true toggles with animation and logging; false only flips the visibility
  private fun setExpanded(expand: Boolean) {
    if (expand) {
      toggle()
    } else {
      applyVisibility()
    }
  }

  /**
   * The dimming fade runs for 300 ms while the WebView fade runs for 250 ms; the end action then
   * hides both layers and shows the badge.
   */
  private fun collapse() {
    badge.visibility = View.GONE
    dimmingView.visibility = View.VISIBLE
    webView.visibility = View.VISIBLE
    webView.alpha = 1f
    webView.animate()
      .alpha(0f)
      .setDuration(250)
      .setInterpolator(AccelerateInterpolator())
      .withStartAction {
        dimmingView.animate()
          .setDuration(300)
          .alpha(0f)
          .start()
      }
      .withEndAction {
        badge.visibility = View.VISIBLE
        dimmingView.visibility = View.GONE
        webView.visibility = View.GONE
      }
      .start()
  }

  private fun expand() {
    badge.visibility = View.GONE
    dimmingView.visibility = View.VISIBLE
    dimmingView.alpha = 0f
    webView.visibility = View.VISIBLE
    webView.alpha = 0f
    webView.animate()
      .alpha(1f)
      .setDuration(250)
      .setInterpolator(DecelerateInterpolator())
      .withStartAction {
        dimmingView.animate()
          .setDuration(250)
          .alpha(1f)
          .start()
      }
      .start()
  }

  /**
   * Acts only when the WebView is VISIBLE or GONE, so an INVISIBLE WebView is left alone. When
   * isDismissOnClose is set, onClick runs right after the collapse starts.
   */
  private fun toggle() {
    if (webView.visibility == View.VISIBLE) {
      logInAppToggled(context, campaign.notificationId, "close")
      collapse()
      if (campaign.isDismissOnClose) {
        actionListener.onClick()
      }
    } else if (webView.visibility == View.GONE) {
      logInAppToggled(context, campaign.notificationId, "open")
      expand()
    }
  }

  /**
   * Performs the same switch as toggle, without animation, logging or dismissal.
   */
  private fun applyVisibility() {
    if (webView.visibility == View.VISIBLE) {
      badge.visibility = View.VISIBLE
      dimmingView.visibility = View.GONE
      webView.visibility = View.GONE
    } else if (webView.visibility == View.GONE) {
      badge.visibility = View.GONE
      dimmingView.visibility = View.VISIBLE
      webView.visibility = View.VISIBLE
    }
  }
}
