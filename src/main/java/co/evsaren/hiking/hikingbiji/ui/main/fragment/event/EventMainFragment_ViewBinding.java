/*
 * Wires EventMainFragment's fields to views in its layout and routes clicks on the search, back
 * and navi icons to onViewClicked. The constructor finds each required view by id, checks its type
 * and stores it. The three clickable views are also kept in private fields so unbind can detach
 * their listeners. unbind may run once: it clears target first, then nulls all seven fragment
 * fields and removes the listeners.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event;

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

public class EventMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which checks it to reject a second call.
   */
  private EventMainFragment target;

  /**
   * These three fields hold the same view objects as the fragment's icon fields. They are kept
   * here because unbind nulls those fields before it removes the listeners.
   */
  private View searchView;

  private View backView;

  private View naviView;

  @UiThread
  public EventMainFragment_ViewBinding(final EventMainFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable icon is looked up once, cast to ImageView and given a debouncing listener.
    // All three listeners forward to the single onViewClicked, which tells them apart by view id.
    // A missing id or a wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.imageView_mainevent_search, "field 'imageViewMaineventSearch' and method 'onViewClicked'");
    target.imageViewMaineventSearch = Utils.castView(view, R.id.imageView_mainevent_search, "field 'imageViewMaineventSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_mainevent_back, "field 'imageViewMaineventBack' and method 'onViewClicked'");
    target.imageViewMaineventBack = Utils.castView(view, R.id.imageView_mainevent_back, "field 'imageViewMaineventBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The containers, the tab layout and the pager have no click handling, so they are only looked
    // up and cast.
    target.constarintLayoutmaineventTitleBar = Utils.findRequiredViewAsType(source, R.id.constarintLayout_mainevent_titleBar, "field 'constarintLayoutmaineventTitleBar'", ConstraintLayout.class);
    target.tabLayoutmainevent = Utils.findRequiredViewAsType(source, R.id.tabLayout_mainevent, "field 'tabLayoutmainevent'", TabLayout.class);
    target.viewPagermaineventContainer = Utils.findRequiredViewAsType(source, R.id.viewPager_mainevent_container, "field 'viewPagermaineventContainer'", ViewPager.class);
    target.contraintLayoutmaineventFragmentContainer = Utils.findRequiredViewAsType(source, R.id.contraintLayout_mainevent_fragmentContainer, "field 'contraintLayoutmaineventFragmentContainer'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.imageView_mainevent_navi, "field 'imageViewMaineventNavi' and method 'onViewClicked'");
    target.imageViewMaineventNavi = Utils.castView(view, R.id.imageView_mainevent_navi, "field 'imageViewMaineventNavi'", ImageView.class);
    naviView = view;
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
    EventMainFragment target = this.target;
    // A repeated call throws here instead of failing on the already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewMaineventSearch = null;
    target.imageViewMaineventBack = null;
    target.constarintLayoutmaineventTitleBar = null;
    target.tabLayoutmainevent = null;
    target.viewPagermaineventContainer = null;
    target.contraintLayoutmaineventFragmentContainer = null;
    target.imageViewMaineventNavi = null;

    // Removing each listener drops its reference to the fragment, so the icons no longer keep the
    // fragment reachable.
    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    naviView.setOnClickListener(null);
    naviView = null;
  }
}
