/*
 * Gives typed access to the fragment_myevent_content layout: a main ConstraintLayout, three
 * floating action buttons, a WebView, and included loading and lost-connection views. inflate
 * builds the layout and hands its root to bind. bind checks the seven required children in
 * declaration order and wraps each include in its own binding class before building the instance.
 * Because the constructor is private, every view handed to it has already passed a null check in
 * bind.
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

public final class FragmentMyeventContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMyeventcontentMainView;

  @NonNull
  public final FloatingActionButton fabMyeventcontentCollect;

  @NonNull
  public final FloatingActionButton fabMyeventcontentMainFab;

  @NonNull
  public final FloatingActionButton fabMyeventcontentShare;

  @NonNull
  public final IncludeLoadingviewBinding includeMyeventcontentLoadingView;

  @NonNull
  public final IncludeLostConnectionBinding includeMyeventcontentLostConnectionView;

  @NonNull
  public final WebView webViewMyeventcontent;

  private FragmentMyeventContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMyeventcontentMainView,
      @NonNull FloatingActionButton fabMyeventcontentCollect,
      @NonNull FloatingActionButton fabMyeventcontentMainFab,
      @NonNull FloatingActionButton fabMyeventcontentShare,
      @NonNull IncludeLoadingviewBinding includeMyeventcontentLoadingView,
      @NonNull IncludeLostConnectionBinding includeMyeventcontentLostConnectionView,
      @NonNull WebView webViewMyeventcontent) {
    this.rootView = rootView;
    this.constraintLayoutMyeventcontentMainView = constraintLayoutMyeventcontentMainView;
    this.fabMyeventcontentCollect = fabMyeventcontentCollect;
    this.fabMyeventcontentMainFab = fabMyeventcontentMainFab;
    this.fabMyeventcontentShare = fabMyeventcontentShare;
    this.includeMyeventcontentLoadingView = includeMyeventcontentLoadingView;
    this.includeMyeventcontentLostConnectionView = includeMyeventcontentLostConnectionView;
    this.webViewMyeventcontent = webViewMyeventcontent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the returned root is detached and has no
   * parent-derived layout params, so the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentMyeventContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyeventContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root instead of the parent. The
    // parent, when given, still supplies layout params; attaching follows by hand, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_myevent_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyeventContentBinding bind(@NonNull View rootView) {
    int id;
    // Order decides the error: if both the collect button and the WebView are missing, the message
    // names the collect button, because it is checked first and the break skips the rest.
    missingId: {
      ConstraintLayout constraintLayoutMyeventcontentMainView = rootView.findViewById(R.id.constraintLayout_myeventcontent_mainView);
      if (constraintLayoutMyeventcontentMainView == null) {
        id = R.id.constraintLayout_myeventcontent_mainView;
        break missingId;
      }

      FloatingActionButton fabMyeventcontentCollect = rootView.findViewById(R.id.fab_myeventcontent_collect);
      if (fabMyeventcontentCollect == null) {
        id = R.id.fab_myeventcontent_collect;
        break missingId;
      }

      FloatingActionButton fabMyeventcontentMainFab = rootView.findViewById(R.id.fab_myeventcontent_mainFab);
      if (fabMyeventcontentMainFab == null) {
        id = R.id.fab_myeventcontent_mainFab;
        break missingId;
      }

      FloatingActionButton fabMyeventcontentShare = rootView.findViewById(R.id.fab_myeventcontent_share);
      if (fabMyeventcontentShare == null) {
        id = R.id.fab_myeventcontent_share;
        break missingId;
      }

      View include_myeventcontent_loadingView = rootView.findViewById(R.id.include_myeventcontent_loadingView);
      if (include_myeventcontent_loadingView == null) {
        id = R.id.include_myeventcontent_loadingView;
        break missingId;
      }
      // The include is bound right after its null check, so a failure inside it surfaces before
      // the later lookups run.
      IncludeLoadingviewBinding binding_includeMyeventcontentLoadingView = IncludeLoadingviewBinding.bind(include_myeventcontent_loadingView);

      View include_myeventcontent_lostConnectionView = rootView.findViewById(R.id.include_myeventcontent_lostConnectionView);
      if (include_myeventcontent_lostConnectionView == null) {
        id = R.id.include_myeventcontent_lostConnectionView;
        break missingId;
      }
      // Any failure inside the lost-connection include comes from its own binding, not from the
      // labeled block here.
      IncludeLostConnectionBinding binding_includeMyeventcontentLostConnectionView = IncludeLostConnectionBinding.bind(include_myeventcontent_lostConnectionView);

      WebView webViewMyeventcontent = rootView.findViewById(R.id.webView_myeventcontent);
      if (webViewMyeventcontent == null) {
        id = R.id.webView_myeventcontent;
        break missingId;
      }

      // Runs only after all seven checks pass; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentMyeventContentBinding((ConstraintLayout) rootView,
          constraintLayoutMyeventcontentMainView, fabMyeventcontentCollect, fabMyeventcontentMainFab,
          fabMyeventcontentShare, binding_includeMyeventcontentLoadingView,
          binding_includeMyeventcontentLostConnectionView, webViewMyeventcontent);
    }
    // Reached only via a break; the recorded id is resolved to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
