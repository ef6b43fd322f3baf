/*
 * Loads a member's tracks from the web service one page at a time and binds them to a RecyclerView
 * through the view's adapter. getTrackList resets the offset and fetches the first page of 15
 * rows. On success it replaces the adapter data, sets up the layout manager, divider and adapter,
 * and installs an endless-scroll listener whose onLoadMore asks for the next page and appends it
 * to the shared getTrackLists list. Paging state lives in index and in the adapter's load state (1
 * loading, 2 complete, 3 no more). clearCall cancels whichever of the two stored requests exists.
 */
package co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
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

public class BijiTrackPickerPresenter extends BasePresenter<BijiTrackPickerContract.View> implements BijiTrackPickerContract.Presenter {
    private final static String TAG = "WebGpxListPresenter";
    /**
     * Holds the first-page request, so clearCall can cancel it.
     */
    private Call<GetTrackListResponse> callGetTrackList;
    /**
     * Holds only the most recent next-page request, because each onLoadMore overwrites it, so
     * clearCall can reach only the latest one.
     */
    private Call<GetTrackListResponse> callGetTrackList2;
    private ArrayList<GetTrackList> getTrackLists;
    /**
     * Row offset of the last page requested: 0 for the first page, then 15, 30 and so on, since it
     * is raised by rows before each next-page request and lowered again when that request fails.
     */
    private int index = 0;
    private static final int rows = 15;
    private boolean canLoad = true;
    /**
     * Kept in a field so that a repeated getTrackList call can detach the old listener before
     * adding a new one; otherwise each scroll would fire two page loads.
     */
    private EndlessRecyclerOnScrollListener trackListScrollListener;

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
    public void getTrackList(String userId, ConstraintLayout constraintLayout, RecyclerView recyclerView, String showPublicOrAll) {
        Log.d(TAG, "getTrackList: do it");
        // A fresh load always starts from the first page, whatever offset earlier scrolling
        // reached.
        index = 0;
        // Final copies are captured by the anonymous callbacks, and onLoadMore reuses the member
        // id and filter for every later page.
        final String mMemberId = userId;
        final ConstraintLayout mConstraintLayout = constraintLayout;
        final RecyclerView mRecyclerView = recyclerView;
        final String mShowPublicOrAll = showPublicOrAll;
        NormalRetrofit.NormalDataService mWebDataService = NormalRetrofit.getmInstance().getAPI();
        // Offset and page size are sent as strings.
        callGetTrackList = mWebDataService.getTrackList(mMemberId, mShowPublicOrAll, String.valueOf(index), String.valueOf(rows), "1");
        callGetTrackList.enqueue(new Callback<GetTrackListResponse>() {
            @Override
            public void onFailure(Call<GetTrackListResponse> call, Throwable t) {
                DeviceController.sendCrashlytics(t);
                Log.e(TAG, "onFailure: " + t.getMessage());
                // The layout is made visible on failure as well as on success, so it appears
                // however the request ends.
                if (!Objects.equals(mConstraintLayout, null) && mConstraintLayout.getVisibility() != View.VISIBLE) {
                    mConstraintLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(Call<GetTrackListResponse> call, Response<GetTrackListResponse> response) {
                // A non-200 response is only reported here; Retrofit leaves body() null for
                // unsuccessful responses, so the body check below ends processing.
                if (response.code() != 200 && !Objects.equals(response.errorBody(), null)) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                // The view may be detached by the time the callback runs, and everything below
                // dereferences getView().
                if (Objects.equals(getView(), null)) return;
                if (!Objects.equals(mConstraintLayout, null) && mConstraintLayout.getVisibility() != View.VISIBLE) {
                    mConstraintLayout.setVisibility(View.VISIBLE);
                }
                if (Objects.equals(response.body(), null)) return;
                if (response.body().getReturnMessage().size() != 0) {
                    Log.i(TAG, "GpxName: " + response.body().getReturnMessage().get(0).getTitle());
                } else {
                    Log.i(TAG, "GpxName: null");
                }
                // This list becomes the shared one that later pages are appended to, so the
                // adapter and the presenter work on the same reference.
                getTrackLists = response.body().getReturnMessage();
                Log.d(TAG, "onResponse: getTrackLists is null? " + Objects.equals(getTrackLists, null));
                Log.d(TAG, "onResponse: getView is null? " + Objects.equals(getView(), null));
                getView().getBijiTrackPickerAdapter().refresh(response.body().getReturnMessage());
                RecyclerViewNoBugLinearLayoutManager mRecyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getView().getAppContext(), RecyclerViewNoBugLinearLayoutManager.VERTICAL, false);
                // Last item gets empty offsets so no divider is drawn below the final row; every
                // other item gets the normal divider.
                mRecyclerView.addItemDecoration(new DividerItemDecoration(getView().getAppContext(), mRecyclerViewNoBugLinearLayoutManager.getOrientation()) {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
                        // For a view that is being removed this can be NO_POSITION (-1), which
                        // matches the last-item check only when the adapter is empty.
                        int position = parent.getChildAdapterPosition(view);
                        if(position == parent.getAdapter().getItemCount() - 1) {
                            outRect.setEmpty();
                        } else {
                            super.getItemOffsets(outRect, view, parent, state);
                        }

                    }

                });
                mRecyclerView.setLayoutManager(mRecyclerViewNoBugLinearLayoutManager);
                mRecyclerView.setAdapter(getView().getBijiTrackPickerAdapter());
                // Detach the listener from a previous load before attaching the new one.
                if (!Objects.equals(trackListScrollListener, null)) {
                    mRecyclerView.removeOnScrollListener(trackListScrollListener);
                }
                trackListScrollListener = new EndlessRecyclerOnScrollListener() {
                    @Override
                    public void onLoadMore() {
                        // Without a network connection the method shows a toast and returns before
                        // index or the load state change, so the next scroll trigger simply tries
                        // again.
                        if (!DeviceChecker.checkInternet(getView().getAppContext())) {
                            Toast.makeText(getView().getAppContext(), getView().getAppContext().getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // load state 3: no more items to load
                        if (Objects.equals(getView().getBijiTrackPickerAdapter().getLoadState(), 3))
                            return;
                        // load state 1: loading
                        getView().getBijiTrackPickerAdapter().setLoadState(1);
                        // Advance before requesting: after the first page, index goes from 0 to 15
                        // and rows 15 to 29 are asked for.
                        index = index + rows;
                        callGetTrackList2 = mWebDataService.getTrackList(mMemberId, mShowPublicOrAll, String.valueOf(index), String.valueOf(rows), "1");
                        callGetTrackList2.enqueue(new Callback<GetTrackListResponse>() {
                            @Override
                            public void onFailure(Call<GetTrackListResponse> call, Throwable t) {
                                DeviceController.sendCrashlytics(t);
                                Log.e(TAG, "onFailure: " + t.getMessage());
                                canLoad = true;
                                // Roll back the offset so that the next attempt requests the same
                                // page again instead of skipping it.
                                index = index - rows;
                                if (!Objects.equals(getView(), null)) {
                                    // load state 2: loading complete
                                    getView().getBijiTrackPickerAdapter().setLoadState(2);
                                }
                            }

                            @Override
                            public void onResponse(Call<GetTrackListResponse> call, Response<GetTrackListResponse> response) {
                                if (response.code() != 200 && !Objects.equals(response.errorBody(), null)) {
                                    DeviceController.sendCrashlytics(response.errorBody());
                                }
                                // Same detached-view guard as for the first page.
                                if (Objects.equals(getView(), null)) return;
                                if (Objects.equals(response.body(), null)) {
                                    // An empty body is handled like a failure: the offset is
                                    // rolled back and the adapter leaves the loading state.
                                    index = index - rows;
                                    // load state 2: loading complete
                                    getView().getBijiTrackPickerAdapter().setLoadState(2);
                                    return;
                                }
                                // A non-empty page is appended to the shared list, and the adapter
                                // is handed that same list.
                                if (response.body().getReturnMessage().size() > 0) {
                                    getTrackLists.addAll(response.body().getReturnMessage());
                                    getView().getBijiTrackPickerAdapter().setGetTrackLists(getTrackLists);
                                    // load state 2: loading complete
                                    getView().getBijiTrackPickerAdapter().setLoadState(2);
                                } else {
                                    // An empty page marks the end; the state-3 check in onLoadMore
                                    // then stops all further requests. The index is not rolled
                                    // back here.
                                    getView().getBijiTrackPickerAdapter().setLoadState(3);
                                }
                            }
                        });
                    }
                };
                // Attached only after the adapter is set, so scroll-triggered loads act on a
                // populated list.
                mRecyclerView.addOnScrollListener(trackListScrollListener);
            }
        });
    }
}
