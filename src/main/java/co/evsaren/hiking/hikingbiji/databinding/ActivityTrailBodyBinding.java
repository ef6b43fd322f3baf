/*
 * Maps the activity_trail_body layout to typed fields: a WebView container, a back image, a
 * download control made of an image, text and layout, a mission control bar with a state text and
 * start button, and a lost-connection include. Callers inflate through either inflate overload or
 * pass an existing root to bind, and both routes end in bind. bind checks eleven IDs in a fixed
 * order and builds the instance only if all are present, otherwise it throws naming the first one
 * absent. The lost-connection include is wrapped in its own nested binding before being stored.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * The constructor is private, so bind is the only way to get an instance and each one has every
 * field filled.
 */
public final class ActivityTrailBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonTrailcontentStart;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout constraintLayoutTrailcontentMain;

  @NonNull
  public final ImageView imageViewTrailcontentBack;

  @NonNull
  public final ImageView imageViewTrailcontentDownload;

  /**
   * Holds the result of IncludeLostConnectionBinding.bind, so the include's children are reached
   * through this nested object.
   */
  @NonNull
  public final IncludeLostConnectionBinding includeTrailcontentLostConnectionView;

  @NonNull
  public final LinearLayout linearLayoutTrailcontentDownload;

  @NonNull
  public final LinearLayout linearLayoutTrailcontentMissionControlBar;

  @NonNull
  public final TextView textViewTrailcontentDownload;

  @NonNull
  public final TextView textViewTrailcontentMissionState;

  @NonNull
  public final WebView webViewTrailcontentContainer;

  private ActivityTrailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonTrailcontentStart, @NonNull ConstraintLayout constraintLayout5,
      @NonNull ConstraintLayout constraintLayoutTrailcontentMain,
      @NonNull ImageView imageViewTrailcontentBack, @NonNull ImageView imageViewTrailcontentDownload,
      @NonNull IncludeLostConnectionBinding includeTrailcontentLostConnectionView,
      @NonNull LinearLayout linearLayoutTrailcontentDownload,
      @NonNull LinearLayout linearLayoutTrailcontentMissionControlBar,
      @NonNull TextView textViewTrailcontentDownload,
      @NonNull TextView textViewTrailcontentMissionState,
      @NonNull WebView webViewTrailcontentContainer) {
    this.rootView = rootView;
    this.buttonTrailcontentStart = buttonTrailcontentStart;
    this.constraintLayout5 = constraintLayout5;
    this.constraintLayoutTrailcontentMain = constraintLayoutTrailcontentMain;
    this.imageViewTrailcontentBack = imageViewTrailcontentBack;
    this.imageViewTrailcontentDownload = imageViewTrailcontentDownload;
    this.includeTrailcontentLostConnectionView = includeTrailcontentLostConnectionView;
    this.linearLayoutTrailcontentDownload = linearLayoutTrailcontentDownload;
    this.linearLayoutTrailcontentMissionControlBar = linearLayoutTrailcontentMissionControlBar;
    this.textViewTrailcontentDownload = textViewTrailcontentDownload;
    this.textViewTrailcontentMissionState = textViewTrailcontentMissionState;
    this.webViewTrailcontentContainer = webViewTrailcontentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflater without parent layout params, so the root's layout_*
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated layout root rather than
    // parent; a non-null parent still provides layout params.
    View root = inflater.inflate(R.layout.activity_trail_body, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; attachToParent true with a null parent throws
      // NullPointerException on this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrailBodyBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first null, leaving that ID in id. For
    // example, if the start button and the WebView are both absent, only button_trailcontent_start
    // is reported, since it comes first.
    missingId: {
      id = R.id.button_trailcontent_start;
      Button buttonTrailcontentStart = rootView.findViewById(id);
      if (buttonTrailcontentStart == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_trailcontent_main;
      ConstraintLayout constraintLayoutTrailcontentMain = rootView.findViewById(id);
      if (constraintLayoutTrailcontentMain == null) {
        break missingId;
      }

      id = R.id.imageView_trailcontent_back;
      ImageView imageViewTrailcontentBack = rootView.findViewById(id);
      if (imageViewTrailcontentBack == null) {
        break missingId;
      }

      id = R.id.imageView_trailcontent_download;
      ImageView imageViewTrailcontentDownload = rootView.findViewById(id);
      if (imageViewTrailcontentDownload == null) {
        break missingId;
      }

      id = R.id.include_trailcontent_lostConnectionView;
      // findViewById returns the root of the included layout, so it is held as a plain View until
      // the nested binding wraps it.
      View includeTrailcontentLostConnectionView = rootView.findViewById(id);
      if (includeTrailcontentLostConnectionView == null) {
        break missingId;
      }
      // The nested bind runs right after the include is found and before the download lookups; its
      // result replaces the raw View in the constructor call.
      IncludeLostConnectionBinding binding_includeTrailcontentLostConnectionView = IncludeLostConnectionBinding.bind(includeTrailcontentLostConnectionView);

      id = R.id.linearLayout_trailcontent_download;
      LinearLayout linearLayoutTrailcontentDownload = rootView.findViewById(id);
      if (linearLayoutTrailcontentDownload == null) {
        break missingId;
      }

      id = R.id.linearLayout_trailcontent_missionControlBar;
      LinearLayout linearLayoutTrailcontentMissionControlBar = rootView.findViewById(id);
      if (linearLayoutTrailcontentMissionControlBar == null) {
        break missingId;
      }

      id = R.id.textView_trailcontent_download;
      TextView textViewTrailcontentDownload = rootView.findViewById(id);
      if (textViewTrailcontentDownload == null) {
        break missingId;
      }

      id = R.id.textView_trailcontent_missionState;
      TextView textViewTrailcontentMissionState = rootView.findViewById(id);
      if (textViewTrailcontentMissionState == null) {
        break missingId;
      }

      // The WebView is the last required lookup, so it is only checked once all ten views before
      // it were found.
      id = R.id.webView_trailcontent_container;
      WebView webViewTrailcontentContainer = rootView.findViewById(id);
      if (webViewTrailcontentContainer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; casting the root to ConstraintLayout
      // throws ClassCastException if the layout root is another type.
      return new ActivityTrailBodyBinding((ConstraintLayout) rootView, buttonTrailcontentStart,
          constraintLayout5, constraintLayoutTrailcontentMain, imageViewTrailcontentBack,
          imageViewTrailcontentDownload, binding_includeTrailcontentLostConnectionView,
          linearLayoutTrailcontentDownload, linearLayoutTrailcontentMissionControlBar,
          textViewTrailcontentDownload, textViewTrailcontentMissionState,
          webViewTrailcontentContainer);
    }
    // Reached only via a break, so id names the view whose lookup returned null; getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
