package co.evsaren.hiking.hikingbiji.data.util.map.mapsforge;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.GraphicContext;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.map.model.DisplayModel;
import org.mapsforge.map.model.IMapViewPosition;
import org.mapsforge.map.model.MapViewDimension;
import org.mapsforge.map.scalebar.DefaultMapScaleBar;

/**
 * Scale bar that draws its bitmap at the origin of the given context and exposes that bitmap.
 */
public class MapScaleBarImpl extends DefaultMapScaleBar {

    /**
     * Kept so draw can check whether the map view has a dimension yet.
     */
    private final MapViewDimension mapViewDimension;

    public MapScaleBarImpl(IMapViewPosition mapViewPosition, MapViewDimension mapViewDimension, GraphicFactory graphicFactory, DisplayModel displayModel) {
        super(mapViewPosition, mapViewDimension, graphicFactory, displayModel);
        this.mapViewDimension = mapViewDimension;
    }

    @Override
    public void draw(GraphicContext graphicContext) {
        if (!isVisible()) {
            return;
        }

        // Nothing is drawn until the map view has a dimension.
        if (mapViewDimension.getDimension() == null) {
            return;
        }

        if (isRedrawNecessary()) {
            redraw(mapScaleCanvas);
            redrawNeeded = false;
        }

        // The final scale bar bitmap is just drawn on the canvas.
        graphicContext.drawBitmap(mapScaleBitmap, 0, 0);
    }

    /**
     * Returns the same bitmap that draw places at 0, 0; MapScaleBarView sizes itself from it.
     */
    public Bitmap getMapScaleBitmap(){
        return mapScaleBitmap;
    }
}
