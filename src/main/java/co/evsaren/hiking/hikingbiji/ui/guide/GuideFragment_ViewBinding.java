/*
 * Connects GuideFragment's pager, dot row and close image to views inside the fragment's view, and
 * forwards close clicks to onViewClicked. unbind, called from onDestroyView, clears those fields
 * and the listener.
 */
package co.evsaren.hiking.hikingbiji.ui.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

public class GuideFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GuideFragment target;

  private View closeView;

  @UiThread
  public GuideFragment_ViewBinding(final GuideFragment target, View source) {
    this.target = target;

    View view;
    // Lookups search only source, the fragment's inflated view, and throw if an id is missing or
    // the view has the wrong type.
    target.viewPagerFragmentGuide = Utils.findRequiredViewAsType(source, R.id.viewPager_fragment_guide, "field 'viewPagerFragmentGuide'", ViewPager.class);
    target.linearLayoutFragmentGuidePoints = Utils.findRequiredViewAsType(source, R.id.linearLayout_fragment_guide_points, "field 'linearLayoutFragmentGuidePoints'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_fragment_guide_close, "field 'imageViewFragmentGuideClose' and method 'onViewClicked'");
    target.imageViewFragmentGuideClose = Utils.castView(view, R.id.imageView_fragment_guide_close, "field 'imageViewFragmentGuideClose'", ImageView.class);
    closeView = view;
    // The click is debounced and forwarded without its View, because onViewClicked takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerFragmentGuide = null;
    target.linearLayoutFragmentGuidePoints = null;
    target.imageViewFragmentGuideClose = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
