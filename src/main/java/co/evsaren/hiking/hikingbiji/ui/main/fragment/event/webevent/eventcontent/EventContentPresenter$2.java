package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

/**
 * Maps the collect flag string to the collection request for eventId, using the presenter's EID
 * and a fixed "1" as the last argument.
 */
public class EventContentPresenter$2 implements Function<String, Single<Response<EventCollectionResponse>>> {
    public String eventId;
    public EventContentPresenter presenter;

    @Override
    public Single<Response<EventCollectionResponse>> apply(String isCollect) {
        return NormalRetrofit.getmInstance().getAPI()
                .getEventCollectionRX(isCollect, eventId, presenter.getEid(), "1");
    }
}
