/*
 * Shows a tutorial pager inside an AlertDialog, for callers that only have a Context. show
 * inflates the dialog layout and builds the dialog. For the mission or record type it then fills
 * the pager with image pages, adds one dot per page and attaches a page-change listener. The last
 * page receives the dialog for its close button, and the shown dialog is returned. The methods are
 * static and keep no state between calls.
 */
package co.evsaren.hiking.hikingbiji.ui.guide;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.GuidePageAdapter;
import co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerListener;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.navi_pageview.NavigationPageView;

import java.util.ArrayList;
import java.util.Objects;

public class GuideDialog {
    private static final String TAG = "GuideDialog";
    /**
     * Same values as GuideActivity's constants, but show has branches only for 2 and 3.
     */
    public static final int APP_FIXBAR_GUIDE = 1;
    public static final int APP_MISSION_GUIDE = 2;
    public static final int APP_RECORD_GUIDE = 3;


    /**
     * Takes the Context as a parameter because this class has none of its own. It adds count dots
     * of 20 by 20 pixels with a 10 pixel left margin, all disabled.
     */
    private static void initLinearLayoutPoints(Context fromContext, LinearLayout pointsLayout, int count) {
        for (int i = 0; i < count; i++) {
            View pointsView = new View(fromContext);
            LinearLayout.LayoutParams pointsParams = new LinearLayout.LayoutParams(20, 20);
            pointsParams.leftMargin = 10;
            pointsView.setBackgroundResource(R.drawable.ic_addot_background);
            pointsView.setLayoutParams(pointsParams);
            pointsView.setEnabled(false);
            pointsLayout.addView(pointsView);
        }
    }

    /**
     * Five mission pages; the list index equals the pager position.
     */
    private static ArrayList<NavigationPageView> initMissionGuidePage(Context fromContext) {
        NavigationPageView pageView;
        ArrayList<NavigationPageView> views = new ArrayList<>();
        pageView = new NavigationPageView(fromContext, R.drawable.image_guide_mission1);
        NavigationPageView pageView2 = new NavigationPageView(fromContext, R.drawable.image_guide_mission2);
        NavigationPageView pageView3 = new NavigationPageView(fromContext, R.drawable.image_guide_mission3);
        NavigationPageView pageView4 = new NavigationPageView(fromContext, R.drawable.image_guide_mission4);
        NavigationPageView pageView5 = new NavigationPageView(fromContext, R.drawable.image_guide_mission5);
        views.add(pageView);
        views.add(pageView2);
        views.add(pageView3);
        views.add(pageView4);
        views.add(pageView5);
        return views;
    }

    /**
     * Three record pages, so the record dialog gets three dots and its last page is index 2.
     */
    private static ArrayList<NavigationPageView> initRecordGuidePage(Context fromContext) {
        NavigationPageView pageView;
        ArrayList<NavigationPageView> views = new ArrayList<>();
        pageView = new NavigationPageView(fromContext, R.drawable.image_guide_record1);
        NavigationPageView pageView2 = new NavigationPageView(fromContext, R.drawable.image_guide_record2);
        NavigationPageView pageView3 = new NavigationPageView(fromContext, R.drawable.image_guide_record3);
        views.add(pageView);
        views.add(pageView2);
        views.add(pageView3);
        return views;
    }

    /**
     * cancelable goes to the builder and decides whether the dialog can be cancelled, for example
     * with back. Any other guideType, including APP_FIXBAR_GUIDE, leaves dialogGuideViews null:
     * the pager gets no adapter and no page is given the dialog.
     */
    public static AlertDialog show(Context fromContext, int guideType, boolean cancelable) {
        ViewPager viewPagerDialogGuide;
        LinearLayout linearLayoutDialogGuidePoints;
        RelativeLayout relativeLayoutGuideDialogFrame;
        ArrayList<NavigationPageView> dialogGuideViews = null;
        // Inflated with no parent, because the dialog, not an existing view tree, hosts this view.
        View dialogView = LayoutInflater.from(fromContext).inflate(R.layout.dialog_guide, null);
        relativeLayoutGuideDialogFrame = (RelativeLayout) dialogView.findViewById(R.id.relativeLayout_guide_frame);

        viewPagerDialogGuide = (ViewPager) dialogView.findViewById(R.id.viewPager_guide);
        linearLayoutDialogGuidePoints = (LinearLayout) dialogView.findViewById(R.id.linearLayout_guide_points);
        relativeLayoutGuideDialogFrame.setBackgroundResource(R.color.light_blue);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fromContext, R.style.GuideDialogTheme);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(cancelable);
        // The dialog is created before the pages are set up because the last page needs this
        // instance in showDialogCloseButton.
        AlertDialog dialog = dialogBuilder.create();
        if (Objects.equals(guideType, APP_MISSION_GUIDE)) {
            dialogGuideViews = initMissionGuidePage(fromContext);
            GuidePageAdapter guidePageAdapter = new GuidePageAdapter(dialogGuideViews);
            initLinearLayoutPoints(fromContext, linearLayoutDialogGuidePoints, dialogGuideViews.size());
            AdBannerListener guideViewPagerListener = new AdBannerListener(linearLayoutDialogGuidePoints, dialogGuideViews);
            viewPagerDialogGuide.setOnPageChangeListener(guideViewPagerListener);
            viewPagerDialogGuide.setAdapter(guidePageAdapter);
            // Dot 0 is enabled to match the pager's starting page; this branch always has at least
            // three dots.
            linearLayoutDialogGuidePoints.getChildAt(0).setEnabled(true);
        } else if (Objects.equals(guideType, APP_RECORD_GUIDE)) {
            dialogGuideViews = initRecordGuidePage(fromContext);
            GuidePageAdapter guidePageAdapter = new GuidePageAdapter(dialogGuideViews);
            initLinearLayoutPoints(fromContext, linearLayoutDialogGuidePoints, dialogGuideViews.size());
            AdBannerListener guideViewPagerListener = new AdBannerListener(linearLayoutDialogGuidePoints, dialogGuideViews);
            viewPagerDialogGuide.setOnPageChangeListener(guideViewPagerListener);
            viewPagerDialogGuide.setAdapter(guidePageAdapter);
            linearLayoutDialogGuidePoints.getChildAt(0).setEnabled(true);
        }
        if (!(Objects.equals(dialogGuideViews, null))) {
            // size - 1 is index 4 for the mission guide and index 2 for the record guide.
            dialogGuideViews.get(dialogGuideViews.size() - 1).showDialogCloseButton(dialog);
        }
        // Shown only after the pager is filled, so the dialog opens with its pages and dots
        // already in place.
        dialog.show();
        return dialog;
    }
}
