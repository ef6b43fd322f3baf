/*
 * Holds the views of the item_jewel layout: a ConstraintLayout root with an image view and a text
 * view. The inflate overloads build the tree and pass it to bind. bind checks the image view first
 * and then the text, and builds the holder only when both are found.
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

public final class ItemJewelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the root itself, so it is interchangeable with rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutJewelFrame;

  @NonNull
  public final ImageView imageViewJewel;

  @NonNull
  public final TextView textViewJewel;

  private ItemJewelBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemJewelBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is returned detached, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJewelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Instead, addView attaches the row afterwards,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_jewel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJewelBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root is not a ConstraintLayout. Nothing else
      // checks the root type.
      ConstraintLayout constraintLayoutJewelFrame = (ConstraintLayout) rootView;

      // The image view is checked first. If both children are missing, the error names only the
      // image view.
      id = R.id.imageView_jewel;
      ImageView imageViewJewel = rootView.findViewById(id);
      if (imageViewJewel == null) {
        break missingId;
      }

      id = R.id.textView_jewel;
      TextView textViewJewel = rootView.findViewById(id);
      if (textViewJewel == null) {
        break missingId;
      }

      return new ItemJewelBinding((ConstraintLayout) rootView, constraintLayoutJewelFrame,
          imageViewJewel, textViewJewel);
    }
    // id holds the ID of the first child that was not found, either the image view or the text
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
