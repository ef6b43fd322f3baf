/*
 * Binds the dialog_mission_record_gpxcontrol layout, a ConstraintLayout holding one required
 * TextView, to an object exposing that TextView as a final field. The inflate overloads build the
 * tree and pass the root to bind, which throws if the TextView id is absent.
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

public final class DialogMissionRecordGpxcontrolBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewGpxcontrolGpxName;

  private DialogMissionRecordGpxcontrolBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewGpxcontrolGpxName) {
    this.rootView = rootView;
    this.textViewGpxcontrolGpxName = textViewGpxcontrolGpxName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionRecordGpxcontrolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is added with addView
   * before bind runs.
   */
  @NonNull
  public static DialogMissionRecordGpxcontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mission_record_gpxcontrol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view, the labeled block exits only when textView_gpxcontrol_gpxName is absent, so the
   * message always names that id; the ConstraintLayout cast runs after the lookup.
   */
  @NonNull
  public static DialogMissionRecordGpxcontrolBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.textView_gpxcontrol_gpxName;
      TextView textViewGpxcontrolGpxName = rootView.findViewById(id);
      if (textViewGpxcontrolGpxName == null) {
        break missingId;
      }

      return new DialogMissionRecordGpxcontrolBinding((ConstraintLayout) rootView,
          textViewGpxcontrolGpxName);
    }
    // The thrown NullPointerException is unchecked, so a layout without this view fails at bind
    // time rather than later when the field is used.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
