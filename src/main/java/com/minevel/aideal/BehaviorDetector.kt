/*
 * Records the raw down position and compares the movement with the system touch slop on the up
 * event. If the movement is under the slop on both axes, it logs a tap at the up point. Otherwise
 * it logs a scroll with the deltas and the current scroll offset. Move, cancel and other actions
 * are ignored.
 */
package com.minevel.aideal

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import org.json.JSONObject
import kotlin.math.abs

/** Turns the window's touches into taps and scrolls (with the scrollable view's offset) for the behaviour log. */
internal class BehaviorDetector(context: Context, private val behaviorLogger: BehaviorLogger) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var scrollableView: View? = null
    private var downX = 0f
    private var downY = 0f

    fun setScrollableView(view: View?) {
        scrollableView = view
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                // Example: with a slop of 24 px, dx 10 and dy 30 give a scroll because dy is not
                // under 24, while dx 10 and dy 5 give a tap.
                if (abs(dx) < touchSlop && abs(dy) < touchSlop) {
                    behaviorLogger.log("tap", JSONObject().put("x", event.rawX.toDouble()).put("y", event.rawY.toDouble()))
                } else {
                    behaviorLogger.log("scroll", JSONObject().put("dx", dx.toDouble()).put("dy", dy.toDouble())
                        .put("offset", scrollableView?.scrollY ?: 0))
                }
            }
        }
    }
}
