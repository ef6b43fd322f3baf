// Stand-in for android-maps-utils (its real classes are built against play-services-maps, which
// is replaced here because the Play services app is not present under Robolectric): holds the
// view that marker icons are made from.
package com.google.maps.android.ui;

import android.content.Context;
import android.view.View;

public class IconGenerator {

    private final Context context;
    private View contentView;

    public IconGenerator(Context context) {
        this.context = context;
    }

    public void setContentView(View contentView) {
        // The view is only stored; the library puts it inside its icon frame.
        this.contentView = contentView;
    }
}
