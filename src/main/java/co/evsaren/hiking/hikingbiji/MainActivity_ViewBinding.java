/*
 * Binds five MainActivity view fields by id and clears them on unbind. Binding must come after the
 * layout is set, because each lookup fails if the view is missing. After unbind the target's
 * fields are null and the binding cannot be reused.
 */
package co.evsaren.hiking.hikingbiji;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.evsaren.hiking.hikingbiji.data.util.DisableSwipeViewPager;

import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.tabLayoutMainBottomBar = Utils.findRequiredViewAsType(source, R.id.tabLayout_main_bottomBar, "field 'tabLayoutMainBottomBar'", TabLayout.class);
    target.viewPagerMainContainer = Utils.findRequiredViewAsType(source, R.id.viewPager_main_container, "field 'viewPagerMainContainer'", DisableSwipeViewPager.class);
    target.constraintLayoutMainMain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_main_main, "field 'constraintLayoutMainMain'", ConstraintLayout.class);
    target.constraintLayoutMainFullFragmentContain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_main_fullFragmentContain, "field 'constraintLayoutMainFullFragmentContain'", ConstraintLayout.class);
    target.constraintLayoutMainFragmentContain = Utils.findRequiredViewAsType(source, R.id.constraintLayout_main_fragmentContain, "field 'constraintLayoutMainFragmentContain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so the check above catches any later call.
    this.target = null;

    // Nulling the fields releases the views, so the activity holds no stale references after
    // unbinding.
    target.tabLayoutMainBottomBar = null;
    target.viewPagerMainContainer = null;
    target.constraintLayoutMainMain = null;
    target.constraintLayoutMainFullFragmentContain = null;
    target.constraintLayoutMainFragmentContain = null;
  }
}
