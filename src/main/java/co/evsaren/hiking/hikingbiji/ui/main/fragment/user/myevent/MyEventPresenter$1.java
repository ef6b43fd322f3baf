package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollectiorResponse;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the first page. It fills the adapter, sets up the list and installs the scroll listener
 * that loads later pages.
 */
public class MyEventPresenter$1 implements Callback<MyEventCollectiorResponse> {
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
        // Stops if the view has been detached, because everything below uses it.
        if (Objects.equals(presenter.getView(),null)) {
            return;
        }
        if (response.body() == null) {
            return;
        }
        // Only the first title is logged, and an empty page skips the log.
        if (response.body().getMyEventCollectors().size() != 0) {
            MyEventCollector myEventCollector = response.body().getMyEventCollectors().get(0);
            Log.i("MyEventPresenter", "TailName: " + myEventCollector.getTitle());

        }
        // The response list becomes the presenter's list, so later pages append to it.
        presenter.setMyEventCollectors(response.body().getMyEventCollectors());
        // An empty first page makes the empty image visible.
        if (Objects.equals(presenter.getMyEventCollectors().size(),0)) {
            emptyImageView.setVisibility(View.VISIBLE);
        }

        presenter.getView().getMyEventAdapter().setMyEventCollectors(response.body().getMyEventCollectors());

        //設定下格線

        RecyclerViewNoBugLinearLayoutManager layoutManager =
                new RecyclerViewNoBugLinearLayoutManager(presenter.getView().getAppContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.addItemDecoration(new DividerItemDecoration(presenter.getView().getAppContext(),
                layoutManager.getOrientation()) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets the divider offset except the last, so no line is drawn under
                // the final row.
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
                // This is true once the last item is on screen. For example, if the first visible
                // item is 10, 6 items are visible and there are 16 in total, then 10 + 6 >= 16.
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    if (presenter.isCanLoad()) {
                        // Cleared before the request so further scroll events are ignored until
                        // the reply or failure sets it back.
                        presenter.setCanLoad(false);

                        Log.i("MyEventPresenter", "scroll to bottom");
                        // index moves forward before the call, so the request asks for the next
                        // page: 0 becomes 15.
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
                                    presenter.setIndex(presenter.getIndex() - presenter.getRows());
                                    presenter.setCanLoad(true);
                                    return;
                                }
                                // Loading is re-enabled even after an empty page. Reaching the
                                // bottom again sends another request with a larger index.
                                presenter.setCanLoad(true);
                                // Appends even when the view is gone, which keeps the list in step
                                // with index.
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
        // On first-page failure the code only logs. The adapter, layout manager and scroll
        // listener are not set up.
        DeviceController.sendCrashlytics(t);
        Log.e("MyEventPresenter", "onFailure: " + t.getMessage());
    }
}
