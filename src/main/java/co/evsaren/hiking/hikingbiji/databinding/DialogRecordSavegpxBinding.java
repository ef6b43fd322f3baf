/*
 * Gives typed access to the dialog_record_savegpx layout. bind resolves a recycler view, two
 * labels and an included sub-layout below the root. The included view is wrapped in its own
 * IncludeLostConnectionBinding, so callers reach its inner views through
 * includeLostLostConnectionView rather than as plain views. inflate builds the tree and delegates
 * to bind, and getRoot returns the ConstraintLayout root.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogRecordSavegpxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its own root is the view found under
   * include_lost_lostConnectionView.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeLostLostConnectionView;

  @NonNull
  public final RecyclerView recyclerViewMission;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textViewMissionTotal;

  /**
   * Private, so instances exist only after bind has found every view and built the nested binding.
   */
  private DialogRecordSavegpxBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeLostConnectionBinding includeLostLostConnectionView,
      @NonNull RecyclerView recyclerViewMission, @NonNull TextView textView23,
      @NonNull TextView textViewMissionTotal) {
    this.rootView = rootView;
    this.includeLostLostConnectionView = includeLostLostConnectionView;
    this.recyclerViewMission = recyclerViewMission;
    this.textView23 = textView23;
    this.textViewMissionTotal = textViewMissionTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordSavegpxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecordSavegpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout parameters; addView attaches explicitly and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_record_savegpx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecordSavegpxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The included view is first found as a plain View and checked for null, so
      // IncludeLostConnectionBinding.bind is only called with an existing view. Any failure inside
      // that call comes from the nested binding, not from this block's break.
      id = R.id.include_lost_lostConnectionView;
      View includeLostLostConnectionView = rootView.findViewById(id);
      if (includeLostLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeLostLostConnectionView = IncludeLostConnectionBinding.bind(includeLostLostConnectionView);

      id = R.id.recyclerView_mission;
      RecyclerView recyclerViewMission = rootView.findViewById(id);
      if (recyclerViewMission == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView_mission_total;
      TextView textViewMissionTotal = rootView.findViewById(id);
      if (textViewMissionTotal == null) {
        break missingId;
      }

      // Reached only when the include and all three other lookups succeeded; the cast throws
      // ClassCastException for a non-ConstraintLayout root.
      return new DialogRecordSavegpxBinding((ConstraintLayout) rootView,
          binding_includeLostLostConnectionView, recyclerViewMission, textView23,
          textViewMissionTotal);
    }
    // Names the first missing id in order: include, recycler view, textView23, then the total
    // label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
