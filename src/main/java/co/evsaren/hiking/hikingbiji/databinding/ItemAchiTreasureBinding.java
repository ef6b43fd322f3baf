/*
 * Gives typed access to the item_achi_treasure layout: one image view and one text view under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind, which finds both children
 * by id and, if either is absent, throws with the first missing id's name.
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

public final class ItemAchiTreasureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTreasure;

  @NonNull
  public final TextView textViewTreasure;

  private ItemAchiTreasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTreasure, @NonNull TextView textViewTreasure) {
    this.rootView = rootView;
    this.imageViewTreasure = imageViewTreasure;
    this.textViewTreasure = textViewTreasure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchiTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and its layout_ attributes have no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchiTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_achi_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchiTreasureBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // If imageView_treasure is missing, the block is left at once with id at that value, and
    // textView_treasure is then not looked up.
    missingId: {
      id = R.id.imageView_treasure;
      ImageView imageViewTreasure = rootView.findViewById(id);
      if (imageViewTreasure == null) {
        break missingId;
      }

      id = R.id.textView_treasure;
      TextView textViewTreasure = rootView.findViewById(id);
      if (textViewTreasure == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemAchiTreasureBinding((ConstraintLayout) rootView, imageViewTreasure,
          textViewTreasure);
    }
    // getResourceName maps the id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
