/*
 * Lets a floating badge be dragged inside this layout and snap to one side when released.
 * DraggableView feeds touch events through the DragListener methods. onDragStart records the
 * finger-to-view offset. onDragMove keeps the badge within the margins, shows the delete button
 * and calls switchDirection when the badge crosses the middle. onDragEnd fires
 * actionListener.onClick if the badge is dropped near the delete button, and otherwise animates it
 * to leftEdgeX or rightEdgeX. The layout's measured size bounds every move.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import com.minevel.aiqua.sdk.SdkCoordinator
import com.minevel.aiqua.sdk.inapp.ActionListener
import com.minevel.common.MinevelLogger
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.pow
import kotlin.math.sqrt

internal abstract class DraggableLayoutBase(
  context: Context,
  val actionListener: ActionListener
) : RelativeLayout(context), DraggableView.DragListener {

  /**
   * These start at the display size and are replaced by the measured size in onMeasure.
   */
  var viewWidth = resources.displayMetrics.widthPixels
  var viewHeight = resources.displayMetrics.heightPixels

  abstract val draggableView: DraggableView
  abstract val leftEdgeX: Float
  abstract val rightEdgeX: Float

  val deleteButton = DeleteButton(context)

  val dimension = CloseButtonSizer(context)

  val direction: Alignment
    get() = draggableView.direction

  abstract fun switchDirection()

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    viewHeight = MeasureSpec.getSize(heightMeasureSpec)
    viewWidth = MeasureSpec.getSize(widthMeasureSpec)
  }

  private var dragOffsetX = 0f
  private var dragOffsetY = 0f

  override fun onDragStart(downX: Float, downY: Float) {
    // Keeps the grab point under the finger: a view x of 100 and a down x of 130 give an offset of
    // -30, so a touch at 200 places the view at 170.
    dragOffsetX = draggableView.x - downX
    dragOffsetY = draggableView.y - downY
  }

  override fun onDragMove(touchX: Float, touchY: Float, downX: Float, downY: Float) {
    // The bounds keep the badge itself, at draggableView.x plus badgeView.x, a margin away from
    // each edge; with width 1080, badgeSize 150, margin 30 and badgeView.x 0, x stays within
    // 30..900.
    val minX = dimension.margin - draggableView.badgeView.x
    val maxX = viewWidth - dimension.badgeSize - draggableView.badgeView.x - dimension.margin
    val minY = dimension.margin.toFloat()
    val maxY = (viewHeight - dimension.badgeSize - dimension.margin).toFloat()

    var newX: Float
    if (maxX > minX) {
      newX = (touchX + dragOffsetX).coerceIn(minX, maxX)
    } else {
      // Empty range: coerceIn would throw, so report it and move freely
      reportDragEvent("DraggableLayout")
      newX = touchX + dragOffsetX
    }
    draggableView.x = newX

    var newY: Float
    if (maxY > minY) {
      newY = (touchY + dragOffsetY).coerceIn(minY, maxY)
    } else {
      // Empty range: coerceIn would throw, so report it and move freely
      reportDragEvent("DraggableLayout")
      newY = touchY + dragOffsetY
    }
    draggableView.y = newY
    deleteButton.visibility = View.VISIBLE

    val centerX = draggableView.x + draggableView.badgeView.x +
      dimension.badgeSize / 2
    // A badge centre at or left of half the width picks LEFT, so a centre of 540 in a width of
    // 1080 is LEFT.
    val newDirection = if ((centerX / viewWidth) <= 0.5f) {
      Alignment.LEFT
    } else {
      Alignment.RIGHT
    }
    if (direction != newDirection) {
      switchDirection()
    }
  }

  /**
   * Sends the given layout name and the screen density to the SDK's exception log; a JSONException
   * while building the payload is only logged.
   */
  fun reportDragEvent(filename: String) {
    try {
      val payload = JSONObject().apply {
        put("cause", "coerceIn")
        put("filename", filename)
        put("density", android.content.res.Resources.getSystem().displayMetrics.density)
      }
      SdkCoordinator.getInstance(context).logException(payload)
    } catch (e: JSONException) {
      MinevelLogger.Loggers.e(e)
    }
  }

  override fun onDragEnd() {
    val badgeX = draggableView.x + draggableView.badgeView.x
    val badgeY = draggableView.y + draggableView.badgeView.y
    // The distance is between the top-left corners of the badge and the delete button, truncated
    // to whole pixels before it is compared with deleteRadius.
    val dx = (badgeX - deleteButton.x).toDouble()
    val dy = (badgeY - deleteButton.y).toDouble()
    val dist = sqrt(dx.pow(2.0) + dy.pow(2.0))
    // Dropped onto the delete button
    if (dist.toInt() < dimension.deleteRadius) {
      actionListener.onClick()
    } else {
      val x = when (direction) {
        Alignment.LEFT -> leftEdgeX
        Alignment.RIGHT -> rightEdgeX
      }
      // Snaps horizontally over 200 ms; the delete button is hidden whichever branch runs.
      draggableView.animate()
        .translationX(x)
        .setDuration(200)
        .setInterpolator(AccelerateDecelerateInterpolator())
        .start()
    }
    deleteButton.visibility = View.GONE
  }
}
