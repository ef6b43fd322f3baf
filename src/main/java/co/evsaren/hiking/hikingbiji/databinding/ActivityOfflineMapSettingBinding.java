/*
 * Holds direct references to every view that the screen's layout needs: one confirm button,
 * eighteen checkboxes named for zoom levels 2 through 19, and the layouts, images and texts around
 * them. The inflate overloads build the view tree from the layout resource and hand its root to
 * bind. bind looks up each view by id in a fixed order and builds the object only when every
 * lookup succeeds. Callers therefore get either a fully populated binding or an exception naming
 * the first view that could not be found. Nothing is looked up again after construction; each
 * field keeps the view found at bind time.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Every public field is final and non-null once an instance exists, because the only constructor
 * is private and bind calls it only after each lookup has returned a view.
 */
public final class ActivityOfflineMapSettingBinding implements ViewBinding {
  /**
   * The root passed to bind; it is kept private and exposed only through getRoot, so callers can
   * reach the whole tree without replacing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ButtonOfflineMapSettingConfirm;

  /**
   * The zoom-level checkboxes are declared in name order, so 10 through 19 come before 2 through
   * 9. The constructor parameters, the assignments and the lookups in bind all follow that same
   * order.
   */
  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel10;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel11;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel12;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel13;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel14;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel15;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel16;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel17;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel18;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel19;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel2;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel3;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel4;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel5;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel6;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel7;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel8;

  @NonNull
  public final CheckBox checkboxOfflineMapSettingZoomLevel9;

  /**
   * These three layouts, like imageView11 and the textView fields, are only required to exist;
   * bind treats them exactly like the named controls.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout30;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageViewOfflineMapSettingBack;

  @NonNull
  public final TextView textTextOfflineMapSettingMapName;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewOfflineMapSettingChooseMap;

  @NonNull
  public final TextView textViewOfflineMapSettingConfirm;

  @NonNull
  public final TextView textViewOfflineMapSettingEstimateSize;

  /**
   * The views are passed by position, and many share a type, so arguments swapped in bind would
   * still compile but would bind the wrong view to a field.
   */
  private ActivityOfflineMapSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ButtonOfflineMapSettingConfirm,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel10,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel11,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel12,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel13,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel14,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel15,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel16,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel17,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel18,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel19,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel2,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel3,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel4,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel5,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel6,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel7,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel8,
      @NonNull CheckBox checkboxOfflineMapSettingZoomLevel9,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout30, @NonNull ImageView imageView11,
      @NonNull ImageView imageViewOfflineMapSettingBack,
      @NonNull TextView textTextOfflineMapSettingMapName, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView20, @NonNull TextView textView3,
      @NonNull TextView textViewOfflineMapSettingChooseMap,
      @NonNull TextView textViewOfflineMapSettingConfirm,
      @NonNull TextView textViewOfflineMapSettingEstimateSize) {
    // A plain copy of each argument into its field; nothing is validated here, since bind has
    // already rejected every null.
    this.rootView = rootView;
    this.ButtonOfflineMapSettingConfirm = ButtonOfflineMapSettingConfirm;
    this.checkboxOfflineMapSettingZoomLevel10 = checkboxOfflineMapSettingZoomLevel10;
    this.checkboxOfflineMapSettingZoomLevel11 = checkboxOfflineMapSettingZoomLevel11;
    this.checkboxOfflineMapSettingZoomLevel12 = checkboxOfflineMapSettingZoomLevel12;
    this.checkboxOfflineMapSettingZoomLevel13 = checkboxOfflineMapSettingZoomLevel13;
    this.checkboxOfflineMapSettingZoomLevel14 = checkboxOfflineMapSettingZoomLevel14;
    this.checkboxOfflineMapSettingZoomLevel15 = checkboxOfflineMapSettingZoomLevel15;
    this.checkboxOfflineMapSettingZoomLevel16 = checkboxOfflineMapSettingZoomLevel16;
    this.checkboxOfflineMapSettingZoomLevel17 = checkboxOfflineMapSettingZoomLevel17;
    this.checkboxOfflineMapSettingZoomLevel18 = checkboxOfflineMapSettingZoomLevel18;
    this.checkboxOfflineMapSettingZoomLevel19 = checkboxOfflineMapSettingZoomLevel19;
    this.checkboxOfflineMapSettingZoomLevel2 = checkboxOfflineMapSettingZoomLevel2;
    this.checkboxOfflineMapSettingZoomLevel3 = checkboxOfflineMapSettingZoomLevel3;
    this.checkboxOfflineMapSettingZoomLevel4 = checkboxOfflineMapSettingZoomLevel4;
    this.checkboxOfflineMapSettingZoomLevel5 = checkboxOfflineMapSettingZoomLevel5;
    this.checkboxOfflineMapSettingZoomLevel6 = checkboxOfflineMapSettingZoomLevel6;
    this.checkboxOfflineMapSettingZoomLevel7 = checkboxOfflineMapSettingZoomLevel7;
    this.checkboxOfflineMapSettingZoomLevel8 = checkboxOfflineMapSettingZoomLevel8;
    this.checkboxOfflineMapSettingZoomLevel9 = checkboxOfflineMapSettingZoomLevel9;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout30 = constraintLayout30;
    this.imageView11 = imageView11;
    this.imageViewOfflineMapSettingBack = imageViewOfflineMapSettingBack;
    this.textTextOfflineMapSettingMapName = textTextOfflineMapSettingMapName;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView3 = textView3;
    this.textViewOfflineMapSettingChooseMap = textViewOfflineMapSettingChooseMap;
    this.textViewOfflineMapSettingConfirm = textViewOfflineMapSettingConfirm;
    this.textViewOfflineMapSettingEstimateSize = textViewOfflineMapSettingEstimateSize;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, typed as ConstraintLayout so callers can use it
    // without casting; for example, it can be handed to an activity as its content view.
    return rootView;
  }

  @NonNull
  public static ActivityOfflineMapSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout parameters from a container.
    // The caller must place the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineMapSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout parameters for the root.
    // Attaching is done by hand below, so bind runs on the same root whether or not it was
    // attached.
    View root = inflater.inflate(R.layout.activity_offline_map_setting, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineMapSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error path then reports.
    int id;
    // Any break out of this block skips the return and falls through to the exception below, so no
    // lookup after the failing one is tried.
    missingId: {
      // The id is stored before each lookup. For example, if the layout lacks zoomLevel11, the
      // button and zoomLevel10 lookups succeed, id then holds zoomLevel11's id, that lookup
      // returns null, and the break leaves id pointing at zoomLevel11 for the error message.
      id = R.id.Button_offlineMapSetting_confirm;
      // findViewById searches the root and all of its descendants, so nested views are found. If
      // two views share an id, only the first match is bound.
      Button ButtonOfflineMapSettingConfirm = rootView.findViewById(id);
      if (ButtonOfflineMapSettingConfirm == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel10;
      CheckBox checkboxOfflineMapSettingZoomLevel10 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel10 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel11;
      CheckBox checkboxOfflineMapSettingZoomLevel11 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel11 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel12;
      CheckBox checkboxOfflineMapSettingZoomLevel12 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel12 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel13;
      CheckBox checkboxOfflineMapSettingZoomLevel13 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel13 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel14;
      CheckBox checkboxOfflineMapSettingZoomLevel14 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel14 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel15;
      CheckBox checkboxOfflineMapSettingZoomLevel15 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel15 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel16;
      CheckBox checkboxOfflineMapSettingZoomLevel16 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel16 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel17;
      CheckBox checkboxOfflineMapSettingZoomLevel17 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel17 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel18;
      CheckBox checkboxOfflineMapSettingZoomLevel18 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel18 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel19;
      CheckBox checkboxOfflineMapSettingZoomLevel19 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel19 == null) {
        break missingId;
      }

      // After zoomLevel19 the order continues with zoomLevel2, not zoomLevel20, matching the
      // declaration order of the fields.
      id = R.id.checkbox_offlineMapSetting_zoomLevel2;
      CheckBox checkboxOfflineMapSettingZoomLevel2 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel2 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel3;
      CheckBox checkboxOfflineMapSettingZoomLevel3 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel3 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel4;
      CheckBox checkboxOfflineMapSettingZoomLevel4 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel4 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel5;
      CheckBox checkboxOfflineMapSettingZoomLevel5 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel5 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel6;
      CheckBox checkboxOfflineMapSettingZoomLevel6 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel6 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel7;
      CheckBox checkboxOfflineMapSettingZoomLevel7 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel7 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel8;
      CheckBox checkboxOfflineMapSettingZoomLevel8 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel8 == null) {
        break missingId;
      }

      id = R.id.checkbox_offlineMapSetting_zoomLevel9;
      CheckBox checkboxOfflineMapSettingZoomLevel9 = rootView.findViewById(id);
      if (checkboxOfflineMapSettingZoomLevel9 == null) {
        break missingId;
      }

      // The container layouts are checked like any control, so removing or renaming one in the
      // layout makes bind fail even though no behaviour may depend on it.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout30;
      ConstraintLayout constraintLayout30 = rootView.findViewById(id);
      if (constraintLayout30 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView_offlineMapSetting_back;
      ImageView imageViewOfflineMapSettingBack = rootView.findViewById(id);
      if (imageViewOfflineMapSettingBack == null) {
        break missingId;
      }

      // Like the others, this lookup relies on the name in R.id matching an id in the inflated
      // layout. Renaming the id in only one of the two places stops the code from compiling or
      // makes bind throw.
      id = R.id.textText_offlineMapSetting_mapName;
      TextView textTextOfflineMapSettingMapName = rootView.findViewById(id);
      if (textTextOfflineMapSettingMapName == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_offlineMapSetting_chooseMap;
      TextView textViewOfflineMapSettingChooseMap = rootView.findViewById(id);
      if (textViewOfflineMapSettingChooseMap == null) {
        break missingId;
      }

      id = R.id.textView_offlineMapSetting_confirm;
      TextView textViewOfflineMapSettingConfirm = rootView.findViewById(id);
      if (textViewOfflineMapSettingConfirm == null) {
        break missingId;
      }

      id = R.id.textView_offlineMapSetting_estimateSize;
      TextView textViewOfflineMapSettingEstimateSize = rootView.findViewById(id);
      if (textViewOfflineMapSettingEstimateSize == null) {
        break missingId;
      }

      // The cast comes only after every lookup has passed. It throws ClassCastException if the
      // root view is not a ConstraintLayout, for example when bind is given a child view instead
      // of the layout's root.
      return new ActivityOfflineMapSettingBinding((ConstraintLayout) rootView,
          ButtonOfflineMapSettingConfirm, checkboxOfflineMapSettingZoomLevel10,
          checkboxOfflineMapSettingZoomLevel11, checkboxOfflineMapSettingZoomLevel12,
          checkboxOfflineMapSettingZoomLevel13, checkboxOfflineMapSettingZoomLevel14,
          checkboxOfflineMapSettingZoomLevel15, checkboxOfflineMapSettingZoomLevel16,
          checkboxOfflineMapSettingZoomLevel17, checkboxOfflineMapSettingZoomLevel18,
          checkboxOfflineMapSettingZoomLevel19, checkboxOfflineMapSettingZoomLevel2,
          checkboxOfflineMapSettingZoomLevel3, checkboxOfflineMapSettingZoomLevel4,
          checkboxOfflineMapSettingZoomLevel5, checkboxOfflineMapSettingZoomLevel6,
          checkboxOfflineMapSettingZoomLevel7, checkboxOfflineMapSettingZoomLevel8,
          checkboxOfflineMapSettingZoomLevel9, constraintLayout, constraintLayout2,
          constraintLayout30, imageView11, imageViewOfflineMapSettingBack,
          textTextOfflineMapSettingMapName, textView, textView2, textView20, textView3,
          textViewOfflineMapSettingChooseMap, textViewOfflineMapSettingConfirm,
          textViewOfflineMapSettingEstimateSize);
    }
    // Converts the numeric id into its full resource name of the form package:type/entry. The
    // local variable may share the label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing loudly instead of returning null means callers never receive a partly filled
    // binding; the message names the first absent view in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
