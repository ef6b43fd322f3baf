/*
 * Maps the activity_track_loader layout to typed fields: title bar with back and add buttons, a
 * tab layout with three tab items, a view pager, a fragment container and a lost-connection
 * include. Callers either inflate the layout through one of the inflate overloads or hand an
 * already inflated root to bind; both paths end in bind. bind resolves every required ID in a
 * fixed order and builds the instance only if all are present, otherwise it throws naming the
 * first absent one. The lost-connection include is wrapped in its own nested binding before being
 * stored.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Only bind calls the private constructor, so a caller always receives an instance with all
 * thirteen fields set, the root included.
 */
public final class ActivityTrackLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutTrackloaderTitleBar;

  @NonNull
  public final ConstraintLayout constraintLayoutTrackloaderAddButton;

  @NonNull
  public final ConstraintLayout constraintLayoutTrackloaderBackButton;

  @NonNull
  public final ConstraintLayout contraintLayoutTrackloaderFragmentContainer;

  @NonNull
  public final ImageView imageViewTrackloaderAddButton;

  @NonNull
  public final ImageView imageViewTrackloaderBack;

  /**
   * Stores the result of IncludeLostConnectionBinding.bind for the included layout, so its
   * children are reached through this nested object rather than through the root.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeTrackloaderLostConnectionView;

  /**
   * The three tab items are separate required fields, each looked up and checked on its own in
   * bind.
   */
  @NonNull
  public final TabItem tabItemTrackloader1;

  @NonNull
  public final TabItem tabItemTrackloader2;

  @NonNull
  public final TabItem tabItemTrackloader3;

  @NonNull
  public final TabLayout tabLayoutTrackloader;

  @NonNull
  public final ViewPager viewPagerTrackloaderContainer;

  private ActivityTrackLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutTrackloaderTitleBar,
      @NonNull ConstraintLayout constraintLayoutTrackloaderAddButton,
      @NonNull ConstraintLayout constraintLayoutTrackloaderBackButton,
      @NonNull ConstraintLayout contraintLayoutTrackloaderFragmentContainer,
      @NonNull ImageView imageViewTrackloaderAddButton, @NonNull ImageView imageViewTrackloaderBack,
      @NonNull IncludeLostConnectionBinding includeTrackloaderLostConnectionView,
      @NonNull TabItem tabItemTrackloader1, @NonNull TabItem tabItemTrackloader2,
      @NonNull TabItem tabItemTrackloader3, @NonNull TabLayout tabLayoutTrackloader,
      @NonNull ViewPager viewPagerTrackloaderContainer) {
    this.rootView = rootView;
    this.constarintLayoutTrackloaderTitleBar = constarintLayoutTrackloaderTitleBar;
    this.constraintLayoutTrackloaderAddButton = constraintLayoutTrackloaderAddButton;
    this.constraintLayoutTrackloaderBackButton = constraintLayoutTrackloaderBackButton;
    this.contraintLayoutTrackloaderFragmentContainer = contraintLayoutTrackloaderFragmentContainer;
    this.imageViewTrackloaderAddButton = imageViewTrackloaderAddButton;
    this.imageViewTrackloaderBack = imageViewTrackloaderBack;
    this.includeTrackloaderLostConnectionView = includeTrackloaderLostConnectionView;
    this.tabItemTrackloader1 = tabItemTrackloader1;
    this.tabItemTrackloader2 = tabItemTrackloader2;
    this.tabItemTrackloader3 = tabItemTrackloader3;
    this.tabLayoutTrackloader = tabLayoutTrackloader;
    this.viewPagerTrackloaderContainer = viewPagerTrackloaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without parent layout params, so the root's layout_*
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root itself; the parent, when
    // given, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_track_loader, parent, false);
    if (attachToParent) {
      // Attaching after inflating keeps the return value the layout root; attachToParent true with
      // a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackLoaderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order below and the first null breaks out, skipping every later check.
    // For example, if only the view pager is absent, eleven lookups pass and the message names
    // viewPager_trackloader_container.
    missingId: {
      id = R.id.constarintLayout_trackloader_titleBar;
      ConstraintLayout constarintLayoutTrackloaderTitleBar = rootView.findViewById(id);
      if (constarintLayoutTrackloaderTitleBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout_trackloader_addButton;
      ConstraintLayout constraintLayoutTrackloaderAddButton = rootView.findViewById(id);
      if (constraintLayoutTrackloaderAddButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout_trackloader_backButton;
      ConstraintLayout constraintLayoutTrackloaderBackButton = rootView.findViewById(id);
      if (constraintLayoutTrackloaderBackButton == null) {
        break missingId;
      }

      id = R.id.contraintLayout_trackloader_fragmentContainer;
      ConstraintLayout contraintLayoutTrackloaderFragmentContainer = rootView.findViewById(id);
      if (contraintLayoutTrackloaderFragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_trackloader_addButton;
      ImageView imageViewTrackloaderAddButton = rootView.findViewById(id);
      if (imageViewTrackloaderAddButton == null) {
        break missingId;
      }

      id = R.id.imageView_trackloader_back;
      ImageView imageViewTrackloaderBack = rootView.findViewById(id);
      if (imageViewTrackloaderBack == null) {
        break missingId;
      }

      id = R.id.include_trackloader_lostConnectionView;
      // findViewById yields the root of the included layout, which is why it is typed as a plain
      // View until the nested binding wraps it.
      View includeTrackloaderLostConnectionView = rootView.findViewById(id);
      if (includeTrackloaderLostConnectionView == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found and before the tab lookups; its
      // result, not the raw View, goes to the constructor.
      IncludeLostConnectionBinding binding_includeTrackloaderLostConnectionView = IncludeLostConnectionBinding.bind(includeTrackloaderLostConnectionView);

      // Each tab item ID is checked like any other view; a missing one aborts the bind with its
      // own name in the message.
      id = R.id.tabItem_trackloader_1;
      TabItem tabItemTrackloader1 = rootView.findViewById(id);
      if (tabItemTrackloader1 == null) {
        break missingId;
      }

      id = R.id.tabItem_trackloader_2;
      TabItem tabItemTrackloader2 = rootView.findViewById(id);
      if (tabItemTrackloader2 == null) {
        break missingId;
      }

      id = R.id.tabItem_trackloader_3;
      TabItem tabItemTrackloader3 = rootView.findViewById(id);
      if (tabItemTrackloader3 == null) {
        break missingId;
      }

      id = R.id.tabLayout_trackloader;
      TabLayout tabLayoutTrackloader = rootView.findViewById(id);
      if (tabLayoutTrackloader == null) {
        break missingId;
      }

      id = R.id.viewPager_trackloader_container;
      ViewPager viewPagerTrackloaderContainer = rootView.findViewById(id);
      if (viewPagerTrackloaderContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; casting the root to ConstraintLayout
      // throws ClassCastException if the layout root is another type.
      return new ActivityTrackLoaderBinding((ConstraintLayout) rootView,
          constarintLayoutTrackloaderTitleBar, constraintLayoutTrackloaderAddButton,
          constraintLayoutTrackloaderBackButton, contraintLayoutTrackloaderFragmentContainer,
          imageViewTrackloaderAddButton, imageViewTrackloaderBack,
          binding_includeTrackloaderLostConnectionView, tabItemTrackloader1, tabItemTrackloader2,
          tabItemTrackloader3, tabLayoutTrackloader, viewPagerTrackloaderContainer);
    }
    // id still holds the ID whose lookup returned null, so the message names exactly the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
