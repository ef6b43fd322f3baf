/*
 * Feeds a RecyclerView whose first row is a rotating banner carousel, whose second row (only when
 * the mission list is non-empty) hosts a nested list of missions, and whose remaining rows are
 * events. Every position calculation shifts by one or two to skip those leading rows, and the same
 * mission-list size check appears in view creation, binding, counting and the notify calls, so
 * they must stay in step. Each event's collected state is kept in the EventList itself and
 * mirrored in isCollects at the same index; tapping the collect icon updates both, swaps the icon
 * and asks the server to toggle it. Tapping an event opens its detail screen, and tapping a banner
 * records analytics and opens a link or a mission. The setters replace data, trigger a full
 * refresh and report completion to the owning fragment.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.ad.AdBannerAdapter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.SendChangeSuccessResponse;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.gson.EventList;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent.EventContentActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventrecommend.EventRecommendAdapter;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.view.RxView;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

/**
 * Implements the underscore-prefixed hooks that LoadMoreAdapter declares, instead of the plain
 * RecyclerView.Adapter methods.
 */
public class EventAdapter extends LoadMoreAdapter {
    /**
     * Collected flags indexed by event index, not adapter position, and kept the same length as
     * eventLists; each setter that replaces eventLists rebuilds it, and insertEventList appends to
     * it.
     */
    private ArrayList<Boolean> isCollects;
    private List<EventList> eventLists;
    private List<GetBannerInfo> getBannerInfos;
    /**
     * Its size alone decides whether the mission row exists, so any change here shifts every event
     * row's adapter position by one.
     */
    private List<GetMissionList> getMissionLists;
    /**
     * Rebuilt from scratch each time the banner row is bound; it becomes the page list of the
     * carousel adapter.
     */
    private List<ImageView> imageViews;

    private EventFragment eventFragment;
    /**
     * Login id read from shared preferences once in the constructor; null or empty sends a collect
     * tap to the login screen instead of the server.
     */
    private String eid;
    /**
     * Index of the last carousel page selected, -1 until the first selection;
     * callRecordBannerAnalytics does nothing while it is negative.
     */
    private int currentBannerPosition = -1;
    /**
     * Event index (not adapter position) of the event most recently opened from this list; 0 until
     * one is opened.
     */
    private int contentPosition;
    /**
     * Raw pixel height of the first banner bitmap, before it is scaled to the screen width.
     */
    private int viewPagerHeight = 0;

    private RollPagerView viewPager_eventlistad_ad;

    private AdBannerAdapter adBannerAdapter;

    private static final String TAG = "EventAdapter";

    /**
     * Picks the layout from the view type: 0 inflates the banner row, 1 inflates the mission frame
     * only while missions exist, and every other type, including 1 with no missions, inflates an
     * event row.
     */
    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder: viewType: " + viewType);

        if (Objects.equals(0, viewType)) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_event_eventlistad, parent, false);
            return new AdViewHolder(rootView);
        }else if (Objects.equals(1, viewType) && getMissionLists.size() > 0) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_minisitelistframe, parent, false);
            return new MinisiteListViewHolder(rootView);
        }
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_eventlist, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Binds by position and casts the holder, so the position rules here must give the same row
     * kinds as the view types chosen in _onCreateViewHolder, or the cast fails.
     */
    @Override
    public void _onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Log.d(TAG, "onBindViewHolder: position: " + position);
        // Position 0 is always the banner row; binding it rebuilds the whole carousel.
        if (Objects.equals(0, position)) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;
            viewPager_eventlistad_ad = adViewHolder.viewPager_eventlistad_ad;
            initAdBannerData();
        }else if (Objects.equals(1, position) && getMissionLists.size() != 0){
            MinisiteListViewHolder minisiteListViewHolder = (MinisiteListViewHolder) holder;
            initMinisiteListFrame(minisiteListViewHolder);
        } else {
            // skip the banner row and, when shown, the minisite row
            int position_minisite = getMissionLists.size() > 0 ? position - 1 : position;
            // With missions, adapter position 2 gives position_minisite 1 and event index 0;
            // without missions, position 1 gives event index 0 directly.
            int eventPosition = position_minisite - 1;
            ViewHolder eventViewHolder = (ViewHolder) holder;

            // Icon comes from the event's own status; the click handler below keeps that status
            // and isCollects equal.
            if (Objects.equals(eventLists.get(eventPosition).getCollectStatus(), false)) {
                eventViewHolder.imageView_eventlist_collectIcon.setImageDrawable(eventFragment.getActivity().getResources().getDrawable(R.drawable.ic_collectable_black_24dp));
            } else {
                eventViewHolder.imageView_eventlist_collectIcon.setImageDrawable(eventFragment.getActivity().getResources().getDrawable(R.drawable.ic_collected_black_24dp));
            }

            // A fresh click subscription is made on each bind; throttleFirst drops further taps
            // within one second of an accepted tap.
            RxView.clicks(eventViewHolder.constraintLayout_eventlist_collectFrame)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<Unit>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Unit unit) {
                            if (!Objects.equals(eid, "") && !Objects.equals(eid, null)) {
                                // Passes the state from before the tap, so collectEvent shows the
                                // opposite icon; the flag is flipped in both stores only after
                                // that call.
                                collectEvent(eventViewHolder.constraintLayout_eventlist_collectFrame, eventViewHolder.imageView_eventlist_collectIcon, eventLists.get(eventPosition).getId(), isCollects.get(eventPosition));
                                boolean isCollect = !isCollects.get(eventPosition);

                                eventLists.get(eventPosition).setCollectStatus(isCollect);
                                // set collect status
                                isCollects.set(eventPosition, isCollect);
                            } else {
                                //go to login
                                Intent intent = new Intent(eventFragment.getContext(), SsoLoginActivity.class);
                                intent.putExtra("FROM_MAIN_ACTIVITY", true);
                                eventFragment.startActivity(intent);
                                // Finishes the hosting activity, so the login screen replaces the
                                // main screen rather than stacking on it.
                                eventFragment.getActivity().finish();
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

            eventViewHolder.textView_eventlist_eventName.setText(eventLists.get(eventPosition).getTitle());
            // City and place joined by one space; a null part would appear as the text "null".
            String location = eventLists.get(eventPosition).getCity() + " " + eventLists.get(eventPosition).getPlace();
            eventViewHolder.textView_eventlist_eventLocation.setText(location);
            // Only the first space-separated token of the begin date is shown; a value "a b" shows
            // "a", and a value with no space is shown whole.
            String[] time = eventLists.get(eventPosition).getBeginDate().split(" ");
            eventViewHolder.textView_eventlist_eventTime.setText(time[0]);

            RxView.clicks(eventViewHolder.constraintLayout_eventlist_itemLine)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<kotlin.Unit>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(kotlin.Unit unit) {
                            try {
                                if (!Objects.equals(eventFragment, null)) {
                                    // Saved before the detail screen starts so getContentPosition
                                    // can later say which event was opened under request code
                                    // 1021.
                                    contentPosition = eventPosition;
                                    Intent intent = new Intent(eventFragment.getActivity(), EventContentActivity.class);
                                    intent.putExtra("event_id", eventLists.get(eventPosition).getId());
                                    intent.putExtra("event_title", eventLists.get(eventPosition).getTitle());
                                    // The current collected state travels with the intent so the
                                    // detail screen starts with the matching icon.
                                    intent.putExtra("is_collect", eventLists.get(eventPosition).getCollectStatus());
                                    eventFragment.startActivityForResult(intent, 1021);
                                }
                            } catch (Exception e) {
                                DeviceController.sendCrashlytics(e);
                                Toast.makeText(eventFragment.getActivity(), eventFragment.getString(R.string.error_occurred_please_reload), Toast.LENGTH_SHORT).show();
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
    }

    /**
     * Always counts the banner row, even with no banners; 10 events give 12 rows with missions and
     * 11 without.
     */
    @Override
    public int _getItemCount() {
        int ad_layout = 1;
        final int minisite_list_layout = getMissionLists.size() > 0 ? 1 : 0;

        return eventLists.size() + ad_layout + minisite_list_layout;
    }

    /**
     * The fields start null here, so each gets a new empty list and data arrives later through the
     * setters. The activity must already be attached, since getActivity() is dereferenced to read
     * the login id.
     */
    public EventAdapter(EventFragment eventFragment) {
        this.eventFragment = eventFragment;
        if (Objects.equals(eventLists, null)) {
            eventLists = new ArrayList<>();
        }
        if (Objects.equals(getBannerInfos, null)) {
            getBannerInfos = new ArrayList<>();
        }
        if (Objects.equals(getMissionLists, null)) {
            getMissionLists = new ArrayList<>();
        }
        if (Objects.equals(isCollects, null)) {
            isCollects = new ArrayList<>();
        }

        for (EventList eventList : eventLists) {
            isCollects.add(eventList.getCollectStatus());
        }

        SharedPreferences loginInfo = eventFragment.getActivity().getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE);
        eid = loginInfo.getString("EID", "");
    }

    /**
     * Keeps the given lists by reference, so later changes the caller makes to them show up at the
     * next bind; eventLists must not be null since it is iterated here.
     */
    public EventAdapter(EventFragment eventFragment, ArrayList<EventList> eventLists, ArrayList<GetBannerInfo> getBannerInfos, ArrayList<GetMissionList> getMissionLists) {
        this.eventFragment = eventFragment;
        this.eventLists = eventLists;
        this.getBannerInfos = getBannerInfos;
        this.getMissionLists = getMissionLists;

        if (Objects.equals(isCollects, null)) {
            isCollects = new ArrayList<>();
        }

        for (EventList eventList : eventLists) {
            isCollects.add(eventList.getCollectStatus());
        }

        SharedPreferences loginInfo = eventFragment.getActivity().getSharedPreferences("BijiNoteUserLoginInfo", MODE_PRIVATE);
        eid = loginInfo.getString("EID", "");
    }

    /**
     * Builds a new EventRecommendAdapter and layout manager on every bind of the mission row, so
     * the nested list always shows the current mission list.
     */
    private void initMinisiteListFrame(MinisiteListViewHolder minisiteListViewHolder) {
        EventRecommendAdapter minisiteListAdapter = new EventRecommendAdapter(eventFragment, getMissionLists);
        RecyclerView.LayoutManager minisite_list_layoutManager = new RecyclerViewNoBugLinearLayoutManager(eventFragment.getActivity(), RecyclerView.VERTICAL, false);

        minisiteListViewHolder.recyclerView_minisitelistframe.setLayoutManager(minisite_list_layoutManager);
        minisiteListViewHolder.recyclerView_minisitelistframe.setAdapter(minisiteListAdapter);
    }

    /**
     * Updates the icon at once, before the server answers, and disables the frame so no second
     * request can start meanwhile. A toast is shown only when collecting, not when uncollecting.
     * On error the frame is re-enabled and the error reported, while the icon and both flags keep
     * the new state.
     */
    private void collectEvent(ConstraintLayout constraintLayout_eventlist_collectFrame, ImageView imageView_eventlist_collectIcon, String event_id, boolean isCollect) {
        Log.i(TAG, "event_id: " + event_id);
        Log.i(TAG, "isCollect: " + isCollect);

        constraintLayout_eventlist_collectFrame.setClickable(false);

        // isCollect is the state before the tap, so false means the event is now being collected.
        if (!isCollect) {
            imageView_eventlist_collectIcon.setImageDrawable(eventFragment.getActivity().getResources().getDrawable(R.drawable.ic_collected_black_24dp));
            Toast.makeText(eventFragment.getActivity(), eventFragment.getString(R.string.collect_event_succeed), Toast.LENGTH_SHORT).show();
        } else {
            imageView_eventlist_collectIcon.setImageDrawable(eventFragment.getActivity().getResources().getDrawable(R.drawable.ic_collectable_black_24dp));
        }
        // The server toggles the event's collect state for this user; the frame takes taps again
        // once it has answered.
        AuthorizationController.executeNewThreadBySingle(eventFragment.getContext())
                .flatMap(token -> NormalRetrofit.getmInstance().getAPI().setEventCollectionRX(token, event_id, eid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> constraintLayout_eventlist_collectFrame.setClickable(true), e -> {
                    constraintLayout_eventlist_collectFrame.setClickable(true);
                    DeviceController.sendCrashlytics(e);
                });
    }

    /**
     * The argument is the whole list, with start as the index of its first new item; only
     * isCollects is extended, since the field eventLists is not replaced and rows bind from the
     * list the adapter already holds. For 25 items and start 20, five flags are added and five
     * rows are reported inserted at adapter position 22 with missions, or 21 without.
     */
    public void insertEventList (List<EventList> eventLists, int start){
        if (eventLists.size() <= 0) {
            return;
        }

        // check
        int count = eventLists.size() - start;
        // A start past the end gives a negative count and returns; start equal to the size still
        // continues, notifying zero rows and calling refreshCompleted.
        if (count < 0) {
            return;
        }

        for (int i = start; i < eventLists.size(); i++) {
            isCollects.add(eventLists.get(i).getCollectStatus());
        }

        Log.d(TAG, "insertEventList: count: " + count);
        Log.d(TAG, "insertEventList: start: " + start);
        Log.d(TAG, "insertEventList: isCollects.size: " + isCollects.size());
        Log.d(TAG, "insertEventList: eventLists.size(): " + eventLists.size());

        // Adds 2 with missions and 1 without, so the inserted range begins after the banner row
        // and, when present, the mission row.
        notifyItemRangeInserted(start + (getMissionLists.size() > 0 ? 2 : 1), count);

        // Tells the fragment the load has finished, for this and each setter below that calls it.
        eventFragment.refreshCompleted();
    }

    /**
     * Records an event for the page currently shown only after a page has been selected and only
     * when that banner has a non-empty id.
     */
    public void callRecordBannerAnalytics(String type){
        if (!Objects.equals(getBannerInfos, null) && getBannerInfos.size() > 0 && currentBannerPosition >= 0 && !Objects.equals(getBannerInfos.get(currentBannerPosition).getBannerId(), null) && !Objects.equals(getBannerInfos.get(currentBannerPosition).getBannerId(), "")) {
            recordBannerAnalytics(getBannerInfos.get(currentBannerPosition).getBannerId(), type);
        }
    }

    /**
     * Fire-and-forget: the authorization value is passed as the first argument of the call (the
     * lambda's eid hides the field), with the fixed string "1" as the last. A non-200 reply with
     * an error body, or a failure, is only sent to crash reporting; the user sees nothing.
     */
    private void recordBannerAnalytics(String bannerId, String type) {

        AuthorizationController.execute(eventFragment.getContext())
                .subscribe(eid -> {
                    NormalRetrofit.getmInstance().getAPI().recordBannerAnalytics(eid, bannerId, type, String.valueOf(1))
                            .enqueue(new Callback<SendChangeSuccessResponse>() {
                                @Override
                                public void onResponse(Call<SendChangeSuccessResponse> call, Response<SendChangeSuccessResponse> response) {
                                    if (response.code() == 200) {
                                    } else {
                                        if (response.errorBody() != null) {
                                            DeviceController.sendCrashlytics(response.errorBody());
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<SendChangeSuccessResponse> call, Throwable t) {
                                    DeviceController.sendCrashlytics(t);
                                }
                            });
                }, e -> {
                    DeviceController.sendCrashlytics(e);
                });
    }

    /**
     * Runs on every bind of row 0 and makes one ImageView per banner. The pager adapter, delay and
     * hint view are set again on each pass of the loop, so after the loop the pager shows all
     * images; with no banners none of them is set.
     */
    private void initAdBannerData() {
        if (Objects.equals(eventFragment, null)){
            return;
        }

        imageViews = new ArrayList<>();

        for (int i = 0; i < getBannerInfos.size(); i++) {
            if (Objects.equals(eventFragment, null)) {
                return;
            }

            ImageView imageView = new ImageView(eventFragment.getContext());
            LinearLayout.LayoutParams layoutParams_banner = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams_banner);

            // Final copy of the index for the image and click callbacks, which run after the loop
            // has moved on.
            final int position = i;
            Glide.with(eventFragment).asBitmap().load(getBannerInfos.get(i).getPhoto()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Only the first banner sizes the pager: its height is scaled by screen width
                    // over bitmap width. A 1080x540 bitmap on a 1440-pixel screen gives percent
                    // 1.333 and height 720.
                    if (Objects.equals(position, 0)) {
                        Log.i(TAG, "resource.getWidth(): " + resource.getWidth());
                        Log.i(TAG, "screenWidth: " + MainActivity.screenWidth);
                        float percent = (float) MainActivity.screenWidth / resource.getWidth();

                        viewPagerHeight = resource.getHeight();
                        Log.i(TAG, "resource.getHeight(): " + resource.getHeight());

                        Log.i(TAG, "percent: " + (float) MainActivity.screenWidth / resource.getWidth());
                        Log.i(TAG, "viewPagerHeight * percent: " + (int) (viewPagerHeight * percent));

                        // Uses the pager field from the most recent bind of the banner row, which
                        // is the one the image belongs to.
                        viewPager_eventlistad_ad.getLayoutParams().height = (int) (viewPagerHeight * percent);
                        viewPager_eventlistad_ad.requestLayout();
                    }
                    imageView.setImageBitmap(resource);
                }
            });

            RxView.clicks(imageView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Observer<kotlin.Unit>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(kotlin.Unit unit) {
                            recordBannerAnalytics(getBannerInfos.get(position).getBannerId(), "click");
                            // Type "link" opens the action as a URI with ACTION_VIEW, "minisite"
                            // opens MissionActivity with the action as id, and any other type only
                            // records the click.
                            if (Objects.equals(getBannerInfos.get(position).getType(),"link")){
                                eventFragment.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((getBannerInfos.get(position).getAction()))));

                            }else if(Objects.equals(getBannerInfos.get(position).getType(),"minisite")){
                                openAdEvent(getBannerInfos.get(position).getAction());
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

            adBannerAdapter = new AdBannerAdapter(imageViews);
            viewPager_eventlistad_ad.setAdapter(adBannerAdapter);
            // Carousel advances on its own every 3000 ms.
            viewPager_eventlistad_ad.setPlayDelay(3000);
            viewPager_eventlistad_ad.setHintView(new ColorPointHintView(eventFragment.getContext(), Color.YELLOW, Color.WHITE));

            // One listener is added per banner on each bind, so a page change runs several; the
            // first updates currentBannerPosition, and the rest then see an equal position and
            // skip, so a view is recorded once.
            viewPager_eventlistad_ad.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Records only while the fragment reports it is on screen and only for a page
                    // different from the last one recorded.
                    if (eventFragment.getScreenStatus() && position != currentBannerPosition) {

                        currentBannerPosition = position;
                        //確認現在是在eventFragment
                        if (MainActivity.currentFragmentPage == 1) {
                            recordBannerAnalytics(getBannerInfos.get(position).getBannerId(), "view");
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        }
    }

    /**
     * Started from the activity, not the fragment, so the result for request code 1012 goes to the
     * activity's onActivityResult.
     */
    public void openAdEvent(String minisite_id) {
        Intent intent = (new Intent(eventFragment.getContext(), MissionActivity.class));
        intent.putExtra("mission_id", minisite_id);
        eventFragment.getActivity().startActivityForResult(intent, 1012);
    }

    /**
     * Same steps as setEventList, for an ArrayList argument: it replaces the list reference,
     * rebuilds every flag from the new list, then redraws every row.
     */
    public void setEventListSuccess(ArrayList<EventList> eventLists) {
        this.eventLists = eventLists;

        // isCollects is never null after either constructor; clearing it first keeps it the same
        // length as the new list.
        if (!Objects.equals(isCollects, null)) {
            isCollects.clear();
        }

        for (EventList event : eventLists) {
            isCollects.add(event.getCollectStatus());
        }

        notifyDataSetChanged();

        eventFragment.refreshCompleted();
    }

    /**
     * Takes an event index and turns it into the adapter position: event 3 is row 5 with missions
     * and row 4 without.
     */
    public void setIsCollect(int position, boolean isCollects) {
        this.isCollects.set(position, isCollects);
        eventLists.get(position).setCollectStatus(isCollects);
        if (getMissionLists.size() > 0) {
            notifyItemChanged(position + 2);
        } else {
            notifyItemChanged(position + 1);
        }
    }

    public void setEventList(List<EventList> eventLists) {
        this.eventLists = eventLists;
        if (!Objects.equals(isCollects, null)) {
            isCollects.clear();
        }
        for (EventList eventList : eventLists) {
            isCollects.add(eventList.getCollectStatus());
        }
        notifyDataSetChanged();

        eventFragment.refreshCompleted();
    }

    /**
     * The full refresh rebinds row 0, which rebuilds the carousel with the new banners.
     */
    public void setGetBannerInfos(ArrayList<GetBannerInfo> getBannerInfos) {
        this.getBannerInfos = getBannerInfos;
        notifyDataSetChanged();

        eventFragment.refreshCompleted();
    }

    /**
     * Adding or removing the mission row shifts every event row, hence the full refresh; unlike
     * the other setters it does not call refreshCompleted.
     */
    public void setGetMissionLists(ArrayList<GetMissionList> getMissionLists) {
        this.getMissionLists = getMissionLists;
        notifyDataSetChanged();
    }

    /**
     * Replaces all three lists by reference in one step so the row layout and flags are rebuilt
     * with a single refresh.
     */
    public void setListData(List<EventList> eventLists, List<GetBannerInfo> getBannerInfos, List<GetMissionList> getMissionLists) {
        Log.d(TAG, "setListData: eventLists.size()" + eventLists.size());
        Log.d(TAG, "setListData: getBannerInfos.size(): " + getBannerInfos.size());
        Log.d(TAG, "setListData: getMissionLists.size(): " + getMissionLists.size());

        this.eventLists = eventLists;
        this.getBannerInfos = getBannerInfos;
        this.getMissionLists = getMissionLists;

        if (!Objects.equals(isCollects, null)) {
            isCollects.clear();
        }

        for (EventList eventList : eventLists) {
            isCollects.add(eventList.getCollectStatus());
        }

        notifyDataSetChanged();
        eventFragment.refreshCompleted();
    }

    /**
     * Event index, not adapter position; add 1 or 2, as setIsCollect does, to find its row.
     */
    public int getContentPosition() {
        return contentPosition;
    }

    /**
     * Holds the nested RecyclerView of the mission row; initMinisiteListFrame gives it a fresh
     * adapter and layout manager on each bind.
     */
    public class MinisiteListViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView_minisitelistframe;

        public MinisiteListViewHolder(View itemView) {
            super(itemView);
            recyclerView_minisitelistframe = (RecyclerView) itemView.findViewById(R.id.recyclerview_minisitelistframe);
        }
    }

    /**
     * Holds the views of one event row: the three text views, the collect icon, the tappable
     * collect frame and the tappable whole-row frame that opens the event.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView_eventlist_eventTime;
        public TextView textView_eventlist_eventName;
        public TextView textView_eventlist_eventLocation;

        public ImageView imageView_eventlist_collectIcon;

        public ConstraintLayout constraintLayout_eventlist_collectFrame;
        public ConstraintLayout constraintLayout_eventlist_itemLine;

        public ViewHolder(View itemView) {
            super(itemView);

            constraintLayout_eventlist_collectFrame = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_myevent_collectFrame);
            imageView_eventlist_collectIcon = (ImageView) itemView.findViewById(R.id.imageView_eventlist_collectIcon);
            constraintLayout_eventlist_itemLine = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_eventlist_itemLine);
            textView_eventlist_eventName = (TextView) itemView.findViewById(R.id.textView_myevent_time);
            textView_eventlist_eventTime = (TextView) itemView.findViewById(R.id.textView_eventlist_eventTime);
            textView_eventlist_eventLocation = (TextView) itemView.findViewById(R.id.textView_eventlist_eventLocation);
        }
    }

    /**
     * Holds the carousel of the banner row; binding copies it into viewPager_eventlistad_ad so the
     * image callbacks and listeners can reach it.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        public RollPagerView viewPager_eventlistad_ad;

        public AdViewHolder(View itemView) {
            super(itemView);
            viewPager_eventlistad_ad = (RollPagerView) itemView.findViewById(R.id.viewPager_eventlistad_ad);
        }
    }

    private void initMinisiteList(MinisiteListViewHolder recyclerView_minisitelistframe, GetMissionList getMissionList) {
    }
}
