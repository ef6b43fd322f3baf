/*
 * Binds the fragment_guide layout's close image, points container and ViewPager to typed fields.
 * The object comes from inflate, which inflates the layout and then calls bind, or from bind on an
 * existing root. bind checks the three ids in a fixed order and throws if one is absent.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

public final class FragmentGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFragmentGuideClose;

  @NonNull
  public final LinearLayout linearLayoutFragmentGuidePoints;

  @NonNull
  public final ViewPager viewPagerFragmentGuide;

  /**
   * Reached only from bind, once all three views are found, so none of the fields is null.
   */
  private FragmentGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFragmentGuideClose,
      @NonNull LinearLayout linearLayoutFragmentGuidePoints,
      @NonNull ViewPager viewPagerFragmentGuide) {
    this.rootView = rootView;
    this.imageViewFragmentGuideClose = imageViewFragmentGuideClose;
    this.linearLayoutFragmentGuidePoints = linearLayoutFragmentGuidePoints;
    this.viewPagerFragmentGuide = viewPagerFragmentGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the layout's own root rather than the
    // parent. Attachment is done by addView below, and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGuideBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing id is reported.
    int id;
    // A break leaves id set to the id that just failed. The return inside the block skips the
    // error path.
    missingId: {
      id = R.id.imageView_fragment_guide_close;
      ImageView imageViewFragmentGuideClose = rootView.findViewById(id);
      if (imageViewFragmentGuideClose == null) {
        break missingId;
      }

      id = R.id.linearLayout_fragment_guide_points;
      LinearLayout linearLayoutFragmentGuidePoints = rootView.findViewById(id);
      if (linearLayoutFragmentGuidePoints == null) {
        break missingId;
      }

      id = R.id.viewPager_fragment_guide;
      ViewPager viewPagerFragmentGuide = rootView.findViewById(id);
      if (viewPagerFragmentGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentGuideBinding((ConstraintLayout) rootView, imageViewFragmentGuideClose,
          linearLayoutFragmentGuidePoints, viewPagerFragmentGuide);
    }
    // For example, if the points container were absent, the message would name its resource,
    // ending in ":id/linearLayout_fragment_guide_points".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
