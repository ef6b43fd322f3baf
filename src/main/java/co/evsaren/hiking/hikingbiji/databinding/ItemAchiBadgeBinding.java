/*
 * Gives typed access to the views of the item_achi_badge layout: one image view and two text views
 * under a ConstraintLayout root. Both inflate overloads build the tree and pass its root to bind,
 * and a caller that already holds an inflated root can call bind directly. bind either returns a
 * holder with every field set or throws, so a holder never has a null field.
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

public final class ItemAchiBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBadge;

  @NonNull
  public final TextView textViewBadgeNotGet;

  @NonNull
  public final TextView textViewBadgeTitle;

  private ItemAchiBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBadge,
      @NonNull TextView textViewBadgeNotGet, @NonNull TextView textViewBadgeTitle) {
    this.rootView = rootView;
    this.imageViewBadge = imageViewBadge;
    this.textViewBadgeNotGet = textViewBadgeNotGet;
    this.textViewBadgeTitle = textViewBadgeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchiBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchiBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the root take layout params suited to that
    // parent; the addView below then attaches it only when asked.
    View root = inflater.inflate(R.layout.item_achi_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchiBadgeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // A null lookup breaks out with id still naming that view, so the throw below reports the
    // first missing one and later views are not searched.
    missingId: {
      id = R.id.imageView_badge;
      ImageView imageViewBadge = rootView.findViewById(id);
      if (imageViewBadge == null) {
        break missingId;
      }

      id = R.id.textView_badge_notGet;
      TextView textViewBadgeNotGet = rootView.findViewById(id);
      if (textViewBadgeNotGet == null) {
        break missingId;
      }

      id = R.id.textView_badge_title;
      TextView textViewBadgeTitle = rootView.findViewById(id);
      if (textViewBadgeTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemAchiBadgeBinding((ConstraintLayout) rootView, imageViewBadge,
          textViewBadgeNotGet, textViewBadgeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
