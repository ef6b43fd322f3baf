/*
 * Receives the full event list after a load-more page and decides whether rows were added.
 * position holds the item count before the load: when the list grew, the insert is posted to the
 * RecyclerView's queue; otherwise the adapter's load state is set to 3, the value onLoadMore
 * checks before it stops loading.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.myevent;

import co.evsaren.hiking.hikingbiji.data.webService.myeventcollectior.gson.MyEventCollector;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public class MyEventFragment$1$1 implements Consumer<List<MyEventCollector>> {
    /**
     * The enclosing callback; only its fragment field is read here.
     */
    public MyEventFragment$1 outer;
    public int position;

    @Override
    public void accept(List<MyEventCollector> eventCollectionResponses) {
        int newItemSize = eventCollectionResponses.size();
        int lastPosition = position;
        // For example, with position 15 and 15 items returned the difference is 0, so the state
        // becomes 3 and no insert is made.
        if (newItemSize - lastPosition > 0) {
            this.outer.fragment.recyclerViewMyeventList
                    .post(() -> MyEventFragment.getAdapter(this.outer.fragment).insertEventList(eventCollectionResponses, lastPosition));
        } else {
            MyEventFragment.getAdapter(this.outer.fragment).setLoadState(3);
        }
    }
}
