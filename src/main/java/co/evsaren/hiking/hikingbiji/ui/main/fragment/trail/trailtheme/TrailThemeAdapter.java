/*
 * Binds a list of theme trails into cards in a RecyclerView owned by TrailThemeFragment, each with
 * a title and a cover image sized to the screen width. The fragment passes new data through
 * setGetThemeTrailList, which swaps the list, redraws on the main thread and tells the fragment
 * the refresh has finished. Tapping a card asks the fragment to open TrailListActivity for that
 * theme, so the result comes back to the fragment. The share button sends a text link built from
 * the theme's tp id.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getThemeTrailList.GetThemeTrailList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme.traillist.TrailListActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class TrailThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "TrailThemeAdapter";
    private TrailThemeFragment trailThemeFragment;
    /**
     * Image height in pixels, fixed once per adapter at two fifths of the screen width; for a 1080
     * px wide screen (1080 * 2) / 5 = 432.
     */
    private int deviceheight;
    /**
     * Starts empty so getItemCount is 0 before any data arrives; setGetThemeTrailList later
     * replaces it with the caller's list object as is, without copying.
     */
    private List<GetThemeTrailList> getThemeTrailList;
    public TrailThemeAdapter(TrailThemeFragment trailThemeFragment) {
        this.trailThemeFragment = trailThemeFragment;
        getThemeTrailList = new ArrayList<>();

        //以螢幕寬度計算圖片高度
        DisplayMetrics metrics = new DisplayMetrics();
        // Needs the fragment to be attached to an activity when the adapter is built; the fragment
        // builds it in onCreate.
        trailThemeFragment.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        deviceheight = (metrics.widthPixels * 2) / 5;
    }
    /**
     * Holds the card's views, looked up once per inflated item so that binding does not search the
     * view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public FloatingActionButton shareFab;
        public ConstraintLayout mainFrame ;
        public ViewHolder(View v){
            super(v);
            imageView = (ImageView) v.findViewById(R.id.imageView_trailtheme);
            titleView = (TextView) v.findViewById(R.id.textVIew_trailtheme);
            shareFab = (FloatingActionButton) v.findViewById(R.id.fab_trailtheme_share);
            mainFrame = (ConstraintLayout)v.findViewById(R.id.ConstraintLayout_trailtheme_mainFrame);
        }
    }

    @Override
    public int getItemCount() {
        return getThemeTrailList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.titleView.setText(getThemeTrailList.get(position).getTitle());
        Glide.with(trailThemeFragment).load(getThemeTrailList.get(position).getCover()).into(viewHolder.imageView);

        //設定圖片高度
        viewHolder.imageView.getLayoutParams().height = deviceheight;

        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap opens one screen, not two; position is the value captured at bind time.
        RxView.clicks(viewHolder.mainFrame).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Unit unit) {
                // The theme's tp id and title go along as extras for the list screen.
                Intent intent = new Intent(trailThemeFragment.getActivity(), TrailListActivity.class);
                intent.putExtra("tp_id", getThemeTrailList.get(position).getTpId());
                intent.putExtra("title", getThemeTrailList.get(position).getTitle());
                //request code 1024
                trailThemeFragment.startActivityForResult(intent, 1024);
            }

            @Override
            public void onError(Throwable e) {
                DeviceController.sendCrashlytics(e);
            }

            @Override
            public void onComplete() {
            }
        });

        //分享
        RxView.clicks(viewHolder.shareFab).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Unit unit) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is the trail_theme_website string with the theme's tp id
                // appended directly after it.
                intent.putExtra(Intent.EXTRA_TEXT, trailThemeFragment.getString(R.string.trail_theme_website) + getThemeTrailList.get(position).getTpId());
                intent.setType("text/plain");
                // ACTION_SEND with a text/plain type lets the system offer the apps that can share
                // plain text.
                trailThemeFragment.getActivity().startActivity(intent);


            }

            @Override
            public void onError(Throwable e) {
                DeviceController.sendCrashlytics(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trail_theme, parent, false);
        return new ViewHolder(view);
    }

    public void setGetThemeTrailList(List<GetThemeTrailList> getThemeTrailList) {

        Log.d(TAG, "setGetThemeTrailList.size: "+ getThemeTrailList.size());

        this.getThemeTrailList = getThemeTrailList;
        // fromAction with subscribeOn(mainThread) runs the redraw and refreshCompleted on the main
        // thread, where notifyDataSetChanged has to run, even if the caller is on another thread.
        Completable.fromAction(() -> {
            notifyDataSetChanged();
            trailThemeFragment.refreshCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }
}
