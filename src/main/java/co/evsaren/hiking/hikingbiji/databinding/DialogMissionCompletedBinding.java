/*
 * Wraps the dialog_mission_completed layout, rooted at a ConstraintLayout, in an object whose
 * final fields reference its close image, three TextViews and the root frame. Either inflate
 * overload builds the tree and gives its root to bind, which checks the four ids in a fixed order
 * and throws naming the first one it cannot find.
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

public final class DialogMissionCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns it from the root cast, so reading it and calling
   * getRoot() give one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMissionCompletedFrame;

  @NonNull
  public final ImageView imageViewMissionCompletedClose;

  @NonNull
  public final TextView textViewMissionCompletedCompletedTrailCount;

  @NonNull
  public final TextView textViewMissionCompletedStatus;

  @NonNull
  public final TextView textViewMissionCompletedTip;

  private DialogMissionCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMissionCompletedFrame,
      @NonNull ImageView imageViewMissionCompletedClose,
      @NonNull TextView textViewMissionCompletedCompletedTrailCount,
      @NonNull TextView textViewMissionCompletedStatus,
      @NonNull TextView textViewMissionCompletedTip) {
    this.rootView = rootView;
    this.constraintLayoutMissionCompletedFrame = constraintLayoutMissionCompletedFrame;
    this.imageViewMissionCompletedClose = imageViewMissionCompletedClose;
    this.textViewMissionCompletedCompletedTrailCount = textViewMissionCompletedCompletedTrailCount;
    this.textViewMissionCompletedStatus = textViewMissionCompletedStatus;
    this.textViewMissionCompletedTip = textViewMissionCompletedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is then called on it;
   * the add happens before bind, so a missing view throws after the root has joined parent.
   */
  @NonNull
  public static DialogMissionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mission_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Casting first means a root of another class throws ClassCastException before the
      // missing-view checks start.
      ConstraintLayout constraintLayoutMissionCompletedFrame = (ConstraintLayout) rootView;

      id = R.id.imageView_missionCompleted_close;
      ImageView imageViewMissionCompletedClose = rootView.findViewById(id);
      if (imageViewMissionCompletedClose == null) {
        break missingId;
      }

      id = R.id.textView_missionCompleted_completedTrailCount;
      TextView textViewMissionCompletedCompletedTrailCount = rootView.findViewById(id);
      if (textViewMissionCompletedCompletedTrailCount == null) {
        break missingId;
      }

      // textView_missionCompleted_status and textView_missionCompleted_tip are also looked up by
      // DialogMissionBadgeBinding; sharing ids between layouts works because findViewById here
      // searches only this root and its descendants.
      id = R.id.textView_missionCompleted_status;
      TextView textViewMissionCompletedStatus = rootView.findViewById(id);
      if (textViewMissionCompletedStatus == null) {
        break missingId;
      }

      id = R.id.textView_missionCompleted_tip;
      TextView textViewMissionCompletedTip = rootView.findViewById(id);
      if (textViewMissionCompletedTip == null) {
        break missingId;
      }

      return new DialogMissionCompletedBinding((ConstraintLayout) rootView,
          constraintLayoutMissionCompletedFrame, imageViewMissionCompletedClose,
          textViewMissionCompletedCompletedTrailCount, textViewMissionCompletedStatus,
          textViewMissionCompletedTip);
    }
    // The resource name turns the failed id into readable text for the message, for instance
    // ending in id/textView_missionCompleted_tip when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
