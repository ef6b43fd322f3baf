/*
 * Binds the item_simple5 layout: a ConstraintLayout root holding a required image and a required
 * title text. inflate builds the tree, attaches it only when asked, and passes the root to bind.
 * bind resolves both children by id and wraps them in a holder of final references. The root
 * appears both as getRoot() and as constraintLayoutSimple5Frame.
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

/**
 * Use the static factory methods to create instances.
 */
public final class ItemSimple5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind casts it rather than finding it by id.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSimple5Frame;

  @NonNull
  public final ImageView imageViewSimple5Image;

  @NonNull
  public final TextView textViewSimple5Title;

  private ItemSimple5Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSimple5Frame,
      @NonNull ImageView imageViewSimple5Image, @NonNull TextView textViewSimple5Title) {
    this.rootView = rootView;
    this.constraintLayoutSimple5Frame = constraintLayoutSimple5Frame;
    this.imageViewSimple5Image = imageViewSimple5Image;
    this.textViewSimple5Title = textViewSimple5Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimple5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. With false, the
   * view is returned unattached.
   */
  @NonNull
  public static ItemSimple5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimple5Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is first set, but no break can occur here, so the throw always reads an id
      // from a lookup. A non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout constraintLayoutSimple5Frame = (ConstraintLayout) rootView;

      id = R.id.imageView_simple5_image;
      ImageView imageViewSimple5Image = (ImageView) rootView.findViewById(id);
      if (imageViewSimple5Image == null) {
        break missingId;
      }

      // Checked after the image, so the title is reported only when the image was found.
      id = R.id.textView_simple5_title;
      TextView textViewSimple5Title = (TextView) rootView.findViewById(id);
      if (textViewSimple5Title == null) {
        break missingId;
      }

      return new ItemSimple5Binding((ConstraintLayout) rootView, constraintLayoutSimple5Frame,
          imageViewSimple5Image, textViewSimple5Title);
    }
    // id holds the failed lookup, so the message names it, e.g.
    // "co.evsaren.hiking.hikingbiji:id/imageView_simple5_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
