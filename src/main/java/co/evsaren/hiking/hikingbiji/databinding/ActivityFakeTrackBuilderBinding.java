/*
 * Wraps the views of the activity_fake_track_builder layout in typed references: two buttons,
 * twenty-one check boxes and one guideline. A caller either inflates the layout through one of the
 * inflate overloads or passes an existing root to bind. Both paths end in bind, which looks up
 * every view by id, one after another, and only builds an instance once all of them are found. A
 * view that cannot be found stops binding with an exception that names its resource id. After that
 * the fields are final, so the references stay fixed for the life of the binding.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Instances come only from bind, because the constructor is private, so any object a caller holds
 * already has every view reference filled in.
 */
public final class ActivityFakeTrackBuilderBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts it to ConstraintLayout, and getRoot hands this same
   * object back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonFakeTrackBuilderCancel;

  @NonNull
  public final Button buttonFakeTrackBuilderOk;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderCreateDate;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderDown;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderGpxFilePath;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderGpxLocations;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderGpxName;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderGpxUrl;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderGpxWayPoints;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderIsCompleted;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderIsOnlineMission;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderIsPhotoUpload;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderIsPublic;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderMissionId;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderMissionTitle;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderObtainTreasureIdList;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderPhotoInfos;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderRealmTreasureObtainStatus;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderTotalDistance;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderTotalTime;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderTrailId;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderTrailTitle;

  @NonNull
  public final CheckBox checkBoxFakeTrackBuilderUp;

  /**
   * Has no field of its own to read or set, but it is still looked up in bind, so a layout without
   * it fails binding like any other absent view.
   */
  @NonNull
  public final Guideline guideline69;

  private ActivityFakeTrackBuilderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonFakeTrackBuilderCancel, @NonNull Button buttonFakeTrackBuilderOk,
      @NonNull CheckBox checkBoxFakeTrackBuilderCreateDate,
      @NonNull CheckBox checkBoxFakeTrackBuilderDown,
      @NonNull CheckBox checkBoxFakeTrackBuilderGpxFilePath,
      @NonNull CheckBox checkBoxFakeTrackBuilderGpxLocations,
      @NonNull CheckBox checkBoxFakeTrackBuilderGpxName,
      @NonNull CheckBox checkBoxFakeTrackBuilderGpxUrl,
      @NonNull CheckBox checkBoxFakeTrackBuilderGpxWayPoints,
      @NonNull CheckBox checkBoxFakeTrackBuilderIsCompleted,
      @NonNull CheckBox checkBoxFakeTrackBuilderIsOnlineMission,
      @NonNull CheckBox checkBoxFakeTrackBuilderIsPhotoUpload,
      @NonNull CheckBox checkBoxFakeTrackBuilderIsPublic,
      @NonNull CheckBox checkBoxFakeTrackBuilderMissionId,
      @NonNull CheckBox checkBoxFakeTrackBuilderMissionTitle,
      @NonNull CheckBox checkBoxFakeTrackBuilderObtainTreasureIdList,
      @NonNull CheckBox checkBoxFakeTrackBuilderPhotoInfos,
      @NonNull CheckBox checkBoxFakeTrackBuilderRealmTreasureObtainStatus,
      @NonNull CheckBox checkBoxFakeTrackBuilderTotalDistance,
      @NonNull CheckBox checkBoxFakeTrackBuilderTotalTime,
      @NonNull CheckBox checkBoxFakeTrackBuilderTrailId,
      @NonNull CheckBox checkBoxFakeTrackBuilderTrailTitle,
      @NonNull CheckBox checkBoxFakeTrackBuilderUp, @NonNull Guideline guideline69) {
    this.rootView = rootView;
    this.buttonFakeTrackBuilderCancel = buttonFakeTrackBuilderCancel;
    this.buttonFakeTrackBuilderOk = buttonFakeTrackBuilderOk;
    this.checkBoxFakeTrackBuilderCreateDate = checkBoxFakeTrackBuilderCreateDate;
    this.checkBoxFakeTrackBuilderDown = checkBoxFakeTrackBuilderDown;
    this.checkBoxFakeTrackBuilderGpxFilePath = checkBoxFakeTrackBuilderGpxFilePath;
    this.checkBoxFakeTrackBuilderGpxLocations = checkBoxFakeTrackBuilderGpxLocations;
    this.checkBoxFakeTrackBuilderGpxName = checkBoxFakeTrackBuilderGpxName;
    this.checkBoxFakeTrackBuilderGpxUrl = checkBoxFakeTrackBuilderGpxUrl;
    this.checkBoxFakeTrackBuilderGpxWayPoints = checkBoxFakeTrackBuilderGpxWayPoints;
    this.checkBoxFakeTrackBuilderIsCompleted = checkBoxFakeTrackBuilderIsCompleted;
    this.checkBoxFakeTrackBuilderIsOnlineMission = checkBoxFakeTrackBuilderIsOnlineMission;
    this.checkBoxFakeTrackBuilderIsPhotoUpload = checkBoxFakeTrackBuilderIsPhotoUpload;
    this.checkBoxFakeTrackBuilderIsPublic = checkBoxFakeTrackBuilderIsPublic;
    this.checkBoxFakeTrackBuilderMissionId = checkBoxFakeTrackBuilderMissionId;
    this.checkBoxFakeTrackBuilderMissionTitle = checkBoxFakeTrackBuilderMissionTitle;
    this.checkBoxFakeTrackBuilderObtainTreasureIdList = checkBoxFakeTrackBuilderObtainTreasureIdList;
    this.checkBoxFakeTrackBuilderPhotoInfos = checkBoxFakeTrackBuilderPhotoInfos;
    this.checkBoxFakeTrackBuilderRealmTreasureObtainStatus = checkBoxFakeTrackBuilderRealmTreasureObtainStatus;
    this.checkBoxFakeTrackBuilderTotalDistance = checkBoxFakeTrackBuilderTotalDistance;
    this.checkBoxFakeTrackBuilderTotalTime = checkBoxFakeTrackBuilderTotalTime;
    this.checkBoxFakeTrackBuilderTrailId = checkBoxFakeTrackBuilderTrailId;
    this.checkBoxFakeTrackBuilderTrailTitle = checkBoxFakeTrackBuilderTrailTitle;
    this.checkBoxFakeTrackBuilderUp = checkBoxFakeTrackBuilderUp;
    this.guideline69 = guideline69;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, not a new lookup, so repeated calls give the same
    // instance.
    return rootView;
  }

  @NonNull
  public static ActivityFakeTrackBuilderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new view hierarchy stays detached and gets no layout
    // parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFakeTrackBuilderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below, because
    // LayoutInflater.inflate returns the parent instead of the inflated view when it attaches, and
    // bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_fake_track_builder, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding always goes through bind, so inflated and pre-existing roots are checked the same
    // way.
    return bind(root);
  }

  @NonNull
  public static ActivityFakeTrackBuilderBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so that the error path after the labeled block knows
    // which view was absent.
    int id;
    // A failed lookup breaks out of this block and falls through to the throw below; only a run
    // where all twenty-four lookups succeed reaches the return inside.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if
      // checkBox_fakeTrackBuilder_down is absent, id still holds that value when the break
      // happens, and the message ends in something like
      // "<package>:id/checkBox_fakeTrackBuilder_down"; any later absent views are not reported.
      id = R.id.button_fakeTrackBuilder_cancel;
      // findViewById searches the root and all of its descendants, so a view can sit at any depth
      // in the layout.
      Button buttonFakeTrackBuilderCancel = rootView.findViewById(id);
      if (buttonFakeTrackBuilderCancel == null) {
        break missingId;
      }

      id = R.id.button_fakeTrackBuilder_ok;
      Button buttonFakeTrackBuilderOk = rootView.findViewById(id);
      if (buttonFakeTrackBuilderOk == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_createDate;
      CheckBox checkBoxFakeTrackBuilderCreateDate = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderCreateDate == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_down;
      CheckBox checkBoxFakeTrackBuilderDown = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderDown == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_gpxFilePath;
      CheckBox checkBoxFakeTrackBuilderGpxFilePath = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderGpxFilePath == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_gpxLocations;
      CheckBox checkBoxFakeTrackBuilderGpxLocations = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderGpxLocations == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_gpxName;
      CheckBox checkBoxFakeTrackBuilderGpxName = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderGpxName == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_gpxUrl;
      CheckBox checkBoxFakeTrackBuilderGpxUrl = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderGpxUrl == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_gpxWayPoints;
      CheckBox checkBoxFakeTrackBuilderGpxWayPoints = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderGpxWayPoints == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_isCompleted;
      CheckBox checkBoxFakeTrackBuilderIsCompleted = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderIsCompleted == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_isOnlineMission;
      CheckBox checkBoxFakeTrackBuilderIsOnlineMission = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderIsOnlineMission == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_isPhotoUpload;
      CheckBox checkBoxFakeTrackBuilderIsPhotoUpload = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderIsPhotoUpload == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_isPublic;
      CheckBox checkBoxFakeTrackBuilderIsPublic = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderIsPublic == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_missionId;
      CheckBox checkBoxFakeTrackBuilderMissionId = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderMissionId == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_missionTitle;
      CheckBox checkBoxFakeTrackBuilderMissionTitle = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderMissionTitle == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_obtainTreasureIdList;
      CheckBox checkBoxFakeTrackBuilderObtainTreasureIdList = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderObtainTreasureIdList == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_photoInfos;
      CheckBox checkBoxFakeTrackBuilderPhotoInfos = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderPhotoInfos == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_realmTreasureObtainStatus;
      CheckBox checkBoxFakeTrackBuilderRealmTreasureObtainStatus = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderRealmTreasureObtainStatus == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_totalDistance;
      CheckBox checkBoxFakeTrackBuilderTotalDistance = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderTotalDistance == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_totalTime;
      CheckBox checkBoxFakeTrackBuilderTotalTime = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderTotalTime == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_trailId;
      CheckBox checkBoxFakeTrackBuilderTrailId = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderTrailId == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_trailTitle;
      CheckBox checkBoxFakeTrackBuilderTrailTitle = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderTrailTitle == null) {
        break missingId;
      }

      id = R.id.checkBox_fakeTrackBuilder_up;
      CheckBox checkBoxFakeTrackBuilderUp = rootView.findViewById(id);
      if (checkBoxFakeTrackBuilderUp == null) {
        break missingId;
      }

      id = R.id.guideline69;
      Guideline guideline69 = rootView.findViewById(id);
      if (guideline69 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException instead of the missing-view message.
      return new ActivityFakeTrackBuilderBinding((ConstraintLayout) rootView,
          buttonFakeTrackBuilderCancel, buttonFakeTrackBuilderOk, checkBoxFakeTrackBuilderCreateDate,
          checkBoxFakeTrackBuilderDown, checkBoxFakeTrackBuilderGpxFilePath,
          checkBoxFakeTrackBuilderGpxLocations, checkBoxFakeTrackBuilderGpxName,
          checkBoxFakeTrackBuilderGpxUrl, checkBoxFakeTrackBuilderGpxWayPoints,
          checkBoxFakeTrackBuilderIsCompleted, checkBoxFakeTrackBuilderIsOnlineMission,
          checkBoxFakeTrackBuilderIsPhotoUpload, checkBoxFakeTrackBuilderIsPublic,
          checkBoxFakeTrackBuilderMissionId, checkBoxFakeTrackBuilderMissionTitle,
          checkBoxFakeTrackBuilderObtainTreasureIdList, checkBoxFakeTrackBuilderPhotoInfos,
          checkBoxFakeTrackBuilderRealmTreasureObtainStatus, checkBoxFakeTrackBuilderTotalDistance,
          checkBoxFakeTrackBuilderTotalTime, checkBoxFakeTrackBuilderTrailId,
          checkBoxFakeTrackBuilderTrailTitle, checkBoxFakeTrackBuilderUp, guideline69);
    }
    // Reached only through a break, so id is always the R.id value that was being looked up at
    // that moment; getResourceName turns it into the readable "package:type/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as a NullPointerException, matching what a later null dereference of
    // that view would have raised.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
