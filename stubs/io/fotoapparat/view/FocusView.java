// Stand-in for Fotoapparat (not served here): the view over the preview that shows where the
// camera focuses; a plain container here.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Does not react to taps, unlike Fotoapparat's FocusView, which focuses on the tapped point.
 */
public class FocusView extends FrameLayout {

    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
