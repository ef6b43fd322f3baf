/*
 * Feeds a GridView with image URLs, one square cell per URL, each loaded with a Glide center crop.
 * A parallel list of photo records supplies each cell's content description, matched by position.
 * ArrayAdapter works on the URL list it was given, so the two lists must stay in step by index.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotolist.getTrackPhotosByUser;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Square photo cells of the user's photo grid, backed by the presenter's URL list (add appends to it).
 */
public class MyPhotoAdapter extends ArrayAdapter<String> {
    private final Fragment fragment;
    private final GridView gridView;
    private final List<getTrackPhotosByUser> photos;
    private final int columnWidth;

    public MyPhotoAdapter(Context context, Fragment fragment, int resource, GridView gridView,
                          List<getTrackPhotosByUser> photos, List<String> imageUrls, int columnWidth) {
        super(context, resource, imageUrls);
        this.fragment = fragment;
        this.gridView = gridView;
        this.photos = photos;
        this.columnWidth = columnWidth;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused when the grid offers one; otherwise item_myphoto is inflated.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_myphoto, parent, false);
        ImageView imageView = view.findViewById(R.id.imageView_myphoto_photo);
        // Width and height are both columnWidth, so every cell is square. For example, a
        // 1080-pixel-wide screen with three columns gives 360 by 360 cells.
        view.setLayoutParams(new AbsListView.LayoutParams(columnWidth, columnWidth));
        // The records list may be shorter than the URL list. Past its end the description is set
        // to null, so a recycled view does not keep an earlier photo's title.
        imageView.setContentDescription(position < photos.size() ? photos.get(position).getTitle() : null);
        Glide.with(fragment).load(getItem(position)).centerCrop().into(imageView);
        return view;
    }
}
