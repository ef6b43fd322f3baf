/*
 * Shows the user's collected events in a swipe-to-refresh list, backed by MyEventAdapter and a
 * MyEventPresenter. onCreate fills in the eid from saved login preferences and builds the adapter
 * with an empty list before any view exists, then createContentView binds the views and attaches
 * that adapter. initViewNetworkTasks starts the first-page request, and refreshCompleted is where
 * loads finish: it toggles the empty image, hides the loading indicators and marks the adapter's
 * load as complete. The static consumers swap a new list into the adapter, and EventBus events are
 * received only between onStart and onStop.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BaseContract;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.home.event.eventlist.EventListActivity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyEventFragment extends CheckNetworkFragmentTest<MyEventContract.View, MyEventContract.Presenter>
        implements MyEventContract.View{
    private static final String TAG = "MyEventFragment";
    /**
     * ButterKnife fills these views in createContentView and nulls them again on unbind, which is
     * why later helpers check them for null.
     */
    @BindView(R.id.swipteRefreshLayout_myevent)
    public SwipeRefreshLayout swipteRefreshLayoutMyevent;

    @BindView(R.id.recyclerView_myevent_list)
    public RecyclerView recyclerViewMyeventList;

    @BindView(R.id.imageView_myevent_add)
    public ImageView imageViewMyeventAdd;

    @BindView(R.id.constraintLayout_myevent_backButton)
    public ConstraintLayout constraintLayoutMyeventBackButton;

    @BindView(R.id.constraintLayout_myevent_addButton)
    public ConstraintLayout constraintLayoutMyeventAddButton;

    private MyEventAdapter myEventAdapter;
    /**
     * A loading overlay shown during refresh and hidden by refreshCompleted.
     */
    private View loadingview_myevent;
    private boolean canLoad = true;


    public Unbinder unbinder;

    /**
     * Static accessors like this one let the nested consumers and callbacks reach private state
     * through a fragment reference.
     */
    public static MyEventAdapter getAdapter(MyEventFragment fragment) {
        return fragment.myEventAdapter;
    }

    public static BaseContract.Presenter getPresenter(MyEventFragment fragment) {
        return fragment.presenter;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        View view = inflater.inflate(R.layout.fragment_user_myevent,container,false);
        unbinder = ButterKnife.bind(this,view);
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewMyeventList.setLayoutManager(layoutManager);
        // The adapter already exists here, because onCreate runs before the view is created.
        recyclerViewMyeventList.setAdapter(myEventAdapter);
        // A swipe shows the loading view and hides the list; ReloadListConsumer or
        // RefreshListConsumer makes the list visible again when data arrives.
        swipteRefreshLayoutMyevent.setOnRefreshListener(()-> refreshRecyclerView());

        return view;
    }

    public void hideAddButton(){
        if (constraintLayoutMyeventAddButton != null){
            constraintLayoutMyeventAddButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showAddButton(){
        if (constraintLayoutMyeventAddButton != null){
            constraintLayoutMyeventAddButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingview_myevent = view.findViewById(R.id.loadingview_myevent);
        // The scroll listener needs the bound RecyclerView, so it is added after
        // super.onViewCreated, once the content view exists.
        recyclerViewMyeventList.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Without a connection, the user sees a toast and the load state stays unchanged.
                if (!DeviceChecker.checkInternet(MyEventFragment.this.getActivity())){
                    Toast.makeText(MyEventFragment.this.getActivity(), MyEventFragment.this.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                    return;
                }
                // State 3 is the value MyEventFragment$1$1 sets when a page adds no rows, so
                // further scrolling does nothing.
                if (Objects.equals(MyEventFragment.this.myEventAdapter.getLoadState(), Integer.valueOf(3))){
                    return;
                }
                MyEventFragment.this.myEventAdapter.setLoadState(MyEventFragment.this.myEventAdapter.LOADING);
                MyEventFragment.this.presenter.getMyEventCollectors().size();


            }
        });
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    /**
     * Only an OK result for request 1032, the code used when opening EventListActivity, triggers a
     * refresh; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode){
            case 1032:
                refreshRecyclerView();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is dereferenced here, so it must exist before onCreate runs; the saved EID
        // is read only when the presenter has none yet.
        if (Objects.equals(presenter.getEid(), null)){
            presenter.setEid(getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).getString("EID",""));
        }

        myEventAdapter = new MyEventAdapter(this, new ArrayList<>());
    }

    /**
     * Both add views open EventListActivity with request code 1032, which onActivityResult
     * matches; the back button hands off to the activity's back handling.
     */
    @OnClick({R.id.constraintLayout_myevent_backButton, R.id.constraintLayout_myevent_addButton, R.id.imageView_myevent_add})
    public void onViewClicked(View view) {
        MainActivity mainActivity = (MainActivity)getActivity();
        switch (view.getId()){
            case R.id.imageView_myevent_add:
            case R.id.constraintLayout_myevent_addButton:
                startActivityForResult(new Intent(getActivity(), EventListActivity.class),1032);
                break;
            case R.id.constraintLayout_myevent_backButton:
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    private void refreshRecyclerView() {
        loadingview_myevent.setVisibility(View.VISIBLE);
        recyclerViewMyeventList.setVisibility(View.INVISIBLE);
    }

    @Override
    public MyEventContract.Presenter createPresenter() {
        // The field is set here as well as returned, and initViewNetworkTasks casts it back to
        // MyEventPresenter.
        presenter = new MyEventPresenter();
        return presenter;
    }

    @Override
    public MyEventAdapter getMyEventAdapter() {
        return myEventAdapter;
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_myevent_lostConnectionView;
    }

    @Override
    public void loadNetworkData() {

    }

    @Override
    public void initViewNetworkTasks() {
        // The first page; its callback fills the adapter and loads the next pages on scroll.
        MyEventPresenter.FirstPageCallback firstPage = new MyEventPresenter.FirstPageCallback();
        // The FirstPageCallback fields are all assigned before the request is enqueued, so the
        // callback has its views and service when the response arrives.
        firstPage.presenter = (MyEventPresenter) presenter;
        firstPage.emptyImageView = imageViewMyeventAdd;
        firstPage.userToken = getToken();
        firstPage.recyclerView = recyclerViewMyeventList;
        firstPage.dataService = NormalRetrofit.getmInstance().getAPI();
        firstPage.eventId = presenter.getEid();
        // The request runs asynchronously; its result goes only to firstPage.
        firstPage.dataService.getMyEventCollection(getToken(), presenter.getEid(), "0", "15", "1").enqueue(firstPage);
    }

    @Override
    public void startNetworkTasks() {

    }

    @Override
    public void loadLocalData() {

    }

    public void hideAddImage(){
        if (imageViewMyeventAdd != null){
            imageViewMyeventAdd.setVisibility(View.INVISIBLE);
        }
    }

    public void showAddImage(){
        if (imageViewMyeventAdd != null){
            imageViewMyeventAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called at the end of each load path, and it may run after the view is gone, which is why the
     * views are checked for null first.
     */
    public void refreshCompleted(){
        if (!Objects.equals(myEventAdapter, null)){
            // The empty image shows only when the adapter has no rows.
            if (myEventAdapter._getItemCount() > 0){
                hideAddImage();
            }else {
                showAddImage();
            }
        }

        Log.d(TAG, "refreshCompleted: ");
        if (!Objects.equals(loadingview_myevent,null)){
            loadingview_myevent.setVisibility(View.GONE);
        }
        if (!Objects.equals(swipteRefreshLayoutMyevent,null)){
            if (swipteRefreshLayoutMyevent.isRefreshing()){
                swipteRefreshLayoutMyevent.setRefreshing(false);
            }
        }
        // The adapter is not null-checked here, since onCreate always creates it.
        this.myEventAdapter.setLoadState(this.myEventAdapter.LOADING_COMPLETE);
        if (!canLoad){
            canLoad = true;
        }
    }

    /**
     * Removes the row from the presenter's list and passes that list to the adapter, which rebinds
     * every row and updates the empty image.
     */
    public void removeItem(int position) {
        presenter.getMyEventCollectors().remove(position);
        myEventAdapter.setMyEventCollectors(presenter.getMyEventCollectors());
    }

    @Override
    public void onDestroyView() {
        // The presenter's calls are cleared before the views are unbound.
        presenter.clearCall();
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregister in onStop, so events are delivered only while
        // the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so changing view visibility here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(StringEvent event){
        if (!Objects.equals(event, null)){
            switch (event.getEventCode()){
                // Event code 236125 gives the same loading-view and hidden-list state as a swipe
                // refresh.
                case 236125:
                    loadingview_myevent.setVisibility(View.VISIBLE);
                    recyclerViewMyeventList.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Replaces the adapter's list without touching the list's visibility; fragment must be set
     * before accept is called.
     */
    public static class ReplaceListConsumer implements Consumer<List<MyEventCollector>> {
        public MyEventFragment fragment;

        @Override
        public void accept(List<MyEventCollector> eventCollectionResponses) {
            MyEventFragment.getAdapter(this.fragment).setMyEventCollectors(eventCollectionResponses);
        }
    }

    /**
     * Replaces the list and makes the RecyclerView visible again after a refresh hid it.
     */
    public static class ReloadListConsumer implements Consumer<List<MyEventCollector>> {
        public MyEventFragment fragment;

        @Override
        public void accept(List<MyEventCollector> eventCollectionResponses) {
            MyEventFragment.getAdapter(this.fragment).setMyEventCollectors(eventCollectionResponses);
            fragment.recyclerViewMyeventList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same effect as ReloadListConsumer: replaces the list, then restores the list's visibility.
     */
    public static class RefreshListConsumer implements Consumer<List<MyEventCollector>> {
        public MyEventFragment fragment;

        @Override
        public void accept(List<MyEventCollector> eventCollectionResponses) {
            MyEventFragment.getAdapter(this.fragment).setMyEventCollectors(eventCollectionResponses);
            fragment.recyclerViewMyeventList.setVisibility(View.VISIBLE);
        }
    }
}
