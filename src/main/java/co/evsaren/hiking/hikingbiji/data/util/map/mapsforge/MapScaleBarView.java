/*
 * Android view that shows a MapScaleBarImpl's bitmap. Change notifications call postInvalidate,
 * which also works off the UI thread. onDraw wraps the Android canvas for mapsforge and hands
 * painting to the scale bar, and onMeasure sizes the view to the bitmap, so setMapScaleBar must be
 * called before the view is measured or drawn.
 */
package co.evsaren.hiking.hikingbiji.data.util.map.mapsforge;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.model.common.Observer;

/**
 * View that shows the bitmap of a {@link MapScaleBarImpl}.
 */
public class MapScaleBarView extends View implements Observer {

    private MapScaleBarImpl mapScaleBar;

    public MapScaleBarView(Context context) {
        this(context, null);
    }

    public MapScaleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onChange() {
        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        org.mapsforge.core.graphics.Canvas mapsforgeCanvas = AndroidGraphicFactory.createGraphicContext(canvas);
        mapScaleBar.draw(mapsforgeCanvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is exactly the size of the scale bar bitmap, whatever measure specs the parent
        // passes in.
        setMeasuredDimension(mapScaleBar.getMapScaleBitmap().getWidth(), mapScaleBar.getMapScaleBitmap().getHeight());
    }

    public void setMapScaleBar(MapScaleBarImpl mapScaleBar) {
        this.mapScaleBar = mapScaleBar;
    }
}
