/*
 * Ties the views of the fragment_main_maintrail layout to typed fields: a title bar, a fragment
 * container, back and search images, the included lost-connection view, three tab items, a tab
 * layout and a view pager. Both inflate overloads inflate the layout and pass it to bind, which
 * looks up each view in a fixed order. It builds the instance only when all are found, and
 * otherwise throws, naming the first ID that failed. getRoot returns the root ConstraintLayout
 * handed to bind.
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
 * Every field is final and non-null, filled once by the private constructor that only bind calls.
 */
public final class FragmentMainMaintrailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constarintLayoutMainmaintrailTitleBar;

  @NonNull
  public final ConstraintLayout contraintLayoutMainmaintrailFragmentContainer;

  @NonNull
  public final ImageView imageViewMaintrailBack;

  @NonNull
  public final ImageView imageViewMaintrailSearch;

  @NonNull
  public final IncludeLostConnectionBinding includeMainmaintrailLostConnectionView;

  @NonNull
  public final TabItem tabItemMainmaintrail1;

  @NonNull
  public final TabItem tabItemMainmaintrail2;

  @NonNull
  public final TabItem tabItemMainmaintrail3;

  @NonNull
  public final TabLayout tabLayoutMainmaintrail;

  @NonNull
  public final ViewPager viewPagerMainmaintrailContainer;

  private FragmentMainMaintrailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constarintLayoutMainmaintrailTitleBar,
      @NonNull ConstraintLayout contraintLayoutMainmaintrailFragmentContainer,
      @NonNull ImageView imageViewMaintrailBack, @NonNull ImageView imageViewMaintrailSearch,
      @NonNull IncludeLostConnectionBinding includeMainmaintrailLostConnectionView,
      @NonNull TabItem tabItemMainmaintrail1, @NonNull TabItem tabItemMainmaintrail2,
      @NonNull TabItem tabItemMainmaintrail3, @NonNull TabLayout tabLayoutMainmaintrail,
      @NonNull ViewPager viewPagerMainmaintrailContainer) {
    this.rootView = rootView;
    this.constarintLayoutMainmaintrailTitleBar = constarintLayoutMainmaintrailTitleBar;
    this.contraintLayoutMainmaintrailFragmentContainer = contraintLayoutMainmaintrailFragmentContainer;
    this.imageViewMaintrailBack = imageViewMaintrailBack;
    this.imageViewMaintrailSearch = imageViewMaintrailSearch;
    this.includeMainmaintrailLostConnectionView = includeMainmaintrailLostConnectionView;
    this.tabItemMainmaintrail1 = tabItemMainmaintrail1;
    this.tabItemMainmaintrail2 = tabItemMainmaintrail2;
    this.tabItemMainmaintrail3 = tabItemMainmaintrail3;
    this.tabLayoutMainmaintrail = tabLayoutMainmaintrail;
    this.viewPagerMainmaintrailContainer = viewPagerMainmaintrailContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMaintrailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMaintrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the inflated layout's own root, which bind
    // needs as its search root; the parent still supplies layout params, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_maintrail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so when a view is missing the exception is thrown after the
    // layout has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMainMaintrailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With ten lookups in order, a layout missing both tabItem_mainmaintrail_2 and
    // viewPager_mainmaintrail_container reports only tabItem_mainmaintrail_2, since the break at
    // the seventh lookup skips the rest.
    missingId: {
      id = R.id.constarintLayout_mainmaintrail_titleBar;
      ConstraintLayout constarintLayoutMainmaintrailTitleBar = rootView.findViewById(id);
      if (constarintLayoutMainmaintrailTitleBar == null) {
        break missingId;
      }

      id = R.id.contraintLayout_mainmaintrail_fragmentContainer;
      ConstraintLayout contraintLayoutMainmaintrailFragmentContainer = rootView.findViewById(id);
      if (contraintLayoutMainmaintrailFragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView_maintrail_back;
      ImageView imageViewMaintrailBack = rootView.findViewById(id);
      if (imageViewMaintrailBack == null) {
        break missingId;
      }

      id = R.id.imageView_maintrail_search;
      ImageView imageViewMaintrailSearch = rootView.findViewById(id);
      if (imageViewMaintrailSearch == null) {
        break missingId;
      }

      id = R.id.include_mainmaintrail_lostConnectionView;
      View includeMainmaintrailLostConnectionView = rootView.findViewById(id);
      if (includeMainmaintrailLostConnectionView == null) {
        break missingId;
      }
      // The include view found by ID is the root given to IncludeLostConnectionBinding.bind; its
      // inner binding, not the raw view, is stored in includeMainmaintrailLostConnectionView.
      IncludeLostConnectionBinding binding_includeMainmaintrailLostConnectionView = IncludeLostConnectionBinding.bind(includeMainmaintrailLostConnectionView);

      id = R.id.tabItem_mainmaintrail_1;
      TabItem tabItemMainmaintrail1 = rootView.findViewById(id);
      if (tabItemMainmaintrail1 == null) {
        break missingId;
      }

      id = R.id.tabItem_mainmaintrail_2;
      TabItem tabItemMainmaintrail2 = rootView.findViewById(id);
      if (tabItemMainmaintrail2 == null) {
        break missingId;
      }

      id = R.id.tabItem_mainmaintrail_3;
      TabItem tabItemMainmaintrail3 = rootView.findViewById(id);
      if (tabItemMainmaintrail3 == null) {
        break missingId;
      }

      id = R.id.tabLayout_mainmaintrail;
      TabLayout tabLayoutMainmaintrail = rootView.findViewById(id);
      if (tabLayoutMainmaintrail == null) {
        break missingId;
      }

      id = R.id.viewPager_mainmaintrail_container;
      ViewPager viewPagerMainmaintrailContainer = rootView.findViewById(id);
      if (viewPagerMainmaintrailContainer == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a ConstraintLayout throws a
      // ClassCastException after all lookups pass, not the missing-view exception.
      return new FragmentMainMaintrailBinding((ConstraintLayout) rootView,
          constarintLayoutMainmaintrailTitleBar, contraintLayoutMainmaintrailFragmentContainer,
          imageViewMaintrailBack, imageViewMaintrailSearch, binding_includeMainmaintrailLostConnectionView,
          tabItemMainmaintrail1, tabItemMainmaintrail2, tabItemMainmaintrail3, tabLayoutMainmaintrail,
          viewPagerMainmaintrailContainer);
    }
    // Turns the numeric ID into its full resource name for the message, for example
    // co.evsaren.hiking.hikingbiji:id/imageView_maintrail_back.
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached through a break, so callers get either a fully populated binding or this
    // exception, never a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
