/*
 * Maps the activity_camera layout onto a holder whose final fields give direct, typed access to
 * its views, including a Fotoapparat CameraView and FocusView and a PhotoView preview. Both
 * inflate overloads inflate the layout and then pass the new root to bind, so bind is the one
 * place where views are looked up. bind resolves fifteen ids under the root in a fixed order and
 * builds the holder only when every one is found. The first id that is missing ends the search
 * with a NullPointerException that names it.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.github.chrisbanes.photoview.PhotoView;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Top of the inflated tree; bind casts the given view to ConstraintLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView cameraViewRecord;

  @NonNull
  public final ConstraintLayout constraintLayout14;

  @NonNull
  public final ConstraintLayout constraintLayout15;

  @NonNull
  public final ConstraintLayout constraintLayoutCameraCameraView;

  @NonNull
  public final ConstraintLayout constraintLayoutCameraSaveView;

  @NonNull
  public final FocusView focusViewCamera;

  @NonNull
  public final ImageView imageViewCameraChoosePhotoFrame;

  @NonNull
  public final ImageView imageViewCameraExit;

  @NonNull
  public final ImageView imageViewCameraPhotoFrame;

  @NonNull
  public final PhotoView imageViewCameraPhotoPreview;

  @NonNull
  public final ImageView imageViewCameraSwitch;

  @NonNull
  public final ImageView imageViewCameraTackPicture;

  @NonNull
  public final RecyclerView recyclerViewCameraChoosePhotoFrame;

  @NonNull
  public final TextView textViewCameraCancelSave;

  @NonNull
  public final TextView textViewCameraConfirmSave;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraViewRecord, @NonNull ConstraintLayout constraintLayout14,
      @NonNull ConstraintLayout constraintLayout15,
      @NonNull ConstraintLayout constraintLayoutCameraCameraView,
      @NonNull ConstraintLayout constraintLayoutCameraSaveView, @NonNull FocusView focusViewCamera,
      @NonNull ImageView imageViewCameraChoosePhotoFrame,
      @NonNull ImageView imageViewCameraExit, @NonNull ImageView imageViewCameraPhotoFrame,
      @NonNull PhotoView imageViewCameraPhotoPreview, @NonNull ImageView imageViewCameraSwitch,
      @NonNull ImageView imageViewCameraTackPicture,
      @NonNull RecyclerView recyclerViewCameraChoosePhotoFrame,
      @NonNull TextView textViewCameraCancelSave, @NonNull TextView textViewCameraConfirmSave) {
    this.rootView = rootView;
    this.cameraViewRecord = cameraViewRecord;
    this.constraintLayout14 = constraintLayout14;
    this.constraintLayout15 = constraintLayout15;
    this.constraintLayoutCameraCameraView = constraintLayoutCameraCameraView;
    this.constraintLayoutCameraSaveView = constraintLayoutCameraSaveView;
    this.focusViewCamera = focusViewCamera;
    this.imageViewCameraChoosePhotoFrame = imageViewCameraChoosePhotoFrame;
    this.imageViewCameraExit = imageViewCameraExit;
    this.imageViewCameraPhotoFrame = imageViewCameraPhotoFrame;
    this.imageViewCameraPhotoPreview = imageViewCameraPhotoPreview;
    this.imageViewCameraSwitch = imageViewCameraSwitch;
    this.imageViewCameraTackPicture = imageViewCameraTackPicture;
    this.recyclerViewCameraChoosePhotoFrame = recyclerViewCameraChoosePhotoFrame;
    this.textViewCameraCancelSave = textViewCameraCancelSave;
    this.textViewCameraConfirmSave = textViewCameraConfirmSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached anywhere nor given layout parameters
   * from a container.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater only uses parent to build layout
    // parameters; any attach is done by hand just below.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so any mismatch between the layout and these fields
    // surfaces as an exception here.
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, as long as it has these ids and a ConstraintLayout
   * root.
   */
  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found, which the error message below relies on.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // falling through to the error path.
    missingId: {
      id = R.id.cameraView_record;
      CameraView cameraViewRecord = rootView.findViewById(id);
      if (cameraViewRecord == null) {
        break missingId;
      }

      id = R.id.constraintLayout14;
      ConstraintLayout constraintLayout14 = rootView.findViewById(id);
      if (constraintLayout14 == null) {
        break missingId;
      }

      id = R.id.constraintLayout15;
      ConstraintLayout constraintLayout15 = rootView.findViewById(id);
      if (constraintLayout15 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_camera_cameraView;
      ConstraintLayout constraintLayoutCameraCameraView = rootView.findViewById(id);
      if (constraintLayoutCameraCameraView == null) {
        break missingId;
      }

      id = R.id.constraintLayout_camera_saveView;
      ConstraintLayout constraintLayoutCameraSaveView = rootView.findViewById(id);
      if (constraintLayoutCameraSaveView == null) {
        break missingId;
      }

      id = R.id.focusView_camera;
      FocusView focusViewCamera = rootView.findViewById(id);
      if (focusViewCamera == null) {
        break missingId;
      }

      id = R.id.imageView_camera_choosePhotoFrame;
      ImageView imageViewCameraChoosePhotoFrame = rootView.findViewById(id);
      if (imageViewCameraChoosePhotoFrame == null) {
        break missingId;
      }

      id = R.id.imageView_camera_exit;
      ImageView imageViewCameraExit = rootView.findViewById(id);
      if (imageViewCameraExit == null) {
        break missingId;
      }

      id = R.id.imageView_camera_photoFrame;
      ImageView imageViewCameraPhotoFrame = rootView.findViewById(id);
      if (imageViewCameraPhotoFrame == null) {
        break missingId;
      }

      id = R.id.imageView_camera_photoPreview;
      // Declared as PhotoView despite the imageView prefix, so the layout element with this id
      // must be a PhotoView or the assignment throws ClassCastException.
      PhotoView imageViewCameraPhotoPreview = rootView.findViewById(id);
      if (imageViewCameraPhotoPreview == null) {
        break missingId;
      }

      id = R.id.imageView_camera_switch;
      ImageView imageViewCameraSwitch = rootView.findViewById(id);
      if (imageViewCameraSwitch == null) {
        break missingId;
      }

      id = R.id.imageView_camera_tackPicture;
      ImageView imageViewCameraTackPicture = rootView.findViewById(id);
      if (imageViewCameraTackPicture == null) {
        break missingId;
      }

      id = R.id.recyclerView_camera_choosePhotoFrame;
      RecyclerView recyclerViewCameraChoosePhotoFrame = rootView.findViewById(id);
      if (recyclerViewCameraChoosePhotoFrame == null) {
        break missingId;
      }

      id = R.id.textView_camera_cancelSave;
      TextView textViewCameraCancelSave = rootView.findViewById(id);
      if (textViewCameraCancelSave == null) {
        break missingId;
      }

      id = R.id.textView_camera_confirmSave;
      TextView textViewCameraConfirmSave = rootView.findViewById(id);
      if (textViewCameraConfirmSave == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null, so every field of the holder is
      // set.
      return new ActivityCameraBinding((ConstraintLayout) rootView, cameraViewRecord,
          constraintLayout14, constraintLayout15, constraintLayoutCameraCameraView,
          constraintLayoutCameraSaveView, focusViewCamera, imageViewCameraChoosePhotoFrame,
          imageViewCameraExit, imageViewCameraPhotoFrame, imageViewCameraPhotoPreview,
          imageViewCameraSwitch, imageViewCameraTackPicture, recyclerViewCameraChoosePhotoFrame,
          textViewCameraCancelSave, textViewCameraConfirmSave);
    }
    // For example, if imageView_camera_tackPicture is absent, id still holds
    // R.id.imageView_camera_tackPicture and getResourceName turns it into the
    // package:id/imageView_camera_tackPicture form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
