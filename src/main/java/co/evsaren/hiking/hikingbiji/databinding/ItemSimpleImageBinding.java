/*
 * Wraps the item_simple_image layout and exposes only its image view beside the root. inflate
 * creates the tree and bind checks that single id, so a binding exists only when that image view
 * is found under the root.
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

public final class ItemSimpleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSimpleImage;

  private ItemSimpleImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSimpleImage) {
    this.rootView = rootView;
    this.imageViewSimpleImage = imageViewSimpleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true and a null parent, addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_simple_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.imageView_simpleImage;
      ImageView imageViewSimpleImage = rootView.findViewById(id);
      if (imageViewSimpleImage == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a ConstraintLayout ends in a
      // ClassCastException rather than the missing-view message.
      return new ItemSimpleImageBinding((ConstraintLayout) rootView, imageViewSimpleImage);
    }
    // There is only one lookup, so reaching this line means imageView_simpleImage was absent, and
    // its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
