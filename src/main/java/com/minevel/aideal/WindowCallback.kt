/*
 * Wraps the window callback taken from the context's window at construction and forwards every
 * Window.Callback method to it unchanged. The only addition is in dispatchTouchEvent, which first
 * gives each touch to a BehaviorDetector built from the given logger and scroll view. The wrapper
 * does not install itself. Whoever replaces the window's callback must construct it before the
 * swap, because originalCallback is read in the constructor; constructing it afterwards would make
 * it forward to itself.
 */
package com.minevel.aideal

import android.content.Context
import android.os.Build
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.annotation.RequiresApi
import com.minevel.aideal.ext.getWindow

/**
 * Intercept the window events
 *
 * Every event is forwarded to the original window callback; touch events are
 * also passed to [BehaviorDetector].
 *
 */
internal class WindowCallback(context: Context, behaviorLogger: BehaviorLogger, scrollView: View?) : Window.Callback {

    /**
     * Read once, so later changes to the window's callback are not seen by this wrapper.
     */
    private val originalCallback = context.getWindow().callback
    /**
     * apply sets the scrollable view, which may be null, before any touch can reach the detector.
     */
    private val behaviorDetector: BehaviorDetector = BehaviorDetector(
            context,
            behaviorLogger
    ).apply { setScrollableView(scrollView) }

    // Window.Callback implementation, delegating to the original callback

    override fun onActionModeStarted(mode: ActionMode?) = originalCallback.onActionModeStarted(mode)

    override fun onCreatePanelView(featureId: Int) = originalCallback.onCreatePanelView(featureId)

    override fun onAttachedToWindow() = originalCallback.onAttachedToWindow()

    override fun onMenuOpened(featureId: Int, menu: Menu) = originalCallback.onMenuOpened(featureId, menu)

    /**
     * The detector sees the event first, and its result is ignored, so it cannot consume a touch.
     * The returned value is always the original callback's.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        behaviorDetector.onTouchEvent(event)
        return originalCallback.dispatchTouchEvent(event)
    }

    override fun onSearchRequested() = originalCallback.onSearchRequested()

    override fun onWindowFocusChanged(hasFocus: Boolean) = originalCallback.onWindowFocusChanged(hasFocus)

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?)
            = originalCallback.onWindowAttributesChanged(attrs)

    override fun onCreatePanelMenu(featureId: Int, menu: Menu) = originalCallback.onCreatePanelMenu(featureId, menu)

    override fun onActionModeFinished(mode: ActionMode?) = originalCallback.onActionModeFinished(mode)

    override fun onContentChanged() = originalCallback.onContentChanged()

    override fun dispatchGenericMotionEvent(event: MotionEvent?) = originalCallback.dispatchGenericMotionEvent(event)

    override fun dispatchTrackballEvent(event: MotionEvent?) = originalCallback.dispatchTrackballEvent(event)

    override fun onPanelClosed(featureId: Int, menu: Menu) = originalCallback.onPanelClosed(featureId, menu)

    override fun onMenuItemSelected(featureId: Int, item: MenuItem) = originalCallback.onMenuItemSelected(featureId, item)

    override fun dispatchKeyEvent(event: KeyEvent?) = originalCallback.dispatchKeyEvent(event)

    override fun onDetachedFromWindow() = originalCallback.onDetachedFromWindow()

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu)
            = originalCallback.onPreparePanel(featureId, view, menu)

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?)
            = originalCallback.dispatchPopulateAccessibilityEvent(event)

    /**
     * These API 23 overloads delegate directly and are only called on devices that provide them.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onSearchRequested(searchEvent: SearchEvent?) = originalCallback.onSearchRequested(searchEvent)

    override fun dispatchKeyShortcutEvent(event: KeyEvent?) = originalCallback.dispatchKeyShortcutEvent(event)

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?)
            = originalCallback.onWindowStartingActionMode(callback)

    @RequiresApi(api = Build.VERSION_CODES.M)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int)
            = originalCallback.onWindowStartingActionMode(callback, type)
}
