package co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.data.LoadMoreAdapter;
import co.evsaren.hiking.hikingbiji.data.webService.getTrackList.GetTrackList;

import java.util.ArrayList;

/**
 * Server tracks of the track loader; a row returns RETURN_TYPE 23611 with GPX_URL_WEB, as the imported tab returns
 * 23612 with GPX_URL_LOCAL.
 */
public class TL_BijiTrackAdapter extends LoadMoreAdapter {
    private final Activity activity;
    private ArrayList<GetTrackList> getTrackLists = new ArrayList<>();

    public TL_BijiTrackAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refresh(ArrayList<GetTrackList> getTrackLists) {
        this.getTrackLists = getTrackLists;
        notifyDataSetChanged();
    }

    public void setGetTrackLists(ArrayList<GetTrackList> getTrackLists) {
        this.getTrackLists = getTrackLists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetTrackList track = getTrackLists.get(position);
        ((TextView) holder.itemView.findViewById(R.id.textView_title)).setText(track.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.textView_content)).setText(track.getCreateDate());
        holder.itemView.findViewById(R.id.constarintLayout_frame).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("RETURN_TYPE", 23611);
            intent.putExtra("GPX_URL_WEB", track.getGpxFile());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int _getItemCount() {
        return getTrackLists.size();
    }
}
