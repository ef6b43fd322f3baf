/*
 * Binds the user's collected trails into LoadMoreAdapter rows through its underscore-prefixed
 * hooks, showing name, mileage, time spent and picture. A row tap opens TrailContentActivity
 * marked as collected. Share sends plain text made of the trail_website string plus the trail id.
 * Delete asks for confirmation, sends the collection toggle to the server, and on success removes
 * the row through MyTrailFragment. Paging appends to the same list this adapter holds, and
 * insertEventList detects that by reference.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.NormalRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.mytrailcollectior.gson.MyTrailCollector;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity;

import com.bumptech.glide.Glide;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * Rows of the collected trails (name, distance, time, picture). A row opens the trail page; share sends its web
 * address; delete un-collects it on the server and removes the row.
 */
public class MyTrailAdapter extends LoadMoreAdapter {
    private final Fragment fragment;
    /**
     * Not final: insertEventList swaps it when a different list object arrives.
     */
    private List<MyTrailCollector> myTrailCollectors;

    public MyTrailAdapter(Fragment fragment, List<MyTrailCollector> myTrailCollectors) {
        this.fragment = fragment;
        this.myTrailCollectors = myTrailCollectors;
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mytraillist, parent, false));
    }

    @Override
    public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        MyTrailCollector trail = myTrailCollectors.get(position);
        viewHolder.titleView.setText(trail.getTrailName());
        viewHolder.distanceView.setText(trail.getMileage());
        viewHolder.timeView.setText(trail.getTimeSpent());
        Glide.with(fragment).load(trail.getTrailImg()).into(viewHolder.previewView);
        viewHolder.itemLine.setOnClickListener(v -> {
            Intent intent = new Intent(fragment.getActivity(), TrailContentActivity.class);
            intent.putExtra("trail_id", trail.getTrailId());
            intent.putExtra("trail_title", trail.getTrailName());
            intent.putExtra("is_collect", true);
            fragment.startActivity(intent);
        });
        viewHolder.shareFrame.setOnClickListener(v -> {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, trail.getTrailName());
            // The id is appended with no separator; for example, trail id 123 makes the text the
            // trail_website string followed directly by 123.
            shareIntent.putExtra(Intent.EXTRA_TEXT, fragment.getString(R.string.trail_website) + trail.getTrailId());
            fragment.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.notification_share)));
        });
        viewHolder.deleteFrame.setOnClickListener(v -> new AlertDialog.Builder(fragment.getContext())
                .setMessage(fragment.getString(R.string.notification_delete))
                .setPositiveButton(R.string.ok, (dialog, which) -> cancelCollect(trail))
                .setNegativeButton(R.string.cancel, (dialog, which) -> { })
                .show());
    }

    /** setTrailCollection toggles the collect; on success the row goes. */
    private void cancelCollect(MyTrailCollector trail) {
        // The EID and access token are read fresh on each delete, defaulting to "" when missing.
        // AuthorizationController supplies the authorization, which flatMap then passes into the
        // collection request.
        Context context = fragment.getContext();
        SharedPreferences loginInfo = context.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE);
        String eid = loginInfo.getString("EID", "");
        String token = context.getSharedPreferences("BijiNoteAuthorizationInfo", 0).getString("Access_Token", "");
        AuthorizationController.executeNewThreadBySingle(context)
                .flatMap(authorization -> NormalRetrofit.getmInstance().getAPI()
                        .setTrailCollectionRX(authorization, trail.getTrailId(), eid, token, "android"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The row is looked up when the response arrives rather than captured at bind
                    // time, because earlier deletions or new pages may have shifted it. indexOf
                    // gives -1 if it is already gone, and then nothing is removed.
                    int position = myTrailCollectors.indexOf(trail);
                    if (response.isSuccessful() && position >= 0 && fragment instanceof MyTrailFragment) {
                        ((MyTrailFragment) fragment).removeItem(position);
                    }
                }, DeviceController::sendCrashlytics);
    }

    @Override
    public int _getItemCount() {
        return myTrailCollectors.size();
    }

    /** lastPosition is the row count before the new page was appended to the same list. */
    public void insertEventList(List<MyTrailCollector> trails, int lastPosition) {
        // Compared by reference. A different list gets a full redraw. The same list, grown in
        // place, announces only its tail; for example, lastPosition 10 with 20 rows now inserts 10
        // rows at 10.
        if (myTrailCollectors != trails) {
            myTrailCollectors = trails;
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(lastPosition, trails.size() - lastPosition);
        }
        // The instanceof check lets this adapter work under other fragments, which just get no
        // refresh callback.
        if (fragment instanceof MyTrailFragment) {
            ((MyTrailFragment) fragment).refreshCompleted();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView distanceView;
        final TextView timeView;
        final ImageView previewView;
        final ConstraintLayout itemLine;
        final ConstraintLayout shareFrame;
        final ConstraintLayout deleteFrame;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.textView_myevent_title);
            distanceView = itemView.findViewById(R.id.textView_mytraillist_distance);
            timeView = itemView.findViewById(R.id.textView_mytraillist_time);
            previewView = itemView.findViewById(R.id.imageView_mytraillist_preview);
            itemLine = itemView.findViewById(R.id.constraintLayout_mytraillist_itemLine);
            shareFrame = itemView.findViewById(R.id.constraintLayout_myevent_collectFrame);
            deleteFrame = itemView.findViewById(R.id.constraintLayout_myevent_deleteFrame);
        }
    }
}
