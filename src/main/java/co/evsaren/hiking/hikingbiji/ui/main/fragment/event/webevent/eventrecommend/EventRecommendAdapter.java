/*
 * Shows a list of missions as rows, each with a cover image, a date and a title. Tapping a row
 * starts MissionActivity for a result, passing the mission id. A null list counts as empty. The
 * list is kept by reference, so the caller must notify the adapter after changing it.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.eventrecommend;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionList.GetMissionList;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.event.webevent.EventFragment;
import co.evsaren.hiking.hikingbiji.ui.mission.MissionActivity;

import com.bumptech.glide.Glide;

import java.util.List;
import java.util.Objects;

public class EventRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "EventRecommendAdapter";

    private EventFragment eventFragment;
    /**
     * Stored as given, not copied, and may be null.
     */
    private List<GetMissionList> getMissionLists;

    public EventRecommendAdapter(EventFragment eventFragment, List<GetMissionList> getMissionLists) {
        this.eventFragment = eventFragment;
        this.getMissionLists = getMissionLists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_minisitelist, parent, false);

        // Every holder this adapter creates is a MinisiteListViewHolder, which is what makes the
        // cast in onBindViewHolder safe.
        MinisiteListViewHolder viewHolder = new MinisiteListViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MinisiteListViewHolder minisiteListViewHolder = (MinisiteListViewHolder) holder;

        // getItemCount keeps position within 0 to size minus 1, so get does not go out of range.
        GetMissionList getMissionList = getMissionLists.get(position);

        initMinisiteList(minisiteListViewHolder, getMissionList);
    }

    @Override
    public int getItemCount() {
        // With a null list the count is 0, so onBindViewHolder is never called and never touches
        // the null list.
        if(Objects.equals(getMissionLists, null)) {
            return 0;
        } else return getMissionLists.size();
    }

    /**
     * Caches the four child views once per inflated row, so each rebind skips findViewById.
     */
    public class MinisiteListViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView_minisitelist_badge;
        public TextView textView_minisite_date;
        public TextView textView_minisitelist_title;
        public ConstraintLayout constraintLayout_minisitelist_frame;

        public MinisiteListViewHolder(View itemView) {
            super(itemView);
            imageView_minisitelist_badge = (ImageView) itemView.findViewById(R.id.imageView_minisitelist_badge);
            textView_minisite_date = (TextView) itemView.findViewById(R.id.textView_minisite_date);
            textView_minisitelist_title = (TextView) itemView.findViewById(R.id.textView_minisitelist_title);
            constraintLayout_minisitelist_frame = (ConstraintLayout) itemView.findViewById(R.id.constraintLayout_minisitelist_frame);
        }
    }

    private void initMinisiteList(MinisiteListViewHolder minisiteListViewHolder, final GetMissionList getMissionList) {
        Log.i(TAG, "getMissionList.getCoverUrl(): " + getMissionList.getCoverUrl());
        // Glide is given the fragment's context and the row's ImageView. A new load into a
        // recycled view replaces that view's earlier request, so an old cover cannot land on a
        // reused row.
        Glide
                .with(eventFragment.getContext())
                .load(getMissionList.getCoverUrl())
                .into(minisiteListViewHolder.imageView_minisitelist_badge);

        minisiteListViewHolder.textView_minisite_date.setText(getMissionList.getBdate());
        minisiteListViewHolder.textView_minisitelist_title.setText(getMissionList.getTitle());

        // The listener is set again on every bind and captures this row's item, so a recycled row
        // opens the mission it currently shows.
        minisiteListViewHolder.constraintLayout_minisitelist_frame.setOnClickListener(view -> {
            openAdEvent(getMissionList.getMissionId());
        });

    }

    /**
     * Started from the fragment's activity, not the fragment, so the result with request code 1012
     * goes to the activity's onActivityResult.
     */
    public void openAdEvent(String minisiteId) {
        Intent intent = new Intent(eventFragment.getContext(), MissionActivity.class);
        intent.putExtra("mission_id", minisiteId);
        eventFragment.getActivity().startActivityForResult(intent, 1012);
    }
}
