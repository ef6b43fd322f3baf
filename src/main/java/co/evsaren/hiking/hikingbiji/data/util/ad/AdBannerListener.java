/*
 * Keeps a row of indicator dots in step with the selected ViewPager page by enabling the selected
 * dot and disabling the previous one. indicatorLayout needs at least as many children as items.
 * currentPosition starts at 0, matching the first page.
 */
package co.evsaren.hiking.hikingbiji.data.util.ad;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class AdBannerListener implements ViewPager.OnPageChangeListener{

    public int currentPosition = 0;
    public LinearLayout indicatorLayout;
    public ArrayList items;

    public AdBannerListener(LinearLayout indicatorLayout, ArrayList items) {
        this.indicatorLayout = indicatorLayout;
        this.items = items;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //设置点的切换
    public void onPageSelected(int position) {
        // Maps the pager position onto a dot index, for example 5 items and position 7 give dot 2.
        position = position % items.size();
        indicatorLayout.getChildAt(position).setEnabled(true);//选中显示
        indicatorLayout.getChildAt(currentPosition).setEnabled(false);//未选中显示
        currentPosition = position;
    }

    public void onPageScrollStateChanged(int state) {

    }

}
