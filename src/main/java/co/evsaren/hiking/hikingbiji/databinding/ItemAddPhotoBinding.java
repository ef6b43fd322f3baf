/*
 * Wraps the item_add_photo layout, whose root ConstraintLayout is itself the only view exposed.
 * bind does no id lookup: it checks the root for null and then uses it for both the root field and
 * the frame field.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import java.util.Objects;

public final class ItemAddPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutAddPhotoFrame;

  private ItemAddPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutAddPhotoFrame) {
    this.rootView = rootView;
    this.constraintLayoutAddPhotoFrame = constraintLayoutAddPhotoFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddPhotoBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView, since there is no id to
    // report.
    Objects.requireNonNull(rootView, "rootView");

    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
    ConstraintLayout constraintLayoutAddPhotoFrame = (ConstraintLayout) rootView;

    return new ItemAddPhotoBinding((ConstraintLayout) rootView, constraintLayoutAddPhotoFrame);
  }
}
