/*
 * Keeps the views of the item_trail_response layout: a circular image, a second image, and
 * category, content and date text views. bind looks them up in that fixed order, each only after
 * the previous one succeeded, then wraps them together with the root. inflate creates the tree
 * first and delegates to bind. Every binding therefore holds all five views, none of them null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemTrailResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns findViewById's generic result to this type, so a view with this id that is not a
   * CircleImageView throws a ClassCastException in bind.
   */
  @NonNull
  public final CircleImageView circleImageViewTrailResponseResponser;

  @NonNull
  public final ImageView imageViewTrailResponseResponse;

  @NonNull
  public final TextView textViewTrailResponseCategory;

  @NonNull
  public final TextView textViewTrailResponseContent;

  @NonNull
  public final TextView textViewTrailResponseDate;

  /**
   * The constructor is private, so instances come only from bind and have already passed every
   * lookup.
   */
  private ItemTrailResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageViewTrailResponseResponser,
      @NonNull ImageView imageViewTrailResponseResponse,
      @NonNull TextView textViewTrailResponseCategory,
      @NonNull TextView textViewTrailResponseContent,
      @NonNull TextView textViewTrailResponseDate) {
    this.rootView = rootView;
    this.circleImageViewTrailResponseResponser = circleImageViewTrailResponseResponser;
    this.imageViewTrailResponseResponse = imageViewTrailResponseResponse;
    this.textViewTrailResponseCategory = textViewTrailResponseCategory;
    this.textViewTrailResponseContent = textViewTrailResponseContent;
    this.textViewTrailResponseDate = textViewTrailResponseDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true and a null parent, addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_trail_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailResponseBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.circleImageView_trailResponse_responser;
      CircleImageView circleImageViewTrailResponseResponser = rootView.findViewById(id);
      if (circleImageViewTrailResponseResponser == null) {
        break missingId;
      }

      id = R.id.imageView_trailResponse_response;
      ImageView imageViewTrailResponseResponse = rootView.findViewById(id);
      if (imageViewTrailResponseResponse == null) {
        break missingId;
      }

      id = R.id.textView_trailResponse_category;
      TextView textViewTrailResponseCategory = rootView.findViewById(id);
      if (textViewTrailResponseCategory == null) {
        break missingId;
      }

      // Worked case: in a layout lacking both content and date, bind stops at this lookup and
      // reports textView_trailResponse_content. The missing date shows up only after the content
      // view is added.
      id = R.id.textView_trailResponse_content;
      TextView textViewTrailResponseContent = rootView.findViewById(id);
      if (textViewTrailResponseContent == null) {
        break missingId;
      }

      id = R.id.textView_trailResponse_date;
      TextView textViewTrailResponseDate = rootView.findViewById(id);
      if (textViewTrailResponseDate == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout throws a
      // ClassCastException only after all five views are found.
      return new ItemTrailResponseBinding((ConstraintLayout) rootView,
          circleImageViewTrailResponseResponser, imageViewTrailResponseResponse,
          textViewTrailResponseCategory, textViewTrailResponseContent, textViewTrailResponseDate);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with id/ and
    // the entry of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
