package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollectiorResponse;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Merges one page into the presenter's list and emits the whole list, not just the new page.
 */
public class MyEventPresenter$2 implements Function<Response<MyEventCollectiorResponse>,Single<List<MyEventCollector>>> {
    public MyEventPresenter presenter;

    @Override
    public Single<List<MyEventCollector>> apply(Response<MyEventCollectiorResponse> myEventCollectiorResponse)  {
        if (myEventCollectiorResponse.code() != 200 &&
                myEventCollectiorResponse.errorBody() != null) {
            DeviceController.sendCrashlytics(myEventCollectiorResponse.errorBody());
        }
        // Recreates the list if it is null, so addAll below always has a target.
        if (Objects.equals(presenter.getMyEventCollectors(), null)) {
            presenter.setMyEventCollectors(new ArrayList<>());
        }
        // Only a 200 reply is appended. Any other code emits the existing list unchanged.
        if (myEventCollectiorResponse.isSuccessful() && myEventCollectiorResponse.code() == 200) {
            presenter.getMyEventCollectors().addAll(myEventCollectiorResponse.body().getMyEventCollectors());
        }
        return Single.just(presenter.getMyEventCollectors());
    }
}
