/*
 * Holds direct, final references to the views of the share-photo layout, located by id. inflate
 * builds the layout without attaching it, adds it to the parent only when asked, then hands the
 * root to bind. bind looks up each required id in a fixed order and constructs the holder only
 * when every lookup succeeds; otherwise it throws, naming the first missing id. The root view
 * itself serves as both rootView and constraintLayoutSharephotoMain. There is no variable or dirty
 * state: the private constructor sets every field once.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ActivitySharePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as LinearLayout; bind finds it under R.id.constraintLayout16.
   */
  @NonNull
  public final LinearLayout constraintLayout16;

  @NonNull
  public final ConstraintLayout constraintLayoutSharephotoBack;

  @NonNull
  public final ConstraintLayout constraintLayoutSharephotoConfirmShare;

  /**
   * Holds the same object as rootView, since bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSharephotoMain;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ImageView imageViewSharephotoPhotoPreview;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final RecyclerView recyclerViewSharephotoChoosePhotoFrame;

  @NonNull
  public final TextView textViewSharephotoTitle;

  @NonNull
  public final TextView textViewSharephotoTotalDistance;

  @NonNull
  public final TextView textViewSharephotoTotalDown;

  @NonNull
  public final TextView textViewSharephotoTotalTime;

  @NonNull
  public final TextView textViewSharephotoTotalUp;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySharePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout constraintLayout16,
      @NonNull ConstraintLayout constraintLayoutSharephotoBack,
      @NonNull ConstraintLayout constraintLayoutSharephotoConfirmShare,
      @NonNull ConstraintLayout constraintLayoutSharephotoMain, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull ImageView imageViewSharephotoPhotoPreview,
      @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout4,
      @NonNull RecyclerView recyclerViewSharephotoChoosePhotoFrame,
      @NonNull TextView textViewSharephotoTitle, @NonNull TextView textViewSharephotoTotalDistance,
      @NonNull TextView textViewSharephotoTotalDown,
      @NonNull TextView textViewSharephotoTotalTime, @NonNull TextView textViewSharephotoTotalUp) {
    this.rootView = rootView;
    this.constraintLayout16 = constraintLayout16;
    this.constraintLayoutSharephotoBack = constraintLayoutSharephotoBack;
    this.constraintLayoutSharephotoConfirmShare = constraintLayoutSharephotoConfirmShare;
    this.constraintLayoutSharephotoMain = constraintLayoutSharephotoMain;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.imageViewSharephotoPhotoPreview = imageViewSharephotoPhotoPreview;
    this.linearLayout2 = linearLayout2;
    this.linearLayout4 = linearLayout4;
    this.recyclerViewSharephotoChoosePhotoFrame = recyclerViewSharephotoChoosePhotoFrame;
    this.textViewSharephotoTitle = textViewSharephotoTitle;
    this.textViewSharephotoTotalDistance = textViewSharephotoTotalDistance;
    this.textViewSharephotoTotalDown = textViewSharephotoTotalDown;
    this.textViewSharephotoTotalTime = textViewSharephotoTotalTime;
    this.textViewSharephotoTotalUp = textViewSharephotoTotalUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, which is the inflated layout root when created through
    // inflate.
    return rootView;
  }

  @NonNull
  public static ActivitySharePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySharePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the layout root rather than the parent, while a non-null
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_share_photo, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySharePhotoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labelled block can name the one that
    // failed.
    int id;
    // Every failed lookup breaks out of this block, skipping the return, so execution falls
    // through to the exception.
    missingId: {
      id = R.id.constraintLayout16;
      // findViewById searches the root and its descendants; a view found under this id that is not
      // a LinearLayout would fail the cast on assignment.
      LinearLayout constraintLayout16 = rootView.findViewById(id);
      if (constraintLayout16 == null) {
        // The first missing id ends the search, so later ids are not checked.
        break missingId;
      }

      id = R.id.constraintLayout_sharephoto_back;
      ConstraintLayout constraintLayoutSharephotoBack = rootView.findViewById(id);
      if (constraintLayoutSharephotoBack == null) {
        break missingId;
      }

      id = R.id.constraintLayout_sharephoto_confirmShare;
      ConstraintLayout constraintLayoutSharephotoConfirmShare = rootView.findViewById(id);
      if (constraintLayoutSharephotoConfirmShare == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout constraintLayoutSharephotoMain = (ConstraintLayout) rootView;

      id = R.id.imageView8;
      ImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.imageView_sharephoto_photoPreview;
      ImageView imageViewSharephotoPhotoPreview = rootView.findViewById(id);
      if (imageViewSharephotoPhotoPreview == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.recyclerView_sharephoto_choosePhotoFrame;
      RecyclerView recyclerViewSharephotoChoosePhotoFrame = rootView.findViewById(id);
      if (recyclerViewSharephotoChoosePhotoFrame == null) {
        break missingId;
      }

      id = R.id.textView_sharephoto_title;
      TextView textViewSharephotoTitle = rootView.findViewById(id);
      if (textViewSharephotoTitle == null) {
        break missingId;
      }

      id = R.id.textView_sharephoto_totalDistance;
      TextView textViewSharephotoTotalDistance = rootView.findViewById(id);
      if (textViewSharephotoTotalDistance == null) {
        break missingId;
      }

      id = R.id.textView_sharephoto_totalDown;
      TextView textViewSharephotoTotalDown = rootView.findViewById(id);
      if (textViewSharephotoTotalDown == null) {
        break missingId;
      }

      id = R.id.textView_sharephoto_totalTime;
      TextView textViewSharephotoTotalTime = rootView.findViewById(id);
      if (textViewSharephotoTotalTime == null) {
        break missingId;
      }

      id = R.id.textView_sharephoto_totalUp;
      TextView textViewSharephotoTotalUp = rootView.findViewById(id);
      if (textViewSharephotoTotalUp == null) {
        break missingId;
      }

      // Reached only when all 14 lookups returned non-null views.
      return new ActivitySharePhotoBinding((ConstraintLayout) rootView, constraintLayout16,
          constraintLayoutSharephotoBack, constraintLayoutSharephotoConfirmShare,
          constraintLayoutSharephotoMain, imageView8, imageView9, imageViewSharephotoPhotoPreview,
          linearLayout2, linearLayout4, recyclerViewSharephotoChoosePhotoFrame,
          textViewSharephotoTitle, textViewSharephotoTotalDistance, textViewSharephotoTotalDown,
          textViewSharephotoTotalTime, textViewSharephotoTotalUp);
    }
    // Reached only through break, with id holding the lookup that failed. The name takes the form
    // "package:id/entry", for example "co.evsaren.hiking.hikingbiji:id/imageView9".
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by its resource name instead of returning a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
