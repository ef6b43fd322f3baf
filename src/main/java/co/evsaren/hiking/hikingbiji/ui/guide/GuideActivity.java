/*
 * Shows a full-screen set of tutorial images that can be swiped, chosen by an int extra, with a
 * row of dots under the pager. onCreate reads the GUIDE_TYPE extra. For a non-zero value, initView
 * builds the page list, one dot per page, the adapter and the page-change listener. initView also
 * reads the stored EID and reveals a login frame when it is empty, and passes the activity to the
 * last page so that page can show its close button. A click on the login image starts
 * SsoLoginActivity, and a click on the close image finishes the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.guide;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.GuidePageAdapter;
import co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerListener;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.navi_pageview.NavigationPageView;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import java.util.ArrayList;
import java.util.Objects;

public class GuideActivity extends AppCompatActivity {
    private static final String TAG = "GuideActivity";
    /**
     * Accepted values of the GUIDE_TYPE extra, each picking one page list in initView: 1 gives six
     * pages, 2 gives five and 3 gives three.
     */
    public static final int APP_FIXBAR_GUIDE = 1;
    public static final int APP_MISSION_GUIDE = 2;
    public static final int APP_RECORD_GUIDE = 3;
    public static final String GUIDE_TYPE = "GuideType";
    /**
     * Stays 0 when the extra is missing, and 0 skips initView, leaving the inflated layout with no
     * pages or dots.
     */
    private int guideType = 0;
    @BindView(R.id.constraintLayout_fragment_guide_loginFrame)
    public ConstraintLayout constraintLayoutFragmentGuideLoginFrame;
    @BindView(R.id.viewPager_activity_guide)
    public ViewPager viewPagerActivityGuide;
    private ArrayList<NavigationPageView> guideViews;

    @BindView(R.id.imageView_activity_guide_close)
    public ImageView imageViewActivityGuideClose;
    @BindView(R.id.linearLayout_activity_guide_points)
    public LinearLayout linearLayoutActivityGuidePoints;
    @BindView(R.id.imageView_fragment_guide_login)
    public ImageView imageViewFragmentGuideLogin;

    private String eid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout; initView reads them, so it can only run after this.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (!Objects.equals(null, intent)) {
            guideType = intent.getIntExtra(GuideActivity.GUIDE_TYPE, 0);
        }
        if (!(Objects.equals(guideType, null)) && !(Objects.equals(0, (guideType)))) {
            initView();
        }
    }

    /**
     * The guide is not finished here, so it stays on the back stack below the login screen.
     */
    private void doLogin() {
        Intent intent = new Intent(GuideActivity.this, SsoLoginActivity.class);
        intent.putExtra("FROM_MAIN_ACTIVITY", true);
        startActivity(intent);
    }

    /**
     * List index equals pager position, so the sixth entry, index 5, is the page that later gets
     * the close button.
     */
    private ArrayList<NavigationPageView> initAPPGuidePage() {
        NavigationPageView pageView;
        ArrayList<NavigationPageView> views = new ArrayList<>();
        pageView = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_app1);
        NavigationPageView pageView2 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_app2);
        NavigationPageView pageView3 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_app3);
        NavigationPageView pageView4 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_app4);
        NavigationPageView pageView5 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_app5);
        NavigationPageView pageView6 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_app6);
        views.add(pageView);
        views.add(pageView2);
        views.add(pageView3);
        views.add(pageView4);
        views.add(pageView5);
        views.add(pageView6);
        return views;
    }

    /**
     * Adds count dot views, each 20 by 20 pixels with a 10 pixel left margin; six pages give a row
     * 6 × 30 = 180 pixels wide. All start disabled.
     */
    private void initLinearLayoutPoints(LinearLayout pointsLayout, int count) {
        for (int i = 0; i < count; i++) {
            View pointsView = new View(GuideActivity.this);
            LinearLayout.LayoutParams pointsParams = new LinearLayout.LayoutParams(20, 20);
            pointsParams.leftMargin = 10;
            pointsView.setBackgroundResource(R.drawable.ic_addot_background);
            pointsView.setLayoutParams(pointsParams);
            pointsView.setEnabled(false);
            pointsLayout.addView(pointsView);
        }
    }

    private ArrayList<NavigationPageView> initMissionGuidePage() {
        NavigationPageView pageView;
        ArrayList<NavigationPageView> views = new ArrayList<>();
        pageView = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_mission1);
        NavigationPageView pageView2 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_mission2);
        NavigationPageView pageView3 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_mission3);
        NavigationPageView pageView4 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_mission4);
        NavigationPageView pageView5 = new NavigationPageView(GuideActivity.this, R.drawable.image_guide_mission5);
        views.add(pageView);
        views.add(pageView2);
        views.add(pageView3);
        views.add(pageView4);
        views.add(pageView5);
        return views;
    }

    private ArrayList<NavigationPageView> initRecordGuidePage() {
        ArrayList<NavigationPageView> views = new ArrayList<>();
        views.add(new NavigationPageView(GuideActivity.this, R.drawable.image_guide_record1));
        views.add(new NavigationPageView(GuideActivity.this, R.drawable.image_guide_record2));
        views.add(new NavigationPageView(GuideActivity.this, R.drawable.image_guide_record3));
        return views;
    }

    /**
     * Exactly one branch runs for 1, 2 or 3, and the dot count is taken from the chosen list.
     * getChildAt(0) needs at least one dot, which holds because every list here has three to six
     * pages.
     */
    private void initView() {
        if (Objects.equals(guideType, APP_FIXBAR_GUIDE)) {
            guideViews = initAPPGuidePage();
        } else if (Objects.equals(guideType, APP_MISSION_GUIDE)) {
            guideViews = initMissionGuidePage();
        } else if (Objects.equals(guideType, APP_RECORD_GUIDE)) {
            guideViews = initRecordGuidePage();
        }
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(guideViews);
        initLinearLayoutPoints(linearLayoutActivityGuidePoints, guideViews.size());
        // The page-change listener gets the same dot row and page list that the dots and adapter
        // were built from.
        AdBannerListener guideViewPagerListener = new AdBannerListener(linearLayoutActivityGuidePoints,
                guideViews);
        viewPagerActivityGuide.setOnPageChangeListener(guideViewPagerListener);
        viewPagerActivityGuide.setAdapter(guidePageAdapter);
        // Enabling only dot 0 matches the pager's starting position 0.
        linearLayoutActivityGuidePoints.getChildAt(0).setEnabled(true);
        // An empty string is returned when EID was never stored.
        SharedPreferences sharedPreferences = getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE);
        eid = sharedPreferences.getString("EID", "");
        Log.i(TAG, "eid: " + eid);
        // Show the login prompt only when no user is logged in
        if (Objects.equals(eid, "") || Objects.equals(eid, null)) {
            constraintLayoutFragmentGuideLoginFrame.setVisibility(View.VISIBLE);
        }
        if (!(Objects.equals(guideViews, null))) {
            // size - 1 is the last page, for example 5 in the six-page guide, and only that page
            // is given the activity.
            guideViews.get(guideViews.size() - 1).showActivityCloseButton(GuideActivity.this);
        }
    }

    @OnClick({R.id.imageView_fragment_guide_login, R.id.imageView_activity_guide_close})
    public void onViewClicked(View view) {
        // Both bound images call this method, and the view id picks the action.
        switch (view.getId()) {
            case R.id.imageView_fragment_guide_login:
                doLogin();
                break;
            case R.id.imageView_activity_guide_close:
                finish();
                break;
        }
    }

    // Back navigation is disabled; the guide is closed through its close button
    @Override
    public void onBackPressed() {
    }
}
