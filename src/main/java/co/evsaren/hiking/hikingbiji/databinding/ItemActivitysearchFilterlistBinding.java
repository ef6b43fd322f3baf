/*
 * Gives typed access to the item_activitysearch_filterlist layout: three text views named center,
 * left and right under a ConstraintLayout root. inflate builds the tree and hands the root to
 * bind, which finds each text view by id and either returns the holder or throws naming the first
 * one it could not find.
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

public final class ItemActivitysearchFilterlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewActivitySearchCenter;

  @NonNull
  public final TextView textViewActivitySearchLeft;

  @NonNull
  public final TextView textViewActivitySearchRight;

  private ItemActivitysearchFilterlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewActivitySearchCenter, @NonNull TextView textViewActivitySearchLeft,
      @NonNull TextView textViewActivitySearchRight) {
    this.rootView = rootView;
    this.textViewActivitySearchCenter = textViewActivitySearchCenter;
    this.textViewActivitySearchLeft = textViewActivitySearchLeft;
    this.textViewActivitySearchRight = textViewActivitySearchRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitysearchFilterlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitysearchFilterlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is done below through addView only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_activitysearch_filterlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitysearchFilterlistBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message.
    int id;
    // Lookups go center, left, right, so if both left and center are absent the error names only
    // textView_activitySearch_center.
    missingId: {
      id = R.id.textView_activitySearch_center;
      TextView textViewActivitySearchCenter = rootView.findViewById(id);
      if (textViewActivitySearchCenter == null) {
        break missingId;
      }

      id = R.id.textView_activitySearch_left;
      TextView textViewActivitySearchLeft = rootView.findViewById(id);
      if (textViewActivitySearchLeft == null) {
        break missingId;
      }

      id = R.id.textView_activitySearch_right;
      TextView textViewActivitySearchRight = rootView.findViewById(id);
      if (textViewActivitySearchRight == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ItemActivitysearchFilterlistBinding((ConstraintLayout) rootView,
          textViewActivitySearchCenter, textViewActivitySearchLeft, textViewActivitySearchRight);
    }
    // Turns the numeric id into its package:id/entry name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
