/*
 * Wraps the dialog_mission_badge layout in an object whose final fields point at its views, with a
 * ConstraintLayout as root. The inflate overloads create the tree and pass its root to bind, which
 * takes the root as one field and finds five more views by id, throwing on the first that is
 * missing.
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

public final class DialogMissionBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind fills it from the root itself rather than from a
   * lookup; getRoot() and this field are interchangeable.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBadge;

  @NonNull
  public final ImageView imageViewBadgeBadgeImage;

  @NonNull
  public final ImageView imageViewBadgeClose;

  @NonNull
  public final TextView textViewMissionCompletedStatus;

  @NonNull
  public final TextView textViewMissionCompletedTip;

  @NonNull
  public final TextView textViewMissionCompletedTipBottom;

  private DialogMissionBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutBadge,
      @NonNull ImageView imageViewBadgeBadgeImage, @NonNull ImageView imageViewBadgeClose,
      @NonNull TextView textViewMissionCompletedStatus,
      @NonNull TextView textViewMissionCompletedTip,
      @NonNull TextView textViewMissionCompletedTipBottom) {
    this.rootView = rootView;
    this.constraintLayoutBadge = constraintLayoutBadge;
    this.imageViewBadgeBadgeImage = imageViewBadgeBadgeImage;
    this.imageViewBadgeClose = imageViewBadgeClose;
    this.textViewMissionCompletedStatus = textViewMissionCompletedStatus;
    this.textViewMissionCompletedTip = textViewMissionCompletedTip;
    this.textViewMissionCompletedTipBottom = textViewMissionCompletedTipBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets LayoutInflater give the root layout parameters suited to that container,
   * while attachToRoot false keeps the add under this method's control; attachToParent true with a
   * null parent fails at addView.
   */
  @NonNull
  public static DialogMissionBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_mission_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any findViewById call, so a root that is not a ConstraintLayout
      // throws ClassCastException before any missing view can be reported.
      ConstraintLayout constraintLayoutBadge = (ConstraintLayout) rootView;

      // Lookups stop at the first null: if badgeImage is present but close is absent, id stays at
      // R.id.imageView_badge_close and the three TextViews are never searched.
      id = R.id.imageView_badge_badgeImage;
      ImageView imageViewBadgeBadgeImage = rootView.findViewById(id);
      if (imageViewBadgeBadgeImage == null) {
        break missingId;
      }

      id = R.id.imageView_badge_close;
      ImageView imageViewBadgeClose = rootView.findViewById(id);
      if (imageViewBadgeClose == null) {
        break missingId;
      }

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

      id = R.id.textView_missionCompleted_tipBottom;
      TextView textViewMissionCompletedTipBottom = rootView.findViewById(id);
      if (textViewMissionCompletedTipBottom == null) {
        break missingId;
      }

      return new DialogMissionBadgeBinding((ConstraintLayout) rootView, constraintLayoutBadge,
          imageViewBadgeBadgeImage, imageViewBadgeClose, textViewMissionCompletedStatus,
          textViewMissionCompletedTip, textViewMissionCompletedTipBottom);
    }
    // getResourceName maps the id to a name such as package:id/imageView_badge_close for the
    // message, which ends up in an unchecked NullPointerException that callers need not catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
