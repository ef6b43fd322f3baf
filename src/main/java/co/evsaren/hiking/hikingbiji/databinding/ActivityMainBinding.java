/*
 * Wraps the inflated activity_main layout so callers reach its ten child views through typed final
 * fields instead of repeated lookups. Either inflate overload inflates the layout and passes the
 * root to bind. Callers that already hold an inflated view can call bind directly. bind resolves
 * every child by ID under that root and passes them to the private constructor, so a binding
 * exists only once every lookup has succeeded; otherwise bind throws.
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
import co.evsaren.hiking.hikingbiji.data.util.DisableSwipeViewPager;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMainFragmentContain;

  @NonNull
  public final ConstraintLayout constraintLayoutMainFullFragmentContain;

  @NonNull
  public final ConstraintLayout constraintLayoutMainMain;

  @NonNull
  public final TabItem tabItemEvent;

  @NonNull
  public final TabItem tabItemHome;

  @NonNull
  public final TabItem tabItemRecord;

  @NonNull
  public final TabItem tabItemTrail;

  @NonNull
  public final TabItem tabItemUser;

  @NonNull
  public final TabLayout tabLayoutMainBottomBar;

  @NonNull
  public final DisableSwipeViewPager viewPagerMainContainer;

  /**
   * Only bind calls this, and only after every view was found, so none of these final fields is
   * ever null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutMainFragmentContain,
      @NonNull ConstraintLayout constraintLayoutMainFullFragmentContain,
      @NonNull ConstraintLayout constraintLayoutMainMain, @NonNull TabItem tabItemEvent,
      @NonNull TabItem tabItemHome, @NonNull TabItem tabItemRecord, @NonNull TabItem tabItemTrail,
      @NonNull TabItem tabItemUser, @NonNull TabLayout tabLayoutMainBottomBar,
      @NonNull DisableSwipeViewPager viewPagerMainContainer) {
    this.rootView = rootView;
    this.constraintLayoutMainFragmentContain = constraintLayoutMainFragmentContain;
    this.constraintLayoutMainFullFragmentContain = constraintLayoutMainFullFragmentContain;
    this.constraintLayoutMainMain = constraintLayoutMainMain;
    this.tabItemEvent = tabItemEvent;
    this.tabItemHome = tabItemHome;
    this.tabItemRecord = tabItemRecord;
    this.tabItemTrail = tabItemTrail;
    this.tabItemUser = tabItemUser;
    this.tabLayoutMainBottomBar = tabLayoutMainBottomBar;
    this.viewPagerMainContainer = viewPagerMainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root's layout_ attributes
    // against, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, and parent only supplies layout parameters. Attaching is done by hand below so that
    // bind still receives that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after an early exit it still holds the ID of the
      // view that was not found.
      id = R.id.constraintLayout_main_fragmentContain;
      ConstraintLayout constraintLayoutMainFragmentContain = rootView.findViewById(id);
      if (constraintLayoutMainFragmentContain == null) {
        break missingId;
      }

      id = R.id.constraintLayout_main_fullFragmentContain;
      ConstraintLayout constraintLayoutMainFullFragmentContain = rootView.findViewById(id);
      if (constraintLayoutMainFullFragmentContain == null) {
        break missingId;
      }

      id = R.id.constraintLayout_main_main;
      ConstraintLayout constraintLayoutMainMain = rootView.findViewById(id);
      if (constraintLayoutMainMain == null) {
        break missingId;
      }

      id = R.id.tabItem_event;
      TabItem tabItemEvent = rootView.findViewById(id);
      if (tabItemEvent == null) {
        break missingId;
      }

      id = R.id.tabItem_home;
      TabItem tabItemHome = rootView.findViewById(id);
      if (tabItemHome == null) {
        break missingId;
      }

      id = R.id.tabItem_record;
      TabItem tabItemRecord = rootView.findViewById(id);
      if (tabItemRecord == null) {
        break missingId;
      }

      id = R.id.tabItem_trail;
      TabItem tabItemTrail = rootView.findViewById(id);
      if (tabItemTrail == null) {
        break missingId;
      }

      id = R.id.tabItem_user;
      TabItem tabItemUser = rootView.findViewById(id);
      if (tabItemUser == null) {
        break missingId;
      }

      id = R.id.tabLayout_main_bottomBar;
      TabLayout tabLayoutMainBottomBar = rootView.findViewById(id);
      if (tabLayoutMainBottomBar == null) {
        break missingId;
      }

      id = R.id.viewPager_main_container;
      DisableSwipeViewPager viewPagerMainContainer = rootView.findViewById(id);
      if (viewPagerMainContainer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even when every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView,
          constraintLayoutMainFragmentContain, constraintLayoutMainFullFragmentContain,
          constraintLayoutMainMain, tabItemEvent, tabItemHome, tabItemRecord, tabItemTrail,
          tabItemUser, tabLayoutMainBottomBar, viewPagerMainContainer);
    }
    // Example: if tabItem_record is absent, id still equals R.id.tabItem_record, and
    // getResourceName yields its full package:id/tabItem_record name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked exception rather than a null return, so callers
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
