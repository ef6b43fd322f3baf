/*
 * Pairs a presenter and a view for the share-photo screen, where the presenter must render any
 * Android view into a Bitmap. The nested View interface shadows Android's View, so the parameter
 * uses the full name.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto;

import android.graphics.Bitmap;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;

public interface SharePhotoContract {
    interface Presenter extends BaseContract.Presenter<View> {
        Bitmap getBitmapFromView(android.view.View view);
    }

    interface View extends BaseContract.View {
    }
}
