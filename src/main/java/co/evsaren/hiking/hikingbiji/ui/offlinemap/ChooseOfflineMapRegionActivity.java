/*
 * Lets the user mark the corners of a region on a Google map, with an optional route drawn as a
 * grey guide and the corners shown as markers joined by a closed blue outline. The state lives in
 * two lists, the route and the corners, and every change calls redraw, which repaints the whole
 * map from them. The map arrives asynchronously, so redraw does nothing until onMapReady, which
 * then paints whatever was collected. Confirming opens the settings screen and passes its result
 * back.
 */
package co.evsaren.hiking.hikingbiji.ui.offlinemap;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.eventbus.LatLngEvent;
import co.evsaren.hiking.hikingbiji.databinding.ActivityChooseOfflineMapRegionBinding;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks an offline region by tapping its corners on the map (a GPX route handed in as a sticky
 * LatLngEvent for receiver 0 is drawn as a guide); "previous" takes the last corner back, "clear"
 * all of them. Confirm hands the corners to OfflineMapSettingActivity (receiver 1) and returns its
 * result (LAT_LNG_LIST, OFFLINE_MAP_NAME, ZOOM_LEVEL_LIST, MAP_TYPE) to the caller.
 */
public class ChooseOfflineMapRegionActivity extends AppCompatActivity implements OnMapReadyCallback {
    private static final int OFFLINE_MAP_SETTING = 1;

    private ActivityChooseOfflineMapRegionBinding binding;
    private GoogleMap googleMap;
    private final ArrayList<LatLng> corners = new ArrayList<>();
    /**
     * Replaced, not appended to, when a route event arrives; an empty list means no guide line.
     */
    private List<LatLng> route = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseOfflineMapRegionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SupportMapFragment mapFragment = new SupportMapFragment();
        // Adds a fresh map fragment into the container synchronously before asking it for the map.
        getSupportFragmentManager().beginTransaction().replace(R.id.constraintLayout, mapFragment).commitNow();
        mapFragment.getMapAsync(this);

        binding.imageViewChooseOfflineMapRegionBack.setOnClickListener(v -> finish());
        binding.buttonChooseOfflineMapRegionClear.setOnClickListener(v -> {
            corners.clear();
            redraw();
        });
        binding.buttonChooseOfflineMapRegionPrevious.setOnClickListener(v -> {
            // Pressing Previous with no corners only repaints; it never throws.
            if (!corners.isEmpty()) corners.remove(corners.size() - 1);
            redraw();
        });
        binding.fabChooseOfflineMapRegionSwitchMap.setOnClickListener(v -> {
            // Toggles only between terrain and normal, and any other type goes to terrain.
            if (googleMap != null) googleMap.setMapType(googleMap.getMapType() == GoogleMap.MAP_TYPE_TERRAIN ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_TERRAIN);
        });
        binding.fabChooseOfflineMapRegionMyLocation.setOnClickListener(v -> {
            // Centres on the most recently added corner; with no corners, or before the map is
            // ready, it does nothing.
            if (googleMap != null && !corners.isEmpty()) googleMap.moveCamera(CameraUpdateFactory.newLatLng(corners.get(corners.size() - 1)));
        });
        binding.buttonChooseOfflineMapRegionConfirm.setOnClickListener(v -> confirm());

        // Registering delivers a waiting sticky LatLngEvent at once, before the map exists; the
        // route is stored, and onMapReady draws it later.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLatLngEvent(LatLngEvent event) {
        // This screen also receives the receiver-1 event it posts for the settings screen while it
        // is still registered, and ignores it here, leaving it sticky for that screen.
        if (event.getReceiver() != 0 || event.getLatLngList() == null) return;
        // Removing the sticky event stops it from being delivered again, for example to the next
        // instance of this screen.
        EventBus.getDefault().removeStickyEvent(event);
        route = new ArrayList<>(event.getLatLngList());
        redraw();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        googleMap.setOnMapClickListener(latLng -> {
            corners.add(latLng);
            redraw();
        });
        // Opens at zoom 12 on the route's first point; without a route, the camera stays where the
        // map placed it.
        if (!route.isEmpty()) googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(route.get(0), 12));
        redraw();
    }

    private void redraw() {
        // Before onMapReady there is nothing to draw on; the lists are kept and painted later.
        if (googleMap == null) return;
        // Clears everything and repaints, so markers and lines never pile up across changes.
        googleMap.clear();
        if (!route.isEmpty()) googleMap.addPolyline(new PolylineOptions().addAll(route).color(Color.GRAY));
        for (LatLng corner : corners) googleMap.addMarker(new MarkerOptions().position(corner));
        // An outline needs two corners, and the first corner is appended to close it: corners A,
        // B, C draw A-B-C-A, while two corners draw A-B-A.
        if (corners.size() > 1) {
            List<LatLng> outline = new ArrayList<>(corners);
            outline.add(corners.get(0));
            googleMap.addPolyline(new PolylineOptions().addAll(outline).color(Color.BLUE));
        }
    }

    private void confirm() {
        // Needs at least two corners; with fewer, a toast asks for more and nothing is started.
        if (corners.size() < 2) {
            Toast.makeText(this, R.string.offline_map_region_need, Toast.LENGTH_SHORT).show();
            return;
        }
        LatLngEvent info = new LatLngEvent();
        info.setEventCode(1);
        info.setReceiver(1);
        // A copy, so taps on this screen after confirming do not change the list that was handed
        // over.
        info.setLatLngList(new ArrayList<>(corners));
        Intent intent = new Intent(this, OfflineMapSettingActivity.class);
        intent.putExtra("GPX_NAME", getIntent().getStringExtra("GPX_NAME"));
        // GPX_NAME and MAP_TYPE are passed through from this screen's own intent; a missing
        // MAP_TYPE becomes -1, which the settings screen replaces when OnlineTileProvider has no
        // name for it.
        intent.putExtra("MAP_TYPE", getIntent().getIntExtra("MAP_TYPE", -1));
        startActivityForResult(intent, OFFLINE_MAP_SETTING);
        // Posted sticky after the activity is started, because the settings screen registers
        // later, in its onCreate, and still receives the event.
        EventBus.getDefault().postSticky(info);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed setting is passed back; cancelling the settings screen leaves the user
        // here to adjust the corners.
        if (requestCode == OFFLINE_MAP_SETTING && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
