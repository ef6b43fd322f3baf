/*
 * Binds the views of a GpxPreviewActivity layout into the activity's fields and sends clicks on
 * six views to the activity's one onViewClicked handler, using ButterKnife's Utils lookups and
 * DebouncingOnClickListener. The constructor must run after the activity's content view is set,
 * because every lookup is required and throws when an id is missing or has the wrong type. The six
 * clickable views are also kept in this object's own fields, so that unbind can later detach their
 * listeners. unbind reverses the binding once: it clears each bound field on the activity, removes
 * the listeners, and throws if it is called again.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GpxPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private GpxPreviewActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its click listener.
   */
  private View viewDownload;

  private View viewBack;

  private View viewImport;

  private View viewCreateOfflineMap;

  private View viewSwitchMap;

  /**
   * The map click area is bound only for its click and has no matching field on the activity, so
   * this is the only reference to it.
   */
  private View viewMapClickListener;

  @UiThread
  public GpxPreviewActivity_ViewBinding(GpxPreviewActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole view tree
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GpxPreviewActivity_ViewBinding(final GpxPreviewActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // The description string is used only in the exception message when the id is absent.
    view = Utils.findRequiredView(source, R.id.materialButton_gpxPreview_download, "field 'materialButtonGpxPreviewDownload' and method 'onViewClicked'");
    target.materialButtonGpxPreviewDownload = Utils.castView(view, R.id.materialButton_gpxPreview_download, "field 'materialButtonGpxPreviewDownload'", MaterialButton.class);
    viewDownload = view;
    // The debouncing wrapper ignores repeat clicks in quick succession, so a double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same handler, and the clicked view v is the only thing that
        // tells them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_gpxPreview_back, "field 'imageViewGpxPreviewBack' and method 'onViewClicked'");
    target.imageViewGpxPreviewBack = Utils.castView(view, R.id.imageView_gpxPreview_back, "field 'imageViewGpxPreviewBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that the activity only reads or updates are looked up and cast in one step, with no
    // listener.
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.textViewGpxPreviewDistance = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_distance, "field 'textViewGpxPreviewDistance'", TextView.class);
    target.textViewGpxPreviewTime = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_time, "field 'textViewGpxPreviewTime'", TextView.class);
    target.textViewGpxPreviewAscent = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_ascent, "field 'textViewGpxPreviewAscent'", TextView.class);
    target.textViewGpxPreviewDescent = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_descent, "field 'textViewGpxPreviewDescent'", TextView.class);
    target.linearLayout7 = Utils.findRequiredViewAsType(source, R.id.linearLayout7, "field 'linearLayout7'", LinearLayout.class);
    target.textViewGpxPreviewTitle = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_title, "field 'textViewGpxPreviewTitle'", TextView.class);
    target.textViewGpxPreviewContent = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_content, "field 'textViewGpxPreviewContent'", TextView.class);
    target.textViewGpxPreviewAverageSpeed = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_averageSpeed, "field 'textViewGpxPreviewAverageSpeed'", TextView.class);
    target.textViewGpxPreviewHigh = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_high, "field 'textViewGpxPreviewHigh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_gpxPreview_import, "field 'buttonGpxPreviewImport' and method 'onViewClicked'");
    target.buttonGpxPreviewImport = Utils.castView(view, R.id.button_gpxPreview_import, "field 'buttonGpxPreviewImport'", Button.class);
    viewImport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_gpxPreview_createOfflineMap, "field 'buttonGpxPreviewCreateOfflineMap' and method 'onViewClicked'");
    target.buttonGpxPreviewCreateOfflineMap = Utils.castView(view, R.id.button_gpxPreview_createOfflineMap, "field 'buttonGpxPreviewCreateOfflineMap'", Button.class);
    viewCreateOfflineMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.constraintLayoutGpxPreviewMainFrame = Utils.findRequiredViewAsType(source, R.id.constraintLayout_gpxPreview_mainFrame, "field 'constraintLayoutGpxPreviewMainFrame'", ConstraintLayout.class);
    target.constraintLayoutGpxPreviewTitleBar = Utils.findRequiredViewAsType(source, R.id.constraintLayout_gpxPreview_titleBar, "field 'constraintLayoutGpxPreviewTitleBar'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_gpxPreview_switchMap, "field 'fabGpxPreviewSwitchMap' and method 'onViewClicked'");
    target.fabGpxPreviewSwitchMap = Utils.castView(view, R.id.fab_gpxPreview_switchMap, "field 'fabGpxPreviewSwitchMap'", FloatingActionButton.class);
    viewSwitchMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lineChartGpxPreviewDistance = Utils.findRequiredViewAsType(source, R.id.lineChart_gpxPreview_distance, "field 'lineChartGpxPreviewDistance'", LineChart.class);
    target.lineChartGpxPreviewTime = Utils.findRequiredViewAsType(source, R.id.lineChart_gpxPreview_time, "field 'lineChartGpxPreviewTime'", LineChart.class);
    target.textViewGpxPreviewAltimeterDistance = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_altimeter_distance, "field 'textViewGpxPreviewAltimeterDistance'", TextView.class);
    target.textViewGpxPreviewAltimeterTime = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_altimeter_Time, "field 'textViewGpxPreviewAltimeterTime'", TextView.class);
    target.textViewGpxPreviewOnlineTip = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_online_tip, "field 'textViewGpxPreviewOnlineTip'", TextView.class);
    target.recyclerViewGpxPreviewPhotoList = Utils.findRequiredViewAsType(source, R.id.recyclerView_gpxPreview_photoList, "field 'recyclerViewGpxPreviewPhotoList'", RecyclerView.class);
    target.textViewGpxPreviewAltimeter = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_altimeter, "field 'textViewGpxPreviewAltimeter'", TextView.class);
    target.textViewGpxPreviewPhoto = Utils.findRequiredViewAsType(source, R.id.textView_gpxPreview_photo, "field 'textViewGpxPreviewPhoto'", TextView.class);
    target.nestedScrollViewGpxPreview = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_gpxPreview, "field 'nestedScrollViewGpxPreview'", NestedScrollView.class);
    // This view gets a listener but no field, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.constraintLayout_gpxPreview_mapClickListener, "method 'onViewClicked'");
    viewMapClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GpxPreviewActivity target = this.target;
    // A second call fails at once, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so this object counts as unbound from here on.
    this.target = null;

    // Dropping these references lets the view tree be freed while the activity object may still be
    // alive.
    target.materialButtonGpxPreviewDownload = null;
    target.imageViewGpxPreviewBack = null;
    target.constraintLayout = null;
    target.textViewGpxPreviewDistance = null;
    target.textViewGpxPreviewTime = null;
    target.textViewGpxPreviewAscent = null;
    target.textViewGpxPreviewDescent = null;
    target.linearLayout7 = null;
    target.textViewGpxPreviewTitle = null;
    target.textViewGpxPreviewContent = null;
    target.textViewGpxPreviewAverageSpeed = null;
    target.textViewGpxPreviewHigh = null;
    target.buttonGpxPreviewImport = null;
    target.buttonGpxPreviewCreateOfflineMap = null;
    target.constraintLayoutGpxPreviewMainFrame = null;
    target.constraintLayoutGpxPreviewTitleBar = null;
    target.fabGpxPreviewSwitchMap = null;
    target.lineChartGpxPreviewDistance = null;
    target.lineChartGpxPreviewTime = null;
    target.textViewGpxPreviewAltimeterDistance = null;
    target.textViewGpxPreviewAltimeterTime = null;
    target.textViewGpxPreviewOnlineTip = null;
    target.recyclerViewGpxPreviewPhotoList = null;
    target.textViewGpxPreviewAltimeter = null;
    target.textViewGpxPreviewPhoto = null;
    target.nestedScrollViewGpxPreview = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which reach
    // the activity through target.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImport.setOnClickListener(null);
    viewImport = null;
    viewCreateOfflineMap.setOnClickListener(null);
    viewCreateOfflineMap = null;
    viewSwitchMap.setOnClickListener(null);
    viewSwitchMap = null;
    viewMapClickListener.setOnClickListener(null);
    viewMapClickListener = null;
  }
}
