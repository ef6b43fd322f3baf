/*
 * Shows a list of trail-collection entries fetched through MyTrailPresenter, with pull-to-refresh,
 * a reload triggered over the event bus, and endless scrolling for further pages. Each load asks
 * the presenter for a Single, observes it on the main thread and disposes it at ON_DESTROY. It
 * then either installs a new MyTrailAdapter over the emitted list or inserts only the new rows.
 * The presenter owns the list, and the fragment reads that list's size to tell whether a page
 * added anything. onDestroyView nulls the bound views, so callbacks that can arrive later check
 * them first.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson.MyTrailCollector;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTrailFragment extends CheckNetworkFragmentTest<MyTrailContract.View, MyTrailContract.Presenter> implements MyTrailContract.View {
    private static final String TAG = "MyTrailFragment";

    public Unbinder unbinder;
    @BindView(R.id.constraintLayout_mytrail_addButton)
    public ConstraintLayout constraintLayoutMytrailAddButton;
    @BindView(R.id.imageView_mytrail_add)
    public ImageView imageViewMytrailAdd;
    @BindView(R.id.constraintLayout_mytrai_backButton)
    public ConstraintLayout constraintLayoutMytraiBackButton;
    @BindView(R.id.recyclerView_mytrail_list)
    public RecyclerView recyclerViewMytrailList;
    @BindView(R.id.swipteRefreshLayout_mytrail_list)
    public SwipeRefreshLayout swipteRefreshLayoutMytrailList;

    /**
     * Found with findViewById in onViewCreated rather than bound, so unbind never nulls it; it is
     * null only before onViewCreated has run.
     */
    private View loadingview_mytrail;
    private MyTrailAdapter myTrailAdapter;
    /**
     * The presenter, stored by createPresenter; onCreate and every load dereference it, so
     * createPresenter must have run before them.
     */
    private MyTrailContract.Presenter V;
    private String eid;
    private boolean canLoad = true;

    /**
     * These static accessors let the anonymous Consumer and scroll-listener classes reach the
     * fragment's private state through MyTrailFragment.this.
     */
    private static void setMyTrailAdapter(MyTrailFragment fragment, MyTrailAdapter adapter) {
        fragment.myTrailAdapter = adapter;
    }

    private static MyTrailAdapter getMyTrailAdapter(MyTrailFragment fragment) {
        return fragment.myTrailAdapter;
    }

    private static MyTrailContract.Presenter getPresenter(MyTrailFragment fragment) {
        return fragment.V;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        final View rootView = layoutInflater.inflate(R.layout.fragment_user_mytrail, viewGroup, false);
        // The returned Unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        final RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewMytrailList.setLayoutManager(recyclerViewNoBugLinearLayoutManager);

        // Pull-to-refresh uses type 1, which resets the presenter's offset to 0 and clears its
        // list before fetching, so the list stays hidden behind the loading view until a fresh
        // adapter is installed.
        swipteRefreshLayoutMytrailList.setOnRefreshListener(() -> {
            loadingview_mytrail.setVisibility(View.VISIBLE);
            recyclerViewMytrailList.setVisibility(View.INVISIBLE);
            V.getMyTrailCollection(getContext(), 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe(new Consumer<List<MyTrailCollector>>() {
                        @Override
                        public void accept(List<MyTrailCollector> myTrailCollectors) throws Throwable {
                            // The response can arrive after onDestroyView has unbound the views;
                            // it returns here rather than touch a null RecyclerView.
                            if (Objects.equals(recyclerViewMytrailList, null)) return;
                            // A new adapter over the emitted list replaces the old one, and
                            // refreshCompleted then sets its load state to LOADING_COMPLETE.
                            setMyTrailAdapter(MyTrailFragment.this, new MyTrailAdapter(MyTrailFragment.this, myTrailCollectors));
                            recyclerViewMytrailList.setAdapter(getMyTrailAdapter(MyTrailFragment.this));
                            recyclerViewMytrailList.setVisibility(View.VISIBLE);
                            refreshCompleted();
                        }
                    }, e -> {
                        e.printStackTrace();
                        // On failure the list is made visible again and both progress indicators
                        // are stopped; the adapter is not replaced.
                        restoreListAfterError();
                        DeviceController.sendCrashlytics(e);
                    });

        });
        return rootView;
    }

    @Override
    public MyTrailContract.Presenter createPresenter() {
        MyTrailPresenter presenter = new MyTrailPresenter();
        V = presenter;
        return presenter;
    }

    @Nullable
    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public MyTrailAdapter getMyTrailAdapter() {
        return myTrailAdapter;
    }

    @Override
    public void initViewNetworkTasks() {

    }

    @Override
    public int getLostConnectionViewId() {
        // Id of the lost-connection view included in this fragment's layout, handed to the base
        // class.
        return R.id.include_mytrail_lostConnectionView;
    }

    @Override
    public void startNetworkTasks() {

    }

    @Override
    public void loadLocalData() {
        // Type 0 makes the presenter emit its cached list if it has rows, and otherwise reset and
        // fetch the first page; errors here are only reported.
        V.getMyTrailCollection(getContext(), 0)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<MyTrailCollector>>() {
                               @Override
                               public void accept(List<MyTrailCollector> myTrailCollectors) throws Throwable {
                                   setMyTrailAdapter(MyTrailFragment.this, new MyTrailAdapter(MyTrailFragment.this, myTrailCollectors));
                                   recyclerViewMytrailList.setAdapter(getMyTrailAdapter(MyTrailFragment.this));
                                   refreshCompleted();
                               }
                           }
                        , e -> {
                            DeviceController.sendCrashlytics(e);
                        });
    }

    @Override
    public void loadNetworkData() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only seeds the EID while the presenter has none; a missing key yields getString's
        // supplied default.
        if (Objects.equals(V.getEid(), null)) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
            V.setEid(sharedPreferences.getString("EID", ""));
        }
    }

    @Override
    public void onDestroyView() {
        // Outstanding calls are cancelled before the base teardown, and unbind runs last so the
        // bound fields become null, which later callbacks test for.
        V.clearCall();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so onStringEvent runs only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {
        if (!Objects.equals(stringEvent, null)) {
            int eventCode = stringEvent.getEventCode();
            // Only this event code triggers a reload, and the reload is the same type-1 refresh
            // that pull-to-refresh performs.
            if (eventCode == 236123) {
                loadingview_mytrail.setVisibility(View.VISIBLE);
                recyclerViewMytrailList.setVisibility(View.INVISIBLE);
                V.getMyTrailCollection(getContext(), 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(new Consumer<List<MyTrailCollector>>() {
                            @Override
                            public void accept(List<MyTrailCollector> myTrailCollectors) throws Throwable {
                                if (Objects.equals(recyclerViewMytrailList, null)) return;
                                setMyTrailAdapter(MyTrailFragment.this, new MyTrailAdapter(MyTrailFragment.this, myTrailCollectors));
                                recyclerViewMytrailList.setAdapter(getMyTrailAdapter(MyTrailFragment.this));
                                recyclerViewMytrailList.setVisibility(View.VISIBLE);
                                refreshCompleted();
                            }
                        }, e -> {
                            e.printStackTrace();
                            restoreListAfterError();
                            DeviceController.sendCrashlytics(e);
                        });
            }
        }

    }

    @OnClick({R.id.constraintLayout_mytrail_addButton, R.id.constraintLayout_mytrai_backButton, R.id.imageView_mytrail_add})
    public void onViewClicked(View view) {
        // The cast assumes the host activity is MainActivity; the add layout and the add image
        // both open the same screen.
        final MainActivity mainActivity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.constraintLayout_mytrail_addButton:
                mainActivity.openFragment(3);
                break;
            case R.id.constraintLayout_mytrai_backButton:
                getActivity().onBackPressed();
                break;
            case R.id.imageView_mytrail_add:
                mainActivity.openFragment(3);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingview_mytrail = view.findViewById(R.id.loadingview_mytrail);
        // Fetches the next page when the list is scrolled near its end, but only when a network
        // connection is present.
        recyclerViewMytrailList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                if (DeviceChecker.checkInternet(getActivity())) {
                    // load state 3: nothing more to load
                    if (Objects.equals(getMyTrailAdapter(MyTrailFragment.this).getLoadState(), 3)) {
                        return;
                    }
                    getMyTrailAdapter(MyTrailFragment.this).setLoadState(1);
                    // The size is captured before the request because the presenter appends the
                    // new page to this same list. For example, 15 rows before and 30 after means
                    // 15 rows are inserted from position 15. No growth (an empty page, a failed
                    // response, or the presenter finding no network) sets state 3.
                    int beforeSize = getPresenter(MyTrailFragment.this).getMyTrailCollectors().size();
                    getPresenter(MyTrailFragment.this).getMyTrailCollection(getContext(), 2)
                            .observeOn(AndroidSchedulers.mainThread())
                            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(MyTrailFragment.this, Lifecycle.Event.ON_DESTROY)))
                            .subscribe(new Consumer<List<MyTrailCollector>>() {
                                           @Override
                                           public void accept(List<MyTrailCollector> myTrailCollectors) throws Throwable {
                                               if (Objects.equals(recyclerViewMytrailList, null)) return;
                                               if (((myTrailCollectors.size() - beforeSize) > 0)) {
                                                   // Posted to the RecyclerView's message queue, so the
                                                   // insert runs after the current scroll callback
                                                   // returns rather than inside it.
                                                   recyclerViewMytrailList.post(() -> {
                                                       getMyTrailAdapter(MyTrailFragment.this).insertEventList(myTrailCollectors, beforeSize);
                                                   });
                                               } else {
                                                   getMyTrailAdapter(MyTrailFragment.this).setLoadState(3);
                                               }

                                           }
                                       }
                                    , e -> {
                                        e.printStackTrace();
                                        DeviceController.sendCrashlytics(e);
                                    });
                } else {
                    // Without a connection only a toast is shown, and the adapter's load state is
                    // not changed.
                    Toast.makeText(getActivity(), getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Expects myTrailAdapter to be set, as each caller here sets it just before calling; it also
     * stops the spinner and hides the loading view.
     */
    public void refreshCompleted() {
        Log.d(TAG, "refreshCompleted: ");
        if (!Objects.equals(loadingview_mytrail, null)) {
            loadingview_mytrail.setVisibility(View.GONE);
        }
        if (!Objects.equals(swipteRefreshLayoutMytrailList, null) && swipteRefreshLayoutMytrailList.isRefreshing()) {
            swipteRefreshLayoutMytrailList.setRefreshing(false);
        }
        myTrailAdapter.setLoadState(myTrailAdapter.LOADING_COMPLETE);
        if (canLoad != true) {
            canLoad = true;
        }
    }

    /**
     * Every view is null-checked because this can run after unbind has cleared the bound fields.
     */
    private void restoreListAfterError() {
        if (!Objects.equals(recyclerViewMytrailList, null)) {
            recyclerViewMytrailList.setVisibility(View.VISIBLE);
        }
        if (!Objects.equals(loadingview_mytrail, null)) {
            loadingview_mytrail.setVisibility(View.GONE);
        }
        if (!Objects.equals(swipteRefreshLayoutMytrailList, null)) {
            swipteRefreshLayoutMytrailList.setRefreshing(false);
        }
    }


    /**
     * Removes the entry from the presenter's list, the one the adapter was built from, then
     * notifies the adapter; a position outside that list makes remove throw
     * IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        V.getMyTrailCollectors().remove(position);
        myTrailAdapter.notifyItemRemoved(position);
    }

    /**
     * This method and the three toggles after it check for null because they may be called after
     * unbind; hiding uses INVISIBLE, so the view keeps its layout space.
     */
    public void showAddButton() {
        if (this.constraintLayoutMytrailAddButton != null) {
            constraintLayoutMytrailAddButton.setVisibility(View.VISIBLE);
        }
    }

    public void hideAddButton() {
        if (this.constraintLayoutMytrailAddButton != null) {
            constraintLayoutMytrailAddButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showAddImage() {
        if (this.imageViewMytrailAdd != null) {
            imageViewMytrailAdd.setVisibility(View.VISIBLE);
        }
    }

    public void hideAddImage() {
        if (this.imageViewMytrailAdd != null) {
            imageViewMytrailAdd.setVisibility(View.INVISIBLE);
        }
    }
}
