/*
 * Holds typed references to the views of the item_event_eventlist layout. Unlike the child views,
 * the item-line field is the root itself. Both inflate overloads build the layout and send the
 * root to bind. bind casts the root, resolves the four other IDs, and either returns a binding or
 * throws with the missing ID's name. The one-argument inflate leaves the view detached, so the
 * caller must add getRoot() to a container. Every field is final.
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

public final class ItemEventEventlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind assigns the root itself here instead of looking it up, so
   * this field and getRoot() always return the same view.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutEventlistItemLine;

  @NonNull
  public final ConstraintLayout constraintLayoutMyeventCollectFrame;

  @NonNull
  public final ImageView imageViewEventlistCollectIcon;

  @NonNull
  public final TextView textViewEventlistEventLocation;

  @NonNull
  public final TextView textViewEventlistEventTime;

  @NonNull
  public final TextView textViewMyeventTime;

  private ItemEventEventlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutEventlistItemLine,
      @NonNull ConstraintLayout constraintLayoutMyeventCollectFrame,
      @NonNull ImageView imageViewEventlistCollectIcon,
      @NonNull TextView textViewEventlistEventLocation,
      @NonNull TextView textViewEventlistEventTime, @NonNull TextView textViewMyeventTime) {
    this.rootView = rootView;
    this.constraintLayoutEventlistItemLine = constraintLayoutEventlistItemLine;
    this.constraintLayoutMyeventCollectFrame = constraintLayoutMyeventCollectFrame;
    this.imageViewEventlistCollectIcon = imageViewEventlistCollectIcon;
    this.textViewEventlistEventLocation = textViewEventlistEventLocation;
    this.textViewEventlistEventTime = textViewEventlistEventTime;
    this.textViewMyeventTime = textViewMyeventTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventEventlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventEventlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, because the false argument leaves the view
    // detached. If attachToParent is true, the view is added on the next line, and a null parent
    // then makes addView throw.
    View root = inflater.inflate(R.layout.item_event_eventlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventEventlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup and no null check are needed, since this is the root. A root that is not a
      // ConstraintLayout throws a ClassCastException here, before any ID is searched.
      ConstraintLayout constraintLayoutEventlistItemLine = (ConstraintLayout) rootView;

      // id is first assigned here, so any break from this block reports an ID that was actually
      // searched. The root itself can never be the missing view.
      id = R.id.constraintLayout_myevent_collectFrame;
      ConstraintLayout constraintLayoutMyeventCollectFrame = rootView.findViewById(id);
      if (constraintLayoutMyeventCollectFrame == null) {
        break missingId;
      }

      id = R.id.imageView_eventlist_collectIcon;
      ImageView imageViewEventlistCollectIcon = rootView.findViewById(id);
      if (imageViewEventlistCollectIcon == null) {
        break missingId;
      }

      id = R.id.textView_eventlist_eventLocation;
      TextView textViewEventlistEventLocation = rootView.findViewById(id);
      if (textViewEventlistEventLocation == null) {
        break missingId;
      }

      id = R.id.textView_eventlist_eventTime;
      TextView textViewEventlistEventTime = rootView.findViewById(id);
      if (textViewEventlistEventTime == null) {
        break missingId;
      }

      id = R.id.textView_myevent_time;
      TextView textViewMyeventTime = rootView.findViewById(id);
      if (textViewMyeventTime == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is passed twice, once as rootView and
      // once as the item-line field.
      return new ItemEventEventlistBinding((ConstraintLayout) rootView,
          constraintLayoutEventlistItemLine, constraintLayoutMyeventCollectFrame,
          imageViewEventlistCollectIcon, textViewEventlistEventLocation,
          textViewEventlistEventTime, textViewMyeventTime);
    }
    // Names the first ID, in search order, that findViewById could not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
