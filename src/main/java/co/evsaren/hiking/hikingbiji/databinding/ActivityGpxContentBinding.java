/*
 * Holds the data binding for the activity_gpx_content layout. It has sixteen final view fields of
 * card, layout, floating button, image, chart, button, switch, text and pager types, plus a
 * bindable vm slot of type GpxContentViewModel. Callers obtain it through the static inflate and
 * bind overloads, which pass this layout's id to the data-binding library and cast the result.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent(). The view fields are
 * set once in the constructor, while vm is assigned through the abstract setVm.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent.GpxContentViewModel;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivityGpxContentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardViewGpxContentBottomSheet;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxContentAltimeter;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxContentPhoto;

  @NonNull
  public final ConstraintLayout constraintLayoutGpxContentTitleBar;

  @NonNull
  public final FloatingActionButton fabGpxContentSwitchMap;

  @NonNull
  public final ImageView imageViewGpxContentBack;

  @NonNull
  public final ImageView imageViewGpxContentBottomSheetSlider;

  @NonNull
  public final LineChart lineChartGpxContentDistance;

  @NonNull
  public final LineChart lineChartGpxContentTime;

  @NonNull
  public final MaterialButton materialButtonGpxContentAltimeter;

  @NonNull
  public final MaterialButton materialButtonGpxContentPhoto;

  @NonNull
  public final SwitchMaterial switchMaterialGpxContentPhotoVisible;

  @NonNull
  public final TextView textViewGpxContentAltimeterDistance;

  @NonNull
  public final TextView textViewGpxContentAltimeterTime;

  @NonNull
  public final TextView textViewGpxContentTitle;

  @NonNull
  public final ViewPager2 viewPager2GpxContentPhotoList;

  /**
   * Starts null and holds whatever setVm last stored; getVm returns it unchanged.
   */
  @Bindable
  public GpxContentViewModel vm;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * layout, so each argument is matched to its field by position. Swapping two of the same type,
   * such as the two LineChart or three TextView arguments, still compiles but points a field at
   * the wrong view.
   */
  public ActivityGpxContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardViewGpxContentBottomSheet,
      ConstraintLayout constraintLayoutGpxContentAltimeter,
      ConstraintLayout constraintLayoutGpxContentPhoto,
      ConstraintLayout constraintLayoutGpxContentTitleBar,
      FloatingActionButton fabGpxContentSwitchMap, ImageView imageViewGpxContentBack,
      ImageView imageViewGpxContentBottomSheetSlider,
      LineChart lineChartGpxContentDistance, LineChart lineChartGpxContentTime,
      MaterialButton materialButtonGpxContentAltimeter,
      MaterialButton materialButtonGpxContentPhoto,
      SwitchMaterial switchMaterialGpxContentPhotoVisible,
      TextView textViewGpxContentAltimeterDistance, TextView textViewGpxContentAltimeterTime,
      TextView textViewGpxContentTitle, ViewPager2 viewPager2GpxContentPhotoList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewGpxContentBottomSheet = cardViewGpxContentBottomSheet;
    this.constraintLayoutGpxContentAltimeter = constraintLayoutGpxContentAltimeter;
    this.constraintLayoutGpxContentPhoto = constraintLayoutGpxContentPhoto;
    this.constraintLayoutGpxContentTitleBar = constraintLayoutGpxContentTitleBar;
    this.fabGpxContentSwitchMap = fabGpxContentSwitchMap;
    this.imageViewGpxContentBack = imageViewGpxContentBack;
    this.imageViewGpxContentBottomSheetSlider = imageViewGpxContentBottomSheetSlider;
    this.lineChartGpxContentDistance = lineChartGpxContentDistance;
    this.lineChartGpxContentTime = lineChartGpxContentTime;
    this.materialButtonGpxContentAltimeter = materialButtonGpxContentAltimeter;
    this.materialButtonGpxContentPhoto = materialButtonGpxContentPhoto;
    this.switchMaterialGpxContentPhotoVisible = switchMaterialGpxContentPhotoVisible;
    this.textViewGpxContentAltimeterDistance = textViewGpxContentAltimeterDistance;
    this.textViewGpxContentAltimeterTime = textViewGpxContentAltimeterTime;
    this.textViewGpxContentTitle = textViewGpxContentTitle;
    this.viewPager2GpxContentPhotoList = viewPager2GpxContentPhotoList;
  }

  /**
   * Abstract, so the concrete binding controls how the variable is stored.
   */
  public abstract void setVm(@Nullable GpxContentViewModel vm);

  @Nullable
  public GpxContentViewModel getVm() {
    return vm;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the view is left
   * unattached.
   */
  @NonNull
  public static ActivityGpxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGpxContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static ActivityGpxContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGpxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityGpxContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gpx_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityGpxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false attach gives a view that has no parent, for the caller to attach
    // later.
    return (ActivityGpxContentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gpx_content, null, false, component);
  }

  @Deprecated
  public static ActivityGpxContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the library's static bind with this layout's id and casts the returned binding to this
    // type.
    return (ActivityGpxContentBinding)ViewDataBinding.bind(component, view, R.layout.activity_gpx_content);
  }
}
