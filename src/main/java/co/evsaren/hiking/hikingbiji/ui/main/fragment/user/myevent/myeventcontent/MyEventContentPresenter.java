/*
 * Sends the collect toggle for an event through the shared Retrofit API as an RxJava call. The
 * call runs on the io scheduler and delivers its result on the main thread. Both outcomes go to a
 * CollectCallback, which re-enables the collect button and, on success, flips
 * MyEventContentFragment.isCollect.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyEventContentPresenter extends BasePresenter<MyEventContentContract.View>
        implements MyEventContentContract.Presenter {
    private static final String TAG = "MyEventContentPresenter";
    private Call<EventCollectionResponse> callEventCollection;

    @Override
    public void eventCollection(String access_token, String event_id, String eid, final FloatingActionButton collectButton) {
        // The server toggles the user's collect mark; the callback re-enables the button and flips isCollect.
        CollectCallback callback = new CollectCallback();
        callback.collectButton = collectButton;
        // The subscription is not stored. The Call arguments are null because the Rx path has no
        // Call object.
        NormalRetrofit.getmInstance().getAPI().setEventCollectionRX(access_token, event_id, eid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> callback.onResponse(null, response), t -> callback.onFailure(null, t));
    }

    @Override
    public void clearCall() {
    }

    /**
     * Static, and holds the button in a public field, so it keeps no reference to the presenter;
     * both methods ignore the Call parameter.
     */
    public static class CollectCallback implements Callback<EventCollectionResponse> {

        public FloatingActionButton collectButton;

        @Override
        public void onFailure(Call<EventCollectionResponse> call, Throwable throwable) {
            DeviceController.sendCrashlytics(throwable);
            Log.e("MyEventContentPresenter", "collect failure");
            // Re-enabling the button lets another tap send a new request.
            this.collectButton.setClickable(true);
        }

        @Override
        public void onResponse(Call<EventCollectionResponse> call, Response<EventCollectionResponse> response) {
            Log.i("MyEventContentPresenter", "collect success");
            // A non-200 reply with an error body is reported; the button is re-enabled either way.
            if (response.code() != 200 && response.errorBody() != null) {
                DeviceController.sendCrashlytics(response.errorBody());
            }

            this.collectButton.setClickable(true);
            // Only a successful reply flips the shared state. Error replies and onFailure leave it
            // unchanged.
            if (response.isSuccessful()) {
                // Example: with isCollect true, a 200 reply makes it false. A 201 also counts as
                // successful, while a 500 is reported above and leaves the flag true.
                MyEventContentFragment.isCollect = !MyEventContentFragment.isCollect;
            }
            Log.i("MyEventContentPresenter", "constraintLayout.ClickAble: " + this.collectButton.isClickable());
        }
    }
}
