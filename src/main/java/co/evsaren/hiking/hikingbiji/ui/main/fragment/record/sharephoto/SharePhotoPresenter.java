/*
 * Renders a view that is already laid out into a bitmap for the share photo screen; the presenter
 * itself holds no state.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;

public class SharePhotoPresenter extends BasePresenter<SharePhotoContract.View> implements SharePhotoContract.Presenter {

    /**
     * Draws the view, as laid out on screen, onto a white bitmap of its size.
     */
    @Override
    public Bitmap getBitmapFromView(View view) {
        // createBitmap throws for a zero width or height, so a view not yet laid out yields a 1×1
        // bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
