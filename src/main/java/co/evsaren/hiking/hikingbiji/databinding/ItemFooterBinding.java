/*
 * Gives typed access to the item_footer layout, a ConstraintLayout root with one loading text
 * view. The inflate overloads inflate the layout and delegate to bind, which checks the text view
 * and builds the holder.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same view as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutFooterFrame;

  @NonNull
  public final TextView textViewFooterLoading;

  private ItemFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutFooterFrame,
      @NonNull TextView textViewFooterLoading) {
    this.rootView = rootView;
    this.constraintLayoutFooterFrame = constraintLayoutFooterFrame;
    this.textViewFooterLoading = textViewFooterLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // The footer is inflated without a parent, so it gets no parent-derived layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters. Attaching happens solely through addView and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // This throws ClassCastException for a root of any other type, before the text view is
      // looked up.
      ConstraintLayout constraintLayoutFooterFrame = (ConstraintLayout) rootView;

      id = R.id.textView_footer_loading;
      // The search covers the root and every descendant, so the nesting depth of the text view
      // does not matter.
      TextView textViewFooterLoading = rootView.findViewById(id);
      if (textViewFooterLoading == null) {
        break missingId;
      }

      return new ItemFooterBinding((ConstraintLayout) rootView, constraintLayoutFooterFrame,
          textViewFooterLoading);
    }
    // id can only hold the loading text view's ID here, because that is the single checked lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
