/*
 * Hosts two pages, the event page (EVENT, 0) and the mission page (MISSION_EVENT, 1), in a
 * ViewPager linked both ways with a TabLayout, and keeps the title bar's search, back and navi
 * icons in step with the page shown. The icons' state lives in backStatus (one flag per tab) and
 * inWebContent. onCreate resets them, the tab listener reads them, and onStringEvent writes them
 * when EventBus delivers StringEvent codes between onStart and onStop. Clicks on the icons either
 * post codes back onto the bus or forward Back to the activity. onBackPressed hands Back to the
 * current page, which must implement OnBackPressListener.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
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
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent.MissionEventFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.EventFragment;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 活動 Fragment
 */
public class EventMainFragment extends CheckNetworkFragment {

    /**
     * Page indexes, also used as tab positions and as indexes into backStatus.
     */
    public static final int EVENT = 0;
    public static final int MISSION_EVENT = 1;
    private static final String TAG = "EventMainFragment";
    @BindView(R.id.imageView_mainevent_search)
    public ImageView imageViewMaineventSearch;
    @BindView(R.id.imageView_mainevent_back)
    public ImageView imageViewMaineventBack;
    @BindView(R.id.constarintLayout_mainevent_titleBar)
    public ConstraintLayout constarintLayoutmaineventTitleBar;
    @BindView(R.id.tabLayout_mainevent)
    public TabLayout tabLayoutmainevent;
    @BindView(R.id.viewPager_mainevent_container)
    public ViewPager viewPagermaineventContainer;
    @BindView(R.id.contraintLayout_mainevent_fragmentContainer)
    public ConstraintLayout contraintLayoutmaineventFragmentContainer;
    @BindView(R.id.imageView_mainevent_navi)
    public ImageView imageViewMaineventNavi;
    public Unbinder unbinder;
    /**
     * Index of the page last chosen by a tab or an event. It selects which backStatus slot the
     * back-icon events update.
     */
    private int tabPosition = 0;

    /**
     * Created in buildFragmentView; onBackPressed uses it to find the current page.
     */
    private SectionsPagerAdapter sectionsPagerAdapter;

    /**
     * One flag per page telling whether the back icon is shown on that page. Its length of 2
     * matches getCount and the two page constants.
     */
    private boolean[] backStatus;
    /**
     * Whether the navi icon should reappear when the mission tab is selected; codes 236114 and
     * 236115 set and clear it.
     */
    private boolean inWebContent = false;

    /**
     * Created in onCreate so that the adapter and onStringEvent refer to the same instances. The
     * adapter creates new ones only if these are null.
     */
    private EventFragment eventFragment;
    private MissionEventFragment missionEventFragment;

    @Override
    public View buildFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_main_mainevent, container, false);
        unbinder = ButterKnife.bind(this, v);
        // Uses the child fragment manager so the pages belong to this fragment rather than to the
        // activity.
        sectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        viewPagermaineventContainer.setAdapter(sectionsPagerAdapter);
        // These two listeners make the link two-way: page swipes move the tab indicator, and tab
        // taps move the pager. The third listener, added below, runs on the same selection to
        // update the icons.
        viewPagermaineventContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayoutmainevent));
        tabLayoutmainevent.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPagermaineventContainer));
        tabLayoutmainevent.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Example: choosing the mission tab with backStatus {true, false} and inWebContent
                // true shows navi, hides search and hides back. Returning to tab 0 then hides
                // navi, shows search and shows back, because backStatus[0] is true.
                tabPosition = tab.getPosition();
                Log.d(TAG, "getItem: position: " + tab.getPosition());
                if (tabPosition == EVENT) {
                    if (imageViewMaineventNavi.getVisibility() == View.VISIBLE) {
                        imageViewMaineventNavi.setVisibility(View.INVISIBLE);
                    }
                    imageViewMaineventSearch.setVisibility(View.VISIBLE);
                    imageViewMaineventBack.setVisibility(backStatus[EVENT] ? View.VISIBLE : View.INVISIBLE);
                } else if (tabPosition == MISSION_EVENT) {
                    if (inWebContent)
                        imageViewMaineventNavi.setVisibility(View.VISIBLE);
                    imageViewMaineventSearch.setVisibility(View.INVISIBLE);
                    imageViewMaineventBack.setVisibility(backStatus[MISSION_EVENT] ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return v;
    }

    @Override
    public int getErrorLayoutId() {
        return -1;
    }

    @Override
    public void onNetworkConnected() {

    }

    @Override
    public void onNetworkDisconnected() {

    }

    @Override
    public void onNetworkRetry() {

    }

    /**
     * Returns the page's own answer when the pager is bound and the page is non-null, and false
     * otherwise. The pager is null after onDestroyView has unbound it. The cast requires each page
     * class to implement OnBackPressListener, and getItem returns the stored instance rather than
     * creating a new one.
     */
    public boolean onBackPressed() {
        if (!Objects.equals(viewPagermaineventContainer, null)) {
            OnBackPressListener currentFragment = (OnBackPressListener) sectionsPagerAdapter.getItem(viewPagermaineventContainer.getCurrentItem());
            Log.d(TAG, "onBackPressed: !Objects.equals(currentFragment, null): " + (!Objects.equals(currentFragment, null)));
            if (!Objects.equals(currentFragment, null)) {
                return currentFragment.onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventFragment = new EventFragment();
        missionEventFragment = new MissionEventFragment();
        // Both flags start false, so the back icon stays hidden on either tab until a 236112 event
        // arrives.
        backStatus = new boolean[2];
        for (int i = 0; i < backStatus.length; i++) {
            backStatus[i] = false;
        }
        inWebContent = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means events reach this fragment only
        // while it is started; codes posted while it is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the title bar icons and the selected tab according to the event code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {
        // Codes 236112 and 236113 set or clear the back flag of the current tab only. For example,
        // with tabPosition 1, code 236112 gives backStatus {false, true}, so a later switch to tab
        // 0 hides the back icon again.
        if (stringEvent.getEventCode() == 236112) {
            backStatus[tabPosition] = true;
            imageViewMaineventBack.setVisibility(View.VISIBLE);
        } else if (stringEvent.getEventCode() == 236113) {
            backStatus[tabPosition] = false;
            imageViewMaineventBack.setVisibility(View.INVISIBLE);
        } else if (stringEvent.getEventCode() == 236114) {
            inWebContent = true;
            imageViewMaineventNavi.setVisibility(View.VISIBLE);
        } else if (stringEvent.getEventCode() == 236115) {
            inWebContent = false;
            imageViewMaineventNavi.setVisibility(View.INVISIBLE);
        } else if (stringEvent.getEventCode() == 236118) {
            tabPosition = 1;
            tabLayoutmainevent.getTabAt(MISSION_EVENT).select();
            tabLayoutmainevent.setScrollPosition(tabPosition, 0, true);
            viewPagermaineventContainer.setCurrentItem(tabPosition);
        } else if (stringEvent.getEventCode() == 236119) {
            tabPosition = 0;
            tabLayoutmainevent.getTabAt(EVENT).select();
            tabLayoutmainevent.setScrollPosition(tabPosition, 0, true);
            viewPagermaineventContainer.setCurrentItem(tabPosition);
        } else if (stringEvent.getEventCode() == 236127) {
            if (tabPosition == MISSION_EVENT) {
                eventFragment.callRecordBannerAnalytics("view");
            }
        }
    }

    @OnClick({R.id.imageView_mainevent_search, R.id.imageView_mainevent_back, R.id.imageView_mainevent_navi})
    public void onViewClicked(View view) {
        // The search and navi icons do not act here directly; they post codes 236117 and 236116
        // for other subscribers. The back icon goes through the activity's Back handling instead.
        StringEvent stringEvent = new StringEvent();
        switch (view.getId()) {
            case R.id.imageView_mainevent_search:
                stringEvent.setEventCode(236117);
                EventBus.getDefault().post(stringEvent);
                break;
            case R.id.imageView_mainevent_back:
                getActivity().onBackPressed();
                break;
            case R.id.imageView_mainevent_navi:
                stringEvent.setEventCode(236116);
                EventBus.getDefault().post(stringEvent);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The optional int argument "type" opens the fragment on the mission page when it equals
        // 236118, the same code onStringEvent handles. A missing argument yields -1 and leaves tab
        // 0. This step needs the tab and pager to be bound already.
        if (!Objects.equals(getArguments(), null)) {
            int type = getArguments().getInt("type", -1);
            if (type == 236118) {
                tabPosition = 1;
                tabLayoutmainevent.getTabAt(MISSION_EVENT).select();
                tabLayoutmainevent.setScrollPosition(tabPosition, 0, true);
                viewPagermaineventContainer.setCurrentItem(tabPosition);
                Log.d(TAG, "buildFragmentView: tabPosition: " + tabPosition);
            }
        }
    }

    /**
     * 生成 Pager Container Adapter
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the stored fragment fields, so onBackPressed and onStringEvent reach the same
         * instances. Any position other than 1 falls back to the event page, and a null field is
         * recreated and kept.
         */
        @Override
        public Fragment getItem(int position) {
            Log.d(TAG, "getItem: position");
            switch (position) {
                case EVENT:
                    if (Objects.equals(eventFragment, null)) {
                        eventFragment = new EventFragment();
                    }
                    return eventFragment;
                case MISSION_EVENT:
                    if (Objects.equals(missionEventFragment, null)) {
                        missionEventFragment = new MissionEventFragment();
                    }
                    return missionEventFragment;
                default:
                    if (Objects.equals(eventFragment, null)) {
                        eventFragment = new EventFragment();
                    }
                    return eventFragment;
            }
        }

        @Override
        public int getCount() {
            // Must stay in step with the length of backStatus and the two page constants.
            return 2;
        }
    }
}
