/*
 * Wraps the item_edituserinfo_type2 layout, whose root is the only view this binding exposes.
 * inflate builds the layout and passes it to bind, which does no ID lookups; it only checks for
 * null and casts.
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

public final class ItemEdituserinfoType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemEdituserinfoType2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdituserinfoType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdituserinfoType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_edituserinfo_type2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdituserinfoType2Binding bind(@NonNull View rootView) {
    // With no findViewById call to fail first, a null root is caught here by name. The cast below
    // throws a ClassCastException if the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEdituserinfoType2Binding((ConstraintLayout) rootView);
  }
}
