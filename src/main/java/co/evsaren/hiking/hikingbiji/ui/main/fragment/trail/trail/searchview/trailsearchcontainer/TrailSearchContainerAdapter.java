/*
 * Shows one filter category as rows of up to three tappable text buttons and keeps a single
 * highlighted choice in step with a selection held in static fields of TrailPresenter. The type
 * code picks both the source list in TrailFilterList and the static field (city, type, level or
 * time) that is read and written. onBindViewHolder fills a row's three slots from list indexes
 * position*3 to position*3+2, hides slots past the end, grays the button whose value matches the
 * current selection and installs click listeners. A click clears the highlight on every recorded
 * row through resetAllButtonColor, stores its value in the static field, then grays itself.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.searchview.trailsearchcontainer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.webService.trailfilterlist.TrailFilterList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.TrailFragment;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.TrailPresenter;

import java.util.ArrayList;
import java.util.Objects;

public class TrailSearchContainerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Source of the four category lists; click handlers read it again when tapped, so a click uses
     * whatever list this field holds at that moment.
     */
    public TrailFilterList filterList;
    public TrailFragment fragment;

    /**
     * type = 0 district
     * type = 1 type
     * type = 2 level
     * type = 3 time
     */
    private int type;

    /**
     * Every holder passed to onBindViewHolder is appended here so resetAllButtonColor can clear
     * highlights on rows other than the one tapped; a recycled holder is appended again on each
     * bind, and such repeats only make the same buttons get reset more than once.
     */
    private ArrayList<ViewHolder> viewHolders =new ArrayList<>();


    public TrailSearchContainerAdapter(TrailFragment fragment, TrailFilterList filterList, int type) {
        this.fragment = fragment;
        this.filterList = filterList;
        this.type = type;
    }


    /**
     * Holds one row: the bar that wraps it and the three button slots for consecutive list
     * entries.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout buttonBar;
        public TextView leftButton;
        public TextView centerButton;
        public TextView rightButton;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            buttonBar = (LinearLayout) itemView.findViewById(R.id.linearLayout_3buttonbar_buttonBar);
            leftButton = (TextView) itemView.findViewById(R.id.textView_3butonbar_leftButton);
            centerButton = (TextView) itemView.findViewById(R.id.textView_3butonbar_centerButton);
            rightButton = (TextView) itemView.findViewById(R.id.textView_3butonbar_rightButton);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_3buttonbar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Rows needed at three buttons each, computed as size/3 + 1. With 7 entries that gives 3
        // rows (indexes 0-2, 3-5, 6); with 6 entries it also gives 3, but the third row starts at
        // index 6, past the end, so bind hides its bar. An empty list gives one hidden row.
        switch (type) {
            case 0:
                return filterList.getLocation().size() / 3 + 1;
            case 1:
                return filterList.getType().size() / 3 + 1;
            case 2:
                return filterList.getLevel().size() / 3 + 1;
            case 3:
                return filterList.getTime().size() / 3 + 1;
        }

        // Reached only for a type code outside 0 to 3, which gives an empty list.
        return 0;

    }

    /**
     * 遍歷list重置按鈕顏色
     * @param viewHolders
     * @param size
     */
    private void resetAllButtonColor(ArrayList<ViewHolder> viewHolders, int size) {
        // Row i holds entries 3i, 3i+1 and 3i+2, so a slot is whitened only if its index is below
        // size. With size 7 and i = 2, the left slot (index 6) is reset while centre (7) and right
        // (8) are left untouched.
        for (int i = 0; i < viewHolders.size(); i++) {
            if (i * 3 < size) {
                viewHolders.get(i).leftButton.setBackgroundResource(R.color.white);;
            }
            if (i * 3 + 1 < size) {
                viewHolders.get(i).centerButton.setBackgroundResource(R.color.white);;
            }
            if (i * 3 + 2 < size) {
                viewHolders.get(i).rightButton.setBackgroundResource(R.color.white);;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        // Entry indexes for this row's three slots; the click lambdas below capture them, which
        // the language allows because they are never reassigned.
        int leftPosition = position * 3;
        int centerPosition = position * 3 + 1;
        int rightPosition = position * 3 + 2;
        // Holders are recycled, so visibility and background are reset before filling; without
        // this a row that was hidden or highlighted on an earlier bind would keep that state.
        viewHolder.buttonBar.setVisibility(View.VISIBLE);
        viewHolder.centerButton.setVisibility(View.VISIBLE);
        viewHolder.rightButton.setVisibility(View.VISIBLE);
        viewHolder.leftButton.setBackgroundResource(R.color.white);
        viewHolder.centerButton.setBackgroundResource(R.color.white);
        viewHolder.rightButton.setBackgroundResource(R.color.white);

        switch (type) {
            case 0:
                // Added before the checks below so any reset in this bind, including one triggered
                // by a match in this same row, also covers this holder.
                viewHolders.add(viewHolder);
                if (leftPosition < filterList.getLocation().size()) {
                    viewHolder.leftButton.setText(filterList.getLocation().get(leftPosition).getName());
                    // The first entry is grayed as the default highlight; a matching entry bound
                    // afterwards clears it again through resetAllButtonColor.
                    if (Objects.equals(leftPosition, 0)) {
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }

                    // Location entries are compared by geo id, not by the shown name; a match
                    // clears every recorded row and then grays this slot, so only the most
                    // recently bound matching slot stays highlighted.
                    if (Objects.equals(filterList.getLocation().get(leftPosition).getGeoId(), TrailPresenter.city)) {
                        resetAllButtonColor(viewHolders, filterList.getLocation().size());
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }

                    // When clicked, the stored city becomes the geo id at leftPosition in whatever
                    // list filterList holds at click time.
                    viewHolder.leftButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getLocation().size());
                        TrailPresenter.city = filterList.getLocation().get(leftPosition).getGeoId();
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);

                    });
                } else {
                    // No entry for the left slot means the row lies past the end of the list, so
                    // the whole bar is hidden; the centre and right checks then fail as well and
                    // hide those slots too.
                    viewHolder.buttonBar.setVisibility(View.GONE);
                }
                if (centerPosition < filterList.getLocation().size()) {
                    viewHolder.centerButton.setText(filterList.getLocation().get(centerPosition).getName());
                    if (Objects.equals(filterList.getLocation().get(centerPosition).getGeoId(), TrailPresenter.city)) {
                        resetAllButtonColor(viewHolders, filterList.getLocation().size());
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.centerButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getLocation().size());
                        TrailPresenter.city = filterList.getLocation().get(centerPosition).getGeoId();
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    // Hides only this slot, leaving the row's earlier buttons visible for a last
                    // row with one or two entries.
                    viewHolder.centerButton.setVisibility(View.GONE);
                }
                if (rightPosition < filterList.getLocation().size()) {
                    viewHolder.rightButton.setText(filterList.getLocation().get(rightPosition).getName());
                    if (Objects.equals(filterList.getLocation().get(rightPosition).getGeoId(), TrailPresenter.city)) {
                        resetAllButtonColor(viewHolders, filterList.getLocation().size());
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.rightButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getLocation().size());
                        TrailPresenter.city = filterList.getLocation().get(rightPosition).getGeoId();
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.rightButton.setVisibility(View.GONE);
                }
                break;
            // Same flow as the location case, but entries are shown as text directly and compared
            // whole with TrailPresenter.type.
            case 1:
                viewHolders.add(viewHolder);
                if (leftPosition < filterList.getType().size()) {
                    viewHolder.leftButton.setText(filterList.getType().get(leftPosition));
                    if (Objects.equals(leftPosition, 0)) {
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }
                    if (Objects.equals(filterList.getType().get(leftPosition), TrailPresenter.type)) {

                        resetAllButtonColor(viewHolders, filterList.getType().size());
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.leftButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getType().size());
                        TrailPresenter.type = filterList.getType().get(leftPosition);
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.buttonBar.setVisibility(View.GONE);
                }
                if (centerPosition < filterList.getType().size()) {
                    viewHolder.centerButton.setText(filterList.getType().get(centerPosition));
                    if (Objects.equals(filterList.getType().get(centerPosition), TrailPresenter.type)) {
                        resetAllButtonColor(viewHolders, filterList.getType().size());
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.centerButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getType().size());
                        TrailPresenter.type = filterList.getType().get(centerPosition);
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.centerButton.setVisibility(View.GONE);
                }
                if (rightPosition < filterList.getType().size()) {
                    viewHolder.rightButton.setText(filterList.getType().get(rightPosition));
                    if (Objects.equals(filterList.getType().get(rightPosition), TrailPresenter.type)) {
                        resetAllButtonColor(viewHolders, filterList.getType().size());
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.rightButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getType().size());
                        TrailPresenter.type = filterList.getType().get(rightPosition);
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.rightButton.setVisibility(View.GONE);
                }
                break;
            // Same flow for level entries, using TrailPresenter.level.
            case 2:
                viewHolders.add(viewHolder);
                if (leftPosition < filterList.getLevel().size()) {
                    viewHolder.leftButton.setText(filterList.getLevel().get(leftPosition));
                    if (Objects.equals(leftPosition, 0)) {
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }
                    if (Objects.equals(filterList.getLevel().get(leftPosition), TrailPresenter.level)) {
                        resetAllButtonColor(viewHolders, filterList.getLevel().size());
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.leftButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getLevel().size());
                        TrailPresenter.level = filterList.getLevel().get(leftPosition);
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.buttonBar.setVisibility(View.GONE);
                }
                if (centerPosition < filterList.getLevel().size()) {
                    viewHolder.centerButton.setText(filterList.getLevel().get(centerPosition));
                    if (Objects.equals(filterList.getLevel().get(centerPosition), TrailPresenter.level)) {
                        resetAllButtonColor(viewHolders, filterList.getLevel().size());
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.centerButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getLevel().size());
                        TrailPresenter.level = filterList.getLevel().get(centerPosition);
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.centerButton.setVisibility(View.GONE);
                }
                if (rightPosition < filterList.getLevel().size()) {
                    viewHolder.rightButton.setText(filterList.getLevel().get(rightPosition));
                    if (Objects.equals(filterList.getLevel().get(rightPosition), TrailPresenter.level)) {
                        resetAllButtonColor(viewHolders, filterList.getLevel().size());
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.rightButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getLevel().size());
                        TrailPresenter.level = filterList.getLevel().get(rightPosition);
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.rightButton.setVisibility(View.GONE);
                }
                break;
            // Same flow for time entries with TrailPresenter.time, except that the first-entry
            // default gray is applied after the left match check rather than before it.
            case 3:
                viewHolders.add(viewHolder);
                if (leftPosition < filterList.getTime().size()) {
                    viewHolder.leftButton.setText(filterList.getTime().get(leftPosition));
                    if (Objects.equals(filterList.getTime().get(leftPosition), TrailPresenter.time)) {
                        resetAllButtonColor(viewHolders, filterList.getTime().size());
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }
                    // Running after the left match check, this grays the first entry even when it
                    // does not match; a match found later in this row or in a later row still
                    // clears it through resetAllButtonColor.
                    if (Objects.equals(leftPosition, 0)) {
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.leftButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getTime().size());
                        // Stores the tapped time text in the static field that later binds compare
                        // against to choose the highlighted slot.
                        TrailPresenter.time = filterList.getTime().get(leftPosition);
                        viewHolder.leftButton.setBackgroundResource(R.color.gray);

                    });
                } else {
                    viewHolder.buttonBar.setVisibility(View.GONE);
                }
                if (centerPosition < filterList.getTime().size()) {
                    viewHolder.centerButton.setText(filterList.getTime().get(centerPosition));
                    if (Objects.equals(filterList.getTime().get(centerPosition), TrailPresenter.time)) {
                        resetAllButtonColor(viewHolders, filterList.getTime().size());
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.centerButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getTime().size());
                        TrailPresenter.time = filterList.getTime().get(centerPosition);
                        viewHolder.centerButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.centerButton.setVisibility(View.GONE);
                }
                if (rightPosition < filterList.getTime().size()) {
                    viewHolder.rightButton.setText(filterList.getTime().get(rightPosition));
                    if (Objects.equals(filterList.getTime().get(rightPosition), TrailPresenter.time)) {
                        resetAllButtonColor(viewHolders, filterList.getTime().size());
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    }

                    viewHolder.rightButton.setOnClickListener((View view) -> {
                        resetAllButtonColor(viewHolders, filterList.getTime().size());
                        TrailPresenter.time = filterList.getTime().get(rightPosition);
                        viewHolder.rightButton.setBackgroundResource(R.color.gray);
                    });
                } else {
                    viewHolder.rightButton.setVisibility(View.GONE);
                }
                break;


        }
    }
}
