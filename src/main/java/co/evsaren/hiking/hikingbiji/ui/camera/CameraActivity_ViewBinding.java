/*
 * Fills the camera activity's view fields and routes taps on several views to the activity's
 * single onViewClicked handler. The one-argument constructor searches the activity's decor view,
 * and the two-argument one accepts any root. Each clickable view is also kept in a private field
 * so that unbind can detach its listener. unbind nulls the activity's fields and may run only once
 * for each binding.
 */
package co.evsaren.hiking.hikingbiji.ui.camera;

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

import com.github.chrisbanes.photoview.PhotoView;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

/**
 * Binds the camera screen's views and its six click targets, and releases them again in
 * unbind().
 */
public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the binding as released.
   */
  private CameraActivity target;

  /**
   * This view is kept only so that unbind can remove its listener, and the five fields below serve
   * the same purpose for the other clickable views.
   */
  private View imageViewCameraTackPictureView;

  private View imageViewCameraSwitchView;

  private View textViewCameraCancelSaveView;

  private View textViewCameraConfirmSaveView;

  private View imageViewCameraExitView;

  private View imageViewCameraChoosePhotoFrameView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Searches the whole window from the decor view, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws and stops
   * binding at that view, leaving the later fields unset.
   */
  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one step. The quoted description
    // appears in the error message when the view is missing or of another type.
    target.cameraViewRecord = Utils.findRequiredViewAsType(source, R.id.cameraView_record, "field 'cameraViewRecord'", CameraView.class);
    target.focusViewCamera = Utils.findRequiredViewAsType(source, R.id.focusView_camera, "field 'focusViewCamera'", FocusView.class);
    target.imageViewCameraPhotoPreview = Utils.findRequiredViewAsType(source, R.id.imageView_camera_photoPreview, "field 'imageViewCameraPhotoPreview'", PhotoView.class);
    target.constraintLayoutCameraCameraView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_camera_cameraView, "field 'constraintLayoutCameraCameraView'", ConstraintLayout.class);
    target.constraintLayoutCameraSaveView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_camera_saveView, "field 'constraintLayoutCameraSaveView'", ConstraintLayout.class);
    // Clickable views are first found as a plain View, so the same object can receive the listener
    // and be cast separately for the field. The description names both the field and the method,
    // so an error says which binding failed.
    view = Utils.findRequiredView(source, R.id.imageView_camera_tackPicture, "field 'imageViewCameraTackPicture' and method 'onViewClicked'");
    target.imageViewCameraTackPicture = Utils.castView(view, R.id.imageView_camera_tackPicture, "field 'imageViewCameraTackPicture'", ImageView.class);
    imageViewCameraTackPictureView = view;
    // The debouncing listener drops rapid repeat taps, so one tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, which must tell the six views apart by the
        // View it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_camera_switch, "field 'imageViewCameraSwitch' and method 'onViewClicked'");
    target.imageViewCameraSwitch = Utils.castView(view, R.id.imageView_camera_switch, "field 'imageViewCameraSwitch'", ImageView.class);
    imageViewCameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_camera_cancelSave, "field 'textViewCameraCancelSave' and method 'onViewClicked'");
    target.textViewCameraCancelSave = Utils.castView(view, R.id.textView_camera_cancelSave, "field 'textViewCameraCancelSave'", TextView.class);
    textViewCameraCancelSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_camera_confirmSave, "field 'textViewCameraConfirmSave' and method 'onViewClicked'");
    target.textViewCameraConfirmSave = Utils.castView(view, R.id.textView_camera_confirmSave, "field 'textViewCameraConfirmSave'", TextView.class);
    textViewCameraConfirmSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The photo frame view gets no click listener, so it needs no private field for unbind.
    target.imageViewCameraPhotoFrame = Utils.findRequiredViewAsType(source, R.id.imageView_camera_photoFrame, "field 'imageViewCameraPhotoFrame'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imageView_camera_exit, "field 'imageViewCameraExit' and method 'onViewClicked'");
    target.imageViewCameraExit = Utils.castView(view, R.id.imageView_camera_exit, "field 'imageViewCameraExit'", ImageView.class);
    imageViewCameraExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_camera_choosePhotoFrame, "field 'imageViewCameraChoosePhotoFrame' and method 'onViewClicked'");
    target.imageViewCameraChoosePhotoFrame = Utils.castView(view, R.id.imageView_camera_choosePhotoFrame, "field 'imageViewCameraChoosePhotoFrame'", ImageView.class);
    imageViewCameraChoosePhotoFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewCameraChoosePhotoFrame = Utils.findRequiredViewAsType(source, R.id.recyclerView_camera_choosePhotoFrame, "field 'recyclerViewCameraChoosePhotoFrame'", RecyclerView.class);
    // Both layouts are required like the rest, so a layout without either id fails binding here,
    // after all the click listeners have already been set.
    target.constraintLayout14 = Utils.findRequiredViewAsType(source, R.id.constraintLayout14, "field 'constraintLayout14'", ConstraintLayout.class);
    target.constraintLayout15 = Utils.findRequiredViewAsType(source, R.id.constraintLayout15, "field 'constraintLayout15'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, so the field can be cleared before the activity's
    // views are nulled through the local.
    CameraActivity target = this.target;
    // A second unbind() fails here, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, activity code that still runs sees null in every bound field, and the
    // views are no longer held through the activity.
    target.cameraViewRecord = null;
    target.focusViewCamera = null;
    target.imageViewCameraPhotoPreview = null;
    target.constraintLayoutCameraCameraView = null;
    target.constraintLayoutCameraSaveView = null;
    target.imageViewCameraTackPicture = null;
    target.imageViewCameraSwitch = null;
    target.textViewCameraCancelSave = null;
    target.textViewCameraConfirmSave = null;
    target.imageViewCameraPhotoFrame = null;
    target.imageViewCameraExit = null;
    target.imageViewCameraChoosePhotoFrame = null;
    target.recyclerViewCameraChoosePhotoFrame = null;
    target.constraintLayout14 = null;
    target.constraintLayout15 = null;

    // The anonymous listeners capture target, so they are removed to release it.
    imageViewCameraTackPictureView.setOnClickListener(null);
    // The listener is removed before the field is dropped, because the view itself may outlive
    // this binding.
    imageViewCameraTackPictureView = null;
    imageViewCameraSwitchView.setOnClickListener(null);
    imageViewCameraSwitchView = null;
    textViewCameraCancelSaveView.setOnClickListener(null);
    textViewCameraCancelSaveView = null;
    textViewCameraConfirmSaveView.setOnClickListener(null);
    textViewCameraConfirmSaveView = null;
    imageViewCameraExitView.setOnClickListener(null);
    imageViewCameraExitView = null;
    imageViewCameraChoosePhotoFrameView.setOnClickListener(null);
    imageViewCameraChoosePhotoFrameView = null;
  }
}
