/*
 * Binds TrailMainFragment's layout views to its public fields and routes clicks on the search and
 * back icons to onViewClicked. The constructor looks up each required view in the inflated root
 * and throws if one is missing or of the wrong type. unbind nulls those fields and detaches the
 * click listeners, and can be called only once.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.tabs.TabLayout;

public class TrailMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private TrailMainFragment target;

  /**
   * The search and back views are kept only so unbind can remove their click listeners.
   */
  private View searchView;

  private View backView;

  @UiThread
  public TrailMainFragment_ViewBinding(final TrailMainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageView_maintrail_search, "field 'imageViewMaintrailSearch' and method 'onViewClicked'");
    target.imageViewMaintrailSearch = Utils.castView(view, R.id.imageView_maintrail_search, "field 'imageViewMaintrailSearch'", ImageView.class);
    searchView = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Throws when the view is missing or not a ConstraintLayout, and the message names the field
    // to make the layout mismatch clear.
    target.constarintLayoutMainmaintrailTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mainmaintrail_titleBar, "field 'constarintLayoutMainmaintrailTitleBar'", ConstraintLayout.class);
    target.tabLayoutMainmaintrail = Utils.findRequiredViewAsType(source, R.id.tabLayout_mainmaintrail, "field 'tabLayoutMainmaintrail'", TabLayout.class);
    target.viewPagerMainmaintrailContainer = Utils.findRequiredViewAsType(source, R.id.viewPager_mainmaintrail_container, "field 'viewPagerMainmaintrailContainer'", ViewPager.class);
    target.contraintLayoutMainmaintrailFragmentContainer = Utils.findRequiredViewAsType(source, R.id.contraintLayout_mainmaintrail_fragmentContainer, "field 'contraintLayoutMainmaintrailFragmentContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_maintrail_back, "field 'imageViewMaintrailBack' and method 'onViewClicked'");
    target.imageViewMaintrailBack = Utils.castView(view, R.id.imageView_maintrail_back, "field 'imageViewMaintrailBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailMainFragment target = this.target;
    // Guards against a second call, which would otherwise null fields on an already released
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMaintrailSearch = null;
    target.constarintLayoutMainmaintrailTitleBar = null;
    target.tabLayoutMainmaintrail = null;
    target.viewPagerMainmaintrailContainer = null;
    target.contraintLayoutMainmaintrailFragmentContainer = null;
    target.imageViewMaintrailBack = null;

    // Detaching the listeners stops them from holding the fragment through the views after
    // release.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
