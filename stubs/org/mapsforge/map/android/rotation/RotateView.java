/*
 * Stand-in for mapsforge's RotateView (not in the mapsforge-map-android release served here): the mission record
 * layout wraps its offline map in it, and its binding holds it as a field. Nothing turns it, so it is a plain
 * container that lays out its child as a FrameLayout does.
 */
package org.mapsforge.map.android.rotation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RotateView extends FrameLayout {
    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
