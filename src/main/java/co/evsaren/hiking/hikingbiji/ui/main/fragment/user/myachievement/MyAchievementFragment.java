/*
 * Builds the achievements screen from the layout's tab bar and a view pager. The two are linked in
 * both directions, and one index serves as both tab and page. The page count is taken from the
 * number of tabs in the layout. The first page shown comes from the tab argument set by
 * newInstance. Pages are created on demand by PagerAdapter as child fragments.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.badge.BadgeTabFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myachievement.certificate.CertificateTabFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Achievements: a tab bar over a pager of the achievement lists. Tab 1 is the badge grid, tab 2 the
 * certificates (newInstance(2) opens there); tabs 0 and 3 (completed missions, treasures) have no list
 * screen in the app yet and show an empty page.
 */
public class MyAchievementFragment extends Fragment {
    private static final String ARG_TAB = "tab";
    public static final int TAB_BADGE = 1;
    public static final int TAB_CERTIFICATE = 2;

    public static MyAchievementFragment newInstance(int tab) {
        MyAchievementFragment fragment = new MyAchievementFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TAB, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_achievement, container, false);
        TabLayout tabLayout = view.findViewById(R.id.tabLayout_achievement);
        ViewPager viewPager = view.findViewById(R.id.viewPager_achievement_container);
        view.findViewById(R.id.imageView_achievement_back).setOnClickListener(v -> getActivity().onBackPressed());
        // Counting pages from the layout's tabs keeps the pages and tabs in step.
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager(), tabLayout.getTabCount()));
        // Swiping the pager moves the tab indicator, and the next line makes tapping a tab move
        // the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Without arguments or the key, the badge tab opens.
        int tab = getArguments() != null ? getArguments().getInt(ARG_TAB, TAB_BADGE) : TAB_BADGE;
        // false skips the scroll animation; the pager clamps an index beyond its page count to the
        // last page.
        viewPager.setCurrentItem(tab, false);
        return view;
    }

    private static class PagerAdapter extends FragmentPagerAdapter {
        private final int count;

        PagerAdapter(FragmentManager fm, int count) {
            // With this behavior, only the visible page's fragment reaches the resumed state.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.count = count;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the pager has no fragment yet for that position; later visits
            // reuse the one it keeps.
            if (position == TAB_BADGE) return new BadgeTabFragment();
            if (position == TAB_CERTIFICATE) return CertificateTabFragment.newInstance();
            // Any other position gets a plain Fragment, which shows nothing.
            return new Fragment();
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
