/*
 * Shows a non-interactive preview of a GPX track, from which the user can import it, download it
 * or build an offline map from it. onCreate reads the launch extras. Once the map is ready,
 * onMapReady (or initNetwork, for source 23611) asks the presenter for track data, either by id or
 * by local path. The GpxPreviewContract.View callbacks receive the results: setGpxPreviewData
 * fills the summary text, and the Completables from setLocalGpx and setWebGpx merge the parts into
 * gpxRoute, draw polylines, markers and both elevation charts, then fit the camera. Actions either
 * return a result Intent and finish, or post a sticky LatLngEvent and open a follow-up screen; the
 * offline-map flow chains through request codes 1004 and 1001.
 */
package co.evsaren.hiking.hikingbiji.ui.gpxpreview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.LatLngEvent;
import co.evsaren.hiking.hikingbiji.data.util.MinevelUtil;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.aac.checknetwork.CheckNetworkActivity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.util.map.google.OnlineTileProvider;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackphotosbytrack.GetTrackPhotosByTrack;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent.GpxContentActivity;
import co.evsaren.hiking.hikingbiji.ui.offlinemap.ChooseOfflineMapRegionActivity;
import co.evsaren.hiking.hikingbiji.ui.offlinemap.OfflineMapActivity;
import co.evsaren.hiking.hikingbiji.ui.offlinemap.OfflineMapSettingActivity;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own OnMapReadyCallback so that data requests and drawing can wait until the
 * GoogleMap instance exists; it also implements the contract's view so the presenter has a target
 * for its results.
 */
public class GpxPreviewActivity extends CheckNetworkActivity<GpxPreviewContract.View, GpxPreviewContract.Presenter> implements OnMapReadyCallback, GpxPreviewContract.View {
    private static final String TAG = "GpxPreviewActivity";
    /**
     * All bound views below are filled by ButterKnife.bind in onCreate, so any access before that
     * call finds null fields.
     */
    @BindView(R.id.constraintLayout)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.constraintLayout_gpxPreview_mainFrame)
    public ConstraintLayout constraintLayoutGpxPreviewMainFrame;
    @BindView(R.id.imageView_gpxPreview_back)
    public ImageView imageViewGpxPreviewBack;
    @BindView(R.id.fab_gpxPreview_switchMap)
    public FloatingActionButton fabGpxPreviewSwitchMap;
    @BindView(R.id.textView_gpxPreview_title)
    public TextView textViewGpxPreviewTitle;
    @BindView(R.id.textView_gpxPreview_distance)
    public TextView textViewGpxPreviewDistance;
    @BindView(R.id.textView_gpxPreview_time)
    public TextView textViewGpxPreviewTime;
    @BindView(R.id.textView_gpxPreview_ascent)
    public TextView textViewGpxPreviewAscent;
    @BindView(R.id.textView_gpxPreview_descent)
    public TextView textViewGpxPreviewDescent;
    @BindView(R.id.textView_gpxPreview_averageSpeed)
    public TextView textViewGpxPreviewAverageSpeed;
    @BindView(R.id.textView_gpxPreview_high)
    public TextView textViewGpxPreviewHigh;
    @BindView(R.id.textView_gpxPreview_content)
    public TextView textViewGpxPreviewContent;
    @BindView(R.id.textView_gpxPreview_altimeter)
    public TextView textViewGpxPreviewAltimeter;
    @BindView(R.id.textView_gpxPreview_altimeter_distance)
    public TextView textViewGpxPreviewAltimeterDistance;
    @BindView(R.id.textView_gpxPreview_altimeter_Time)
    public TextView textViewGpxPreviewAltimeterTime;
    @BindView(R.id.lineChart_gpxPreview_time)
    public LineChart lineChartGpxPreviewTime;
    @BindView(R.id.lineChart_gpxPreview_distance)
    public LineChart lineChartGpxPreviewDistance;
    @BindView(R.id.textView_gpxPreview_photo)
    public TextView textViewGpxPreviewPhoto;
    @BindView(R.id.recyclerView_gpxPreview_photoList)
    public RecyclerView recyclerViewGpxPreviewPhotoList;
    @BindView(R.id.materialButton_gpxPreview_download)
    public MaterialButton materialButtonGpxPreviewDownload;
    @BindView(R.id.linearLayout7)
    public LinearLayout linearLayout7;
    @BindView(R.id.constraintLayout_gpxPreview_titleBar)
    public ConstraintLayout constraintLayoutGpxPreviewTitleBar;
    @BindView(R.id.button_gpxPreview_import)
    public Button buttonGpxPreviewImport;
    @BindView(R.id.button_gpxPreview_createOfflineMap)
    public Button buttonGpxPreviewCreateOfflineMap;
    @BindView(R.id.textView_gpxPreview_online_tip)
    public TextView textViewGpxPreviewOnlineTip;
    @BindView(R.id.nestedScrollView_gpxPreview)
    public NestedScrollView nestedScrollViewGpxPreview;
    /**
     * A value of 1 puts the screen in preview-only mode: onCreate shows the download button and
     * removes the import and offline-map buttons. Any other value keeps the layout's defaults.
     */
    private int preview_status = 0;
    /**
     * Launch source taken from the GPX_FROM extra, or -1 when the extra is absent. 23611 selects
     * the by-id network path using gpx_id, 23612 selects the local-file path using gpx_path, and
     * the same number is handed back as RETURN_TYPE on import.
     */
    private int gpx_from;

    public static final int IMPORT = 0;

    public static final int DOWNLOAD = 1;

    public static final int RECORD = 0;

    /**
     * Compared with the SENDER extra in onCreate; a match turns the title bar gray and the back
     * icon and title white.
     */
    public static final int MY_TRACK = 1;

    /**
     * Track parts in parse order, one GPXRoute each; they are drawn part by part and also
     * forwarded in sticky LatLngEvents to the content and offline-map screens.
     */
    private List<GPXRoute> gpxPartList;

    /**
     * Route points and waypoints of all parts merged into one GPXRoute. The offline-map button
     * refuses to continue while this is null or holds no points.
     */
    private GPXRoute gpxRoute;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;

    /**
     * Holds one entry per drawn part, appended by drawGpxPartList; the list is created on first
     * use.
     */
    private List<Polyline> gpxPolylineList;
    private Polyline gpxPolyLine;
    private ArrayList<LatLng> gpxRegion;
    /**
     * Starts empty, then onCreate overwrites it with the GPX_ID extra for source 23611; that extra
     * may be null when missing.
     */
    private String gpx_id = "";

    private String gpx_path;

    /**
     * Set from the fetched title in setGpxPreviewData; until then, the download result and the
     * content screen receive an empty name.
     */
    private String gpx_title = "";

    /**
     * Code of the selected base layer. The switch-map dialog sets it, and it is forwarded as
     * MAP_TYPE or map_type to later screens; 0 is the normal Google layer.
     */
    private int currentMap = 0;
    /**
     * Shared guard between onMapReady and initNetwork; each sets it right after requesting, so the
     * track info is requested at most once.
     */
    private boolean getTrackInfo = false;

    /**
     * Non-null only while a tile overlay added by the switch-map dialog is on the map. Every layer
     * choice checks it to decide whether offlineOverlay must be removed first.
     */
    private TileProvider tileProvider;
    private TileOverlay offlineOverlay;
    /**
     * Kept so that a second tap on the switch button does not stack another dialog over one still
     * showing.
     */
    private Dialog switchMapDialog = null;
    /**
     * These two stay null until the first photo page arrives; the scroll listener returns early
     * while they are unset.
     */
    private GpxPhotoAdapter gpxPhotoAdapter = null;
    private GridLayoutManager photoListLayoutManager = null;

    /**
     * Used only for the analytics calls in onViewClicked. setGpxPreviewData fills them and may
     * store null getter results, so the handlers copy them null-safely.
     */
    private String trackId = "", trackName = "", trackTime = "", trackDistance = "", trackAscent = "", trackDescent = "", trackDiff = "";

    /**
     * Binds views and starts the asynchronous map load. Then reads the extras that choose the data
     * source, the title-bar colours and the button set, prepares both elevation charts and wires
     * the two tabs that swap between them. No data is requested here; that waits for the map in
     * onMapReady.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.dd(TAG + " onCreate");

        // Must run before any bound view is touched below.
        ButterKnife.bind(this);

        //Google Map
        mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_gpxPreview);
        // onMapReady is called later with the map instance; nothing else in onCreate depends on
        // it.
        mapFragment.getMapAsync(this);

        fabGpxPreviewSwitchMap.setScaleType(ImageView.ScaleType.CENTER);
        Intent intent = getIntent();
        // Without an Intent, gpx_from keeps its default 0, which matches neither source code, so
        // onMapReady requests nothing.
        if (!Objects.equals(intent, null)) {
            gpx_from = intent.getIntExtra("GPX_FROM", -1);
            if (gpx_from == 23611) {
                gpx_id = intent.getStringExtra("GPX_ID");
                Log.d(TAG, "onCreate: gpx_id: " + gpx_id);
            } else if (gpx_from == 23612) {
                gpx_path = intent.getStringExtra("GPX_PATH");
                Log.d(TAG, "onCreate: gpx_path: " + gpx_path);
            }
            // Defaults to -1 when the extra is missing, so only an explicit MY_TRACK sender
            // recolours the title bar.
            int sender = intent.getIntExtra("SENDER", -1);
            if (sender == MY_TRACK) {
                constraintLayoutGpxPreviewTitleBar.setBackgroundResource(R.color.gray);
                imageViewGpxPreviewBack.setColorFilter(getResources().getColor(R.color.white));
                textViewGpxPreviewTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            // 是否為試聽 只有下載狀態才可以試聽 匯入匯出都不行
            preview_status = intent.getIntExtra("preview_status", 0);
            // With value 1 the caller gets only the download action; GONE removes the import and
            // offline-map buttons from the layout entirely.
            if (preview_status == 1) {
                materialButtonGpxPreviewDownload.setVisibility(View.VISIBLE);
                buttonGpxPreviewCreateOfflineMap.setVisibility(View.GONE);
                buttonGpxPreviewImport.setVisibility(View.GONE);
            }
        }

        fabGpxPreviewSwitchMap.setScaleType(ImageView.ScaleType.CENTER);
        // Axis formatters are installed before any data exists, so the charts are ready when
        // drawGpxPartList fills them.
        initDistanceLineChart();
        initTimeLineChart();

        //切換線圖
        textViewGpxPreviewAltimeterDistance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已經是啟用狀態時就不做切換
                if (lineChartGpxPreviewDistance.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    // Highlights the distance tab, clears the time tab and swaps the charts. The
                    // hidden chart is made INVISIBLE rather than GONE, so it keeps its place in
                    // the layout.
                    textViewGpxPreviewAltimeterDistance.setTextColor(ContextCompat.getColorStateList(GpxPreviewActivity.this, R.color.white));
                    textViewGpxPreviewAltimeterDistance.setBackgroundResource(R.drawable.tab_rounded_green);

                    textViewGpxPreviewAltimeterTime.setTextColor(ContextCompat.getColorStateList(GpxPreviewActivity.this, R.color.black));
                    textViewGpxPreviewAltimeterTime.setBackgroundColor(Color.TRANSPARENT);

                    lineChartGpxPreviewDistance.setVisibility(View.VISIBLE);
                    lineChartGpxPreviewTime.setVisibility(View.INVISIBLE);
                }
            }
        });

        textViewGpxPreviewAltimeterTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //已經是啟用狀態時就不做切換
                if (lineChartGpxPreviewTime.getVisibility() == View.VISIBLE) {
                    return;
                } else {
                    // Mirror of the distance tab handler: the time chart becomes visible and the
                    // distance tab loses its green highlight.
                    textViewGpxPreviewAltimeterTime.setTextColor(ContextCompat.getColorStateList(GpxPreviewActivity.this, R.color.white));
                    textViewGpxPreviewAltimeterTime.setBackgroundResource(R.drawable.tab_rounded_green);

                    textViewGpxPreviewAltimeterDistance.setTextColor(ContextCompat.getColorStateList(GpxPreviewActivity.this, R.color.black));
                    textViewGpxPreviewAltimeterDistance.setBackgroundColor(Color.TRANSPARENT);

                    lineChartGpxPreviewTime.setVisibility(View.VISIBLE);
                    lineChartGpxPreviewDistance.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Asks the presenter to clear its pending calls before the superclass teardown runs.
        presenter.clearCall();
        super.onDestroy();
    }

    /**
     * Sets up a static preview map, then issues the data request for the launch source. All
     * gestures are off, so taps reach only the click area handled in onViewClicked; the
     * my-location dot is shown without its button. Because the request starts only after googleMap
     * is assigned, drawing callbacks that follow have a map to draw on.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        this.googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        this.googleMap.setMyLocationEnabled(true);
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        this.googleMap.getUiSettings().setAllGesturesEnabled(false);
        Log.d(TAG, "onMapReady: ");

        if (!Objects.equals(gpx_from, null)) {
            if (Objects.equals(gpx_from, 23611)) {
                //如果是網路預覽
                if (!Objects.equals(gpx_id, null) && MainActivity.haveConnection && !getTrackInfo) {
                    Log.d(TAG, "onMapReady: gpx_id: " + gpx_id);
                    // Network source also needs MainActivity.haveConnection. If that is false
                    // here, initNetwork holds the same request behind the same guard. The photo
                    // list is started only on this path.
                    presenter.getTrackInfo(gpx_id, this);
                    // Set immediately after the call, so a later initNetwork or a repeated
                    // onMapReady does not request a second time.
                    getTrackInfo = true;
                    initPhotoListView();
                }
            } else if (Objects.equals(gpx_from, 23612)) {
                // Local source needs a non-null, non-empty path; it has no connection check and no
                // photo list.
                if (!Objects.equals(gpx_path, null) && !Objects.equals(gpx_path, "") && !getTrackInfo) {
                    Log.d(TAG, "onMapReady: gpx_path: " + gpx_path);
                    presenter.getLocalTrackInfo(gpx_path);
                    getTrackInfo = true;
                }
            }
        }
    }

    /**
     * One ButterKnife handler for every action on the screen, dispatched by view id.
     */
    @OnClick({R.id.imageView_gpxPreview_back, R.id.fab_gpxPreview_switchMap, R.id.materialButton_gpxPreview_download,
            R.id.button_gpxPreview_createOfflineMap, R.id.button_gpxPreview_import, R.id.constraintLayout_gpxPreview_mapClickListener})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView_gpxPreview_back:
                onBackPressed();
                break;

            case R.id.fab_gpxPreview_switchMap:
                // A new dialog is built unless one is still showing; a dismissed dialog is rebuilt
                // rather than shown again.
                if (Objects.equals(switchMapDialog, null) || !switchMapDialog.isShowing()) {
                    switchMapDialog = initSwitchMapDialog();
                    switchMapDialog.show();
                }
                break;

            case R.id.materialButton_gpxPreview_download:
                // Download hands the title and the presenter's GPX URL back to the caller and
                // closes; gpx_title is empty if the summary never arrived.
                Intent intent = new Intent();
                intent.putExtra("GPX_NAME", gpx_title);
                intent.putExtra("GPX_URL", presenter.getGpxUrl());
                setResult(RESULT_OK, intent);
                finish();
                break;

            case R.id.button_gpxPreview_import:
                // Null-safe copies, because setGpxPreviewData can store null getter results in
                // these fields; the analytics call then always receives strings.
                String trackId = this.trackId != null ? this.trackId : "";
                String trackName = this.trackName != null ? this.trackName : "";
                String trackTime = this.trackTime != null ? this.trackTime : "";
                String trackDistance = this.trackDistance != null ? this.trackDistance : "";
                String trackAscent = this.trackAscent != null ? this.trackAscent : "";
                String trackDescent = this.trackDescent != null ? this.trackDescent : "";
                String trackDiff = this.trackDiff != null ? this.trackDiff : "";
                MinevelUtil.logEventTrackLoadMap(this, trackId, trackName, trackTime, trackDistance, trackAscent, trackDescent, trackDiff);
                if (gpx_from == 23611) {
                    // Network import needs the presenter's fetched track info; without it the tap
                    // is ignored and the screen stays open. The caller receives the file URL of
                    // the first entry, so that list must not be empty.
                    if(Objects.equals(presenter.getGetTrackInfos(), null)) return;
                    Intent intent2 = new Intent();
                    intent2.putExtra("RETURN_TYPE", 23611);
                    intent2.putExtra("GPX_URL_WEB", presenter.getGetTrackInfos().get(0).getGpxFileUrl());
                    setResult(RESULT_OK, intent2);
                    finish();
                } else if (gpx_from == 23612) {
                    // Local import returns the same path the screen was launched with.
                    if(Objects.equals(gpx_path, null)) return;
                    Intent intent3 = new Intent();
                    intent3.putExtra("RETURN_TYPE", 23612);
                    intent3.putExtra("GPX_URL_LOCAL", gpx_path);
                    setResult(RESULT_OK, intent3);
                    finish();
                }
                break;

            case R.id.button_gpxPreview_createOfflineMap:
                String trackId2 = this.trackId != null ? this.trackId : "";
                String trackName2 = this.trackName != null ? this.trackName : "";
                String trackTime2 = this.trackTime != null ? this.trackTime : "";
                String trackDistance2 = this.trackDistance != null ? this.trackDistance : "";
                String trackAscent2 = this.trackAscent != null ? this.trackAscent : "";
                String trackDescent2 = this.trackDescent != null ? this.trackDescent : "";
                String trackDiff2 = this.trackDiff != null ? this.trackDiff : "";
                MinevelUtil.logEventTrackOfflineMap(this, trackId2, trackName2, trackTime2, trackDistance2, trackAscent2, trackDescent2, trackDiff2);
                // The network check comes before the route check, so with no connection the user
                // only ever sees the network toast.
                if (!DeviceChecker.checkInternet(GpxPreviewActivity.this)) {
                    Toast.makeText(GpxPreviewActivity.this, getString(R.string.please_check_network),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // gpxRoute exists only after setLocalGpx or setWebGpx has run; with no merged
                // points there is nothing for an offline map to cover.
                if(Objects.equals(gpxRoute,null) || Objects.equals(gpxRoute.getRoutes(),null) || gpxRoute.getRoutes().size()==0) {
                    Toast.makeText(GpxPreviewActivity.this, getString(R.string.error_occurred_load_gpx), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The item order fixes the which values below: 0 is the by-track download and 1 is
                // the custom region.
                List<String> items = new ArrayList<>();
                items.add(getString(R.string.info_download_by_track));
                items.add(getString(R.string.info_download_by_custom_region));

                new AlertDialog.Builder(this)
                        .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both choices start their screen for request 1004, then post a
                                // sticky LatLngEvent with event code 1 carrying the merged points
                                // and the parts. A sticky post stays available to subscribers that
                                // register later, so the new activity can receive it after it
                                // starts. Receiver 1 goes with the settings screen and receiver 0
                                // with the region chooser; both read the title from the first
                                // fetched track info.
                                if (which == 0) {
                                    Intent intent = new Intent(GpxPreviewActivity.this, OfflineMapSettingActivity.class);
                                    // 取得用取得下載連結所拿到的資料來顯示名字
                                    intent.putExtra("GPX_NAME", presenter.getGetTrackInfos().get(0).getTitle());
                                    intent.putExtra("MAP_TYPE", currentMap);
                                    startActivityForResult(intent, 1004);
                                    LatLngEvent info = new LatLngEvent();
                                    info.setEventCode(1);
                                    info.setReceiver(1);
                                    info.setLatLngList(gpxRoute.getRoutes());
                                    info.setGpxPartList(gpxPartList);
                                    EventBus.getDefault().postSticky(info);
                                } else if (which == 1) {
                                    Intent intent = new Intent(GpxPreviewActivity.this, ChooseOfflineMapRegionActivity.class);
                                    intent.putExtra("GPX_NAME", presenter.getGetTrackInfos().get(0).getTitle());
                                    intent.putExtra("MAP_TYPE", currentMap);
                                    startActivityForResult(intent, 1004);
                                    LatLngEvent info = new LatLngEvent();
                                    info.setEventCode(1);
                                    info.setReceiver(0);
                                    info.setGpxPartList(gpxPartList);
                                    info.setLatLngList(gpxRoute.getRoutes());
                                    EventBus.getDefault().postSticky(info);
                                }
                            }
                        }).setNegativeButton(R.string.cancel, (dialog, which) -> {
                })
                        .show();
                break;

            case R.id.constraintLayout_gpxPreview_mapClickListener:
                // Opening the content view needs parsed parts; a missing or empty list is reported
                // as a GPX format error and nothing opens.
                if (Objects.equals(gpxPartList, null) || gpxPartList.size() == 0) {
                    Toast.makeText(GpxPreviewActivity.this, getResources().getString(R.string.error_gpx_format), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Receiver 2 addresses this sticky event to the content screen; only the parts are
                // sent here, not the merged route.
                LatLngEvent info = new LatLngEvent();
                info.setEventCode(1);
                info.setReceiver(2);
                info.setGpxPartList(gpxPartList);
                EventBus.getDefault().postSticky(info);

                // The current layer code, the id and the title travel as extras alongside the
                // sticky event.
                Intent contentIntent = new Intent(GpxPreviewActivity.this, GpxContentActivity.class);
                contentIntent.putExtra("map_type", currentMap);
                contentIntent.putExtra("gpx_id", gpx_id);
                contentIntent.putExtra("gpx_name", gpx_title);
                startActivity(contentIntent);
                break;
        }
    }

    @Override
    public GpxPreviewContract.Presenter createPresenter() {
        // Assigns the inherited presenter field directly as well as returning it.
        presenter = new GpxPreviewPresenter();
        return presenter;
    }

    /**
     * Turns the distance chart into a static picture: no touch, drag, scale, legend, description
     * or right axis. X labels sit at the bottom in kilometres with one decimal, and Y labels are
     * whole metres.
     */
    private void initDistanceLineChart() {
        XAxis xAxis = lineChartGpxPreviewDistance.getXAxis();
        YAxis leftAxis = lineChartGpxPreviewDistance.getAxisLeft();
        YAxis rightAxis = lineChartGpxPreviewDistance.getAxisRight();
        Description description = lineChartGpxPreviewDistance.getDescription();
        description.setEnabled(false);

        lineChartGpxPreviewDistance.setTouchEnabled(false);
        lineChartGpxPreviewDistance.setDragEnabled(false);
        lineChartGpxPreviewDistance.setScaleEnabled(false);

        lineChartGpxPreviewDistance.getLegend().setEnabled(false);

        //X軸在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //隱藏右邊的表線
        rightAxis.setEnabled(false);


        //格式化X軸與Y軸
        @SuppressLint("DefaultLocale") ValueFormatter axisAltimeterFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Example: an x value of 2560 becomes 2.56 and is printed as 2.6km; 800 is printed
                // as 0.8km.
                DecimalFormat df1 = new DecimalFormat("0.0");
                return df1.format(value / 1000) + "km";
            }
        };

        ValueFormatter axisHeightFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Rounds to the nearest whole metre, so 1234.6 is labelled 1235m.
                return Math.round(value) + "m";
            }
        };

        xAxis.setValueFormatter(axisAltimeterFormatter);
        leftAxis.setValueFormatter(axisHeightFormatter);
    }

    /**
     * Same static setup as the distance chart. Only the x labels differ, showing a two-field time
     * instead of kilometres.
     */
    private void initTimeLineChart() {
        XAxis xAxis = lineChartGpxPreviewTime.getXAxis();
        YAxis leftAxis = lineChartGpxPreviewTime.getAxisLeft();
        YAxis rightAxis = lineChartGpxPreviewTime.getAxisRight();
        Description description = lineChartGpxPreviewTime.getDescription();
        description.setEnabled(false);

        lineChartGpxPreviewTime.setTouchEnabled(false);
        lineChartGpxPreviewTime.setDragEnabled(false);
        lineChartGpxPreviewTime.setScaleEnabled(false);

        lineChartGpxPreviewTime.getLegend().setEnabled(false);

        //X軸在下方
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        //隱藏右邊的表線
        rightAxis.setEnabled(false);


        //格式化X軸與Y軸
        @SuppressLint("DefaultLocale") ValueFormatter axisAltimeterFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Dividing by 1000 and then by 60 gives a truncated count; splitting that count by
                // 60 gives the two fields. Example: 5,400,000 gives 90, printed as 01:30; 45,000
                // truncates to 0 and prints 00:00.
                long seconds = (long) (value / 1000 / 60);
                DecimalFormat df = new DecimalFormat("00");
                // The "00" pattern pads each field to two digits but does not cap the first one,
                // so a count of 6000 prints as 100:00.
                return df.format(seconds / 60) + ":" + df.format(seconds % 60);
            }
        };

        ValueFormatter axisHeightFormatter = new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Same whole-metre rounding as the distance chart's height axis.
                return Math.round(value) + "m";
            }
        };

        xAxis.setValueFormatter(axisAltimeterFormatter);
        leftAxis.setValueFormatter(axisHeightFormatter);
    }

    @Override
    public void initNetwork() {
        // Network-path counterpart of the request in onMapReady. It fires only for source 23611,
        // with a ready map and nothing requested yet, so whichever of the two runs first issues
        // the single request. Unlike onMapReady, it does not start the photo list.
        if (!Objects.equals(gpx_from, null)) {
            if (Objects.equals(gpx_from, 23611)) {
                if (!Objects.equals(gpx_id, null) && !Objects.equals(googleMap, null) && !getTrackInfo) {
                    presenter.getTrackInfo(gpx_id, this);
                    getTrackInfo = true;
                }
            }
        }
    }

    /**
     * Requests wait for the map in onMapReady and initNetwork, so nothing runs here.
     */
    @Override
    public void initOnCreateNetwork() {

    }

    @Override
    public int getMenuId() {
        return -1;
    }

    @Override
    public Context getAppContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gpx_preview;
    }

    /**
     * Fills the summary from the first list element only, so the list must be non-empty. Also
     * stores the title in gpx_title and the analytics fields, replaces a missing average speed or
     * elevation difference with "--", and finally makes the main frame visible.
     */
    @Override
    public void setGpxPreviewData(List<GetTrackInfo> getTrackInfoList) {
        textViewGpxPreviewDistance.setText(getTrackInfoList.get(0).getTotalDistance());
        textViewGpxPreviewTime.setText(getTrackInfoList.get(0).getTotalTime());
        textViewGpxPreviewAscent.setText(getTrackInfoList.get(0).getTotalAscent());
        textViewGpxPreviewDescent.setText(getTrackInfoList.get(0).getTotalDescent());
        gpx_title = getTrackInfoList.get(0).getTitle();
        textViewGpxPreviewTitle.setText(gpx_title);

        trackId = gpx_id;
        trackName = gpx_title;
        trackTime = getTrackInfoList.get(0).getTotalTime();
        trackDistance = getTrackInfoList.get(0).getTotalDistance();
        trackAscent = getTrackInfoList.get(0).getTotalAscent();
        trackDescent = getTrackInfoList.get(0).getTotalDescent();
        trackDiff = getTrackInfoList.get(0).getElevation_diff();

        // null, the literal text "null" and the empty string all count as missing; the model
        // object itself is changed to "--" before it is shown.
        if (Objects.equals(getTrackInfoList.get(0).getAverageSpeed(), null)
                || Objects.equals(getTrackInfoList.get(0).getAverageSpeed(), "null")
                || Objects.equals(getTrackInfoList.get(0).getAverageSpeed(), ""))
            getTrackInfoList.get(0).setAverageSpeed("--");

        if (Objects.equals(getTrackInfoList.get(0).getElevation_diff(), null)
                || Objects.equals(getTrackInfoList.get(0).getElevation_diff(), "null")
                || Objects.equals(getTrackInfoList.get(0).getElevation_diff(), "")) {
            getTrackInfoList.get(0).setElevation_diff("--");
            // Keeps the analytics value in step with the shown placeholder; average speed has no
            // matching field to update.
            trackDiff = "--";
        }
        textViewGpxPreviewAverageSpeed.setText(getTrackInfoList.get(0).getAverageSpeed());
        textViewGpxPreviewHigh.setText(getTrackInfoList.get(0).getElevation_diff());
        // Creation time is written only when present; otherwise the layout's text stays.
        if(!Objects.equals(getTrackInfoList.get(0).getCreateTime(),null)) {
            textViewGpxPreviewContent.setText(getTrackInfoList.get(0).getCreateTime());
        }
        constraintLayoutGpxPreviewMainFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the parts at once but defers everything else to the returned Completable, which does
     * nothing until subscribed. subscribeOn the main thread makes the map and chart work run on
     * the UI thread. The action merges all parts into a fresh gpxRoute, draws the parts and fits
     * the camera with 50 dp padding.
     */
    @Override
    public Completable setLocalGpx(List<GPXRoute> gpxPartList) {

        this.gpxPartList = gpxPartList;

        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                Log.d(TAG, "setGpx: gpxPartList is null? " + Objects.equals(gpxPartList, null));
                if (!Objects.equals(gpxPartList, null)) {
                    Log.d(TAG, "setGpx: gpxPartList.size: " + gpxPartList.size());
                }

                ArrayList<LatLng> latLngList = new ArrayList<>();
                ArrayList<WaypointEntity> waypointList = new ArrayList<>();
                // Parts with null or empty lists are skipped. Three parts of 100, 0 and 50 points
                // yield 150 merged points, in part order.
                for (GPXRoute gpxPart : gpxPartList) {
                    if (!Objects.equals(gpxPart.getRoutes(), null) && gpxPart.getRoutes().size() > 0) {
                        //把散住在不同部分的路徑合併
                        latLngList.addAll(gpxPart.getRoutes());
                    }
                    if (!Objects.equals(gpxPart.getWaypointEntities(), null) && gpxPart.getWaypointEntities().size() > 0) {
                        waypointList.addAll(gpxPart.getWaypointEntities());
                    }
                }
                // Replaced rather than appended to, so a repeated call keeps only the latest
                // track.
                gpxRoute = new GPXRoute();
                gpxRoute.setRoutes(latLngList);
                gpxRoute.setWaypointEntities(waypointList);

                // Drawing needs parts. Fitting the camera also needs at least one merged point,
                // because LatLngBounds.Builder cannot build bounds from nothing.
                if (!Objects.equals(gpxPartList, null) && gpxPartList.size() > 0) {
                    drawGpxPartList(gpxPartList);
                    if (latLngList.size() > 0) {
                        moveCameraFitPath(latLngList, (int) DeviceController.convertDpToPixel(50, GpxPreviewActivity.this));
                    }
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Web counterpart of setLocalGpx: the returned Completable parses the downloaded GPX text
     * itself, then runs the same merge, draw and camera steps. The download button becomes
     * clickable right away, before anything subscribes.
     */
    @Override
    public Completable setWebGpx(String gpxString) {

        materialButtonGpxPreviewDownload.setClickable(true);
        Log.d(TAG, "setWebGpx: gpxString: " + gpxString);

        return Completable.fromAction(() -> {

            // Parsing runs inside the action, on the main thread chosen by subscribeOn. Its
            // result, after routeOptimization, replaces gpxPartList before the merge.
            gpxPartList = GPXFileController.gpxParse(1, gpxString);
            gpxPartList = GPXFileController.routeOptimization(gpxPartList);
            ArrayList<LatLng> latLngList = new ArrayList<>();
            ArrayList<WaypointEntity> waypointList = new ArrayList<>();
            // Same merge rule as in setLocalGpx: parts with null or empty route or waypoint lists
            // add nothing.
            for (GPXRoute gpxPart : gpxPartList) {
                if (!Objects.equals(gpxPart.getRoutes(), null) && gpxPart.getRoutes().size() > 0) {
                    //把散住在不同部分的路徑合併
                    latLngList.addAll(gpxPart.getRoutes());
                }
                if (!Objects.equals(gpxPart.getWaypointEntities(), null) && gpxPart.getWaypointEntities().size() > 0) {
                    waypointList.addAll(gpxPart.getWaypointEntities());
                }
            }
            gpxRoute = new GPXRoute();
            gpxRoute.setRoutes(latLngList);
            gpxRoute.setWaypointEntities(waypointList);

            if (!Objects.equals(gpxPartList, null) && gpxPartList.size() > 0) {
                drawGpxPartList(gpxPartList);
                if (latLngList.size() > 0) {
                    moveCameraFitPath(latLngList, (int) DeviceController.convertDpToPixel(50, GpxPreviewActivity.this));
                }
            }

        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Chains the offline-map flow. A successful 1004 result from the settings or region screen is
     * repacked into a request to OfflineMapActivity with code 1001. A successful 1001 result is
     * passed unchanged to this screen's caller before finishing. Cancelled results and other codes
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1004) {
                Intent intent = new Intent(this, OfflineMapActivity.class);
                // Copies the points, map name, zoom-level flags and layer code from the returned
                // data. MAP_TYPE falls back to -1 when absent, and clickItemEvent is always 1 from
                // here.
                intent.putParcelableArrayListExtra("LAT_LNG_LIST", data.getParcelableArrayListExtra("LAT_LNG_LIST"));
                intent.putExtra("OFFLINE_MAP_NAME", data.getStringExtra("OFFLINE_MAP_NAME"));
                intent.putExtra("ZOOM_LEVEL_LIST", data.getBooleanArrayExtra("ZOOM_LEVEL_LIST"));
                intent.putExtra("MAP_TYPE", data.getIntExtra("MAP_TYPE", -1));
                intent.putExtra("clickItemEvent", 1);
                Log.d(TAG, "onActivityResult: ");
                startActivityForResult(intent, 1001);
                Log.d(TAG, "onActivityResult: 2");
            } else if (requestCode == 1001) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Fills the presenter-owned distance LineData with entries for the locations under the label
     * "report", turns on area fill for that data set and redraws. The true argument makes the
     * label lookup ignore case.
     */
    private void drawDistanceHeightMap(List<Location> locationList) {
        GPXFileController.lineDataInitDistanceEntry(presenter.getDistanceLineData(), locationList, "report");
        presenter.getDistanceLineData().getDataSetByLabel("report", true).setDrawFilled(true);
        lineChartGpxPreviewDistance.setData(presenter.getDistanceLineData());
        lineChartGpxPreviewDistance.invalidate();
    }

    /**
     * Same steps as the distance version, but with time-based entries and the time chart.
     */
    private void drawTimeHeightMap(List<Location> locationList) {
        GPXFileController.lineDataInitTimeEntry(presenter.getTimeLineData(), locationList, "report");
        presenter.getTimeLineData().getDataSetByLabel("report", true).setDrawFilled(true);
        lineChartGpxPreviewTime.setData(presenter.getTimeLineData());
        lineChartGpxPreviewTime.invalidate();
    }

    /**
     * create and draw gpx polyline on google map.
     */
    private Polyline drawGoogleMapPolyLine(ArrayList<LatLng> avgLatLngList, int gpxColor, Polyline gpxPolyLine, int width) {
        // Returns null for a null point list. When the map is not ready, it returns the passed-in
        // polyline untouched; otherwise it returns a new line in the given colour and width.
        Polyline polyline = gpxPolyLine;
        if (Objects.equals(avgLatLngList, null)) {
            return null;
        }
        PolylineOptions options = new PolylineOptions();
        options.addAll(avgLatLngList);
        options.width(width);
        options.color(gpxColor);
        if (!Objects.equals(googleMap, null)) {
            polyline = googleMap.addPolyline(options);
            // Z-index 3000 keeps the track above the tile overlays, which the switch-map dialog
            // adds at z-index 0.
            polyline.setZIndex(3000);
        }

        Log.i(TAG, "drawPolyline");
        return polyline;
    }

    /**
     * Draws one green, 10 px polyline per part and one blue marker per waypoint. Both elevation
     * charts are built from the locations of all parts joined in order. Lines are appended to
     * gpxPolylineList, which this code never clears, so each call adds lines to those already
     * drawn.
     */
    private void drawGpxPartList(List<GPXRoute> gpxPartList) {
        if (Objects.equals(gpxPartList, null) || gpxPartList.size() < 1)
            return;

        if (Objects.equals(gpxPolylineList, null)) {
            gpxPolylineList = new ArrayList<>();
        }

        List<Location> locations = new ArrayList<>();
        for (GPXRoute gpxPart : gpxPartList) {
            locations.addAll(gpxPart.getLocationList());
        }

        // Charts are skipped when no part has locations, leaving them without data.
        if (!locations.isEmpty()) {
            drawDistanceHeightMap(locations);
            drawTimeHeightMap(locations);
        }

        ArrayList<WaypointEntity> waypointEntities = new ArrayList<>();
        for (GPXRoute gpxPart : gpxPartList) {

            // The gpxPolyLine field is passed as the value returned when the map is not ready yet.
            gpxPolylineList.add(drawGoogleMapPolyLine(gpxPart.getRoutes(), Color.GREEN, gpxPolyLine, 10));

            waypointEntities.addAll(gpxPart.getWaypointEntities());

        }

        //把點加上去
        if (!Objects.equals(waypointEntities, null) && waypointEntities.size() > 0) {
            // Waypoint coordinates are stored as strings and parsed here, so a non-numeric value
            // makes Double.parseDouble throw. The snippet shows them as "lat , lng"; for example
            // "24.5" and "121.0" give "24.5 , 121.0", and the title is the waypoint name.
            for (int i = 0; i < waypointEntities.size(); i++) {
                //add marker on the map with waypoint info
                googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(Double.parseDouble(waypointEntities.get(i).getLat()), Double.parseDouble(waypointEntities.get(i).getLng())))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                        .snippet(waypointEntities.get(i).getLat() + " , " + waypointEntities.get(i).getLng())
                        .title(waypointEntities.get(i).getName()));
            }
        }
    }

    /**
     * Frames the route in a square box whose sides are 90% of the screen width, with the given
     * padding inside it. Example: a screen 1080 px wide gives a 972 x 972 box, and the callers' 50
     * dp padding is converted to pixels for the current density.
     */
    private void moveCameraFitPath(List<LatLng> routes, int padding) {

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng latLng : routes) {

            // NaN coordinates are left out of the bounds; if every point is NaN, build() has
            // nothing included and throws.
            if (Double.isNaN(latLng.latitude) || Double.isNaN(latLng.longitude))
                continue;

            builder.include(latLng);
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int width = (int) Math.round(screenWidth * 0.9);
        int height = width;
        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding);
        if (!Objects.equals(googleMap, null)) {
            googleMap.moveCamera(cu);
        } else {
            // When the map is not ready, this polls once a second while googleMap stays null. The
            // first tick that sees it set ends the stream, and the completion moves the camera.
            // AutoDispose stops the polling at ON_DESTROY, and onBackpressureDrop discards ticks
            // the chain cannot take.
            Flowable.interval(1, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .takeWhile(x -> Objects.equals(googleMap, null))
                    .doOnComplete(() -> googleMap.moveCamera(cu))
                    .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                    .subscribe();
        }
    }

    private void sendLatLng(int intoCode, @Nullable LatLng latLng) {
        // Posts a sticky LatLngEvent carrying the given event code and the optional point, which
        // may be null.
        LatLngEvent latLngEvent = new LatLngEvent();

        latLngEvent.setEventCode(intoCode);

        latLngEvent.setLatLng(!Objects.equals(latLng, null) ? latLng : null);

        EventBus.getDefault().postSticky(latLngEvent);
    }

    private boolean setGoogleMapStyle(@StringRes int mapStyleResId) {
        // Returns false without change when the map is not ready. Otherwise it returns the result
        // of GoogleMap.setMapStyle for the style JSON held in the given string resource.
        if (Objects.equals(googleMap, null)) return false;
        MapStyleOptions mapStyleOptions = new MapStyleOptions(getResources().getString(mapStyleResId));
        return googleMap.setMapStyle(mapStyleOptions);
    }

    /**
     * Builds a bottom-anchored, full-width sheet of base-layer choices. A tile choice removes any
     * existing overlay, hides the Google base map with MAP_TYPE_NONE and the hide style, and adds
     * an OnlineTileProvider overlay keyed by the number also stored in currentMap; it then sets
     * that layer's zoom limits. The Google and satellite choices remove the overlay and restore a
     * Google map type. Every choice dismisses the dialog except an eMap or Orthophoto tap while
     * that layer is already active.
     */
    private Dialog initSwitchMapDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_switchmap_bottom, null);
        ImageView imageViewSwitchMapClose = dialogView.findViewById(R.id.imageView_switchmap_close);
        LinearLayout linearLayoutSwitchMapGoogle = dialogView.findViewById(R.id.linearLayout_switchmap_google);
        LinearLayout linearLayoutSwitchMapOSM = dialogView.findViewById(R.id.linearLayout_switchmap_osm);
        LinearLayout linearLayoutSwitchMapWMTS = dialogView.findViewById(R.id.linearLayout_switchmap_wmts);
        LinearLayout linearLayoutSwitchMapRudy = dialogView.findViewById(R.id.linearLayout_switchmap_rudy);
        LinearLayout linearLayoutSwitchMapJM1924 = dialogView.findViewById(R.id.linearLayout_switchmap_jm1924);
        LinearLayout linearLayoutSwitchMapJM1916 = dialogView.findViewById(R.id.linearLayout_switchmap_jm1916);
        LinearLayout linearLayoutSwitchMapOffline = dialogView.findViewById(R.id.linearLayout_switchmap_offline);
        LinearLayout linearLayoutSwitchMapSatellite = dialogView.findViewById(R.id.linearLayout_switchmap_satellite);
        LinearLayout linearLayoutSwitchMapEMap = dialogView.findViewById(R.id.linearLayout_switchmap_eMap);
        LinearLayout linearLayoutSwitchMapOrthophoto = dialogView.findViewById(R.id.linearLayout_switchmap_orthophoto);
        // The offline entry is hidden but keeps its place in the sheet.
        linearLayoutSwitchMapOffline.setVisibility(View.INVISIBLE);

        Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.DialogSlideAnim));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.create();

        // The window attributes are copied, then widened to MATCH_PARENT and anchored at the
        // bottom with no decor padding and a transparent background, so the sheet spans edge to
        // edge.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        lp.copyFrom(window.getAttributes());
        //This makes the dialog take up the full width
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(lp);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        imageViewSwitchMapClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //切換成一般地圖
        linearLayoutSwitchMapGoogle.setOnClickListener(v -> {
            // Google layer: removes any tile overlay, restores the normal map type and style, and
            // clears zoom limits left by a tile layer; currentMap becomes 0.
            mapFragment.getView().setVisibility(View.VISIBLE);

            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            setGoogleMapStyle(R.string.google_map_style_normal);
            currentMap = 0;
            googleMap.resetMinMaxZoomPreference();

            dialog.dismiss();
        });

        //OSM
        linearLayoutSwitchMapOSM.setOnClickListener(v -> {
            // OSM layer: code 1; zoom limits are reset, then capped at 19.
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            currentMap = 1;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            tileProvider = new OnlineTileProvider(1);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.resetMinMaxZoomPreference();
            googleMap.setMaxZoomPreference(19);
            dialog.dismiss();
        });

        //RudyMap
        linearLayoutSwitchMapRudy.setOnClickListener(v -> {
            // Rudy layer: code 3, with no zoom limits after the reset.
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            currentMap = 3;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            tileProvider = new OnlineTileProvider(3);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.resetMinMaxZoomPreference();
            dialog.dismiss();
        });

        //WMTS
        linearLayoutSwitchMapWMTS.setOnClickListener(v -> {
            // WMTS layer: code 4, limited to zoom 7 through 16.
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            currentMap = 4;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            tileProvider = new OnlineTileProvider(4);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.setMaxZoomPreference(16);
            googleMap.setMinZoomPreference(7);
            dialog.dismiss();
        });

        //JM1924MAP
        linearLayoutSwitchMapJM1924.setOnClickListener(v -> {
            // JM1924 layer: code 5, zoom 7 through 16.
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            currentMap = 5;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            tileProvider = new OnlineTileProvider(5);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.setMinZoomPreference(7);
            googleMap.setMaxZoomPreference(16);
            dialog.dismiss();
        });

        //JM1916MAP
        linearLayoutSwitchMapJM1916.setOnClickListener(v -> {
            // JM1916 layer: code 10, zoom 7 through 16.
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            currentMap = 10;
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            tileProvider = new OnlineTileProvider(10);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.setMinZoomPreference(7);
            googleMap.setMaxZoomPreference(16);
            dialog.dismiss();
        });

        //Satellite Map
        linearLayoutSwitchMapSatellite.setOnClickListener(v -> {
            // Satellite: hybrid Google map type with the normal style, code 7 and no zoom limits.
            mapFragment.getView().setVisibility(View.VISIBLE);

            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            setGoogleMapStyle(R.string.google_map_style_normal);
            currentMap = 7;
            googleMap.resetMinMaxZoomPreference();

            dialog.dismiss();
        });

        //eMap
        linearLayoutSwitchMapEMap.setOnClickListener(v -> {
            // eMap: tapping it again while active returns without dismissing the dialog; otherwise
            // it uses code 8 with zoom 7 through 20.
            if (Objects.equals(currentMap, 8)) {
                return;
            }
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            currentMap = 8;
            tileProvider = new OnlineTileProvider(8);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.setMinZoomPreference(7);
            googleMap.setMaxZoomPreference(20);

            dialog.dismiss();
        });


        //Orthophoto
        linearLayoutSwitchMapOrthophoto.setOnClickListener(v -> {
            // Orthophoto: same early return when already active; otherwise code 9 with zoom 7
            // through 20.
            if (Objects.equals(currentMap, 9)) {
                return;
            }
            if (!Objects.equals(tileProvider, null)) {
                offlineOverlay.remove();
                tileProvider = null;
            }
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            setGoogleMapStyle(R.string.google_map_style_hide);
            currentMap = 9;
            tileProvider = new OnlineTileProvider(9);
            offlineOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider).zIndex(0));
            googleMap.setMinZoomPreference(7);
            googleMap.setMaxZoomPreference(20);
            dialog.dismiss();
        });

        return dialog;
    }

    /**
     * Loads the first page of track photos into a three-column grid and attaches the scroll
     * listener that loads further pages. Results are observed on the main thread and the
     * subscriptions end at ON_DESTROY. Errors are only passed to DeviceController.sendCrashlytics,
     * so a failed first page leaves the photo section untouched.
     */
    private void initPhotoListView() {
        presenter.getTrackPhotoByTrack(this, gpx_id)
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(GpxPreviewActivity.this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Consumer<List<GetTrackPhotosByTrack>>() {
                    @Override
                    public void accept(List<GetTrackPhotosByTrack> getTrackPhotosByTracksList) throws Throwable {
                        // The adapter and grid manager are created here, on the first page, and
                        // reused by every later page.
                        gpxPhotoAdapter = new GpxPhotoAdapter(GpxPreviewActivity.this, getTrackPhotosByTracksList);
                        photoListLayoutManager = new GridLayoutManager(GpxPreviewActivity.this, 3);
                        recyclerViewGpxPreviewPhotoList.setLayoutManager(photoListLayoutManager);
                        recyclerViewGpxPreviewPhotoList.setAdapter(gpxPhotoAdapter);
                        // The RecyclerView does not scroll itself; the outer NestedScrollView's
                        // listener below drives paging.
                        recyclerViewGpxPreviewPhotoList.setNestedScrollingEnabled(false);
                        // The photo header and list appear only when the first page has items;
                        // otherwise they keep their layout visibility.
                        if (getTrackPhotosByTracksList.size() > 0) {
                            textViewGpxPreviewPhoto.setVisibility(View.VISIBLE);
                            recyclerViewGpxPreviewPhotoList.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Throwable {
                        DeviceController.sendCrashlytics(e);
                    }
                });

        nestedScrollViewGpxPreview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                // The last child is the scroll content, so y reaching its height minus the
                // viewport height means the bottom. Example: content 3000 px tall in a 1000 px
                // view triggers at y of 2000 or more, and only while scrolling down.
                if (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1) != null) {
                    if (y >= (nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())
                            && y > oldY) {
                        if (Objects.equals(photoListLayoutManager, null))
                            return;
                        int visibleItemCount = photoListLayoutManager.getChildCount();
                        int totalItemCount = photoListLayoutManager.getItemCount();
                        // When the first visible position plus the visible count reaches the item
                        // count, the grid's end is on screen; for example 27 + 3 visible against
                        // 30 items.
                        if ((visibleItemCount + photoListLayoutManager.findFirstVisibleItemPosition()) >= totalItemCount) {
                            if (!DeviceChecker.checkInternet(GpxPreviewActivity.this)) {
                                Toast.makeText(GpxPreviewActivity.this, getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (Objects.equals(gpxPhotoAdapter, null))
                                return;
                            // 3: all photos loaded, 1: loading
                            if (!Objects.equals(gpxPhotoAdapter.getLoadState(), 3)) {
                                // Marks loading before the request and records how many photos the
                                // presenter already holds; that count is the insert offset for the
                                // new page.
                                gpxPhotoAdapter.setLoadState(gpxPhotoAdapter.LOADING);
                                int oldPhotoListSize = presenter.getTrackPhotoList().size();
                                presenter.getTrackPhotoByTrack(getApplicationContext(), gpx_id)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(GpxPreviewActivity.this, Lifecycle.Event.ON_DESTROY)))
                                        .subscribe(new Consumer<List<GetTrackPhotosByTrack>>() {
                                            @Override
                                            public void accept(List<GetTrackPhotosByTrack> getTrackPhotosByTracksList) throws Throwable {
                                                // If the list grew, the insert is posted to the
                                                // RecyclerView's queue with the old size as the
                                                // offset; no growth means every photo is loaded, and
                                                // the adapter is set to LOADING_END. Example: 30
                                                // before and 45 after inserts with offset 30.
                                                if (getTrackPhotosByTracksList.size() - oldPhotoListSize > 0) {
                                                    recyclerViewGpxPreviewPhotoList.post(() -> gpxPhotoAdapter.insert(getTrackPhotosByTracksList, oldPhotoListSize));
                                                } else {
                                                    gpxPhotoAdapter.setLoadState(gpxPhotoAdapter.LOADING_END);
                                                }
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable e) throws Throwable {
                                                e.printStackTrace();
                                                // Failures leave the adapter's load state as it was
                                                // set before the request.
                                                DeviceController.sendCrashlytics(e);
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows one track photo in an alert dialog, loading its URL with Glide; tapping the photo view
     * closes the dialog.
     */
    public void showPhotoDialog(GetTrackPhotosByTrack getTrackPhotosByTrack) {
        View photoView = LayoutInflater.from(this).inflate(R.layout.dialog_record_photopreview, null);
        ImageView imageViewPhoto = photoView.findViewById(R.id.imageView_photopreview_photo);
        Glide.with(this).load(getTrackPhotosByTrack.getPhotoUrl()).into(imageViewPhoto);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(photoView).create();
        photoView.setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
    }
}
