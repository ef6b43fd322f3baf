/*
 * Shows a fixed list of four filter sections: event type, region, domestic and foreign. Each
 * section is a title plus a nested vertical list driven by an EventSearchContainerAdapter. That
 * nested adapter gets the shared filterList, this adapter and the section index 0 to 3, which
 * selects its content. resetAllLocationButtonColor turns every existing location button in the
 * static locationViewHolders list white again. The button count comes from filterList's three
 * location lists.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.searchview;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.EventFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.searchview.eventsearchcontainer.EventSearchContainerAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class EventSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "EventSearchAdapter";

    public EventFragment fragment;

    public EventFilterList filterList;

    /**
     * Static, so it is shared by all instances. Each new adapter replaces it with an empty list,
     * dropping holders collected for an earlier one.
     */
    public static ArrayList<EventSearchContainerAdapter.ViewHolder> locationViewHolders;

    public EventSearchAdapter(EventFilterList filterList, EventFragment fragment) {
        this.filterList = filterList;
        this.fragment = fragment;

        locationViewHolders = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_eventsearch, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        Log.d(TAG, "onBindViewHolder: position: " + position);

        // Objects.equals boxes both ints, so this is the same as position == 0. A position above 3
        // would bind nothing, but getItemCount never allows one.
        if (Objects.equals(position, 0)) {
            viewHolder.titleTextView.setText(R.string.info_filter_event_type);

            // Each bind creates a fresh nested adapter and layout manager, so a rebound section is
            // rebuilt from filterList rather than reused.
            EventSearchContainerAdapter adapter =
                    new EventSearchContainerAdapter(fragment, this, filterList, 0);

            RecyclerViewNoBugLinearLayoutManager layoutManager =
                    new RecyclerViewNoBugLinearLayoutManager(this.fragment.getActivity(), RecyclerView.VERTICAL, false);

            viewHolder.containerRecyclerView.setLayoutManager(layoutManager);

            viewHolder.containerRecyclerView.setAdapter(adapter);

        } else if (Objects.equals(position, 1)) {
            // Section 1 uses index 1 and the region title, built the same way as section 0.
            viewHolder.titleTextView.setText(R.string.info_filter_region);

            EventSearchContainerAdapter adapter =
                    new EventSearchContainerAdapter(fragment, this, filterList, 1);

            RecyclerViewNoBugLinearLayoutManager layoutManager =
                    new RecyclerViewNoBugLinearLayoutManager(this.fragment.getActivity(), RecyclerView.VERTICAL, false);

            viewHolder.containerRecyclerView.setLayoutManager(layoutManager);

            viewHolder.containerRecyclerView.setAdapter(adapter);

        } else if (Objects.equals(position, 2)) {
            // Section 2 uses index 2 and the domestic title.
            viewHolder.titleTextView.setText(R.string.info_domestic);

            EventSearchContainerAdapter adapter =
                    new EventSearchContainerAdapter(fragment, this, filterList, 2);

            RecyclerViewNoBugLinearLayoutManager layoutManager =
                    new RecyclerViewNoBugLinearLayoutManager(this.fragment.getActivity(), RecyclerView.VERTICAL, false);

            viewHolder.containerRecyclerView.setLayoutManager(layoutManager);

            viewHolder.containerRecyclerView.setAdapter(adapter);

        } else if (Objects.equals(position, 3)) {
            // Section 3 uses index 3 and the foreign title.
            viewHolder.titleTextView.setText(R.string.info_foreign);

            EventSearchContainerAdapter adapter =
                    new EventSearchContainerAdapter(fragment, this, filterList, 3);

            RecyclerViewNoBugLinearLayoutManager layoutManager =
                    new RecyclerViewNoBugLinearLayoutManager(this.fragment.getActivity(), RecyclerView.VERTICAL, false);

            viewHolder.containerRecyclerView.setLayoutManager(layoutManager);

            viewHolder.containerRecyclerView.setAdapter(adapter);

        }
    }

    @Override
    public int getItemCount() {
        // Always four sections, whatever filterList contains, to match the four cases in
        // onBindViewHolder.
        return 4;
    }
    
    /**
     * Holds a section's title and its nested RecyclerView, looked up once when the row is
     * inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTextView;
        public RecyclerView containerRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.textView_eventsearch_filterTitle);
            containerRecyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView_eventsearch_container);
        }
    }

    public void resetAllLocationButtonColor() {
        // This counts buttons, not rows: the sizes of the all, inside and outside lists added
        // together. getLocation() and all three lists must be non-null, or this throws.
        int totalRows
                = filterList.getLocation().getAll().size()
                + filterList.getLocation().getInside().size()
                + filterList.getLocation().getOutside().size();

        // each row holds three buttons; only reset the ones that exist
        for(int i = 0 ; i < locationViewHolders.size() ; i++) {
            // Holder i owns buttons 3i, 3i+1 and 3i+2. With 7 buttons, holders 0 and 1 reset all
            // three, while holder 2 resets only its left button (6), because 7 and 8 are not below
            // 7.
            if((3 * i) < totalRows) locationViewHolders.get(i).textView_3butonbar_leftButton.setBackgroundResource(R.color.white);

            if((3 * i) + 1 < totalRows) locationViewHolders.get(i).textView_3butonbar_centerButton.setBackgroundResource(R.color.white);

            if((3 * i) + 2 < totalRows) locationViewHolders.get(i).textView_3butonbar_rightButton.setBackgroundResource(R.color.white);
        }
    }

}
