/*
 * Wraps the views of the fragment_event_missioncontent layout in one object with a typed, non-null
 * field per view it needs. Callers get an instance from inflate, which builds the layout and then
 * hands its root to bind, or from bind directly on a view tree that already exists. bind finds
 * each required id under the root and fails fast on the first absent one. The three included
 * sub-layouts are wrapped in their own binding types, so their children are reached through those
 * objects.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEventMissioncontentBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ConstraintLayout. getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMissioncontentMain;

  @NonNull
  public final FloatingActionButton fabMissioncontentCollect;

  @NonNull
  public final FloatingActionButton fabMissioncontentMainFab;

  @NonNull
  public final FloatingActionButton fabMissioncontentShare;

  /**
   * The included loading layout is held as its own binding rather than as a raw View. Its inner
   * views are found under the include's root by IncludeLoadingviewBinding.bind.
   */
  @NonNull
  public final IncludeLoadingviewBinding include;

  @NonNull
  public final IncludeLostConnectionBinding includeMissioncontentLostConnectionView;

  @NonNull
  public final IncludeBadgeNavigationBinding includeMissioncontentNavigation;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayoutMissioncontent;

  @NonNull
  public final WebView webViewMissioncontent;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded. That is
   * why every field can be marked non-null.
   */
  private FragmentEventMissioncontentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMissioncontentMain,
      @NonNull FloatingActionButton fabMissioncontentCollect,
      @NonNull FloatingActionButton fabMissioncontentMainFab,
      @NonNull FloatingActionButton fabMissioncontentShare,
      @NonNull IncludeLoadingviewBinding include,
      @NonNull IncludeLostConnectionBinding includeMissioncontentLostConnectionView,
      @NonNull IncludeBadgeNavigationBinding includeMissioncontentNavigation,
      @NonNull SwipeRefreshLayout swipeRefreshLayoutMissioncontent,
      @NonNull WebView webViewMissioncontent) {
    this.rootView = rootView;
    this.constraintLayoutMissioncontentMain = constraintLayoutMissioncontentMain;
    this.fabMissioncontentCollect = fabMissioncontentCollect;
    this.fabMissioncontentMainFab = fabMissioncontentMainFab;
    this.fabMissioncontentShare = fabMissioncontentShare;
    this.include = include;
    this.includeMissioncontentLostConnectionView = includeMissioncontentLostConnectionView;
    this.includeMissioncontentNavigation = includeMissioncontentNavigation;
    this.swipeRefreshLayoutMissioncontent = swipeRefreshLayoutMissioncontent;
    this.webViewMissioncontent = webViewMissioncontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventMissioncontentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventMissioncontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller wants it attached. The parent is used
    // only to build layout params, and the view is added separately below. Passing true would make
    // inflate return the parent, and bind would then search from the wrong root.
    View root = inflater.inflate(R.layout.fragment_event_missioncontent, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventMissioncontentBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported.
    int id;
    // Every failed lookup breaks out of this block with id still holding the id that failed. The
    // success path returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.constraintLayout_missioncontent_main;
      ConstraintLayout constraintLayoutMissioncontentMain = rootView.findViewById(id);
      if (constraintLayoutMissioncontentMain == null) {
        break missingId;
      }

      id = R.id.fab_missioncontent_collect;
      FloatingActionButton fabMissioncontentCollect = rootView.findViewById(id);
      if (fabMissioncontentCollect == null) {
        break missingId;
      }

      id = R.id.fab_missioncontent_mainFab;
      FloatingActionButton fabMissioncontentMainFab = rootView.findViewById(id);
      if (fabMissioncontentMainFab == null) {
        break missingId;
      }

      id = R.id.fab_missioncontent_share;
      FloatingActionButton fabMissioncontentShare = rootView.findViewById(id);
      if (fabMissioncontentShare == null) {
        break missingId;
      }

      id = R.id.include;
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // Happens only after the include root itself was found. A failure inside the nested bind
      // comes from that class, not from this method's missing-id path.
      IncludeLoadingviewBinding include = IncludeLoadingviewBinding.bind(include2);

      id = R.id.include_missioncontent_lostConnectionView;
      View includeMissioncontentLostConnectionView = rootView.findViewById(id);
      if (includeMissioncontentLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeMissioncontentLostConnectionView = IncludeLostConnectionBinding.bind(includeMissioncontentLostConnectionView);

      id = R.id.include_missioncontent_navigation;
      View includeMissioncontentNavigation = rootView.findViewById(id);
      if (includeMissioncontentNavigation == null) {
        break missingId;
      }
      IncludeBadgeNavigationBinding binding_includeMissioncontentNavigation = IncludeBadgeNavigationBinding.bind(includeMissioncontentNavigation);

      id = R.id.swipeRefreshLayout_missioncontent;
      SwipeRefreshLayout swipeRefreshLayoutMissioncontent = rootView.findViewById(id);
      if (swipeRefreshLayoutMissioncontent == null) {
        break missingId;
      }

      id = R.id.webView_missioncontent;
      WebView webViewMissioncontent = rootView.findViewById(id);
      if (webViewMissioncontent == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // even when every id was found.
      return new FragmentEventMissioncontentBinding((ConstraintLayout) rootView,
          constraintLayoutMissioncontentMain, fabMissioncontentCollect, fabMissioncontentMainFab,
          fabMissioncontentShare, include, binding_includeMissioncontentLostConnectionView,
          binding_includeMissioncontentNavigation, swipeRefreshLayoutMissioncontent,
          webViewMissioncontent);
    }
    // getResourceName gives the full package:type/entry form. For example, if only the WebView
    // were absent, id would be R.id.webView_missioncontent and the message would end in
    // ":id/webView_missioncontent".
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
