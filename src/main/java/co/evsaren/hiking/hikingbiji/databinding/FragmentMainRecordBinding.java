/*
 * Holds typed references to the views of the fragment_main_record layout, so callers reach each
 * widget through a final field instead of looking it up by id. The static bind and inflate
 * factories either wrap a view tree that is already inflated or inflate the layout themselves.
 * Every factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.fragment_main_record and casts the result to this type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads
 * that take one. The constructor only stores the views it is handed; FragmentMainRecordBindingImpl
 * decides which view from the layout goes into which field.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.widget.ViewPager2;

import co.evsaren.hiking.hikingbiji.R;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Each field below is final and assigned once in the constructor, so a binding instance points at
 * one view tree for its whole life; inflating the layout again yields a new binding rather than
 * updating this one.
 */
public abstract class FragmentMainRecordBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordCompass;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordCompassFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordGoogleMapFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordHeadUpDisplay;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordMainContent;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordMaxAccuracy;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordPausingBar;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordPausingFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutRecordTopFrame;

  @NonNull
  public final FloatingActionButton fabRecordCamera;

  @NonNull
  public final FloatingActionButton fabRecordGetRoute;

  @NonNull
  public final FloatingActionButton fabRecordLocation;

  @NonNull
  public final FloatingActionButton fabRecordMyLocation;

  @NonNull
  public final FloatingActionButton fabRecordPause;

  @NonNull
  public final FloatingActionButton fabRecordResume;

  @NonNull
  public final FloatingActionButton fabRecordStart;

  @NonNull
  public final FloatingActionButton fabRecordStop;

  @NonNull
  public final FloatingActionButton fabRecordSwitchMap;

  @NonNull
  public final FloatingActionButton fabRecordToolBox;

  @NonNull
  public final FloatingActionButton fabRecordTrailResponse;

  @NonNull
  public final ImageView imageViewRecordCompass;

  @NonNull
  public final ImageView imageViewRecordMyDirection;

  @NonNull
  public final ImageView imageViewRecordSetting;

  /**
   * A nested binding for an included layout rather than a View; the widgets inside that include
   * are reached through this object's own fields.
   */
  @NonNull
  public final IncludeLoadingviewBinding includeRecordLoadingView;

  /**
   * Also a nested binding for an included layout, built from the included root view in the same
   * way as includeRecordLoadingView.
   */
  @NonNull
  public final IncludeRecordSummeryBinding includeRecordSummery;

  @NonNull
  public final LinearLayout linearLayoutRecordCamera;

  @NonNull
  public final LinearLayout linearLayoutRecordGetRoute;

  @NonNull
  public final LinearLayout linearLayoutRecordLocation;

  @NonNull
  public final LinearLayout linearLayoutRecordMyLcation;

  @NonNull
  public final LinearLayout linearLayoutRecordPause;

  @NonNull
  public final LinearLayout linearLayoutRecordPausingBar;

  @NonNull
  public final LinearLayout linearLayoutRecordResume;

  @NonNull
  public final LinearLayout linearLayoutRecordStart;

  @NonNull
  public final LinearLayout linearLayoutRecordStartingBar;

  @NonNull
  public final LinearLayout linearLayoutRecordStop;

  @NonNull
  public final LinearLayout linearLayoutRecordSwitchMap;

  @NonNull
  public final LinearLayout linearLayoutRecordToolBox;

  @NonNull
  public final LinearLayout linearLayoutRecordTrailResponse;

  /**
   * A scale-bar widget from the mapscaleview library; this class only stores the reference and
   * never configures it.
   */
  @NonNull
  public final MapScaleView mapScaleViewRecord;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textViewRecordAltitude;

  @NonNull
  public final TextView textViewRecordHint;

  @NonNull
  public final TextView textViewRecordMaxAccuracy;

  @NonNull
  public final TextView textViewRecordTotalDistance;

  @NonNull
  public final TextView textViewRecordTotalDown;

  @NonNull
  public final TextView textViewRecordTotalTime;

  @NonNull
  public final TextView textViewRecordTotalUP;

  /**
   * A ViewPager2 reference; nothing in this class sets an adapter, so whoever owns the binding
   * must supply one before the pager shows pages.
   */
  @NonNull
  public final ViewPager2 viewPagerRecordHeadUpDisplay;

  /**
   * Wraps a ViewStub, not an inflated view; the stub's layout and its binding exist only after the
   * stub is inflated through this proxy, and before that the proxy's binding is null.
   */
  @NonNull
  public final ViewStubProxy viewStubRecordRanging;

  /**
   * Parameters are matched to fields by position, and several neighbours share a type, for example
   * eleven FloatingActionButtons in a row. Passing two of them in swapped order would still
   * compile but bind each field to the wrong widget, so any change here has to be mirrored in the
   * subclass's argument list.
   */
  public FragmentMainRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout7, ConstraintLayout constraintLayoutRecordCompass,
      ConstraintLayout constraintLayoutRecordCompassFrame,
      ConstraintLayout constraintLayoutRecordGoogleMapFrame,
      ConstraintLayout constraintLayoutRecordHeadUpDisplay,
      ConstraintLayout constraintLayoutRecordMainContent,
      ConstraintLayout constraintLayoutRecordMaxAccuracy,
      ConstraintLayout constraintLayoutRecordPausingBar,
      ConstraintLayout constraintLayoutRecordPausingFrame,
      ConstraintLayout constraintLayoutRecordTopFrame, FloatingActionButton fabRecordCamera,
      FloatingActionButton fabRecordGetRoute, FloatingActionButton fabRecordLocation,
      FloatingActionButton fabRecordMyLocation, FloatingActionButton fabRecordPause,
      FloatingActionButton fabRecordResume, FloatingActionButton fabRecordStart,
      FloatingActionButton fabRecordStop, FloatingActionButton fabRecordSwitchMap,
      FloatingActionButton fabRecordToolBox, FloatingActionButton fabRecordTrailResponse,
      ImageView imageViewRecordCompass, ImageView imageViewRecordMyDirection,
      ImageView imageViewRecordSetting, IncludeLoadingviewBinding includeRecordLoadingView,
      IncludeRecordSummeryBinding includeRecordSummery, LinearLayout linearLayoutRecordCamera,
      LinearLayout linearLayoutRecordGetRoute, LinearLayout linearLayoutRecordLocation,
      LinearLayout linearLayoutRecordMyLcation, LinearLayout linearLayoutRecordPause,
      LinearLayout linearLayoutRecordPausingBar, LinearLayout linearLayoutRecordResume,
      LinearLayout linearLayoutRecordStart, LinearLayout linearLayoutRecordStartingBar,
      LinearLayout linearLayoutRecordStop, LinearLayout linearLayoutRecordSwitchMap,
      LinearLayout linearLayoutRecordToolBox, LinearLayout linearLayoutRecordTrailResponse,
      MapScaleView mapScaleViewRecord, TextView textView32, TextView textViewRecordAltitude,
      TextView textViewRecordHint, TextView textViewRecordMaxAccuracy,
      TextView textViewRecordTotalDistance, TextView textViewRecordTotalDown,
      TextView textViewRecordTotalTime, TextView textViewRecordTotalUP,
      ViewPager2 viewPagerRecordHeadUpDisplay, ViewStubProxy viewStubRecordRanging) {
    // Must run before any field assignment; it records the binding component, the root view and
    // _localFieldCount, the number of observable fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayoutRecordCompass = constraintLayoutRecordCompass;
    this.constraintLayoutRecordCompassFrame = constraintLayoutRecordCompassFrame;
    this.constraintLayoutRecordGoogleMapFrame = constraintLayoutRecordGoogleMapFrame;
    this.constraintLayoutRecordHeadUpDisplay = constraintLayoutRecordHeadUpDisplay;
    this.constraintLayoutRecordMainContent = constraintLayoutRecordMainContent;
    this.constraintLayoutRecordMaxAccuracy = constraintLayoutRecordMaxAccuracy;
    this.constraintLayoutRecordPausingBar = constraintLayoutRecordPausingBar;
    this.constraintLayoutRecordPausingFrame = constraintLayoutRecordPausingFrame;
    this.constraintLayoutRecordTopFrame = constraintLayoutRecordTopFrame;
    this.fabRecordCamera = fabRecordCamera;
    this.fabRecordGetRoute = fabRecordGetRoute;
    this.fabRecordLocation = fabRecordLocation;
    this.fabRecordMyLocation = fabRecordMyLocation;
    this.fabRecordPause = fabRecordPause;
    this.fabRecordResume = fabRecordResume;
    this.fabRecordStart = fabRecordStart;
    this.fabRecordStop = fabRecordStop;
    this.fabRecordSwitchMap = fabRecordSwitchMap;
    this.fabRecordToolBox = fabRecordToolBox;
    this.fabRecordTrailResponse = fabRecordTrailResponse;
    this.imageViewRecordCompass = imageViewRecordCompass;
    this.imageViewRecordMyDirection = imageViewRecordMyDirection;
    this.imageViewRecordSetting = imageViewRecordSetting;
    this.includeRecordLoadingView = includeRecordLoadingView;
    this.includeRecordSummery = includeRecordSummery;
    this.linearLayoutRecordCamera = linearLayoutRecordCamera;
    this.linearLayoutRecordGetRoute = linearLayoutRecordGetRoute;
    this.linearLayoutRecordLocation = linearLayoutRecordLocation;
    this.linearLayoutRecordMyLcation = linearLayoutRecordMyLcation;
    this.linearLayoutRecordPause = linearLayoutRecordPause;
    this.linearLayoutRecordPausingBar = linearLayoutRecordPausingBar;
    this.linearLayoutRecordResume = linearLayoutRecordResume;
    this.linearLayoutRecordStart = linearLayoutRecordStart;
    this.linearLayoutRecordStartingBar = linearLayoutRecordStartingBar;
    this.linearLayoutRecordStop = linearLayoutRecordStop;
    this.linearLayoutRecordSwitchMap = linearLayoutRecordSwitchMap;
    this.linearLayoutRecordToolBox = linearLayoutRecordToolBox;
    this.linearLayoutRecordTrailResponse = linearLayoutRecordTrailResponse;
    this.mapScaleViewRecord = mapScaleViewRecord;
    this.textView32 = textView32;
    this.textViewRecordAltitude = textViewRecordAltitude;
    this.textViewRecordHint = textViewRecordHint;
    this.textViewRecordMaxAccuracy = textViewRecordMaxAccuracy;
    this.textViewRecordTotalDistance = textViewRecordTotalDistance;
    this.textViewRecordTotalDown = textViewRecordTotalDown;
    this.textViewRecordTotalTime = textViewRecordTotalTime;
    this.textViewRecordTotalUP = textViewRecordTotalUP;
    this.viewPagerRecordHeadUpDisplay = viewPagerRecordHeadUpDisplay;
    this.viewStubRecordRanging = viewStubRecordRanging;
  }

  /**
   * The view must be the root of an inflated fragment_main_record layout, because the lookup goes
   * by that layout id; this overload simply supplies the default component.
   */
  public static FragmentMainRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides LayoutParams for the inflated tree, and attachToRoot decides whether the tree is
   * also added to root, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // ViewDataBinding.bind resolves the binding class from the layout id, and the cast depends on
    // that id resolving to a FragmentMainRecordBinding implementation.
    return (FragmentMainRecordBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_main_record);
  }

  @Deprecated
  @NonNull
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the layout and builds the binding in one step; the binding component is used for
    // any binding adapters that require one.
    return (FragmentMainRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_record, root, attachToRoot, bindingComponent);
  }

  /**
   * Convenience form without a parent: the layout is inflated detached, using the default
   * component.
   */
  @NonNull
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the layout root gets no LayoutParams from a
    // parent, so the caller must attach the returned root view itself, for example when returning
    // it from a fragment's view-creation callback.
    return (FragmentMainRecordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_record, null, false, bindingComponent);
  }
}
