package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollectiorResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

/**
 * Maps the user token to a request for the page at the presenter's current index and rows.
 */
public class MyEventPresenter$3 implements Function<String,Single<Response<MyEventCollectiorResponse>>> {
    public MyEventPresenter presenter;
    public NormalRetrofit.NormalDataService dataService;

    @Override
    public Single<Response<MyEventCollectiorResponse>> apply(String userToken) {
        // The last argument is always "1", the same as in the scroll-triggered request.
        return dataService.getMyEventCollectionRX(
                userToken,
                presenter.getEid(),
                String.valueOf(presenter.getIndex()),
                String.valueOf(presenter.getRows()),
                "1");
    }
}
