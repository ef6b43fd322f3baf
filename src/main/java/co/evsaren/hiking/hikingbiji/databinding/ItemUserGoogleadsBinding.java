/*
 * Binds the item_user_googleads layout, exposing its Google Mobile Ads AdManagerAdView and an
 * inner ConstraintLayout. inflate creates the view tree and passes it to bind, which finds the two
 * children by id and fails with a NullPointerException naming the first one that is missing.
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

import com.google.android.gms.ads.admanager.AdManagerAdView;

public final class ItemUserGoogleadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdManagerAdView adsUserGoogleadsContent;

  @NonNull
  public final ConstraintLayout constraintLayoutUserGoogleAds;

  private ItemUserGoogleadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdManagerAdView adsUserGoogleadsContent,
      @NonNull ConstraintLayout constraintLayoutUserGoogleAds) {
    this.rootView = rootView;
    this.adsUserGoogleadsContent = adsUserGoogleadsContent;
    this.constraintLayoutUserGoogleAds = constraintLayoutUserGoogleAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserGoogleadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: with a null parent and attachToParent false, the branch that calls addView
    // is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserGoogleadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_googleads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserGoogleadsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ad view is looked up before the container, so if both are missing the message names
      // ads_user_googleads_content.
      id = R.id.ads_user_googleads_content;
      AdManagerAdView adsUserGoogleadsContent = rootView.findViewById(id);
      if (adsUserGoogleadsContent == null) {
        break missingId;
      }

      id = R.id.constraintLayout_user_google_ads;
      ConstraintLayout constraintLayoutUserGoogleAds = rootView.findViewById(id);
      if (constraintLayoutUserGoogleAds == null) {
        break missingId;
      }

      return new ItemUserGoogleadsBinding((ConstraintLayout) rootView, adsUserGoogleadsContent,
          constraintLayoutUserGoogleAds);
    }
    // getResourceName turns the numeric id back into its resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
