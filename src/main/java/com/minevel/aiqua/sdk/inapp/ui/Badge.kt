/*
 * Lays out the badge. The BadgeView goes at the top-left inside a margin and moves to the right
 * edge when its alignment is RIGHT, and the delete target starts hidden at the bottom centre. The
 * overrides give the base class the dragged view and its left and right x positions, and
 * switchDirection tells the BadgeView to take the opposite side.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.inapp.ActionListener
import com.minevel.aiqua.sdk.inapp.model.Campaign
import com.minevel.aiqua.sdk.inapp.toAlignment

/**
 * The campaign's badge: a BadgeView placed at the top corner its placement names, draggable
 * between the two sides, with the delete target at the bottom centre.
 */
@SuppressLint("ViewConstructor")
internal class Badge(
  context: Context,
  campaign: Campaign,
  actionListener: ActionListener,
  expanded: Boolean
) : DraggableLayoutBase(context, actionListener) {

  private val badgeView = BadgeView(context, campaign, expanded, campaign.placement.toAlignment(), actionListener, this)

  override val draggableView: DraggableView
    get() = badgeView

  override val leftEdgeX: Float
    get() = 0f

  /**
   * Subtracts the badge width and both margins from the view width: at 1080 px, with a 168 px
   * badge and 48 px margins, 1080 − 168 − 96 = 816.
   */
  override val rightEdgeX: Float
    get() = viewWidth - dimension.badgeSize - 2 * dimension.margin

  init {
    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    params.leftMargin = dimension.margin
    params.topMargin = dimension.margin
    addView(badgeView, params)
    // Posted so that rightEdgeX is read later, not during construction, when the layout has no
    // width yet.
    if (badgeView.direction == Alignment.RIGHT) post { badgeView.translationX = rightEdgeX }
    val deleteSize = dimension.size().toInt() * 2
    val deleteParams = LayoutParams(deleteSize, deleteSize)
    deleteParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    deleteParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
    deleteParams.bottomMargin = dimension.margin * 2
    addView(deleteButton, deleteParams)
    deleteButton.visibility = View.GONE
    gravity = Gravity.TOP
  }

  override fun switchDirection() {
    badgeView.setBadgeDirection(if (direction == Alignment.LEFT) Alignment.RIGHT else Alignment.LEFT)
  }

  fun getTopMargin(): Int = dimension.margin
}
