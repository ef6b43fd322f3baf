/*
 * Turns the GPX preview screen's layout into one object that holds typed references to its views.
 * The inflate methods inflate the activity_gpx_preview layout and pass its root to bind. bind
 * looks up each required child id in a fixed order. If every lookup succeeds, it builds the
 * holder; otherwise it throws an error naming the first id it could not find. Callers reach the
 * root through getRoot and the children through public final fields, one of which is a nested
 * binding for the included lost-connection view. The constructor is private, so inflate and bind
 * are the only ways in, and the root given to bind must be a ConstraintLayout.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGpxPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field here can be relied on as non-null, because bind reaches the constructor
   * only after each findViewById result has been checked against null.
   */
  @NonNull
  public final Button buttonGpxPreviewCreateOfflineMap;

  @NonNull
  public final Button buttonGpxPreviewImport;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Declared and looked up as a LinearLayout, so code using this field must treat it as a
   * LinearLayout whatever its name suggests; a ConstraintLayout cast on it would fail at run time.
   */
  @NonNull
  public final LinearLayout constraintLayout31;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxPreviewAltimeter;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxPreviewMainFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxPreviewMapClickListener;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxPreviewTitleBar;

  @NonNull
  public final FloatingActionButton fabGpxPreviewSwitchMap;

  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final Guideline guideline71;

  @NonNull
  public final ImageView imageViewGpxContentDetail;

  @NonNull
  public final ImageView imageViewGpxPreviewBack;

  /**
   * Holds a nested binding object rather than a raw view: bind finds the view under the include id
   * and passes it to IncludeLostConnectionBinding.bind before storing the result here.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeGpxPreviewLostConnectionView;

  @NonNull
  public final LineChart lineChartGpxPreviewDistance;

  @NonNull
  public final LineChart lineChartGpxPreviewTime;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayoutGpxPreviewSwitchMap;

  @NonNull
  public final MaterialButton materialButtonGpxPreviewDownload;

  @NonNull
  public final NestedScrollView nestedScrollViewGpxPreview;

  @NonNull
  public final RecyclerView recyclerViewGpxPreviewPhotoList;

  @NonNull
  public final TextView textViewGpxContentDetail;

  @NonNull
  public final TextView textViewGpxPreviewAltimeter;

  @NonNull
  public final TextView textViewGpxPreviewAltimeterDistance;

  @NonNull
  public final TextView textViewGpxPreviewAltimeterTime;

  @NonNull
  public final TextView textViewGpxPreviewAscent;

  @NonNull
  public final TextView textViewGpxPreviewAverageSpeed;

  @NonNull
  public final TextView textViewGpxPreviewContent;

  @NonNull
  public final TextView textViewGpxPreviewDescent;

  @NonNull
  public final TextView textViewGpxPreviewDistance;

  @NonNull
  public final TextView textViewGpxPreviewHigh;

  @NonNull
  public final TextView textViewGpxPreviewOnlineTip;

  @NonNull
  public final TextView textViewGpxPreviewPhoto;

  @NonNull
  public final TextView textViewGpxPreviewTime;

  @NonNull
  public final TextView textViewGpxPreviewTitle;

  /**
   * Only bind calls this constructor, and it stores the references without checking them. Many
   * neighbouring parameters share a type, such as the run of TextViews, so the argument order in
   * bind's call must match this list exactly; a swapped pair would still compile but would wire
   * the wrong view to a field.
   */
  private ActivityGpxPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonGpxPreviewCreateOfflineMap, @NonNull Button buttonGpxPreviewImport,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout constraintLayout31,
      @NonNull ConstraintLayout constraintLayoutGpxPreviewAltimeter,
      @NonNull ConstraintLayout constraintLayoutGpxPreviewMainFrame,
      @NonNull ConstraintLayout constraintLayoutGpxPreviewMapClickListener,
      @NonNull ConstraintLayout constraintLayoutGpxPreviewTitleBar,
      @NonNull FloatingActionButton fabGpxPreviewSwitchMap, @NonNull Guideline guideline70,
      @NonNull Guideline guideline71, @NonNull ImageView imageViewGpxContentDetail,
      @NonNull ImageView imageViewGpxPreviewBack,
      @NonNull IncludeLostConnectionBinding includeGpxPreviewLostConnectionView,
      @NonNull LineChart lineChartGpxPreviewDistance, @NonNull LineChart lineChartGpxPreviewTime,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayoutGpxPreviewSwitchMap,
      @NonNull MaterialButton materialButtonGpxPreviewDownload,
      @NonNull NestedScrollView nestedScrollViewGpxPreview,
      @NonNull RecyclerView recyclerViewGpxPreviewPhotoList,
      @NonNull TextView textViewGpxContentDetail, @NonNull TextView textViewGpxPreviewAltimeter,
      @NonNull TextView textViewGpxPreviewAltimeterDistance,
      @NonNull TextView textViewGpxPreviewAltimeterTime, @NonNull TextView textViewGpxPreviewAscent,
      @NonNull TextView textViewGpxPreviewAverageSpeed, @NonNull TextView textViewGpxPreviewContent,
      @NonNull TextView textViewGpxPreviewDescent, @NonNull TextView textViewGpxPreviewDistance,
      @NonNull TextView textViewGpxPreviewHigh, @NonNull TextView textViewGpxPreviewOnlineTip,
      @NonNull TextView textViewGpxPreviewPhoto, @NonNull TextView textViewGpxPreviewTime,
      @NonNull TextView textViewGpxPreviewTitle) {
    this.rootView = rootView;
    this.buttonGpxPreviewCreateOfflineMap = buttonGpxPreviewCreateOfflineMap;
    this.buttonGpxPreviewImport = buttonGpxPreviewImport;
    this.constraintLayout = constraintLayout;
    this.constraintLayout31 = constraintLayout31;
    this.constraintLayoutGpxPreviewAltimeter = constraintLayoutGpxPreviewAltimeter;
    this.constraintLayoutGpxPreviewMainFrame = constraintLayoutGpxPreviewMainFrame;
    this.constraintLayoutGpxPreviewMapClickListener = constraintLayoutGpxPreviewMapClickListener;
    this.constraintLayoutGpxPreviewTitleBar = constraintLayoutGpxPreviewTitleBar;
    this.fabGpxPreviewSwitchMap = fabGpxPreviewSwitchMap;
    this.guideline70 = guideline70;
    this.guideline71 = guideline71;
    this.imageViewGpxContentDetail = imageViewGpxContentDetail;
    this.imageViewGpxPreviewBack = imageViewGpxPreviewBack;
    this.includeGpxPreviewLostConnectionView = includeGpxPreviewLostConnectionView;
    this.lineChartGpxPreviewDistance = lineChartGpxPreviewDistance;
    this.lineChartGpxPreviewTime = lineChartGpxPreviewTime;
    this.linearLayout7 = linearLayout7;
    this.linearLayoutGpxPreviewSwitchMap = linearLayoutGpxPreviewSwitchMap;
    this.materialButtonGpxPreviewDownload = materialButtonGpxPreviewDownload;
    this.nestedScrollViewGpxPreview = nestedScrollViewGpxPreview;
    this.recyclerViewGpxPreviewPhotoList = recyclerViewGpxPreviewPhotoList;
    this.textViewGpxContentDetail = textViewGpxContentDetail;
    this.textViewGpxPreviewAltimeter = textViewGpxPreviewAltimeter;
    this.textViewGpxPreviewAltimeterDistance = textViewGpxPreviewAltimeterDistance;
    this.textViewGpxPreviewAltimeterTime = textViewGpxPreviewAltimeterTime;
    this.textViewGpxPreviewAscent = textViewGpxPreviewAscent;
    this.textViewGpxPreviewAverageSpeed = textViewGpxPreviewAverageSpeed;
    this.textViewGpxPreviewContent = textViewGpxPreviewContent;
    this.textViewGpxPreviewDescent = textViewGpxPreviewDescent;
    this.textViewGpxPreviewDistance = textViewGpxPreviewDistance;
    this.textViewGpxPreviewHigh = textViewGpxPreviewHigh;
    this.textViewGpxPreviewOnlineTip = textViewGpxPreviewOnlineTip;
    this.textViewGpxPreviewPhoto = textViewGpxPreviewPhoto;
    this.textViewGpxPreviewTime = textViewGpxPreviewTime;
    this.textViewGpxPreviewTitle = textViewGpxPreviewTitle;
  }

  /**
   * For a holder made by inflate, this is the freshly inflated layout root, which a caller can
   * hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root's layout params
   * are not resolved against any container.
   */
  @NonNull
  public static ActivityGpxPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only so the inflater can build layout params for the root; attaching is
   * done separately. When attachToParent is true, parent must be non-null, because parent.addView
   * is called on it directly.
   */
  @NonNull
  public static ActivityGpxPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, and
    // that root is what bind needs; when attachToParent is set, the root is added to the parent by
    // hand afterwards.
    View root = inflater.inflate(R.layout.activity_gpx_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is already inflated. findViewById searches rootView and its
   * descendants, so each required id must sit somewhere below or at the root. The root is cast
   * only after every lookup succeeds, so a root that is not a ConstraintLayout fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivityGpxPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The block's only normal exit is the return at its end; each break jumps to the code after
    // the block, where id still holds the constant of the lookup that failed.
    missingId: {
      id = R.id.button_gpxPreview_createOfflineMap;
      Button buttonGpxPreviewCreateOfflineMap = rootView.findViewById(id);
      if (buttonGpxPreviewCreateOfflineMap == null) {
        break missingId;
      }

      id = R.id.button_gpxPreview_import;
      Button buttonGpxPreviewImport = rootView.findViewById(id);
      if (buttonGpxPreviewImport == null) {
        break missingId;
      }

      // Example: if both button lookups succeed and this id is absent from the tree, the break
      // leaves id equal to R.id.constraintLayout, and the error names that resource rather than
      // either button.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout31;
      LinearLayout constraintLayout31 = rootView.findViewById(id);
      if (constraintLayout31 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_gpxPreview_altimeter;
      ConstraintLayout constraintLayoutGpxPreviewAltimeter = rootView.findViewById(id);
      if (constraintLayoutGpxPreviewAltimeter == null) {
        break missingId;
      }

      id = R.id.constraintLayout_gpxPreview_mainFrame;
      ConstraintLayout constraintLayoutGpxPreviewMainFrame = rootView.findViewById(id);
      if (constraintLayoutGpxPreviewMainFrame == null) {
        break missingId;
      }

      id = R.id.constraintLayout_gpxPreview_mapClickListener;
      ConstraintLayout constraintLayoutGpxPreviewMapClickListener = rootView.findViewById(id);
      if (constraintLayoutGpxPreviewMapClickListener == null) {
        break missingId;
      }

      id = R.id.constraintLayout_gpxPreview_titleBar;
      ConstraintLayout constraintLayoutGpxPreviewTitleBar = rootView.findViewById(id);
      if (constraintLayoutGpxPreviewTitleBar == null) {
        break missingId;
      }

      id = R.id.fab_gpxPreview_switchMap;
      FloatingActionButton fabGpxPreviewSwitchMap = rootView.findViewById(id);
      if (fabGpxPreviewSwitchMap == null) {
        break missingId;
      }

      id = R.id.guideline70;
      Guideline guideline70 = rootView.findViewById(id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.guideline71;
      Guideline guideline71 = rootView.findViewById(id);
      if (guideline71 == null) {
        break missingId;
      }

      id = R.id.imageView_gpxContent_detail;
      ImageView imageViewGpxContentDetail = rootView.findViewById(id);
      if (imageViewGpxContentDetail == null) {
        break missingId;
      }

      id = R.id.imageView_gpxPreview_back;
      ImageView imageViewGpxPreviewBack = rootView.findViewById(id);
      if (imageViewGpxPreviewBack == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only handed on to the nested binding. The null check
      // comes first, so a missing include is reported under this id instead of failing inside the
      // nested bind.
      id = R.id.include_gpxPreview_lostConnectionView;
      View includeGpxPreviewLostConnectionView = rootView.findViewById(id);
      if (includeGpxPreviewLostConnectionView == null) {
        break missingId;
      }
      // The nested binding object, not the raw view, is what the constructor receives for this
      // slot.
      IncludeLostConnectionBinding binding_includeGpxPreviewLostConnectionView = IncludeLostConnectionBinding.bind(includeGpxPreviewLostConnectionView);

      id = R.id.lineChart_gpxPreview_distance;
      LineChart lineChartGpxPreviewDistance = rootView.findViewById(id);
      if (lineChartGpxPreviewDistance == null) {
        break missingId;
      }

      id = R.id.lineChart_gpxPreview_time;
      LineChart lineChartGpxPreviewTime = rootView.findViewById(id);
      if (lineChartGpxPreviewTime == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.linearLayout_gpxPreview_switchMap;
      LinearLayout linearLayoutGpxPreviewSwitchMap = rootView.findViewById(id);
      if (linearLayoutGpxPreviewSwitchMap == null) {
        break missingId;
      }

      id = R.id.materialButton_gpxPreview_download;
      MaterialButton materialButtonGpxPreviewDownload = rootView.findViewById(id);
      if (materialButtonGpxPreviewDownload == null) {
        break missingId;
      }

      id = R.id.nestedScrollView_gpxPreview;
      NestedScrollView nestedScrollViewGpxPreview = rootView.findViewById(id);
      if (nestedScrollViewGpxPreview == null) {
        break missingId;
      }

      id = R.id.recyclerView_gpxPreview_photoList;
      RecyclerView recyclerViewGpxPreviewPhotoList = rootView.findViewById(id);
      if (recyclerViewGpxPreviewPhotoList == null) {
        break missingId;
      }

      id = R.id.textView_gpxContent_detail;
      TextView textViewGpxContentDetail = rootView.findViewById(id);
      if (textViewGpxContentDetail == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_altimeter;
      TextView textViewGpxPreviewAltimeter = rootView.findViewById(id);
      if (textViewGpxPreviewAltimeter == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_altimeter_distance;
      TextView textViewGpxPreviewAltimeterDistance = rootView.findViewById(id);
      if (textViewGpxPreviewAltimeterDistance == null) {
        break missingId;
      }

      // The constant's spelling, including the capital T, must match the id in the layout exactly.
      // Renaming only one side leaves this reference to a constant that no longer exists, and the
      // build fails.
      id = R.id.textView_gpxPreview_altimeter_Time;
      TextView textViewGpxPreviewAltimeterTime = rootView.findViewById(id);
      if (textViewGpxPreviewAltimeterTime == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_ascent;
      TextView textViewGpxPreviewAscent = rootView.findViewById(id);
      if (textViewGpxPreviewAscent == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_averageSpeed;
      TextView textViewGpxPreviewAverageSpeed = rootView.findViewById(id);
      if (textViewGpxPreviewAverageSpeed == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_content;
      TextView textViewGpxPreviewContent = rootView.findViewById(id);
      if (textViewGpxPreviewContent == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_descent;
      TextView textViewGpxPreviewDescent = rootView.findViewById(id);
      if (textViewGpxPreviewDescent == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_distance;
      TextView textViewGpxPreviewDistance = rootView.findViewById(id);
      if (textViewGpxPreviewDistance == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_high;
      TextView textViewGpxPreviewHigh = rootView.findViewById(id);
      if (textViewGpxPreviewHigh == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_online_tip;
      TextView textViewGpxPreviewOnlineTip = rootView.findViewById(id);
      if (textViewGpxPreviewOnlineTip == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_photo;
      TextView textViewGpxPreviewPhoto = rootView.findViewById(id);
      if (textViewGpxPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_time;
      TextView textViewGpxPreviewTime = rootView.findViewById(id);
      if (textViewGpxPreviewTime == null) {
        break missingId;
      }

      id = R.id.textView_gpxPreview_title;
      TextView textViewGpxPreviewTitle = rootView.findViewById(id);
      if (textViewGpxPreviewTitle == null) {
        break missingId;
      }

      // Reached only when all lookups are non-null. The arguments follow the constructor's
      // parameter order one for one.
      return new ActivityGpxPreviewBinding((ConstraintLayout) rootView, buttonGpxPreviewCreateOfflineMap,
          buttonGpxPreviewImport, constraintLayout, constraintLayout31,
          constraintLayoutGpxPreviewAltimeter, constraintLayoutGpxPreviewMainFrame,
          constraintLayoutGpxPreviewMapClickListener, constraintLayoutGpxPreviewTitleBar,
          fabGpxPreviewSwitchMap, guideline70, guideline71, imageViewGpxContentDetail,
          imageViewGpxPreviewBack, binding_includeGpxPreviewLostConnectionView,
          lineChartGpxPreviewDistance, lineChartGpxPreviewTime, linearLayout7,
          linearLayoutGpxPreviewSwitchMap, materialButtonGpxPreviewDownload,
          nestedScrollViewGpxPreview, recyclerViewGpxPreviewPhotoList, textViewGpxContentDetail,
          textViewGpxPreviewAltimeter, textViewGpxPreviewAltimeterDistance,
          textViewGpxPreviewAltimeterTime, textViewGpxPreviewAscent, textViewGpxPreviewAverageSpeed,
          textViewGpxPreviewContent, textViewGpxPreviewDescent, textViewGpxPreviewDistance,
          textViewGpxPreviewHigh, textViewGpxPreviewOnlineTip, textViewGpxPreviewPhoto,
          textViewGpxPreviewTime, textViewGpxPreviewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message can be matched to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never receives a partly filled holder; the lookup order decides
    // which missing id is reported when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
