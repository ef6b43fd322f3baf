/*
 * Shows the theme trail list in a pull-to-refresh RecyclerView, getting data from
 * TrailThemePresenter and handing it to TrailThemeAdapter. The adapter is built once in onCreate
 * and attached again in createContentView, so it outlives each view. The first load in
 * initViewNetworkTasks asks for cached data (status 0), while a swipe forces a fetch (status 1).
 * Both streams are observed on the main thread and disposed at ON_DESTROY. Once new data is in
 * place, the adapter calls refreshCompleted, which stops the spinner and hides the loading view;
 * views are unbound in onDestroyView, so later callbacks check them for null.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trailtheme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Objects;

public class TrailThemeFragment extends CheckNetworkFragmentTest<TrailThemeContract.View, TrailThemeContract.Presenter> implements TrailThemeContract.View, OnBackPressListener {

    public Unbinder unbinder;
    /**
     * Public and created in onCreate, so it survives view recreation and keeps its list between
     * views.
     */
    public TrailThemeAdapter adapter;

    @BindView(R.id.recyclerView_trailtheme)
    public RecyclerView recyclerViewTrailtheme;

    @BindView(R.id.swipeRefreshLayout_trailtheme)
    public SwipeRefreshLayout swipeRefreshLayoutTrailtheme;

    /**
     * Found by hand rather than bound, so unbind does not set it to null.
     */
    private View loadingview_trailtheme;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_trail_theme, container, false);
        // Must run before the two bound fields below are used, because binding is what fills them.
        unbinder = ButterKnife.bind(this, view);

        //設定RV layout manager
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewTrailtheme.setLayoutManager(layoutManager);
        //設定RV adapter
        recyclerViewTrailtheme.setAdapter(adapter);

        //設定loading view
        loadingview_trailtheme = view.findViewById(R.id.loadingview_trailtheme);

        //SwipeRefreshLayout
        swipeRefreshLayoutTrailtheme.setOnRefreshListener(() -> {
            // The list stays hidden and the loading view visible until a result arrives; on
            // success the adapter's setGetThemeTrailList calls refreshCompleted, which hides the
            // loading view again.
            recyclerViewTrailtheme.setVisibility(View.INVISIBLE);
            loadingview_trailtheme.setVisibility(View.VISIBLE);

            //1: 強制重新抓取資料
            presenter.getThemeTrailList(getContext(), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(
                            getThemeTrailLists -> {
                                adapter.setGetThemeTrailList(getThemeTrailLists);
                                // The field is null if the result arrives after onDestroyView has
                                // unbound the views but before ON_DESTROY disposes the stream.
                                if(!Objects.equals(recyclerViewTrailtheme, null)){
                                    recyclerViewTrailtheme.setVisibility(View.VISIBLE);
                                }
                            },
                            e -> {
                                e.printStackTrace();
                                DeviceController.sendCrashlytics(e);
                                if(!Objects.equals(recyclerViewTrailtheme, null)){
                                    recyclerViewTrailtheme.setVisibility(View.VISIBLE);
                                }
                                // On error the adapter is never called, so refreshCompleted runs
                                // here to stop the spinner and hide the loading view.
                                refreshCompleted();
                            });
        });
        return view;
    }

    @Override
    public void initViewNetworkTasks() {
        //0: 有暫存資料就直接使用
        presenter.getThemeTrailList(getContext(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(
                        getThemeTrailLists -> {
                            //讓adapter載入
                            adapter.setGetThemeTrailList(getThemeTrailLists);
                        },
                        e -> {
                            // A failed first load is only logged and reported, and the adapter
                            // keeps whatever list it already holds.
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_trailtheme_lostConnectionView;
    }

    @Override
    public TrailThemeContract.Presenter createPresenter() {
        // Assigns the inherited presenter field as well as returning the new presenter.
        presenter = new TrailThemePresenter();
        return (TrailThemePresenter) presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requireActivity throws if the fragment is detached, and the cast needs the host to be
        // MainActivity.
        super.onActivityResult(requestCode, resultCode, data);
        // the host reads the GPX or offline map that the theme's trail list hands back (older fragment libraries sent it there too)
        ((MainActivity) requireActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void startNetworkTasks() {

    }

    @Override
    public boolean onBackPressed() {
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public Context getAppContext() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the adapter only if none exists yet, so later views reuse the same adapter and
        // its list.
        if (Objects.equals(adapter, null)) {
            adapter = new TrailThemeAdapter(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, recyclerViewTrailtheme and swipeRefreshLayoutTrailtheme are null, which the
        // null checks in the callbacks and in refreshCompleted guard against.
        unbinder.unbind();
    }

    /**
     * Can be called after the views are unbound, since each view is checked for null first;
     * setRefreshing(false) only runs while the spinner is showing.
     */
    public void refreshCompleted() {
        if (!Objects.equals(swipeRefreshLayoutTrailtheme, null)) {
            if (swipeRefreshLayoutTrailtheme.isRefreshing()) {
                swipeRefreshLayoutTrailtheme.setRefreshing(false);
            }
        }
        if (!Objects.equals(loadingview_trailtheme, null)) {
            loadingview_trailtheme.setVisibility(View.GONE);
        }
    }
}
