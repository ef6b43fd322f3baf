/*
 * Ties the views of the fragment_main_mainevent layout to typed fields: a title bar, a fragment
 * container, three image buttons, the included lost-connection view, two tab items, a tab layout
 * and a view pager. The inflate overloads inflate the layout and hand it to bind, which looks each
 * view up in a fixed order and builds the instance only if all are found. Otherwise it throws,
 * naming the first missing view. getRoot returns the root ConstraintLayout that bind received.
 */
package co.evsaren.hiking.hikingbiji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Every public field is non-null once built, because bind returns an instance only after all ten
 * lookups succeed.
 */
public final class FragmentMainMaineventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutMaineventTitleBar;

  @NonNull
  public final ConstraintLayout contraintLayoutMaineventFragmentContainer;

  @NonNull
  public final ImageView imageViewMaineventBack;

  @NonNull
  public final ImageView imageViewMaineventNavi;

  @NonNull
  public final ImageView imageViewMaineventSearch;

  @NonNull
  public final IncludeLostConnectionBinding includeMaineventLostConnectionView;

  @NonNull
  public final TabItem tabItemMainevent1;

  @NonNull
  public final TabItem tabItemMainevent2;

  @NonNull
  public final TabLayout tabLayoutMainevent;

  @NonNull
  public final ViewPager viewPagerMaineventContainer;

  private FragmentMainMaineventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutMaineventTitleBar,
      @NonNull ConstraintLayout contraintLayoutMaineventFragmentContainer,
      @NonNull ImageView imageViewMaineventBack, @NonNull ImageView imageViewMaineventNavi,
      @NonNull ImageView imageViewMaineventSearch,
      @NonNull IncludeLostConnectionBinding includeMaineventLostConnectionView,
      @NonNull TabItem tabItemMainevent1, @NonNull TabItem tabItemMainevent2,
      @NonNull TabLayout tabLayoutMainevent, @NonNull ViewPager viewPagerMaineventContainer) {
    this.rootView = rootView;
    this.constarintLayoutMaineventTitleBar = constarintLayoutMaineventTitleBar;
    this.contraintLayoutMaineventFragmentContainer = contraintLayoutMaineventFragmentContainer;
    this.imageViewMaineventBack = imageViewMaineventBack;
    this.imageViewMaineventNavi = imageViewMaineventNavi;
    this.imageViewMaineventSearch = imageViewMaineventSearch;
    this.includeMaineventLostConnectionView = includeMaineventLostConnectionView;
    this.tabItemMainevent1 = tabItemMainevent1;
    this.tabItemMainevent2 = tabItemMainevent2;
    this.tabLayoutMainevent = tabLayoutMainevent;
    this.viewPagerMaineventContainer = viewPagerMaineventContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMaineventBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMaineventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below instead of the inflater, so root is always the inflated
    // layout and bind searches the tree it expects; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.fragment_main_mainevent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMaineventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With ten lookups in order, a layout missing only the search image passes the first four,
    // breaks with id holding R.id.imageView_mainevent_search, and skips the remaining five
    // lookups.
    missingId: {
      id = R.id.constarintLayout_mainevent_titleBar;
      ConstraintLayout constarintLayoutMaineventTitleBar = rootView.findViewById(id);
      if (constarintLayoutMaineventTitleBar == null) {
        break missingId;
      }

      id = R.id.contraintLayout_mainevent_fragmentContainer;
      ConstraintLayout contraintLayoutMaineventFragmentContainer = rootView.findViewById(id);
      if (contraintLayoutMaineventFragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_mainevent_back;
      ImageView imageViewMaineventBack = rootView.findViewById(id);
      if (imageViewMaineventBack == null) {
        break missingId;
      }

      id = R.id.imageView_mainevent_navi;
      ImageView imageViewMaineventNavi = rootView.findViewById(id);
      if (imageViewMaineventNavi == null) {
        break missingId;
      }

      id = R.id.imageView_mainevent_search;
      ImageView imageViewMaineventSearch = rootView.findViewById(id);
      if (imageViewMaineventSearch == null) {
        break missingId;
      }

      id = R.id.include_mainevent_lostConnectionView;
      View includeMaineventLostConnectionView = rootView.findViewById(id);
      if (includeMaineventLostConnectionView == null) {
        break missingId;
      }
      // The found include view becomes the root passed to IncludeLostConnectionBinding.bind, and
      // that inner binding is what the includeMaineventLostConnectionView field holds.
      IncludeLostConnectionBinding binding_includeMaineventLostConnectionView = IncludeLostConnectionBinding.bind(includeMaineventLostConnectionView);

      id = R.id.tabItem_mainevent_1;
      TabItem tabItemMainevent1 = rootView.findViewById(id);
      if (tabItemMainevent1 == null) {
        break missingId;
      }

      id = R.id.tabItem_mainevent_2;
      TabItem tabItemMainevent2 = rootView.findViewById(id);
      if (tabItemMainevent2 == null) {
        break missingId;
      }

      id = R.id.tabLayout_mainevent;
      TabLayout tabLayoutMainevent = rootView.findViewById(id);
      if (tabLayoutMainevent == null) {
        break missingId;
      }

      id = R.id.viewPager_mainevent_container;
      ViewPager viewPagerMaineventContainer = rootView.findViewById(id);
      if (viewPagerMaineventContainer == null) {
        break missingId;
      }

      // The root is only cast here, after every lookup has passed, so a root that is not a
      // ConstraintLayout throws a ClassCastException rather than the missing-view error.
      return new FragmentMainMaineventBinding((ConstraintLayout) rootView,
          constarintLayoutMaineventTitleBar, contraintLayoutMaineventFragmentContainer,
          imageViewMaineventBack, imageViewMaineventNavi, imageViewMaineventSearch,
          binding_includeMaineventLostConnectionView, tabItemMainevent1, tabItemMainevent2,
          tabLayoutMainevent, viewPagerMaineventContainer);
    }
    // Turns the numeric ID into its full resource name for the message, for example
    // co.evsaren.hiking.hikingbiji:id/tabLayout_mainevent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reachable only by a break, so the message holds the full resource name of the first missing
    // view, never a list of all missing ones.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
