// Stand-in for Spotlight (not served by the registry here): a round hole of the given radius cut
// into the spotlight's dimmed background around the target. The duration and interpolator are
// kept as given; this stand-in draws the hole at once, without animating it.
package com.takusemba.spotlight.shape;

import android.animation.TimeInterpolator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;

public class Circle {

    public static final long DEFAULT_DURATION = 500L;
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new DecelerateInterpolator(2f);

    private final float radius;
    private final long duration;
    private final TimeInterpolator interpolator;

    public Circle(float radius, long duration, TimeInterpolator interpolator) {
        this.radius = radius;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    /** Draws the circle centred on the point with the given paint (the caller's paint clears). */
    public void draw(Canvas canvas, PointF point, Paint paint) {
        canvas.drawCircle(point.x, point.y, radius, paint);
    }
}
