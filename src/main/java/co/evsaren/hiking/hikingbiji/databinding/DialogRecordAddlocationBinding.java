/*
 * Binds the add-location dialog layout, rooted in a ConstraintLayout, to its single EditText for
 * the location name. inflate builds the tree and passes it to bind, which returns the binding only
 * when that view is found.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogRecordAddlocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextRecordLocationName;

  private DialogRecordAddlocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextRecordLocationName) {
    this.rootView = rootView;
    this.editTextRecordLocationName = editTextRecordLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordAddlocationBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordAddlocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_record_addlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordAddlocationBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // With only one required view, any missing-view failure here reports this editText ID.
      id = R.id.editText_record_locationName;
      EditText editTextRecordLocationName = rootView.findViewById(id);
      if (editTextRecordLocationName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast even though
      // the EditText was found.
      return new DialogRecordAddlocationBinding((ConstraintLayout) rootView,
          editTextRecordLocationName);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
