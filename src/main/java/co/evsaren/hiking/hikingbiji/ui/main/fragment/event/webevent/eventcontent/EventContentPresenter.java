package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

import retrofit2.Call;

/**
 * Holds the user's EID and the pending collection call, and disables the collect button while a
 * request is sent.
 */
public class EventContentPresenter extends BasePresenter<EventContentContract.View>
        implements EventContentContract.Presenter {
    private static final String TAG = "EventContentPresenterIm";

    private String eid;

    private Call<EventCollectionResponse> callEventCollection;

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Reads EID from "BijiNoteUserLoginInfo" in mode 0. An absent key yields an empty string,
        // not null.
        eid = (getView().getAppContext().getSharedPreferences("BijiNoteUserLoginInfo", 0))
                .getString("EID", "");
    }

    @Override
    public void clearCall() {
        // The call is cancelled only if one was ever assigned; otherwise nothing happens.
        if(!Objects.equals(callEventCollection, null)) callEventCollection.cancel();
    }

    @Override
    public void collectEvent(Context context, LifecycleOwner lifecycleOwner, FloatingActionButton fabEventcontentCollect, String event_id, final boolean isCollect) {
        Log.i(TAG, "event_id: " + event_id);
        Log.i(TAG, "isCollect: " + isCollect);

        // Nothing here re-enables the button. EventContentPresenter$1 does that, and only on a 200
        // reply.
        fabEventcontentCollect.setClickable(false);
    }
}
