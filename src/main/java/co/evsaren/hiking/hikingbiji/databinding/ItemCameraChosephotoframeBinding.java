/*
 * Holds the item_camera_chosephotoframe view tree as a typed binding, exposing its
 * ConstraintLayout root and one ImageView. Inflating through either inflate overload, or handing
 * an existing view to bind, yields the same object. bind fails fast when the ImageView is absent,
 * so the field is never null once construction succeeds.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemCameraChosephotoframeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewChoosephotoframe;

  private ItemCameraChosephotoframeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewChoosephotoframe) {
    this.rootView = rootView;
    this.imageViewChoosephotoframe = imageViewChoosephotoframe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraChosephotoframeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are not applied, and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraChosephotoframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_chosephotoframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraChosephotoframeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_choosephotoframe;
      ImageView imageViewChoosephotoframe = rootView.findViewById(id);
      if (imageViewChoosephotoframe == null) {
        break missingId;
      }

      return new ItemCameraChosephotoframeBinding((ConstraintLayout) rootView,
          imageViewChoosephotoframe);
    }
    // This is reached only through the break, when findViewById returned null. id still holds the
    // ID that was searched, and getResourceName turns it into a readable "package:type/entry" name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
