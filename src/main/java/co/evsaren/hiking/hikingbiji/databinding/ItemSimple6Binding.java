/*
 * Keeps direct references to the views of the item_simple6 layout, so callers read fields instead
 * of repeating id lookups. Either inflate overload builds the view tree and passes it to bind,
 * which checks for the image view and the text view by id. Only when both are found does bind call
 * the private constructor. The root doubles as constraintLayoutSimple6Frame, so both fields point
 * at one object.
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

public final class ItemSimple6Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind gets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutSimple6Frame;

  @NonNull
  public final ImageView imageViewSimple6;

  @NonNull
  public final TextView textViewSimple6;

  private ItemSimple6Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutSimple6Frame, @NonNull ImageView imageViewSimple6,
      @NonNull TextView textViewSimple6) {
    this.rootView = rootView;
    this.constraintLayoutSimple6Frame = constraintLayoutSimple6Frame;
    this.imageViewSimple6 = imageViewSimple6;
    this.textViewSimple6 = textViewSimple6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimple6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimple6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below still lets parent supply layout params. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_simple6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimple6Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      // This cast throws a ClassCastException when the layout's root is not a ConstraintLayout,
      // before any id is checked.
      ConstraintLayout constraintLayoutSimple6Frame = (ConstraintLayout) rootView;

      id = R.id.imageView_simple6;
      ImageView imageViewSimple6 = rootView.findViewById(id);
      if (imageViewSimple6 == null) {
        break missingId;
      }

      id = R.id.textView_simple6;
      TextView textViewSimple6 = rootView.findViewById(id);
      if (textViewSimple6 == null) {
        break missingId;
      }

      return new ItemSimple6Binding((ConstraintLayout) rootView, constraintLayoutSimple6Frame,
          imageViewSimple6, textViewSimple6);
    }
    // For example, if only the text view is absent, id holds R.id.textView_simple6 and the message
    // ends with id/textView_simple6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
