/*
 * Lays out a filter list as rows of three tappable buttons in a RecyclerView. The type code passed
 * to the constructor picks which list is shown: event categories, or one of three location lists
 * from the EventFilterList. getItemCount turns the list size into a row count. onBindViewHolder
 * maps row p to items 3p, 3p+1 and 3p+2 and hides any button past the end. A tap writes the chosen
 * value into a static field of EventPresenter (type for categories, location for places), first
 * whitening the other buttons and then graying the tapped one.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.searchview.eventsearchcontainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.EventFilterList;
import co.evsaren.hiking.hikingbiji.data.webService.eventfilterlist.eventfilterlistcontent.EventFilterListCategory;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.EventFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.EventPresenter;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.searchview.EventSearchAdapter;

import java.util.ArrayList;
import java.util.Objects;

public class EventSearchContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private static final String TAG = "EventSearchContainerAda";
    public EventFragment fragment;
    /**
     * Only used to clear location button colors before a location button is grayed.
     */
    public EventSearchAdapter searchAdapter;
    /**
     * Supplies every label, tag id and location read on bind and again on each tap.
     */
    public EventFilterList filterList;

    // type
    // 0 => category
    // 1 => all
    // 2 => inside
    // 3 => outside
    private int type;

    /**
     * Holds one row: the bar around the buttons, so a whole row can be hidden at once, and the
     * left, center and right buttons, each showing one item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout buttonBar;
        public TextView textView_3butonbar_leftButton;
        public TextView textView_3butonbar_centerButton;
        public TextView textView_3butonbar_rightButton;

        public ViewHolder(View itemView) {
            super(itemView);
            buttonBar = itemView.findViewById(R.id.linearLayout_3buttonbar_buttonBar);
            textView_3butonbar_leftButton = itemView.findViewById(R.id.textView_3butonbar_leftButton);
            textView_3butonbar_centerButton = itemView.findViewById(R.id.textView_3butonbar_centerButton);
            textView_3butonbar_rightButton = itemView.findViewById(R.id.textView_3butonbar_rightButton);
        }
    }

    /**
     * Stores the arguments as given. type should be 0 to 3, since any other value makes
     * getItemCount return 0 and onBindViewHolder bind nothing.
     */
    public EventSearchContainerAdapter(EventFragment fragment, EventSearchAdapter searchAdapter, EventFilterList filterList, int type) {
        this.fragment = fragment;
        this.searchAdapter = searchAdapter;
        this.filterList = filterList;
        this.type = type;
    }

    /**
     * Whitens every category button that holds an item, treating the i-th holder in the list as
     * row i, whose buttons cover items 3i to 3i+2. For example, with dataSize 7 and i = 2, only
     * the left button (item 6) is reset, because items 7 and 8 don't exist and those buttons are
     * hidden.
     */
    private void resetAllButtonColor(ArrayList<ViewHolder> ALLviewHolders, int dataSize) {
        for(int i = 0; i < ALLviewHolders.size(); i ++) {
            if(i * 3        < dataSize) ALLviewHolders.get(i).textView_3butonbar_leftButton.setBackgroundResource(R.color.white);
            if(i * 3 + 1    < dataSize) ALLviewHolders.get(i).textView_3butonbar_centerButton.setBackgroundResource(R.color.white);
            if(i * 3 + 2    < dataSize) ALLviewHolders.get(i).textView_3butonbar_rightButton.setBackgroundResource(R.color.white);
        }
    }

    // view holders of the category rows, used to reset their button colors
    private ArrayList<ViewHolder> viewHolders = new ArrayList<>();

    /**
     * Uses integer division plus one, so there is at least one row even for an empty list, and the
     * last row may hold no items. For 7 items it gives 7/3+1 = 3 rows, and the last row holds item
     * 6 only. For 6 items it also gives 3 rows, and onBindViewHolder hides that third, empty row.
     */
    @Override
    public int getItemCount() {
        try {
            if (type == 0) return filterList.getCategories().size() / 3 + 1;
            else if (type == 1) return filterList.getLocation().getAll().size() / 3 + 1;
            else if (type == 2) return filterList.getLocation().getInside().size() / 3 + 1;
            else if (type == 3) return filterList.getLocation().getOutside().size() / 3 + 1;
        } catch (Exception e) {
            // Any exception while reading the lists, such as a null list, is reported through
            // DeviceController, and the adapter then shows no rows.
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        // Also reached when type is not 0 to 3.
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // For row 2 these are items 6, 7 and 8.
        int dataIndex1 = position * 3;
        int dataIndex2 = position * 3 + 1;
        int dataIndex3 = position * 3 + 2;
        // Holders are recycled, so visibility is restored here before the cases below hide the
        // parts past the end of the list; without this, a reused row could stay hidden.
        viewHolder.buttonBar.setVisibility(View.VISIBLE);
        viewHolder.textView_3butonbar_centerButton.setVisibility(View.VISIBLE);
        viewHolder.textView_3butonbar_rightButton.setVisibility(View.VISIBLE);

        switch (type) {
            case 0: {
                // Registers the holder so that a tap on any category button can whiten the others
                // through resetAllButtonColor.
                viewHolders.add(viewHolder);
                
                // If even the first item of the row is past the end, the whole bar is hidden, not
                // just the left button.
                if(dataIndex1 < filterList.getCategories().size()) {
                    viewHolder.textView_3butonbar_leftButton.setText(filterList.getCategories().get(dataIndex1).getTagName());
                    // Only item 0 starts gray, marking the selection shown before any tap.
                    // Objects.equals boxes both ints and compares their values.
                    if(Objects.equals(dataIndex1, 0)) viewHolder.textView_3butonbar_leftButton.setBackgroundResource(R.color.gray);
                    viewHolder.textView_3butonbar_leftButton.setOnClickListener(view -> {
                        // The reset must come before the gray below, or the tapped button would be
                        // whitened too. The tag id is read from the list again at tap time, using
                        // the index captured when the row was bound.
                        resetAllButtonColor(viewHolders, filterList.getCategories().size());
                        EventPresenter.type = filterList.getCategories().get(dataIndex1).getTagId();
                        viewHolder.textView_3butonbar_leftButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.buttonBar.setVisibility(View.GONE);

                // Past the end, only this button is hidden; the left one still shows.
                if(dataIndex2 < filterList.getCategories().size()) {
                    viewHolder.textView_3butonbar_centerButton.setText(filterList.getCategories().get(dataIndex2).getTagName());
                    viewHolder.textView_3butonbar_centerButton.setOnClickListener(view -> {
                        resetAllButtonColor(viewHolders, filterList.getCategories().size());
                        EventPresenter.type = filterList.getCategories().get(dataIndex2).getTagId();
                        viewHolder.textView_3butonbar_centerButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_centerButton.setVisibility(View.GONE);

                // Same pattern as the center button, for the third item of the row.
                if(dataIndex3 < filterList.getCategories().size()) {
                    viewHolder.textView_3butonbar_rightButton.setText(filterList.getCategories().get(dataIndex3).getTagName());
                    viewHolder.textView_3butonbar_rightButton.setOnClickListener(view -> {
                        resetAllButtonColor(viewHolders, filterList.getCategories().size());
                        EventPresenter.type = filterList.getCategories().get(dataIndex3).getTagId();
                        viewHolder.textView_3butonbar_rightButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_rightButton.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // Location types 1, 2 and 3 all add to this one static list on EventSearchAdapter,
                // so location rows of different types end up in the same list.
                EventSearchAdapter.locationViewHolders.add(viewHolder);
                if(dataIndex1 < filterList.getLocation().getAll().size()) {
                    viewHolder.textView_3butonbar_leftButton.setText(filterList.getLocation().getAll().get(dataIndex1));
                    // Among the location types, only this list grays its first item on bind.
                    if(Objects.equals(dataIndex1, 0)) viewHolder.textView_3butonbar_leftButton.setBackgroundResource(R.color.gray);
                    viewHolder.textView_3butonbar_leftButton.setOnClickListener(view -> {
                        // Clears location colors before graying the tapped button, in the same
                        // order as the category case.
                        searchAdapter.resetAllLocationButtonColor();
                        // A label equal to this literal sets an empty location string; any other
                        // label is stored as the location unchanged.
                        if(Objects.equals(filterList.getLocation().getAll().get(dataIndex1), "全部區域")) EventPresenter.location = "";
                        else EventPresenter.location = filterList.getLocation().getAll().get(dataIndex1);
                        viewHolder.textView_3butonbar_leftButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.buttonBar.setVisibility(View.GONE);

                if(dataIndex2 < filterList.getLocation().getAll().size()) {
                    viewHolder.textView_3butonbar_centerButton.setText(filterList.getLocation().getAll().get(dataIndex2));
                    viewHolder.textView_3butonbar_centerButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        if(Objects.equals(filterList.getLocation().getAll().get(dataIndex2), "全部區域")) EventPresenter.location = "";
                        else EventPresenter.location = filterList.getLocation().getAll().get(dataIndex2);
                        viewHolder.textView_3butonbar_centerButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_centerButton.setVisibility(View.GONE);

                if(dataIndex3 < filterList.getLocation().getAll().size()) {
                    viewHolder.textView_3butonbar_rightButton.setText(filterList.getLocation().getAll().get(dataIndex3));
                    viewHolder.textView_3butonbar_rightButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        if(Objects.equals(filterList.getLocation().getAll().get(dataIndex3), "全部區域")) EventPresenter.location = "";
                        else EventPresenter.location = filterList.getLocation().getAll().get(dataIndex3);
                        viewHolder.textView_3butonbar_rightButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_rightButton.setVisibility(View.GONE);

                break;
            }

            case 2: {
                EventSearchAdapter.locationViewHolders.add(viewHolder);
                // Unlike the all-locations list, this list has no special label and no item starts
                // gray; the tapped label goes into EventPresenter.location unchanged.
                if(dataIndex1 < filterList.getLocation().getInside().size()) {
                    viewHolder.textView_3butonbar_leftButton.setText(filterList.getLocation().getInside().get(dataIndex1));
                    viewHolder.textView_3butonbar_leftButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        EventPresenter.location = filterList.getLocation().getInside().get(dataIndex1);
                        viewHolder.textView_3butonbar_leftButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.buttonBar.setVisibility(View.GONE);

                if(dataIndex2 < filterList.getLocation().getInside().size()) {
                    viewHolder.textView_3butonbar_centerButton.setText(filterList.getLocation().getInside().get(dataIndex2));
                    viewHolder.textView_3butonbar_centerButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        EventPresenter.location = filterList.getLocation().getInside().get(dataIndex2);
                        viewHolder.textView_3butonbar_centerButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_centerButton.setVisibility(View.GONE);

                if(dataIndex3 < filterList.getLocation().getInside().size()) {
                    viewHolder.textView_3butonbar_rightButton.setText(filterList.getLocation().getInside().get(dataIndex3));
                    viewHolder.textView_3butonbar_rightButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        EventPresenter.location = filterList.getLocation().getInside().get(dataIndex3);
                        viewHolder.textView_3butonbar_rightButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_rightButton.setVisibility(View.GONE);

                break;
            }
            case 3: {
                EventSearchAdapter.locationViewHolders.add(viewHolder);
                // Same layout and tap handling as the inside list, reading the outside list
                // instead.
                if(dataIndex1 < filterList.getLocation().getOutside().size()) {
                    viewHolder.textView_3butonbar_leftButton.setText(filterList.getLocation().getOutside().get(dataIndex1));
                    viewHolder.textView_3butonbar_leftButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        EventPresenter.location = filterList.getLocation().getOutside().get(dataIndex1);
                        viewHolder.textView_3butonbar_leftButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.buttonBar.setVisibility(View.GONE);

                if(dataIndex2 < filterList.getLocation().getOutside().size()) {
                    viewHolder.textView_3butonbar_centerButton.setText(filterList.getLocation().getOutside().get(dataIndex2));
                    viewHolder.textView_3butonbar_centerButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        EventPresenter.location = filterList.getLocation().getOutside().get(dataIndex2);
                        viewHolder.textView_3butonbar_centerButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_centerButton.setVisibility(View.GONE);

                if(dataIndex3 < filterList.getLocation().getOutside().size()) {
                    viewHolder.textView_3butonbar_rightButton.setText(filterList.getLocation().getOutside().get(dataIndex3));
                    viewHolder.textView_3butonbar_rightButton.setOnClickListener(view -> {
                        searchAdapter.resetAllLocationButtonColor();
                        EventPresenter.location = filterList.getLocation().getOutside().get(dataIndex3);
                        viewHolder.textView_3butonbar_rightButton.setBackgroundResource(R.color.gray);
                    });
                }
                else viewHolder.textView_3butonbar_rightButton.setVisibility(View.GONE);

                break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same three-button layout, so viewType is ignored. attachToRoot is
        // false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_3buttonbar, parent, false);
        return new ViewHolder(view);
    }
}
