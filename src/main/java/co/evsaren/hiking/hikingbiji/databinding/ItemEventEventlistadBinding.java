/*
 * Holds typed references to the item_event_eventlistad layout's RollPagerView and its root. Both
 * inflate overloads inflate the layout and pass it to bind. bind either finds the pager by ID or
 * throws with that ID's resource name.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.jude.rollviewpager.RollPagerView;

public final class ItemEventEventlistadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RollPagerView viewPagerEventlistadAd;

  private ItemEventEventlistadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RollPagerView viewPagerEventlistadAd) {
    this.rootView = rootView;
    this.viewPagerEventlistadAd = viewPagerEventlistadAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventEventlistadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventEventlistadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with layout parameters taken from the parent. It is added
    // only if attachToParent is true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.item_event_eventlistad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventEventlistadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single required child, a failed lookup can only ever report the pager's ID.
    missingId: {
      id = R.id.viewPager_eventlistad_ad;
      RollPagerView viewPagerEventlistadAd = rootView.findViewById(id);
      if (viewPagerEventlistadAd == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemEventEventlistadBinding((ConstraintLayout) rootView, viewPagerEventlistadAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
