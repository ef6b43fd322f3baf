package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import android.view.View;

import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Swaps in the loaded list and shows the RecyclerView again, since refreshRecyclerView and the
 * event handler hide it during a reload.
 */
public class MyEventFragment$3 implements Consumer<List<MyEventCollector>> {
    public MyEventFragment fragment;

    @Override
    public void accept(List<MyEventCollector> eventCollectionResponses) {
        MyEventFragment.getAdapter(this.fragment).setMyEventCollectors(eventCollectionResponses);
        fragment.recyclerViewMyeventList.setVisibility(View.VISIBLE);
    }
}
