/*
 * Collects a name, a set of zoom levels and a base map for a region, shows an estimated download
 * size, and returns all of it with the region's corners. The corners come in as a sticky event
 * while onCreate registers; until then the estimate is computed for an empty region and shows
 * zero. The event and every click not handled otherwise recompute the estimate from the
 * checkboxes. confirm requires a name and at least one zoom level.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.LatLngEvent;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.data.util.data.TileRegionEntity;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of an offline tile region: its name, the zoom levels (2 to 19) and the base map, with
 * the size the chosen tiles come to. The region arrives as a sticky LatLngEvent for receiver 1;
 * the result carries LAT_LNG_LIST, OFFLINE_MAP_NAME, ZOOM_LEVEL_LIST (index = zoom) and MAP_TYPE.
 */
public class OfflineMapSettingActivity extends AppCompatActivity {
    /** Rough size of one stored tile, for the estimate. */
    private static final int TILE_KB = 15;
    /** The base maps whose tiles can be stored (OnlineTileProvider's types). */
    private static final int[] MAP_TYPES = {1, 3, 4, 5, 8, 9, 10};

    public ImageView imageViewOfflineMapSettingBack;
    public TextView textViewOfflineMapSettingConfirm;
    public CheckBox checkboxOfflineMapSettingZoomLevel2, checkboxOfflineMapSettingZoomLevel3, checkboxOfflineMapSettingZoomLevel4,
            checkboxOfflineMapSettingZoomLevel5, checkboxOfflineMapSettingZoomLevel6, checkboxOfflineMapSettingZoomLevel7,
            checkboxOfflineMapSettingZoomLevel8, checkboxOfflineMapSettingZoomLevel9, checkboxOfflineMapSettingZoomLevel10,
            checkboxOfflineMapSettingZoomLevel11, checkboxOfflineMapSettingZoomLevel12, checkboxOfflineMapSettingZoomLevel13,
            checkboxOfflineMapSettingZoomLevel14, checkboxOfflineMapSettingZoomLevel15, checkboxOfflineMapSettingZoomLevel16,
            checkboxOfflineMapSettingZoomLevel17, checkboxOfflineMapSettingZoomLevel18, checkboxOfflineMapSettingZoomLevel19;
    public TextView textViewOfflineMapSettingEstimateSize;
    public TextView textTextOfflineMapSettingMapName;
    public TextView textViewOfflineMapSettingChooseMap;
    public Button ButtonOfflineMapSettingConfirm;

    private Unbinder unbinder;
    /**
     * The region's corners; empty until the sticky event arrives, which keeps the estimate at
     * zero.
     */
    private ArrayList<LatLng> latLngList = new ArrayList<>();
    private int mapType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_map_setting);
        unbinder = ButterKnife.bind(this);

        mapType = getIntent().getIntExtra("MAP_TYPE", MAP_TYPES[0]);
        // A type that OnlineTileProvider gives no name for is replaced by the first base map.
        if (OnlineTileProvider.getMapName(mapType) == null) mapType = MAP_TYPES[0];
        String gpxName = getIntent().getStringExtra("GPX_NAME");
        textTextOfflineMapSettingMapName.setText(gpxName == null ? "" : gpxName);
        textViewOfflineMapSettingChooseMap.setText(OnlineTileProvider.getMapName(mapType));
        // Runs before the region arrives, so the screen first shows zero tiles.
        updateEstimateSize();

        // Sticky: the region posted before this screen started is delivered here.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLatLngEvent(LatLngEvent event) {
        // Takes only receiver 1; the route event for receiver 0 is left for the region picker.
        if (event.getReceiver() != 1 || event.getLatLngList() == null) return;
        // Removed so that the same region is not delivered to a later instance of this screen.
        EventBus.getDefault().removeStickyEvent(event);
        latLngList = new ArrayList<>(event.getLatLngList());
        updateEstimateSize();
    }

    private CheckBox[] zoomLevelBoxes() {
        // The array order is the zoom order: element i is the checkbox for zoom i + 2.
        return new CheckBox[]{checkboxOfflineMapSettingZoomLevel2, checkboxOfflineMapSettingZoomLevel3, checkboxOfflineMapSettingZoomLevel4,
                checkboxOfflineMapSettingZoomLevel5, checkboxOfflineMapSettingZoomLevel6, checkboxOfflineMapSettingZoomLevel7,
                checkboxOfflineMapSettingZoomLevel8, checkboxOfflineMapSettingZoomLevel9, checkboxOfflineMapSettingZoomLevel10,
                checkboxOfflineMapSettingZoomLevel11, checkboxOfflineMapSettingZoomLevel12, checkboxOfflineMapSettingZoomLevel13,
                checkboxOfflineMapSettingZoomLevel14, checkboxOfflineMapSettingZoomLevel15, checkboxOfflineMapSettingZoomLevel16,
                checkboxOfflineMapSettingZoomLevel17, checkboxOfflineMapSettingZoomLevel18, checkboxOfflineMapSettingZoomLevel19};
    }

    /** Index n is true when zoom level n is chosen; levels 0 and 1 are never offered. */
    private boolean[] zoomLevels() {
        // The 20 slots cover zoom 0 to 19; for example, ticking only the zoom 5 box sets
        // levels[5], taken from boxes[3].
        boolean[] levels = new boolean[20];
        CheckBox[] boxes = zoomLevelBoxes();
        for (int i = 0; i < boxes.length; i++) levels[i + 2] = boxes[i].isChecked();
        return levels;
    }

    private void updateEstimateSize() {
        List<Integer> zooms = new ArrayList<>();
        boolean[] levels = zoomLevels();
        // Turns the flags into a list of zooms; for example, ticking 12 and 14 gives [12, 14].
        for (int zoom = 0; zoom < levels.length; zoom++) if (levels[zoom]) zooms.add(zoom);
        long tiles = 0;
        // With no corners or no zoom, the region lookup is skipped and zero tiles are reported.
        if (!latLngList.isEmpty() && !zooms.isEmpty()) {
            for (TileRegionEntity region : GoogleMapOfflineFileController.getTileRegion(latLngList, zooms)) {
                // Each region is a tile rectangle counted inclusively: x from 100 to 102 and y
                // from 200 to 201 give 3 × 2 = 6 tiles. The cast to long comes before the
                // multiply, so large areas at high zoom cannot overflow int.
                tiles += (long) (region.getMaxX() - region.getMinX() + 1) * (region.getMaxY() - region.getMinY() + 1);
            }
        }
        // Locale.ROOT keeps a dot as the decimal point in any device language. The first argument
        // is MB (tiles × 15 / 1024, so 2048 tiles give 30.0) and the second is the tile count.
        textViewOfflineMapSettingEstimateSize.setText(String.format(Locale.ROOT, getString(R.string.offline_map_estimate_size),
                tiles * TILE_KB / 1024.0, tiles));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.imageView_offlineMapSetting_back) {
            finish();
        } else if (id == R.id.textView_offlineMapSetting_confirm || id == R.id.Button_offlineMapSetting_confirm) {
            confirm();
        } else if (id == R.id.textView_offlineMapSetting_chooseMap) {
            // The next base map in turn.
            int next = 0;
            // For example, type 5 at index 3 moves to 8 at index 4, the last entry 10 wraps to
            // index 0, and a type missing from MAP_TYPES matches nothing, leaving next at 0.
            for (int i = 0; i < MAP_TYPES.length; i++) if (MAP_TYPES[i] == mapType) next = (i + 1) % MAP_TYPES.length;
            mapType = MAP_TYPES[next];
            textViewOfflineMapSettingChooseMap.setText(OnlineTileProvider.getMapName(mapType));
        } else {
            // Any other id only recomputes the estimate; switching the base map does not, since
            // the tile count ignores it.
            updateEstimateSize();
        }
    }

    private void confirm() {
        // Trimmed, so input made only of spaces counts as empty.
        String name = textTextOfflineMapSettingMapName.getText().toString().trim();
        boolean[] levels = zoomLevels();
        boolean anyLevel = false;
        // True when any zoom from 2 to 19 is ticked, since slots 0 and 1 are always false.
        for (boolean level : levels) anyLevel |= level;
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.offline_map_name_need, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!anyLevel) {
            Toast.makeText(this, R.string.offline_map_zoom_need, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent data = new Intent();
        // The keys match the extras that OfflineMapActivity.startDownload reads.
        data.putParcelableArrayListExtra("LAT_LNG_LIST", latLngList);
        data.putExtra("OFFLINE_MAP_NAME", name);
        // Sends the whole 20-slot array indexed by zoom, not a list of the ticked levels.
        data.putExtra("ZOOM_LEVEL_LIST", levels);
        data.putExtra("MAP_TYPE", mapType);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before unbinding, so no late event reaches views that have been cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroy();
    }
}
