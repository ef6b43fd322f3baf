/*
 * Binds the item_sharephoto_divide layout: a ConstraintLayout root with one required LinearLayout
 * inside. inflate builds the tree, adds it to parent only when asked, and hands the root to bind.
 * bind finds the LinearLayout by id and wraps both views in a holder of final references.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

/**
 * Use the static factory methods to create instances.
 */
public final class ItemSharephotoDivideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id anywhere under the root; bind throws if the layout lacks it.
   */
  @NonNull
  public final LinearLayout linearLayoutSharephotodivide;

  private ItemSharephotoDivideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayoutSharephotodivide) {
    this.rootView = rootView;
    this.linearLayoutSharephotodivide = linearLayoutSharephotodivide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharephotoDivideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, because addView is called on it. The inflater
   * only uses parent to build the root's LayoutParams.
   */
  @NonNull
  public static ItemSharephotoDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sharephoto_divide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharephotoDivideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linearLayout_sharephotodivide;
      LinearLayout linearLayoutSharephotodivide = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutSharephotodivide == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemSharephotoDivideBinding((ConstraintLayout) rootView,
          linearLayoutSharephotodivide);
    }
    // id holds the lookup that failed, giving a name like
    // "co.evsaren.hiking.hikingbiji:id/linearLayout_sharephotodivide".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
