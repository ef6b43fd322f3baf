/*
 * Loads a paged list of tracks from the web service for a keyword and sort order. A first request
 * at offset 0 fills the view's adapter, attaches it to the RecyclerView and installs an
 * endless-scroll listener. That listener requests further pages of `rows` items and appends them
 * to the shared list. The `index` field holds the current offset and is shared by the first
 * request and the load-more callbacks: getTrackList resets it to 0, each load-more advances it,
 * and a null body or network failure rolls it back. clearCall cancels whichever requests are held.
 */
package co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.EndlessRecyclerOnScrollListener;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getTrackList.GetTrackList;
import co.evsaren.hiking.hikingbiji.data.webService.getTrackList.GetTrackListResponse;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TL_BijiTrackPresenter extends BasePresenter<TL_BijiTrackContract.View> implements TL_BijiTrackContract.Presenter {

    private static final String TAG = "WebGpxListPresenter";

    /**
     * First-page request, kept so clearCall can cancel it.
     */
    private Call<GetTrackListResponse> callGetTrackList;
    /**
     * Latest load-more request; each scroll-triggered load replaces it, so clearCall only cancels
     * the most recent one.
     */
    private Call<GetTrackListResponse> callGetTrackList2;

    /**
     * Accumulated rows: set to the first page's list, then later pages are appended to this same
     * list and handed back to the adapter.
     */
    private ArrayList<GetTrackList> getTrackLists;

    /**
     * Page size and step for `index`: the first page asks for offset 0, then successive loads ask
     * for 15, 30, 45 and so on.
     */
    private int rows = 15;
    private int index = 0;
    private boolean canLoad = true;
    private EndlessRecyclerOnScrollListener scrollListener;

    @Override
    public void clearCall() {
        if (!Objects.equals(callGetTrackList, null)) {
            callGetTrackList.cancel();
        }

        if (!Objects.equals(callGetTrackList2, null)) {
            callGetTrackList2.cancel();
        }
    }

    @Override
    public void getTrackList(final String keyword, final ConstraintLayout layout, RecyclerView recyclerView, final String order_type) {
        //取得第一次圖資
        index = 0;
        final NormalRetrofit.NormalDataService api = NormalRetrofit.getmInstance().getAPI();
        callGetTrackList = api.getTrackList(keyword, order_type, String.valueOf(index), String.valueOf(rows), "1");
        callGetTrackList.enqueue(new Callback<GetTrackListResponse>() {
            @Override
            public void onResponse(Call<GetTrackListResponse> call, Response<GetTrackListResponse> response) {
                // An error body is reported but handling continues; a non-200 response without a
                // parsed body stops at the null-body check below.
                if (response.code() != 200 && response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                // Once the view has detached, the response is dropped without touching any UI.
                if (Objects.equals(getView(), null))
                    return;
                // The layout is shown before the body check, so it becomes visible even when the
                // body is null.
                if (!Objects.equals(layout, null) && layout.getVisibility() != View.VISIBLE)
                    layout.setVisibility(View.VISIBLE);
                if (response.body() == null)
                    return;
                if(response.body().getReturnMessage().size() !=0){
                    Log.i(TAG, "GpxName: " + response.body().getReturnMessage().get(0).getTitle());
                }else{
                    Log.i(TAG, "GpxName: null");
                }
                // Keeps the response's own list object, which later pages grow with addAll.
                getTrackLists = response.body().getReturnMessage();
                getView().getTL_BijiTrackAdapter().refresh(response.body().getReturnMessage());
                // Every first-page response installs a fresh layout manager and re-attaches the
                // adapter, so a new search starts from a clean list.
                RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getView().getAppContext(), RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(getView().getTL_BijiTrackAdapter());

                // Removes the previous search's listener so repeated searches don't stack
                // listeners that would page with an old keyword and order.
                if (!Objects.equals(scrollListener, null))
                    recyclerView.removeOnScrollListener(scrollListener);
                recyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // Offline: only a toast is shown; no request is made and `index` is
                        // unchanged.
                        if (!DeviceChecker.checkInternet(getView().getAppContext())) {
                            Toast.makeText(getView().getAppContext(), getView().getAppContext().getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                        } else {
                            // load state 3: everything has been loaded
                            if (Objects.equals(getView().getTL_BijiTrackAdapter().getLoadState(), 3)) {
                            } else {
                                // State 1 marks a page in flight before the request goes out.
                                getView().getTL_BijiTrackAdapter().setLoadState(1);
                                // The offset advances before the request, so a failed or
                                // empty-body reply must undo it.
                                index += rows;
                                callGetTrackList2 = api.getTrackList(keyword, order_type, String.valueOf(index), String.valueOf(rows), "1");
                                callGetTrackList2.enqueue(new Callback<GetTrackListResponse>() {
                                    @Override
                                    public void onResponse(Call<GetTrackListResponse> call, Response<GetTrackListResponse> response) {
                                        if (response.code() != 200 && response.errorBody() != null) {
                                            DeviceController.sendCrashlytics(response.errorBody());
                                        }
                                        if (Objects.equals(getView(), null))
                                            return;
                                        // A missing body rolls the offset back and returns to
                                        // state 2, so the next scroll retries the same offset.
                                        if (response.body() == null) {
                                            index -= rows;
                                            getView().getTL_BijiTrackAdapter().setLoadState(2);
                                            return;
                                        }

                                        // An empty page sets state 3, which makes every later
                                        // onLoadMore skip the request; `index` stays advanced.
                                        if (response.body().getReturnMessage().size() > 0) {
                                            getTrackLists.addAll(response.body().getReturnMessage());
                                            getView().getTL_BijiTrackAdapter().setGetTrackLists(getTrackLists);
                                            getView().getTL_BijiTrackAdapter().setLoadState(2);
                                        }else{
                                            getView().getTL_BijiTrackAdapter().setLoadState(3);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<GetTrackListResponse> call, Throwable t) {
                                        DeviceController.sendCrashlytics(t);
                                        Log.e(TAG, "onFailure: " + t.getMessage());
                                        canLoad = true;
                                        index -= rows;
                                        if (!Objects.equals(getView(), null))
                                            getView().getTL_BijiTrackAdapter().setLoadState(2);
                                    }
                                });
                            }
                        }
                    }
                });
            }

            // On first-page failure nothing is loaded and no scroll listener is installed, but the
            // layout is still made visible.
            @Override
            public void onFailure(Call<GetTrackListResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
                Log.e(TAG, "onFailure: " + t.getMessage());
                if (!Objects.equals(layout, null) && layout.getVisibility() != View.VISIBLE)
                    layout.setVisibility(View.VISIBLE);
            }
        });
    }
}
