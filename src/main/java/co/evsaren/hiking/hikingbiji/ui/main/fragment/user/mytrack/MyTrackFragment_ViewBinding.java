/*
 * Binds MyTrackFragment's annotated views: the constructor looks up each id in the source view and
 * assigns it to the fragment's public field. It also wires the back and add containers to
 * onViewClicked through debouncing listeners. unbind clears those fields and removes the
 * listeners. It may be called once per binding.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack;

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

public class MyTrackFragment_ViewBinding implements Unbinder {
  private MyTrackFragment target;

  /**
   * Kept so that unbind can remove this button's listener.
   */
  private View backButtonView;

  private View addButtonView;

  @UiThread
  public MyTrackFragment_ViewBinding(final MyTrackFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, and the message names the field.
    target.imageViewMytrackBack = Utils.findRequiredViewAsType(source, R.id.imageView_mytrack_back, "field 'imageViewMytrackBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout_mytrack_backButton, "field 'constraintLayoutMytrackBackButton' and method 'onViewClicked'");
    target.constraintLayoutMytrackBackButton = Utils.castView(view, R.id.constraintLayout_mytrack_backButton, "field 'constraintLayoutMytrackBackButton'", ConstraintLayout.class);
    backButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageViewMytrackAddButton = Utils.findRequiredViewAsType(source, R.id.imageView_mytrack_addButton, "field 'imageViewMytrackAddButton'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.constraintLayout_mytrack_addButton, "field 'constraintLayoutMytrackAddButton' and method 'onViewClicked'");
    target.constraintLayoutMytrackAddButton = Utils.castView(view, R.id.constraintLayout_mytrack_addButton, "field 'constraintLayoutMytrackAddButton'", ConstraintLayout.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.constarintLayoutMytrackTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mytrack_titleBar, "field 'constarintLayoutMytrackTitleBar'", ConstraintLayout.class);
    target.tabLayoutMytrack = Utils.findRequiredViewAsType(source, R.id.tabLayout_mytrack, "field 'tabLayoutMytrack'", TabLayout.class);
    target.viewPagerMytrackContainer = Utils.findRequiredViewAsType(source, R.id.viewPager_mytrack_container, "field 'viewPagerMytrackContainer'", ViewPager.class);
    target.contraintLayoutMytrackFragmentContainer = Utils.findRequiredViewAsType(source, R.id.contraintLayout_mytrack_fragmentContainer, "field 'contraintLayoutMytrackFragmentContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTrackFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMytrackBack = null;
    target.constraintLayoutMytrackBackButton = null;
    target.imageViewMytrackAddButton = null;
    target.constraintLayoutMytrackAddButton = null;
    target.constarintLayoutMytrackTitleBar = null;
    target.tabLayoutMytrack = null;
    target.viewPagerMytrackContainer = null;
    target.contraintLayoutMytrackFragmentContainer = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners hold through target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
