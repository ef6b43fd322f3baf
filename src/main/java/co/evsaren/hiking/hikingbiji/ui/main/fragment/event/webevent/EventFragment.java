/*
 * Shows a pull-to-refresh list of events, banners and recommended missions. The first page comes
 * from zipping three presenter calls, and later pages are appended as the list scrolls to its end.
 * A search panel is toggled by the title search icon or by an EventBus code; its confirm button
 * stores the keyword in the presenter, hides the panel, shows a progress dialog and reloads.
 * refreshAdapter hides the list behind a loading view and calls loadLocalData, while
 * refreshCompleted resets the loading view, the swipe spinner, the dialog and the adapter's load
 * state. The adapter is built in onCreate, and EventBus is registered only between onStart and
 * onStop.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.BackPressImpl;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener;
import co.evsaren.hiking.hikingbiji.data.util.OnBackPressListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.dialog.AlertProgressDialog;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent.EventFilterListCategory;
import co.evsaren.hiking.hikingbiji.data.webService.eventlist.retrofit.EventListRetrofit;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.searchview.EventSearchAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventFragment extends CheckNetworkFragmentTest<EventContract.View, EventContract.Presenter> implements EventContract.View, OnBackPressListener {


    private static final String TAG = "EventFragment";

    public Unbinder unbinder;
    private AlertDialog progressDialog;

    private EventListRetrofit.EventListDataService eventListDataService;

    private String eid;

    /**
     * These flags are static, so they are shared by every instance of this fragment, and each
     * onCreate resets them to false.
     */
    public static boolean getBannerEnd;
    public static boolean getListEnd;
    public static boolean getMinisiteListEnd;

    /**
     * Tracks whether the search panel is showing. Every path that shows or hides the panel either
     * flips this flag or resets it, so the next toggle goes the right way.
     */
    private boolean isSearchViewClicked = false;
    /**
     * True from onStart until onStop, and read through getScreenStatus.
     */
    private boolean screenStatus = false;

    @BindView(R.id.swipeRefreshLayout_event)
    public SwipeRefreshLayout swipeRefreshLayoutEvent;
    @BindView(R.id.constarintLayout_event_titleBar)
    public ConstraintLayout constarintLayoutEventTitleBar;
    @BindView(R.id.imageView_event_search)
    public ImageView imageViewEventSearch;
    @BindView(R.id.recyclerView_event_eventList)
    public RecyclerView recyclerViewEventEventList;
    @BindView(R.id.constraintLayout_event_main)
    public ConstraintLayout constraintLayoutEventMain;
    @BindView(R.id.constraintLayout_event_fragmentContent)
    public ConstraintLayout constraintLayoutEventFragmentContent;

    private ConstraintLayout constraintLayout_eventsearch_clickFrame;
    private TextView textView_eventsearch_chooseDate;
    private TextView textView_eventsearch_confirm;
    private EditText editText_eventsearch_keyWord;
    private RecyclerView recyclerView_eventsearch_filterList;

    private View include_event_loadingView;
    private View includeEventSearchView;

    /**
     * Assigned in onCreate and attached to the list later, so createContentView and the load
     * callbacks rely on onCreate having run first.
     */
    private EventAdapter eventAdapter = null;

    private boolean canLoad = true;


    @Override
    public int getLostConnectionViewId() {
        return R.id.include_event_lostConnectionView;
    }

    @Override
    public void startNetworkTasks() {

    }

    @Override
    public void initViewNetworkTasks() {

    }

    @Override
    public EventContract.Presenter createPresenter() {
        // The presenter is stored in the field as well as returned, so presenter is already set
        // before the caller uses the return value.
        EventContract.Presenter presenter = new EventPresenter();
        this.presenter = presenter;
        return presenter;
    }


    @Override
    public void loadNetworkData() {

    }

    @Override
    public void loadLocalData() {
        // The events, the E1 banners and the recommended missions load together; the mission list
        // call blocks, so it runs on the io scheduler.
        Context context = getContext();
        // zip waits for all three results, and if any one fails, only the error branch runs. The
        // combiner wraps the adapter update in a Runnable, so the update runs after observeOn has
        // moved to the main thread rather than on whichever thread delivered the last result.
        // AutoDispose ends the subscription at ON_DESTROY.
        Single.zip(presenter.getEventList(context, 1), presenter.getBannerInfoList(context, 1),
                Single.fromCallable(() -> presenter.getMinisiteList(context, 1)).subscribeOn(Schedulers.io()),
                (events, banners, missions) -> (Runnable) () -> eventAdapter.setListData(events, banners, missions))
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(show -> {
                    // Runs the deferred setListData on the main thread, then shows the list that
                    // refreshAdapter hid.
                    show.run();
                    recyclerViewEventEventList.setVisibility(View.VISIBLE);
                }, e -> {
                    e.printStackTrace();
                    DeviceController.sendCrashlytics(e);
                    // A failed load still clears the loading view, the spinner and the dialog.
                    refreshCompleted();
                });
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_event, container, false);
        // The search panel is an included layout, so its children are looked up inside it by hand
        // instead of through the bound fields.
        includeEventSearchView = view.findViewById(R.id.include_event_searchView);
        constraintLayout_eventsearch_clickFrame = includeEventSearchView.findViewById(R.id.constraintLayout_eventsearch_clickFrame);
        // The listener reads textView_eventsearch_chooseDate at click time, so it does not matter
        // that the field is assigned a few lines later.
        constraintLayout_eventsearch_clickFrame.setOnClickListener(v -> {
            presenter.setDateTime(textView_eventsearch_chooseDate, getContext());

        });
        textView_eventsearch_chooseDate = includeEventSearchView.findViewById(R.id.textView_eventsearch_chooseDate);
        editText_eventsearch_keyWord = includeEventSearchView.findViewById(R.id.editText_eventsearch_keyWord);
        recyclerView_eventsearch_filterList = includeEventSearchView.findViewById(R.id.recyclerView_eventsearch_filterList);
        textView_eventsearch_confirm = includeEventSearchView.findViewById(R.id.textView_eventsearch_confirm);

        textView_eventsearch_confirm.setOnClickListener(v -> {
            DeviceController.hideKeyboard(getActivity());

            // The keyword is stored in the presenter before the reload starts, and onStart later
            // copies it back into the field.
            presenter.setKeyWord(editText_eventsearch_keyWord.getText().toString());
            includeEventSearchView.setVisibility(View.GONE);
            // The flag is reset here because the panel is hidden without going through
            // onViewClicked.
            isSearchViewClicked = false;
            // refreshCompleted dismisses this dialog.
            progressDialog = AlertProgressDialog.show(getActivity(), getString(R.string.please_wait), getString(R.string.loading), false);
            refreshAdapter();

        });

        // Binding fills the @BindView fields and wires the search icon click, and the code below
        // uses those fields, so it must come after this call.
        unbinder = ButterKnife.bind(this, view);

        constarintLayoutEventTitleBar.setVisibility(View.GONE);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerViewEventEventList.setLayoutManager(linearLayoutManager);
        recyclerViewEventEventList.setAdapter(eventAdapter);

        recyclerViewEventEventList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Without a connection, no request is made and the adapter's load state is left
                // unchanged.
                if (!DeviceChecker.checkInternet(getActivity())) {
                    Toast.makeText(getActivity(), getContext().getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                    return;
                }

                // load state 3: no more data to load
                if (Objects.equals(eventAdapter.getLoadState(), Integer.valueOf(3))) return;

                // load state 1: loading
                eventAdapter.setLoadState(eventAdapter.LOADING);
                Log.d(TAG, "onLoadMore: loading");
                // This is the list size before the request, and the result's size is compared with
                // it. For example, with previousSize 20, a result of 30 inserts from position 20,
                // while a result of 20 marks the end.
                final int previousSize = presenter.getEventList().size();

                presenter.getEventList(getContext(), 2)
                        .observeOn(AndroidSchedulers.mainThread())
                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(EventFragment.this, Lifecycle.Event.ON_DESTROY)))
                        .subscribe(eventList -> {
                            int currentSize = eventList.size();
                            if (currentSize - previousSize > 0) {
                                // Posting queues the insert on the main thread behind work already
                                // waiting there, instead of running it right away.
                                recyclerViewEventEventList.post(() -> eventAdapter.insertEventList(eventList, previousSize));
                                Log.d(TAG, "onLoadMore: load completed");
                            } else {
                                // A list that did not grow means there is nothing more to fetch.
                                eventAdapter.setLoadState(eventAdapter.LOADING_END);
                                Log.d(TAG, "onLoadMore: load end");
                            }
                        }, e -> {
                            e.printStackTrace();
                            DeviceController.sendCrashlytics(e);
                        });
            }
        });


        // Pull-to-refresh runs the same full reload as a search confirm or a refresh event.
        swipeRefreshLayoutEvent.setOnRefreshListener(() -> {

            refreshAdapter();

        });

        return view;

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getBannerEnd = false;
        getListEnd = false;
        getMinisiteListEnd = false;

        // Reads the stored EID from the login preferences, or an empty string when none is stored.
        eid = getActivity().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID", "");

        // The adapter is created only when the field is null, so a repeated onCreate on the same
        // instance keeps the existing adapter.
        if (Objects.equals(eventAdapter, null)) eventAdapter = new EventAdapter(EventFragment.this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This view is looked up here instead of bound. refreshAdapter uses it directly, and
        // refreshCompleted null-checks it.
        include_event_loadingView = view.findViewById(R.id.include_event_loadingView);
    }

    @Override
    public boolean onBackPressed() {

        // Delegates to BackPressImpl and returns whether the press was handled.
        return new BackPressImpl(this).onBackPressed();
    }

    @Override
    public void onDestroyView() {
        // Pending presenter calls are cleared before the view goes away. The final unbind nulls
        // the bound view fields, which is why refreshCompleted null-checks them.
        presenter.clearCall();
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onStringEvent receives events only while the
        // fragment is started.
        EventBus.getDefault().register(this);

        // Restores the keyword kept by the presenter into the search field.
        editText_eventsearch_keyWord.setText(presenter.getKeyWord());

        if (!screenStatus) {
            screenStatus = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only a successful result for request code 1021, and only when at least one event
        // exists, because it indexes the list by the adapter's content position.
        if (resultCode == Activity.RESULT_OK && presenter.getEventList().size() > 0 && requestCode == 1021) {
            boolean isCollect = data.getBooleanExtra("is_collect", false);

            // The model and the adapter row change only when the returned flag differs. For
            // example, a stored true and a returned false both become false, while matching values
            // change nothing.
            if (isCollect != presenter.getEventList().get(eventAdapter.getContentPosition()).getCollectStatus()) {

                presenter.getEventList().get(eventAdapter.getContentPosition()).setCollectStatus(isCollect);
                eventAdapter.setIsCollect(eventAdapter.getContentPosition(), isCollect);

            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        if (screenStatus) {
            screenStatus = false;
        }

    }

    public boolean getScreenStatus() {
        return screenStatus;
    }

    /**
     * Forwards to the adapter, and does nothing while no adapter exists.
     */
    public void callRecordBannerAnalytics(String bannerContent) {
        if (!Objects.equals(eventAdapter, null)) {
            eventAdapter.callRecordBannerAnalytics(bannerContent);
        }
    }


    /**
     * Events are delivered on the main thread, so this method can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent stringEvent) {

        if (!Objects.equals(stringEvent, null)) {
            // search button clicked: toggle the search panel
            if (stringEvent.getEventCode() == 236117) {
                // This is the same toggle as onViewClicked, driven by an event instead of the
                // icon.
                if (!isSearchViewClicked) {
                    includeEventSearchView.setVisibility(View.VISIBLE);
                } else {
                    includeEventSearchView.setVisibility(View.GONE);
                }
                isSearchViewClicked = !isSearchViewClicked;

            // refresh requested
            } else if (stringEvent.getEventCode() == 236124) {
                refreshAdapter();
            }
        }

    }

    /**
     * The binding class wires this click through a debouncing listener.
     */
    @OnClick(R.id.imageView_event_search)
    public void onViewClicked() {
        if (!isSearchViewClicked) {
            includeEventSearchView.setVisibility(View.VISIBLE);
        } else {
            includeEventSearchView.setVisibility(View.GONE);
        }
        isSearchViewClicked = !isSearchViewClicked;
    }


    public void refreshAdapter() {

        // The loading view shows and the list hides until loadLocalData finishes. On success the
        // list becomes visible again; on failure refreshCompleted runs.
        include_event_loadingView.setVisibility(View.VISIBLE);

        recyclerViewEventEventList.setVisibility(View.GONE);

        loadLocalData();
    }

    @Override
    public void refreshCompleted() {
        // Views are null-checked because this may run after unbind has cleared the bound fields,
        // or before onViewCreated has found the loading view.
        if (!Objects.equals(include_event_loadingView, null)) {
            include_event_loadingView.setVisibility(View.GONE);
        }

        Log.d(TAG, "refreshCompleted: setLoadState before: " + eventAdapter.getLoadState());
        // load state 2: load completed
        eventAdapter.setLoadState(eventAdapter.LOADING_COMPLETE);
        Log.d(TAG, "refreshCompleted: setLoadState after: " + eventAdapter.getLoadState());

        Log.d(TAG, "refreshCompleted: ");
        if (!Objects.equals(swipeRefreshLayoutEvent, null) && swipeRefreshLayoutEvent.isRefreshing()) {
            swipeRefreshLayoutEvent.setRefreshing(false);
        }
        // progressDialog is set only by the search confirm button.
        if (!Objects.equals(progressDialog, null)) {
            progressDialog.dismiss();
        }
        if (!canLoad) {
            canLoad = true;
        }

        eventAdapter.setLoadState(eventAdapter.LOADING_COMPLETE);

        // Brings the main container back if showContentView had hidden it.
        if (!Objects.equals(constraintLayoutEventMain, null) && constraintLayoutEventMain.getVisibility() != View.VISIBLE) {
            constraintLayoutEventMain.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The two show methods keep one of the main and content containers visible and hide the other.
     */
    public void showContentView() {
        constraintLayoutEventFragmentContent.setVisibility(View.VISIBLE);
        constraintLayoutEventMain.setVisibility(View.GONE);
    }

    public void showMainView() {
        constraintLayoutEventMain.setVisibility(View.VISIBLE);
        constraintLayoutEventFragmentContent.setVisibility(View.GONE);
    }

    private void initSearchView(EventFilterList eventFilterList) {
        // A null filter list or a fragment without a context stops here, and the toast is shown
        // only when a context exists.
        if (Objects.equals(eventFilterList, null) || Objects.equals(getContext(), null)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Inserts a category with an empty tag id and a fixed label at index 0. If the category
        // list is null, an empty one is created first so the add has a list to go into.
        EventFilterListCategory eventFilterListCategory = new EventFilterListCategory();
        eventFilterListCategory.setTagId("");
        eventFilterListCategory.setTagName("全部");
        if (Objects.equals(eventFilterList.getCategories(), null)) {
            eventFilterList.setCategories(new ArrayList<>());
        }
        eventFilterList.getCategories().add(0, eventFilterListCategory);

        EventSearchAdapter eventSearchAdapter = new EventSearchAdapter(eventFilterList, EventFragment.this);
        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(),
                RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
        recyclerView_eventsearch_filterList.setLayoutManager(linearLayoutManager);
        recyclerView_eventsearch_filterList.setAdapter(eventSearchAdapter);
    }

    /**
     * These static accessors let other classes reach the private adapter and the presenter of a
     * given fragment.
     */
    public static EventAdapter getEventAdapter(EventFragment e) {
        return e.eventAdapter;
    }

    public static BaseContract.Presenter getEventPresenter(EventFragment e) {
        return e.presenter;
    }

}
