/*
 * Turns the guide screen's layout into one object that holds typed references to its views. The
 * inflate methods inflate activity_guide and hand the root to bind. bind looks up five required
 * child ids in order and builds the holder only when all are found. Otherwise it throws an error
 * naming the first id that is missing. The root passed to bind must be a ConstraintLayout.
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

public final class ActivityGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutFragmentGuideLoginFrame;

  @NonNull
  public final ImageView imageViewActivityGuideClose;

  @NonNull
  public final ImageView imageViewFragmentGuideLogin;

  @NonNull
  public final LinearLayout linearLayoutActivityGuidePoints;

  @NonNull
  public final ViewPager viewPagerActivityGuide;

  /**
   * Private and called only from bind, after every reference has been checked non-null; the two
   * ImageView parameters sit side by side, so their order in bind's call decides which field gets
   * which view.
   */
  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutFragmentGuideLoginFrame,
      @NonNull ImageView imageViewActivityGuideClose, @NonNull ImageView imageViewFragmentGuideLogin,
      @NonNull LinearLayout linearLayoutActivityGuidePoints, @NonNull ViewPager viewPagerActivityGuide) {
    this.rootView = rootView;
    this.constraintLayoutFragmentGuideLoginFrame = constraintLayoutFragmentGuideLoginFrame;
    this.imageViewActivityGuideClose = imageViewActivityGuideClose;
    this.imageViewFragmentGuideLogin = imageViewFragmentGuideLogin;
    this.linearLayoutActivityGuidePoints = linearLayoutActivityGuidePoints;
    this.viewPagerActivityGuide = viewPagerActivityGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; it must be non-null whenever
   * attachToParent is true, since it is then used for addView.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Each failed lookup breaks here with id still set to its constant, so the code after the
    // block can name that id.
    missingId: {
      id = R.id.constraintLayout_fragment_guide_loginFrame;
      ConstraintLayout constraintLayoutFragmentGuideLoginFrame = rootView.findViewById(id);
      if (constraintLayoutFragmentGuideLoginFrame == null) {
        break missingId;
      }

      id = R.id.imageView_activity_guide_close;
      ImageView imageViewActivityGuideClose = rootView.findViewById(id);
      if (imageViewActivityGuideClose == null) {
        break missingId;
      }

      id = R.id.imageView_fragment_guide_login;
      ImageView imageViewFragmentGuideLogin = rootView.findViewById(id);
      if (imageViewFragmentGuideLogin == null) {
        break missingId;
      }

      id = R.id.linearLayout_activity_guide_points;
      LinearLayout linearLayoutActivityGuidePoints = rootView.findViewById(id);
      if (linearLayoutActivityGuidePoints == null) {
        break missingId;
      }

      id = R.id.viewPager_activity_guide;
      ViewPager viewPagerActivityGuide = rootView.findViewById(id);
      if (viewPagerActivityGuide == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all five lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ActivityGuideBinding((ConstraintLayout) rootView,
          constraintLayoutFragmentGuideLoginFrame, imageViewActivityGuideClose,
          imageViewFragmentGuideLogin, linearLayoutActivityGuidePoints, viewPagerActivityGuide);
    }
    // Only reached through a break; the resource's full name goes into the error, so a caller
    // never gets a partly built holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
