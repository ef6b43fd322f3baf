/*
 * Supplies a fixed list of ImageViews as ViewPager pages. Positions are reduced modulo the list
 * size when adding or removing. The page object is the ImageView itself, which isViewFromObject
 * matches by identity. An empty list gives a count of 0.
 */
package co.evsaren.hiking.hikingbiji.data.util.ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class AdBannerAdapter extends PagerAdapter {

    private static final String TAG = "AdBannerAdapter";
    public List<ImageView> images;

    public AdBannerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //直接使用removeView()消去對應的圖片
        container.removeView(images.get(position % images.size()));
    }

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //直接使用addView()添加對應的圖片
        container.addView(images.get(position % images.size()));
        // The view itself is the key object, so isViewFromObject can compare by reference.
        return images.get(position % images.size());
    }

}
