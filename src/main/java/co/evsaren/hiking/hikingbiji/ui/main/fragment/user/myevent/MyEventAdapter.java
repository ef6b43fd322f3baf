/*
 * Binds the user's collected events to rows that show the date's first word, the title and the
 * city plus place. Each row has three actions: a delete frame that asks for confirmation, a share
 * frame that opens a plain-text chooser with the event link, and the row body, which opens a
 * detail fragment. The list is replaced through setMyEventCollectors or grown through
 * insertEventList, and both end in the fragment's refreshCompleted. CancelCollectCallback removes
 * a row when its request returns HTTP 200. The static accessors give that nested callback, and
 * other code, access to the adapter's private fields.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.eventCollection.gson.EventCollectionResponse;
import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent.myeventcontent.MyEventContentFragment;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The _onCreateViewHolder, _onBindViewHolder and _getItemCount hooks are supplied to
 * LoadMoreAdapter, which owns the load state that the fragment reads and sets.
 */
public class MyEventAdapter extends LoadMoreAdapter {
    private static final String TAG = "MyEventAdapter";
    private MyEventFragment myEventFragment;
    /**
     * The row data; it is replaced wholesale by insertEventList or setMyEventCollectors, and
     * shrunk in place by CancelCollectCallback.
     */
    private List<MyEventCollector> myEventCollectors;
    /**
     * Created on the first row tap and reused by every later tap; only its arguments change
     * between taps.
     */
    private MyEventContentFragment myEventContentFragment;


    public MyEventAdapter(MyEventFragment myEventFragment, ArrayList<MyEventCollector> myEventCollectors){
        this.myEventFragment = myEventFragment;
        this.myEventCollectors = myEventCollectors;
    }

    /**
     * Static accessors like this one let CancelCollectCallback, which holds only an adapter
     * reference, reach the private state.
     */
    public static MyEventContentFragment getMyEventContentFragment(MyEventAdapter adapter) {
        return adapter.myEventContentFragment;
    }

    public static MyEventContentFragment setMyEventContentFragment(MyEventAdapter adapter, MyEventContentFragment myEventContentFragment) {
        adapter.myEventContentFragment = myEventContentFragment;
        return myEventContentFragment;
    }

    public static MyEventFragment getMyEventFragment(MyEventAdapter adapter) {
        return adapter.myEventFragment;
    }

    public static List getMyEventCollectors(MyEventAdapter adapter) {
        return adapter.myEventCollectors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myevent, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // getEventDate must not return null, since split is called on it directly.
        String eventTime = myEventCollectors.get(position).getEventDate();
        // Only the text before the first space is shown, so a value like "day time" displays
        // "day"; a value without a space is shown whole.
        String[] eventTimeList = eventTime.split(" ");
        viewHolder.timeView.setText(eventTimeList[0]);
        viewHolder.titleView.setText(myEventCollectors.get(position).getTitle());
        Log.i(TAG, "myEventCollectors.get(position): " + String.valueOf(myEventCollectors.get(position)));
        String location = myEventCollectors.get(position).getCity() + " " + myEventCollectors.get(position).getPlace();
        viewHolder.locationView.setText(location);

        // These lambdas capture position at bind time, which is why removals also call
        // notifyItemRangeChanged, so that shifted rows rebind with their new index.
        viewHolder.deleteFrame.setOnClickListener(view -> new AlertDialog.Builder(myEventFragment.getContext())
                .setMessage(myEventFragment.getString(R.string.notification_delete))
                .setPositiveButton(R.string.ok, (dialog, which) -> cancelCollect(myEventCollectors.get(position).getEventId(),position))
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                }).show());

        viewHolder.collectFrame.setOnClickListener(view -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, myEventCollectors.get(position).getTitle());
            // The shared link is the eventUrl string resource followed directly by the event id,
            // with no separator added.
            shareIntent.putExtra(Intent.EXTRA_TEXT, myEventFragment.getResources().getString(R.string.eventUrl) + myEventCollectors.get(position).getEventId());
            myEventFragment.startActivity(Intent.createChooser(shareIntent, myEventFragment.getString(R.string.notification_share)));
        });

        // throttleFirst lets through only the first tap in each one-second window, so a double tap
        // cannot queue two fragment transactions.
        RxView.clicks(viewHolder.itemLine).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Unit>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Unit unit) {
                // The fragment is built lazily with the list fragment as its constructor argument,
                // then kept for later taps.
                if (Objects.equals(myEventContentFragment, null)){
                    myEventContentFragment = new MyEventContentFragment(myEventFragment);
                }

                // The transaction runs on the parent fragment's child manager, so the target
                // container must be in the parent's layout, and getParentFragment must not be null
                // here.
                FragmentTransaction fragmentTransaction = myEventFragment.getParentFragment().getChildFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("event_id", myEventCollectors.get(position).getEventId());
                bundle.putString("event_title", myEventCollectors.get(position).getTitle());
                bundle.putInt("list_position", position);


                myEventContentFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.contraintLayout_myevent_fragmentContainer,myEventContentFragment);
                // Adding to the back stack lets Back pop the detail fragment and return to the
                // list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }

            @Override
            public void onError(Throwable e) {
                // Errors from the click stream are only reported; once onError runs, that row's
                // subscription stops delivering taps.
                DeviceController.sendCrashlytics(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Updates the empty-state image to match the list size and then rebinds every row.
     */
    private void notifyChanged() {
        if (Objects.equals(myEventCollectors.size(),0) ){
            myEventFragment.showAddImage();
        }else {
            myEventFragment.hideAddImage();
        }
        notifyDataSetChanged();
    }

    /**
     * Same empty-state toggle without a rebind, used after the fine-grained notifications in
     * CancelCollectCallback.
     */
    void checkListSize(){
        if (Objects.equals(myEventCollectors.size(),0) ){
            myEventFragment.showAddImage();
        } else {
            myEventFragment.hideAddImage();
        }
    }

    @Override
    public int _getItemCount() {
        return myEventCollectors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView timeView;
        public TextView titleView;
        public TextView locationView;
        public ConstraintLayout collectFrame;
        public ConstraintLayout deleteFrame;
        public ConstraintLayout itemLine;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.textView_myevent_time);
            titleView = itemView.findViewById(R.id.textView_myevent_title);
            locationView = itemView.findViewById(R.id.textView_myevent_location);
            collectFrame = itemView.findViewById(R.id.constraintLayout_myevent_collectFrame);
            deleteFrame = itemView.findViewById(R.id.constraintLayout_myevent_deleteFrame);
            itemLine = itemView.findViewById(R.id.constraintLayout_mytraillist_itemLine);
        }
    }

    /**
     * lastposition is the item count before the new page arrived; the incoming list is expected to
     * hold the old items followed by the new ones.
     */
    public void insertEventList(List<MyEventCollector> collectionResponses,int lastposition){
        // For example, 15 rows before and 30 in the new list give 15 rows inserted at position 15.
        int count = collectionResponses.size() - lastposition;
        // Objects.equals compares list contents, so an equal list, such as the same instance grown
        // in place, only gets an insert notice, and any other list is adopted with a full rebind.
        if (!Objects.equals(myEventCollectors, collectionResponses)){
            myEventCollectors = collectionResponses;
            notifyDataSetChanged();
        }else {
            notifyItemRangeInserted(lastposition, count);
        }
        myEventFragment.refreshCompleted();
    }

    /**
     * The list is assigned at once, but the notifications run through Completable on the main
     * thread, because RecyclerView notifications and view visibility must be changed there.
     */
    public void setMyEventCollectors(List<MyEventCollector> myEventCollectors) {
        this.myEventCollectors = myEventCollectors;
        Completable.fromAction(()->{
            notifyChanged();
            myEventFragment.refreshCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    private void cancelCollect(String eid, int position){
        Log.i(TAG, "event_id: " + eid);
    }

    /**
     * adapter and position must be set before the call is enqueued; position is the row the
     * request was made for.
     */
    public static class CancelCollectCallback implements Callback<EventCollectionResponse> {
        public MyEventAdapter adapter;
        public int position;

        @Override
        public void onResponse(Call<EventCollectionResponse> call, Response<EventCollectionResponse> response) {
            // Any status other than 200 leaves the list untouched and only reports the error body
            // when one exists.
            if (response.code() != 200){
                if (response.errorBody() != null){
                    DeviceController.sendCrashlytics(response.errorBody());
                }
                return;
            }
            // On 200 the response body is dereferenced without a check, so a successful response
            // is expected to carry one.
            if (!Objects.equals(MyEventAdapter.getMyEventFragment(this.adapter),null)){
                Log.e("MyEventAdapter", "return_code: " + response.body().getReturnCode() );
                Log.i("MyEventAdapter", "collect success");
                // The row is removed from the adapter's own list, so the adapter and that list
                // stay in step.
                MyEventAdapter.getMyEventCollectors(this.adapter).remove(this.position);
                this.adapter.notifyItemRemoved(this.position);
                // The rows after the removed one are rebound so their captured positions shift
                // down; with 5 rows and position 1 removed, 4 remain, and positions 1 to 3 (count
                // 3) are rebound.
                this.adapter.notifyItemRangeChanged(this.position,this.adapter.getItemCount()-this.position);
                this.adapter.checkListSize();
            }
        }

        @Override
        public void onFailure(Call<EventCollectionResponse> call, Throwable t) {
            // The fragment must still be attached here, because getActivity and getString are
            // called on it for the toast.
            Log.e("MyEventAdapter", "collect failure" );
            DeviceController.sendCrashlytics(t);
            Toast.makeText(MyEventAdapter.getMyEventFragment(this.adapter).getActivity(),MyEventAdapter.getMyEventFragment(this.adapter).getString(R.string.cancel_collect_failed), Toast.LENGTH_SHORT).show();
        }
    }

}
