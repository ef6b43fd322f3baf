/*
 * Holds typed references to the views of the item_myevent layout, so callers can use the views
 * without looking them up. Both inflate overloads build a view tree from that layout and pass its
 * root to bind. bind can also be called directly on a view tree inflated elsewhere. bind finds
 * each required child by id and passes them all to the private constructor. The root must be a
 * ConstraintLayout, and it fills two fields: rootView, which getRoot returns, and
 * constraintLayoutMytraillistItemLine. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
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

public final class ItemMyeventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ConstraintLayout constraintLayoutMyeventCollectFrame;

  @NonNull
  public final ConstraintLayout constraintLayoutMyeventDeleteFrame;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of searching for
   * a child view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMytraillistItemLine;

  @NonNull
  public final ImageView imageViewMyeventDelete;

  @NonNull
  public final ImageView imageViewMyeventShare;

  @NonNull
  public final TextView textViewMyeventLocation;

  @NonNull
  public final TextView textViewMyeventTime;

  @NonNull
  public final TextView textViewMyeventTitle;

  /**
   * Private, so instances come only from bind, which has already rejected any missing view before
   * calling this.
   */
  private ItemMyeventBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView circleImageView,
      @NonNull ConstraintLayout constraintLayoutMyeventCollectFrame,
      @NonNull ConstraintLayout constraintLayoutMyeventDeleteFrame,
      @NonNull ConstraintLayout constraintLayoutMytraillistItemLine,
      @NonNull ImageView imageViewMyeventDelete, @NonNull ImageView imageViewMyeventShare,
      @NonNull TextView textViewMyeventLocation, @NonNull TextView textViewMyeventTime,
      @NonNull TextView textViewMyeventTitle) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.constraintLayoutMyeventCollectFrame = constraintLayoutMyeventCollectFrame;
    this.constraintLayoutMyeventDeleteFrame = constraintLayoutMyeventDeleteFrame;
    this.constraintLayoutMytraillistItemLine = constraintLayoutMytraillistItemLine;
    this.imageViewMyeventDelete = imageViewMyeventDelete;
    this.imageViewMyeventShare = imageViewMyeventShare;
    this.textViewMyeventLocation = textViewMyeventLocation;
    this.textViewMyeventTime = textViewMyeventTime;
    this.textViewMyeventTitle = textViewMyeventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyeventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyeventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit that container. Attaching is done
    // by hand below, because inflating with attach set to true would return the parent instead of
    // the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.item_myevent, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyeventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a null result breaks out with id still holding the
    // missing view's id. Views are checked in this order, and only the first missing one is
    // reported.
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout_myevent_collectFrame;
      ConstraintLayout constraintLayoutMyeventCollectFrame = rootView.findViewById(id);
      if (constraintLayoutMyeventCollectFrame == null) {
        break missingId;
      }

      id = R.id.constraintLayout_myevent_deleteFrame;
      ConstraintLayout constraintLayoutMyeventDeleteFrame = rootView.findViewById(id);
      if (constraintLayoutMyeventDeleteFrame == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so there is no id to check. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout constraintLayoutMytraillistItemLine = (ConstraintLayout) rootView;

      id = R.id.imageView_myevent_delete;
      ImageView imageViewMyeventDelete = rootView.findViewById(id);
      if (imageViewMyeventDelete == null) {
        break missingId;
      }

      id = R.id.imageView_myevent_share;
      ImageView imageViewMyeventShare = rootView.findViewById(id);
      if (imageViewMyeventShare == null) {
        break missingId;
      }

      id = R.id.textView_myevent_location;
      TextView textViewMyeventLocation = rootView.findViewById(id);
      if (textViewMyeventLocation == null) {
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

      // Reached only when all eight lookups returned a view.
      return new ItemMyeventBinding((ConstraintLayout) rootView, circleImageView,
          constraintLayoutMyeventCollectFrame, constraintLayoutMyeventDeleteFrame,
          constraintLayoutMytraillistItemLine, imageViewMyeventDelete, imageViewMyeventShare,
          textViewMyeventLocation, textViewMyeventTime, textViewMyeventTitle);
    }
    // The resource name gives a readable id in the message. For example, if textView_myevent_time
    // is absent, id equals R.id.textView_myevent_time at this point, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
