/*
 * Holds typed references to the event content screen's views. These are the root and two inner
 * ConstraintLayouts, three floating action buttons, a back ImageView, a TextView, a WebView, and
 * the included lost-connection view wrapped in its own binding. Both inflate overloads funnel into
 * bind, which fetches the views one at a time in declaration order and builds the holder only when
 * all nine are found. A missing view ends the search at once and is reported by its resource name,
 * so callers never receive a partly filled binding.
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
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentEventEventcontentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayoutEventcontentMain;

  @NonNull
  public final FloatingActionButton fabEventcontentCollect;

  @NonNull
  public final FloatingActionButton fabEventcontentMainFab;

  @NonNull
  public final FloatingActionButton fabEventcontentShare;

  @NonNull
  public final ImageView imageViewEventcontentBack;

  /**
   * Kept as a binding so the included children are reached through IncludeLostConnectionBinding
   * fields rather than further lookups.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeEventcontentLostConnectionView;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final WebView webViewEventcontentContainer;

  private FragmentEventEventcontentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayoutEventcontentMain,
      @NonNull FloatingActionButton fabEventcontentCollect,
      @NonNull FloatingActionButton fabEventcontentMainFab,
      @NonNull FloatingActionButton fabEventcontentShare,
      @NonNull ImageView imageViewEventcontentBack,
      @NonNull IncludeLostConnectionBinding includeEventcontentLostConnectionView,
      @NonNull TextView textView4, @NonNull WebView webViewEventcontentContainer) {
    this.rootView = rootView;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayoutEventcontentMain = constraintLayoutEventcontentMain;
    this.fabEventcontentCollect = fabEventcontentCollect;
    this.fabEventcontentMainFab = fabEventcontentMainFab;
    this.fabEventcontentShare = fabEventcontentShare;
    this.imageViewEventcontentBack = imageViewEventcontentBack;
    this.includeEventcontentLostConnectionView = includeEventcontentLostConnectionView;
    this.textView4 = textView4;
    this.webViewEventcontentContainer = webViewEventcontentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventEventcontentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root comes back detached, with no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventEventcontentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off here so LayoutInflater returns the layout root itself; with true it
    // would return the parent. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_event_eventcontent, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventEventcontentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set, which skips construction and
    // falls through to the throw below.
    missingId: {
      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_eventcontent_main;
      ConstraintLayout constraintLayoutEventcontentMain = rootView.findViewById(id);
      if (constraintLayoutEventcontentMain == null) {
        break missingId;
      }

      id = R.id.fab_eventcontent_collect;
      FloatingActionButton fabEventcontentCollect = rootView.findViewById(id);
      if (fabEventcontentCollect == null) {
        break missingId;
      }

      id = R.id.fab_eventcontent_mainFab;
      FloatingActionButton fabEventcontentMainFab = rootView.findViewById(id);
      if (fabEventcontentMainFab == null) {
        break missingId;
      }

      id = R.id.fab_eventcontent_share;
      FloatingActionButton fabEventcontentShare = rootView.findViewById(id);
      if (fabEventcontentShare == null) {
        break missingId;
      }

      id = R.id.imageView_eventcontent_back;
      ImageView imageViewEventcontentBack = rootView.findViewById(id);
      if (imageViewEventcontentBack == null) {
        break missingId;
      }

      // The include's id is found on the root of the included layout, which is then bound as a
      // whole.
      id = R.id.include_eventcontent_lostConnectionView;
      View includeEventcontentLostConnectionView = rootView.findViewById(id);
      if (includeEventcontentLostConnectionView == null) {
        break missingId;
      }
      IncludeLostConnectionBinding binding_includeEventcontentLostConnectionView = IncludeLostConnectionBinding.bind(includeEventcontentLostConnectionView);

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.webView_eventcontent_container;
      WebView webViewEventcontentContainer = rootView.findViewById(id);
      if (webViewEventcontentContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout, so the view passed to bind must be
      // that root, not a child.
      return new FragmentEventEventcontentBinding((ConstraintLayout) rootView, constraintLayout5,
          constraintLayoutEventcontentMain, fabEventcontentCollect, fabEventcontentMainFab,
          fabEventcontentShare, imageViewEventcontentBack, binding_includeEventcontentLostConnectionView,
          textView4, webViewEventcontentContainer);
    }
    // For example, if only the share button were absent, the five earlier lookups pass and id
    // holds fab_eventcontent_share. The message then ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
