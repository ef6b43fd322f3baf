/*
 * Draws a close button that can replace its image with a round bitmap drawable, sized by
 * CloseButtonSizer and with or without a shadow.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.syleza.qg.R

class CloseButton : AppCompatImageView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The chosen resource must load as a BitmapDrawable, or the cast throws. Its bitmap is wrapped
     * in CircleBitmapDrawable at the sizer's size, truncated to whole pixels.
     */
    fun setDrawable(hasShadow: Boolean) {
        val dimension = CloseButtonSizer(context)
        val drawableId =
            if (hasShadow) R.drawable.inapp_close_button else R.drawable.inapp_close_button_no_shadow
        val origButton = (ContextCompat.getDrawable(context, drawableId) as BitmapDrawable).bitmap
        val width = dimension.size().toInt()
        val drawable = CircleBitmapDrawable(context, origButton, width, hasShadow)
        setImageDrawable(drawable)
    }

}
