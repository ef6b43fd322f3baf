package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import android.util.Log;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for cancelling a saved event. It removes the row at position once the server
 * answers.
 */
public class MyEventAdapter$2 implements Callback<EventCollectionResponse> {
    public MyEventAdapter adapter;
    public int position;

    @Override
    public void onResponse(Call<EventCollectionResponse> call, Response<EventCollectionResponse> response) {
        if (response.code() != 200){
            if (response.errorBody() != null){
                DeviceController.sendCrashlytics(response.errorBody());
            }
            return;
        }
        if (!Objects.equals(MyEventAdapter.getMyEventFragment(this.adapter),null)){
            Log.e("MyEventAdapter", "return_code: " + response.body().getReturnCode() );
            Log.i("MyEventAdapter", "collect success");
            MyEventAdapter.getMyEventCollectors(this.adapter).remove(this.position);
            this.adapter.notifyItemRemoved(this.position);
            // Rows from position onward are rebound so their click handlers pick up the shifted
            // positions. For example, removing position 1 when getItemCount() then returns 4
            // rebinds 3 rows starting at 1.
            this.adapter.notifyItemRangeChanged(this.position,this.adapter.getItemCount()-this.position);
            this.adapter.checkListSize();
        }
    }

    @Override
    public void onFailure(Call<EventCollectionResponse> call, Throwable t) {
        Log.e("MyEventAdapter", "collect failure" );
        DeviceController.sendCrashlytics(t);
        Toast.makeText(MyEventAdapter.getMyEventFragment(this.adapter).getActivity(),MyEventAdapter.getMyEventFragment(this.adapter).getString(R.string.cancel_collect_failed), Toast.LENGTH_SHORT).show();
    }
}
