/*
 * Shows a campaign's badge image and turns its touches into drag or tap events. A down event
 * records the raw screen position and starts a drag. Moves beyond the touch slop set isDragging
 * and are forwarded to the DragListener. An up event either ends the drag or, if nothing was
 * dragged, calls actionListener.onExpand.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.minevel.aiqua.sdk.ImageLoader
import com.minevel.aiqua.sdk.inapp.ActionListener
import com.minevel.aiqua.sdk.inapp.InAppException
import com.minevel.aiqua.sdk.inapp.model.Campaign
import kotlin.math.hypot

@SuppressLint("ClickableViewAccessibility")
internal abstract class DraggableView(
  context: Context,
  val campaign: Campaign,
  direction: Alignment,
  val actionListener: ActionListener,
  private val dragListener: DragListener
) : RelativeLayout(context) {

  interface DragListener {
    fun onDragStart(downX: Float, downY: Float)
    fun onDragMove(touchX: Float, touchY: Float, downX: Float, downY: Float)
    fun onDragEnd()
  }

  abstract val badgeView: AppCompatImageView
  val notificationId = campaign.notificationId
  val dimension = CloseButtonSizer(context)

  /**
   * This is mutable so the layout can flip it; DraggableLayoutBase reads it as its own direction.
   */
  var direction = direction
  private var downX = 0f
  private var downY = 0f
  var isDragging: Boolean = false

  /**
   * Throws InAppException for an empty or "null" URL and for a bitmap that fails to load; the
   * touch listener is attached only after the circular drawable, sized to badgeSize, has been set.
   */
  @Throws(InAppException::class)
  fun  setBadgeView(data: Campaign) {
    if (data.imageUrl.isEmpty() || data.imageUrl == "null") {
      throw InAppException("Invalid image URL")
    }
    val bitmap = ImageLoader.loadBitmap(context, data.imageUrl, "qginapp")
    if (bitmap == null) {
      throw InAppException("Invalid bitmap")
    }
    val size = dimension.badgeSize.toInt()
    val drawable = CircleBitmapDrawable(context, bitmap, size, true)
    badgeView.setImageDrawable(drawable)
    badgeView.setOnTouchListener { _, event -> handleTouch(event) }
  }

  private fun handleTouch(event: MotionEvent): Boolean {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // Raw screen coordinates stay steady while the view itself moves under the finger.
        downX = event.rawX
        downY = event.rawY
        dragListener.onDragStart(downX, downY)
      }
      MotionEvent.ACTION_MOVE -> {
        val config = ViewConfiguration.get(context)
        val deltaX = event.rawX - downX
        val deltaY = event.rawY - downY
        // Distance is measured from the down point, not from the last move: with a slop of 24, a
        // move of (10, 10) gives 14.1 and is ignored.
        val distance = hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat()
        if (distance > config.scaledTouchSlop) {
          isDragging = true
          dragListener.onDragMove(event.rawX, event.rawY, downX, downY)
        }
      }
      MotionEvent.ACTION_UP -> {
        // A release without dragging counts as a tap
        if (!isDragging) {
          actionListener.onExpand()
          return false
        }
        isDragging = false
        dragListener.onDragEnd()
      }
      else -> return false
    }
    // Returning true consumes the event; a tap's up event and any other action return false.
    return true
  }
}
