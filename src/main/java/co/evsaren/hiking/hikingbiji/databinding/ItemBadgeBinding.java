/*
 * Gives typed access to the item_badge layout, whose eight required child views come in pairs
 * suffixed 1 and 2: two ConstraintLayout frames, two image views, two name text views and two
 * notGet text views, all under a ConstraintLayout root. inflate builds the tree and delegates to
 * bind, which looks up all eight children by id in a fixed order. bind yields a holder only when
 * every lookup succeeds and otherwise throws naming the first id it could not find; the fields are
 * final, so the set never changes.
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

public final class ItemBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain ImageView, so only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView circleImageViewBadgeBadgeImage1;

  @NonNull
  public final ImageView circleImageViewBadgeBadgeImage2;

  /**
   * A frame found by id inside the root, not the root itself; getRoot returns the outer
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutBadgeBadgeFrame1;

  @NonNull
  public final ConstraintLayout constraintLayoutBadgeBadgeFrame2;

  @NonNull
  public final TextView textViewBadgeBadgeName1;

  @NonNull
  public final TextView textViewBadgeBadgeName2;

  /**
   * Paired with textViewBadgeNotGet2; both are required, so a layout with only one of them fails
   * bind.
   */
  @NonNull
  public final TextView textViewBadgeNotGet;

  @NonNull
  public final TextView textViewBadgeNotGet2;

  private ItemBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView circleImageViewBadgeBadgeImage1,
      @NonNull ImageView circleImageViewBadgeBadgeImage2,
      @NonNull ConstraintLayout constraintLayoutBadgeBadgeFrame1,
      @NonNull ConstraintLayout constraintLayoutBadgeBadgeFrame2,
      @NonNull TextView textViewBadgeBadgeName1, @NonNull TextView textViewBadgeBadgeName2,
      @NonNull TextView textViewBadgeNotGet, @NonNull TextView textViewBadgeNotGet2) {
    this.rootView = rootView;
    this.circleImageViewBadgeBadgeImage1 = circleImageViewBadgeBadgeImage1;
    this.circleImageViewBadgeBadgeImage2 = circleImageViewBadgeBadgeImage2;
    this.constraintLayoutBadgeBadgeFrame1 = constraintLayoutBadgeBadgeFrame1;
    this.constraintLayoutBadgeBadgeFrame2 = constraintLayoutBadgeBadgeFrame2;
    this.textViewBadgeBadgeName1 = textViewBadgeBadgeName1;
    this.textViewBadgeBadgeName2 = textViewBadgeBadgeName2;
    this.textViewBadgeNotGet = textViewBadgeNotGet;
    this.textViewBadgeNotGet2 = textViewBadgeNotGet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params without attaching; the addView below attaches
    // only on request, so the root is never added twice.
    View root = inflater.inflate(R.layout.item_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgeBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // The eight lookups run images, frames, names, then the two notGet views; if only
    // textView_badge_notGet2 is absent, the seven before it all succeed and the error names that
    // id.
    missingId: {
      id = R.id.circleImageView_badge_badgeImage1;
      ImageView circleImageViewBadgeBadgeImage1 = rootView.findViewById(id);
      if (circleImageViewBadgeBadgeImage1 == null) {
        break missingId;
      }

      id = R.id.circleImageView_badge_badgeImage2;
      ImageView circleImageViewBadgeBadgeImage2 = rootView.findViewById(id);
      if (circleImageViewBadgeBadgeImage2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_badge_badgeFrame1;
      ConstraintLayout constraintLayoutBadgeBadgeFrame1 = rootView.findViewById(id);
      if (constraintLayoutBadgeBadgeFrame1 == null) {
        break missingId;
      }

      id = R.id.constraintLayout_badge_badgeFrame2;
      ConstraintLayout constraintLayoutBadgeBadgeFrame2 = rootView.findViewById(id);
      if (constraintLayoutBadgeBadgeFrame2 == null) {
        break missingId;
      }

      id = R.id.textView_badge_badgeName1;
      TextView textViewBadgeBadgeName1 = rootView.findViewById(id);
      if (textViewBadgeBadgeName1 == null) {
        break missingId;
      }

      id = R.id.textView_badge_badgeName2;
      TextView textViewBadgeBadgeName2 = rootView.findViewById(id);
      if (textViewBadgeBadgeName2 == null) {
        break missingId;
      }

      id = R.id.textView_badge_notGet;
      TextView textViewBadgeNotGet = rootView.findViewById(id);
      if (textViewBadgeNotGet == null) {
        break missingId;
      }

      id = R.id.textView_badge_notGet2;
      TextView textViewBadgeNotGet2 = rootView.findViewById(id);
      if (textViewBadgeNotGet2 == null) {
        break missingId;
      }

      // Reached only after all eight views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemBadgeBinding((ConstraintLayout) rootView, circleImageViewBadgeBadgeImage1,
          circleImageViewBadgeBadgeImage2, constraintLayoutBadgeBadgeFrame1,
          constraintLayoutBadgeBadgeFrame2, textViewBadgeBadgeName1, textViewBadgeBadgeName2,
          textViewBadgeNotGet, textViewBadgeNotGet2);
    }
    // getResourceName gives the id's package:id/entry name, so the message reads Missing required
    // view with ID: followed by a name ending in, for example, id/textView_badge_notGet2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
