/*
 * Holds the fifteen views of the activity_import_gpx layout as typed final fields: two buttons,
 * two ConstraintLayouts, two LinearLayouts and nine text views. inflate builds the hierarchy and
 * passes its root to bind, and bind can also be called on a root that already exists. bind
 * resolves the fifteen ids in a fixed order and stops at the first absent one, reporting it by
 * resource name. Otherwise it builds the instance with the root cast to ConstraintLayout.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * An instance exists only after bind has found every listed view, so callers may use any field
 * without a null check.
 */
public final class ActivityImportGpxBinding implements ViewBinding {
  /**
   * Unlike the other fields, this one is not looked up by id; it is whatever view bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonGpxImportCancel;

  @NonNull
  public final Button buttonGpxImportImport;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed LinearLayout, so the view under R.id.constraintLayout31 must be a LinearLayout or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout31;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxImportMainFrame;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textViewGpxImportAscent;

  @NonNull
  public final TextView textViewGpxImportAverageSpeed;

  @NonNull
  public final TextView textViewGpxImportContent;

  @NonNull
  public final TextView textViewGpxImportDescent;

  @NonNull
  public final TextView textViewGpxImportDistance;

  @NonNull
  public final TextView textViewGpxImportHigh;

  @NonNull
  public final TextView textViewGpxImportTime;

  @NonNull
  public final TextView textViewGpxImportTitle;

  /**
   * This id sits outside the gpxImport naming used by the other text views, yet bind still
   * requires it inside this layout and fails if it is absent.
   */
  @NonNull
  public final TextView textViewRecordsummeryOnlineTip;

  /**
   * Only bind calls this, passing the views in the same order it found them.
   */
  private ActivityImportGpxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGpxImportCancel, @NonNull Button buttonGpxImportImport,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout constraintLayout31,
      @NonNull ConstraintLayout constraintLayoutGpxImportMainFrame,
      @NonNull LinearLayout linearLayout7, @NonNull TextView textViewGpxImportAscent,
      @NonNull TextView textViewGpxImportAverageSpeed, @NonNull TextView textViewGpxImportContent,
      @NonNull TextView textViewGpxImportDescent, @NonNull TextView textViewGpxImportDistance,
      @NonNull TextView textViewGpxImportHigh, @NonNull TextView textViewGpxImportTime,
      @NonNull TextView textViewGpxImportTitle,
      @NonNull TextView textViewRecordsummeryOnlineTip) {
    this.rootView = rootView;
    this.buttonGpxImportCancel = buttonGpxImportCancel;
    this.buttonGpxImportImport = buttonGpxImportImport;
    this.constraintLayout = constraintLayout;
    this.constraintLayout31 = constraintLayout31;
    this.constraintLayoutGpxImportMainFrame = constraintLayoutGpxImportMainFrame;
    this.linearLayout7 = linearLayout7;
    this.textViewGpxImportAscent = textViewGpxImportAscent;
    this.textViewGpxImportAverageSpeed = textViewGpxImportAverageSpeed;
    this.textViewGpxImportContent = textViewGpxImportContent;
    this.textViewGpxImportDescent = textViewGpxImportDescent;
    this.textViewGpxImportDistance = textViewGpxImportDistance;
    this.textViewGpxImportHigh = textViewGpxImportHigh;
    this.textViewGpxImportTime = textViewGpxImportTime;
    this.textViewGpxImportTitle = textViewGpxImportTitle;
    this.textViewRecordsummeryOnlineTip = textViewRecordsummeryOnlineTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportGpxBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: there is no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportGpxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root; the parent, when given, only
    // shapes layout params.
    View root = inflater.inflate(R.layout.activity_import_gpx, parent, false);
    // With attachToParent true, a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then searches only within the newly inflated root.
    return bind(root);
  }

  @NonNull
  public static ActivityImportGpxBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.button_gpxImport_cancel;
      // findViewById searches rootView and its descendants and returns the first match, so if an
      // id appears twice, the view found first in that search is the one bound.
      Button buttonGpxImportCancel = rootView.findViewById(id);
      if (buttonGpxImportCancel == null) {
        break missingId;
      }

      id = R.id.button_gpxImport_import;
      Button buttonGpxImportImport = rootView.findViewById(id);
      if (buttonGpxImportImport == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // The order of the lookups decides which id is reported: if constraintLayout and
      // linearLayout7 were both absent, the error names constraintLayout, because its check runs
      // first.
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout31;
      // A view under this id that is not a LinearLayout throws ClassCastException on assignment
      // and never reaches the missing-view path.
      LinearLayout constraintLayout31 = rootView.findViewById(id);
      if (constraintLayout31 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_gpxImport_mainFrame;
      ConstraintLayout constraintLayoutGpxImportMainFrame = rootView.findViewById(id);
      if (constraintLayoutGpxImportMainFrame == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_ascent;
      TextView textViewGpxImportAscent = rootView.findViewById(id);
      if (textViewGpxImportAscent == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_averageSpeed;
      TextView textViewGpxImportAverageSpeed = rootView.findViewById(id);
      if (textViewGpxImportAverageSpeed == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_content;
      TextView textViewGpxImportContent = rootView.findViewById(id);
      if (textViewGpxImportContent == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_descent;
      TextView textViewGpxImportDescent = rootView.findViewById(id);
      if (textViewGpxImportDescent == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_distance;
      TextView textViewGpxImportDistance = rootView.findViewById(id);
      if (textViewGpxImportDistance == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_high;
      TextView textViewGpxImportHigh = rootView.findViewById(id);
      if (textViewGpxImportHigh == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_time;
      TextView textViewGpxImportTime = rootView.findViewById(id);
      if (textViewGpxImportTime == null) {
        break missingId;
      }

      id = R.id.textView_gpxImport_title;
      TextView textViewGpxImportTitle = rootView.findViewById(id);
      if (textViewGpxImportTitle == null) {
        break missingId;
      }

      // This is the last of the fifteen checks; passing it means every required view is present.
      id = R.id.textView_recordsummery_online_tip;
      TextView textViewRecordsummeryOnlineTip = rootView.findViewById(id);
      if (textViewRecordsummeryOnlineTip == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new ActivityImportGpxBinding((ConstraintLayout) rootView, buttonGpxImportCancel,
          buttonGpxImportImport, constraintLayout, constraintLayout31,
          constraintLayoutGpxImportMainFrame, linearLayout7, textViewGpxImportAscent,
          textViewGpxImportAverageSpeed, textViewGpxImportContent, textViewGpxImportDescent,
          textViewGpxImportDistance, textViewGpxImportHigh, textViewGpxImportTime,
          textViewGpxImportTitle, textViewRecordsummeryOnlineTip);
    }
    // id holds the id of the lookup that failed, and getResourceName converts it to the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // half-bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
