// Stand-in for Spotlight (not served by the registry here): a ring of colour around the target,
// from the offset radius out to the outer radius. The duration, interpolator and repeat mode are
// kept as given; this stand-in draws the ring still, without animating it.
package com.takusemba.spotlight.effet;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

public class RippleEffect {

    public static final long DEFAULT_DURATION = 1000L;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator(1f);

    private final float offset;
    private final float radius;
    private final int color;
    private final long duration;
    private final TimeInterpolator interpolator;
    private final int repeatMode;

    public RippleEffect(float offset, float radius, int color, long duration,
                        TimeInterpolator interpolator, int repeatMode) {
        this.offset = offset;
        this.radius = radius;
        this.color = color;
        this.duration = duration;
        this.interpolator = interpolator;
        this.repeatMode = repeatMode;
    }

    /** Draws the ring centred on the point. */
    public void draw(Canvas canvas, PointF point, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(radius - offset);
        canvas.drawCircle(point.x, point.y, (offset + radius) / 2, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
