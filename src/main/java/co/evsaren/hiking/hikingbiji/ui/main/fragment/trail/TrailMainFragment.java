/*
 * Shows a trail section whose three pages (trail list, trail themes, nearby trails) sit in a
 * ViewPager kept in step with a TabLayout, under a title bar with search and back icons. onCreate
 * makes the three child fragments and the per-tab back flags, and buildFragmentView then binds the
 * views and wires pager, tabs and icon visibility. While started, the fragment listens on EventBus
 * for StringEvent codes that raise or drop the back icon of the current tab or jump to the first
 * tab. A back press goes to whichever page is current, through the adapter's registry of live page
 * fragments.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.nearbytrail.NearbyTrailFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.TrailFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme.TrailThemeFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrailMainFragment extends CheckNetworkFragment {
    /**
     * These values are pager positions, tab positions and indices into backStatus at once, so they
     * must stay 0..2 in the adapter's order.
     */
    private static final int TRAIL = 0;
    private static final int THEME_TRAIL = 1;
    private static final int NEARBY_TRAIL = 2;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    @BindView(R.id.viewPager_mainmaintrail_container)
    public ViewPager viewPagerMainmaintrailContainer;
    @BindView(R.id.tabLayout_mainmaintrail)
    public TabLayout tabLayoutMainmaintrail;
    @BindView(R.id.contraintLayout_mainmaintrail_fragmentContainer)
    public ConstraintLayout contraintLayoutMainmaintrailFragmentContainer;
    public Unbinder binding;
    @BindView(R.id.constarintLayout_mainmaintrail_titleBar)
    public ConstraintLayout constarintLayoutMainmaintrailTitleBar;
    @BindView(R.id.imageView_maintrail_search)
    public ImageView imageViewMaintrailSearch;
    /**
     * Made in onCreate, but instantiateItem re-points it to the instance the pager actually shows,
     * which can be one the FragmentManager restored.
     */
    public TrailFragment trailFragment;
    public TrailThemeFragment trailThemeFragment;
    @BindView(R.id.imageView_maintrail_back)
    public ImageView imageViewMaintrailBack;
    public NearbyTrailFragment nearbyTrailFragment;
    /**
     * Written on tab selection and on event 236121; it picks which backStatus entry the back
     * events update.
     */
    private int tabPosition = 0;
    // Whether the back button is shown, per tab
    private boolean[] backStatus;
    /**
     * Created in buildFragmentView; onBackPressed reads it, so back presses are only handled once
     * the view has been built.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;

    /**
     * Does nothing until a TrailFragment instance exists.
     */
    public void clearTrailFragmentFilter(){
        if (!Objects.equals(trailFragment, null)){
            trailFragment.clearSearch();
        }
    }

    @Override
    public View buildFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.logVerbose("TrailMainFragment buildFragmentView");
        View view = inflater.inflate(R.layout.fragment_main_maintrail, container, false);
        // Kept so onDestroyView can release the bound views.
        binding = ButterKnife.bind(this, view);

        // Create the adapter that will return a fragment for each of the three tabs.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

        // Set up the ViewPager with the sections adapter.
        viewPagerMainmaintrailContainer.setOffscreenPageLimit(3);
        // A limit of 3 keeps every one of the three pages alive while swiping, so their state is
        // not dropped.
        viewPagerMainmaintrailContainer.setAdapter(sectionsPagerAdapter);
        // These two listeners sync in both directions: a swipe moves the tab indicator and a tap
        // on a tab moves the pager.
        viewPagerMainmaintrailContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutMainmaintrail));
        tabLayoutMainmaintrail.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagerMainmaintrailContainer));

        // Sets the title bar icons for the new tab. For example, selecting tab 1 clears the trail
        // search, hides the search icon and shows the back icon only if backStatus[1] is true.
        tabLayoutMainmaintrail.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                LogUtil.logVerbose("TrailMainFragment buildFragmentView onTabSelected: " + tab.getPosition());
                if (tabPosition == TRAIL) {
                    imageViewMaintrailSearch.setVisibility(View.VISIBLE);
                    // Only the trail tab offers search; its back icon returns to whatever state
                    // was last recorded for it.
                    imageViewMaintrailBack.setVisibility(backStatus[TRAIL] ? View.VISIBLE : View.INVISIBLE);
                } else if (tabPosition == THEME_TRAIL) {
                    // Leaving the trail tab closes its search so that it is not still filtering
                    // when the user comes back.
                    if (!Objects.equals(trailFragment, null)){
                        trailFragment.clearSearch();
                    }
                    imageViewMaintrailSearch.setVisibility(View.INVISIBLE);
                    imageViewMaintrailBack.setVisibility(backStatus[THEME_TRAIL] ? View.VISIBLE : View.INVISIBLE);
                } else if (tabPosition == NEARBY_TRAIL) {
                    if (!Objects.equals(trailFragment, null)){
                        trailFragment.clearSearch();
                    }
                    imageViewMaintrailSearch.setVisibility(View.INVISIBLE);
                    imageViewMaintrailBack.setVisibility(backStatus[NEARBY_TRAIL] ? View.VISIBLE : View.INVISIBLE);

                    // The event is posted sticky, so a subscriber that registers later still gets
                    // the last one.
                    if (!Objects.equals(nearbyTrailFragment, null)) {
                        StringEvent stringEvent = new StringEvent();
                        stringEvent.setEventCode(236120);
                        EventBus.getDefault().postSticky(stringEvent);
                    }

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        return view;
    }

    @Override
    public int getToolbarMenuId() {
        return -1;
    }

    @Override
    public void onPreparePage() {

    }

    @Override
    public void onReleaseResources() {

    }

    @Override
    public void onRefreshData() {

    }

    /**
     * Returns the current page's answer, or false when no fragment is registered at that position.
     * Each page must implement OnBackPressListener, or the cast throws.
     */
    public boolean onBackPressed() {
        LogUtil.logVerbose("TrailMainFragment onBackPressed");
        OnBackPressListener onBackPressListener = (OnBackPressListener) sectionsPagerAdapter.getRegisteredFragment(viewPagerMainmaintrailContainer.getCurrentItem());

        if (!Objects.equals(onBackPressListener, null)){
            return onBackPressListener.onBackPressed();
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.logVerbose("TrailMainFragment onCreate");

        // Made early so clearTrailFragmentFilter and the search click have an instance before the
        // pager asks for pages.
        trailFragment = new TrailFragment();
        trailThemeFragment = new TrailThemeFragment();
        nearbyTrailFragment = new NearbyTrailFragment();
        // All tabs begin without a back icon.
        backStatus = new boolean[3];
        for (int i = 0; i < 3; i++) {
            backStatus[i] = false;
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        binding.unbind();// 在fragment被杀死前unbind掉
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are only received between onStart and onStop, so none reach the views while the
        // fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can touch views. Code 23617 marks the current tab as showing
     * back and hides search on the trail tab; 23618 undoes that; 236121 goes to the trail tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {
        LogUtil.logVerbose("TrailMainFragment onStringEvent:" + stringEvent);
        if (stringEvent.getEventCode() == 23617) {
            // Example: on tab 2, event 23617 sets backStatus[2], so going back to tab 2 later
            // shows the back icon again.
            backStatus[tabPosition] = true;
            imageViewMaintrailBack.setVisibility(View.VISIBLE);
            if (tabPosition == TRAIL){
                imageViewMaintrailSearch.setVisibility(View.INVISIBLE);
            }

        } else if (stringEvent.getEventCode() == 23618) {
            backStatus[tabPosition] = false;
            imageViewMaintrailBack.setVisibility(View.INVISIBLE);
            if (tabPosition == TRAIL){
                imageViewMaintrailSearch.setVisibility(View.VISIBLE);
            }

        } else if (stringEvent.getEventCode() == 236121){
            tabPosition = TRAIL;
            // Selecting the tab fires the tab listeners, which refresh the icons. The scroll and
            // pager calls then make the indicator and the page match.
            tabLayoutMainmaintrail.getTabAt(tabPosition).select();
            tabLayoutMainmaintrail.setScrollPosition(tabPosition, 0, true);
            viewPagerMainmaintrailContainer.setCurrentItem(tabPosition);
        }
    }

    @OnClick({R.id.imageView_maintrail_search, R.id.imageView_maintrail_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_maintrail_back:
                LogUtil.logVerbose("TrailMainFragment onViewClicked 返回");
                // Passes to the activity, which is expected to route the press back into
                // onBackPressed here.
                getActivity().onBackPressed();
                break;
            case R.id.imageView_maintrail_search:
                LogUtil.logVerbose("TrailMainFragment onViewClicked 搜尋");
                // Works as a toggle: it closes the trail search view if it is visible and opens it
                // otherwise.
                if (Objects.equals(trailFragment.getSearchViewVisibility(), View.VISIBLE)){
                    trailFragment.closeSearchView();
                } else {
                    trailFragment.showSearchView();
                }
                break;
        }
    }

    /**
     * Hands out the three page fragments and records which ones are live, so the outer fragment
     * can reach the current page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        // Fragments currently instantiated by the pager, keyed by position
        public SparseArray<Fragment> registeredFragments = new SparseArray<>();

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Called only when the FragmentManager has no fragment yet for a position. It reuses the
         * held instance and only creates one when the field is null. Since getCount is 3, only
         * positions 0 to 2 are requested; any other position falls back to the trail page.
         */
        @Override
        public Fragment getItem(int position) {
            LogUtil.logVerbose("TrailMainFragment SectionsPagerAdapter getItem");
            if (position == TRAIL) {
                if (Objects.equals(trailFragment, null)) {
                    trailFragment = new TrailFragment();
                }
                return trailFragment;
            } else if (position == THEME_TRAIL) {
                if (Objects.equals(trailThemeFragment, null)) {
                    trailThemeFragment = new TrailThemeFragment();
                }
                return trailThemeFragment;
            } else if (position == NEARBY_TRAIL) {
                if (Objects.equals(nearbyTrailFragment, null)) {
                    nearbyTrailFragment = new NearbyTrailFragment();
                }
                return nearbyTrailFragment;
            } else {
                if (Objects.equals(trailFragment, null)) {
                    trailFragment = new TrailFragment();
                }
                return trailFragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed from the registry first so getRegisteredFragment stops returning a page that
            // is being destroyed.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        // Returns total number of tabs
        @Override
        public int getCount() {
            return 3;
        }

        /**
         * Returns null for a position that is not instantiated or has been destroyed.
         */
        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The parent returns an existing fragment for the position if the FragmentManager has
            // one, else the result of getItem. Storing it here keeps the registry and the typed
            // fields pointing at the shown instance, for example after a restore replaces the
            // TrailFragment made in onCreate.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            if (fragment instanceof TrailFragment) {
                trailFragment = (TrailFragment) fragment;
            } else if (fragment instanceof TrailThemeFragment) {
                trailThemeFragment = (TrailThemeFragment) fragment;
            } else if (fragment instanceof NearbyTrailFragment) {
                nearbyTrailFragment = (NearbyTrailFragment) fragment;
            }
            return fragment;
        }
    }
}
