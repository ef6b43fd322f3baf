/*
 * Wraps the photo-preview dialog layout, whose root is a RelativeLayout, by looking up eight
 * required child views once and keeping them in final fields, so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, which is also the entry point when the
 * view tree already exists. bind checks each view in a fixed order. It either builds the object
 * with every view present or throws on the first one absent, so a returned instance never holds a
 * null view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogMyphotoPhotopreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed from View to
   * RelativeLayout so callers get the concrete root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once in the constructor, from a lookup that bind has already
   * checked for null.
   */
  @NonNull
  public final ConstraintLayout constraintLayout12;

  @NonNull
  public final ConstraintLayout constraintLayoutMyphotoPhotopreviewDeleteFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutMyphotoPhotopreviewShareFrame;

  @NonNull
  public final ImageView imageViewMyphotoPhotopreviewDelete;

  @NonNull
  public final ImageView imageViewMyphotoPhotopreviewPhotoContainer;

  @NonNull
  public final ImageView imageViewMyphotoPhotopreviewShare;

  @NonNull
  public final TextView textViewMyphotoPhotopreviewDate;

  @NonNull
  public final TextView textViewMyphotoPhotopreviewTitle;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private DialogMyphotoPhotopreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constraintLayout12,
      @NonNull ConstraintLayout constraintLayoutMyphotoPhotopreviewDeleteFrame,
      @NonNull ConstraintLayout constraintLayoutMyphotoPhotopreviewShareFrame,
      @NonNull ImageView imageViewMyphotoPhotopreviewDelete,
      @NonNull ImageView imageViewMyphotoPhotopreviewPhotoContainer,
      @NonNull ImageView imageViewMyphotoPhotopreviewShare,
      @NonNull TextView textViewMyphotoPhotopreviewDate,
      @NonNull TextView textViewMyphotoPhotopreviewTitle) {
    this.rootView = rootView;
    this.constraintLayout12 = constraintLayout12;
    this.constraintLayoutMyphotoPhotopreviewDeleteFrame = constraintLayoutMyphotoPhotopreviewDeleteFrame;
    this.constraintLayoutMyphotoPhotopreviewShareFrame = constraintLayoutMyphotoPhotopreviewShareFrame;
    this.imageViewMyphotoPhotopreviewDelete = imageViewMyphotoPhotopreviewDelete;
    this.imageViewMyphotoPhotopreviewPhotoContainer = imageViewMyphotoPhotopreviewPhotoContainer;
    this.imageViewMyphotoPhotopreviewShare = imageViewMyphotoPhotopreviewShare;
    this.textViewMyphotoPhotopreviewDate = textViewMyphotoPhotopreviewDate;
    this.textViewMyphotoPhotopreviewTitle = textViewMyphotoPhotopreviewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyphotoPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root stands alone and the caller decides
    // where to add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyphotoPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done by hand below, never by the inflater.
    View root = inflater.inflate(R.layout.dialog_myphoto_photopreview, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyphotoPhotopreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The lookup order decides which ID is reported. If both the delete frame and the title are
      // missing, the block breaks at the delete frame while id still holds its value, so only that
      // name appears in the exception.
      id = R.id.constraintLayout12;
      ConstraintLayout constraintLayout12 = rootView.findViewById(id);
      if (constraintLayout12 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_myphoto_photopreview_deleteFrame;
      ConstraintLayout constraintLayoutMyphotoPhotopreviewDeleteFrame = rootView.findViewById(id);
      if (constraintLayoutMyphotoPhotopreviewDeleteFrame == null) {
        break missingId;
      }

      id = R.id.constraintLayout_myphoto_photopreview_shareFrame;
      ConstraintLayout constraintLayoutMyphotoPhotopreviewShareFrame = rootView.findViewById(id);
      if (constraintLayoutMyphotoPhotopreviewShareFrame == null) {
        break missingId;
      }

      id = R.id.imageView_myphoto_photopreview_delete;
      ImageView imageViewMyphotoPhotopreviewDelete = rootView.findViewById(id);
      if (imageViewMyphotoPhotopreviewDelete == null) {
        break missingId;
      }

      id = R.id.imageView_myphoto_photopreview_photoContainer;
      ImageView imageViewMyphotoPhotopreviewPhotoContainer = rootView.findViewById(id);
      if (imageViewMyphotoPhotopreviewPhotoContainer == null) {
        break missingId;
      }

      id = R.id.imageView_myphoto_photopreview_share;
      ImageView imageViewMyphotoPhotopreviewShare = rootView.findViewById(id);
      if (imageViewMyphotoPhotopreviewShare == null) {
        break missingId;
      }

      id = R.id.textView_myphoto_photopreview_date;
      TextView textViewMyphotoPhotopreviewDate = rootView.findViewById(id);
      if (textViewMyphotoPhotopreviewDate == null) {
        break missingId;
      }

      id = R.id.textView_myphoto_photopreview_title;
      TextView textViewMyphotoPhotopreviewTitle = rootView.findViewById(id);
      if (textViewMyphotoPhotopreviewTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all eight lookups succeed. A root of another
      // type fails here with a ClassCastException rather than with the missing-view message.
      return new DialogMyphotoPhotopreviewBinding((RelativeLayout) rootView, constraintLayout12,
          constraintLayoutMyphotoPhotopreviewDeleteFrame,
          constraintLayoutMyphotoPhotopreviewShareFrame, imageViewMyphotoPhotopreviewDelete,
          imageViewMyphotoPhotopreviewPhotoContainer, imageViewMyphotoPhotopreviewShare,
          textViewMyphotoPhotopreviewDate, textViewMyphotoPhotopreviewTitle);
    }
    // Reached only through a break, so id holds the ID of the view that was not found.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
