/*
 * Sets up a three-column GridView of the user's track photos and asks the presenter for pages. The
 * first page loads when network tasks start and no adapter exists yet; later pages load whenever
 * scrolling reaches the last item. The presenter builds the adapter and hands it back through
 * setMyPhotoAdapter. A later view reattaches that kept adapter instead of reloading. The login EID
 * is stored on the presenter before any page is requested.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myphoto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkFragmentTest;

/**
 * The user's track photos in a three-column grid, 21 per page; scrolling to the end asks for the next page.
 */
public class MyPhotoFragment extends CheckNetworkFragmentTest<MyPhotoContract.View, MyPhotoContract.Presenter> implements MyPhotoContract.View {
    private static final int COLUMNS = 3;
    private GridView gridViewMyphoto;
    private MyPhotoAdapter myPhotoAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_myphoto, container, false);
        gridViewMyphoto = view.findViewById(R.id.gridView_myphoto);
        gridViewMyphoto.setNumColumns(COLUMNS);
        view.findViewById(R.id.constraintLayout_myphoto_backButton).setOnClickListener(v -> getActivity().onBackPressed());
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        // Set before the scroll listener or initViewNetworkTasks can call loadPage, because
        // loadPage reads the eid back from the presenter.
        presenter.setEid(sharedPreferences.getString("EID", ""));
        gridViewMyphoto.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) { }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last item is visible. For example, 21 items with first visible 15
                // and 6 visible gives 21 >= 21. Requiring an adapter and a nonzero count keeps the
                // empty grid from starting loads before the first page.
                if (myPhotoAdapter != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadPage();
                }
            }
        });
        return view;
    }

    private void loadPage() {
        // Integer division drops the remainder; for example, 1080 / 3 gives 360, and 1081 / 3 also
        // gives 360.
        int columnWidth = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        presenter.getTrackPhotoList(getToken(), this, presenter.getEid(), gridViewMyphoto, columnWidth);
    }

    @Override
    public void initViewNetworkTasks() {
        // With no adapter yet, this loads the first page. Otherwise the view was recreated, and
        // the adapter kept from before is attached to the new grid.
        if (myPhotoAdapter == null) {
            loadPage();
        } else {
            gridViewMyphoto.setAdapter(myPhotoAdapter);
        }
    }

    @Override
    public MyPhotoAdapter getMyPhotoAdapter() {
        return myPhotoAdapter;
    }

    @Override
    public void setMyPhotoAdapter(MyPhotoAdapter myPhotoAdapter) {
        this.myPhotoAdapter = myPhotoAdapter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.clearCall();
    }

    @Override
    public MyPhotoContract.Presenter createPresenter() {
        return this.presenter = new MyPhotoPresenter();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public int getLostConnectionViewId() {
        return R.id.include_myphoto_lostConnectionView;
    }

    @Override
    public void loadNetworkData() { }

    @Override
    public void loadLocalData() { }

    @Override
    public void startNetworkTasks() { }
}
