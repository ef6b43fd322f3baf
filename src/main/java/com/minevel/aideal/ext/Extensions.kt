/*
 * Small helpers: escaping text for a JavaScript string literal, Base64 of a string's bytes, dp to
 * pixels with the system density, and finding the window behind a context.
 */
package com.minevel.aideal.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.util.Base64
import android.view.Window

/** Escapes the text for a single-quoted JavaScript string literal. */
fun String.escapeForJavascript(): String {
    val out = StringBuilder()
    for (c in this) {
        when (c) {
            '\\' -> out.append("\\\\")
            '\'' -> out.append("\\'")
            '"' -> out.append("\\\"")
            '\n' -> out.append("\\n")
            '\r' -> out.append("\\r")
            '\u2028' -> out.append("\\u2028")
            '\u2029' -> out.append("\\u2029")
            else -> out.append(c)
        }
    }
    return out.toString()
}

fun encodeToBase64(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)

/**
 * Multiplies by the system display density and truncates, so 3 dp at density 2.75 gives 8 px, not
 * 8.25.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** The window of the activity this context is (or wraps). */
fun Context.getWindow(): Window {
    var context: Context = this
    while (context !is Activity) {
        // Unwraps ContextWrapper layers until an Activity is reached; a context that is neither
        // throws.
        context = (context as? ContextWrapper)?.baseContext ?: throw IllegalStateException("Not an activity context: $this")
    }
    return context.window
}
