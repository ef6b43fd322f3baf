/*
 * Holds direct references to the views of the item_trail_traillist layout, so callers can read and
 * set them without repeated lookups. Either inflate overload builds the layout and hands its root
 * to bind, which finds each required child by id in a fixed order and then creates the instance.
 * bind can also be called on a view that was inflated elsewhere. A missing child stops binding
 * with a NullPointerException that names its id, so a returned binding has every field set. The
 * layout root also serves as constraintLayoutTraillistItemLine, so both fields point to the same
 * view.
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

public final class ItemTrailTraillistBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind stores the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutTraillistClickFrame;

  /**
   * Same object as rootView, because bind assigns the root itself here instead of searching for a
   * child id.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutTraillistItemLine;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageViewTraillistCollectIcon;

  @NonNull
  public final ImageView imageViewTraillistPreview;

  @NonNull
  public final TextView textViewMyeventTime;

  @NonNull
  public final TextView textViewMyeventTitle;

  @NonNull
  public final TextView textViewTraillistDistance;

  @NonNull
  public final TextView textViewTraillistTime;

  /**
   * Private, so instances come only from bind, which has already found every argument before
   * calling.
   */
  private ItemTrailTraillistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutTraillistClickFrame,
      @NonNull ConstraintLayout constraintLayoutTraillistItemLine, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull ImageView imageViewTraillistCollectIcon,
      @NonNull ImageView imageViewTraillistPreview, @NonNull TextView textViewMyeventTime,
      @NonNull TextView textViewMyeventTitle, @NonNull TextView textViewTraillistDistance,
      @NonNull TextView textViewTraillistTime) {
    this.rootView = rootView;
    this.constraintLayoutTraillistClickFrame = constraintLayoutTraillistClickFrame;
    this.constraintLayoutTraillistItemLine = constraintLayoutTraillistItemLine;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageViewTraillistCollectIcon = imageViewTraillistCollectIcon;
    this.imageViewTraillistPreview = imageViewTraillistPreview;
    this.textViewMyeventTime = textViewMyeventTime;
    this.textViewMyeventTitle = textViewMyeventTitle;
    this.textViewTraillistDistance = textViewTraillistDistance;
    this.textViewTraillistTime = textViewTraillistTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailTraillistBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailTraillistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that fit the
    // parent's type while leaving attachment to this method. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_trail_traillist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailTraillistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the error names the first of
      // them, which here is the click frame.
      id = R.id.constraintLayout_traillist_clickFrame;
      ConstraintLayout constraintLayoutTraillistClickFrame = rootView.findViewById(id);
      if (constraintLayoutTraillistClickFrame == null) {
        break missingId;
      }

      // Gets no lookup and no null check because the root is cast directly. A root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view error.
      ConstraintLayout constraintLayoutTraillistItemLine = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView_traillist_collectIcon;
      ImageView imageViewTraillistCollectIcon = rootView.findViewById(id);
      if (imageViewTraillistCollectIcon == null) {
        break missingId;
      }

      id = R.id.imageView_traillist_preview;
      ImageView imageViewTraillistPreview = rootView.findViewById(id);
      if (imageViewTraillistPreview == null) {
        break missingId;
      }

      id = R.id.textView_myevent_time;
      TextView textViewMyeventTime = rootView.findViewById(id);
      if (textViewMyeventTime == null) {
        break missingId;
      }

      id = R.id.textView_myevent_title;
      TextView textViewMyeventTitle = rootView.findViewById(id);
      if (textViewMyeventTitle == null) {
        break missingId;
      }

      id = R.id.textView_traillist_distance;
      TextView textViewTraillistDistance = rootView.findViewById(id);
      if (textViewTraillistDistance == null) {
        break missingId;
      }

      id = R.id.textView_traillist_time;
      TextView textViewTraillistTime = rootView.findViewById(id);
      if (textViewTraillistTime == null) {
        break missingId;
      }

      return new ItemTrailTraillistBinding((ConstraintLayout) rootView,
          constraintLayoutTraillistClickFrame, constraintLayoutTraillistItemLine, imageView,
          imageView2, imageViewTraillistCollectIcon, imageViewTraillistPreview, textViewMyeventTime,
          textViewMyeventTitle, textViewTraillistDistance, textViewTraillistTime);
    }
    // Reached only through a break, with id holding the failing id. For example, if imageView was
    // found but imageView2 is absent, id is R.id.imageView2 and the message shows that entry as
    // package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
