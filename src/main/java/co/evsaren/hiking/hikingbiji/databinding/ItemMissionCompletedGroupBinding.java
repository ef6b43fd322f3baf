/*
 * Wraps an inflated item_mission_completed_group view tree, whose root is a ConstraintLayout, and
 * keeps final references to its four required children: one plain View, one ImageView and two
 * TextViews. Both inflate overloads build the tree and pass its root to bind. bind finds each
 * child by id and builds the holder, or throws a NullPointerException naming the first id it
 * cannot find.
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
 * All fields are final and set once by the private constructor, so an instance can only come from
 * bind or inflate and always holds non-null views.
 */
public final class ItemMissionCompletedGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvName;

  private ItemMissionCompletedGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider2, @NonNull ImageView imgIcon, @NonNull TextView tvMore,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.imgIcon = imgIcon;
    this.tvMore = tvMore;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionCompletedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionCompletedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so bind always gets the layout's own root rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.item_mission_completed_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionCompletedGroupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first missing
    // child's id, and later ids are never checked.
    missingId: {
      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ItemMissionCompletedGroupBinding((ConstraintLayout) rootView, divider2, imgIcon,
          tvMore, tvName);
    }
    // For example, if tvMore is absent, id still equals R.id.tvMore, and the message ends with the
    // "id/tvMore" entry from the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
