package co.evsaren.hiking.hikingbiji.data.util;

import android.content.Context;
import android.widget.FrameLayout;

import co.evsaren.hiking.hikingbiji.data.webService.getuseranalytics.GetUserAnalytics;

/**
 * A page of a guide/dashboard pager: a view group that can be resized and refreshed with new figures.
 */
public abstract class PageView extends FrameLayout {

    public PageView(Context context) {
        super(context);
    }

    public abstract void resetViewSize(int screenWidth, int screenHeight);

    public abstract void refreshView(GetUserAnalytics getUserAnalytics);

    public abstract void refreshView();
}
