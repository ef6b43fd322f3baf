// Stand-in for Spotlight (not served by the registry here): start() lays a full-screen view over
// the activity (added to its decor view) that dims everything except a hole around the current
// target's anchor, and shows that target's overlay on top. next() moves to the following target
// (closing after the last); finish() closes at once. Listener order: spotlight onStarted, target
// onStarted ... target onEnded, spotlight onEnded.
package com.takusemba.spotlight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Spotlight {

    private static final int BACKGROUND_COLOR = Color.argb(179, 0, 0, 0);

    private final Activity activity;
    private final Target[] targets;
    private final OnSpotlightListener listener;
    private ViewGroup container;
    private SpotlightView view;
    private int current = -1;

    private Spotlight(Builder builder) {
        this.activity = builder.activity;
        this.targets = builder.targets;
        this.listener = builder.listener;
    }

    /** Shows the spotlight with its first target. Does nothing while it is already showing. */
    public void start() {
        if (view != null) {
            return;
        }
        container = (ViewGroup) activity.getWindow().getDecorView();
        // The dim layer appears at once here; the library fades it in on start and out on finish,
        // over the builder's duration.
        view = new SpotlightView(activity);
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (listener != null) {
            listener.onStarted();
        }
        if (targets.length > 0) {
            show(0);
        }
    }

    /** Ends the current target and shows the next one, or closes after the last. */
    public void next() {
        if (view == null) {
            return;
        }
        int next = current + 1;
        endCurrent();
        if (next < targets.length) {
            show(next);
        } else {
            finish();
        }
    }

    /** Ends the current target and removes the spotlight. Does nothing when it is not showing. */
    public void finish() {
        if (view == null) {
            return;
        }
        endCurrent();
        container.removeView(view);
        view = null;
        container = null;
        if (listener != null) {
            listener.onEnded();
        }
    }

    private void show(int index) {
        current = index;
        Target target = targets[index];
        view.target = target;
        if (target.overlay != null) {
            if (target.overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) target.overlay.getParent()).removeView(target.overlay);
            }
            view.addView(target.overlay, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        view.invalidate();
        if (target.listener != null) {
            target.listener.onStarted();
        }
    }

    private void endCurrent() {
        if (current < 0) {
            return;
        }
        Target target = targets[current];
        current = -1;
        view.target = null;
        if (target.overlay != null) {
            view.removeView(target.overlay);
        }
        view.invalidate();
        if (target.listener != null) {
            target.listener.onEnded();
        }
    }

    public static class Builder {

        private final Activity activity;
        private Target[] targets = new Target[0];
        private OnSpotlightListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTargets(Target... targets) {
            this.targets = targets != null ? targets : new Target[0];
            return this;
        }

        public Builder setOnSpotlightListener(OnSpotlightListener listener) {
            this.listener = listener;
            return this;
        }

        public Spotlight build() {
            return new Spotlight(this);
        }
    }

    /** The dimmed layer with the hole; it takes all touches so nothing below reacts. */
    private static class SpotlightView extends FrameLayout {

        Target target;
        private final Paint effectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SpotlightView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        private PointF anchorCentre() {
            View anchor = target.anchor;
            if (anchor == null) {
                return new PointF(getWidth() / 2f, getHeight() / 2f);
            }
            int[] anchorAt = new int[2];
            int[] selfAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            getLocationInWindow(selfAt);
            return new PointF(anchorAt[0] - selfAt[0] + anchor.getWidth() / 2f,
                    anchorAt[1] - selfAt[1] + anchor.getHeight() / 2f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The hole and the effect are drawn at full size on every draw, while the library
            // animates the shape opening and runs the effect's animation.
            int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(BACKGROUND_COLOR);
            if (target != null) {
                PointF centre = anchorCentre();
                if (target.effect != null) {
                    target.effect.draw(canvas, centre, effectPaint);
                }
                if (target.shape != null) {
                    target.shape.draw(canvas, centre, holePaint);
                }
            }
            canvas.restoreToCount(saved);
        }
    }
}
