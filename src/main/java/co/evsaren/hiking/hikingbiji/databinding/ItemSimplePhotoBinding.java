/*
 * Keeps references to the circular image, content and title text views, and frame of the
 * item_simple_photo layout. bind looks up the image first, then takes the root as the frame, then
 * looks up the content and the title, stopping at the first absent view. inflate only feeds a
 * freshly built tree into bind. The frame field and rootView are the same object.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSimplePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * findViewById's generic result is assigned to this type in bind, so a view with this id of
   * another class throws a ClassCastException there.
   */
  @NonNull
  public final CircleImageView circleImageViewSimplePhoto;

  @NonNull
  public final ConstraintLayout constraintLayoutSimplePhotoFrame;

  @NonNull
  public final TextView textViewSimplePhotoContent;

  @NonNull
  public final TextView textViewSimplePhotoTitle;

  private ItemSimplePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageViewSimplePhoto,
      @NonNull ConstraintLayout constraintLayoutSimplePhotoFrame,
      @NonNull TextView textViewSimplePhotoContent, @NonNull TextView textViewSimplePhotoTitle) {
    this.rootView = rootView;
    this.circleImageViewSimplePhoto = circleImageViewSimplePhoto;
    this.constraintLayoutSimplePhotoFrame = constraintLayoutSimplePhotoFrame;
    this.textViewSimplePhotoContent = textViewSimplePhotoContent;
    this.textViewSimplePhotoTitle = textViewSimplePhotoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimplePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimplePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true and a null parent, addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_simple_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimplePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.circleImageView_simplePhoto;
      CircleImageView circleImageViewSimplePhoto = rootView.findViewById(id);
      if (circleImageViewSimplePhoto == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing image is reported before the root is cast, but
      // if the root is not a ConstraintLayout, a missing content or title view surfaces as a
      // ClassCastException instead.
      ConstraintLayout constraintLayoutSimplePhotoFrame = (ConstraintLayout) rootView;

      id = R.id.textView_simplePhoto_content;
      TextView textViewSimplePhotoContent = rootView.findViewById(id);
      if (textViewSimplePhotoContent == null) {
        break missingId;
      }

      // For example, if the image and content exist but the title does not, id stays
      // R.id.textView_simplePhoto_title and that name is reported.
      id = R.id.textView_simplePhoto_title;
      TextView textViewSimplePhotoTitle = rootView.findViewById(id);
      if (textViewSimplePhotoTitle == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as the frame field.
      return new ItemSimplePhotoBinding((ConstraintLayout) rootView, circleImageViewSimplePhoto,
          constraintLayoutSimplePhotoFrame, textViewSimplePhotoContent, textViewSimplePhotoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
