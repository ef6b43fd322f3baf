/*
 * Binds the single image of the fragment_login_3secondad layout to a typed field. inflate creates
 * the layout and calls bind, and bind throws if the image id cannot be found under the root.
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

public final class FragmentLogin3secondadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image3secondad;

  private FragmentLogin3secondadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image3secondad) {
    this.rootView = rootView;
    this.image3secondad = image3secondad;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogin3secondadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogin3secondadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind always gets the layout root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_login_3secondad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogin3secondadBinding bind(@NonNull View rootView) {
    // A missing view is reported by its id.
    int id;
    // The only break leaves id as R.id.image_3secondad for the error message.
    missingId: {
      id = R.id.image_3secondad;
      ImageView image3secondad = rootView.findViewById(id);
      if (image3secondad == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails.
      return new FragmentLogin3secondadBinding((ConstraintLayout) rootView, image3secondad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
