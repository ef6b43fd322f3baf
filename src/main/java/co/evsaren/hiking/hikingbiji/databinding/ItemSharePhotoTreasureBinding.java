/*
 * Binds the item_share_photo_treasure layout: a ConstraintLayout root holding one image view and
 * one text view, both required. inflate builds the tree, optionally attaches it, and passes the
 * root to bind, which resolves both children by id before building the holder. The root also
 * serves as constraintLayoutJewelFrame.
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
public final class ItemSharePhotoTreasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; bind gets it by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutJewelFrame;

  @NonNull
  public final ImageView imageViewJewel;

  @NonNull
  public final TextView textViewJewel;

  private ItemSharePhotoTreasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutJewelFrame, @NonNull ImageView imageViewJewel,
      @NonNull TextView textViewJewel) {
    this.rootView = rootView;
    this.constraintLayoutJewelFrame = constraintLayoutJewelFrame;
    this.imageViewJewel = imageViewJewel;
    this.textViewJewel = textViewJewel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePhotoTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it. Passing parent
   * to the inflater with false only lets it build the root's LayoutParams.
   */
  @NonNull
  public static ItemSharePhotoTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_share_photo_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharePhotoTreasureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before id is first assigned, but no break can occur until a lookup sets id,
      // so the throw below always reads an id from a lookup. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout constraintLayoutJewelFrame = (ConstraintLayout) rootView;

      id = R.id.imageView_jewel;
      ImageView imageViewJewel = (ImageView) rootView.findViewById(id);
      if (imageViewJewel == null) {
        break missingId;
      }

      id = R.id.textView_jewel;
      TextView textViewJewel = (TextView) rootView.findViewById(id);
      if (textViewJewel == null) {
        break missingId;
      }

      return new ItemSharePhotoTreasureBinding((ConstraintLayout) rootView,
          constraintLayoutJewelFrame, imageViewJewel, textViewJewel);
    }
    // id names the first view that was absent, e.g. "co.evsaren.hiking.hikingbiji:id/textView_jewel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
