/*
 * Wraps a bitmap as a circular drawable. The constructor crops and scales the bitmap once and
 * wraps it in a shader, and when hasShadow is set it also prepares a shadow paint from
 * CloseButtonSizer settings. draw then fills an oval over the cached bounds, first with the shadow
 * paint if enabled and then with the bitmap paint.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.syleza.qg.R

// Drawable to display cropped bitmap in circular shape.
// The bitmap is center-cropped to a square and scaled to the given diameter.
class CircleBitmapDrawable(
    context: Context,
    bitmap: Bitmap,
    private val diameter: Int,
    private val hasShadow: Boolean
) : Drawable() {

    /**
     * Holds the shader over the cropped bitmap; alpha, colour filter, dither and filtering changes
     * go to this paint only.
     */
    private val bitmapPaint = Paint()
    private val shadowPaint = Paint()
    /**
     * Float copy of the bounds set in onBoundsChange; it stays empty, so draw fills nothing, until
     * bounds are assigned.
     */
    private val bounds = RectF()
    private val shadowConfig = CloseButtonSizer(context)
    private val shadowColor = ContextCompat.getColor(context, R.color.inapp_shadow)

    init {
        val bitmapShader = BitmapShader(
            cropToSquare(bitmap), Shader.TileMode.CLAMP,
            Shader.TileMode.CLAMP
        )
        configureBitmapPaint(bitmapShader)
        if (hasShadow) {
            configureShadowPaint()
        }
    }

    /**
     * Takes the centred square whose side is the shorter dimension, then scales it with filtering
     * to diameter by diameter. For a 300x200 bitmap the side is 200 and the crop starts at x 50, y
     * 0.
     */
    private fun cropToSquare(bitmap: Bitmap): Bitmap {
        val side = bitmap.width.coerceAtMost(bitmap.height)
        val squareBitmap = Bitmap.createBitmap(
            bitmap,
            (bitmap.width - side) / 2,
            (bitmap.height - side) / 2,
            side, side
        )
        return Bitmap.createScaledBitmap(squareBitmap, diameter, diameter, true)
    }

    /**
     * The fill colour is transparent; this paint only lays the shadow under the bitmap oval in
     * draw.
     */
    private fun configureShadowPaint() = shadowPaint.apply {
        color = Color.TRANSPARENT
        setShadowLayer(
            shadowConfig.shadowRadius(),
            shadowConfig.shadowDx(),
            shadowConfig.shadowDy(),
            shadowColor
        )
    }

    private fun configureBitmapPaint(bitmapShader: BitmapShader) = bitmapPaint.apply {
        isAntiAlias = true
        isDither = true
        shader = bitmapShader
    }

    /**
     * The shadow oval goes first so the bitmap oval paints over it. The shader maps the
     * diameter-sized bitmap from the canvas origin, and CLAMP stretches its edge pixels beyond
     * that.
     */
    override fun draw(canvas: Canvas) {
        if (hasShadow) {
            canvas.drawOval(bounds, shadowPaint)
        }
        canvas.drawOval(bounds, bitmapPaint)
    }

    override fun getIntrinsicWidth(): Int = diameter

    override fun getIntrinsicHeight(): Int = diameter

    /**
     * Reported as translucent because everything outside the oval stays transparent.
     */
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds as Rect)
    }

    override fun setAlpha(alpha: Int) {
        if (bitmapPaint.alpha != alpha) {
            bitmapPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapPaint.colorFilter = colorFilter
    }

    override fun setDither(dither: Boolean) {
        bitmapPaint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        bitmapPaint.isFilterBitmap = filter
        invalidateSelf()
    }

}
