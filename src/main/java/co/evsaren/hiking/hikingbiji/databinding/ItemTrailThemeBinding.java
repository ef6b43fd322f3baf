/*
 * Binds the item_trail_theme layout: a share floating action button, an image and a text view
 * inside a ConstraintLayout root. The root is also exposed as ConstraintLayoutTrailthemeMainFrame.
 * bind casts the root first, then finds the button, image and text in that order, failing on the
 * first missing id. inflate creates the tree and delegates to bind.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ItemTrailThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as getRoot(); bind obtains it by casting the root, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayoutTrailthemeMainFrame;

  /**
   * The view with this id must be a FloatingActionButton, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final FloatingActionButton fabTrailthemeShare;

  @NonNull
  public final ImageView imageViewTrailtheme;

  @NonNull
  public final TextView textVIewTrailtheme;

  private ItemTrailThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ConstraintLayoutTrailthemeMainFrame,
      @NonNull FloatingActionButton fabTrailthemeShare, @NonNull ImageView imageViewTrailtheme,
      @NonNull TextView textVIewTrailtheme) {
    this.rootView = rootView;
    this.ConstraintLayoutTrailthemeMainFrame = ConstraintLayoutTrailthemeMainFrame;
    this.fabTrailthemeShare = fabTrailthemeShare;
    this.imageViewTrailtheme = imageViewTrailtheme;
    this.textVIewTrailtheme = textVIewTrailtheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true and a null parent, addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_trail_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when views are also missing.
      ConstraintLayout ConstraintLayout_trailtheme_mainFrame = (ConstraintLayout) rootView;

      id = R.id.fab_trailtheme_share;
      FloatingActionButton fabTrailthemeShare = rootView.findViewById(id);
      if (fabTrailthemeShare == null) {
        break missingId;
      }

      id = R.id.imageView_trailtheme;
      ImageView imageViewTrailtheme = rootView.findViewById(id);
      if (imageViewTrailtheme == null) {
        break missingId;
      }

      // For example, if the button and image exist but this view does not, id stays
      // R.id.textVIew_trailtheme and that name is reported.
      id = R.id.textVIew_trailtheme;
      TextView textVIewTrailtheme = rootView.findViewById(id);
      if (textVIewTrailtheme == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as the main frame.
      return new ItemTrailThemeBinding((ConstraintLayout) rootView,
          ConstraintLayout_trailtheme_mainFrame, fabTrailthemeShare, imageViewTrailtheme,
          textVIewTrailtheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
