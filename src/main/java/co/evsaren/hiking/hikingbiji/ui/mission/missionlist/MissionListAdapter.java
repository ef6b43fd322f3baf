/*
 * Binds trail rows for MissionListActivity as a LoadMoreAdapter, supplying item count, view
 * creation and binding through the underscore-prefixed overrides. Each row shows the trail image,
 * name, location, a joined info line and, when present, a grid of jewels, and a tap opens
 * TrailContentActivity for a result. The list arrives whole through setGetMissionPartTrailList or
 * grows through insertMissionList, and both end by calling refreshCompleted on the activity.
 */
package co.evsaren.hiking.hikingbiji.ui.mission.missionlist;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.JewelObtainAdapter;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionPartTrail.GetMissionPartTrail;
import co.evsaren.hiking.hikingbiji.ui.mission.trailcontent.TrailContentActivity;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MissionListAdapter extends LoadMoreAdapter {
    private static final String TAG = "MissionListAdapter";

    /**
     * After the first load this is the presenter's own list object, which the presenter keeps
     * appending to.
     */
    private List<GetMissionPartTrail> getMissionPartTrailList;

    private MissionListActivity missionListActivity;

    /**
     * Uses the given list as is; MissionListActivity uses the one-argument constructor instead.
     */
    public MissionListAdapter(MissionListActivity missionListActivity, List<GetMissionPartTrail> getMissionPartTrailList) {
        this.missionListActivity = missionListActivity;
        this.getMissionPartTrailList = getMissionPartTrailList;
    }


    public MissionListAdapter(MissionListActivity missionListActivity) {
        this.missionListActivity = missionListActivity;
        getMissionPartTrailList = new ArrayList<>();
    }

    @Override
    public int _getItemCount() {
        int count;
        // A null list counts as empty, so no row is bound before data arrives.
        if (Objects.equals(getMissionPartTrailList, null) || getMissionPartTrailList.size() == 0) {
            count = 0;
        } else {
            count = getMissionPartTrailList.size();
        }
        return count;
    }

    @Override
    public @NonNull
    ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_missionlist, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        Log.d(TAG, "onBindViewHolder: position: " + position);

        ViewHolder holder = (ViewHolder) viewHolder;

        // The listener reads the row at the position captured at bind time and starts
        // TrailContentActivity with request code 1011, which MissionListActivity.onActivityResult
        // checks; enter_from 1 and the mission extras travel with it.
        holder.mainFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(missionListActivity, TrailContentActivity.class);
                intent.putExtra("enter_from", 1);
                intent.putExtra("trail_id", getMissionPartTrailList.get(position).getTrailId());
                intent.putExtra("trail_title", getMissionPartTrailList.get(position).getTrailName());
                intent.putExtra("mission_id", getMissionListActivity(MissionListAdapter.this).getMission_id());
                intent.putExtra("mission_title", getMissionListActivity(MissionListAdapter.this).getMission_title());
                intent.putExtra("mission_type", getMissionListActivity(MissionListAdapter.this).getMission_type());

                getMissionListActivity(MissionListAdapter.this).startActivityForResult(intent, 1011);
            }
        });

        Glide.with(missionListActivity)
                .load(getMissionPartTrailList.get(position).getTrailImgUrl())
                .into(holder.trailImage);

        holder.trailNameText.setText(getMissionPartTrailList.get(position).getTrailName());
        holder.locationText.setText(getMissionPartTrailList.get(position).getLocation());

        StringBuilder info = new StringBuilder();
        // Joins level, time spent and mileage, separated by the ideographic comma.
        info.append(getMissionPartTrailList.get(position).getTrailLevel()).append("、");
        info.append(getMissionPartTrailList.get(position).getTimeSpent()).append("、");
        info.append(getMissionPartTrailList.get(position).getMileage());
        holder.infoText.setText(info.toString());

        // A row with jewels gets a fresh JewelObtainAdapter in a five-column staggered grid on
        // each bind.
        if (!Objects.equals(getMissionPartTrailList.get(position), null) && !Objects.equals(getMissionPartTrailList.get(position).getJewelList(), null) && getMissionPartTrailList.get(position).getJewelList().size() > 0) {
            JewelObtainAdapter jewelObtainAdapter = new JewelObtainAdapter(missionListActivity, getMissionPartTrailList.get(position).getJewelList());
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, RecyclerView.VERTICAL);
            holder.treasureRecyclerView.setHasFixedSize(true);
            holder.treasureRecyclerView.setLayoutManager(staggeredGridLayoutManager);
            holder.treasureRecyclerView.setAdapter(jewelObtainAdapter);
        } else {
            // Clearing the adapter keeps a recycled holder from showing the previous row's jewels.
            holder.treasureRecyclerView.setAdapter(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout mainFrame;
        public ImageView trailImage;
        public TextView trailNameText;
        public TextView locationText;
        public TextView infoText;
        public ImageView treasureImage;
        public TextView treasureText;
        public RecyclerView treasureRecyclerView;

        /**
         * Looks up every row view once, so binding does not search the layout again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mainFrame = itemView.findViewById(R.id.constrainLayout_missionlist_mainFrame);
            trailImage = itemView.findViewById(R.id.imageView_missionlist_trail);
            trailNameText = itemView.findViewById(R.id.textView_missionlist_trailName);
            locationText = itemView.findViewById(R.id.textView_missionlist_location);
            infoText = itemView.findViewById(R.id.textView_missionlist_info);
            treasureImage = itemView.findViewById(R.id.imageView_missionlist_treasure);
            treasureText = itemView.findViewById(R.id.textView_missionlist_treasure);
            treasureRecyclerView = itemView.findViewById(R.id.recyclerView_missionlist_treasure);
        }
    }

    /**
     * insertAtCount is the number of rows past startPosition, for example 30 rows from 15 gives
     * 15. Objects.equals compares list contents, so when the adapter already holds the presenter's
     * list it is equal and only the new range is announced; a different list replaces the held one
     * and redraws everything. Either way the activity's load state then moves to finished.
     */
    public void insertMissionList(List<GetMissionPartTrail> list, int startPosition) {
        int insertAtCount = list.size() - startPosition;
        if (!Objects.equals(getMissionPartTrailList, list)) {
            getMissionPartTrailList = list;
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, insertAtCount);
        }

        missionListActivity.refreshCompleted();
    }

    public void setGetMissionPartTrailList(List<GetMissionPartTrail> list) {
        getMissionPartTrailList = list;
        // The notify and refreshCompleted run as a Completable subscribed on the main thread, so a
        // caller on another thread does not touch the views.
        Completable.fromAction(() -> {
            notifyDataSetChanged();
            missionListActivity.refreshCompleted();
        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
    }


    private static MissionListActivity getMissionListActivity(MissionListAdapter adapter) {
        return adapter.missionListActivity;
    }
}
