/*
 * Binds the item_log layout, a LinearLayout root holding one filename text view. The inflate
 * overloads create the tree and delegate to bind, which builds the holder only once the text view
 * is found.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewLogFilename;

  private ItemLogBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewLogFilename) {
    this.rootView = rootView;
    this.textViewLogFilename = textViewLogFilename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent and no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is never left to the inflater. addView does it only when attachToParent is true,
    // and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The text view is looked up before the root is cast. A missing text view is reported even
      // when the root is not a LinearLayout.
      id = R.id.textView_log_filename;
      TextView textViewLogFilename = rootView.findViewById(id);
      if (textViewLogFilename == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type throws ClassCastException after the
      // lookup succeeds.
      return new ItemLogBinding((LinearLayout) rootView, textViewLogFilename);
    }
    // The text view is the only checked lookup, so this always names its ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
