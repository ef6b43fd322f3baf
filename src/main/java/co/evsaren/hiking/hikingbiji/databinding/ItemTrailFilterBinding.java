/*
 * Ties the item_trail_filter layout to a title text view and a RecyclerView. inflate builds the
 * view tree and passes it to bind, which finds the RecyclerView, then the title, and builds the
 * binding only when both are present. The binding sets no adapter or layout manager on the
 * RecyclerView.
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

public final class ItemTrailFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind searches only under rootView, so a view with the same id elsewhere on screen is never
   * picked up.
   */
  @NonNull
  public final RecyclerView recyclerViewTrailFilter;

  @NonNull
  public final TextView textViewTrailFilterTitle;

  private ItemTrailFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTrailFilter,
      @NonNull TextView textViewTrailFilterTitle) {
    this.rootView = rootView;
    this.recyclerViewTrailFilter = recyclerViewTrailFilter;
    this.textViewTrailFilterTitle = textViewTrailFilterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true and a null parent, addView
    // below throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_trail_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    missingId: {
      id = R.id.recyclerView_trailFilter;
      RecyclerView recyclerViewTrailFilter = rootView.findViewById(id);
      if (recyclerViewTrailFilter == null) {
        // If the RecyclerView is missing, the title is never looked up, and the message names
        // recyclerView_trailFilter even when the title is absent too.
        break missingId;
      }

      id = R.id.textView_trailFilter_title;
      TextView textViewTrailFilterTitle = rootView.findViewById(id);
      if (textViewTrailFilterTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here, after both lookups
      // succeed.
      return new ItemTrailFilterBinding((ConstraintLayout) rootView, recyclerViewTrailFilter,
          textViewTrailFilterTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
