/*
 * Wraps an inflated item_badgenavigation view tree so callers get its ConstraintLayout root and
 * its single TextView as typed fields instead of searching for them. Both inflate overloads funnel
 * into bind. bind looks up the child and is the only path that builds an instance, so every
 * instance holds a non-null view.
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

public final class ItemBadgenavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewBadgenavigation;

  private ItemBadgenavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewBadgenavigation) {
    this.rootView = rootView;
    this.textViewBadgenavigation = textViewBadgenavigation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBadgenavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBadgenavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_badgenavigation, parent, false);
    // The parent goes to the inflater with attach set to false, so the root still gets layout
    // params from the parent, and the root itself (not the parent) is returned. The root is then
    // added by hand, which means a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBadgenavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.textView_badgenavigation;
      TextView textViewBadgenavigation = rootView.findViewById(id);
      if (textViewBadgenavigation == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout here, or this cast throws ClassCastException instead
      // of the missing-view exception below.
      return new ItemBadgenavigationBinding((ConstraintLayout) rootView, textViewBadgenavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
