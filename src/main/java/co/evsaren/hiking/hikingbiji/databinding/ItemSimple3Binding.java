/*
 * Binds the item_simple3 layout: a ConstraintLayout root holding a circular icon, a check image
 * and a title text, all required. inflate builds the tree, attaches it only when asked, and passes
 * the root to bind. bind resolves the three children by id and builds the holder. The root is
 * exposed through getRoot() and again as constraintLayoutItemSimple3.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Use the static factory methods to create instances.
 */
public final class ItemSimple3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as CircleImageView, so the view with this id in the layout must be that class, or
   * bind's cast throws ClassCastException.
   */
  @NonNull
  public final CircleImageView circleImageViewItemSimple3Icon;

  /**
   * Same object as the root; bind casts it rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutItemSimple3;

  @NonNull
  public final ImageView imageViewItemSimple3Check;

  @NonNull
  public final TextView textViewItemSimple3Title;

  private ItemSimple3Binding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageViewItemSimple3Icon,
      @NonNull ConstraintLayout constraintLayoutItemSimple3,
      @NonNull ImageView imageViewItemSimple3Check, @NonNull TextView textViewItemSimple3Title) {
    this.rootView = rootView;
    this.circleImageViewItemSimple3Icon = circleImageViewItemSimple3Icon;
    this.constraintLayoutItemSimple3 = constraintLayoutItemSimple3;
    this.imageViewItemSimple3Check = imageViewItemSimple3Check;
    this.textViewItemSimple3Title = textViewItemSimple3Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimple3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. The inflater
   * uses parent only to build the root's LayoutParams.
   */
  @NonNull
  public static ItemSimple3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimple3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so when several children are absent the error names the icon.
      id = R.id.circleImageView_itemSimple3_icon;
      CircleImageView circleImageViewItemSimple3Icon = (CircleImageView) rootView.findViewById(id);
      if (circleImageViewItemSimple3Icon == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so it cannot break out. id keeps the icon's id until the
      // next lookup resets it.
      ConstraintLayout constraintLayoutItemSimple3 = (ConstraintLayout) rootView;

      id = R.id.imageView_itemSimple3_check;
      ImageView imageViewItemSimple3Check = (ImageView) rootView.findViewById(id);
      if (imageViewItemSimple3Check == null) {
        break missingId;
      }

      id = R.id.textView_itemSimple3_title;
      TextView textViewItemSimple3Title = (TextView) rootView.findViewById(id);
      if (textViewItemSimple3Title == null) {
        break missingId;
      }

      return new ItemSimple3Binding((ConstraintLayout) rootView, circleImageViewItemSimple3Icon,
          constraintLayoutItemSimple3, imageViewItemSimple3Check, textViewItemSimple3Title);
    }
    // id names the first view found absent, e.g.
    // "co.evsaren.hiking.hikingbiji:id/circleImageView_itemSimple3_icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
