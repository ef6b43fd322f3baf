/*
 * Holds typed references to the five child views of the item_edituserinfo_type3 layout and to its
 * root. Both inflate overloads create the layout and hand the root to bind. bind looks up every
 * child by ID and either builds the binding or throws with the name of the missing ID. A caller
 * using the one-argument inflate gets a detached view and must add getRoot() to a container
 * itself. The fields are final and fixed once bind returns.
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

public final class ItemEdituserinfoType3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like the other view fields, this is found by findViewById, which searches the whole tree under
   * the root, not only its direct children.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutEdituserinfoType3MenRadioButton;

  @NonNull
  public final ConstraintLayout constraintLayoutEdituserinfoType3WomenRadioButton;

  @NonNull
  public final ImageView imageViewEdituserinfoType3MenRadioImage;

  @NonNull
  public final ImageView imageViewEdituserinfoType3WomenRadioImage;

  @NonNull
  public final TextView textView6;

  private ItemEdituserinfoType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutEdituserinfoType3MenRadioButton,
      @NonNull ConstraintLayout constraintLayoutEdituserinfoType3WomenRadioButton,
      @NonNull ImageView imageViewEdituserinfoType3MenRadioImage,
      @NonNull ImageView imageViewEdituserinfoType3WomenRadioImage, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.constraintLayoutEdituserinfoType3MenRadioButton = constraintLayoutEdituserinfoType3MenRadioButton;
    this.constraintLayoutEdituserinfoType3WomenRadioButton = constraintLayoutEdituserinfoType3WomenRadioButton;
    this.imageViewEdituserinfoType3MenRadioImage = imageViewEdituserinfoType3MenRadioImage;
    this.imageViewEdituserinfoType3WomenRadioImage = imageViewEdituserinfoType3WomenRadioImage;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEdituserinfoType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEdituserinfoType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, because the false argument stops the inflater
    // from adding the view. Attaching happens explicitly below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_edituserinfo_type3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEdituserinfoType3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned just before each search, so a break leaves it set to the ID that was not
    // found. Checks run in field order; if several views are missing, the first one in that order
    // is the one reported.
    missingId: {
      id = R.id.constraintLayout_edituserinfo_type3_menRadioButton;
      ConstraintLayout constraintLayoutEdituserinfoType3MenRadioButton = rootView.findViewById(id);
      if (constraintLayoutEdituserinfoType3MenRadioButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout_edituserinfo_type3_womenRadioButton;
      ConstraintLayout constraintLayoutEdituserinfoType3WomenRadioButton = rootView.findViewById(id);
      if (constraintLayoutEdituserinfoType3WomenRadioButton == null) {
        break missingId;
      }

      id = R.id.imageView_edituserinfo_type3_menRadioImage;
      ImageView imageViewEdituserinfoType3MenRadioImage = rootView.findViewById(id);
      if (imageViewEdituserinfoType3MenRadioImage == null) {
        break missingId;
      }

      id = R.id.imageView_edituserinfo_type3_womenRadioImage;
      ImageView imageViewEdituserinfoType3WomenRadioImage = rootView.findViewById(id);
      if (imageViewEdituserinfoType3WomenRadioImage == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemEdituserinfoType3Binding((ConstraintLayout) rootView,
          constraintLayoutEdituserinfoType3MenRadioButton,
          constraintLayoutEdituserinfoType3WomenRadioButton, imageViewEdituserinfoType3MenRadioImage,
          imageViewEdituserinfoType3WomenRadioImage, textView6);
    }
    // getResourceName converts the numeric id into its full resource name so the message shows a
    // readable ID. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
