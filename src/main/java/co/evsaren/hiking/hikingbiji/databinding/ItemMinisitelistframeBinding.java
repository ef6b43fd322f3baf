/*
 * Gives typed access to the item_minisitelistframe layout: a ConstraintLayout root containing a
 * RecyclerView and a text view. The inflate overloads create the tree and pass its root to bind.
 * bind confirms that both children exist before it builds the holder. The RecyclerView is exposed
 * as a field, so callers can fill it through this binding once it exists.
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

public final class ItemMinisitelistframeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutMinisitelistFrame;

  @NonNull
  public final RecyclerView recyclerviewMinisitelistframe;

  @NonNull
  public final TextView textView9;

  private ItemMinisitelistframeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMinisitelistFrame,
      @NonNull RecyclerView recyclerviewMinisitelistframe, @NonNull TextView textView9) {
    this.rootView = rootView;
    this.constraintLayoutMinisitelistFrame = constraintLayoutMinisitelistFrame;
    this.recyclerviewMinisitelistframe = recyclerviewMinisitelistframe;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMinisitelistframeBinding inflate(@NonNull LayoutInflater inflater) {
    // The frame is inflated without a parent, so it carries no parent-derived layout parameters
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMinisitelistframeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters. addView attaches the frame when attachToParent
    // is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_minisitelistframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMinisitelistframeBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The cast throws ClassCastException for a root that is not a ConstraintLayout. The type is
      // checked before either child lookup.
      ConstraintLayout constraintLayoutMinisitelistFrame = (ConstraintLayout) rootView;

      id = R.id.recyclerview_minisitelistframe;
      // findViewById also searches descendants, so the RecyclerView may be nested below the root.
      RecyclerView recyclerviewMinisitelistframe = rootView.findViewById(id);
      if (recyclerviewMinisitelistframe == null) {
        break missingId;
      }

      // The text view is checked after the RecyclerView. If both are missing, the error names only
      // the RecyclerView.
      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      return new ItemMinisitelistframeBinding((ConstraintLayout) rootView,
          constraintLayoutMinisitelistFrame, recyclerviewMinisitelistframe, textView9);
    }
    // This resolves whichever ID failed, the RecyclerView's or the text view's, into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
