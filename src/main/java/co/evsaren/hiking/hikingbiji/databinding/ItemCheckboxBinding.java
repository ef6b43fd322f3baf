/*
 * Gives typed access to the item_checkbox layout: a ConstraintLayout root and one CheckBox. The
 * inflate overloads create the view tree and pass it to bind, which finds the CheckBox by ID and
 * builds the binding, or throws if the CheckBox is absent.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxCheckBox;

  private ItemCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxCheckBox) {
    this.rootView = rootView;
    this.checkBoxCheckBox = checkBoxCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the returned tree is detached and unsized by any
    // container until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox_checkBox;
      CheckBox checkBoxCheckBox = rootView.findViewById(id);
      if (checkBoxCheckBox == null) {
        break missingId;
      }

      return new ItemCheckboxBinding((ConstraintLayout) rootView, checkBoxCheckBox);
    }
    // findViewById searches the root and all its descendants, so the CheckBox may sit at any
    // depth. Only its absence leads here, and the exception names the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
