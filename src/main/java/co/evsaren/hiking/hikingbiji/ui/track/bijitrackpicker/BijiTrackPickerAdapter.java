/*
 * Binds GetTrackList entries to item_simple rows for the track picker and turns a tap into the
 * picker's result. The list is replaced as a whole by refresh or setGetTrackLists, and the
 * underscore methods supply the rows to LoadMoreAdapter.
 */
package co.evsaren.hiking.hikingbiji.ui.track.bijitrackpicker;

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
 * Server tracks to pick from (title, date); a row returns its name and GPX address to the caller.
 */
public class BijiTrackPickerAdapter extends LoadMoreAdapter {
    private final Activity activity;
    private ArrayList<GetTrackList> getTrackLists = new ArrayList<>();

    public BijiTrackPickerAdapter(Activity activity) {
        this.activity = activity;
    }

    public void refresh(ArrayList<GetTrackList> getTrackLists) {
        setGetTrackLists(getTrackLists);
    }

    public void setGetTrackLists(ArrayList<GetTrackList> getTrackLists) {
        // Keeps the caller's list itself rather than a copy, then redraws every row; nothing is
        // appended.
        this.getTrackLists = getTrackLists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder _onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple, parent, false);
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract and the row
        // needs no fields.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void _onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GetTrackList track = getTrackLists.get(position);
        ((TextView) holder.itemView.findViewById(R.id.textView_title)).setText(track.getTitle());
        ((TextView) holder.itemView.findViewById(R.id.textView_content)).setText(track.getCreateDate());
        // The listener is set on every bind and captures this row's track, so a recycled row
        // always returns the track it now shows.
        holder.itemView.findViewById(R.id.constarintLayout_frame).setOnClickListener(v -> {
            // Sets RESULT_OK with the extras and closes the activity passed to the constructor.
            activity.setResult(Activity.RESULT_OK, result(track));
            activity.finish();
        });
    }

    /** What a tapped row hands back to the caller. */
    protected Intent result(GetTrackList track) {
        // Protected, so a subclass can hand back different extras. The title becomes GPX_NAME and
        // the GPX file becomes GPX_URL.
        Intent intent = new Intent();
        intent.putExtra("GPX_NAME", track.getTitle());
        intent.putExtra("GPX_URL", track.getGpxFile());
        return intent;
    }

    @Override
    public int _getItemCount() {
        return getTrackLists.size();
    }
}
