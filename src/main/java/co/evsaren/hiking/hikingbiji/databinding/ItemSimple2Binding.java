/*
 * Binds the item_simple2 layout: a ConstraintLayout root holding one image view and one title text
 * view, both required. inflate builds the tree, attaches it only when asked, and passes the root
 * to bind, which finds each child by id and builds the holder. The root is exposed both through
 * getRoot() and as constraintLayoutSimple2.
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
public final class ItemSimple2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root, taken by cast rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSimple2;

  @NonNull
  public final ImageView imageViewSimple2;

  @NonNull
  public final TextView textViewSimple2Title;

  private ItemSimple2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSimple2, @NonNull ImageView imageViewSimple2,
      @NonNull TextView textViewSimple2Title) {
    this.rootView = rootView;
    this.constraintLayoutSimple2 = constraintLayoutSimple2;
    this.imageViewSimple2 = imageViewSimple2;
    this.textViewSimple2Title = textViewSimple2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimple2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemSimple2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimple2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before id is set, but nothing here can break out, so the throw below always sees an
      // id from a lookup. A non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout constraintLayoutSimple2 = (ConstraintLayout) rootView;

      id = R.id.imageView_simple2;
      ImageView imageViewSimple2 = (ImageView) rootView.findViewById(id);
      if (imageViewSimple2 == null) {
        break missingId;
      }

      id = R.id.textView_simple2_title;
      TextView textViewSimple2Title = (TextView) rootView.findViewById(id);
      if (textViewSimple2Title == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. rootView and constraintLayoutSimple2 are the same
      // object.
      return new ItemSimple2Binding((ConstraintLayout) rootView, constraintLayoutSimple2,
          imageViewSimple2, textViewSimple2Title);
    }
    // Only the first absent view is reported, e.g.
    // "co.evsaren.hiking.hikingbiji:id/imageView_simple2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
