/*
 * Binds the item_user_me layout, keeping references to a CircleImageView from the de.hdodenhof
 * library and two TextViews. inflate builds the tree and passes its root to bind, which finds the
 * three children by id in field order and fails with a NullPointerException naming the first one
 * that is absent.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUserMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with this id must be a CircleImageView or a subclass. findViewById's generic result
   * is cast at assignment, so a different type throws ClassCastException there.
   */
  @NonNull
  public final CircleImageView circleImageViewBadgeBadgeImage1;

  @NonNull
  public final TextView textViewMeMyName;

  @NonNull
  public final TextView textViewMeVersion;

  private ItemUserMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageViewBadgeBadgeImage1,
      @NonNull TextView textViewMeMyName, @NonNull TextView textViewMeVersion) {
    this.rootView = rootView;
    this.circleImageViewBadgeBadgeImage1 = circleImageViewBadgeBadgeImage1;
    this.textViewMeMyName = textViewMeMyName;
    this.textViewMeVersion = textViewMeVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attachment, when requested, happens through parent.addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.circleImageView_badge_badgeImage1;
      CircleImageView circleImageViewBadgeBadgeImage1 = rootView.findViewById(id);
      if (circleImageViewBadgeBadgeImage1 == null) {
        break missingId;
      }

      id = R.id.textView_me_myName;
      TextView textViewMeMyName = rootView.findViewById(id);
      if (textViewMeMyName == null) {
        break missingId;
      }

      id = R.id.textView_me_version;
      TextView textViewMeVersion = rootView.findViewById(id);
      if (textViewMeVersion == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, after all three children were found, so a root
      // of another type throws ClassCastException at this point.
      return new ItemUserMeBinding((ConstraintLayout) rootView, circleImageViewBadgeBadgeImage1,
          textViewMeMyName, textViewMeVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
