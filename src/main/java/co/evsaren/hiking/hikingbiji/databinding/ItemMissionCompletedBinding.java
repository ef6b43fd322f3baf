/*
 * Binds the item_mission_completed layout: an icon, a RecyclerView and a trail-name text view
 * under a ConstraintLayout root. The inflate overloads create the tree and delegate to bind, which
 * checks the three children in order. It fails on the first one that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemMissionCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final RecyclerView treasures;

  @NonNull
  public final TextView tvTrailName;

  private ItemMissionCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgIcon, @NonNull RecyclerView treasures, @NonNull TextView tvTrailName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.treasures = treasures;
    this.tvTrailName = tvTrailName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned detached, with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed through. addView attaches the row afterwards, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_mission_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionCompletedBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // No field refers to the root as a separate view. The root is cast only at construction,
      // after all three lookups.
      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      // The RecyclerView is required like the other children, so a layout without it fails even
      // though the icon was found.
      id = R.id.treasures;
      RecyclerView treasures = rootView.findViewById(id);
      if (treasures == null) {
        break missingId;
      }

      id = R.id.tvTrailName;
      TextView tvTrailName = rootView.findViewById(id);
      if (tvTrailName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has succeeded.
      return new ItemMissionCompletedBinding((ConstraintLayout) rootView, imgIcon, treasures,
          tvTrailName);
    }
    // id holds the first missing ID among the icon, the RecyclerView and the trail-name view, in
    // that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
