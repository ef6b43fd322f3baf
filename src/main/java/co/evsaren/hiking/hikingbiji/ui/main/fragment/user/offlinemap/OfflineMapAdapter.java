/*
 * Drives a fixed three-row head followed by one row per stored region: positions 0 and 2 are
 * section headers, position 1 is the vector map row, and position 3 onward maps to list index
 * position minus 3. The status and controller for position 1 arrive later through
 * setRudyMapStatus, which refreshes only that row, while setOfflineMapData swaps the whole list.
 * Region rows share a view type with position 1, so each bind resets the click listener and the
 * delete icon that the other kind of row sets.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.offlinemap;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.VectorRudyMapController;
import co.evsaren.hiking.hikingbiji.data.util.data.OfflineMapData;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider;

import java.io.File;
import java.util.List;

/**
 * Rows of the offline map screen: a header and the Rudy vector map with its status (tap downloads or updates it),
 * then a header and one row per stored tile region (the delete icon removes the region's tiles).
 */
public class OfflineMapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_MAP = 1;
    /**
     * Rows before the first region; for example, position 5 shows list index 2.
     */
    private static final int HEAD_ROWS = 3;
    private List<OfflineMapData> offlineMapDataList;
    private final Activity activity;
    /**
     * Stays -1 until setRudyMapStatus is called; statusText shows the checking text for any value
     * that no case matches.
     */
    private int rudyMapStatus = -1;
    /**
     * Null until setRudyMapStatus is called; taps on the map row are ignored until then.
     */
    private VectorRudyMapController vectorRudyMapController;

    public OfflineMapAdapter(List<OfflineMapData> offlineMapDataList, Activity activity) {
        this.offlineMapDataList = offlineMapDataList;
        this.activity = activity;
    }

    public void setRudyMapStatus(int rudyMapStatus, VectorRudyMapController vectorRudyMapController) {
        this.rudyMapStatus = rudyMapStatus;
        this.vectorRudyMapController = vectorRudyMapController;
        // Only the map row shows these values, so only position 1 is rebound.
        notifyItemChanged(1);
    }

    public void setOfflineMapData(List<OfflineMapData> offlineMapDataList) {
        this.offlineMapDataList = offlineMapDataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 2 are headers; every other position, 1 included, uses the map layout.
        return position == 0 || position == 2 ? TYPE_CATEGORY : TYPE_MAP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_CATEGORY ? R.layout.item_offline_map_category : R.layout.item_offline_map;
        // The holder caches nothing, so onBindViewHolder looks up each view by id on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View itemView = holder.itemView;
        if (position == 0 || position == 2) {
            ((TextView) itemView.findViewById(R.id.textView_offlinemap_category))
                    .setText(position == 0 ? R.string.offlinemap_rudy_category : R.string.offlinemap_google_category);
            return;
        }
        TextView name = itemView.findViewById(R.id.textView_offlinemap_mapName);
        TextView content = itemView.findViewById(R.id.textView_offlinemap_content);
        View delete = itemView.findViewById(R.id.imageView_offlinemap_deleteMap);
        if (position == 1) {
            name.setText(R.string.offlinemap_rudy_name);
            content.setText(statusText());
            // The map row cannot be deleted; hiding the icon also undoes the visible state that a
            // recycled region row left behind.
            delete.setVisibility(View.GONE);
            itemView.findViewById(R.id.constraintLayout_offlinemap_frame).setOnClickListener(v -> {
                if (vectorRudyMapController == null) return;
                // NEVER_DOWNLOAD, CAN_UPDATE and MAP_BROKEN download the whole map,
                // STYLE_UPDATEABLE fetches only the style, and other states ignore the tap. The
                // fields are read when the tap happens, so a newer status applies without a
                // rebind.
                if (rudyMapStatus == OfflineMapFragment.NEVER_DOWNLOAD || rudyMapStatus == OfflineMapFragment.CAN_UPDATE
                        || rudyMapStatus == OfflineMapFragment.MAP_BROKEN) {
                    vectorRudyMapController.downloadVectorRudyMap(activity);
                } else if (rudyMapStatus == OfflineMapFragment.STYLE_UPDATEABLE) {
                    vectorRudyMapController.downloadRudyMapOruxStyle(activity);
                }
            });
            return;
        }
        // Skips the three head rows; for example, position 3 is the first region.
        OfflineMapData data = offlineMapDataList.get(position - HEAD_ROWS);
        name.setText(data.getMapName());
        String mapTypeName = OnlineTileProvider.getMapName(data.getMapType());
        // Falls back to the numeric type when OnlineTileProvider has no name for it.
        content.setText(mapTypeName == null ? String.valueOf(data.getMapType()) : mapTypeName);
        delete.setVisibility(View.VISIBLE);
        // Removes the map row's listener that a recycled holder may still carry, so tapping a
        // region row starts no download.
        itemView.findViewById(R.id.constraintLayout_offlinemap_frame).setOnClickListener(null);
        delete.setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(R.string.notification_delete)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Tiles sit in root/NAME/TYPE; for example, NAME with type 3 removes only
                    // root/NAME/3 and leaves the region's other types in place.
                    deleteRecursively(new File(GoogleMapOfflineFileController.getOfflineMapRoot(), data.getMapName() + "/" + data.getMapType()));
                    // The list is read again from storage rather than edited in place, and then
                    // redrawn in full.
                    setOfflineMapData(GoogleMapOfflineFileController.getOfflineMapData());
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> { })
                .show());
    }

    private int statusText() {
        switch (rudyMapStatus) {
            case OfflineMapFragment.DOWNLOADED: return R.string.offlinemap_status_downloaded;
            case OfflineMapFragment.CAN_UPDATE: return R.string.offlinemap_status_can_update;
            case OfflineMapFragment.STYLE_UPDATEABLE: return R.string.offlinemap_status_style_update;
            case OfflineMapFragment.CANT_DOWNLOAD: return R.string.offlinemap_status_cant_download;
            case OfflineMapFragment.NEVER_DOWNLOAD: return R.string.map_offline_status_never_download;
            case OfflineMapFragment.MAP_BROKEN: return R.string.map_offline_status_broken;
            default: return R.string.offlinemap_status_checking;
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles gives null for a plain file, or when listing fails, and the file then goes
        // straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            // Children are removed first because File.delete removes only empty directories;
            // delete results are not checked.
            for (File child : children) deleteRecursively(child);
        }
        file.delete();
    }

    @Override
    public int getItemCount() {
        // Never below 3: with no regions, the list still shows both headers and the map row.
        return HEAD_ROWS + offlineMapDataList.size();
    }
}
