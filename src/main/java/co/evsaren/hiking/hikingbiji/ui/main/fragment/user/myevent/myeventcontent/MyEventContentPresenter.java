package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;

/**
 * Presenter behind the event detail screen. The fragment creates it and calls eventCollection
 * whenever the collect button is pressed.
 */
public class MyEventContentPresenter extends BasePresenter<MyEventContentContract.View>
        implements MyEventContentContract.Presenter {
    private static final String TAG = "MyEventContentPresenter";
    private Call<EventCollectionResponse> callEventCollection;

    @Override
    public void eventCollection(String access_token, String event_id, String eid, final FloatingActionButton collectButton) {
    }

    @Override
    public void clearCall() {
    }
}
