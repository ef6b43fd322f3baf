/*
 * Shows a scrollable list of trails that is either the general list or, when the fragment gets a
 * "tp_id" argument, a theme-specific list, plus a collapsible filter panel with a keyword field
 * and filter options. Every fetch goes through the presenter as an RxJava Single: the first load
 * passes 0, a full reload passes 1 and infinite scroll passes 2. Results are observed on the main
 * thread and handed to TrailAdapter, and each subscription is disposed at ON_DESTROY. Keyword and
 * filter state live in the presenter, and the filter choices sit partly in static TrailPresenter
 * fields, so they outlive the view. EventBus is registered only between onStart and onStop, so
 * reload events are received only while the fragment is started.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfo;
import co.evsaren.hiking.hikingbiji.data.webService.getbannerinfo.GetBannerInfoResponse;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailList;
import co.evsaren.hiking.hikingbiji.data.webService.traillist.gson.TrailListReponse;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.filter.TrailFilterAdapter;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.BiFunction;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Fragment view for the trail list; the base class supplies the presenter field, the
 * lost-connection handling and the calls into createContentView and initViewNetworkTasks.
 */
public class TrailFragment extends CheckNetworkFragmentTest<TrailContract.View, TrailContract.Presenter> implements TrailContract.View, OnBackPressListener {

    private static final String TAG = "TrailFragment";
    /**
     * Copy of the presenter's EID taken in createContentView, after the presenter has been seeded
     * from shared preferences if it had none.
     */
    private String eid;
    private String trail_id;

    /**
     * Theme id from the arguments; null selects the general trail list, and any non-null value
     * switches every fetch to the theme list and triggers the 23617/23618 event pair.
     */
    private String tp_id;

    /**
     * Created once in onCreate, so it lives as long as the fragment instance and is reattached to
     * each newly created RecyclerView.
     */
    private TrailAdapter trailAdapter;
    private ArrayList<TrailList> trailLists;
    private Call<TrailListReponse> callTrailList;
    private Call call;
    private Call<GetBannerInfoResponse> callGetBannerInfo;

    private boolean getListEnd = false;
    private boolean getBannerEnd = false;

    public View filterView;
    public TextInputLayout keywordLayout;
    public TextInputEditText keywordInput;
    public RecyclerView filterRecyclerView;
    public MaterialButton doFilterButton;
    public MaterialButton clearFilterButton;
    /**
     * Rebuilt from the presenter's filter list whenever the filter options must be reset, because
     * a new adapter is simpler than mutating the old one.
     */
    private TrailFilterAdapter trailFilterAdapter;

    @BindView(R.id.constraintLayout_trail_main)
    public ConstraintLayout constraintLayoutTrailMain;

    /**
     * Assigned in onViewCreated, not by ButterKnife; the click and refresh listeners read it only
     * when they fire, which is after that assignment.
     */
    private View include_trail_loadingView;
    @BindView(R.id.swipeRefreshLayout_trail)
    public SwipeRefreshLayout swipeRefreshLayoutTrail;

    public Unbinder unbinder;
    @BindView(R.id.recyclerView_trail_trailList)
    public RecyclerView recyclerViewTrailTrailList;
    //AlertDialog for progress dialog
    private AlertDialog progressDialog;

    private boolean canLoad = true;
    private boolean isSearchViewClicked = false;

    /**
     * Stores the new presenter in the inherited field as well as returning it, so code in this
     * class can use presenter directly.
     */
    @Override
    public TrailContract.Presenter createPresenter() {
        presenter = new TrailPresenter();
        return presenter;
    }

    /**
     * Resets keyword and filters and reloads the first page, but only when a view exists and the
     * presenter reports an active filter; otherwise it returns without a network call.
     */
    public void clearSearch() {
        // keywordLayout is null until createContentView has run, so this guards calls that arrive
        // before the view exists.
        if (Objects.equals(keywordLayout, null)) return;
        if (presenter.isFilterEmpty()) {
            return;
        }
        keywordInput.setText("");
        presenter.clearFilterData();
        // Rebuilds the filter list so the option rows show the cleared state the presenter now
        // holds.
        initSearchView();
        ((TrailContract.Presenter) presenter).getTrailLists(getContext(), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<ArrayList<TrailList>>() {
                    @Override
                    public void accept(ArrayList<TrailList> trailLists) {
                        // A reload with 1 replaces the adapter's whole list rather than appending
                        // to it.
                        getTrailAdapter().setTrailLists(trailLists);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    DeviceController.sendCrashlytics(throwable);
                });
    }

    public void closeSearchView() {
        if (!Objects.equals(filterView, null)) {
            filterView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the filter option list from the presenter and attaches it with a vertical layout
     * manager; called from onViewCreated and again after filters are cleared.
     */
    private void initSearchView() {
        try {
            trailFilterAdapter = new TrailFilterAdapter(presenter.getTrailFilterList(getContext()));
            RecyclerViewNoBugLinearLayoutManager filterLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            filterRecyclerView.setLayoutManager(filterLayoutManager);
            filterRecyclerView.setAdapter(trailFilterAdapter);
        } catch (NullPointerException e) {
            DeviceController.sendCrashlytics(e);
            Toast.makeText(getContext(), getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates the layout, wires the filter buttons, reads the arguments, then binds the
     * pull-to-refresh and the endless-scroll list; the order matters because the ButterKnife-bound
     * views are null until bind runs.
     */
    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_main_trail, viewGroup, false);
        Bundle bundle = getArguments();

        // When the presenter has no EID, it is filled from the "BijiNoteUserLoginInfo"
        // preferences, falling back to an empty string if the key is absent.
        if (Objects.equals(presenter.getEid(), null))
            presenter.setEid(getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE)
                    .getString("EID", ""));
        eid = presenter.getEid();

        // The filter panel views are found by hand because the clear button's Rx binding below
        // needs them before ButterKnife.bind runs.
        this.filterView = view.findViewById(R.id.include_trail_filterView);
        this.keywordLayout = view.findViewById(R.id.textInputLayout_trailFilter_keyword);
        this.keywordInput = view.findViewById(R.id.textInputEditText_trailFilter_keyword);
        this.filterRecyclerView = view.findViewById(R.id.recyclerView_trailFilter);
        this.doFilterButton = view.findViewById(R.id.materialButton_trailList_doFilter);
        this.clearFilterButton = view.findViewById(R.id.materialButton_trailList_clearFilter);

        // Applying a filter hides the panel and keyboard, shows the loading view and reloads page
        // 1 with the new keyword; the list is shown again only when the fetch succeeds.
        doFilterButton.setOnClickListener(onClickedView -> {
            include_trail_loadingView.setVisibility(View.VISIBLE);
            recyclerViewTrailTrailList.setVisibility(View.GONE);
            DeviceController.hideKeyboard(getActivity());
            filterView.setVisibility(View.GONE);
            isSearchViewClicked = false;
            // The keyword goes into the presenter before the fetch so that getTrailLists picks it
            // up.
            presenter.setKeyword(keywordInput.getText().toString());

            ((TrailContract.Presenter) presenter).getTrailLists(getContext(), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<ArrayList<TrailList>>() {
                        @Override
                        public void accept(ArrayList<TrailList> trailLists) {
                            getTrailAdapter().setTrailLists(trailLists);
                            if (!Objects.equals(recyclerViewTrailTrailList, null)) {
                                recyclerViewTrailTrailList.setVisibility(View.VISIBLE);
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    });
        });

        // throttleFirst lets only the first click through in each 3-second window, so rapid taps
        // reset the filters once.
        RxView.clicks(clearFilterButton)
                .throttleFirst(3, TimeUnit.SECONDS)
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) {
                        ((TrailContract.Presenter) presenter).setKeyword("");
                        // These are static fields, so clearing them resets the filter for every
                        // TrailPresenter instance; the trail list itself is not reloaded until the
                        // next filter is applied.
                        TrailPresenter.city = "";
                        TrailPresenter.level = "";
                        TrailPresenter.time = "";
                        TrailPresenter.type = "";
                        keywordInput.setText("");
                        trailFilterAdapter = new TrailFilterAdapter(((TrailContract.Presenter) presenter).getTrailFilterList(getContext()));
                        filterRecyclerView.setAdapter(trailFilterAdapter);
                    }
                });

        // Bound after the manual lookups but before any use of swipeRefreshLayoutTrail or
        // recyclerViewTrailTrailList below, which would be null otherwise.
        unbinder = ButterKnife.bind(this, view);
        // Arguments are optional; without them trail_id and tp_id stay null and the general list
        // is shown.
        if (!Objects.equals(bundle, null)) {
            trail_id = getArguments().getString("trail_id");
            tp_id = getArguments().getString("tp_id");
            // A theme list posts event 23617 when its view is created; onDestroyView posts 23618
            // for the same case, so the two always come as a pair.
            if (!Objects.equals(tp_id, null)) {
                StringEvent stringEvent = new StringEvent();
                stringEvent.setEventCode(23617);
                EventBus.getDefault().post(stringEvent);
            }
        }

        // Starts with an empty field; onStart then restores the presenter's keyword.
        keywordInput.setText("");

        // Pull-to-refresh hides the list and reloads page 1 from the same source the fragment was
        // opened with; the spinner is stopped in refreshCompleted.
        swipeRefreshLayoutTrail.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                include_trail_loadingView.setVisibility(View.VISIBLE);
                recyclerViewTrailTrailList.setVisibility(View.INVISIBLE);
                // A null tp_id reloads the general list; otherwise the theme list is reloaded and
                // tp_id is passed on to the adapter.
                if (Objects.equals(tp_id, null)) {
                    ((TrailContract.Presenter) presenter).getTrailLists(getContext(), 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TrailFragment.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<ArrayList<TrailList>>() {
                                @Override
                                public void accept(ArrayList<TrailList> trailLists) {
                                    trailAdapter.setTrailLists(trailLists);
                                    if (!Objects.equals(recyclerViewTrailTrailList, null)) {
                                        recyclerViewTrailTrailList.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DeviceController.sendCrashlytics(throwable);
                            });
                } else {
                    ((TrailContract.Presenter) presenter).getGetTrailFromThemeList(getContext(), tp_id, 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TrailFragment.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<List<TrailList>>() {
                                @Override
                                public void accept(List<TrailList> getTrailFromThemes) {
                                    trailAdapter.setTrailLists(getTrailFromThemes, tp_id);
                                    if (!Objects.equals(recyclerViewTrailTrailList, null)) {
                                        recyclerViewTrailTrailList.setVisibility(View.VISIBLE);
                                    }
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DeviceController.sendCrashlytics(throwable);
                            });
                }
            }
        });

        // The shared adapter from onCreate is attached here, so list contents survive view
        // recreation.
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        recyclerViewTrailTrailList.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        recyclerViewTrailTrailList.setAdapter(trailAdapter);
        // Infinite scroll: each trigger asks for the next page with mode 2 unless there is no
        // network or the adapter already reports that there is nothing more to load.
        recyclerViewTrailTrailList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (!DeviceChecker.checkInternet(TrailFragment.this.getActivity())) {
                    Toast.makeText(TrailFragment.this.getActivity(), TrailFragment.this.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                    return;
                }

                // load state 3: no more items to load
                if (Objects.equals(trailAdapter.getLoadState(), 3))
                    return;
                // load state 1: loading
                trailAdapter.setLoadState(trailAdapter.LOADING);
                // The presenter's list size before the request is kept so the callback can tell
                // whether the page added anything.
                int preTrailListSize;
                if (Objects.equals(tp_id, null)) {
                    preTrailListSize = ((TrailContract.Presenter) presenter).getTrailLists().size();
                } else {
                    preTrailListSize = ((TrailContract.Presenter) presenter).getGetTrailFromThemeList().size();
                }
                if (Objects.equals(tp_id, null)) {
                    ((TrailContract.Presenter) presenter).getTrailLists(TrailFragment.this.getContext(), 2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TrailFragment.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<ArrayList<TrailList>>() {
                                @Override
                                public void accept(ArrayList<TrailList> trailLists) {
                                    // For example, 20 items before and 40 returned means new rows
                                    // are inserted; 20 before and 20 returned means the last page
                                    // was reached, so the footer switches to LOADING_END.
                                    if (trailLists.size() - preTrailListSize > 0) {
                                        try {
                                            // Posting delays the insert until the RecyclerView
                                            // finishes its current scroll or layout pass; the
                                            // whole returned list is handed to the adapter.
                                            recyclerViewTrailTrailList.post(() -> trailAdapter.insertListItem(trailLists));
                                        } catch (NullPointerException e) {
                                            DeviceController.sendCrashlytics(e);
                                            Log.e(TAG, "onLoadMore: onFailure NullPointerException: " + e.fillInStackTrace());
                                        }
                                    } else {
                                        trailAdapter.setLoadState(trailAdapter.LOADING_END);
                                    }
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DeviceController.sendCrashlytics(throwable);
                            });
                } else {
                    ((TrailContract.Presenter) presenter).getGetTrailFromThemeList(TrailFragment.this.getContext(), tp_id, 2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TrailFragment.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<List<TrailList>>() {
                                @Override
                                public void accept(List<TrailList> getTrailFromThemes) {
                                    if (getTrailFromThemes.size() - preTrailListSize > 0) {
                                        try {
                                            recyclerViewTrailTrailList.post(() -> trailAdapter.insertListItem(getTrailFromThemes));
                                        } catch (NullPointerException e) {
                                            DeviceController.sendCrashlytics(e);
                                            Log.e(TAG, "onLoadMore: onFailure NullPointerException: " + e.fillInStackTrace());
                                        }
                                    } else {
                                        trailAdapter.setLoadState(trailAdapter.LOADING_END);
                                    }
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DeviceController.sendCrashlytics(throwable);
                            });
                }
            }
        });
        return view;
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    /**
     * Reports VISIBLE when the panel view does not exist yet, so callers treat a missing panel as
     * if it were open.
     */
    public int getSearchViewVisibility() {
        if (Objects.equals(filterView, null)) return View.VISIBLE;
        return filterView.getVisibility();
    }

    public String getTp_id() {
        return tp_id;
    }

    @Override
    public TrailAdapter getTrailAdapter() {
        return trailAdapter;
    }

    @Override
    public TrailFilterAdapter getTrailFilterAdapter() {
        return trailFilterAdapter;
    }

    /**
     * First load of the screen: the general list is fetched together with the banners, the theme
     * list alone; the trail info request is then added when a trail_id argument was given.
     */
    @Override
    public void initViewNetworkTasks() {
        if (Objects.equals(tp_id, null)) {
            // zip emits only after both the list and the banner request succeed; if either fails,
            // the error handler runs and neither result reaches the adapter.
            Single.zip(((TrailContract.Presenter) presenter).getTrailLists(getContext(), 0),
                    ((TrailContract.Presenter) presenter).getBannerInfo(getContext(), 0),
                    new BiFunction<ArrayList<TrailList>, List<GetBannerInfo>, TrailListData>() {
                        @Override
                        public TrailListData apply(ArrayList<TrailList> trailLists, List<GetBannerInfo> getBannerInfoList) {
                            return new TrailListData(trailLists, getBannerInfoList);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<TrailListData>() {
                        @Override
                        public void accept(TrailListData trailListData) {
                            getTrailAdapter().setDataList(trailListData.getTrailLists(), trailListData.getGetBannerInfoList());
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    });
        } else {
            ((TrailContract.Presenter) presenter).getGetTrailFromThemeList(getContext(), tp_id, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<List<TrailList>>() {
                        @Override
                        public void accept(List<TrailList> trailLists) {
                            // Passing tp_id lets the adapter render the list as a theme list.
                            getTrailAdapter().setTrailLists(trailLists, tp_id);
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    });
        }

        // An empty or missing trail_id skips the trail info request.
        if (!(trail_id == null) && !trail_id.equals("")) {
            presenter.getTrailInfo(getToken(), TrailFragment.this, trail_id);
        }
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_trail_lostConnectionView;
    }

    /**
     * These base-class hooks have no work to do here because initViewNetworkTasks does all the
     * loading.
     */
    @Override
    public void loadNetworkData() {

    }

    @Override
    public void loadLocalData() {

    }

    @Override
    public void startNetworkTasks() {

    }

    /**
     * Opens the SSO login screen, marked as coming from the main activity, and finishes the host
     * so that Back does not return to it.
     */
    @Override
    public void navigateToNotLoginFragment() {
        Intent intent = new Intent(getContext(), SsoLoginActivity.class);
        intent.putExtra("FROM_MAIN_ACTIVITY", true);
        getContext().startActivity(intent);
        getActivity().finish();
    }

    /**
     * Forwards every result to MainActivity first, then syncs the collect flag when request 1023
     * succeeds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the host reads the GPX or offline map that the trail screens hand back (older fragment libraries sent it there too)
        ((MainActivity) requireActivity()).onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: resultCode: " + resultCode);
        Log.d(TAG, "onActivityResult: requestCode "+requestCode);
        // The non-empty check guards the get calls below; getContentPosition is the item index the
        // adapter recorded for the row that was opened.
        if (resultCode == Activity.RESULT_OK && requestCode == 1023 && ((TrailContract.Presenter) presenter).getTrailLists().size() > 0) {
            boolean is_collect = data.getBooleanExtra("is_collect", false);
            // Only a changed collect flag updates both the presenter's item and the adapter row,
            // which avoids redrawing a row that has not changed.
            if (((TrailContract.Presenter) presenter).getTrailLists().get(trailAdapter.getContentPosition()).getCollectStatus() != is_collect) {
                ((TrailContract.Presenter) presenter).getTrailLists().get(trailAdapter.getContentPosition()).setCollectStatus(is_collect);
                trailAdapter.setIsCollect(trailAdapter.getContentPosition(), is_collect);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back handling is delegated to BackPressImpl with this fragment as the starting point.
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.dd("TrailFragment onCreate");
        // Starts with an empty list; rows arrive from initViewNetworkTasks once the view exists.
        trailAdapter = new TrailAdapter(this, new ArrayList<TrailList>());
    }

    @Override
    public void onDestroyView() {
        // The presenter's calls are cleared before the view is torn down; Rx subscriptions stay
        // until ON_DESTROY, which is why their callbacks null-check the views.
        presenter.clearCall();
        if (!Objects.equals(tp_id, null)) {
            StringEvent stringEvent = new StringEvent();
            stringEvent.setEventCode(23618);
            EventBus.getDefault().post(stringEvent);
        }
        super.onDestroyView();
        // Runs after super so the base class can finish its own view teardown while the bound
        // views still exist.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so onStringEvent only runs while the
        // fragment is visible.
        EventBus.getDefault().register(this);
        // Restores the presenter's keyword into the field, overriding the empty text set during
        // view creation.
        keywordInput.setText(presenter.getKeyword());
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only code 236122 is handled, and it reloads page 1 from the
     * current source, while other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {
        if (Objects.equals(stringEvent, null)) {
            return;
        }
        int eventCode = stringEvent.getEventCode();
        switch (eventCode) {
            // Both branches use mode 1, so the adapter's list is replaced, not appended to.
            case 236122:
                if (Objects.equals(tp_id, null)) {
                    Log.d(TAG, "onStringEvent: Objects.equals(tp_id, null)");
                    ((TrailContract.Presenter) presenter).getTrailLists(getContext(), 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<ArrayList<TrailList>>() {
                                @Override
                                public void accept(ArrayList<TrailList> trailLists) {
                                    getTrailAdapter().setTrailLists(trailLists);
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DeviceController.sendCrashlytics(throwable);
                            });
                } else {
                    Log.d(TAG, "onStringEvent: !Objects.equals(tp_id, null)");
                    ((TrailContract.Presenter) presenter).getGetTrailFromThemeList(getContext(), tp_id, 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<List<TrailList>>() {
                                @Override
                                public void accept(List<TrailList> trailLists) {
                                    getTrailAdapter().setTrailLists(trailLists, tp_id);
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                                DeviceController.sendCrashlytics(throwable);
                            });
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        include_trail_loadingView = view.findViewById(R.id.include_trail_loadingView);
        initSearchView();
    }

    /**
     * Resets loading UI after a fetch: hides the loading view, marks the footer as done (state 2),
     * stops the refresh spinner and reveals the main layout; each view is null-checked because
     * this can run after the view is gone.
     */
    @Override
    public void refreshCompleted() {
        if (!Objects.equals(include_trail_loadingView, null)) {
            include_trail_loadingView.setVisibility(View.GONE);
        }

        // load state 2: loading completed
        getTrailAdapter().setLoadState(2);

        if (!Objects.equals(swipeRefreshLayoutTrail, null)) {
            if (swipeRefreshLayoutTrail.isRefreshing()) {
                swipeRefreshLayoutTrail.setRefreshing(false);
            }
        }

        if (!canLoad) {
            canLoad = true;
        }
        getTrailAdapter().setLoadState(2);
        // The main layout is made visible only if it was hidden, so a view that is already visible
        // is left alone.
        if (!Objects.equals(constraintLayoutTrailMain, null)) {
            if (constraintLayoutTrailMain.getVisibility() != View.VISIBLE) {
                constraintLayoutTrailMain.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Opens the filter panel; like closeSearchView it does nothing before the view exists.
     */
    public void showSearchView() {
        if (!Objects.equals(filterView, null)) {
            filterView.setVisibility(View.VISIBLE);
        }
    }

}
