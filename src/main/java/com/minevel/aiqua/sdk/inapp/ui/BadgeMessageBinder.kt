/*
 * Fills one message bubble of a badge with its drawable, text and top margin. Its click logs the
 * in-app display and collapses the badge's messages with animation. It asks for the campaign URL
 * to be visited only when the URL is non-empty and the campaign allows opening it.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.view.View
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.inapp.logInAppDisplayed

internal class BadgeMessageBinder(
    private val text: String,
    private val topMargin: Int,
    private val badge: BadgeView
) {

    fun bindMessage(message: MessageView, drawable: MessageBubbleDrawable) {
        message.apply {
            setImageDrawable(drawable)
            this.text = this@BadgeMessageBinder.text
            contentDescription = this@BadgeMessageBinder.text
            (layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, this@BadgeMessageBinder.topMargin, 0, 0)
            }
            setOnClickListener { handleMessageClick(it) }
        }
    }

    private fun handleMessageClick(view: View) {
        logInAppDisplayed(badge.context, badge.campaign)
        badge.toggle(true, badge.campaign.url.isNotEmpty() && badge.campaign.shouldOpenUrl())
    }
}
