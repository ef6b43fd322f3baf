/*
 * Pages over a fixed list of prebuilt ImageViews: each page's view is itself the page key, so
 * instantiating attaches it, destroying detaches it, and the same views are reused across swipes.
 */
package co.evsaren.hiking.hikingbiji.data.util.responseDialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * 負責回應圖片的Adapter
 */
public class ResponsePageAdapter extends PagerAdapter {

    public ArrayList<ImageView> images;

    public ResponsePageAdapter(ArrayList<ImageView> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // A plain identity check works because instantiateItem returns the page view itself.
        return o == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
