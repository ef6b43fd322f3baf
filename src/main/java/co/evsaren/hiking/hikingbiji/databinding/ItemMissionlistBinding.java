/*
 * Binds the item_missionlist layout, which holds two ConstraintLayouts, three ImageViews, a nested
 * RecyclerView and four TextViews, and keeps final references to them for direct use. The root
 * ConstraintLayout is exposed twice, through getRoot and through
 * constrainLayoutMissionlistMainFrame, because bind takes it from the root instead of searching
 * for it. inflate creates the tree and defers to bind. bind checks the eight other children in a
 * fixed order and throws a NullPointerException naming the first id not found.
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

/**
 * The private constructor means every instance comes from bind, after all nine looked-up or cast
 * views exist.
 */
public final class ItemMissionlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. It is cast from the root rather than looked up, so no id
   * check guards it.
   */
  @NonNull
  public final ConstraintLayout constrainLayoutMissionlistMainFrame;

  @NonNull
  public final ConstraintLayout constraintLayout34;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageViewMissionlistTrail;

  @NonNull
  public final ImageView imageViewMissionlistTreasure;

  /**
   * The binding only keeps a reference to this nested list. It sets no adapter or layout manager,
   * so the caller must configure it before items appear.
   */
  @NonNull
  public final RecyclerView recyclerViewMissionlistTreasure;

  @NonNull
  public final TextView textViewMissionlistInfo;

  @NonNull
  public final TextView textViewMissionlistLocation;

  @NonNull
  public final TextView textViewMissionlistTrailName;

  @NonNull
  public final TextView textViewMissionlistTreasure;

  private ItemMissionlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constrainLayoutMissionlistMainFrame,
      @NonNull ConstraintLayout constraintLayout34, @NonNull ImageView imageView15,
      @NonNull ImageView imageViewMissionlistTrail,
      @NonNull ImageView imageViewMissionlistTreasure,
      @NonNull RecyclerView recyclerViewMissionlistTreasure,
      @NonNull TextView textViewMissionlistInfo,
      @NonNull TextView textViewMissionlistLocation,
      @NonNull TextView textViewMissionlistTrailName,
      @NonNull TextView textViewMissionlistTreasure) {
    this.rootView = rootView;
    this.constrainLayoutMissionlistMainFrame = constrainLayoutMissionlistMainFrame;
    this.constraintLayout34 = constraintLayout34;
    this.imageView15 = imageView15;
    this.imageViewMissionlistTrail = imageViewMissionlistTrail;
    this.imageViewMissionlistTreasure = imageViewMissionlistTreasure;
    this.recyclerViewMissionlistTreasure = recyclerViewMissionlistTreasure;
    this.textViewMissionlistInfo = textViewMissionlistInfo;
    this.textViewMissionlistLocation = textViewMissionlistLocation;
    this.textViewMissionlistTrailName = textViewMissionlistTrailName;
    this.textViewMissionlistTreasure = textViewMissionlistTreasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMissionlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root. The
    // parent is used only for layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.item_missionlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionlistBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out leaves it at the first missing child's
    // id; children after that are not examined.
    missingId: {
      // No lookup happens for the main frame. The root itself is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException before any id is checked.
      ConstraintLayout constrainLayoutMissionlistMainFrame = (ConstraintLayout) rootView;

      // findViewById searches the root and all its descendants, so each of these children may sit
      // at any depth under the root.
      id = R.id.constraintLayout34;
      ConstraintLayout constraintLayout34 = rootView.findViewById(id);
      if (constraintLayout34 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView_missionlist_trail;
      ImageView imageViewMissionlistTrail = rootView.findViewById(id);
      if (imageViewMissionlistTrail == null) {
        break missingId;
      }

      id = R.id.imageView_missionlist_treasure;
      ImageView imageViewMissionlistTreasure = rootView.findViewById(id);
      if (imageViewMissionlistTreasure == null) {
        break missingId;
      }

      id = R.id.recyclerView_missionlist_treasure;
      RecyclerView recyclerViewMissionlistTreasure = rootView.findViewById(id);
      if (recyclerViewMissionlistTreasure == null) {
        break missingId;
      }

      id = R.id.textView_missionlist_info;
      TextView textViewMissionlistInfo = rootView.findViewById(id);
      if (textViewMissionlistInfo == null) {
        break missingId;
      }

      id = R.id.textView_missionlist_location;
      TextView textViewMissionlistLocation = rootView.findViewById(id);
      if (textViewMissionlistLocation == null) {
        break missingId;
      }

      id = R.id.textView_missionlist_trailName;
      TextView textViewMissionlistTrailName = rootView.findViewById(id);
      if (textViewMissionlistTrailName == null) {
        break missingId;
      }

      id = R.id.textView_missionlist_treasure;
      TextView textViewMissionlistTreasure = rootView.findViewById(id);
      if (textViewMissionlistTreasure == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast again here and passed both
      // as rootView and as the main-frame field.
      return new ItemMissionlistBinding((ConstraintLayout) rootView,
          constrainLayoutMissionlistMainFrame, constraintLayout34, imageView15,
          imageViewMissionlistTrail, imageViewMissionlistTreasure, recyclerViewMissionlistTreasure,
          textViewMissionlistInfo, textViewMissionlistLocation, textViewMissionlistTrailName,
          textViewMissionlistTreasure);
    }
    // For example, if the location TextView is absent, id equals
    // R.id.textView_missionlist_location, and the message ends with that entry's
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
