/*
 * Draws a draggable in-app badge that can show a message bubble beside it, on whichever side its
 * alignment names. The constructor inflates the layout and sets up the optional close buttons. For
 * the message layout type, it also builds both bubbles through createMessages and
 * BadgeMessageBinder. toggle flips the shared expanded flag, either instantly through
 * toggleMessages or through toggleMessagesAndNotify. The notify path runs 200 ms fade-and-scale
 * animations and logs each toggle, and when a hide animation ends it may fire the action listener.
 * For other layout types the message views stay null, and toggle and setBadgeDirection change
 * nothing visible.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.minevel.aiqua.sdk.inapp.ActionListener
import com.minevel.aiqua.sdk.inapp.InAppException
import com.minevel.aiqua.sdk.inapp.logInAppToggled
import com.minevel.aiqua.sdk.inapp.model.Campaign
import com.syleza.qg.R
import kotlin.math.max

// Layout type of a badge that shows message bubbles
private const val TYPE_WITH_MSG = 1

/**
 * expanded is mutable state read by both toggle and setBadgeDirection. It decides whether the
 * bubble on the current side is shown.
 */
@SuppressLint("ViewConstructor") // Do not create without constructor parameters
internal class BadgeView @Throws(InAppException::class) constructor(
    context: Context,
    campaign: Campaign,
    var expanded: Boolean,
    direction: Alignment,
    actionListener: ActionListener,
    dragListener: DraggableView.DragListener,
) : DraggableView(context, campaign, direction, actionListener, dragListener) {

    /**
     * Read once at construction. Only TYPE_WITH_MSG creates message views, and every message
     * method returns early for any other value.
     */
    private val layoutType = campaign.layoutType
    /**
     * Assigned in init right after inflation, before setBadgeView uses it.
     */
    override val badgeView: AppCompatImageView
    /**
     * Set only when the campaign has a close button. toggle checks it for null before raising it.
     */
    private val closeButton: CloseButton?
    private val leftMessage: MessageView?
    private val rightMessage: MessageView?
    private val leftCloseButton: CloseButton?
    private val rightCloseButton: CloseButton?

    private val messageHeight: Int
    /**
     * Intrinsic width of the left bubble drawable, or 0 without messages. toggle slides bubbles by
     * a third of this value.
     */
    val messageWidth: Int

    /**
     * Restores full opacity and the identity transform without animation. This undoes the pose
     * left by positionHidden or by an animation.
     */
    private fun View.resetView(): View {
        alpha = 1f
        translationX = 0f
        translationY = 0f
        scaleX = 1f
        scaleY = 1f
        return this
    }

    /**
     * Shows the badge's own close button with the shadowed drawable. It does nothing when the
     * campaign has no close button.
     */
    private fun setupCloseButton(): CloseButton? {
        closeButton?.apply {
            setDrawable(true)
            setOnClickListener {
                onCloseClick(this@BadgeView, it)
            }
            visibility = View.VISIBLE
        }
        return closeButton
    }

    /**
     * Closing the whole badge is left entirely to the action listener.
     */
    private fun onCloseClick(badgeView: BadgeView, view: View) {
        badgeView.actionListener.onAction()
    }

    init {
        // Allows message bubbles to be placed outside the view
        clipChildren = false
        clipToPadding = false
        // Adds the layout's children to this view, so every findViewById below depends on running
        // after it.
        inflate(context, R.layout.inapp_badge, this)
        badgeView = findViewById(R.id.badgeView)
        setBadgeView(campaign)
        if (campaign.hasCloseButton()) {
            closeButton = findViewById(R.id.badgeCloseButton)
            setupCloseButton()
        } else {
            closeButton = null
        }
        // Bubbles and their close buttons start invisible; only setBadgeDirection or toggle make
        // one side visible.
        if (layoutType == TYPE_WITH_MSG) {
            leftMessage = findViewById<MessageView>(R.id.leftMessage).apply {
                visibility = View.INVISIBLE
            }
            rightMessage = findViewById<MessageView>(R.id.rightMessage).apply {
                visibility = View.INVISIBLE
            }
            // Must run after leftMessage and rightMessage are assigned, because createMessages
            // binds through those fields.
            val leftDrawable = createMessages()
            // Both bubbles come from the same text and maximum width; only the left drawable's
            // size is kept.
            messageHeight = leftDrawable?.intrinsicHeight ?: 0
            messageWidth = leftDrawable?.intrinsicWidth ?: 0
            if (campaign.hasMessageCloseButtons()) {
                leftCloseButton = findViewById<CloseButton>(R.id.leftMsgCloseButton).apply {
                    visibility = View.INVISIBLE
                    setDrawable(true)
                    setOnClickListener {
                        // A bubble's close button collapses it with animation and logging, without
                        // visiting the URL.
                        toggle(true, false)
                    }
                }
                rightCloseButton = findViewById<CloseButton>(R.id.rightMsgCloseButton).apply {
                    visibility = View.INVISIBLE
                    setDrawable(true)
                    setOnClickListener {
                        toggle(true, false)
                    }
                }
            } else {
                leftCloseButton = null
                rightCloseButton = null
            }
            // A badge created expanded immediately reveals the bubble on its side. Otherwise both
            // stay invisible until toggled.
            if (expanded) {
                setBadgeDirection(direction)
            }
        } else {
            leftMessage = null
            rightMessage = null
            messageHeight = 0
            messageWidth = 0
            leftCloseButton = null
            rightCloseButton = null
        }
    }

    /**
     * Puts a view in the collapsed pose: 30% opacity, half scale, shifted by xPos. For example, a
     * 120 px bubble beside an 80 px badge is also lifted by (120 - 80) / 4 = 10 px. Close buttons
     * pass withMove false and get no vertical shift.
     */
    private fun positionHidden(view: View, xPos: Float, withMove: Boolean) {
        val yPos = if (!withMove || messageHeight <= dimension.badgeSize()) {
            0f
        } else {
            -(messageHeight - dimension.badgeSize()) / 4f
        }
        view.apply {
            alpha = .3f
            translationX = xPos
            translationY = yPos
            scaleX = .5f
            scaleY = .5f
        }
    }

    /**
     * Jumps to the collapsed pose first, so the 200 ms decelerating animation always grows out of
     * it to rest.
     */
    private fun showView(view: View, xPos: Float, withMove: Boolean) {
        view.visibility = View.VISIBLE
        positionHidden(view, xPos, withMove)
        view.animate().apply {
            alpha(1f)
            translationX(0f)
            translationY(0f)
            scaleX(1f)
            scaleY(1f)
            setDuration(200)
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    /**
     * Starts from rest and animates to the collapsed pose with acceleration. The view stays
     * visible until onHideEnd runs.
     */
    private fun hideView(view: View, xPos: Float, withMove: Boolean, shouldVisit: Boolean) {
        view.visibility = View.VISIBLE
        view.resetView()
        val yPos = if (!withMove || messageHeight <= dimension.badgeSize()) {
            0f
        } else {
            -(messageHeight - dimension.badgeSize()) / 4f
        }
        view.animate().apply {
            alpha(.3f)
            translationX(xPos)
            translationY(yPos)
            scaleX(.5f)
            scaleY(.5f)
            setDuration(200)
            withEndAction {
                onHideEnd(view, withMove, shouldVisit, this@BadgeView)
            }
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    /**
     * Only the bubble's animation passes withMove true, so the close button's animation ending
     * alongside it never fires the listener a second time. The listener fires when a visit was
     * asked for or the campaign wants notice on hide.
     */
    private fun onHideEnd(view: View, withMove: Boolean, shouldVisit: Boolean, badgeView: BadgeView) {
        view.visibility = View.INVISIBLE
        if (withMove && (shouldVisit || badgeView.campaign.shouldNotifyOnHide())) {
            badgeView.actionListener.onAction()
        }
    }

    /**
     * Instant version of the toggle: it does no animation or logging and never calls the listener.
     * Close buttons are handled only when both sides have one.
     */
    private fun toggleMessages(
        showing: MessageView,
        hiding: MessageView,
        showingCloseButton: CloseButton?,
        hidingCloseButton: CloseButton?,
        moveDistance: Float,
    ) {
        // Collapses by posing both sides as hidden and making only the showing side invisible; the
        // other side was already invisible.
        if (expanded) {
            positionHidden(showing, moveDistance, true)
            positionHidden(hiding, -moveDistance, true)
            showing.visibility = View.INVISIBLE
            if (showingCloseButton != null && hidingCloseButton != null) {
                positionHidden(showingCloseButton, moveDistance, false)
                positionHidden(hidingCloseButton, -moveDistance, false)
                showingCloseButton.visibility = View.INVISIBLE
            }
            expanded = false
        } else {
            // Expands by clearing both poses, but only the showing side becomes visible.
            showing.resetView()
            hiding.resetView()
            showing.visibility = View.VISIBLE
            if (showingCloseButton != null && hidingCloseButton != null) {
                showingCloseButton.resetView()
                hidingCloseButton.resetView()
                showingCloseButton.visibility = View.VISIBLE
            }
            expanded = true
        }
    }

    /**
     * The last argument carries toggle's visit flag and reaches onHideEnd as shouldVisit.
     */
    private fun toggleMessagesAndNotify(
        showing: MessageView,
        hiding: MessageView,
        showingCloseButton: CloseButton?,
        hidingCloseButton: CloseButton?,
        moveDistance: Float,
        withMove: Boolean,
    ) {
        if (expanded) {
            hideView(showing, moveDistance, true, withMove)
            // The opposite side is posed as hidden at once, mirrored, with no animation.
            positionHidden(hiding, -moveDistance, true)
            if (showingCloseButton != null && hidingCloseButton != null) {
                hideView(showingCloseButton, moveDistance, false, withMove)
                positionHidden(hidingCloseButton, -moveDistance, false)
            }
            // Logged when the animation starts, not when it ends.
            logInAppToggled(context, notificationId, "close")
            expanded = false
        } else {
            // showView sets the view visible itself; the opposite side is only reset and stays
            // invisible.
            showView(showing, moveDistance, true)
            hiding.resetView()
            if (showingCloseButton != null && hidingCloseButton != null) {
                showView(showingCloseButton, moveDistance, false)
                hidingCloseButton.resetView()
            }
            logInAppToggled(context, notificationId, "open")
            expanded = true
        }
    }

    /**
     * Returns null for other layout types. For example, on a 1080 px screen with a 32 px margin, a
     * 160 px badge and 16 px message margins, a bubble may be up to 856 px wide.
     */
    private fun createMessages(): MessageBubbleDrawable? {
        if (layoutType != TYPE_WITH_MSG) {
            return null
        }
        val screenWidth = resources.displayMetrics.widthPixels
        val messageMaxWidth =
            screenWidth - dimension.horizontalMargin() - dimension.badgeSize() -
                dimension.messageMarginStart() - dimension.messageMarginEnd()
        val message = campaign.message
        val leftMessage = MessageBubbleDrawable(context, message, messageMaxWidth, Alignment.LEFT)
        val rightMessage = MessageBubbleDrawable(context, message, messageMaxWidth, Alignment.RIGHT)
        // Centers the bubble on the badge vertically. A 100 px bubble beside a 160 px badge gets
        // (160 - 100) / 2 = 30 px, and a bubble taller than the badge gets 0.
        val topMargin =
            max(dimension.badgeSize().toInt() - leftMessage.intrinsicHeight, 0) / 2
        // One binder serves both sides, so both bubbles share the text, margin and click handling.
        val binder = BadgeMessageBinder(message, topMargin, this)
        this.leftMessage?.also {
            binder.bindMessage(
                it,
                leftMessage
            )
        }
        this.rightMessage?.also {
            binder.bindMessage(
                it,
                rightMessage
            )
        }
        return leftMessage
    }

    /**
     * @param immediately Whether to animate the change and log the toggle
     *
     * @param visit Whether to trigger the action listener once the message is hidden
     */
    fun toggle(immediately: Boolean, visit: Boolean) {
        // Without the message layout or both message views, the call does nothing, not even
        // raising the badge.
        if (layoutType != TYPE_WITH_MSG) {
            return
        }
        if (leftMessage == null || rightMessage == null) {
            return
        }

        // direction picks which bubble shows. It slides in from the badge's side by a third of the
        // width: with messageWidth 300, LEFT moves by -100 px and RIGHT by +100 px.
        when (direction) {
            Alignment.LEFT -> if (immediately) toggleMessagesAndNotify(
                leftMessage,
                rightMessage,
                leftCloseButton,
                rightCloseButton,
                -messageWidth.toFloat() / 3,
                visit
            ) else toggleMessages(
                leftMessage,
                rightMessage,
                leftCloseButton,
                rightCloseButton,
                -messageWidth.toFloat() / 3
            )

            Alignment.RIGHT -> if (immediately) toggleMessagesAndNotify(
                rightMessage,
                leftMessage,
                rightCloseButton,
                leftCloseButton,
                messageWidth.toFloat() / 3,
                visit
            ) else toggleMessages(
                rightMessage,
                leftMessage,
                rightCloseButton,
                leftCloseButton,
                messageWidth.toFloat() / 3
            )

            else -> Unit
        }
        // Keeps the badge above the bubbles after each toggle. Its close button is raised only
        // while visible.
        badgeView.bringToFront()
        if (closeButton != null && closeButton.visibility == View.VISIBLE) {
            closeButton.bringToFront()
        }
    }

    /**
     * Ignores the parent's constraints. It measures with both specs at 0, which MeasureSpec reads
     * as UNSPECIFIED, so the view takes the size of its content.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(0, 0)
    }

    /**
     * Stores the direction even for other layout types. It changes only visibility, never the
     * pose: the side named by direction follows expanded, and the other side is always hidden.
     */
    fun setBadgeDirection(direction: Alignment) {
        this.direction = direction
        if (layoutType != TYPE_WITH_MSG) {
            return
        }
        when (direction) {
            Alignment.LEFT -> {
                val visibility = if (expanded) View.VISIBLE else View.INVISIBLE
                leftMessage?.visibility = visibility
                leftCloseButton?.visibility = visibility
                rightMessage?.visibility = View.INVISIBLE
                rightCloseButton?.visibility = View.INVISIBLE
            }
            Alignment.RIGHT -> {
                leftMessage?.visibility = View.INVISIBLE
                leftCloseButton?.visibility = View.INVISIBLE
                if (expanded) {
                    rightMessage?.visibility = View.VISIBLE
                    rightCloseButton?.visibility = View.VISIBLE
                } else {
                    rightMessage?.visibility = View.INVISIBLE
                    rightCloseButton?.visibility = View.INVISIBLE
                }
            }
            else -> Unit
        }
    }
}
