package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventcontent;

import android.content.Context;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Objects;

import retrofit2.Response;

/**
 * Handles the collect reply. It reports failures and, on success, swaps the button icon and makes
 * the button clickable again.
 */
public class EventContentPresenter$1 implements Consumer<Response<EventCollectionResponse>> {
    public boolean isCollect;
    public FloatingActionButton button;
    public Context context;
    public EventContentPresenter presenter;

    @Override
    public void accept(Response<EventCollectionResponse> response) { boolean equals;
        // Any non-200 reply with an error body goes to crash reporting, whether or not a view is
        // still attached.
        if (response.code() != 200) {
            if (response.errorBody() != null) {
                DeviceController.sendCrashlytics(response.errorBody());
            }
        }

        equals = !Objects.equals(presenter.getView(), null);

        // The UI is updated only while the presenter has a view and the reply is 200. Otherwise
        // the button stays unclickable.
        if(equals && response.isSuccessful() && response.code() == 200) {
            // isCollect false shows the collected icon and a toast. isCollect true shows the
            // collectable icon with no toast.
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
