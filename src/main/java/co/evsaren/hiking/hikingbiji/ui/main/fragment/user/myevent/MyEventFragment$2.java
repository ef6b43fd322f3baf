package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Replaces the adapter's whole list. setMyEventCollectors also updates the empty state and ends
 * the refresh.
 */
public class MyEventFragment$2 implements Consumer<List<MyEventCollector>> {
    public MyEventFragment fragment;

    @Override
    public void accept(List<MyEventCollector> eventCollectionResponses) {
        MyEventFragment.getAdapter(this.fragment).setMyEventCollectors(eventCollectionResponses);
    }
}
