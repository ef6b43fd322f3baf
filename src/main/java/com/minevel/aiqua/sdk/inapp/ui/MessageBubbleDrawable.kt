/*
 * Builds a speech-bubble drawable sized to its text. The constructor measures the text and lays it
 * out with StaticLayout, then derives the width and height from that layout and builds the pointer
 * triangle. Dimensions and colours are read from resources once, and shadow settings come from
 * CloseButtonSizer. draw paints a shadowed rounded rectangle, then the triangle, then a plain
 * rectangle over both, and finally the text offset by the padding.
 */
package com.minevel.aiqua.sdk.inapp.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.syleza.qg.R
import kotlin.math.ceil
import kotlin.math.min

// Drawable for a message bubble with a triangular pointer on its left or right side.
class MessageBubbleDrawable(
    context: Context,
    private val text: String,
    maxWidth: Float,
    private val direction: Alignment
) : Drawable() {

    private val textPaint = TextPaint()
    private val strokePaint = Paint()
    private val path = Path()
    private val shadowPaint = Paint()
    private val backgroundPaint = Paint()
    private val bounds = RectF()
    private val shadowConfig = CloseButtonSizer(context)

    private val padding = context.resources.getDimension(R.dimen.message_padding)
    private val cornerRadius = context.resources.getDimension(R.dimen.message_corner_radius)
    private val triangleSize = context.resources.getDimension(R.dimen.message_box_triangle_size)
    private val triangleMargin =
        context.resources.getDimension(R.dimen.message_box_triangle_margin)
    private val textSize = context.resources.getDimension(R.dimen.message_text_size)
    private val textColor = ContextCompat.getColor(context, R.color.message_text)
    private val backgroundColor = ContextCompat.getColor(context, R.color.message_background)
    private val shadowColor = ContextCompat.getColor(context, R.color.inapp_shadow)

    private val width: Int
    private val textLayout: StaticLayout
    private val height: Int

    /**
     * Order matters here: the text paint needs its size before measuring, the layout needs the
     * width, the height needs the layout, and the triangle needs both width and height.
     */
    init {
        configureTextPaint()
        width = measureWidth(maxWidth)
        // Each dimension is truncated to an integer before subtracting, so the text column is the
        // bubble width minus the triangle margin and both paddings.
        val textMaxWidth = width - triangleMargin.toInt() - padding.toInt() * 2
        textLayout = StaticLayout(
            text, textPaint, textMaxWidth,
            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false
        )
        // The height is the wrapped text height plus top and bottom padding.
        height = textLayout.height + padding.toInt() * 2
        configureBackgroundPaint()
        configureShadowPaint()
        configureStrokePaint()
        buildTrianglePath()
    }

    /**
     * Returns the single-line text width plus both paddings and the triangle margin, rounded up
     * and capped at maxWidth. With text 100, padding 8 and margin 10 this gives 126; with maxWidth
     * 120 it becomes 120, and the layout wraps the text.
     */
    private fun measureWidth(maxWidth: Float): Int {
        val textWidth = textPaint.measureText(text) + padding * 2 + triangleMargin
        return if (textWidth <= maxWidth) {
            ceil(textWidth).toInt()
        } else {
            maxWidth.toInt()
        }
    }

    /**
     * Places the tip at x 0 and the base at x triangleSize, centred on y; the right-side triangle
     * mirrors each x as width minus x. For height 40, button size 48 and triangleSize 12, y is 20
     * and the left points are (0,20), (12,14) and (12,26).
     */
    private fun trianglePoints(): Array<Pair<Float, Float>> {
        val y = min(
            height.toFloat() / 2,
            shadowConfig.buttonSize() / 2
        ) // height of the triangle's tip, at most half of the button size
        val leftTriangle = arrayOf(
            Pair(0f, y),
            Pair(triangleSize, y - triangleSize / 2),
            Pair(triangleSize, y + triangleSize / 2)
        )

        if (direction == Alignment.LEFT) {
            return leftTriangle
        } else {
            return Array(3) {
                Pair(width - leftTriangle[it].first, leftTriangle[it].second)
            }
        }
    }

    private fun configureBackgroundPaint() = backgroundPaint.apply {
        isAntiAlias = true
        isDither = true
        color = backgroundColor
    }

    private fun configureShadowPaint() = shadowPaint.apply {
        isAntiAlias = true
        isDither = true
        color = backgroundColor
        setShadowLayer(
            shadowConfig.shadowRadius(),
            shadowConfig.shadowDx(),
            shadowConfig.shadowDy(),
            shadowColor
        )
    }

    private fun configureTextPaint() = textPaint.apply {
        isAntiAlias = true
        color = textColor
        textAlign = Paint.Align.LEFT
        textSize = this@MessageBubbleDrawable.textSize
    }

    private fun configureStrokePaint() = strokePaint.apply {
        strokeWidth = 4f
        color = backgroundColor
        style = Paint.Style.FILL_AND_STROKE
        isAntiAlias = true
        setShadowLayer(
            shadowConfig.shadowRadius(),
            shadowConfig.shadowDx(),
            shadowConfig.shadowDy(),
            shadowColor
        )
    }

    /**
     * Starts at the last point and draws lines through all three, so the outline returns to its
     * start. Coordinates are relative to the drawable's origin and ignore any offset in its
     * bounds.
     */
    private fun buildTrianglePath() {
        val points = trianglePoints()
        path.apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(points[2].first, points[2].second)
            for (point in points) {
                lineTo(point.first, point.second)
            }
            close()
        }
    }

    override fun draw(canvas: Canvas) {

        // Leaves triangleMargin free on the pointer side, so the triangle sits in that strip.
        val backgroundBounds = when (direction) {
            Alignment.LEFT -> RectF(
                bounds.left + triangleMargin,
                bounds.top,
                bounds.right,
                bounds.bottom
            )
            Alignment.RIGHT -> RectF(
                bounds.left,
                bounds.top,
                bounds.right - triangleMargin,
                bounds.bottom
            )
        }

        canvas.drawRoundRect(
            backgroundBounds, cornerRadius, cornerRadius, shadowPaint
        )

        // The triangle is filled and stroked with a shadow before the background rectangle, which
        // then covers the part of that shadow overlapping the body.
        canvas.drawPath(path, strokePaint)

        canvas.drawRoundRect(
            backgroundBounds, cornerRadius, cornerRadius, backgroundPaint
        )

        canvas.save()
        // The text starts after the padding, plus the triangle margin when the pointer is on the
        // left.
        val startX = when (direction) {
            Alignment.LEFT -> triangleMargin + padding
            Alignment.RIGHT -> padding
        }
        canvas.translate(startX, padding)
        textLayout.draw(canvas)
        canvas.restore()
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun onBoundsChange(bounds: Rect?) {
        super.onBoundsChange(bounds)
        this.bounds.set(bounds as Rect)
    }

    /**
     * Alpha, colour filter, dither and filtering changes reach only the shadow paint; the stroke,
     * background and text paints keep their settings.
     */
    override fun setAlpha(alpha: Int) {
        if (shadowPaint.alpha != alpha) {
            shadowPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        shadowPaint.colorFilter = colorFilter
    }

    override fun setDither(dither: Boolean) {
        shadowPaint.isDither = dither
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        shadowPaint.isFilterBitmap = filter
        invalidateSelf()
    }

}
