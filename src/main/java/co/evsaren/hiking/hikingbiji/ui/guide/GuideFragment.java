/*
 * Embeds a five-page app tutorial as a fragment, with a dot row and a close image. onCreateView
 * inflates and binds the layout, then initView builds the pages, dots, adapter and page-change
 * listener. onDestroyView unbinds the views. Tapping close removes the fragment through whichever
 * manager holds it.
 */
package co.evsaren.hiking.hikingbiji.ui.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.GuidePageAdapter;
import co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerListener;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.navi_pageview.NavigationPageView;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import java.util.ArrayList;

public class GuideFragment extends Fragment {
    /**
     * Returned by bind in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    public Unbinder unbinder;

    @BindView(R.id.viewPager_fragment_guide)
    public ViewPager viewPagerFragmentGuide;
    /**
     * Rebuilt on every onCreateView, so each new view gets fresh pages.
     */
    private ArrayList<NavigationPageView> guideViews;
    @BindView(R.id.linearLayout_fragment_guide_points)
    public LinearLayout linearLayoutFragmentGuidePoints;
    @BindView(R.id.imageView_fragment_guide_close)
    public ImageView imageViewFragmentGuideClose;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, container, false);
        // Must run before initView, which reads the bound pager and dot row.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone. Each onCreateView creates a new unbinder,
        // so each one is unbound only once.
        unbinder.unbind();
    }

    private void doLogin() {
        Intent intent = new Intent(getContext(), SsoLoginActivity.class);
        intent.putExtra("FROM_MAIN_ACTIVITY", true);
        startActivity(intent);
    }

    /**
     * Uses the fragment's current Context, so it can only run while the fragment is attached, as
     * it does from onCreateView.
     */
    private ArrayList<NavigationPageView> initGuidePage() {
        NavigationPageView pageView;
        ArrayList<NavigationPageView> views = new ArrayList<>();
        pageView = new NavigationPageView(getContext(), R.drawable.image_guide_app1);
        NavigationPageView pageView2 = new NavigationPageView(getContext(), R.drawable.image_guide_app2);
        NavigationPageView pageView3 = new NavigationPageView(getContext(), R.drawable.image_guide_app3);
        NavigationPageView pageView4 = new NavigationPageView(getContext(), R.drawable.image_guide_app4);
        NavigationPageView pageView5 = new NavigationPageView(getContext(), R.drawable.image_guide_app5);
        views.add(pageView);
        views.add(pageView2);
        views.add(pageView3);
        views.add(pageView4);
        views.add(pageView5);
        return views;
    }

    /**
     * One 20 by 20 pixel dot per page with a 10 pixel left margin, all disabled; five pages give a
     * row 5 × 30 = 150 pixels wide.
     */
    private void initLinearLayoutPoints(LinearLayout pointsLayout, int count) {
        for (int i = 0; i < count; i++) {
            View pointsView = new View(getContext());
            LinearLayout.LayoutParams pointsParams = new LinearLayout.LayoutParams(20, 20);
            pointsParams.leftMargin = 10;
            pointsView.setBackgroundResource(R.drawable.ic_addot_background);
            pointsView.setLayoutParams(pointsParams);
            pointsView.setEnabled(false);
            pointsLayout.addView(pointsView);
        }
    }

    /**
     * The dots go into the freshly inflated row, so recreating the view does not duplicate them.
     * Only dot 0 is enabled, matching the pager's starting page.
     */
    private void initView() {
        guideViews = initGuidePage();
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter(guideViews);
        initLinearLayoutPoints(linearLayoutFragmentGuidePoints, guideViews.size());
        AdBannerListener guideViewPagerListener = new AdBannerListener(linearLayoutFragmentGuidePoints, guideViews);
        viewPagerFragmentGuide.setOnPageChangeListener(guideViewPagerListener);
        viewPagerFragmentGuide.setAdapter(guidePageAdapter);
        linearLayoutFragmentGuidePoints.getChildAt(0).setEnabled(true);
    }

    @OnClick(R.id.imageView_fragment_guide_close)
    public void onViewClicked() {
        // A nested fragment is removed through its parent fragment's child manager, any other through
        // the host activity's manager.
        if (getParentFragment() != null) {
            getParentFragment().getChildFragmentManager().beginTransaction().remove(GuideFragment.this).commit();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().remove(GuideFragment.this).commit();
        }
    }
}
