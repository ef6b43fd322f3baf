/*
 * Binds the treasure dialog layout, rooted in a CardView, to its image and text views so callers
 * set them through fields. inflate creates the tree and hands it to bind, which finds both views
 * or throws naming the first one absent.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogObtainTreasureBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageViewObtainTreasureImage;

  @NonNull
  public final TextView textViewObtainTreasureText;

  private DialogObtainTreasureBinding(@NonNull CardView rootView,
      @NonNull ImageView imageViewObtainTreasureImage,
      @NonNull TextView textViewObtainTreasureText) {
    this.rootView = rootView;
    this.imageViewObtainTreasureImage = imageViewObtainTreasureImage;
    this.textViewObtainTreasureText = textViewObtainTreasureText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogObtainTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogObtainTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params for that
    // parent. The attach step below is manual and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_obtain_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogObtainTreasureBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // The image is checked first, so when both views are missing the error names the image ID.
      id = R.id.imageView_obtainTreasure_image;
      ImageView imageViewObtainTreasureImage = rootView.findViewById(id);
      if (imageViewObtainTreasureImage == null) {
        break missingId;
      }

      id = R.id.textView_obtainTreasure_text;
      TextView textViewObtainTreasureText = rootView.findViewById(id);
      if (textViewObtainTreasureText == null) {
        break missingId;
      }

      // The CardView cast happens only after both lookups succeed, so a root of another type
      // throws ClassCastException here instead of the missing-view error.
      return new DialogObtainTreasureBinding((CardView) rootView, imageViewObtainTreasureImage,
          textViewObtainTreasureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
