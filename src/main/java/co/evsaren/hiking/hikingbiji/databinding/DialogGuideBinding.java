/*
 * Wraps the guide dialog layout, whose RelativeLayout root holds a ViewPager and a LinearLayout of
 * points. Callers go through inflate, which ends in bind, or call bind on a view they already
 * have. bind checks the two children by id and then builds the binding, in which getRoot and
 * relativeLayoutGuideFrame return the same root view.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

public final class DialogGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutGuidePoints;

  /**
   * Same object as rootView. bind takes it from the root itself instead of searching by id, so it
   * needs no null check.
   */
  @NonNull
  public final RelativeLayout relativeLayoutGuideFrame;

  @NonNull
  public final ViewPager viewPagerGuide;

  private DialogGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayoutGuidePoints,
      @NonNull RelativeLayout relativeLayoutGuideFrame, @NonNull ViewPager viewPagerGuide) {
    this.rootView = rootView;
    this.linearLayoutGuidePoints = linearLayoutGuidePoints;
    this.relativeLayoutGuideFrame = relativeLayoutGuideFrame;
    this.viewPagerGuide = viewPagerGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching. The caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the add below happens only on request. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.linearLayout_guide_points;
      LinearLayout linearLayoutGuidePoints = rootView.findViewById(id);
      if (linearLayoutGuidePoints == null) {
        break missingId;
      }

      // Because the frame is taken from the root, its id is never looked up and no missing-view
      // error can name it. A root that is not a RelativeLayout throws ClassCastException instead.
      RelativeLayout relativeLayoutGuideFrame = (RelativeLayout) rootView;

      id = R.id.viewPager_guide;
      ViewPager viewPagerGuide = rootView.findViewById(id);
      if (viewPagerGuide == null) {
        break missingId;
      }

      return new DialogGuideBinding((RelativeLayout) rootView, linearLayoutGuidePoints,
          relativeLayoutGuideFrame, viewPagerGuide);
    }
    // The name is resolved through the root view's own resources, in package:id/entry form, for
    // example the viewPager_guide entry when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
