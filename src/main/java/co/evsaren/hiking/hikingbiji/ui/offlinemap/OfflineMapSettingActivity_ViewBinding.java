/*
 * Connects the views of the offline map setting screen to fields of an OfflineMapSettingActivity
 * and sends clicks on most of them to the activity's single onViewClicked method. The constructor
 * finds each view by id inside a source view and casts it into the matching activity field. For
 * each clickable view it also keeps its own reference and installs a debouncing click listener.
 * unbind later clears both the activity fields and the listeners, so it must follow construction
 * and may run only once per binding. Of the 24 bound fields, 22 also get a listener; zoom level 2
 * and the estimate size text are bound without one.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Serves as the Unbinder the activity keeps. The constructor does all the binding at creation and
 * unbind undoes it; the class holds no state besides the fields below.
 */
public class OfflineMapSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind then sets it to null and treats that null as
   * the sign that the binding is already released.
   */
  private OfflineMapSettingActivity target;

  /**
   * Each view-prefixed field holds a view that got a click listener. unbind uses these fields to
   * detach the listeners after the activity's own fields for those views have been cleared. There
   * is one per clickable view, 22 in all.
   */
  private View view2131296379;

  private View view2131296836;

  /**
   * This field and the sixteen after it hold the zoom level 3 to 19 checkboxes in order. Zoom
   * level 2 has no such field because it is bound without a listener.
   */
  private View view2131296289;

  private View view2131296290;

  private View view2131296291;

  private View view2131296292;

  private View view2131296293;

  private View view2131296294;

  private View view2131296295;

  private View view2131296296;

  private View view2131296297;

  private View view2131296298;

  private View view2131296299;

  private View view2131296300;

  private View view2131296301;

  private View view2131296302;

  private View view2131296303;

  private View view2131296304;

  private View view2131296305;

  /**
   * Holds the map name view, which the activity declares as a TextView although its id uses the
   * textText prefix.
   */
  private View view2131296791;

  private View view2131296739;

  private View view2131296281;

  /**
   * Binds against the window's decor view, so every id below is searched for across the whole
   * activity content. Call it only after the activity has set its content view; otherwise the
   * required lookups throw.
   */
  @UiThread
  public OfflineMapSettingActivity_ViewBinding(OfflineMapSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Main constructor. source can be any view whose subtree contains every id below. It runs on the
   * UI thread because it reads views and sets listeners on them.
   */
  @UiThread
  public OfflineMapSettingActivity_ViewBinding(final OfflineMapSettingActivity target,
      View source) {
    // Stored so that unbind can later clear the fields of this same activity.
    this.target = target;

    // A reused scratch variable. Each block finds a view, casts it into the activity field, stores
    // it in its view-prefixed field and attaches a listener before moving on to the next id.
    View view;
    // findRequiredView throws IllegalStateException with this description if the id is absent from
    // source. A layout that lacks any of these views therefore fails at bind time rather than at
    // the first click.
    view = Utils.findRequiredView(source, R.id.imageView_offlineMapSetting_back, "field 'imageViewOfflineMapSettingBack' and method 'onViewClicked'");
    // castView checks the found view against the expected class and throws with the field
    // description on a mismatch, for example when this id belongs to something that is not an
    // ImageView.
    target.imageViewOfflineMapSettingBack = Utils.castView(view, R.id.imageView_offlineMapSetting_back, "field 'imageViewOfflineMapSettingBack'", ImageView.class);
    view2131296379 = view;
    // The debouncing listener drops a second click that arrives before the first one's handling is
    // released. A quick double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this constructor forwards to the same handler. onViewClicked must tell
        // the sources apart using the clicked view it receives.
        target.onViewClicked(clickedView);
      }
    });
    // The confirm TextView here and the confirm Button further down are separate views, and both
    // report to onViewClicked.
    view = Utils.findRequiredView(source, R.id.textView_offlineMapSetting_confirm, "field 'textViewOfflineMapSettingConfirm' and method 'onViewClicked'");
    target.textViewOfflineMapSettingConfirm = Utils.castView(view, R.id.textView_offlineMapSetting_confirm, "field 'textViewOfflineMapSettingConfirm'", TextView.class);
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Zoom level 2 is found and typed in one call and gets no click listener, so tapping it never
    // reaches onViewClicked. The activity can still read its checked state through the field.
    target.checkboxOfflineMapSettingZoomLevel2 = Utils.findRequiredViewAsType(source, R.id.checkbox_offlineMapSetting_zoomLevel2, "field 'checkboxOfflineMapSettingZoomLevel2'", CheckBox.class);
    // Zoom levels 3 through 19 repeat one pattern, with each checkbox both assigned and wired to
    // onViewClicked. Adding or removing a level needs the lookup here, a view-prefixed field, a
    // nulling line in unbind and a listener removal there, or unbind will miss it.
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel3, "field 'checkboxOfflineMapSettingZoomLevel3' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel3 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel3, "field 'checkboxOfflineMapSettingZoomLevel3'", CheckBox.class);
    view2131296289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel4, "field 'checkboxOfflineMapSettingZoomLevel4' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel4 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel4, "field 'checkboxOfflineMapSettingZoomLevel4'", CheckBox.class);
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel5, "field 'checkboxOfflineMapSettingZoomLevel5' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel5 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel5, "field 'checkboxOfflineMapSettingZoomLevel5'", CheckBox.class);
    view2131296291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel6, "field 'checkboxOfflineMapSettingZoomLevel6' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel6 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel6, "field 'checkboxOfflineMapSettingZoomLevel6'", CheckBox.class);
    view2131296292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel7, "field 'checkboxOfflineMapSettingZoomLevel7' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel7 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel7, "field 'checkboxOfflineMapSettingZoomLevel7'", CheckBox.class);
    view2131296293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel8, "field 'checkboxOfflineMapSettingZoomLevel8' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel8 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel8, "field 'checkboxOfflineMapSettingZoomLevel8'", CheckBox.class);
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel9, "field 'checkboxOfflineMapSettingZoomLevel9' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel9 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel9, "field 'checkboxOfflineMapSettingZoomLevel9'", CheckBox.class);
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel10, "field 'checkboxOfflineMapSettingZoomLevel10' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel10 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel10, "field 'checkboxOfflineMapSettingZoomLevel10'", CheckBox.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel11, "field 'checkboxOfflineMapSettingZoomLevel11' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel11 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel11, "field 'checkboxOfflineMapSettingZoomLevel11'", CheckBox.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel12, "field 'checkboxOfflineMapSettingZoomLevel12' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel12 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel12, "field 'checkboxOfflineMapSettingZoomLevel12'", CheckBox.class);
    view2131296298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel13, "field 'checkboxOfflineMapSettingZoomLevel13' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel13 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel13, "field 'checkboxOfflineMapSettingZoomLevel13'", CheckBox.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel14, "field 'checkboxOfflineMapSettingZoomLevel14' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel14 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel14, "field 'checkboxOfflineMapSettingZoomLevel14'", CheckBox.class);
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel15, "field 'checkboxOfflineMapSettingZoomLevel15' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel15 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel15, "field 'checkboxOfflineMapSettingZoomLevel15'", CheckBox.class);
    view2131296301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel16, "field 'checkboxOfflineMapSettingZoomLevel16' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel16 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel16, "field 'checkboxOfflineMapSettingZoomLevel16'", CheckBox.class);
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel17, "field 'checkboxOfflineMapSettingZoomLevel17' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel17 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel17, "field 'checkboxOfflineMapSettingZoomLevel17'", CheckBox.class);
    view2131296303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel18, "field 'checkboxOfflineMapSettingZoomLevel18' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel18 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel18, "field 'checkboxOfflineMapSettingZoomLevel18'", CheckBox.class);
    view2131296304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_offlineMapSetting_zoomLevel19, "field 'checkboxOfflineMapSettingZoomLevel19' and method 'onViewClicked'");
    target.checkboxOfflineMapSettingZoomLevel19 = Utils.castView(view, R.id.checkbox_offlineMapSetting_zoomLevel19, "field 'checkboxOfflineMapSettingZoomLevel19'", CheckBox.class);
    view2131296305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Like zoom level 2, the estimate size text is only looked up and typed. It gets no listener
    // and no view-prefixed field, so unbind only nulls the activity field.
    target.textViewOfflineMapSettingEstimateSize = Utils.findRequiredViewAsType(source, R.id.textView_offlineMapSetting_estimateSize, "field 'textViewOfflineMapSettingEstimateSize'", TextView.class);
    // The id and the field both use the textText spelling. They must match the layout and the
    // activity exactly, or the lookup or the assignment fails.
    view = Utils.findRequiredView(source, R.id.textText_offlineMapSetting_mapName, "field 'textTextOfflineMapSettingMapName' and method 'onViewClicked'");
    target.textTextOfflineMapSettingMapName = Utils.castView(view, R.id.textText_offlineMapSetting_mapName, "field 'textTextOfflineMapSettingMapName'", TextView.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The choose-map label is wired like the other clickable views. Its clicks also land in
    // onViewClicked, not in a handler of their own.
    view = Utils.findRequiredView(source, R.id.textView_offlineMapSetting_chooseMap, "field 'textViewOfflineMapSettingChooseMap' and method 'onViewClicked'");
    target.textViewOfflineMapSettingChooseMap = Utils.castView(view, R.id.textView_offlineMapSetting_chooseMap, "field 'textViewOfflineMapSettingChooseMap'", TextView.class);
    view2131296739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The button's id and field begin with a capital letter. It is the last view bound, and its
    // listener forwards to onViewClicked like all the others.
    view = Utils.findRequiredView(source, R.id.Button_offlineMapSetting_confirm, "field 'ButtonOfflineMapSettingConfirm' and method 'onViewClicked'");
    target.ButtonOfflineMapSettingConfirm = Utils.castView(view, R.id.Button_offlineMapSetting_confirm, "field 'ButtonOfflineMapSettingConfirm'", Button.class);
    view2131296281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reverses the constructor in two passes: it clears the activity's view fields first, then
   * detaches and drops every listener through this class's own references.
   */
  @Override
  @CallSuper
  public void unbind() {
    OfflineMapSettingActivity target = this.target;
    // Guards against a second unbind. The local copy lets the rest of the method reach the
    // activity after the field itself has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so a later call sees the binding as finished even if the
    // steps below were interrupted.
    this.target = null;

    // Clears all 24 fields set in the constructor, including zoom level 2 and the estimate size
    // text, which have no listener to remove below.
    target.imageViewOfflineMapSettingBack = null;
    target.textViewOfflineMapSettingConfirm = null;
    target.checkboxOfflineMapSettingZoomLevel2 = null;
    target.checkboxOfflineMapSettingZoomLevel3 = null;
    target.checkboxOfflineMapSettingZoomLevel4 = null;
    target.checkboxOfflineMapSettingZoomLevel5 = null;
    target.checkboxOfflineMapSettingZoomLevel6 = null;
    target.checkboxOfflineMapSettingZoomLevel7 = null;
    target.checkboxOfflineMapSettingZoomLevel8 = null;
    target.checkboxOfflineMapSettingZoomLevel9 = null;
    target.checkboxOfflineMapSettingZoomLevel10 = null;
    target.checkboxOfflineMapSettingZoomLevel11 = null;
    target.checkboxOfflineMapSettingZoomLevel12 = null;
    target.checkboxOfflineMapSettingZoomLevel13 = null;
    target.checkboxOfflineMapSettingZoomLevel14 = null;
    target.checkboxOfflineMapSettingZoomLevel15 = null;
    target.checkboxOfflineMapSettingZoomLevel16 = null;
    target.checkboxOfflineMapSettingZoomLevel17 = null;
    target.checkboxOfflineMapSettingZoomLevel18 = null;
    target.checkboxOfflineMapSettingZoomLevel19 = null;
    target.textViewOfflineMapSettingEstimateSize = null;
    target.textTextOfflineMapSettingMapName = null;
    target.textViewOfflineMapSettingChooseMap = null;
    target.ButtonOfflineMapSettingConfirm = null;

    // Listeners are removed through the view-prefixed references because the activity's fields
    // were nulled just above. Each anonymous listener holds the target, so removing it stops the
    // views from keeping the activity reachable.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
    view2131296289.setOnClickListener(null);
    view2131296289 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296291.setOnClickListener(null);
    view2131296291 = null;
    view2131296292.setOnClickListener(null);
    view2131296292 = null;
    view2131296293.setOnClickListener(null);
    view2131296293 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296298.setOnClickListener(null);
    view2131296298 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296301.setOnClickListener(null);
    view2131296301 = null;
    view2131296302.setOnClickListener(null);
    view2131296302 = null;
    view2131296303.setOnClickListener(null);
    view2131296303 = null;
    view2131296304.setOnClickListener(null);
    view2131296304 = null;
    view2131296305.setOnClickListener(null);
    view2131296305 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
    // The Button is the last of the 22 listener removals. After this the binding holds no
    // reference to any view or to the activity.
    view2131296281.setOnClickListener(null);
    view2131296281 = null;
  }
}
