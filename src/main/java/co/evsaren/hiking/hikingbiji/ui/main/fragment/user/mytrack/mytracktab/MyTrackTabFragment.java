/*
 * Shows the user's hiking tracks as one list that mixes tracks from the presenter with local Realm
 * records. It supports pull-to-refresh, a keyword search, endless paging, deleting local records
 * and sharing a record to the image editor. Each server load goes through presenter.getMyTrackList
 * with a mode number, and its result is delivered on the main thread, scoped by AutoDispose to
 * ON_DESTROY. The local list is kept in recordGpxEntities and is rebuilt together with the adapter
 * on every full refresh, so that delete positions keep lining up. Refreshes are triggered by the
 * swipe gesture, by activity results, by EventBus events (registered between onStart and onStop)
 * and by a finished delete.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.GpxDownloadEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getmytracklist.GetMyTrackList;
import co.evsaren.hiking.hikingbiji.ui.imageeditor.ImageEditorActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTrackTabFragment extends CheckNetworkFragmentTest<MyTrackTabContract.View, MyTrackTabContract.Presenter> implements MyTrackTabContract.View {
    public static int RECORD_GPX;
    private boolean canLoad = true;
    private MyTrackTabAdapter myTrackTabAdapter;
    /**
     * Local records the current adapter was built with. Delete clicks index into this list, so it
     * must be replaced whenever the adapter is replaced.
     */
    private ArrayList<RecordGpxEntity> recordGpxEntities;
    /**
     * Looked up in onViewCreated rather than bound by ButterKnife. It is shown during a swipe
     * refresh and hidden again by refreshCompleted.
     */
    private View include_mytrackContentTab_loadingView;

    @BindView(R.id.constraintLayout_mytrackContentTab_addButton)
    public ConstraintLayout constraintLayoutMytrackContentTabAddButton;

    @BindView(R.id.editText_mytrackContentTab_filter)
    public EditText editTextMytrackContentTabFilter;

    @BindView(R.id.swipteRefreshLayout_mytrackContentTab)
    public SwipeRefreshLayout swipeRefreshLayoutMytrackContentTab;

    @BindView(R.id.recyclerView_mytrackContentTab)
    public RecyclerView recyclerViewMytrackContentTab;

    @BindView(R.id.imageView_mytrackContentTab_search)
    public ImageView imageViewMytrackContentTabSearch;

    @BindView(R.id.constraintLayout_mytrackContentTab_backButton)
    public ConstraintLayout constraintLayoutMytrackContentTabBackButton;

    @BindView(R.id.imageView_mytrackContentTab_add)
    public ImageView imageViewMytrackContentTabAdd;

    public Unbinder unbinder;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d("MyTrackTabFragment buildFragmentView");
        View fragView = inflater.inflate(R.layout.fragment_mytrack_content, container, false);
        // The bind must run before any @BindView field is used below. Otherwise the filter field
        // and the recycler view are still null.
        unbinder = ButterKnife.bind(this, fragView);
        recordGpxEntities = getRecordGpxEntities();


        // Restores the keyword the presenter kept, so the filter box matches the search state when
        // the view is recreated.
        editTextMytrackContentTabFilter.setText(presenter.getKeyword());

        // Starts with an empty server list. Server tracks arrive later through loadLocalData or
        // one of the refresh paths; only the local records are known at this point.
        myTrackTabAdapter = new MyTrackTabAdapter(this, new ArrayList<>());
        myTrackTabAdapter.setRecordGpxEntities(recordGpxEntities);
        // The delete listener too, so a local record can be deleted before the first refresh.
        setAdapterListener(myTrackTabAdapter);

        // Sends the record's title, distance, time, ascent and descent to ImageEditorActivity. A
        // record with a mission id first needs its mission resources, and the activity is started
        // only after they load. If that load fails, the error is only reported and nothing is
        // opened.
        myTrackTabAdapter.setOnClickShare(recordGpxEntity -> {
            LogUtil.d("MyTrackTabFragment buildFragmentView - setOnClickShare - onClickShare" + recordGpxEntity);
            final Intent intent = new Intent(requireContext(), ImageEditorActivity.class);
            intent.putExtra(ImageEditorActivity.RECORD_TITLE, recordGpxEntity.getTitle());
            intent.putExtra(ImageEditorActivity.TOTAL_DISTANCE, recordGpxEntity.getTotalDistance());
            intent.putExtra(ImageEditorActivity.TOTAL_TIME, recordGpxEntity.getTotalTime());
            intent.putExtra(ImageEditorActivity.TOTAL_UP, recordGpxEntity.getTotalAscent());
            intent.putExtra(ImageEditorActivity.TOTAL_DOWN, recordGpxEntity.getTotal_descent());
            intent.putExtra(ImageEditorActivity.SHARE_STATUS, ImageEditorActivity.SHARE_AFTER);

            if (recordGpxEntity.getMissionId() != null) {
                LogUtil.d("MyTrackTabFragment buildFragmentView getMissionId != NULL");
                presenter.getMissionResource(requireContext(), recordGpxEntity.getMissionId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<GetMissionResources>() {
                            @Override
                            public void accept(GetMissionResources getMissionResources) {
                                intent.putExtra(ImageEditorActivity.MISSION_RESOURCES, getMissionResources);
                                startActivity(intent);
                            }
                        }, e -> {
                            LogUtil.d("MyTrackTabFragment buildFragmentView Exception:" + e);
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
            } else {
                LogUtil.d("MyTrackTabFragment buildFragmentView getMissionId IS NULL");
                startActivity(intent);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewMytrackContentTab.setLayoutManager(linearLayoutManager);
        recyclerViewMytrackContentTab.setAdapter(myTrackTabAdapter);

        swipeRefreshLayoutMytrackContentTab.setOnRefreshListener(() -> {
            // Hides the list and shows the loading view until one of the two callbacks below runs
            // refreshCompleted or restores visibility.
            recyclerViewMytrackContentTab.setVisibility(View.INVISIBLE);
            include_mytrackContentTab_loadingView.setVisibility(View.VISIBLE);

            presenter.getMyTrackList(getContext(), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<List<GetMyTrackList>>() {
                        @Override
                        public void accept(List<GetMyTrackList> getMyTrackLists) {
                            // Builds a fresh adapter from the server tracks and a freshly read
                            // local list. setRecordGpxEntitiesOf stores that same list in the
                            // field, so the positions the new adapter reports match what the
                            // delete listener looks up.
                            myTrackTabAdapter = new MyTrackTabAdapter(MyTrackTabFragment.this, getMyTrackLists, setRecordGpxEntitiesOf(MyTrackTabFragment.this, loadRecordGpxEntities(MyTrackTabFragment.this)));
                            bindAdapterListener(MyTrackTabFragment.this, myTrackTabAdapter);
                            // The view may have been destroyed while the request was running. In
                            // that case the new adapter is kept but not attached.
                            if (Objects.equals(recyclerViewMytrackContentTab, null))
                                return;
                            recyclerViewMytrackContentTab.setAdapter(myTrackTabAdapter);
                            refreshCompleted();
                            recyclerViewMytrackContentTab.setVisibility(View.VISIBLE);
                        }
                    }, e -> {
                        e.printStackTrace();
                        DeviceController.sendCrashlytics(e);
                        refreshCompleted();
                        if (!Objects.equals(recyclerViewMytrackContentTab, null))
                            recyclerViewMytrackContentTab.setVisibility(View.VISIBLE);
                    });
        });

        constraintLayoutMytrackContentTabBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        constraintLayoutMytrackContentTabAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts event code 23615 on the default bus for whatever subscriber handles it. It
                // is a plain post, not a sticky one, and this fragment's onStringEvent only acts
                // on code 236134.
                StringEvent stringEvent = new StringEvent();
                stringEvent.setEventCode(23615);
                EventBus.getDefault().post(stringEvent);
            }
        });
        return fragView;
    }

    /**
     * Both visibility helpers do nothing when the view is unbound. refreshCompleted calls them
     * after an async load, which may finish after onDestroyView.
     */
    public void showAddButton() {
        if (imageViewMytrackContentTabAdd != null) {
            imageViewMytrackContentTabAdd.setVisibility(View.VISIBLE);
        }
    }

    public void hideAddButton() {
        if (imageViewMytrackContentTabAdd != null) {
            imageViewMytrackContentTabAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Asks for confirmation first. Only the positive button starts the background delete, and
     * cancelling does nothing.
     */
    private void deleteLocalRecord(RecordGpxEntity recordGpxEntity) {
        LogUtil.d("MyTrackTabFragment deleteLocalRecord:" + recordGpxEntity.getCreateDate());
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.notification_delete_confirm)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    LogUtil.d("MyTrackTabFragment deleteLocalRecord: 確認刪除本地紀錄：" + recordGpxEntity.getCreateDate());
                    // An AsyncTask instance can run only once, so each confirmed delete creates
                    // its own task.
                    DatabaseAsyncTask databaseAsyncTask = new DatabaseAsyncTask();
                    databaseAsyncTask.execute(recordGpxEntity);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                }).show();
    }

    /**
     * The list is rebuilt from Realm on every call; callers that need the delete positions to line
     * up must store the result through setRecordGpxEntitiesOf.
     */
    private ArrayList<RecordGpxEntity> getRecordGpxEntities() {
        LogUtil.d("MyTrackTabFragment getRecordGpxEntities");
        // Realm.refresh moves this instance to the newest data, so records written on other
        // threads are included.
        Realm realm = Realm.getDefaultInstance();
        realm.refresh();
        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);

        ArrayList<RecordGpxEntity> detached = new ArrayList<>();
        // Example: suppose the results hold A (completed), B (not completed) and C (completed)
        // while recording is running. B is skipped, giving [A, C], and the reverse below gives [C,
        // A]. When recording is not running, all three are kept and come out as [C, B, A].
        RealmResults<RecordGpxEntity> realmResults = recordGpxDao.searchSortAll("createDate");
        LogUtil.d("MyTrackTabFragment getRecordGpxEntities: realmResults.size(): " + realmResults.size());
        for (RecordGpxEntity recordGpxEntity : realmResults) {
            LogUtil.d("MyTrackTabFragment getRecordGpxEntities:" + recordGpxEntity.getMissionId() + ":" + recordGpxEntity.getCreateDate());
            // A record that is not completed is listed only when LocationUpdatesService reports
            // that no recording is in progress. Completed records are always listed.
            if (!recordGpxEntity.isCompleted()) {
                if (!LocationUpdatesService.getIsRecording(getContext()))
                    detached.add(RecordGpxDao.copy(recordGpxEntity));
            } else {
                detached.add(RecordGpxDao.copy(recordGpxEntity));
                LogUtil.d("MyTrackTabFragment getRecordGpxEntities（completed）: 未上傳紀錄有：" + recordGpxEntity.getMissionId() + ":" + recordGpxEntity.getCreateDate() + ":" + recordGpxEntity.getMissionTitle());
            }
        }

        if (detached.size() > 0) {
            // Reverses the order returned by searchSortAll on createDate.
            Collections.reverse(detached);
        }

        // The instance is closed before returning, so the list holds what RecordGpxDao.copy
        // returned rather than the RealmResults themselves.
        realm.close();
        return detached;
    }

    @Override
    public MyTrackTabContract.Presenter createPresenter() {
        presenter = new MyTrackTabPresenter();
        return presenter;
    }

    @Override
    public void loadLocalData() {
        // Mode 0 load. It only swaps the server list inside the existing adapter, and the local
        // list and listeners stay as they are.
        presenter.getMyTrackList(getContext(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<GetMyTrackList>>() {
                    @Override
                    public void accept(List<GetMyTrackList> getMyTrackLists) {
                        myTrackTabAdapter.setGetMyTrackLists(getMyTrackLists);
                    }
                }, e -> {
                    DeviceController.sendCrashlytics(e);
                });
    }

    @Override
    public void startNetworkTasks() {
    }

    // Nothing waits for the view: loadLocalData fills the server list.
    @Override
    public void initViewNetworkTasks() {
    }

    @Override
    public void loadNetworkData() {
    }

    @Override
    public void onNetworkUnavailable() {
    }


    @Override
    public int getLostConnectionViewId() {
        return R.id.include_mytrackContentTab_lostConnectionView;
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("MyTrackTabFragment onActivityResult");
        // Only a RESULT_OK result with request code 1026 triggers a full refresh. Anything else is
        // ignored.
        if (resultCode != Activity.RESULT_OK)
            return;

        if (requestCode == 1026) {
            refreshMyTrackTabAdapter();
        }
    }

    @OnClick(R.id.imageView_mytrackContentTab_search)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.imageView_mytrackContentTab_search) {
            LogUtil.d("MyTrackTabFragment onViewClicked: ");
            // With a connection, the keyword is stored and a mode 1 load replaces the adapter's
            // server list. Without one, the keyword is still stored, and the adapter filters what
            // it already holds through searchContent.
            if (DeviceChecker.checkInternet(getContext())) {
                presenter.setKeyword(!Objects.equals(editTextMytrackContentTabFilter, null)? editTextMytrackContentTabFilter.getText().toString(): "");
                presenter.getMyTrackList(getContext(), 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<List<GetMyTrackList>>() {
                            @Override
                            public void accept(List<GetMyTrackList> getMyTrackLists) {
                                myTrackTabAdapter.setGetMyTrackLists(getMyTrackLists);
                            }
                        }, e -> {
                            DeviceController.sendCrashlytics(e);
                        });
            } else {
                presenter.setKeyword(!Objects.equals(editTextMytrackContentTabFilter, null)? editTextMytrackContentTabFilter.getText().toString(): "");
                myTrackTabAdapter.searchContent(editTextMytrackContentTabFilter.getText().toString());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("MyTrackTabFragment onCreate");
        // Fills the presenter's eid from the BijiNoteUserLoginInfo preferences only when it is
        // unset. A missing EID entry becomes an empty string, not null.
        if (Objects.equals(presenter.getEid(), null)) {
            SharedPreferences myInfo = getActivity().getSharedPreferences("BijiNoteUserLoginInfo",
                    Context.MODE_PRIVATE);
            presenter.setEid(myInfo.getString("EID", ""));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        include_mytrackContentTab_loadingView = view.findViewById(R.id.include_mytrackContentTab_loadingView);

        recyclerViewMytrackContentTab.addOnScrollListener(new EndlessRecyclerOnScrollListener() {

            @Override
            public void onLoadMore() {
                // 1.網路沒有開
                if (!DeviceChecker.checkInternet(getActivity())) {
                    // Without a network the page request is not made and the load state is left
                    // unchanged. A later scroll can therefore try again.
                    Toast.makeText(getActivity(), getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                // 2.全部資料已載入完成
                if (Objects.equals(myTrackTabAdapter.getLoadState(), 3)) return;
                myTrackTabAdapter.setLoadState(myTrackTabAdapter.LOADING);

                // Records how many tracks the presenter already held before the mode 2 request.
                // The result is then treated as the whole list, and the difference is the new
                // page.
                final int previousSize = ((MyTrackTabContract.Presenter) getPresenter(MyTrackTabFragment.this)).getMyTrackList().size();
                ((MyTrackTabContract.Presenter) getPresenter(MyTrackTabFragment.this)).getMyTrackList(MyTrackTabFragment.this.getContext(), 2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyTrackTabFragment.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<List<GetMyTrackList>>() {
                            @Override
                            public void accept(List<GetMyTrackList> currentList) {
                                if (Objects.equals(recyclerViewMytrackContentTab, null))
                                    return;
                                int currentSize = currentList.size();
                                // Example: if previousSize is 20 and the result holds 30 tracks,
                                // ten new items are inserted starting at index 20. A result of 20
                                // or fewer items ends paging with LOADING_END.
                                if (currentSize - previousSize > 0) {// 有更多的活動可以看
                                    // The insert is posted to the recycler view, so the adapter
                                    // changes after the current scroll callback instead of during
                                    // it.
                                    recyclerViewMytrackContentTab.post(() -> {
                                        myTrackTabAdapter.insertEventList(currentList, previousSize);
                                    });
                                } else { //沒東西可以再看
                                    myTrackTabAdapter.setLoadState(myTrackTabAdapter.LOADING_END);
                                }
                            }
                        }, e -> {
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
            }
        });
    }

    /**
     * Full refresh, used after activity results, download and string events, and a successful
     * delete. It saves the filter text as the keyword (an empty string if the view is unbound),
     * reloads with mode 1, and rebuilds the adapter and local list together, as the swipe refresh
     * does.
     */
    public void refreshMyTrackTabAdapter() {
        LogUtil.d("MyTrackTabFragment refreshMyTrackTabAdapter");
        presenter.setKeyword(Objects.equals(editTextMytrackContentTabFilter, null)? "": editTextMytrackContentTabFilter.getText().toString());
        presenter.getMyTrackList(getContext(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<GetMyTrackList>>() {
                    @Override
                    public void accept(List<GetMyTrackList> getMyTrackLists) {
                        // The local list is reread and stored through setRecordGpxEntitiesOf
                        // before the listeners are bound. A delete position from this adapter
                        // therefore indexes the same list.
                        myTrackTabAdapter = new MyTrackTabAdapter(MyTrackTabFragment.this, getMyTrackLists, setRecordGpxEntitiesOf(MyTrackTabFragment.this, loadRecordGpxEntities(MyTrackTabFragment.this)));
                        bindAdapterListener(MyTrackTabFragment.this, myTrackTabAdapter);
                        myTrackTabAdapter.notifyDataSetChanged();
                        // As in the swipe path, a result that arrives after onDestroyView replaces
                        // the adapter field but is not attached to any view.
                        if (Objects.equals(recyclerViewMytrackContentTab, null))
                            return;
                        recyclerViewMytrackContentTab.setAdapter(myTrackTabAdapter);
                    }
                }, e -> {
                    DeviceController.sendCrashlytics(e);
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("MyTrackTabFragment onStart");
        // Registering here and unregistering in onStop means events are delivered only while the
        // fragment is started. A sticky StringEvent posted meanwhile is delivered again on the
        // next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /* ------------ Observer ------------ */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGpxDownloadEvent(GpxDownloadEvent gpxDownloadEvent) {
        // Only event code 1 triggers a refresh. Other download codes are ignored.
        if (gpxDownloadEvent.getEventCode() ==
                1) {
            refreshMyTrackTabAdapter();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {
        LogUtil.d("MyTrackTabFragment onStringEvent");
        // Guards against a null event or a null code, since the code is compared as a number
        // below.
        if (Objects.equals(stringEvent, null) || Objects.equals(stringEvent.getEventCode(), null))
            return;

        LogUtil.d("MyTrackTabFragment onStringEvent:" + stringEvent.getEventCode());
        if (stringEvent.getEventCode() == 236134) {
            LogUtil.d("MyTrackTabFragment onStringEvent: REFRESH_MY_TRACK_TAB_ADAPTER");
            refreshMyTrackTabAdapter();
        }

        // Removes the current sticky StringEvent whatever its code, so the same event is not
        // redelivered when the fragment registers again in onStart.
        StringEvent stickyEvent = EventBus.getDefault().getStickyEvent(StringEvent.class);
        if (!Objects.equals(stickyEvent, null)) {
            EventBus.getDefault().removeStickyEvent(stickyEvent);
        }

    }

    /**
     * Shared end step of a refresh. It hides the loading view, shows the add button only when the
     * adapter has no items, stops the swipe spinner and sets the adapter to LOADING_COMPLETE.
     */
    public void refreshCompleted() {
        if (!Objects.equals(include_mytrackContentTab_loadingView, null))
            include_mytrackContentTab_loadingView.setVisibility(View.GONE);
        if (!Objects.equals(myTrackTabAdapter, null)) {
            if (myTrackTabAdapter._getItemCount() > 0) hideAddButton();
            else showAddButton();
        }
        LogUtil.d("MyTrackTabFragment refreshCompleted: ");
        if (!Objects.equals(swipeRefreshLayoutMytrackContentTab, null))
            if (swipeRefreshLayoutMytrackContentTab.isRefreshing())
                swipeRefreshLayoutMytrackContentTab.setRefreshing(false);
        // Unlike the checks above, this line does not test for a null adapter. createContentView
        // must therefore have run before any refresh completes.
        myTrackTabAdapter.setLoadState(myTrackTabAdapter.LOADING_COMPLETE);
        if (!canLoad) {
            canLoad = true;
        }
    }

    /**
     * Runs presenter.deleteRecord off the main thread for the single record passed to execute.
     * onPostExecute then reports the outcome on the main thread.
     */
    public class DatabaseAsyncTask extends AsyncTask<RecordGpxEntity, Void, Boolean> {

        private DatabaseAsyncTask() {
        }

        @Override
        public Boolean doInBackground(RecordGpxEntity... recordGpxEntities) {
            // With no record passed there is nothing to delete, and the task reports failure.
            if (recordGpxEntities.length == 0)
                return false;

            try {
                RecordGpxEntity recordGpxEntity;
                recordGpxEntity = recordGpxEntities[0];
                ((MyTrackTabContract.Presenter) getPresenter(MyTrackTabFragment.this)).deleteRecord(recordGpxEntity);
                return true;
            } catch (Exception e) {
                LogUtil.d("MyTrackTabFragment DatabaseAsyncTask Exception:" + e);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            // Only a successful delete refreshes the list. The refresh rebuilds recordGpxEntities,
            // so the removed record's position is no longer used.
            if (result) {
                postToUiThread(MyTrackTabFragment.this, () -> showToastMessage(MyTrackTabFragment.this, "刪除成功"));
                refreshMyTrackTabAdapter();
            } else {
                postToUiThread(MyTrackTabFragment.this, () -> showToastMessage(MyTrackTabFragment.this, "刪除失败"));
            }
        }
    }

    private void runOnUiThread(Runnable runnable) {
        // requireActivity throws when the fragment is detached. Activity.runOnUiThread runs the
        // action at once when already on the UI thread; otherwise it posts it.
        requireActivity().runOnUiThread(runnable);
    }

    private void showToastMessage(String message) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the base presenter type, so callers cast it to MyTrackTabContract.Presenter to reach
     * list loading and deleting.
     */
    public static BaseContract.Presenter getPresenter(MyTrackTabFragment myTrackTabFragment) {
        return myTrackTabFragment.presenter;
    }

    /**
     * These static helpers let the inner task and the listener callbacks reach the fragment's
     * private UI methods.
     */
    public static void postToUiThread(MyTrackTabFragment myTrackTabFragment, Runnable runnable) {
        myTrackTabFragment.runOnUiThread(runnable);
    }

    public static void showToastMessage(MyTrackTabFragment myTrackTabFragment, String message) {
        myTrackTabFragment.showToastMessage(message);
    }

    /**
     * Attaches the delete and share listeners to the given adapter. It must run for every newly
     * built adapter, or its rows lose both actions.
     */
    private void setAdapterListener(MyTrackTabAdapter myTrackTabAdapter) {
        myTrackTabAdapter.setOnDeleteClickListener(position -> {
            LogUtil.d("MyTrackTabFragment buildFragmentView - setOnDeleteClickListener - onDeleteClick" + position);
            // The position is an index into recordGpxEntities, the list last stored by
            // setRecordGpxEntitiesOf, so it is only valid while that list is the one this adapter
            // was built with.
            deleteLocalRecord(recordGpxEntities.get(position));
        });

        // Same share flow as in createContentView. The new adapter gets it here because refreshes
        // replace the adapter instance.
        myTrackTabAdapter.setOnClickShare(recordGpxEntity -> {
            LogUtil.d("MyTrackTabFragment buildFragmentView - setOnClickShare - onClickShare" + recordGpxEntity);
            final Intent intent = new Intent(requireContext(), ImageEditorActivity.class);
            intent.putExtra(ImageEditorActivity.RECORD_TITLE, recordGpxEntity.getTitle());
            intent.putExtra(ImageEditorActivity.TOTAL_DISTANCE, recordGpxEntity.getTotalDistance());
            intent.putExtra(ImageEditorActivity.TOTAL_TIME, recordGpxEntity.getTotalTime());
            intent.putExtra(ImageEditorActivity.TOTAL_UP, recordGpxEntity.getTotalAscent());
            intent.putExtra(ImageEditorActivity.TOTAL_DOWN, recordGpxEntity.getTotal_descent());
            intent.putExtra(ImageEditorActivity.SHARE_STATUS, ImageEditorActivity.SHARE_AFTER);

            if (recordGpxEntity.getMissionId() != null) {
                LogUtil.d("MyTrackTabFragment buildFragmentView getMissionId != NULL");
                presenter.getMissionResource(requireContext(), recordGpxEntity.getMissionId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<GetMissionResources>() {
                            @Override
                            public void accept(GetMissionResources getMissionResources) {
                                intent.putExtra(ImageEditorActivity.MISSION_RESOURCES, getMissionResources);
                                startActivity(intent);
                            }
                        }, e -> {
                            LogUtil.d("MyTrackTabFragment buildFragmentView Exception:" + e);
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
            } else {
                LogUtil.d("MyTrackTabFragment buildFragmentView getMissionId IS NULL");
                startActivity(intent);
            }
        });
    }

    /**
     * Replaces the fragment's adapter reference without attaching it to the recycler view or
     * binding listeners.
     */
    public static MyTrackTabAdapter setMyTrackTabAdapter(MyTrackTabFragment myTrackTabFragment, MyTrackTabAdapter myTrackTabAdapter) {
        myTrackTabFragment.myTrackTabAdapter = myTrackTabAdapter;
        return myTrackTabFragment.myTrackTabAdapter;
    }

    public static void bindAdapterListener(MyTrackTabFragment myTrackTabFragment, MyTrackTabAdapter myTrackTabAdapter) {
        myTrackTabFragment.setAdapterListener(myTrackTabAdapter);
    }

    public static MyTrackTabAdapter getMyTrackTabAdapter(MyTrackTabFragment myTrackTabFragment) {
        return myTrackTabFragment.myTrackTabAdapter;

    }

    /**
     * Returns a new local list each time without storing it. Pass the result to
     * setRecordGpxEntitiesOf if delete positions must refer to it.
     */
    public static ArrayList loadRecordGpxEntities(MyTrackTabFragment myTrackTabFragment) {
        return myTrackTabFragment.getRecordGpxEntities();
    }

    /**
     * Stores the list as the one delete positions index into, and returns it so it can be passed
     * straight to the adapter constructor.
     */
    public static ArrayList setRecordGpxEntitiesOf(MyTrackTabFragment myTrackTabFragment, ArrayList recordGpxEntities) {
        myTrackTabFragment.recordGpxEntities = recordGpxEntities;
        return myTrackTabFragment.recordGpxEntities;
    }
}
