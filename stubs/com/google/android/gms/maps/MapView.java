// Stand-in for play-services-maps (the Play services app is not present under Robolectric): the
// view that holds a GoogleMap. getMapAsync hands the map over on the main looper. Touch goes to
// the map: a drag moves the camera (when gestures are on), a tap goes to info windows, markers
// or the map. The view draws nothing of the map.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    /**
     * The real map's surface fills the room its parent offers, also where the view is only wrapped (a map fragment's
     * view added to a ConstraintLayout frame gets wrap_content): so does this one, which has nothing inside.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    /**
     * The map is handed over even when no lifecycle calls have been forwarded, while the library's
     * MapView needs onCreate forwarded before its map becomes ready.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only one-finger drags and taps are handled here, while the library's map also zooms on
        // pinch and double tap and rotates or tilts with two fingers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().isAllGesturesEnabled()) {
                    return true;
                }
                boolean first = false;
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    first = true;
                }
                if (dragging) {
                    map.dragBy(event.getX() - lastX, event.getY() - lastY, first);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.dragEnded();
                } else {
                    float dp = getResources().getDisplayMetrics().density;
                    map.tap(event.getX(), event.getY(), 48 * dp, 48 * dp, 200 * dp, 64 * dp);
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.dragEnded();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
