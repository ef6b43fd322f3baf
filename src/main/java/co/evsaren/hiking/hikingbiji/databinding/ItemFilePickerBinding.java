/*
 * Wraps the item_file_picker layout so callers reach its image view and text view through typed
 * fields instead of repeated lookups. Either inflate overload creates the view tree and passes its
 * root to bind. bind checks each required child and then builds the holder. bind can also be
 * called directly on a row view that was already inflated, for example one that is being recycled.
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

public final class ItemFilePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself instead of searching
   * for it. Both fields therefore always refer to one view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutGpxlistitemFrame;

  @NonNull
  public final ImageView imageViewFilePickerImage;

  @NonNull
  public final TextView textViewFilePickerGpxName;

  private ItemFilePickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutGpxlistitemFrame,
      @NonNull ImageView imageViewFilePickerImage, @NonNull TextView textViewFilePickerGpxName) {
    this.rootView = rootView;
    this.constraintLayoutGpxlistitemFrame = constraintLayoutGpxlistitemFrame;
    this.imageViewFilePickerImage = imageViewFilePickerImage;
    this.textViewFilePickerGpxName = textViewFilePickerGpxName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot take layout parameters from a container, and the row
    // is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through the explicit
    // addView below. A caller that passes true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.item_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilePickerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException when the root of the passed view is not a
      // ConstraintLayout.
      ConstraintLayout constraintLayoutGpxlistitemFrame = (ConstraintLayout) rootView;

      id = R.id.imageView_filePicker_image;
      ImageView imageViewFilePickerImage = rootView.findViewById(id);
      if (imageViewFilePickerImage == null) {
        break missingId;
      }

      id = R.id.textView_filePicker_gpxName;
      TextView textViewFilePickerGpxName = rootView.findViewById(id);
      if (textViewFilePickerGpxName == null) {
        break missingId;
      }

      return new ItemFilePickerBinding((ConstraintLayout) rootView,
          constraintLayoutGpxlistitemFrame, imageViewFilePickerImage, textViewFilePickerGpxName);
    }
    // Converts the numeric ID of the first missing child into its full resource name, such as one
    // ending in id/imageView_filePicker_image, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
