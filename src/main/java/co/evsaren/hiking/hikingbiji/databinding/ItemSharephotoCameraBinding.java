/*
 * Binds the item_sharephoto_camera layout, whose ConstraintLayout root holds one required image
 * view. inflate builds the tree and adds it to parent only when asked. bind then looks the image
 * up by id before calling the private constructor.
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

/**
 * Use the static factory methods to create instances.
 */
public final class ItemSharephotoCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewSharephotocamera;

  private ItemSharephotoCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewSharephotocamera) {
    this.rootView = rootView;
    this.imageViewSharephotocamera = imageViewSharephotocamera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharephotoCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemSharephotoCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sharephoto_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharephotoCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_sharephotocamera;
      ImageView imageViewSharephotocamera = (ImageView) rootView.findViewById(id);
      if (imageViewSharephotocamera == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type throws ClassCastException even when
      // the image is present.
      return new ItemSharephotoCameraBinding((ConstraintLayout) rootView,
          imageViewSharephotocamera);
    }
    // Reached only through the break, so id is the image's id and the message reads "Missing
    // required view with ID: co.evsaren.hiking.hikingbiji:id/imageView_sharephotocamera".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
