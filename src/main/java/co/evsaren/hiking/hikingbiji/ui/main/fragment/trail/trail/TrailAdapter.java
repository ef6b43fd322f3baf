/*
 * Feeds a RecyclerView whose first row is a banner header and whose later rows each show one
 * trail, so adapter position n displays trail n-1. The trail data lives in trailLists, and
 * isCollects is a parallel list that holds each trail's collect flag at the same index. Tapping a
 * row's collect frame flips its icon at once, sends the change to the server, then re-enables the
 * frame and posts an EventBus event. Tapping the rest of the row opens TrailContentActivity for a
 * result and records the trail index, so the caller can later push back a changed flag through
 * setIsCollect. The setTrailLists and setDataList overloads replace all data, then run
 * notifyDataSetChanged and fragment.refreshCompleted on the main thread; a non-null tp_id
 * collapses the header image.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerAdapter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.view.RxView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrailAdapter extends LoadMoreAdapter {
    /**
     * The adapter's own list; callers' lists are copied into it, so later changes to a caller's
     * list do not show up until a setter is called.
     */
    private List<TrailList> trailLists;
    public TrailFragment fragment;
    /**
     * Collect flags kept index-for-index with trailLists; every method that changes one list also
     * changes the other.
     */
    private ArrayList<Boolean> isCollects;
    private List<GetBannerInfo> getBannerInfos;
    /**
     * Pixel height of the first banner bitmap, before it is scaled to the screen width.
     */
    private int viewPagerHeight = 0;
    private RollPagerView viewPager_traillistad_ad;
    private ArrayList<ImageView> imageViews;
    private AdBannerAdapter adBannerAdapter;
    /**
     * When non-null, the header image is shrunk to zero height on bind; setTrailLists(list, tp_id)
     * sets it, and the other data setters reset it to null.
     */
    private String tp_id;
    /**
     * Read from shared preferences at construction; an empty or null value makes a collect tap go
     * to the login screen instead of toggling.
     */
    private String eid;
    /**
     * Trail index, not adapter position, of the row most recently opened; read back through
     * getContentPosition.
     */
    private int contentPosition;

    /**
     * A null list gives an adapter that shows only the header. fragment.getActivity() must be
     * non-null here because the preferences are read at once.
     */
    public TrailAdapter(TrailFragment fragment, List<TrailList> trailLists) {
        this.fragment = fragment;
        this.trailLists = new ArrayList<>();

        if (!Objects.equals(trailLists, null)) {
            this.trailLists.addAll(trailLists);
        }
        getBannerInfos = new ArrayList<>();

        LogUtil.d("TrailAdapter trailListIsNull?: " +
                Objects.equals(trailLists, null));

        isCollects = new ArrayList<>();
        for (TrailList trailList : this.trailLists) {
            isCollects.add(trailList.getCollectStatus());
        }

        SharedPreferences pref = fragment.getActivity().getSharedPreferences(
                "BijiNoteUserLoginInfo", Context.MODE_PRIVATE);

        // Defaults to an empty string when no "EID" is stored, which the collect handler treats as
        // signed out.
        eid = pref.getString("EID", "");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType 0 inflates the banner header layout; any other type gets a trail row.
        if (Objects.equals(viewType, 0)) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_reoute_traillistad, parent, false);

            return new AdViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trail_traillist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public int _getItemCount() {
        // One extra row for the header, so an empty trail list still reports a count of 1.
        return trailLists.size() + 1;
    }


    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView adImageView;
        /**
         * Height from the inflated layout, kept so a header that was collapsed to 0 can be
         * restored when the holder is bound again.
         */
        private final int adImageHeight;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adImageView = itemView.findViewById(R.id.imageView_traillistad_ad);
            adImageHeight = adImageView.getLayoutParams().height;
        }
    }

    @Override
    public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Position 0 is cast to AdViewHolder, so it must come from viewType 0.
        if (Objects.equals(position, 0)) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            if (!Objects.equals(tp_id, null)) {
                // 隱藏廣告圖片
                adViewHolder.adImageView.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                adViewHolder.adImageView.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                adViewHolder.adImageView.getLayoutParams().height = 0;
                                adViewHolder.adImageView.requestLayout();
                            }
                        });
            } else if (adViewHolder.adImageView.getLayoutParams().height != adViewHolder.adImageHeight) {
                adViewHolder.adImageView.getLayoutParams().height = adViewHolder.adImageHeight;
                adViewHolder.adImageView.requestLayout();
            }

            Glide.with(fragment)
                    .load(R.drawable.image_trail_banner)
                    .into(adViewHolder.adImageView);
        } else {
            // Maps adapter position to list index; for example, adapter position 3 shows trail 2.
            initTrailItem(position - 1, holder);
        }

    }

    /**
     * Here position is the list index, already shifted past the header.
     */
    private void initTrailItem(int position, RecyclerView.ViewHolder holder) {
        ViewHolder holderViewHolder = (ViewHolder) holder;
        Glide.with(fragment.getContext())
                .load(trailLists.get(position).getTrailImg())
                .into(holderViewHolder.previewImageView);

        holderViewHolder.nameTextView.setText(trailLists.get(position).getTrailName());
        holderViewHolder.locationTextView.setText(trailLists.get(position).getLocation());
        holderViewHolder.mileageTextView.setText(trailLists.get(position).getMileage());
        holderViewHolder.timeSpentTextView.setText(trailLists.get(position).getTimeSpent());

        // The icon follows isCollects rather than the TrailList object. Any exception while
        // reading the flag or loading the icon is reported, and the user is asked to reload.
        try {
            if (!isCollects.get(position)) {
                Glide.with(fragment)
                        .load(R.drawable.ic_collectable_black_24dp)
                        .into(holderViewHolder.collectIcon);
            } else {
                Glide.with(fragment)
                        .load(R.drawable.ic_collected_black_24dp)
                        .into(holderViewHolder.collectIcon);
            }
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);

            Toast.makeText(fragment.getActivity(),
                    fragment.getResources().getString(R.string.error_occurred_please_reload),
                    Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }

        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap sends one toggle instead of two.
        RxView.clicks(holderViewHolder.collectFrame)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        // Without an EID the user is sent to SsoLoginActivity with
                        // FROM_MAIN_ACTIVITY set, the host activity is finished, and no toggle
                        // happens.
                        if (Objects.equals(eid, "") || Objects.equals(eid, null)) {
                            Intent intent = new Intent(fragment.getContext(),
                                    SsoLoginActivity.class);
                            intent.putExtra("FROM_MAIN_ACTIVITY",
                                    true);
                            fragment.startActivity(intent);
                            fragment.getActivity().finish();

                            return;
                        }

                        // collectTrail gets the flag as it was before the tap so it knows which
                        // way to switch; the flag is flipped only afterwards. For example, false
                        // makes collectTrail show the collected icon and log the collect event,
                        // then isCollects becomes true.
                        collectTrail(holderViewHolder.collectFrame,
                                holderViewHolder.collectIcon,
                                trailLists.get(position).getTrailId(),
                                trailLists.get(position).getTrailName(),
                                isCollects.get(position));

                        boolean collectStatus = !isCollects.get(position);
                        isCollects.set(position, collectStatus);

                        // Keeps the TrailList object in step, so a later setter that rebuilds
                        // isCollects from these objects keeps the new state.
                        trailLists.get(position).setCollectStatus(collectStatus);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DeviceController.sendCrashlytics(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        RxView.clicks(holderViewHolder.itemFrame)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Unit unit) {
                        try {
                            if (!Objects.equals(fragment, null)) {
                                // Stored before the launch so the result handler, which gets
                                // request code 1023 through the fragment, can ask
                                // getContentPosition which trail was opened.
                                contentPosition = position;
                                Intent intent = new Intent(fragment.getActivity(), TrailContentActivity.class);
                                intent.putExtra("trail_id", trailLists.get(position).getTrailId());
                                intent.putExtra("trail_title", trailLists.get(position).getTrailName());
                                // Passes the current flag so the detail screen starts with the
                                // same collect state as the list.
                                intent.putExtra("is_collect", isCollects.get(position));
                                fragment.startActivityForResult(intent, 1023);
                            }
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            Toast.makeText(fragment.getActivity().getApplicationContext(),
                                    fragment.getString(R.string.error_occurred_please_reload),
                                    Toast.LENGTH_SHORT)
                                    .show();
                            e.printStackTrace();
                        }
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

    /**
     * Builds one ImageView per banner entry and stops early once the fragment has no context, for
     * example after it is detached.
     */
    private void initAdBannerData() {
        imageViews = new ArrayList<>();

        for (int i = 0 ;
             i < getBannerInfos.size()
                && !Objects.equals(fragment.getContext(), null) ; i++) {
            // Effectively final copy of i, so the image and click callbacks refer to their own
            // banner.
            int index = i;

            ImageView imageView = new ImageView(fragment.getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));

            Glide.with(fragment)
                    .asBitmap()
                    .load(getBannerInfos.get(i).getPhoto())
                    .thumbnail(.1f)
                    .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // 指定高度
                    if (Objects.equals(index, 0)) {
                        LogUtil.dd("TrailAdapter initAdBannerData resource.getWidth(): " +
                                resource.getWidth());
                        LogUtil.dd("TrailAdapter initAdBannerData screenWidth: " +
                                fragment.getResources().getDisplayMetrics().widthPixels);
                        float percent = (float) fragment.getResources().getDisplayMetrics().widthPixels / resource.getWidth();
                        viewPagerHeight = resource.getHeight();
                        LogUtil.dd("TrailAdapter initAdBannerData resource.getHeight(): " + resource.getHeight());
                        LogUtil.dd("TrailAdapter initAdBannerData percent: " +
                                (float) fragment.getResources().getDisplayMetrics().widthPixels / resource.getWidth());
                        LogUtil.dd("TrailAdapter initAdBannerData viewPagerHeight * percent: " +
                                (int) (viewPagerHeight * percent));
                        viewPager_traillistad_ad.getLayoutParams().height =
                                (int) (viewPagerHeight * percent);
                        viewPager_traillistad_ad.requestLayout();
                    }
                    imageView.setImageBitmap(resource);
                }
            });

            RxView.clicks(imageView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Unit unit) {
                    // Every click is recorded first. Type "link" then opens the action as a URL
                    // with ACTION_VIEW, "minisite" opens MissionActivity through openAdEvent, and
                    // any other type is only recorded.
                    recordBannerAnalytics(getBannerInfos.get(index).getBannerId(), "click");

                    if (Objects.equals(getBannerInfos.get(index).getType(), "link")) {
                        fragment.getActivity().startActivity(
                                new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(getBannerInfos.get(index).getAction())));
                    } else if (Objects.equals(getBannerInfos.get(index).getType(), "minisite")) {
                        openAdEvent(getBannerInfos.get(index).getAction());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    DeviceController.sendCrashlytics(e);
                }

                @Override
                public void onComplete() {

                }
            });

            imageViews.add(imageView);

            // A new pager adapter is built after each image is added, so the one set after the
            // last pass holds all the images; the pager advances every 3000 ms.
            AdBannerAdapter adBannerAdapter = new AdBannerAdapter(imageViews);
            this.adBannerAdapter = adBannerAdapter;
            viewPager_traillistad_ad.setAdapter(adBannerAdapter);
            viewPager_traillistad_ad.setPlayDelay(3000);
            viewPager_traillistad_ad.setHintView(
                    new ColorPointHintView(fragment.getContext(), Color.YELLOW, Color.WHITE));
        }
    }

    /**
     * Gets a token from AuthorizationController, then sends the event asynchronously. A non-200
     * response with an error body is reported, and nothing changes in the UI.
     */
    private void recordBannerAnalytics(String bannerId, String action) {
        AuthorizationController.execute(fragment.getContext())
                .subscribe(token -> {
                    NormalRetrofit.getmInstance().getAPI()
                            .recordBannerAnalytics(
                                    token,
                                    bannerId,
                                    action,
                                    "1")
                            .enqueue(new Callback<SendChangeSuccessResponse>() {
                                @Override
                                public void onResponse(Call<SendChangeSuccessResponse> call,
                                                       Response<SendChangeSuccessResponse> response) {
                                    if (response.code() != 200) {
                                        if (!Objects.equals(response.errorBody(), null)) {
                                            DeviceController.sendCrashlytics(response.errorBody());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
                                    DeviceController.sendCrashlytics(t);
                                }
                            });
                });
    }

    /**
     * isCollect is the state before the tap: false means the trail is being collected, true means
     * it is being removed.
     */
    private void collectTrail(ConstraintLayout classConstraintLayoutFrame,
                              ImageView imageView_collectIcon,
                              String tr_id,
                              String title,
                              boolean isCollect) {

        LogUtil.dd("TrailAdapter collectTrail:" +
                        tr_id + ":" +
                        title + ":" +
                        isCollect);
        // The frame stays unclickable until the request returns; both onResponse and onFailure
        // make it clickable again.
        classConstraintLayoutFrame.setClickable(false);

        // The icon changes before the server answers. Only collecting logs the MinevelUtil event,
        // with null id or title sent as empty strings, and shows a success toast.
        if (!isCollect) {
            MinevelUtil.logEventTrailCollect(fragment.getContext(),
                    tr_id == null ? "" : tr_id,
                    title == null ? "" : title);
            Glide.with(fragment)
                    .load(R.drawable.ic_collected_black_24dp)
                    .into(imageView_collectIcon);
            Toast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.collect_trail_succeed),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            Glide.with(fragment)
                    .load(R.drawable.ic_collectable_black_24dp)
                    .into(imageView_collectIcon);
        }

        // setTrailCollection is called with the same arguments in both directions, so the request
        // does not carry the new state.
        AuthorizationController.execute(fragment.getContext())
                .subscribe(token -> {
                    NormalRetrofit.getmInstance()
                            .getAPI()
                            .setTrailCollection(
                                    token,
                                    tr_id,
                                    eid,
                                    "1",
                                    "android")
                            .enqueue(new Callback<SendChangeSuccessResponse>() {
                                @Override
                                public void onResponse(Call<SendChangeSuccessResponse> call,
                                                       Response<SendChangeSuccessResponse> response) {
                                    // Non-200 responses are reported, but the code below still
                                    // runs, so the frame is re-enabled and the event is posted
                                    // after any response.
                                    if (response.code() != 200) {
                                        if (!Objects.equals(response.errorBody(), null)) {
                                            DeviceController.sendCrashlytics(response.errorBody());
                                        }
                                    }
                                    if (response.body() != null) {
                                        LogUtil.dd("TrailAdapter collectTrail return_code: " +
                                                response.body().getReturnCode());
                                    }
                                    LogUtil.dd("TrailAdapter collectTrail collect success");
                                    classConstraintLayoutFrame.setClickable(true);
                                    LogUtil.dd("TrailAdapter collectTrail constraintLayout.ClickAble: " +
                                            classConstraintLayoutFrame.isClickable());

                                    // Posted on the default EventBus with code 236123 after each
                                    // response, for subscribers elsewhere in the app.
                                    StringEvent stringEvent = new StringEvent();
                                    stringEvent.setEventCode(236123);
                                    EventBus.getDefault().post(stringEvent);
                                }

                                @Override
                                public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
                                    DeviceController.sendCrashlytics(t);
                                    LogUtil.d("TrailAdapter collect failure");

                                    // Both checks are needed because the fragment may have been
                                    // detached by the time the call fails; without a context the
                                    // toast is skipped, but the frame is still re-enabled.
                                    if (!Objects.equals(fragment, null) &&
                                            !Objects.equals(fragment.getContext(), null)) {
                                        Toast.makeText(fragment.getContext(),
                                                fragment.getString(R.string.collect_failed),
                                                Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                    classConstraintLayoutFrame.setClickable(true);
                                }
                            });
                }, throwable -> DeviceController.sendCrashlytics(throwable));
    }

    /**
     * collectFrame is the tap target for the collect toggle, and itemFrame is the tap target that
     * opens the trail's details.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTextView;
        public TextView locationTextView;
        public TextView mileageTextView;
        public TextView timeSpentTextView;
        public ConstraintLayout collectFrame;
        public ImageView collectIcon;
        public ConstraintLayout itemFrame;
        public ImageView previewImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameTextView = itemView.findViewById(R.id.textView_myevent_time);
            locationTextView = itemView.findViewById(R.id.textView_myevent_title);
            mileageTextView = itemView.findViewById(R.id.textView_traillist_distance);
            timeSpentTextView = itemView.findViewById(R.id.textView_traillist_time);
            collectFrame = itemView.findViewById(R.id.constraintLayout_traillist_clickFrame);
            collectIcon = itemView.findViewById(R.id.imageView_traillist_collectIcon);
            itemFrame = itemView.findViewById(R.id.constraintLayout_traillist_itemLine);
            previewImageView = itemView.findViewById(R.id.imageView_traillist_preview);
        }
    }

    /**
     * Returns a list index, suitable for setIsCollect; it is 0 until a row has been opened.
     */
    public int getContentPosition() {
        return contentPosition;
    }

    /**
     * Expects trailListData to be the full list, with the rows already shown at its start, and
     * appends only the entries past the current size. For example, with 20 shown and 30 passed,
     * entries 20 to 29 are added and notifyItemRangeInserted(21, 10) is sent, because the header
     * shifts every row by one.
     */
    public void insertListItem(List<TrailList> trailListData) {
        int start = trailLists.size();
        int count = trailListData.size()-trailLists.size();
        LogUtil.dd("TrailAdapter insertListItem: start: " +
                start);
        LogUtil.dd("TrailAdapter insertListItem: count: " +
                count);

        for (int i = trailLists.size(); i < trailListData.size(); i++) {
            trailLists.add(trailListData.get(i));
            isCollects.add(trailListData.get(i).getCollectStatus());
        }
        LogUtil.dd("TrailAdapter insertListItem: this.trailLists size: " +
                trailLists.size());
        LogUtil.dd("TrailAdapter insertListItem: trailLists.size: " +
                trailListData.size());
        LogUtil.dd("TrailAdapter insertListItem: isCollects.size: " +
                isCollects.size());

        // fragment.refreshCompleted is called only after the insert notice, here and in every
        // setter that calls it.
        notifyItemRangeInserted(start + 1, count);
        fragment.refreshCompleted();
    }

    /**
     * Replaces both parallel lists from the new data and clears tp_id, so the header image comes
     * back on the next bind.
     */
    public void setTrailLists(List<TrailList> trailListData) {
        trailLists.clear();
        trailLists.addAll(trailListData);

        if (!Objects.equals(isCollects, null)) {
            isCollects.clear();
        }

        for (TrailList trailList : trailListData) {
            isCollects.add(trailList.getCollectStatus());
        }

        LogUtil.d("TrailAdapter setTrailLists: trailLists.size(): " +
                trailListData.size());

        if (!Objects.equals(tp_id, null)) {
            tp_id = null;
        }

        // subscribeOn(mainThread) runs the action on the main thread, so a caller on a background
        // thread still notifies the RecyclerView from the UI thread.
        Completable.fromAction(() -> {
            notifyDataSetChanged();
            fragment.refreshCompleted();
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Same as the other overload, except that tp_id is stored, so the header image is collapsed
     * when position 0 is next bound.
     */
    public void setTrailLists(List<TrailList> trailListData, String tp_id) {
        LogUtil.d("TrailAdapter setTrailLists: tp_id: " + tp_id);
        trailLists.clear();
        trailLists.addAll(trailListData);

        if (!Objects.equals(isCollects, null)) {
            isCollects.clear();
        }

        for (TrailList trailList : trailListData) {
            isCollects.add(trailList.getCollectStatus());
        }

        this.tp_id = tp_id;

        Completable.fromAction(() -> {
            notifyDataSetChanged();
            fragment.refreshCompleted();
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Replaces the trail data and stores the caller's banner list itself rather than a copy. It
     * clears tp_id, as setTrailLists(list) does.
     */
    public void setDataList(List<TrailList> list,
                            List<GetBannerInfo> getBannerInfos) {
        trailLists.clear();
        trailLists.addAll(list);

        if (!Objects.equals(isCollects, null)) {
            isCollects.clear();
        }

        for (TrailList trailList : list) {
            isCollects.add(trailList.getCollectStatus());
        }

        this.getBannerInfos = getBannerInfos;

        if (!Objects.equals(tp_id, null)) {
            tp_id = null;
        }

        Completable.fromAction(() -> {
            notifyDataSetChanged();
            fragment.refreshCompleted();
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Unlike the data setters, this one calls notifyDataSetChanged directly on the calling thread,
     * so it must be called from the main thread.
     */
    public void setGetBannerInfos(ArrayList<GetBannerInfo> getBannerInfos) {
        this.getBannerInfos = getBannerInfos;
        notifyDataSetChanged();
    }

    /**
     * Takes a list index, such as one from getContentPosition, and refreshes adapter position
     * index + 1; for example, index 4 rebinds item 5.
     */
    public void setIsCollect(int position, boolean isCollect) {
        isCollects.set(position, isCollect);
        trailLists.get(position).setCollectStatus(isCollect);
        notifyItemChanged(position + 1);
    }

    /**
     * Started from the activity rather than the fragment, so request code 1012 is delivered to the
     * activity's result handler.
     */
    public void openAdEvent(String minisite_id) {
        Intent intent = new Intent(fragment.getContext(),
                MissionActivity.class);
        intent.putExtra("minisite_id",
                minisite_id);
        fragment.getActivity().startActivityForResult(intent, 1012);
    }

}
