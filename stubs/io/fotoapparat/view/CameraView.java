// Stand-in for Fotoapparat (not served here): the view the camera preview goes into. There is no
// camera stream here; Fotoapparat only paints it grey while the camera runs.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds no child views, unlike Fotoapparat's CameraView, which adds a TextureView for the preview.
 */
public class CameraView extends FrameLayout {

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
