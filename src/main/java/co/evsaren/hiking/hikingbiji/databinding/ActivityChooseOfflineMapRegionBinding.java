/*
 * Gives typed access to the child views of activity_choose_offline_map_region without any view
 * model or binding expressions. bind looks up each of the eight required children by id under the
 * given root and builds the object only if all of them are found. If one is missing, it throws a
 * NullPointerException that names that view's resource. Both inflate overloads end in bind, so
 * every instance comes from a full lookup.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Final, with a private constructor, so bind is the only way an instance is created.
 */
public final class ActivityChooseOfflineMapRegionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonChooseOfflineMapRegionClear;

  @NonNull
  public final Button buttonChooseOfflineMapRegionConfirm;

  @NonNull
  public final Button buttonChooseOfflineMapRegionPrevious;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FloatingActionButton fabChooseOfflineMapRegionMyLocation;

  @NonNull
  public final FloatingActionButton fabChooseOfflineMapRegionSwitchMap;

  @NonNull
  public final ImageView imageViewChooseOfflineMapRegionBack;

  @NonNull
  public final LinearLayout linearLayout8;

  /**
   * Only bind calls this, after it has checked that every argument is non-null.
   */
  private ActivityChooseOfflineMapRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonChooseOfflineMapRegionClear,
      @NonNull Button buttonChooseOfflineMapRegionConfirm,
      @NonNull Button buttonChooseOfflineMapRegionPrevious,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull FloatingActionButton fabChooseOfflineMapRegionMyLocation,
      @NonNull FloatingActionButton fabChooseOfflineMapRegionSwitchMap,
      @NonNull ImageView imageViewChooseOfflineMapRegionBack, @NonNull LinearLayout linearLayout8) {
    this.rootView = rootView;
    this.buttonChooseOfflineMapRegionClear = buttonChooseOfflineMapRegionClear;
    this.buttonChooseOfflineMapRegionConfirm = buttonChooseOfflineMapRegionConfirm;
    this.buttonChooseOfflineMapRegionPrevious = buttonChooseOfflineMapRegionPrevious;
    this.constraintLayout = constraintLayout;
    this.fabChooseOfflineMapRegionMyLocation = fabChooseOfflineMapRegionMyLocation;
    this.fabChooseOfflineMapRegionSwitchMap = fabChooseOfflineMapRegionSwitchMap;
    this.imageViewChooseOfflineMapRegionBack = imageViewChooseOfflineMapRegionBack;
    this.linearLayout8 = linearLayout8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, so the tree can be passed to setContentView or
    // added to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityChooseOfflineMapRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseOfflineMapRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root afterwards if asked; parent therefore
    // must be non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_choose_offline_map_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any other view.
    return bind(root);
  }

  @NonNull
  public static ActivityChooseOfflineMapRegionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the error
    // path with id still set to the view that failed.
    missingId: {
      // id is assigned before each lookup so that, on failure, the error message names exactly
      // that view.
      id = R.id.button_chooseOfflineMapRegion_clear;
      Button buttonChooseOfflineMapRegionClear = rootView.findViewById(id);
      if (buttonChooseOfflineMapRegionClear == null) {
        break missingId;
      }

      id = R.id.button_chooseOfflineMapRegion_confirm;
      Button buttonChooseOfflineMapRegionConfirm = rootView.findViewById(id);
      if (buttonChooseOfflineMapRegionConfirm == null) {
        break missingId;
      }

      id = R.id.button_chooseOfflineMapRegion_previous;
      Button buttonChooseOfflineMapRegionPrevious = rootView.findViewById(id);
      if (buttonChooseOfflineMapRegionPrevious == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fab_chooseOfflineMapRegion_myLocation;
      FloatingActionButton fabChooseOfflineMapRegionMyLocation = rootView.findViewById(id);
      if (fabChooseOfflineMapRegionMyLocation == null) {
        break missingId;
      }

      id = R.id.fab_chooseOfflineMapRegion_switchMap;
      FloatingActionButton fabChooseOfflineMapRegionSwitchMap = rootView.findViewById(id);
      if (fabChooseOfflineMapRegionSwitchMap == null) {
        break missingId;
      }

      id = R.id.imageView_chooseOfflineMapRegion_back;
      ImageView imageViewChooseOfflineMapRegionBack = rootView.findViewById(id);
      if (imageViewChooseOfflineMapRegionBack == null) {
        break missingId;
      }

      id = R.id.linearLayout8;
      LinearLayout linearLayout8 = rootView.findViewById(id);
      if (linearLayout8 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the root itself to be a
      // ConstraintLayout.
      return new ActivityChooseOfflineMapRegionBinding((ConstraintLayout) rootView,
          buttonChooseOfflineMapRegionClear, buttonChooseOfflineMapRegionConfirm,
          buttonChooseOfflineMapRegionPrevious, constraintLayout,
          fabChooseOfflineMapRegionMyLocation, fabChooseOfflineMapRegionSwitchMap,
          imageViewChooseOfflineMapRegionBack, linearLayout8);
    }
    // Turns the failing id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here rather than a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
