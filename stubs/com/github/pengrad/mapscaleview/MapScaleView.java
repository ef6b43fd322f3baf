// Stand-in for mapscaleview (not served by the registry here): a map scale bar. update() takes the
// map's zoom and the latitude of its centre; the bar is drawn with a round length (1, 2 or 5 times
// a power of ten metres) that fits the view's width, labelled in m or km.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapScaleView extends View {

    /** Metres per dp at zoom 0 on the equator, for 256 dp map tiles. */
    private static final double EQUATOR_METRES_PER_DP = 156543.03392;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean hasScale;
    private float zoom;
    private double latitude;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(Color.DKGRAY);
        barPaint.setStrokeWidth(dp(2));
        barPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(12));
    }

    public void update(float zoom, double latitude) {
        this.zoom = zoom;
        this.latitude = latitude;
        this.hasScale = true;
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) dp(100) + getPaddingLeft() + getPaddingRight();
        int height = (int) (textPaint.getFontSpacing() + dp(8)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - barPaint.getStrokeWidth();
        if (!hasScale || maxWidth <= 0) {
            return;
        }
        double metresPerPixel = EQUATOR_METRES_PER_DP * Math.cos(Math.toRadians(latitude))
                / Math.pow(2, zoom) / getResources().getDisplayMetrics().density;
        if (metresPerPixel <= 0) {
            return;
        }
        double maxMetres = metresPerPixel * maxWidth;
        double step = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        double metres = step;
        if (step * 5 <= maxMetres) {
            metres = step * 5;
        } else if (step * 2 <= maxMetres) {
            metres = step * 2;
        }
        float length = (float) (metres / metresPerPixel);

        String label;
        if (metres >= 1000) {
            double km = metres / 1000;
            label = (km == Math.rint(km) ? String.valueOf((long) km) : String.valueOf(km)) + " km";
        } else if (metres >= 1) {
            label = (long) metres + " m";
        } else {
            label = metres + " m";
        }

        float left = getPaddingLeft() + barPaint.getStrokeWidth() / 2;
        float barY = getHeight() - getPaddingBottom() - barPaint.getStrokeWidth();
        float tick = dp(6);
        canvas.drawLine(left, barY, left + length, barY, barPaint);
        canvas.drawLine(left, barY, left, barY - tick, barPaint);
        canvas.drawLine(left + length, barY, left + length, barY - tick, barPaint);
        canvas.drawText(label, left + dp(2), barY - tick, textPaint);
    }
}
