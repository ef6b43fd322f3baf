/*
 * Binds SharePhotoActivity's views. The constructor looks up each required view by id, casts it
 * and assigns it into the activity's fields. It also attaches debounced click listeners to the
 * confirm-share and back views, both forwarding to onViewClicked, and keeps those two views so
 * unbind can clear their listeners. unbind nulls the target and every bound field, and a second
 * call throws IllegalStateException.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record.sharephoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class SharePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private SharePhotoActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewConfirmShare;

  private View viewBack;

  @UiThread
  public SharePhotoActivity_ViewBinding(SharePhotoActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePhotoActivity_ViewBinding(final SharePhotoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws rather than returning null when the id is missing, and the
    // description string goes into that error.
    view = Utils.findRequiredView(source, R.id.constraintLayout_sharephoto_confirmShare, "field 'constraintLayoutSharephotoConfirmShare' and method 'onViewClicked'");
    target.constraintLayoutSharephotoConfirmShare = Utils.castView(view, R.id.constraintLayout_sharephoto_confirmShare, "field 'constraintLayoutSharephotoConfirmShare'", ConstraintLayout.class);
    viewConfirmShare = view;
    // The debouncing listener suppresses rapid repeat clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.constraintLayoutSharephotoMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_sharephoto_main, "field 'constraintLayoutSharephotoMain'", ConstraintLayout.class);
    target.imageViewSharephotoPhotoPreview = Utils.findRequiredViewAsType(source, R.id.imageView_sharephoto_photoPreview, "field 'imageViewSharephotoPhotoPreview'", ImageView.class);
    target.textViewSharephotoTitle = Utils.findRequiredViewAsType(source, R.id.textView_sharephoto_title, "field 'textViewSharephotoTitle'", TextView.class);
    target.textViewSharephotoTotalDistance = Utils.findRequiredViewAsType(source, R.id.textView_sharephoto_totalDistance, "field 'textViewSharephotoTotalDistance'", TextView.class);
    target.textViewSharephotoTotalTime = Utils.findRequiredViewAsType(source, R.id.textView_sharephoto_totalTime, "field 'textViewSharephotoTotalTime'", TextView.class);
    target.textViewSharephotoTotalUp = Utils.findRequiredViewAsType(source, R.id.textView_sharephoto_totalUp, "field 'textViewSharephotoTotalUp'", TextView.class);
    target.textViewSharephotoTotalDown = Utils.findRequiredViewAsType(source, R.id.textView_sharephoto_totalDown, "field 'textViewSharephotoTotalDown'", TextView.class);
    target.recyclerViewSharephotoChoosePhotoFrame = Utils.findRequiredViewAsType(source, R.id.recyclerView_sharephoto_choosePhotoFrame, "field 'recyclerViewSharephotoChoosePhotoFrame'", RecyclerView.class);
    // The back view is looked up only for its click handler; it is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.constraintLayout_sharephoto_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePhotoActivity target = this.target;
    // Makes a second unbind fail instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutSharephotoConfirmShare = null;
    target.constraintLayoutSharephotoMain = null;
    target.imageViewSharephotoPhotoPreview = null;
    target.textViewSharephotoTitle = null;
    target.textViewSharephotoTotalDistance = null;
    target.textViewSharephotoTotalTime = null;
    target.textViewSharephotoTotalUp = null;
    target.textViewSharephotoTotalDown = null;
    target.recyclerViewSharephotoChoosePhotoFrame = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    viewConfirmShare.setOnClickListener(null);
    viewConfirmShare = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
