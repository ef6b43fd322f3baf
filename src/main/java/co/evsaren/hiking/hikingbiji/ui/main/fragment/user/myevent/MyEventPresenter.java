/*
 * Presenter for the user's event list, holding the paging state and the accumulated list of
 * MyEventCollector entries. FirstPageCallback handles the first page: it stores the list, shows
 * the empty image when the list is empty, and wires the adapter, divider and layout manager. It
 * also adds a scroll listener that requests the next page at the bottom of the list. canLoad lets
 * only one of those page requests run at a time, and index moves forward before each request and
 * back when one fails or has no body. PageRequestFunction and MergePageFunction are RxJava steps
 * that build a page request from a token and append a successful page to the shared list.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollectiorResponse;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEventPresenter extends BasePresenter<MyEventContract.View> implements MyEventContract.Presenter {
    private static final String TAG = "MyEventPresenter";
    /**
     * Offset of the most recently requested page; it grows by rows for each scroll load.
     */
    private int index = 0;
    /**
     * Page size sent with every request.
     */
    private int rows = 15;
    private String eid;//開啟活動索引ID
    private List<MyEventCollector> myEventCollectors;//列表收集容器
    private Call callGetMyEventCollection;
    /**
     * Holds the latest scroll-triggered page call so clearCall can cancel it.
     */
    private Call callGetMyEventCollection2;
    /**
     * False while a next-page request is in flight, which blocks further scroll loads.
     */
    private boolean canLoad = true;
    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Created here so getMyEventCollectors returns a non-null list before any response
        // arrives.
        myEventCollectors = new ArrayList<>();
    }


    @Override
    public void clearCall() {
        // The null checks cover calls that were never started.
        if (!Objects.equals(callGetMyEventCollection, null)) {
            callGetMyEventCollection.cancel();
        }
        if (!Objects.equals(callGetMyEventCollection2, null)) {
            callGetMyEventCollection2.cancel();
        }
    }

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void setEid(String eid) {
        this.eid = eid;
    }

    @Override
    public List<MyEventCollector> getMyEventCollectors() {
        return myEventCollectors;
    }

    /**
     * Replaces the list reference rather than copying. Later addAll calls therefore append to
     * whichever list was installed last.
     */
    void setMyEventCollectors(List<MyEventCollector> myEventCollectors) {
        this.myEventCollectors = myEventCollectors;
    }

    int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    int getRows() {
        return rows;
    }

    boolean isCanLoad() {
        return canLoad;
    }

    void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    Call getCallGetMyEventCollection2() {
        return callGetMyEventCollection2;
    }

    void setCallGetMyEventCollection2(Call callGetMyEventCollection2) {
        this.callGetMyEventCollection2 = callGetMyEventCollection2;
    }

    /**
     * The public fields must be filled in before this callback is enqueued, because both
     * onResponse and the scroll listener read them.
     */
    public static class FirstPageCallback implements Callback<MyEventCollectiorResponse> {
        public MyEventPresenter presenter;
        public ImageView emptyImageView;
        public String userToken;
        public RecyclerView recyclerView;
        public NormalRetrofit.NormalDataService dataService;
        public String eventId;

        @Override
        public void onResponse(final Call<MyEventCollectiorResponse> call, Response<MyEventCollectiorResponse> response) {
            // 檢查發生錯誤的原因
            if (response.code() != 200 &&
                    response.errorBody() != null) {
                DeviceController.sendCrashlytics(response.errorBody());
            }
            // If the view has detached, the response is dropped after the error report.
            if (Objects.equals(presenter.getView(),null)) {
                return;
            }
            if (response.body() == null) {
                return;
            }
            if (response.body().getMyEventCollectors().size() != 0) {
                MyEventCollector myEventCollector = response.body().getMyEventCollectors().get(0);
                // Logs the first item's title only when the page is non-empty.
                Log.i("MyEventPresenter", "TailName: " + myEventCollector.getTitle());

            }
            presenter.setMyEventCollectors(response.body().getMyEventCollectors());
            // The empty image is only ever made visible here, never hidden.
            if (Objects.equals(presenter.getMyEventCollectors().size(),0)) {
                emptyImageView.setVisibility(View.VISIBLE);
            }

            presenter.getView().getMyEventAdapter().setMyEventCollectors(response.body().getMyEventCollectors());

            //設定下格線

            RecyclerViewNoBugLinearLayoutManager layoutManager =
                    new RecyclerViewNoBugLinearLayoutManager(presenter.getView().getAppContext(), LinearLayoutManager.VERTICAL, false);

            // Divider whose offsets skip the last item. With 15 items, positions 0 to 13 get the
            // divider spacing and position 14 gets an empty rect.
            recyclerView.addItemDecoration(new DividerItemDecoration(presenter.getView().getAppContext(),
                    layoutManager.getOrientation()) {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view); // item position
                    int itemCount = parent.getAdapter().getItemCount();
                    if (position == itemCount - 1) {  // skip last line
                        outRect.setEmpty();
                    } else
                        super.getItemOffsets(outRect, view, parent, state);
                }
            });
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(presenter.getView().getMyEventAdapter());

            /**
             * RecyclerView監聽處理捲動到底端事件
             */
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    int visibleItemCount = layoutManager.getChildCount(); // visible Item
                    int totalItemCount = layoutManager.getItemCount(); // all Item
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition(); // first visible Item
                    // Triggers at the bottom of the list. For example, 5 visible children starting
                    // at position 10 of 15 items gives 5 + 10 >= 15.
                    if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        if (presenter.isCanLoad()) {
                            // Closing the gate before the request stops further scroll events from
                            // starting duplicate loads.
                            presenter.setCanLoad(false);

                            Log.i("MyEventPresenter", "scroll to bottom");
                            // Advanced before the request, so the first scroll load asks for
                            // offset 15 with 15 rows.
                            presenter.setIndex(presenter.getIndex() + presenter.getRows());
                            presenter.setCallGetMyEventCollection2(dataService.getMyEventCollection(userToken,
                                    eventId,
                                    String.valueOf(presenter.getIndex()),
                                    String.valueOf(presenter.getRows()),
                                    "1")
                            );

                            presenter.getCallGetMyEventCollection2().enqueue(new Callback<MyEventCollectiorResponse>() {
                                @Override
                                public void onResponse(Call<MyEventCollectiorResponse> call,
                                                       Response<MyEventCollectiorResponse> response) {

                                    if (response.code() != 200 &&
                                            response.errorBody() != null) {
                                        DeviceController.sendCrashlytics(response.errorBody());
                                    }

                                    if (response.body() == null) {
                                        // A missing body undoes the advance and reopens the gate,
                                        // so the next scroll retries the same offset.
                                        presenter.setIndex(presenter.getIndex() - presenter.getRows());
                                        presenter.setCanLoad(true);
                                        return;
                                    }
                                    presenter.setCanLoad(true);
                                    // The page is appended to the shared list even when the view
                                    // is gone; the adapter is refreshed with the whole list only
                                    // while the view is attached.
                                    presenter.getMyEventCollectors().addAll(response.body().getMyEventCollectors());
                                    if (!Objects.equals(presenter.getView(),null)) {
                                        presenter.getView().getMyEventAdapter().setMyEventCollectors(presenter.getMyEventCollectors());
                                    }
                                }

                                @Override
                                public void onFailure(Call<MyEventCollectiorResponse> call, Throwable t) {
                                    // After a failure index moves back, so the failed page is
                                    // requested again.
                                    DeviceController.sendCrashlytics(t);
                                    presenter.setIndex(presenter.getIndex() - presenter.getRows());
                                    presenter.setCanLoad(true);
                                }
                            });
                        }
                    }
                }
            });
        }

        @Override
        public void onFailure(Call<MyEventCollectiorResponse> call, Throwable t) {
            // A failed first page is only reported and logged. The list, adapter and scroll
            // listener are left unset.
            DeviceController.sendCrashlytics(t);
            Log.e("MyEventPresenter", "onFailure: " + t.getMessage());
        }
    }

    /**
     * Appends a successful page to the presenter's list and emits that same list instance. A
     * non-200 response emits the list unchanged.
     */
    public static class MergePageFunction implements Function<Response<MyEventCollectiorResponse>,Single<List<MyEventCollector>>> {
        public MyEventPresenter presenter;

        @Override
        public Single<List<MyEventCollector>> apply(Response<MyEventCollectiorResponse> myEventCollectiorResponse)  {
            if (myEventCollectiorResponse.code() != 200 &&
                    myEventCollectiorResponse.errorBody() != null) {
                DeviceController.sendCrashlytics(myEventCollectiorResponse.errorBody());
            }
            if (Objects.equals(presenter.getMyEventCollectors(), null)) {
                // Recreates the list if setMyEventCollectors installed null.
                presenter.setMyEventCollectors(new ArrayList<>());
            }
            if (myEventCollectiorResponse.isSuccessful() && myEventCollectiorResponse.code() == 200) {
                // Both isSuccessful and code 200 are required, so other 2xx codes add nothing.
                presenter.getMyEventCollectors().addAll(myEventCollectiorResponse.body().getMyEventCollectors());
            }
            return Single.just(presenter.getMyEventCollectors());
        }
    }

    /**
     * Turns a user token into a paged request for the current eid, index and rows, passing "1" as
     * the last argument unchanged.
     */
    public static class PageRequestFunction implements Function<String,Single<Response<MyEventCollectiorResponse>>> {
        public MyEventPresenter presenter;
        public NormalRetrofit.NormalDataService dataService;

        @Override
        public Single<Response<MyEventCollectiorResponse>> apply(String userToken) {
            // The presenter's state is read when apply runs, so the request reflects the index at
            // the moment the token is emitted.
            return dataService.getMyEventCollectionRX(
                    userToken,
                    presenter.getEid(),
                    String.valueOf(presenter.getIndex()),
                    String.valueOf(presenter.getRows()),
                    "1");
        }
    }
}
