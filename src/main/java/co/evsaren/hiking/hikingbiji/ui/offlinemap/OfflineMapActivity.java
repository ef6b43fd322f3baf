/*
 * Lists the stored offline tile regions, found as NAME/TYPE folders under the offline map root,
 * and returns the tapped one to the caller. New regions come either from the launching intent or
 * from ChooseOfflineMapRegionActivity. startDownload forwards the region's extras to
 * BackgroundDownloadService and adds a list entry when none matches. The list is an activity field
 * shared with the inner MapAdapter, which reads it on every bind.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.data.util.data.OfflineMapData;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The stored offline tile regions. A tap on one returns OFFLINE_MAP_FILE_NAME and MAP_TYPE to the
 * caller (the map switch dialog, request 1002; the GPX preview, request 1001). "Add" picks a new
 * region (ChooseOfflineMapRegionActivity); "download" starts the region handed in (clickItemEvent
 * 1: LAT_LNG_LIST, OFFLINE_MAP_NAME, ZOOM_LEVEL_LIST, MAP_TYPE) or picks one first, and
 * BackgroundDownloadService (code 2) stores its tiles.
 */
public class OfflineMapActivity extends AppCompatActivity {
    /**
     * Request code for the region picker; its result is handled in onActivityResult.
     */
    private static final int CHOOSE_REGION = 1007;

    public RecyclerView recyclerViewOfflineMap;

    private Unbinder unbinder;
    private final List<OfflineMapData> offlineMapDataList = new ArrayList<>();
    /**
     * Holds the launching intent when it already carries a region. It is null when no region was
     * given or once that region is downloaded, and the download button then opens the picker.
     */
    private Intent pendingRegion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map);
        unbinder = ButterKnife.bind(this);

        // Only clickItemEvent 1 together with LAT_LNG_LIST counts as a ready region; any other
        // launch just shows the list.
        if (getIntent().getIntExtra("clickItemEvent", 0) == 1 && getIntent().hasExtra("LAT_LNG_LIST")) {
            pendingRegion = getIntent();
        }

        // The list is filled before the adapter is attached, so the first layout shows every
        // stored region.
        loadOfflineMaps();
        recyclerViewOfflineMap.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewOfflineMap.setAdapter(new MapAdapter());
    }

    /** One entry per folder NAME/TYPE under the offline map root. */
    private void loadOfflineMaps() {
        offlineMapDataList.clear();
        File[] names = GoogleMapOfflineFileController.getOfflineMapRoot().listFiles();
        // listFiles gives null when the root is missing or cannot be listed, and the list then
        // stays empty.
        if (names == null) return;
        for (File name : names) {
            File[] types = name.listFiles();
            if (types == null) continue;
            for (File type : types) {
                try {
                    // Folders whose name is not a whole number are skipped: NAME/3 becomes (NAME,
                    // 3), but NAME/tmp is ignored.
                    offlineMapDataList.add(new OfflineMapData(name.getName(), Integer.parseInt(type.getName())));
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.imageView_offlineMap_back) {
            finish();
        } else if (id == R.id.imageView_offlineMap_add || (id == R.id.button_offlineMap_downloadMap && pendingRegion == null)) {
            startActivityForResult(new Intent(this, ChooseOfflineMapRegionActivity.class), CHOOSE_REGION);
        } else if (id == R.id.button_offlineMap_downloadMap) {
            startDownload(pendingRegion);
            // Cleared so that a second tap picks a new region instead of starting the same
            // download again.
            pendingRegion = null;
        }
    }

    private void startDownload(Intent region) {
        String mapName = region.getStringExtra("OFFLINE_MAP_NAME");
        // Becomes -1 when the extra is missing.
        int mapType = region.getIntExtra("MAP_TYPE", -1);
        Intent intent = new Intent(this, BackgroundDownloadService.class);
        // ZOOM_LEVEL_LIST is a boolean array indexed by zoom, passed on unchanged with the
        // corners.
        intent.putParcelableArrayListExtra("LAT_LNG_LIST", region.getParcelableArrayListExtra("LAT_LNG_LIST"));
        intent.putExtra("OFFLINE_MAP_NAME", mapName);
        intent.putExtra("ZOOM_LEVEL_LIST", region.getBooleanArrayExtra("ZOOM_LEVEL_LIST"));
        intent.putExtra("MAP_TYPE", mapType);
        intent.putExtra(BackgroundDownloadService.DOWNLOAD_CODE, BackgroundDownloadService.START_DOWNLOAD_GENERAL_MAP);
        startService(intent);
        Toast.makeText(this, mapName + " " + getString(R.string.start_download), Toast.LENGTH_SHORT).show();

        // A row is added only when no entry has the same name and type, so downloading an existing
        // region again does not duplicate it.
        boolean listed = false;
        for (OfflineMapData data : offlineMapDataList) {
            listed |= Objects.equals(data.getMapName(), mapName) && data.getMapType() == mapType;
        }
        if (!listed) {
            offlineMapDataList.add(new OfflineMapData(mapName, mapType));
            // Notifies only the new last position, which is where add put the entry.
            recyclerViewOfflineMap.getAdapter().notifyItemInserted(offlineMapDataList.size() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns no data and starts nothing.
        if (requestCode == CHOOSE_REGION && resultCode == RESULT_OK && data != null) {
            startDownload(data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the bindings made in onCreate.
        unbinder.unbind();
        super.onDestroy();
    }

    private class MapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OfflineMapData data = offlineMapDataList.get(position);
            String mapTypeName = OnlineTileProvider.getMapName(data.getMapType());
            ((TextView) holder.itemView).setText(data.getMapName() + " (" + (mapTypeName == null ? data.getMapType() : mapTypeName) + ")");
            // The listener captures this row's data, and each bind replaces it, so a recycled row
            // returns its current entry.
            holder.itemView.setOnClickListener(v -> {
                Intent result = new Intent();
                result.putExtra("OFFLINE_MAP_FILE_NAME", data.getMapName());
                result.putExtra("MAP_TYPE", data.getMapType());
                // Returns the folder name as OFFLINE_MAP_FILE_NAME together with the numeric type,
                // then closes the screen.
                setResult(RESULT_OK, result);
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return offlineMapDataList.size();
        }
    }
}
