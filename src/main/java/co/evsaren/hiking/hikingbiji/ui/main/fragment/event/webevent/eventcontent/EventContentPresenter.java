/*
 * Reads the logged-in user's EID from shared preferences when the presenter is created and
 * supplies it to the event-collection request. collectEvent disables the collect button while a
 * change is pending. Two nested helpers deal with the server. CollectRequestFunction turns a
 * collect flag string into a request Single. CollectReplyConsumer applies the reply: it swaps the
 * button icon and makes the button clickable again. Both helpers get their inputs from public
 * fields, which must be set before they run; a null presenter field fails when they dereference
 * it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class EventContentPresenter extends BasePresenter<EventContentContract.View>
        implements EventContentContract.Presenter {
    private static final String TAG = "EventContentPresenterIm";

    /**
     * Empty string when no EID is stored. It stays null until onPresenterCreated has run.
     */
    private String eid;

    private Call<EventCollectionResponse> callEventCollection;

    @Override
    public String getEid() {
        return eid;
    }

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Mode 0 is Context.MODE_PRIVATE. getView() must already return a view here, or this line
        // throws.
        eid = (getView().getAppContext().getSharedPreferences("BijiNoteUserLoginInfo", 0))
                .getString("EID", "");
    }

    @Override
    public void clearCall() {
        // A null call means no request is held, so nothing is cancelled.
        if(!Objects.equals(callEventCollection, null)) callEventCollection.cancel();
    }

    @Override
    public void collectEvent(Context context, LifecycleOwner lifecycleOwner, FloatingActionButton fabEventcontentCollect, String event_id, final boolean isCollect) {
        Log.i(TAG, "event_id: " + event_id);
        Log.i(TAG, "isCollect: " + isCollect);

        // Nothing here re-enables the button. CollectReplyConsumer does that, and only on a 200
        // reply.
        fabEventcontentCollect.setClickable(false);
    }

    /**
     * Receives the raw Retrofit Response, so HTTP error codes arrive here as values rather than as
     * errors.
     */
    public static class CollectReplyConsumer implements Consumer<Response<EventCollectionResponse>> {
        public boolean isCollect;
        public FloatingActionButton button;
        public Context context;
        public EventContentPresenter presenter;

        @Override
        public void accept(Response<EventCollectionResponse> response) { boolean equals;
            // A failing reply is reported through Crashlytics. The icon and clickable state are
            // left as they are, so the button stays disabled.
            if (response.code() != 200) {
                if (response.errorBody() != null) {
                    DeviceController.sendCrashlytics(response.errorBody());
                }
            }

            // A null view means the presenter is detached. In that case no UI is touched, even on
            // success.
            equals = !Objects.equals(presenter.getView(), null);

            if(equals && response.isSuccessful() && response.code() == 200) {
                // isCollect false means the event was just collected, so the filled icon and a
                // toast appear. True means it was uncollected, so the outline icon returns without
                // a toast.
                if(isCollect == false) {
                    button.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_collected_black_24dp));
                    Toast.makeText(context, context.getString(R.string.collect_event_succeed), Toast.LENGTH_SHORT).show();
                } else {
                    button.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_collectable_black_24dp));
                }
                button.setClickable(true);
            }
        }
    }

    /**
     * The incoming string is passed unchanged as the first API argument, next to eventId and the
     * presenter's EID. The last argument is always "1".
     */
    public static class CollectRequestFunction implements Function<String, Single<Response<EventCollectionResponse>>> {
        public String eventId;
        public EventContentPresenter presenter;

        @Override
        public Single<Response<EventCollectionResponse>> apply(String isCollect) {
            return NormalRetrofit.getmInstance().getAPI()
                    .getEventCollectionRX(isCollect, eventId, presenter.getEid(), "1");
        }
    }
}
