/*
 * Shows the user's offline maps in a vertical list and keeps that list current from three sources:
 * the stored map data loaded in onCreate, EventBus events handled on the main thread, and a status
 * listener for the Rudy vector map that is installed after a background status check. onCreate
 * builds the list and adapter before onCreateView attaches them to the RecyclerView. onViewCreated
 * registers with EventBus and onDestroyView unregisters, so event handling follows the view's
 * life. The add button opens the region picker, and a download request event starts the background
 * download service with the chosen area, zoom levels, name and type.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.offlinemap;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.eventbus.OfflineMapEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.RecyclerViewNoBugLinearLayoutManager;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.VectorRudyMapController;
import co.evsaren.hiking.hikingbiji.data.util.data.OfflineMapData;
import co.evsaren.hiking.hikingbiji.ui.offlinemap.ChooseOfflineMapRegionActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineMapFragment extends Fragment {
    private static final String TAG = "OfflineMapFragment";
    /**
     * Status codes handed to the adapter's setRudyMapStatus; each listener callback below maps to
     * exactly one of them, so the six values must stay distinct.
     */
    public static final int NEVER_DOWNLOAD = 0;
    public static final int CANT_DOWNLOAD =  1;
    public static final int CAN_UPDATE = 2;
    public static final int DOWNLOADED = 3;
    public static final int STYLE_UPDATEABLE = 4;
    public static final int MAP_BROKEN = 5;

    @BindView(R.id.recyclerView_offlineMap) public RecyclerView recyclerViewOfflineMap;
    public Unbinder unbinder;

    private OfflineMapAdapter offlineMapAdapter;
    private Location  location;
    /**
     * Replaced as a whole, not changed in place, each time stored map data is reloaded, and the
     * new list is passed to the adapter.
     */
    private List<OfflineMapData> offlineMapDataList;
    /**
     * Created once in onCreate and shared by the status check, the listener callbacks and every
     * setRudyMapStatus call, which all pass this same instance.
     */
    private VectorRudyMapController vectorRudyMapController;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading here, before any view exists, means onCreateView can attach an adapter that
        // already holds data; the activity is available because the fragment is attached by
        // onCreate.
        offlineMapDataList = GoogleMapOfflineFileController.getOfflineMapData();
        offlineMapAdapter = new OfflineMapAdapter(offlineMapDataList, this.getActivity());
        vectorRudyMapController = new VectorRudyMapController();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view =  inflater.inflate(R.layout.fragment_user_offlinemap, container, false);

        // Binds the RecyclerView field and both click handlers through the generated binding
        // class; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        RecyclerViewNoBugLinearLayoutManager recyclerViewNoBugLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this.getContext(),
                RecyclerView.VERTICAL, false);
        recyclerViewOfflineMap.setLayoutManager(recyclerViewNoBugLinearLayoutManager);
        recyclerViewOfflineMap.setAdapter(offlineMapAdapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call at the end of onViewCreated, so no main-thread event
        // reaches this fragment after its view is torn down.
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
        // Clears the bound fields, so recyclerViewOfflineMap stays null until the next
        // onCreateView.
        unbinder.unbind();
    }

    // EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineMapEvent(OfflineMapEvent offlineMapEvent) {


        // Only event code 3 is acted on; any other code falls through and is ignored.
        switch (offlineMapEvent.getEventCode()) {
            case 3:

                // The extra keys and download_code 2 are what BackgroundDownloadService reads, so
                // a key renamed here must be renamed there too.
                Intent intent = new Intent(getActivity(), BackgroundDownloadService.class);
                boolean[] zoomLevels = offlineMapEvent.getZoomLevels();
                String mapName = offlineMapEvent.getMapName();
                int mapType = offlineMapEvent.getMapType();
                intent.putParcelableArrayListExtra("LAT_LNG_LIST", offlineMapEvent.getLatLngList());
                intent.putExtra("OFFLINE_MAP_NAME", mapName);
                intent.putExtra("ZOOM_LEVEL_LIST", zoomLevels);
                intent.putExtra("MAP_TYPE", mapType);
                intent.putExtra("download_code", 2);
                Toast.makeText(getContext(), mapName + " " + getString(R.string.start_download), Toast.LENGTH_SHORT).show();
                // getActivity() can be used here because events only arrive between registration
                // in onViewCreated and unregistration in onDestroyView.
                getActivity().startService(intent);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void  onStringEvent(StringEvent event) {

        // Skips null events and events without a code, since switching on a null code would throw.
        if (!Objects.equals(event, null) && !Objects.equals(event.getEventCode(), null)) {
            switch (event.getEventCode()) {
                case 236133:

                    // Scans the offline vector map directory and marks the Rudy map downloaded if
                    // any file name contains the fixed marker; listFiles returns null when the
                    // directory is missing or unreadable, which the next check covers.
                    File offlineMapFolder = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(getContext()));
                    File[] offlineMaps = offlineMapFolder.listFiles();

                    if (!Objects.equals(offlineMaps, null)) {
                        if (offlineMaps.length > 0) {

                            // If several files match, setRudyMapStatus is simply called again with
                            // the same status.
                            for (File offlineMap: offlineMaps) {
                                if (offlineMap.getName().contains("MOI_OSM_Taiwan_TOPO_Rudy")) {

                                    // Set Rudy map adapter
                                    offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.DOWNLOADED, vectorRudyMapController);
                                }
                            }
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Sticky delivery means an event posted before this fragment registers is still handled once
     * registration happens in onViewCreated.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void  onStringEventSticky(StringEvent event) {

        if (!Objects.equals(event, null) && !Objects.equals(event.getEventCode(), null)) {
            switch (event.getEventCode()) {
                case 236135:

                    // Reloads the stored offline map list so regions saved elsewhere show up in
                    // the adapter.
                    offlineMapDataList = GoogleMapOfflineFileController.getOfflineMapData();
                    offlineMapAdapter.setOfflineMapData(offlineMapDataList);
                    break;
            }

            // Remove previous sticky event
            StringEvent stickyEvent = EventBus.getDefault().getStickyEvent(StringEvent.class);
            if (!Objects.equals(stickyEvent, null)) {
                EventBus.getDefault().removeStickyEvent(stickyEvent);
            }
        }
    }


    // Method
    private void downloadOfflineMap(OfflineMapEvent event) {

        // Raw list passed unchanged to getTileRegion; a null list makes the whole method do
        // nothing.
        List latLngList = event.getLatLngList();
        if (!Objects.equals(latLngList, null)) {
            boolean[] zoomLevels = event.getZoomLevels();
            String mapName = event.getMapName();
            int mapType = event.getMapType();
            // Filled by the first step on the io thread and read by the second; andThen runs the
            // steps in order, so the list is complete before getTileRegion uses it.
            List<Integer> zoomLevelList = new ArrayList<>();

            // Change boolean to zoom level int
            Completable.fromAction(new Action() {
                @Override
                public void run() throws Throwable {
                    Log.d(TAG, "run: 1");
                    // The array index is the zoom level, so zoomLevels {false, true, true} gives
                    // zoom levels 1 and 2.
                    for (int i = 0; i < zoomLevels.length; i++) {
                        if (zoomLevels[i]) {
                            zoomLevelList.add(i);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .andThen(Completable.fromAction(new Action() {
                        @Override
                        public void run() throws Throwable {
                            Log.d(TAG, "run: 2");
                            GoogleMapOfflineFileController.saveTileRegionFile(getContext(), mapName,
                                    GoogleMapOfflineFileController.getTileRegion(latLngList, zoomLevelList), mapType);

                        }
                    }))
                    .observeOn(AndroidSchedulers.mainThread())
                    .andThen(Completable.fromAction(new Action() {
                        @Override
                        public void run() throws Throwable {
                            Log.d(TAG, "run: 3");

                            offlineMapDataList = GoogleMapOfflineFileController.getOfflineMapData();
                            offlineMapAdapter.setOfflineMapData(offlineMapDataList);
                        }
                    }))
                    .subscribe();
        }

    }

    /**
     * Builds a listener that turns each status callback from vectorRudyMapController into the
     * matching status constant on the adapter; each call creates a new listener.
     */
    private VectorRudyMapController.MapDownloadStatusListener getMapDownloadStatusListener() {
        return new VectorRudyMapController.MapDownloadStatusListener() {

            @Override
            public void onMapDownloaded() {
                Log.d(TAG, "onMapDownloaded: ");
                // Update rudy map adapter
                offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.DOWNLOADED, vectorRudyMapController);
            }

            @Override
            public void onMapUpdatable() {
                Log.d(TAG, "onMapUpdatable: ");
                // Update rudy map adapter
                offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.CAN_UPDATE, vectorRudyMapController);
            }

            @Override
            public void onStyleUpdatable() {
                // Update rudy map adapter
                offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.STYLE_UPDATEABLE, vectorRudyMapController);
            }

            @Override
            public void onMapCantDownload() {
                Log.d(TAG, "onMapCantDownload: ");
                // Update rudy map adapter
                offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.CANT_DOWNLOAD, vectorRudyMapController);
            }

            @Override
            public void onMapNeverDownload() {
                Log.d(TAG, "onMapNeverDownload: ");
                // Update rudy map adapter
                offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.NEVER_DOWNLOAD, vectorRudyMapController);
            }

            @Override
            public void onMapBroken() {
                // Update rudy map adapter
                offlineMapAdapter.setRudyMapStatus(OfflineMapFragment.MAP_BROKEN, vectorRudyMapController);
            }
        };
    }


    // Button
    @OnClick({R.id.imageView_offlineMap_back, R.id.imageView_offlineMap_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_offlineMap_back:
                getActivity().onBackPressed();
                break;
            case R.id.imageView_offlineMap_add:

                Intent intent = new Intent(this.getContext(), ChooseOfflineMapRegionActivity.class);
                // Started through the activity, so the result with request code 1007 goes to the
                // activity's onActivityResult, not to this fragment.
                getActivity().startActivityForResult(intent, 1007);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rudy map adapter
        Single.just(this.getContext())
                .map(context -> vectorRudyMapController.getMapDownloadStatus(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(integer -> {

                    // The check may finish after the fragment has left its activity, so the
                    // listener is added with the returned status only while the fragment is still
                    // added.
                    if (!this.isDetached() && this.isAdded()) {
                        vectorRudyMapController.addMapDownloadStatusListener(integer, getMapDownloadStatusListener());
                    }

                }, throwable -> DeviceController.sendCrashlytics(throwable));

        // Registered last, once the view and adapter are ready, so any event, including a pending
        // sticky one, finds a bound view.
        EventBus.getDefault().register(this);
    }
}
