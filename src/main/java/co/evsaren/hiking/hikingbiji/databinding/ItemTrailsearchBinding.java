/*
 * Binds the item_trailsearch layout. inflate builds the layout from its resource and passes the
 * root to bind, which looks up the divider layout, the RecyclerView and the filter title TextView
 * by id and stores them in final fields. Binding fails with a NullPointerException naming the
 * first id that is not found, and the root must be a ConstraintLayout for the final cast to
 * succeed.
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

public final class ItemTrailsearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutDivide;

  @NonNull
  public final RecyclerView recyclerViewTrailsearchContainer;

  @NonNull
  public final TextView textViewTrailsearchFilterTitle;

  private ItemTrailsearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutDivide,
      @NonNull RecyclerView recyclerViewTrailsearchContainer,
      @NonNull TextView textViewTrailsearchFilterTitle) {
    this.rootView = rootView;
    this.linearLayoutDivide = linearLayoutDivide;
    this.recyclerViewTrailsearchContainer = recyclerViewTrailsearchContainer;
    this.textViewTrailsearchFilterTitle = textViewTrailsearchFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailsearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailsearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because the addView call below
    // does the attaching, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_trailsearch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailsearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in declaration order. If both the divider and the list are absent, the error names
      // linearLayout_divide because the first break wins.
      id = R.id.linearLayout_divide;
      LinearLayout linearLayoutDivide = rootView.findViewById(id);
      if (linearLayoutDivide == null) {
        break missingId;
      }

      id = R.id.recyclerView_trailsearch_container;
      RecyclerView recyclerViewTrailsearchContainer = rootView.findViewById(id);
      if (recyclerViewTrailsearchContainer == null) {
        break missingId;
      }

      id = R.id.textView_trailsearch_filterTitle;
      TextView textViewTrailsearchFilterTitle = rootView.findViewById(id);
      if (textViewTrailsearchFilterTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups pass, so a missing child is reported before
      // a wrong root type.
      return new ItemTrailsearchBinding((ConstraintLayout) rootView, linearLayoutDivide,
          recyclerViewTrailsearchContainer, textViewTrailsearchFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
