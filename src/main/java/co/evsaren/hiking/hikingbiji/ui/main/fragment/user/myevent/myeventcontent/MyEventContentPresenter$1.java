package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent;

import android.util.Log;

import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for the collect request. It holds the button so it can re-enable it whether the call
 * fails or gets a reply.
 */
public class MyEventContentPresenter$1 implements Callback<EventCollectionResponse> {

    public FloatingActionButton collectButton;

    @Override
    public void onFailure(Call<EventCollectionResponse> call, Throwable throwable) {
        DeviceController.sendCrashlytics(throwable);
        Log.e("MyEventContentPresenter", "collect failure");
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
            MyEventContentFragment.isCollect = !MyEventContentFragment.isCollect;
        }
        Log.i("MyEventContentPresenter", "constraintLayout.ClickAble: " + this.collectButton.isClickable());
    }
}
