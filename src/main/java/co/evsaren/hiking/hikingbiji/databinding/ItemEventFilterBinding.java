/*
 * Holds typed references to the item_event_filter layout's RecyclerView, its title TextView and
 * its root. Both inflate overloads create the layout and pass it to bind. bind resolves both IDs
 * in turn and either returns a binding or throws, naming the missing ID.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemEventFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewEventFilter;

  @NonNull
  public final TextView textViewEventFilterTitle;

  private ItemEventFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewEventFilter, @NonNull TextView textViewEventFilterTitle) {
    this.rootView = rootView;
    this.recyclerViewEventFilter = recyclerViewEventFilter;
    this.textViewEventFilterTitle = textViewEventFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the view detached while the parent supplies layout parameters.
    // Attaching happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being searched, so a break leaves it naming the missing view. The
    // RecyclerView is checked first, so if both views are missing, it is the one reported.
    missingId: {
      id = R.id.recyclerView_eventFilter;
      RecyclerView recyclerViewEventFilter = rootView.findViewById(id);
      if (recyclerViewEventFilter == null) {
        break missingId;
      }

      id = R.id.textView_eventFilter_title;
      TextView textViewEventFilterTitle = rootView.findViewById(id);
      if (textViewEventFilterTitle == null) {
        break missingId;
      }

      return new ItemEventFilterBinding((ConstraintLayout) rootView, recyclerViewEventFilter,
          textViewEventFilterTitle);
    }
    // Converts the numeric id into its resource name; getResourceName throws
    // Resources.NotFoundException if no name exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
