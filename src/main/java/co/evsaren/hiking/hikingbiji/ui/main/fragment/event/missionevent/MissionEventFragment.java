/*
 * Screen that lists missions in a RecyclerView backed by MissionEventAdapter, with
 * swipe-to-refresh. Data comes from MissionEventContract.Presenter as a Single observed on the
 * main thread, and each subscription is disposed at ON_DESTROY. loadLocalData asks for load type
 * 0, which uses the cache when it has entries, and a swipe asks for type 1, which always goes to
 * the network. Every path ends in refreshCompleted, which hides the loading view and stops the
 * refresh spinner. onCreate passes the saved EID to the presenter before any load runs.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.missionevent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

public class MissionEventFragment
        extends CheckNetworkFragmentTest<MissionEventContract.View, MissionEventContract.Presenter>
        implements MissionEventContract.View, OnBackPressListener
{
    /**
     * Replaced by a new instance on each swipe refresh, so refreshCompleted always works on the
     * current adapter.
     */
    private MissionEventAdapter missionEventAdapter;
    /**
     * Set in onViewCreated, which runs after createContentView. The refresh listener reads it only
     * when the user swipes, which happens later.
     */
    private View include_eventmission_loadingView;

    @BindView(R.id.recyclerView_eventmission)
    public RecyclerView recyclerViewEventmission;

    @BindView(R.id.swipeRefreshLayout_eventmission)
    public SwipeRefreshLayout swipeRefreshLayoutEventmission;

    @BindView(R.id.constraintLayout_eventmission_fragmentContent)
    public ConstraintLayout constraintLayoutEventmissionFragmentContent;


    public Unbinder binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_event_mission, container, false);
        // The Unbinder is kept so that onDestroyView can null the bound views.
        binding = ButterKnife.bind(this, view);

        // The adapter survives view recreation, so the list already loaded is shown again when the
        // view is rebuilt.
        if (Objects.equals(missionEventAdapter, null)) {
            missionEventAdapter = new MissionEventAdapter(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewEventmission.setLayoutManager(linearLayoutManager);
        recyclerViewEventmission.setAdapter(missionEventAdapter);
        swipeRefreshLayoutEventmission.setOnRefreshListener(() -> {
            // The list is hidden and the loading view shown until one of the callbacks below calls
            // refreshCompleted.
            recyclerViewEventmission.setVisibility(View.INVISIBLE);
            include_eventmission_loadingView.setVisibility(View.VISIBLE);
            // Load type 1 makes the presenter skip its cache and fetch from the network.
            presenter.getMinisiteList(getContext(), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MissionEventFragment.this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(getMissionLists -> {
                        // A new adapter is built around the returned list instead of refilling the
                        // old one. The returned object is the presenter's own cached list, which
                        // this adapter then shares.
                        missionEventAdapter = new MissionEventAdapter(this, getMissionLists);

                        // The callback can arrive after onDestroyView has unbound the views but
                        // before ON_DESTROY disposes the subscription, so the views may be null
                        // here.
                        if (!Objects.equals(recyclerViewEventmission, null)) {
                            recyclerViewEventmission.setVisibility(View.VISIBLE);

                            recyclerViewEventmission.setAdapter(missionEventAdapter);
                        }
                        refreshCompleted();
                    }, throwable -> {
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                        if (!Objects.equals(recyclerViewEventmission, null))
                            recyclerViewEventmission.setVisibility(View.VISIBLE);
                        refreshCompleted();
                    });
        });

        return view;
    }

    @Override
    public void loadLocalData() {
        // Load type 0 returns the cached list when it is not empty, and otherwise fetches.
        presenter.getMinisiteList(getContext(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<GetMissionList>>() {
                    @Override
                    public void accept(List<GetMissionList> getMissionLists) {
                        // setGetMissionLists also calls refreshCompleted, which sets
                        // LOADING_COMPLETE. The next line then overrides that with LOADING_END, so
                        // the final state is LOADING_END.
                        missionEventAdapter.setGetMissionLists(getMissionLists);
                        missionEventAdapter.setLoadState(missionEventAdapter.LOADING_END);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    }
                });
    }

    @Override
    public MissionEventContract.Presenter createPresenter() {
        // The new presenter is also stored in the field, which onCreate and the loads dereference.
        return presenter = new MissionEventPresenter();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public boolean onBackPressed() {
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_eventmission_lostConnectionView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        include_eventmission_loadingView = view.findViewById(R.id.include_eventmission_loadingView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must already exist here, and the EID set now is the one every later fetch
        // sends.
        SharedPreferences sp = getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        presenter.setEid(sp.getString("EID", ""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound views, which is why the callbacks and refreshCompleted check them
        // for null.
        binding.unbind();
    }

    /**
     * Finishes any load: it marks the adapter LOADING_COMPLETE, hides the loading view and stops
     * the spinner. The adapter also calls it after a data change.
     */
    public void refreshCompleted() {
        LogUtil.dd("MissionEventFragment refreshCompleted: ");
        missionEventAdapter.setLoadState(missionEventAdapter.LOADING_COMPLETE);
        // The null checks cover calls made before onViewCreated or after onDestroyView.
        if (!Objects.equals(include_eventmission_loadingView, null))
            include_eventmission_loadingView.setVisibility(View.GONE);
        if (!Objects.equals(swipeRefreshLayoutEventmission, null))
            if (swipeRefreshLayoutEventmission.isRefreshing())
                swipeRefreshLayoutEventmission.setRefreshing(false);
    }

    /**
     * No network tasks are run here, because loading starts from loadLocalData and from the swipe
     * listener.
     */
    @Override
    public void startNetworkTasks() {
    }

    @Override
    public void initViewNetworkTasks() {
    }

    @Override
    public void loadNetworkData() {
    }
}
