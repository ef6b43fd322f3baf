/*
 * Wraps the inflated activity_map_preview layout, exposing its seven child views as typed final
 * fields. Either inflate overload inflates the layout detached, optionally adds it to a parent,
 * and hands the root to bind. bind looks up each child by ID and builds the binding only if all
 * are found. Otherwise it throws, naming the first missing ID.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ActivityMapPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMapPreviewImport;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as LinearLayout. If the view under R.id.constraintLayout31 were of another class, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout31;

  @NonNull
  public final ConstraintLayout constraintLayoutMapPreviewTitleBar;

  @NonNull
  public final ImageView imageViewMapPreviewBack;

  @NonNull
  public final TextView textViewMapPreviewContent;

  @NonNull
  public final TextView textViewMapPreviewTitle;

  /**
   * Private so that instances come only from bind, which passes views it has already null-checked.
   */
  private ActivityMapPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMapPreviewImport, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout constraintLayout31,
      @NonNull ConstraintLayout constraintLayoutMapPreviewTitleBar,
      @NonNull ImageView imageViewMapPreviewBack, @NonNull TextView textViewMapPreviewContent,
      @NonNull TextView textViewMapPreviewTitle) {
    this.rootView = rootView;
    this.buttonMapPreviewImport = buttonMapPreviewImport;
    this.constraintLayout = constraintLayout;
    this.constraintLayout31 = constraintLayout31;
    this.constraintLayoutMapPreviewTitleBar = constraintLayoutMapPreviewTitleBar;
    this.imageViewMapPreviewBack = imageViewMapPreviewBack;
    this.textViewMapPreviewContent = textViewMapPreviewContent;
    this.textViewMapPreviewTitle = textViewMapPreviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so the returned view is the layout root that bind
    // expects. A non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_map_preview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.button_mapPreview_import;
      // findViewById searches rootView itself and all its descendants, and returns null when no
      // view has the ID, which is the case tested below.
      Button buttonMapPreviewImport = rootView.findViewById(id);
      if (buttonMapPreviewImport == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout31;
      LinearLayout constraintLayout31 = rootView.findViewById(id);
      if (constraintLayout31 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_mapPreview_titleBar;
      ConstraintLayout constraintLayoutMapPreviewTitleBar = rootView.findViewById(id);
      if (constraintLayoutMapPreviewTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_mapPreview_back;
      ImageView imageViewMapPreviewBack = rootView.findViewById(id);
      if (imageViewMapPreviewBack == null) {
        break missingId;
      }

      id = R.id.textView_mapPreview_content;
      TextView textViewMapPreviewContent = rootView.findViewById(id);
      if (textViewMapPreviewContent == null) {
        break missingId;
      }

      id = R.id.textView_mapPreview_title;
      TextView textViewMapPreviewTitle = rootView.findViewById(id);
      if (textViewMapPreviewTitle == null) {
        break missingId;
      }

      // Every local is non-null at this point, matching the @NonNull fields. The cast still
      // requires rootView to be a ConstraintLayout.
      return new ActivityMapPreviewBinding((ConstraintLayout) rootView, buttonMapPreviewImport,
          constraintLayout, constraintLayout31, constraintLayoutMapPreviewTitleBar,
          imageViewMapPreviewBack, textViewMapPreviewContent, textViewMapPreviewTitle);
    }
    // Example: if imageView_mapPreview_back is missing, the four earlier lookups pass, id is left
    // at R.id.imageView_mapPreview_back, and the two text views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
