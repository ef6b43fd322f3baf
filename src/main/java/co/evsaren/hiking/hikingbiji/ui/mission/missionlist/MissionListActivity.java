/*
 * Shows one part of a mission as a scrolling list of trails, fetched page by page through the
 * presenter and displayed by MissionListAdapter. onCreate restores the user's EID, reads the
 * mission extras, sets up the RecyclerView, starts the first load and registers a scroll listener
 * that asks for each following page. The presenter and adapter end up holding the same list
 * object: the presenter appends every page to it, and the activity only tells the adapter where
 * the new rows start. The adapter's load state (1 loading, 2 finished, 3 nothing more) decides
 * whether another page may be requested.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrail;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

public class MissionListActivity extends CheckNetworkActivity<MissionListContract.View, MissionListContract.Presenter>
        implements MissionListContract.View {
    private static final String TAG = "MissionListActivity";

    /**
     * Filled from the launching Intent in onCreate; mission_id and part_id select every page
     * request, and the getters pass id, title and type on to the trail screen the adapter opens.
     */
    private String mission_id;
    private String part_id;
    private String mission_title;
    private String mission_type;

    /**
     * Holds the load state that gates paging; the scroll listener reaches it through
     * getMissionListAdapter.
     */
    private MissionListAdapter missionListAdapter;

    @BindView(R.id.textView_missionlist_title)
    public TextView textViewMissionlistTitle;
    @BindView(R.id.recyclerView_missionlist)
    public RecyclerView recyclerViewMissionlist;

    @androidx.annotation.NonNull
    @Override
    public MissionListContract.Presenter createPresenter() {
        // Also stored in the inherited presenter field, so onCreate and the static accessors below
        // use this same instance.
        MissionListPresenter missionListPresenter = new MissionListPresenter();
        presenter = missionListPresenter;
        return missionListPresenter;
    }

    public String getMission_id() {
        return mission_id;
    }

    public String getMission_title() {
        return mission_title;
    }

    public String getMission_type() {
        return mission_type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1011 is the request code the adapter uses to open TrailContentActivity; when that screen
        // succeeds, its data is handed on to this activity's caller and the list closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 1011) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_missionlist;
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_missionlist_lostConnectionView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        /*Preference*/
        if (Objects.equals(presenter.getEid(), null) || Objects.equals(presenter.getEid(), "")) {
            // Only read when the presenter has no EID yet or an empty one; a missing key yields an
            // empty string.
            SharedPreferences preferences = getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
            presenter.setEid(preferences.getString("EID", ""));
        }

        Intent intent = getIntent();

        if (!Objects.equals(intent, null)) {
            mission_id = intent.getStringExtra("mission_id");
            mission_title = intent.getStringExtra("mission_title");
            part_id = intent.getStringExtra("part_id");
            mission_type = intent.getStringExtra("mission_type");

            // Each part_id from 10 to 14 selects one region title string; any other value keeps
            // the title from the layout.
            switch (part_id) {
                case "10":
                    textViewMissionlistTitle.setText(R.string.info_mission_northern);
                    break;

                case "11":
                    textViewMissionlistTitle.setText(R.string.info_mission_middle);
                    break;
                case "12":
                    textViewMissionlistTitle.setText(R.string.info_mission_southern);
                    break;
                case "13":
                    textViewMissionlistTitle.setText(R.string.info_eastern_mission);
                    break;
                case "14":
                    textViewMissionlistTitle.setText(R.string.info_mission_outer_island);
                    break;
            }
        }

        missionListAdapter = new MissionListAdapter(this);

        LinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerViewMissionlist.setHasFixedSize(true);

        recyclerViewMissionlist.setLayoutManager(linearLayoutManager);
        recyclerViewMissionlist.setAdapter(missionListAdapter);

        // Next-page request: when offline it only shows a toast, and state 3 means the end was
        // reached, so nothing is fetched.
        recyclerViewMissionlist.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!DeviceChecker.checkInternet(MissionListActivity.this)) {
                    Toast.makeText(MissionListActivity.this, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                } else {
                    // load state 3: no more data to load
                    if (!Objects.equals(getMissionListAdapter(MissionListActivity.this).getLoadState(), 3)) {

                        // load state 1: loading
                        getMissionListAdapter(MissionListActivity.this).setLoadState(1);

                        /*無限加載, 加入list*/
                        try {
                            // Presenter list size before the request. The presenter appends the
                            // new page to this same list and emits it, so the growth is the number
                            // of new rows: 15 before and 30 after inserts positions 15 to 29.
                            int beforeSize = ((MissionListContract.Presenter) getBasePresenter(MissionListActivity.this)).getMissionPartTrail().size();

                            // Type 2 asks for the page after the presenter's current offset;
                            // results arrive on the main thread and are dropped once the activity
                            // reaches ON_DESTROY.
                            getActivityPresenter(MissionListActivity.this)
                                    .getMissionPartTrail(MissionListActivity.this, readMissionId(MissionListActivity.this), readPartId(MissionListActivity.this), 2)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MissionListActivity.this, Lifecycle.Event.ON_DESTROY)))
                                    .subscribe(new Consumer<List<GetMissionPartTrail>>() {
                                        @Override
                                        public void accept(List<GetMissionPartTrail> list) {
                                            // No growth covers an empty page, a reply without a
                                            // body and the presenter's offline branch, which all
                                            // return the list unchanged; each is taken as the end
                                            // of the data.
                                            if (list.size() - beforeSize > 0) {
                                                int insertPosition = beforeSize;
                                                // The insert is queued on the view rather than run
                                                // inside this callback; insertMissionList then calls
                                                // refreshCompleted.
                                                recyclerViewMissionlist.post(() ->
                                                        getMissionListAdapter(MissionListActivity.this).insertMissionList(
                                                                list,
                                                                insertPosition));
                                            } else {
                                                getMissionListAdapter(MissionListActivity.this).setLoadState(3);
                                            }
                                        }
                                    }, e -> {
                                        e.printStackTrace();
                                        DeviceController.sendCrashlytics(e);
                                        Toast.makeText(MissionListActivity.this, getString(R.string.failed_load), Toast.LENGTH_SHORT).show();
                                        // Returning to the finished state lets a later scroll
                                        // retry, and the presenter's offset has not moved because
                                        // the request failed.
                                        refreshCompleted();
                                    });
                        } catch (Exception e) {
                            // Reached when building or subscribing to the request throws at once;
                            // the toast and state reset are scheduled on the main thread through a
                            // Completable.
                            DeviceController.sendCrashlytics(e);
                            Completable.fromAction(() -> {
                                Log.e(TAG, "onLoadMore: onFailure: " + e.fillInStackTrace());
                                Toast.makeText(MissionListActivity.this, getString(R.string.failed_load), Toast.LENGTH_SHORT).show();
                                refreshCompleted();
                            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                        }
                    }
                }
            }
        });

        // Type 0 returns the presenter's list when it already has rows and otherwise fetches the
        // first page; an error here is only logged and reported, so no toast appears and the load
        // state is not reset.
        presenter.getMissionPartTrail(this, mission_id, part_id, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MissionListActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<GetMissionPartTrail>>() {
                    @Override
                    public void accept(List<GetMissionPartTrail> list) {
                        // The adapter takes the presenter's list object itself, so pages appended
                        // later are already in it when insertMissionList runs.
                        getMissionListAdapter(MissionListActivity.this).setGetMissionPartTrailList(list);
                    }
                }, e -> {
                    e.printStackTrace();
                    DeviceController.sendCrashlytics(e);
                });
    }

    @OnClick(R.id.imageView_missionlist_back)
    public void onViewClicked() {
        MissionListActivity.this.onBackPressed();
    }

    /**
     * Called by the adapter after each update and by both error paths to leave the loading state;
     * onLoadMore itself only refuses to fetch when the state is 3.
     */
    public void refreshCompleted() {
        // load state 2: loading finished
        missionListAdapter.setLoadState(missionListAdapter.LOADING_COMPLETE);
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public void onNetworkLost() {

    }

    @Override
    public void onNetworkAvailable() {

    }

    private static MissionListAdapter getMissionListAdapter(MissionListActivity activity) {
        return activity.missionListAdapter;
    }

    private static BaseContract.Presenter getBasePresenter(MissionListActivity activity) {
        return activity.presenter;
    }

    private static String readMissionId(MissionListActivity activity) {
        return activity.mission_id;

    }

    private static String readPartId(MissionListActivity activity) {
        return activity.part_id;
    }

    private static MissionListContract.Presenter getActivityPresenter(MissionListActivity activity) {
        return activity.presenter;
    }
}
