/*
 * Connects GuideActivity's annotated fields to views in its layout, and sends clicks on the close
 * and login images to onViewClicked. The constructor fills the fields and installs the listeners.
 * unbind undoes that once, clearing the fields and listeners so the views no longer reference the
 * activity.
 */
package co.evsaren.hiking.hikingbiji.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private GuideActivity target;

  /**
   * Kept, together with loginView, so unbind can remove both click listeners.
   */
  private View closeView;

  private View loginView;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The window's decor view is the root that is searched, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.constraintLayoutFragmentGuideLoginFrame = Utils.findRequiredViewAsType(source, R.id.constraintLayout_fragment_guide_loginFrame, "field 'constraintLayoutFragmentGuideLoginFrame'", ConstraintLayout.class);
    target.viewPagerActivityGuide = Utils.findRequiredViewAsType(source, R.id.viewPager_activity_guide, "field 'viewPagerActivityGuide'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.imageView_activity_guide_close, "field 'imageViewActivityGuideClose' and method 'onViewClicked'");
    target.imageViewActivityGuideClose = Utils.castView(view, R.id.imageView_activity_guide_close, "field 'imageViewActivityGuideClose'", ImageView.class);
    closeView = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayoutActivityGuidePoints = Utils.findRequiredViewAsType(source, R.id.linearLayout_activity_guide_points, "field 'linearLayoutActivityGuidePoints'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_fragment_guide_login, "field 'imageViewFragmentGuideLogin' and method 'onViewClicked'");
    target.imageViewFragmentGuideLogin = Utils.castView(view, R.id.imageView_fragment_guide_login, "field 'imageViewFragmentGuideLogin'", ImageView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.constraintLayoutFragmentGuideLoginFrame = null;
    target.viewPagerActivityGuide = null;
    target.imageViewActivityGuideClose = null;
    target.linearLayoutActivityGuidePoints = null;
    target.imageViewFragmentGuideLogin = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    closeView.setOnClickListener(null);
    closeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
