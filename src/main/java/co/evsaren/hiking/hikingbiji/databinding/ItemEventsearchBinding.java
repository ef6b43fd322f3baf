/*
 * Holds typed references to the item_eventsearch layout's LinearLayout, RecyclerView and title
 * TextView, plus its root. Both inflate overloads inflate the layout and delegate to bind. bind
 * looks up the three IDs in field order and returns a binding only if all are found, otherwise it
 * throws with the first missing ID's name. The one-argument inflate leaves the view detached for
 * the caller to add.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemEventsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutDivide;

  @NonNull
  public final RecyclerView recyclerViewEventsearchContainer;

  @NonNull
  public final TextView textViewEventsearchFilterTitle;

  private ItemEventsearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutDivide,
      @NonNull RecyclerView recyclerViewEventsearchContainer,
      @NonNull TextView textViewEventsearchFilterTitle) {
    this.rootView = rootView;
    this.linearLayoutDivide = linearLayoutDivide;
    this.recyclerViewEventsearchContainer = recyclerViewEventsearchContainer;
    this.textViewEventsearchFilterTitle = textViewEventsearchFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters while the view stays detached. If attachToParent is true,
    // the next line adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_eventsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventsearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so on a break id names the view not found. Order is
    // divider, then container, then title, so with several missing views the earliest in that
    // order is reported.
    missingId: {
      id = R.id.linearLayout_divide;
      LinearLayout linearLayoutDivide = rootView.findViewById(id);
      if (linearLayoutDivide == null) {
        break missingId;
      }

      id = R.id.recyclerView_eventsearch_container;
      RecyclerView recyclerViewEventsearchContainer = rootView.findViewById(id);
      if (recyclerViewEventsearchContainer == null) {
        break missingId;
      }

      id = R.id.textView_eventsearch_filterTitle;
      TextView textViewEventsearchFilterTitle = rootView.findViewById(id);
      if (textViewEventsearchFilterTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws a ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ItemEventsearchBinding((ConstraintLayout) rootView, linearLayoutDivide,
          recyclerViewEventsearchContainer, textViewEventsearchFilterTitle);
    }
    // Turns the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
