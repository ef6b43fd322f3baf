/*
 * Wraps include_record_summery in a view binding with no observable state. inflate builds the
 * layout, and bind looks up each required view by id in a fixed order before the private
 * constructor stores them all. If any lookup returns null, bind stops at that view and throws
 * NullPointerException naming its resource, so a returned binding always has every field set.
 * Nothing is cached, so calling bind twice on one view yields two separate objects holding the
 * same views.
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
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.github.mikephil.charting.charts.LineChart;

/**
 * View binding for include_record_summery: the statistics, altitude chart and buttons of a
 * finished record. Used on its own by the normal summary screen and as an include of
 * fragment_main_record.
 */
public final class IncludeRecordSummeryBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRecordsummeryExit;

  @NonNull
  public final Button buttonRecordsummeryShare;

  @NonNull
  public final ImageView imageViewRecordsummeryBack;

  /**
   * MPAndroidChart's LineChart, found by id like the plain views.
   */
  @NonNull
  public final LineChart lineChartRecordsummeryAltimeter;

  @NonNull
  public final TextView textViewRecordsummeryCreateDate;

  @NonNull
  public final TextView textViewRecordsummeryHighDrop;

  @NonNull
  public final TextView textViewRecordsummeryTotalDistance;

  @NonNull
  public final TextView textViewRecordsummeryTotalDown;

  @NonNull
  public final TextView textViewRecordsummeryTotalTime;

  @NonNull
  public final TextView textViewRecordsummeryTotalUp;

  @NonNull
  public final TextView textViewRecordsummeryTrailName;

  /**
   * Private, so bind is the only way in, and bind calls it only after every lookup has succeeded.
   */
  private IncludeRecordSummeryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRecordsummeryExit,
      @NonNull Button buttonRecordsummeryShare,
      @NonNull ImageView imageViewRecordsummeryBack,
      @NonNull LineChart lineChartRecordsummeryAltimeter,
      @NonNull TextView textViewRecordsummeryCreateDate,
      @NonNull TextView textViewRecordsummeryHighDrop,
      @NonNull TextView textViewRecordsummeryTotalDistance,
      @NonNull TextView textViewRecordsummeryTotalDown,
      @NonNull TextView textViewRecordsummeryTotalTime,
      @NonNull TextView textViewRecordsummeryTotalUp,
      @NonNull TextView textViewRecordsummeryTrailName) {
    this.rootView = rootView;
    this.buttonRecordsummeryExit = buttonRecordsummeryExit;
    this.buttonRecordsummeryShare = buttonRecordsummeryShare;
    this.imageViewRecordsummeryBack = imageViewRecordsummeryBack;
    this.lineChartRecordsummeryAltimeter = lineChartRecordsummeryAltimeter;
    this.textViewRecordsummeryCreateDate = textViewRecordsummeryCreateDate;
    this.textViewRecordsummeryHighDrop = textViewRecordsummeryHighDrop;
    this.textViewRecordsummeryTotalDistance = textViewRecordsummeryTotalDistance;
    this.textViewRecordsummeryTotalDown = textViewRecordsummeryTotalDown;
    this.textViewRecordsummeryTotalTime = textViewRecordsummeryTotalTime;
    this.textViewRecordsummeryTotalUp = textViewRecordsummeryTotalUp;
    this.textViewRecordsummeryTrailName = textViewRecordsummeryTrailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRecordSummeryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater creates no layout params from the root element's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRecordSummeryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return parent instead of the layout root, so attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.include_record_summery, parent, false);
    // When this is false, a given parent only supplies layout params for the root.
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    // Binds the inflated layout root, not parent, even when the root has just been added to
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the views may sit at any depth, and
   * rootView itself can be matched.
   */
  @NonNull
  public static IncludeRecordSummeryBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labeled block lets each failed check jump straight past the return to the throw below,
    // without nested ifs.
    missingId: {
      id = R.id.button_recordsummery_exit;
      // The ids are checked in field order, so if both share and back are missing, only
      // button_recordsummery_share is reported.
      Button buttonRecordsummeryExit = rootView.findViewById(id);
      if (buttonRecordsummeryExit == null) {
        break missingId;
      }

      id = R.id.button_recordsummery_share;
      Button buttonRecordsummeryShare = rootView.findViewById(id);
      if (buttonRecordsummeryShare == null) {
        break missingId;
      }

      id = R.id.imageView_recordsummery_back;
      ImageView imageViewRecordsummeryBack = rootView.findViewById(id);
      if (imageViewRecordsummeryBack == null) {
        break missingId;
      }

      id = R.id.lineChart_recordsummery_altimeter;
      // findViewById's result is cast to LineChart, so a view of another type with this id throws
      // ClassCastException instead of taking the break.
      LineChart lineChartRecordsummeryAltimeter = rootView.findViewById(id);
      if (lineChartRecordsummeryAltimeter == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_createDate;
      TextView textViewRecordsummeryCreateDate = rootView.findViewById(id);
      if (textViewRecordsummeryCreateDate == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_highDrop;
      TextView textViewRecordsummeryHighDrop = rootView.findViewById(id);
      if (textViewRecordsummeryHighDrop == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_totalDistance;
      TextView textViewRecordsummeryTotalDistance = rootView.findViewById(id);
      if (textViewRecordsummeryTotalDistance == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_totalDown;
      TextView textViewRecordsummeryTotalDown = rootView.findViewById(id);
      if (textViewRecordsummeryTotalDown == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_totalTime;
      TextView textViewRecordsummeryTotalTime = rootView.findViewById(id);
      if (textViewRecordsummeryTotalTime == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_totalUp;
      TextView textViewRecordsummeryTotalUp = rootView.findViewById(id);
      if (textViewRecordsummeryTotalUp == null) {
        break missingId;
      }

      id = R.id.textView_recordsummery_trailName;
      // This is the last lookup; reaching the return below means all eleven views were found.
      TextView textViewRecordsummeryTrailName = rootView.findViewById(id);
      if (textViewRecordsummeryTrailName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new IncludeRecordSummeryBinding((ConstraintLayout) rootView, buttonRecordsummeryExit,
          buttonRecordsummeryShare, imageViewRecordsummeryBack, lineChartRecordsummeryAltimeter,
          textViewRecordsummeryCreateDate, textViewRecordsummeryHighDrop,
          textViewRecordsummeryTotalDistance, textViewRecordsummeryTotalDown,
          textViewRecordsummeryTotalTime, textViewRecordsummeryTotalUp,
          textViewRecordsummeryTrailName);
    }
    // getResourceName gives the full form package:type/entry, so the message shows exactly which
    // id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no throws clause, and a layout missing a view fails
    // as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
