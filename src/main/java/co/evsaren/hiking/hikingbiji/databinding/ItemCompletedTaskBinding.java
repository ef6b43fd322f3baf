/*
 * Exposes the item_completed_task layout as typed fields: a ConstraintLayout root, a divider View,
 * an ImageView icon and three TextViews for the mission title, completion date and trail title.
 * Both inflate overloads hand the inflated root to bind. bind checks the five children in order
 * and constructs the binding only when every one of them is present.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemCompletedTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The divider is typed as plain View, so a widget of any class carrying this ID satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView missionCompletedDate;

  @NonNull
  public final ImageView missionIcon;

  @NonNull
  public final TextView missionTitle;

  @NonNull
  public final TextView trailTitle;

  private ItemCompletedTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView missionCompletedDate, @NonNull ImageView missionIcon,
      @NonNull TextView missionTitle, @NonNull TextView trailTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.missionCompletedDate = missionCompletedDate;
    this.missionIcon = missionIcon;
    this.missionTitle = missionTitle;
    this.trailTitle = trailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompletedTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompletedTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the root pick up layout params while the method
    // still returns the root. Attaching afterwards with addView means a null parent with a true
    // flag cannot be used.
    View root = inflater.inflate(R.layout.item_completed_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompletedTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five lookups are tried in the order divider, missionCompletedDate, missionIcon,
      // missionTitle, trailTitle. For example, with missionIcon absent, id is left at missionIcon,
      // the message names it, and the last two are never searched.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.missionCompletedDate;
      TextView missionCompletedDate = rootView.findViewById(id);
      if (missionCompletedDate == null) {
        break missingId;
      }

      id = R.id.missionIcon;
      ImageView missionIcon = rootView.findViewById(id);
      if (missionIcon == null) {
        break missingId;
      }

      id = R.id.missionTitle;
      TextView missionTitle = rootView.findViewById(id);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.trailTitle;
      TextView trailTitle = rootView.findViewById(id);
      if (trailTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ItemCompletedTaskBinding((ConstraintLayout) rootView, divider,
          missionCompletedDate, missionIcon, missionTitle, trailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
