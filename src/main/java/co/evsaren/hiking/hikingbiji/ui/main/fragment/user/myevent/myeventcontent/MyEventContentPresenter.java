package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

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
        // The server toggles the user's collect mark; the callback re-enables the button and flips isCollect.
        MyEventContentPresenter$1 callback = new MyEventContentPresenter$1();
        callback.collectButton = collectButton;
        NormalRetrofit.getmInstance().getAPI().setEventCollectionRX(access_token, event_id, eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onResponse(null, response), t -> callback.onFailure(null, t));
    }

    @Override
    public void clearCall() {
    }
}
