// Stand-in for Spotlight (not served by the registry here): one stop of a spotlight: the view to
// light up (anchor), the hole's shape, an optional effect around it, the overlay view shown on
// top, and a listener.
package com.takusemba.spotlight;

import android.view.View;

import com.takusemba.spotlight.effet.RippleEffect;
import com.takusemba.spotlight.shape.Circle;

public class Target {

    final View anchor;
    final Circle shape;
    final RippleEffect effect;
    final View overlay;
    final OnTargetListener listener;

    private Target(Builder builder) {
        this.anchor = builder.anchor;
        this.shape = builder.shape;
        this.effect = builder.effect;
        this.overlay = builder.overlay;
        this.listener = builder.listener;
    }

    public static class Builder {

        /**
         * A null default centres the hole in the view, unlike the library, whose default anchor is
         * the point (0, 0).
         */
        private View anchor;
        private Circle shape = new Circle(100f, Circle.DEFAULT_DURATION, Circle.DEFAULT_INTERPOLATOR);
        private RippleEffect effect;
        private View overlay;
        private OnTargetListener listener;

        /** The view the hole is centred on; without one the hole sits in the middle. */
        public Builder setAnchor(View anchor) {
            // The hole follows the view's position at each draw here; the library reads the view's
            // window location once, when setAnchor is called.
            this.anchor = anchor;
            return this;
        }

        public Builder setShape(Circle shape) {
            this.shape = shape;
            return this;
        }

        public Builder setEffect(RippleEffect effect) {
            this.effect = effect;
            return this;
        }

        public Builder setOverlay(View overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder setOnTargetListener(OnTargetListener listener) {
            this.listener = listener;
            return this;
        }

        public Target build() {
            return new Target(this);
        }
    }
}
