/*
 * Builds the trail search filter panel as a list of exactly four titled sections (area, level,
 * time, type), each holding its own nested vertical list. For every section row, onBindViewHolder
 * creates a fresh TrailSearchContainerAdapter over the shared filter list and the fragment,
 * passing a category code that picks which list that inner adapter shows. Calling refresh swaps
 * the filter list and rebinds all four rows, so each row then gets a new inner adapter built from
 * the new data.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.searchview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.TrailFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.searchview.trailsearchcontainer.TrailSearchContainerAdapter;

import java.util.Objects;

public class TrailSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filter data handed to every inner adapter created on bind; replaced by refresh.
     */
    public TrailFilterList filterList;
    /**
     * Supplies the activity for the inner layout managers and is passed on to each inner adapter.
     */
    public TrailFragment fragment;

    public TrailSearchAdapter(TrailFragment fragment,TrailFilterList filterList) {
        this.filterList = filterList;
        this.fragment =fragment;
    }

    /**
     * Holds one section: its title text and the nested list that shows that section's choices.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public RecyclerView recyclerView;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView =(TextView)itemView.findViewById(R.id.textView_trailsearch_filterTitle);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView_trailsearch_container);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_trailsearch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this class's ViewHolder and there
        // is a single view type.
        ViewHolder viewHolder = (ViewHolder)holder;
        // Row position maps to the inner adapter's category code as 0 to 0, 1 to 2, 2 to 3 and 3
        // to 1, so the order on screen differs from the order of the codes.
        if (Objects.equals(position, 0)) {
            viewHolder.titleView.setText(R.string.info_area);
            TrailSearchContainerAdapter trailDistrictAdapter = new TrailSearchContainerAdapter(fragment, filterList, 0) ;

            // Vertical and not reversed; each bind of a row replaces both the layout manager and
            // the adapter on its nested list.
            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(fragment.getActivity(),
                    RecyclerView.VERTICAL,
                    false);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.recyclerView.setAdapter(trailDistrictAdapter);
        } else if (Objects.equals(position, 1)) {
            viewHolder.titleView.setText(R.string.info_level);

            TrailSearchContainerAdapter trailLevelAdapter = new TrailSearchContainerAdapter(fragment, filterList, 2);

            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(fragment.getActivity(),
                    RecyclerView.VERTICAL,
                    false);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.recyclerView.setAdapter(trailLevelAdapter);
        } else if (Objects.equals(position, 2)) {
            viewHolder.titleView.setText(R.string.info_time);
            TrailSearchContainerAdapter trailTimeAdapter = new TrailSearchContainerAdapter(fragment, filterList, 3);

            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(fragment.getActivity(),
                    RecyclerView.VERTICAL,
                    false);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.recyclerView.setAdapter(trailTimeAdapter);
        } else if (Objects.equals(position, 3)) {
            viewHolder.titleView.setText(R.string.info_type);
            TrailSearchContainerAdapter trailTypeAdapter = new TrailSearchContainerAdapter(fragment, filterList, 1);

            RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(fragment.getActivity(),
                    RecyclerView.VERTICAL,
                    false);
            viewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            viewHolder.recyclerView.setAdapter(trailTypeAdapter);
        }
    }

    /**
     * Replaces the filter data and asks for a full rebind; onBindViewHolder builds new inner
     * adapters from this field, so the sections pick up the new lists only through that rebind.
     */
    public void refresh(TrailFilterList filterList) {
        this.filterList = filterList;
        notifyDataSetChanged();
    }

    /**
     * Fixed at four to match the four position branches in onBindViewHolder; any higher count
     * would bind rows that get no title or inner adapter.
     */
    @Override
    public int getItemCount() {
         return 4;
    }
}
