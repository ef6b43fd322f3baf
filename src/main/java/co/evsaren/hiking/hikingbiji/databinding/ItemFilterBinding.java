/*
 * Holds the views of the item_filter layout: a MaterialCardView root and one text view inside it.
 * The inflate overloads create the tree and hand it to bind, which confirms that the text view
 * exists before it builds the holder.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This refers to the same card as rootView, because bind reuses the root instead of looking up a
   * child.
   */
  @NonNull
  public final MaterialCardView materialCardViewItemFilter;

  @NonNull
  public final TextView textViewItemFilterTextView;

  private ItemFilterBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView materialCardViewItemFilter,
      @NonNull TextView textViewItemFilterTextView) {
    this.rootView = rootView;
    this.materialCardViewItemFilter = materialCardViewItemFilter;
    this.textViewItemFilterTextView = textViewItemFilterTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns a detached card with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, never for attaching. Attaching needs a
    // non-null parent and happens only through addView.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // This throws ClassCastException if the layout root is any other type, before any child
      // lookup runs.
      MaterialCardView materialCardViewItemFilter = (MaterialCardView) rootView;

      id = R.id.textView_itemFilter_textView;
      // findViewById searches the root and all of its descendants. The text view may therefore sit
      // at any depth inside the card.
      TextView textViewItemFilterTextView = rootView.findViewById(id);
      if (textViewItemFilterTextView == null) {
        break missingId;
      }

      return new ItemFilterBinding((MaterialCardView) rootView, materialCardViewItemFilter,
          textViewItemFilterTextView);
    }
    // At this point id holds the text view's ID, because it is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
