/*
 * Binds the item_mission_treasure layout: one ImageView and two TextViews under a ConstraintLayout
 * root, held in final fields for direct access. inflate creates the tree and defers to bind. bind
 * resolves the children in a fixed order and throws a NullPointerException naming the first id it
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
 * Instances are built only through bind, after every required child has been found, so no field is
 * ever null.
 */
public final class ItemMissionTreasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBadge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMultiple;

  private ItemMissionTreasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBadge, @NonNull TextView tvCount, @NonNull TextView tvMultiple) {
    this.rootView = rootView;
    this.imgBadge = imgBadge;
    this.tvCount = tvCount;
    this.tvMultiple = tvMultiple;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. The parent
    // still supplies layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_mission_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionTreasureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run imgBadge, tvCount, then tvMultiple. If imgBadge and tvCount were both missing,
    // only imgBadge would be reported, because the break skips the rest.
    missingId: {
      id = R.id.imgBadge;
      ImageView imgBadge = rootView.findViewById(id);
      if (imgBadge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMultiple;
      TextView tvMultiple = rootView.findViewById(id);
      if (tvMultiple == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned a view; the cast needs the
      // layout root to be a ConstraintLayout.
      return new ItemMissionTreasureBinding((ConstraintLayout) rootView, imgBadge, tvCount,
          tvMultiple);
    }
    // getResourceName turns the int id left by the failed step into a readable package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
