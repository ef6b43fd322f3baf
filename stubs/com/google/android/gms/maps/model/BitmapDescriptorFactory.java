// Stand-in for play-services-maps (the Play services app is not present under Robolectric):
// makes marker images from a bitmap or from the default pin with a hue in degrees.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {

    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_YELLOW = 60.0f;
    public static final float HUE_BLUE = 240.0f;

    private BitmapDescriptorFactory() {
    }

    /**
     * These work at once here, while the library throws until the maps SDK is initialized.
     */
    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(0f);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(null, hue);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0f);
    }
}
