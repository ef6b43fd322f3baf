/*
 * Builds a three-page tab screen in which a ViewPager's adapter creates one fragment for each tab
 * position. A TabLayout stays in step with the pager through one listener in each direction. The
 * back button closes the screen without setting a result. The pages themselves set the result when
 * a row is chosen.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji.TL_BijiTrackFragment;
import co.evsaren.hiking.hikingbiji.ui.track.trackloader.imported.TL_ImportedTrackFragment;
import co.evsaren.hiking.hikingbiji.ui.track.trackloader.mytrack.TL_MyTrackFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * The route picker that the record tab opens (MainActivity.CHOOSE_GPX): the user's uploaded tracks, the tracks
 * imported on the phone and the public tracks on the server, one tab each. A row ends it with RETURN_TYPE and the
 * GPX's address (23611 GPX_URL_WEB, 23612 GPX_URL_LOCAL), which MainActivity hands to the record map.
 * Views are looked up by the ids of ActivityTrackLoaderBinding: its bind() cannot be used, as the TabLayout turns
 * its TabItems into tabs and keeps no such views.
 */
public class TrackLoaderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_loader);
        TabLayout tabLayout = findViewById(R.id.tabLayout_trackloader);
        ViewPager viewPager = findViewById(R.id.viewPager_trackloader_container);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // its neighbours stop at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is my tracks and 1 is imported tracks; every other position gets a
                // server-track fragment.
                if (position == 0) return new TL_MyTrackFragment();
                if (position == 1) return new TL_ImportedTrackFragment();
                return new TL_BijiTrackFragment();
            }

            @Override
            public int getCount() {
                // The page count follows the tabs declared in the layout, so a fourth tab there
                // would add a second server-track page.
                return tabLayout.getTabCount();
            }
        });
        // Both listeners are needed: this one moves the tab indicator on a swipe, and the next one
        // moves the pager on a tab tap.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // finish() here sets no result, so the caller receives RESULT_CANCELED and no GPX extras.
        findViewById(R.id.constraintLayout_trackloader_backButton).setOnClickListener(v -> finish());
    }
}
