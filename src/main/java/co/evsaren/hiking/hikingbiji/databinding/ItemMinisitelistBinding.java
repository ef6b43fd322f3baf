/*
 * Wraps the item_minisitelist layout, whose ConstraintLayout root holds a nested layout, two image
 * views and two text views. bind resolves the children one at a time in a fixed order and builds
 * the holder when all of them are present. The inflate overloads inflate the layout and delegate
 * to bind, so every route applies the same checks and failure message.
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

public final class ItemMinisitelistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested ConstraintLayout found by ID, unlike constraintLayoutMinisitelistFrame, which
   * is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout20;

  /**
   * This is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMinisitelistFrame;

  @NonNull
  public final ImageView imageViewMinisitelistBadge;

  @NonNull
  public final ImageView imageViewMinisitelistLock;

  @NonNull
  public final TextView textViewMinisiteDate;

  @NonNull
  public final TextView textViewMinisitelistTitle;

  private ItemMinisitelistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout20,
      @NonNull ConstraintLayout constraintLayoutMinisitelistFrame,
      @NonNull ImageView imageViewMinisitelistBadge, @NonNull ImageView imageViewMinisitelistLock,
      @NonNull TextView textViewMinisiteDate, @NonNull TextView textViewMinisitelistTitle) {
    this.rootView = rootView;
    this.constraintLayout20 = constraintLayout20;
    this.constraintLayoutMinisitelistFrame = constraintLayoutMinisitelistFrame;
    this.imageViewMinisitelistBadge = imageViewMinisitelistBadge;
    this.imageViewMinisitelistLock = imageViewMinisitelistLock;
    this.textViewMinisiteDate = textViewMinisiteDate;
    this.textViewMinisitelistTitle = textViewMinisitelistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinisitelistBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is built with no parent, so it gets no parent-derived layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinisitelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. addView attaches the row only when attachToParent is true, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_minisitelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinisitelistBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The nested layout is looked up before the root is cast. If it is missing, the missing-view
      // error comes first, even when the root type is wrong.
      id = R.id.constraintLayout20;
      ConstraintLayout constraintLayout20 = rootView.findViewById(id);
      if (constraintLayout20 == null) {
        break missingId;
      }

      // This throws ClassCastException when the root is not a ConstraintLayout. It is reached only
      // after constraintLayout20 is found.
      ConstraintLayout constraintLayoutMinisitelistFrame = (ConstraintLayout) rootView;

      // The badge and lock image views are both required, so a layout variant that omits either
      // one cannot be bound.
      id = R.id.imageView_minisitelist_badge;
      ImageView imageViewMinisitelistBadge = rootView.findViewById(id);
      if (imageViewMinisitelistBadge == null) {
        break missingId;
      }

      id = R.id.imageView_minisitelist_lock;
      ImageView imageViewMinisitelistLock = rootView.findViewById(id);
      if (imageViewMinisitelistLock == null) {
        break missingId;
      }

      id = R.id.textView_minisite_date;
      TextView textViewMinisiteDate = rootView.findViewById(id);
      if (textViewMinisiteDate == null) {
        break missingId;
      }

      // The title is checked last. A layout that lacks both the date and the title reports only
      // the date.
      id = R.id.textView_minisitelist_title;
      TextView textViewMinisitelistTitle = rootView.findViewById(id);
      if (textViewMinisitelistTitle == null) {
        break missingId;
      }

      return new ItemMinisitelistBinding((ConstraintLayout) rootView, constraintLayout20,
          constraintLayoutMinisitelistFrame, imageViewMinisitelistBadge, imageViewMinisitelistLock,
          textViewMinisiteDate, textViewMinisitelistTitle);
    }
    // id is the ID of the earliest failing lookup, in the order nested layout, badge, lock, date,
    // title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
