/*
 * Gives typed access to the item_achi_mission layout: a nested ConstraintLayout, an image view, a
 * RecyclerView and two text views under a ConstraintLayout root. inflate builds the tree and
 * passes its root to bind, which finds the five children by id one after another and stops at the
 * first that is absent, throwing with that id's resource name. Only a fully found set produces a
 * holder, whose final fields then never change.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemAchiMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout found by id inside the root; it is a separate object from rootView,
   * which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout33;

  @NonNull
  public final ImageView imageViewMissionTitle;

  /**
   * The holder only keeps this reference; nothing here sets an adapter, so one has to be attached
   * elsewhere before the list shows rows.
   */
  @NonNull
  public final RecyclerView recycleViewMission;

  @NonNull
  public final TextView textViewMissionDate;

  @NonNull
  public final TextView textViewMissionTitle;

  private ItemAchiMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout33, @NonNull ImageView imageViewMissionTitle,
      @NonNull RecyclerView recycleViewMission, @NonNull TextView textViewMissionDate,
      @NonNull TextView textViewMissionTitle) {
    this.rootView = rootView;
    this.constraintLayout33 = constraintLayout33;
    this.imageViewMissionTitle = imageViewMissionTitle;
    this.recycleViewMission = recycleViewMission;
    this.textViewMissionDate = textViewMissionDate;
    this.textViewMissionTitle = textViewMissionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchiMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchiMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens below through addView
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_achi_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchiMissionBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Of the five lookups, a missing recycleView_mission leaves id at that value and skips the two
    // text views after it.
    missingId: {
      id = R.id.constraintLayout33;
      ConstraintLayout constraintLayout33 = rootView.findViewById(id);
      if (constraintLayout33 == null) {
        break missingId;
      }

      id = R.id.imageView_mission_title;
      ImageView imageViewMissionTitle = rootView.findViewById(id);
      if (imageViewMissionTitle == null) {
        break missingId;
      }

      id = R.id.recycleView_mission;
      RecyclerView recycleViewMission = rootView.findViewById(id);
      if (recycleViewMission == null) {
        break missingId;
      }

      id = R.id.textView_mission_date;
      TextView textViewMissionDate = rootView.findViewById(id);
      if (textViewMissionDate == null) {
        break missingId;
      }

      id = R.id.textView_mission_title;
      TextView textViewMissionTitle = rootView.findViewById(id);
      if (textViewMissionTitle == null) {
        break missingId;
      }

      return new ItemAchiMissionBinding((ConstraintLayout) rootView, constraintLayout33,
          imageViewMissionTitle, recycleViewMission, textViewMissionDate, textViewMissionTitle);
    }
    // Converts the numeric id to its package:id/entry name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
