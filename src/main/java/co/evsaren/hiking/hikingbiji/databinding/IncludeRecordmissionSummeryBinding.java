/*
 * Wraps include_recordmission_summery in a view binding. inflate creates the layout unattached,
 * optionally adds it to a parent, and hands the root to bind. bind finds fifteen required views by
 * id, one after another, and builds the binding through the private constructor only when all are
 * present. The first missing id ends the search with a NullPointerException carrying its resource
 * name. The object holds only final references, with no observers or flags, so it never changes
 * after construction.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * View binding for include_recordmission_summery: the statistics, achievements and buttons of a
 * finished mission record. The mission summary screen binds the same ids with ButterKnife.
 */
public final class IncludeRecordmissionSummeryBinding implements ViewBinding {
  /**
   * Private and final; getRoot exposes it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRecordmissionSummeryEnd;

  @NonNull
  public final Button buttonRecordmissionSummeryShare;

  @NonNull
  public final ImageView imageViewRecordmissionSummeryAchi;

  @NonNull
  public final ImageView imageViewRecordmissionSummeryTrail;

  /**
   * bind only finds this RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView recyclerViewRecordmissionSummeryAchi;

  @NonNull
  public final TextView textViewRecordmissionSummeryAchi;

  @NonNull
  public final TextView textViewRecordmissionSummeryAverageSpeed;

  @NonNull
  public final TextView textViewRecordmissionSummeryDate;

  @NonNull
  public final TextView textViewRecordmissionSummeryHighDrop;

  @NonNull
  public final TextView textViewRecordmissionSummeryMissionTitle;

  @NonNull
  public final TextView textViewRecordmissionSummeryTotalDistance;

  @NonNull
  public final TextView textViewRecordmissionSummeryTotalDown;

  @NonNull
  public final TextView textViewRecordmissionSummeryTotalTime;

  @NonNull
  public final TextView textViewRecordmissionSummeryTotalUp;

  @NonNull
  public final TextView textViewRecordmissionSummeryTrailTitle;

  /**
   * Private and reached only from bind, so it is only called after every lookup has returned a
   * view.
   */
  private IncludeRecordmissionSummeryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRecordmissionSummeryEnd,
      @NonNull Button buttonRecordmissionSummeryShare,
      @NonNull ImageView imageViewRecordmissionSummeryAchi,
      @NonNull ImageView imageViewRecordmissionSummeryTrail,
      @NonNull RecyclerView recyclerViewRecordmissionSummeryAchi,
      @NonNull TextView textViewRecordmissionSummeryAchi,
      @NonNull TextView textViewRecordmissionSummeryAverageSpeed,
      @NonNull TextView textViewRecordmissionSummeryDate,
      @NonNull TextView textViewRecordmissionSummeryHighDrop,
      @NonNull TextView textViewRecordmissionSummeryMissionTitle,
      @NonNull TextView textViewRecordmissionSummeryTotalDistance,
      @NonNull TextView textViewRecordmissionSummeryTotalDown,
      @NonNull TextView textViewRecordmissionSummeryTotalTime,
      @NonNull TextView textViewRecordmissionSummeryTotalUp,
      @NonNull TextView textViewRecordmissionSummeryTrailTitle) {
    // rootView is the same object bind received, cast to ConstraintLayout.
    this.rootView = rootView;
    this.buttonRecordmissionSummeryEnd = buttonRecordmissionSummeryEnd;
    this.buttonRecordmissionSummeryShare = buttonRecordmissionSummeryShare;
    this.imageViewRecordmissionSummeryAchi = imageViewRecordmissionSummeryAchi;
    this.imageViewRecordmissionSummeryTrail = imageViewRecordmissionSummeryTrail;
    this.recyclerViewRecordmissionSummeryAchi = recyclerViewRecordmissionSummeryAchi;
    this.textViewRecordmissionSummeryAchi = textViewRecordmissionSummeryAchi;
    this.textViewRecordmissionSummeryAverageSpeed = textViewRecordmissionSummeryAverageSpeed;
    this.textViewRecordmissionSummeryDate = textViewRecordmissionSummeryDate;
    this.textViewRecordmissionSummeryHighDrop = textViewRecordmissionSummeryHighDrop;
    this.textViewRecordmissionSummeryMissionTitle = textViewRecordmissionSummeryMissionTitle;
    this.textViewRecordmissionSummeryTotalDistance = textViewRecordmissionSummeryTotalDistance;
    this.textViewRecordmissionSummeryTotalDown = textViewRecordmissionSummeryTotalDown;
    this.textViewRecordmissionSummeryTotalTime = textViewRecordmissionSummeryTotalTime;
    this.textViewRecordmissionSummeryTotalUp = textViewRecordmissionSummeryTotalUp;
    this.textViewRecordmissionSummeryTrailTitle = textViewRecordmissionSummeryTrailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecordmissionSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until the view is
    // added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Behaves like the one-argument overload when parent is null and attachToParent is false.
   */
  @NonNull
  public static IncludeRecordmissionSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return parent instead of the layout root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.include_recordmission_summery, parent, false);
    // The root is added only when this is true; when it is false, a non-null parent just supplies
    // the layout params.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Binds the inflated root, so the binding's root is this layout even when it is attached to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view holding these ids, not only one built by inflate.
   */
  @NonNull
  public static IncludeRecordmissionSummeryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The label and the later local String both use the name missingId without conflict, because
    // Java keeps labels and variables in separate namespaces.
    missingId: {
      id = R.id.button_recordmission_summery_end;
      // Order matters only for reporting: when several ids are missing, the earliest one in this
      // sequence is named.
      Button buttonRecordmissionSummeryEnd = rootView.findViewById(id);
      if (buttonRecordmissionSummeryEnd == null) {
        break missingId;
      }

      id = R.id.button_recordmission_summery_share;
      Button buttonRecordmissionSummeryShare = rootView.findViewById(id);
      if (buttonRecordmissionSummeryShare == null) {
        break missingId;
      }

      id = R.id.imageView_recordmission_summery_achi;
      ImageView imageViewRecordmissionSummeryAchi = rootView.findViewById(id);
      if (imageViewRecordmissionSummeryAchi == null) {
        break missingId;
      }

      id = R.id.imageView_recordmission_summery_trail;
      ImageView imageViewRecordmissionSummeryTrail = rootView.findViewById(id);
      if (imageViewRecordmissionSummeryTrail == null) {
        break missingId;
      }

      id = R.id.recyclerView_recordmission_summery_achi;
      // findViewById's result is cast to RecyclerView at this call, so a different view type with
      // this id throws ClassCastException instead of breaking out.
      RecyclerView recyclerViewRecordmissionSummeryAchi = rootView.findViewById(id);
      if (recyclerViewRecordmissionSummeryAchi == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_achi;
      TextView textViewRecordmissionSummeryAchi = rootView.findViewById(id);
      if (textViewRecordmissionSummeryAchi == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_averageSpeed;
      TextView textViewRecordmissionSummeryAverageSpeed = rootView.findViewById(id);
      if (textViewRecordmissionSummeryAverageSpeed == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_date;
      TextView textViewRecordmissionSummeryDate = rootView.findViewById(id);
      if (textViewRecordmissionSummeryDate == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_highDrop;
      TextView textViewRecordmissionSummeryHighDrop = rootView.findViewById(id);
      if (textViewRecordmissionSummeryHighDrop == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_missionTitle;
      TextView textViewRecordmissionSummeryMissionTitle = rootView.findViewById(id);
      if (textViewRecordmissionSummeryMissionTitle == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_totalDistance;
      // Example: if textView_recordmission_summery_totalDistance is absent, the ten lookups before
      // it succeed, the break jumps past the return, and the message names this id.
      TextView textViewRecordmissionSummeryTotalDistance = rootView.findViewById(id);
      if (textViewRecordmissionSummeryTotalDistance == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_totalDown;
      TextView textViewRecordmissionSummeryTotalDown = rootView.findViewById(id);
      if (textViewRecordmissionSummeryTotalDown == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_totalTime;
      TextView textViewRecordmissionSummeryTotalTime = rootView.findViewById(id);
      if (textViewRecordmissionSummeryTotalTime == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_totalUp;
      TextView textViewRecordmissionSummeryTotalUp = rootView.findViewById(id);
      if (textViewRecordmissionSummeryTotalUp == null) {
        break missingId;
      }

      id = R.id.textView_recordmission_summery_trailTitle;
      // This is the fifteenth and last lookup; passing it means every field of the binding can be
      // set.
      TextView textViewRecordmissionSummeryTrailTitle = rootView.findViewById(id);
      if (textViewRecordmissionSummeryTrailTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new IncludeRecordmissionSummeryBinding((ConstraintLayout) rootView,
          buttonRecordmissionSummeryEnd, buttonRecordmissionSummeryShare,
          imageViewRecordmissionSummeryAchi, imageViewRecordmissionSummeryTrail,
          recyclerViewRecordmissionSummeryAchi, textViewRecordmissionSummeryAchi,
          textViewRecordmissionSummeryAverageSpeed, textViewRecordmissionSummeryDate,
          textViewRecordmissionSummeryHighDrop, textViewRecordmissionSummeryMissionTitle,
          textViewRecordmissionSummeryTotalDistance, textViewRecordmissionSummeryTotalDown,
          textViewRecordmissionSummeryTotalTime, textViewRecordmissionSummeryTotalUp,
          textViewRecordmissionSummeryTrailTitle);
    }
    // Reached only through a break, since the block otherwise ends in return.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates through inflate to the caller without being declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
