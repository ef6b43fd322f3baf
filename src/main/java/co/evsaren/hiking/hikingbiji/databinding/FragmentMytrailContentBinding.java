/*
 * Gives typed access to the fragment_mytrail_content layout: a main ConstraintLayout, three
 * floating action buttons, an included lost-connection view and a WebView. inflate builds the
 * layout and passes its root to bind. bind checks the six required children in order, wraps the
 * include in its own binding, and constructs the instance. Unlike the event-content binding, this
 * layout has no included loading view, so no loading binding is exposed.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentMytrailContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMytrailcontentMain;

  @NonNull
  public final FloatingActionButton fabMytrailcontentCollect;

  @NonNull
  public final FloatingActionButton fabMytrailcontentMainFab;

  @NonNull
  public final FloatingActionButton fabMytrailcontentShare;

  @NonNull
  public final IncludeLostConnectionBinding includeMytrailcontentLostConnectionView;

  @NonNull
  public final WebView webViewMytrailcontent;

  private FragmentMytrailContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMytrailcontentMain,
      @NonNull FloatingActionButton fabMytrailcontentCollect,
      @NonNull FloatingActionButton fabMytrailcontentMainFab,
      @NonNull FloatingActionButton fabMytrailcontentShare,
      @NonNull IncludeLostConnectionBinding includeMytrailcontentLostConnectionView,
      @NonNull WebView webViewMytrailcontent) {
    this.rootView = rootView;
    this.constraintLayoutMytrailcontentMain = constraintLayoutMytrailcontentMain;
    this.fabMytrailcontentCollect = fabMytrailcontentCollect;
    this.fabMytrailcontentMainFab = fabMytrailcontentMainFab;
    this.fabMytrailcontentShare = fabMytrailcontentShare;
    this.includeMytrailcontentLostConnectionView = includeMytrailcontentLostConnectionView;
    this.webViewMytrailcontent = webViewMytrailcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the result is detached and has no layout params from a
   * parent.
   */
  @NonNull
  public static FragmentMytrailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMytrailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself; the parent, when present, only supplies
    // layout params until the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mytrail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMytrailContentBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends this labeled block. If both the share button and the WebView are
    // absent, only the share button's id is reported, because it is checked earlier.
    missingId: {
      ConstraintLayout constraintLayoutMytrailcontentMain = rootView.findViewById(R.id.constraintLayout_mytrailcontent_main);
      if (constraintLayoutMytrailcontentMain == null) {
        id = R.id.constraintLayout_mytrailcontent_main;
        break missingId;
      }

      FloatingActionButton fabMytrailcontentCollect = rootView.findViewById(R.id.fab_mytrailcontent_collect);
      if (fabMytrailcontentCollect == null) {
        id = R.id.fab_mytrailcontent_collect;
        break missingId;
      }

      FloatingActionButton fabMytrailcontentMainFab = rootView.findViewById(R.id.fab_mytrailcontent_mainFab);
      if (fabMytrailcontentMainFab == null) {
        id = R.id.fab_mytrailcontent_mainFab;
        break missingId;
      }

      FloatingActionButton fabMytrailcontentShare = rootView.findViewById(R.id.fab_mytrailcontent_share);
      if (fabMytrailcontentShare == null) {
        id = R.id.fab_mytrailcontent_share;
        break missingId;
      }

      View include_mytrailcontent_lostConnectionView = rootView.findViewById(R.id.include_mytrailcontent_lostConnectionView);
      if (include_mytrailcontent_lostConnectionView == null) {
        id = R.id.include_mytrailcontent_lostConnectionView;
        break missingId;
      }
      // The included layout's own bind runs its lookups here and may fail on views inside the
      // include.
      IncludeLostConnectionBinding binding_includeMytrailcontentLostConnectionView = IncludeLostConnectionBinding.bind(include_mytrailcontent_lostConnectionView);

      WebView webViewMytrailcontent = rootView.findViewById(R.id.webView_mytrailcontent);
      if (webViewMytrailcontent == null) {
        id = R.id.webView_mytrailcontent;
        break missingId;
      }

      // Runs only after all six lookups pass; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentMytrailContentBinding((ConstraintLayout) rootView,
          constraintLayoutMytrailcontentMain, fabMytrailcontentCollect, fabMytrailcontentMainFab,
          fabMytrailcontentShare, binding_includeMytrailcontentLostConnectionView,
          webViewMytrailcontent);
    }
    // Reached only via a break; the id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
