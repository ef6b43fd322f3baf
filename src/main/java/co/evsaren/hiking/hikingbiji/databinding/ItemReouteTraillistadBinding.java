/*
 * Binds the item_reoute_traillistad layout, a ConstraintLayout root holding an ImageView and a
 * RollPagerView from the rollviewpager library. Both inflate overloads end in bind, which looks up
 * the image first and the pager second. The binding is built only when both exist; otherwise bind
 * throws with the first missing ID.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.evsaren.hiking.hikingbiji.R;

import com.jude.rollviewpager.RollPagerView;

public final class ItemReouteTraillistadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewTraillistadAd;

  /**
   * The generic findViewById result is cast to this custom view type at the assignment in bind. If
   * the view with this ID had another class, that assignment would throw ClassCastException.
   */
  @NonNull
  public final RollPagerView viewPagerRoutelistadAd;

  private ItemReouteTraillistadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewTraillistadAd, @NonNull RollPagerView viewPagerRoutelistadAd) {
    this.rootView = rootView;
    this.imageViewTraillistadAd = imageViewTraillistadAd;
    this.viewPagerRoutelistadAd = viewPagerRoutelistadAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReouteTraillistadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReouteTraillistadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, so a null parent is allowed only while
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_reoute_traillistad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReouteTraillistadBinding bind(@NonNull View rootView) {
    // Breaks out on the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.imageView_traillistad_ad;
      ImageView imageViewTraillistadAd = rootView.findViewById(id);
      if (imageViewTraillistadAd == null) {
        break missingId;
      }

      // Reached only when the image was found. If both views are absent, the error names
      // imageView_traillistad_ad.
      id = R.id.viewPager_routelistad_ad;
      RollPagerView viewPagerRoutelistadAd = rootView.findViewById(id);
      if (viewPagerRoutelistadAd == null) {
        break missingId;
      }

      return new ItemReouteTraillistadBinding((ConstraintLayout) rootView, imageViewTraillistadAd,
          viewPagerRoutelistadAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
