/*
 * Binds the item_simple4 layout: a ConstraintLayout root with one required image view and one
 * required text view. inflate builds the tree, attaches it only when asked, and passes the root to
 * bind, which finds both children by id and builds the holder. The root appears both as getRoot()
 * and as constraintLayoutSimple4.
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
public final class ItemSimple4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind takes it by cast, not by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSimple4;

  @NonNull
  public final ImageView imageViewSimple4;

  @NonNull
  public final TextView textViewSimple4;

  private ItemSimple4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSimple4, @NonNull ImageView imageViewSimple4,
      @NonNull TextView textViewSimple4) {
    this.rootView = rootView;
    this.constraintLayoutSimple4 = constraintLayoutSimple4;
    this.imageViewSimple4 = imageViewSimple4;
    this.textViewSimple4 = textViewSimple4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimple4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemSimple4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimple4Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is set, but no break can happen here, so the throw always reads an id from
      // a lookup. A non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout constraintLayoutSimple4 = (ConstraintLayout) rootView;

      // The image is checked before the text, so if both are absent the error names the image.
      id = R.id.imageView_simple4;
      ImageView imageViewSimple4 = (ImageView) rootView.findViewById(id);
      if (imageViewSimple4 == null) {
        break missingId;
      }

      id = R.id.textView_simple4;
      TextView textViewSimple4 = (TextView) rootView.findViewById(id);
      if (textViewSimple4 == null) {
        break missingId;
      }

      return new ItemSimple4Binding((ConstraintLayout) rootView, constraintLayoutSimple4,
          imageViewSimple4, textViewSimple4);
    }
    // Only the first absent view is named, e.g. "co.evsaren.hiking.hikingbiji:id/textView_simple4".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
