/*
 * Wraps the inflated activity_mission layout, exposing its title bar, images, floating action
 * buttons, refresh layout, web view and two included sub-layouts through typed final fields. The
 * inflate overloads inflate the layout detached, optionally add it to a parent, and pass the root
 * to bind. bind looks up each child by ID in a fixed order. For the two include IDs, it finds the
 * included root view and passes it to that sub-layout's own bind, keeping the nested binding
 * instead of the raw view. The binding is built only after every lookup and nested bind has
 * returned.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutMissionTitleBar;

  @NonNull
  public final ConstraintLayout constraintLayoutMissionBackButton;

  @NonNull
  public final ConstraintLayout constraintLayoutMissionMain;

  @NonNull
  public final FloatingActionButton fabMissionCollect;

  @NonNull
  public final FloatingActionButton fabMissionMainFab;

  @NonNull
  public final FloatingActionButton fabMissionShare;

  @NonNull
  public final ImageView imageViewMissionBack;

  @NonNull
  public final ImageView imageViewMissionNavi;

  /**
   * Holds a nested binding rather than a View. It is built by passing the view found under
   * include_mission_lostConnectionView to IncludeLostConnectionBinding.bind.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeMissionLostConnectionView;

  /**
   * Also a nested binding, built from the view found under include_mission_navigation.
   */
  @NonNull
  public final IncludeBadgeNavigationBinding includeMissionNavigation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMission;

  @NonNull
  public final TextView textViewMissionTitle;

  @NonNull
  public final WebView webViewMission;

  /**
   * Takes the root plus thirteen children in the order bind supplies them. The two include
   * parameters are nested bindings, not views.
   */
  private ActivityMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutMissionTitleBar,
      @NonNull ConstraintLayout constraintLayoutMissionBackButton,
      @NonNull ConstraintLayout constraintLayoutMissionMain,
      @NonNull FloatingActionButton fabMissionCollect,
      @NonNull FloatingActionButton fabMissionMainFab,
      @NonNull FloatingActionButton fabMissionShare, @NonNull ImageView imageViewMissionBack,
      @NonNull ImageView imageViewMissionNavi,
      @NonNull IncludeLostConnectionBinding includeMissionLostConnectionView,
      @NonNull IncludeBadgeNavigationBinding includeMissionNavigation,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMission, @NonNull TextView textViewMissionTitle,
      @NonNull WebView webViewMission) {
    this.rootView = rootView;
    this.constarintLayoutMissionTitleBar = constarintLayoutMissionTitleBar;
    this.constraintLayoutMissionBackButton = constraintLayoutMissionBackButton;
    this.constraintLayoutMissionMain = constraintLayoutMissionMain;
    this.fabMissionCollect = fabMissionCollect;
    this.fabMissionMainFab = fabMissionMainFab;
    this.fabMissionShare = fabMissionShare;
    this.imageViewMissionBack = imageViewMissionBack;
    this.imageViewMissionNavi = imageViewMissionNavi;
    this.includeMissionLostConnectionView = includeMissionLostConnectionView;
    this.includeMissionNavigation = includeMissionNavigation;
    this.swipeRefreshLayoutMission = swipeRefreshLayoutMission;
    this.textViewMissionTitle = textViewMissionTitle;
    this.webViewMission = webViewMission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root itself, which is what bind
    // needs. When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.activity_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMissionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup so that, on an early exit, it still names the view
      // that was not found.
      id = R.id.constarintLayout_mission_titleBar;
      ConstraintLayout constarintLayoutMissionTitleBar = rootView.findViewById(id);
      if (constarintLayoutMissionTitleBar == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mission_backButton;
      ConstraintLayout constraintLayoutMissionBackButton = rootView.findViewById(id);
      if (constraintLayoutMissionBackButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mission_main;
      ConstraintLayout constraintLayoutMissionMain = rootView.findViewById(id);
      if (constraintLayoutMissionMain == null) {
        break missingId;
      }

      id = R.id.fab_mission_collect;
      FloatingActionButton fabMissionCollect = rootView.findViewById(id);
      if (fabMissionCollect == null) {
        break missingId;
      }

      id = R.id.fab_mission_mainFab;
      FloatingActionButton fabMissionMainFab = rootView.findViewById(id);
      if (fabMissionMainFab == null) {
        break missingId;
      }

      id = R.id.fab_mission_share;
      FloatingActionButton fabMissionShare = rootView.findViewById(id);
      if (fabMissionShare == null) {
        break missingId;
      }

      id = R.id.imageView_mission_back;
      ImageView imageViewMissionBack = rootView.findViewById(id);
      if (imageViewMissionBack == null) {
        break missingId;
      }

      id = R.id.imageView_mission_navi;
      ImageView imageViewMissionNavi = rootView.findViewById(id);
      if (imageViewMissionNavi == null) {
        break missingId;
      }

      id = R.id.include_mission_lostConnectionView;
      // The include ID resolves to the root of the included layout. It is fetched as a plain View
      // and checked for null like any other child.
      View includeMissionLostConnectionView = rootView.findViewById(id);
      if (includeMissionLostConnectionView == null) {
        break missingId;
      }
      // Called at once, before the remaining lookups. If it throws, that exception propagates out
      // of this bind, and swipeRefreshLayout_mission and the later views are never checked.
      IncludeLostConnectionBinding binding_includeMissionLostConnectionView = IncludeLostConnectionBinding.bind(includeMissionLostConnectionView);

      id = R.id.include_mission_navigation;
      View includeMissionNavigation = rootView.findViewById(id);
      if (includeMissionNavigation == null) {
        break missingId;
      }
      // Same pattern as the lost-connection include: the found view goes to the sub-layout's bind,
      // and only the resulting binding is kept.
      IncludeBadgeNavigationBinding binding_includeMissionNavigation = IncludeBadgeNavigationBinding.bind(includeMissionNavigation);

      id = R.id.swipeRefreshLayout_mission;
      SwipeRefreshLayout swipeRefreshLayoutMission = rootView.findViewById(id);
      if (swipeRefreshLayoutMission == null) {
        break missingId;
      }

      id = R.id.textView_mission_title;
      TextView textViewMissionTitle = rootView.findViewById(id);
      if (textViewMissionTitle == null) {
        break missingId;
      }

      id = R.id.webView_mission;
      WebView webViewMission = rootView.findViewById(id);
      if (webViewMission == null) {
        break missingId;
      }

      // Passes the nested bindings, not the raw include views. The root cast fails with
      // ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityMissionBinding((ConstraintLayout) rootView,
          constarintLayoutMissionTitleBar, constraintLayoutMissionBackButton,
          constraintLayoutMissionMain, fabMissionCollect, fabMissionMainFab, fabMissionShare,
          imageViewMissionBack, imageViewMissionNavi, binding_includeMissionLostConnectionView,
          binding_includeMissionNavigation, swipeRefreshLayoutMission, textViewMissionTitle,
          webViewMission);
    }
    // Example: if webView_mission is the only missing view, all twelve earlier lookups and both
    // nested binds run first. id is then R.id.webView_mission, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as an unchecked NullPointerException, so callers never get a binding
    // with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
