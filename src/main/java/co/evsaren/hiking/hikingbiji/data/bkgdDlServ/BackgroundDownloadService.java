/*
 * Runs long downloads in an Android service: mission resources for a trail, a vector map with its
 * style and elevation data, a map style alone, or tile regions for an offline map. onStartCommand
 * reads a download code from the intent and hands the work to an RxJava io thread. Each job
 * appends a notification builder to a shared list, puts the service in the foreground under an id
 * derived from its position, and reports progress by posting DownloadNotificationEvent on
 * EventBus. onDownloadNotificationEvent receives those events on the main thread, updates the
 * notification through NotificationController and counts finished jobs. When the finished count
 * equals the builder count, the foreground state is dropped, and the broadcast receiver stops the
 * service on its delete or completed actions.
 */
package co.evsaren.hiking.hikingbiji.data.bkgdDlServ;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourController;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureController;
import co.evsaren.hiking.hikingbiji.data.eventbus.DownloadNotificationEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.GoogleMapOfflineFileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.data.TileRegionEntity;
import co.evsaren.hiking.hikingbiji.data.util.download.NotificationController;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResourcesResponse;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Bound clients get this instance through LocalBinder; started clients pass a DOWNLOAD_CODE extra
 * holding one of the START_DOWNLOAD constants, plus the extras that job reads.
 */
public class BackgroundDownloadService extends Service {

    /**
     * Prefix for the broadcast action strings below, so the actions are scoped to this package.
     */
    private static final String PACKAGE_NAME = "co.evsaren.hiking.hikingbiji.data.bkgdDlServ";
    private static final String CHANNEL_ID = "channel_02";
    private static final String DELETE_NOTIFICATION = "delete_notification";
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = PACKAGE_NAME + ".started_from_notification";

    /**
     * Intent extra key read by onStartCommand; its value picks the job, and a missing extra reads
     * as -1 and starts nothing.
     */
    public static final String DOWNLOAD_CODE = "download_code";
    /**
     * Extra keys for a mission request; GPX_DIRECTORY_NAME must hold a 'mission/trail' name, which
     * is later split on the slash.
     */
    public static String GPX_DIRECTORY_NAME = "gpx_directory_name";
    public static String MISSION_ID = "mission_id";
    public static String MISSION_RESOURCES = "get_mission_resources";

    public static final int NORMAL_DOWNLOAD = 0;
    public static final int MISSION_DOWNLOAD = 1;

    /**
     * Base notification id; each job adds its notificationPosition, so the first job uses 5418 and
     * the second 5419.
     */
    public static final int NOTIFICATION_ID = 5418;

    /**
     * Values of the DOWNLOAD_CODE extra. onStartCommand handles 0 to 3; any other value falls
     * through and only returns START_NOT_STICKY.
     */
    public static final int START_DOWNLOAD_VECTOR_RUDY_MAP = 0;
    public static final int START_DOWNLOAD_MISSION_RESOURCES = 1;
    public static final int START_DOWNLOAD_GENERAL_MAP = 2;
    public static final int START_DOWNLOAD_VECTOR_RUDY_MAP_STYLE = 3;
    public static final int START_DOWNLOAD_RUDY_MAP_DEM = 4;

    /**
     * Actions handled by DeleteNotificationBroadcast, registered with both the context and
     * LocalBroadcastManager in onCreate.
     */
    public static final String ACTION_DOWNLOAD_PROGRESS_DELETE_BROADCAST = PACKAGE_NAME + ".download_progress_delete_broadcast";
    public static final String ACTION_DOWNLOAD_PROGRESS_COMPLETED_BROADCAST = PACKAGE_NAME + ".delete_download_progress_completed_broadcast";

    private Call<GetMissionResourcesResponse> callGetMissionResourcesResponse;
    private DeleteNotificationBroadcast deleteNotificationBroadcast;
    private Disposable downloadCompletable;
    private GetMissionResources getMissionResources;
    private IntentFilter intentFilter;
    /**
     * Titles of missions and trails already queued. downloadResource appends to them on an io
     * thread, and the duplicate check iterates them on the main thread; copy-on-write lists let
     * that iteration run while appends happen.
     */
    private List<String> missionTitleList;
    /**
     * Title of the latest mission request, compared against missionTitleList by the duplicate
     * check.
     */
    private String mission_title;
    /**
     * One builder per job, in start order, shared with NotificationController. Its size is the
     * number of jobs started, which the finished counter is compared against. Compound steps lock
     * on the list itself, the same lock the synchronized wrapper uses.
     */
    private List<NotificationCompat.Builder> notificationBuilderList;
    private NotificationController notificationController;
    private List<String> trailTitleList;
    private String trail_title;
    /**
     * Set from the download_type extra; -1 means that extra was missing, and the map request is
     * then ignored.
     */
    private int vectorRudyMapDownloadType = -1;
    private final IBinder mBinder = new LocalBinder();
    /**
     * Offset of the next notification id; it is advanced together with each builder append under
     * the same lock, so it stays in step with the builder count.
     */
    private int notificationPosition = 0;
    /**
     * Number of jobs that have posted a completed or failed event; when it equals the builder
     * count, nothing is running.
     */
    private int downloadCompletedCount = 0;


    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.d("BackgroundDownloadService onCreate: ");

        // Created before the controller and the receiver, because both read these lists.
        missionTitleList = new CopyOnWriteArrayList<>();
        trailTitleList = new CopyOnWriteArrayList<>();
        notificationBuilderList = Collections.synchronizedList(new ArrayList<>());

        deleteNotificationBroadcast = new DeleteNotificationBroadcast();

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist from API 26; this id must match the CHANNEL_ID that
        // getNotificationBuilder uses, or notifications on those versions are not shown.
        if (Build.VERSION.SDK_INT >= 26) {
            String name = getString(R.string.app_name);

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            channel.setVibrationPattern(new long[]{0L});
            channel.enableVibration(true);

            notificationManager.createNotificationChannel(channel);

            LogUtil.d("BackgroundDownloadService mNotificationManager.createNotificationChannel(mChannel)");
        }

        // Receives the same list instance, so the builders appended by the download methods are
        // the ones it updates by position.
        notificationController = new NotificationController(this,
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE), notificationBuilderList);

        intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_DOWNLOAD_PROGRESS_DELETE_BROADCAST);
        intentFilter.addAction(ACTION_DOWNLOAD_PROGRESS_COMPLETED_BROADCAST);

        // Registered with both the context and LocalBroadcastManager so the two actions arrive
        // whichever way they are sent; onDestroy unregisters both.
        registerReceiver(deleteNotificationBroadcast, intentFilter);

        // Needed for onDownloadNotificationEvent to receive the progress events the workers post.
        EventBus.getDefault().register(this);

        LocalBroadcastManager.getInstance(this).registerReceiver(deleteNotificationBroadcast, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients reach this instance through LocalBinder.getService.
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // No job starts without a connection. If jobs are still running, meaning there are more
        // builders than finished jobs, the service stays alive for them; otherwise it stops.
        if (!DeviceChecker.checkInternet(this))
        {
            Toast.makeText(this, getResources().getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();

            if (!Objects.equals(notificationBuilderList, null) && notificationBuilderList.size() >= 1
                    && downloadCompletedCount != notificationBuilderList.size())
            {
                return START_NOT_STICKY;
            }

            stopSelf();

            return START_NOT_STICKY;
        }

        // A null intent gets the same keep-or-stop decision as the offline case.
        if (Objects.equals(intent, null))
        {
            if (!Objects.equals(notificationBuilderList, null) && notificationBuilderList.size() >= 1
                    && downloadCompletedCount != notificationBuilderList.size())
            {
                return START_NOT_STICKY;
            }

            stopSelf();

            return START_NOT_STICKY;
        }

        // Each branch below checks its own extras and returns START_NOT_STICKY without starting
        // anything when one is missing.
        int downloadCode = intent.getIntExtra(DOWNLOAD_CODE, -1);

        if (downloadCode == START_DOWNLOAD_VECTOR_RUDY_MAP)
        {
            LogUtil.d("downloadCode == START_DOWNLOAD_VECTOR_RUDY_MAP");

            String mapVersion = intent.getStringExtra("map_version");

            // Both extras are required; a missing version or a download_type of -1 drops the
            // request before any notification is made.
            vectorRudyMapDownloadType = intent.getIntExtra("download_type", -1);

            if (Objects.equals(mapVersion, null) || vectorRudyMapDownloadType == -1)
            {
                return START_NOT_STICKY;
            }

            // The full name is the prefix plus the version, so version '7' gives
            // 'MOI_OSM_Taiwan_TOPO_Rudy_7'. downloadVectorRudyMap later takes the text after the
            // last underscore to name the matching style.
            downloadVectorRudyMap("MOI_OSM_Taiwan_TOPO_Rudy_" + mapVersion);
        }
        else if (downloadCode == START_DOWNLOAD_VECTOR_RUDY_MAP_STYLE)
        {
            LogUtil.d("downloadCode == START_DOWNLOAD_VECTOR_RUDY_MAP_STYLE");

            String styleVersion = intent.getStringExtra("style_version");

            vectorRudyMapDownloadType = intent.getIntExtra("download_type", -1);

            if (Objects.equals(styleVersion, null) || vectorRudyMapDownloadType == -1)
            {
                return START_NOT_STICKY;
            }

            // Shares the downloadCompletable guard with the full map download, so a style request
            // is refused while either chain is running.
            downloadVectorRudyMapStyle("MOI_OSM_Taiwan_TOPO_Rudy_style_" + styleVersion);
        }
        else if (downloadCode == START_DOWNLOAD_MISSION_RESOURCES)
        {
            LogUtil.d("downloadCode == START_DOWNLOAD_MISSION_RESOURCES");

            String missionId = intent.getStringExtra(MISSION_ID);
            String gpxDirectoryName = intent.getStringExtra(GPX_DIRECTORY_NAME);
            String eid = intent.getStringExtra("EID");

            getMissionResources = (GetMissionResources) intent.getSerializableExtra(MISSION_RESOURCES);

            if (Objects.equals(missionId, null) || Objects.equals(gpxDirectoryName, null) || Objects.equals(eid, null)
                    || Objects.equals(getMissionResources, null))
            {
                return START_NOT_STICKY;
            }

            // Stored in a field for the duplicate check below; the entries it is compared with
            // also come from getTitle.
            mission_title = getMissionResources.getTitle();

            // The name must contain a slash: index 1 is the trail title, and without a slash the
            // array has only one element, so reading index 1 throws.
            String[] missionTrailTitle = gpxDirectoryName.split("/");

            String missionTitle = missionTrailTitle[0];
            String trailTitle = missionTrailTitle[1];

            // skip a mission trail that is already being downloaded
            for (String downloadingMissionTitle : missionTitleList)
            {
                // A request is rejected when its mission title is in missionTitleList and its
                // trail title appears anywhere in trailTitleList; the two lists are searched
                // separately.
                if (Objects.equals(downloadingMissionTitle, mission_title))
                {
                    for (String downloadingTrailTitle : trailTitleList)
                    {
                        if (Objects.equals(downloadingTrailTitle, trailTitle))
                        {
                            Toast.makeText(this, mission_title + "-" + trailTitle + getResources().getString(R.string.download_already), Toast.LENGTH_SHORT).show();

                            return START_NOT_STICKY;
                        }
                    }
                }
            }

            Toast.makeText(this, R.string.start_download, Toast.LENGTH_SHORT).show();

            // Copied into a local so the io task keeps this request's resources even if a later
            // onStartCommand overwrites the field before the task runs.
            GetMissionResources missionResources = getMissionResources;
            // Runs on an io thread. The mission id lands in downloadResource's gpxFileDirectory
            // parameter, and the 'mission/trail' name lands in missionNameDirectory.
            Completable.fromAction(() -> downloadResource(BackgroundDownloadService.this, missionId, gpxDirectoryName, missionResources))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
        else if (downloadCode == START_DOWNLOAD_GENERAL_MAP)
        {
            LogUtil.d("downloadCode == START_DOWNLOAD_GENERAL_MAP");

            // Only the point list is required here; a missing map type reads as -1.
            List latLngList = intent.getParcelableArrayListExtra("LAT_LNG_LIST");

            if (Objects.equals(latLngList, null))
            {
                return START_NOT_STICKY;
            }

            boolean[] zoomLevelChecked = intent.getBooleanArrayExtra("ZOOM_LEVEL_LIST");
            String offlineMapName = intent.getStringExtra("OFFLINE_MAP_NAME");
            int mapType = intent.getIntExtra("MAP_TYPE", -1);

            // Filled by the first step on the io thread and read by the second step, which runs
            // after it because of andThen.
            List<Integer> zoomLevelList = new ArrayList<>();

            Completable.fromAction(() -> {
                // The array index is the zoom level, so {false, false, true, true} selects zoom 2
                // and zoom 3.
                for (int zoom = 0; zoom < zoomLevelChecked.length; zoom++)
                {
                    if (zoomLevelChecked[zoom])
                    {
                        zoomLevelList.add(zoom);
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .andThen(Completable.fromAction(() -> saveTileRegionFile(BackgroundDownloadService.this, offlineMapName,
                            GoogleMapOfflineFileController.getTileRegion(latLngList, zoomLevelList), mapType)))
                    .subscribe();
        }

        // With START_NOT_STICKY, the system does not restart the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil.d("BackgroundDownloadService onDestroy: ");

        // Unregisters from both places where onCreate registered the receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deleteNotificationBroadcast);
        unregisterReceiver(deleteNotificationBroadcast);

        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread even though the workers post from
     * io threads, so notification updates and downloadCompletedCount change on one thread only.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadNotificationEvent(DownloadNotificationEvent event) {

        if (Objects.equals(event, null))
        {
            return;
        }

        // Type 0 updates the title and text, type 1 only the progress bar, and type 2 both; any
        // other value leaves the notification unchanged but can still count a finished state.
        int updateType = event.getUpdateType();

        if (updateType == 0)
        {
            notificationController.notificationUpdate(event.getPosition(), event.getDownloadType(),
                    event.getContentTitle(), event.getContentText());
        }
        else if (updateType == 1)
        {
            notificationController.notificationUpdateProgress(event.getPosition(), event.getProgress());
        }
        else if (updateType == 2)
        {
            notificationController.notificationUpdateWithProgress(event.getPosition(), event.getProgress(),
                    event.getDownloadType(), event.getContentTitle(), event.getContentText());
        }

        // Completed and failed both count as finished, so a failed job no longer holds the service
        // in the foreground.
        if (event.getDownloadType() == DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED
                || event.getDownloadType() == DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED)
        {
            downloadCompletedCount++;
        }

        // Once every started job has finished, the foreground state is dropped but the
        // notification is left showing. The service keeps running until the receiver calls
        // stopSelf.
        if (downloadCompletedCount == notificationBuilderList.size())
        {
            if (Build.VERSION.SDK_INT >= 24) {
                stopForeground(STOP_FOREGROUND_DETACH);
            } else {
                stopForeground(false);
            }
        }
    }

    /**
     * The starting state shared by every job: ongoing, so it cannot be swiped away while running;
     * a determinate bar at 0 of 100; and onlyAlertOnce, so later updates to the same id stay
     * silent.
     */
    private NotificationCompat.Builder getNotificationBuilder(String title) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(getString(R.string.downloading))
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSmallIcon(R.drawable.ic_file_download_black_24dp)
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false)
                .setWhen(System.currentTimeMillis());
    }


    /**
     * Runs on an io thread. Resolves the mission, trail, treasure and travel-tour directories,
     * records the two Realm entries, then registers a notification and hands the GPX download to
     * MissionResourceController. An encoding failure while naming the mission or trail directory,
     * or an empty treasure or travel-tour path, ends it with a toast before any notification
     * exists, so the finished count is unaffected.
     */
    @SuppressLint("CheckResult")
    private void downloadResource(Context context, String gpxFileDirectory, String missionNameDirectory, GetMissionResources getMissionResources) {


        LogUtil.d("downloadResource");

        if (Objects.equals(getMissionResources, null))
        {
            Toast.makeText(context, getResources().getString(R.string.download_error), Toast.LENGTH_SHORT).show();

            return;
        }

        // missionNameDirectory holds the 'mission/trail' name and is split the same way as in
        // onStartCommand.
        String[] missionTrailTitle = missionNameDirectory.split("/");

        String missionTitle = missionTrailTitle[0];
        String trailTitle  = missionTrailTitle[1];

        String directoryName = "";

        try
        {
            directoryName = MissionResourceController.getMissionDirectoryName(context, gpxFileDirectory, getMissionResources.getTitle(), getMissionResources.getType(), getMissionResources.getMtId());

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            DeviceController.sendCrashlytics(e);

            // The toast is posted to the main thread because this method runs on an io thread.
            Completable.fromAction(() -> Toast.makeText(context, getResources().getString(R.string.failed_mission_name_coding), Toast.LENGTH_SHORT).show())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

            return;
        }

        LogUtil.d("downloadResource: directoryName: " + directoryName);


        String trailDirectoryName = "";

        try
        {
            trailDirectoryName = MissionResourceController.getTrailDirectoryName(context, missionTitle, trailTitle);

        } catch (UnsupportedEncodingException e) {
            DeviceController.sendCrashlytics(e);

            Completable.fromAction(() -> Toast.makeText(context, getResources().getString(R.string.failed_mission_name_coding), Toast.LENGTH_SHORT).show())
                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

            e.printStackTrace();

            return;
        }


        try {

            // Recomputes the mission directory name and joins it with the trail name using '/' to
            // locate the treasure directory; an empty result means the path could not be built.
            String getTreasureFileDirectory = MissionResourceController.getMissionTreasureDirectory(context, MissionResourceController.getMissionDirectoryName(context,
                    gpxFileDirectory, getMissionResources.getTitle(), getMissionResources.getType(), getMissionResources.getMtId()) + "/"
                    + MissionResourceController.getTrailDirectoryName(context, missionTitle, trailTitle));

            if (Objects.equals(getTreasureFileDirectory, ""))
            {
                Completable.fromAction(() -> Toast.makeText(context, getResources().getString(R.string.failed_mission_name_coding), Toast.LENGTH_SHORT).show())
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                return;
            }

            // The treasure insert runs as its own io task, so it may finish after the download
            // below starts; its errors are logged and reported without stopping this method.
            Completable.fromAction(() -> TreasureController.insertTreasureRealm(gpxFileDirectory, missionTitle, getMissionResources, getTreasureFileDirectory))
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {
                    }, throwable -> {

                        throwable.printStackTrace();

                        DeviceController.sendCrashlytics(throwable);
                    });



            String getTravelTourFileDirectory = MissionResourceController.getMissionTravelTourDirectory(context, MissionResourceController.getMissionDirectoryName(context,
                    gpxFileDirectory, getMissionResources.getTitle(), getMissionResources.getType(), getMissionResources.getMtId()) + "/"
                    + MissionResourceController.getTrailDirectoryName(context, missionTitle, trailTitle));

            LogUtil.d("downloadResource: travelTourDirectoryPath: " + getTravelTourFileDirectory);

            if (Objects.equals(getTravelTourFileDirectory, ""))
            {
                Completable.fromAction(() -> Toast.makeText(context, getResources().getString(R.string.failed_mission_name_coding), Toast.LENGTH_SHORT).show())
                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                return;
            }

            // The travel-tour insert runs synchronously on this thread, before the notification is
            // created.
            TravelTourController.insertTravelTourRealm(gpxFileDirectory, missionTitle, getMissionResources, getTravelTourFileDirectory);





        } catch (UnsupportedEncodingException e) {
            // An encoding failure inside this block is reported, but the method still goes on to
            // the download.
            e.printStackTrace();

            DeviceController.sendCrashlytics(e);
        }


        String gpx_url = getMissionResources.getGpxUrl();


        //download notification
        int notification_id;

        // Title registration, the builder append, the id choice and the position increment all
        // happen under one lock, so concurrent jobs never share an id or get each other's builder.
        synchronized (notificationBuilderList) {
            missionTitleList.add(getMissionResources.getTitle());
            trailTitleList.add(trailTitle);

            notificationBuilderList.add(getNotificationBuilder(getMissionResources.getTitle() + " - " + trailTitle));

            // For example, the third job this service starts has position 2 and id 5420.
            notification_id = NOTIFICATION_ID + notificationPosition;

            LogUtil.d("downloadResource: notification_id: " + notification_id);

            // The current foreground notification is detached first, so it stays on screen under
            // its own id when the foreground notification switches to the new one.
            if (Build.VERSION.SDK_INT >= 24) {
                stopForeground(STOP_FOREGROUND_DETACH);
            } else {
                stopForeground(false);
            }
            startForeground(notification_id, notificationBuilderList.get(notificationBuilderList.size() - 1).build());


            notificationPosition++;
        }

        MissionResourceController missionResourceController = new MissionResourceController();

        // This job's progress is reported under notification_id.
        missionResourceController.downloadMissionResource(this, directoryName, trailDirectoryName, getMissionResources, gpx_url, notification_id);


    }


    /**
     * Called on the main thread from onStartCommand. Runs the map, style and elevation stages in
     * turn on one io task tracked by downloadCompletable, all under a single notification.
     */
    private void downloadVectorRudyMap(String map_version)
    {
        // Only one vector map or style chain runs at a time. A subscription that is still live
        // makes the request show a downloading toast instead; it reads as disposed once the chain
        // completes or errors.
        if (Objects.equals(downloadCompletable, null) || downloadCompletable.isDisposed())
        {

            // The existing map folder is deleted before the new download begins.
            MissionResourceController.deleteVectorRudyMapFolder(this);

            LogUtil.d("downloadVectorRudyMap: start download");
            Toast.makeText(this, R.string.start_download, Toast.LENGTH_SHORT).show();




            int notification_id;

            // Appends a builder and takes the next id under the shared lock, then makes that
            // notification the foreground one.
            synchronized (notificationBuilderList) {
                notificationBuilderList.add(getNotificationBuilder(getResources().getString(R.string.map_offline_mission)));

                notification_id = NOTIFICATION_ID + notificationPosition;

                LogUtil.d("downloadVectorRudyMap: notificationPosition: " + notificationPosition);
                LogUtil.d("downloadVectorRudyMap: notification_id: " + notification_id);

                startForeground(notification_id, notificationBuilderList.get(notificationBuilderList.size() - 1).build());


                notificationPosition++;
            }


            downloadCompletable = Completable.fromAction(new Action() {
                @Override
                public void run() {
                    MissionResourceController missionResourceController = new MissionResourceController();

                    // Blocks this io thread until the map stage returns; each later stage runs
                    // only if the one before it returned true.
                    boolean mapDownloadFinish = missionResourceController.downloadVectorRudyMap(map_version, BackgroundDownloadService.this, notification_id);

                    if (mapDownloadFinish)
                    {
                        // The style name reuses the text after the last underscore, so
                        // 'MOI_OSM_Taiwan_TOPO_Rudy_7' gives 'MOI_OSM_Taiwan_TOPO_Rudy_style_7'.
                        String[] mapVersionSplit = map_version.split("_");

                        String map_style_version = "MOI_OSM_Taiwan_TOPO_Rudy_style_" + mapVersionSplit[mapVersionSplit.length - 1];

                        // Same notification, update type 2: a new title and progress reset to 0,
                        // so one notification shows each stage in turn. The position is
                        // notification_id minus NOTIFICATION_ID, so id 5420 gives 2.
                        EventBus.getDefault().post(
                                new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                        2,
                                        DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE,
                                        0,
                                        getResources().getString(R.string.map_offline_mission) + " " + getResources().getString(R.string.map_style),
                                        getString(R.string.downloading)));


                        boolean styleDownloadFinish = missionResourceController.downloadVectorRudyMapStyle(map_style_version, BackgroundDownloadService.this, notification_id);



                        if (styleDownloadFinish)
                        {
                            EventBus.getDefault().post(
                                    new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                            2,
                                            DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE,
                                            0,
                                            getResources().getString(R.string.dem),
                                            getString(R.string.downloading)));


                            // Success also requires checkVectorMapUsable to return true; otherwise
                            // this stage is reported as the elevation data failing.
                            boolean demDownloadFinish = missionResourceController.downloadVectorRudyMapDem(BackgroundDownloadService.this, notification_id);

                            if (demDownloadFinish && missionResourceController.checkVectorMapUsable())
                            {
                                Completable.fromAction(() -> Toast.makeText(BackgroundDownloadService.this, getResources().getString(R.string.dem) + getResources().getString(R.string.download_completed), Toast.LENGTH_SHORT).show())
                                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                                // Code 236133 is posted without sticky, so only subscribers
                                // registered at that moment receive it.
                                StringEvent stringEvent = new StringEvent();

                                stringEvent.setEventCode(236133);

                                EventBus.getDefault().post(stringEvent);

                                // A completed event at 100 raises downloadCompletedCount in
                                // onDownloadNotificationEvent.
                                EventBus.getDefault().post(
                                        new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                                2,
                                                DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED,
                                                100,
                                                getResources().getString(R.string.map_offline_mission),
                                                getString(R.string.download_completed)));
                            }
                            else
                            {


                                Completable.fromAction(() -> Toast.makeText(BackgroundDownloadService.this,
                                        getResources().getString(R.string.dem) + getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show())
                                        .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                                EventBus.getDefault().post(
                                        new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                                2,
                                                DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED,
                                                0,
                                                getResources().getString(R.string.map_offline_mission),
                                                getString(R.string.download_failed)));
                            }
                        }
                        else {
                            Completable.fromAction(() -> Toast.makeText(BackgroundDownloadService.this,
                                    getResources().getString(R.string.map_style) + getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show())
                                    .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                            EventBus.getDefault().post(
                                    new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                            2,
                                            DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED,
                                            0,
                                            getResources().getString(R.string.map_offline_mission),
                                            getString(R.string.download_failed)));

                        }
                    }
                    else
                    {
                        Completable.fromAction(() -> Toast.makeText(BackgroundDownloadService.this,
                                getResources().getString(R.string.map) + getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show())
                                .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                        // Every failure path posts a failed event, so the finished count can still
                        // reach the builder count.
                        EventBus.getDefault().post(
                                new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                        2,
                                        DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED,
                                        0,
                                        getResources().getString(R.string.map_offline_mission),
                                        getString(R.string.download_failed)));
                    }


                }
            }).subscribeOn(Schedulers.io()).subscribe();

        }
        else
        {
            LogUtil.d("downloadVectorRudyMap: downloading");

            Toast.makeText(this, getResources().getString(R.string.map) + getResources().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same guard and notification scheme as downloadVectorRudyMap, but deletes the old
     * style folder and runs only the style stage.
     */
    private void downloadVectorRudyMapStyle(String map_style_version)
    {
        if (Objects.equals(downloadCompletable, null) || downloadCompletable.isDisposed())
        {

            MissionResourceController.deleteVectorRudyMapStyleFolder(this);

            LogUtil.d("downloadVectorRudyMap: start download");
            Toast.makeText(this, R.string.start_download, Toast.LENGTH_SHORT).show();




            int notification_id;

            synchronized (notificationBuilderList) {
                notificationBuilderList.add(getNotificationBuilder(getResources().getString(R.string.map_offline_mission)
                        + " " + getResources().getString(R.string.map_style)));

                notification_id = NOTIFICATION_ID + notificationPosition;

                LogUtil.d("downloadVectorRudyMap: notification_id: " + notification_id);

                startForeground(notification_id, notificationBuilderList.get(notificationBuilderList.size() - 1).build());


                notificationPosition++;
            }


            downloadCompletable = Completable.fromAction(new Action() {
                @Override
                public void run() {
                    MissionResourceController missionResourceController = new MissionResourceController();

                    boolean styleDownloadFinish = missionResourceController.downloadVectorRudyMapStyle(map_style_version, BackgroundDownloadService.this, notification_id);

                    if (styleDownloadFinish)
                    {

                        Completable.fromAction(() -> Toast.makeText(BackgroundDownloadService.this,
                                getResources().getString(R.string.map_style) + getResources().getString(R.string.download_completed), Toast.LENGTH_SHORT).show())
                                .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                        StringEvent stringEvent = new StringEvent();

                        stringEvent.setEventCode(236133);

                        EventBus.getDefault().post(stringEvent);

                        EventBus.getDefault().post(
                                new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                        2,
                                        DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED,
                                        100,
                                        "",
                                        getString(R.string.download_completed)));
                    }
                    else {
                        Completable.fromAction(() -> Toast.makeText(BackgroundDownloadService.this,
                                getResources().getString(R.string.map_style) + getResources().getString(R.string.download_failed), Toast.LENGTH_SHORT).show())
                                .subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                        EventBus.getDefault().post(
                                new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                        2,
                                        DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED,
                                        0,
                                        "",
                                        getString(R.string.download_failed)));

                    }


                }
            }).subscribeOn(Schedulers.io()).subscribe();

        }
        else
        {
            LogUtil.d("downloadVectorRudyMap: downloading");

            Toast.makeText(this, getResources().getString(R.string.map_style) + getResources().getString(R.string.downloading), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called on an io thread once the region list is built. It first counts the tiles across all
     * regions, then opens one notification and saves each tile through
     * GoogleMapOfflineFileController, posting progress in 5-percent steps and a completed event
     * after the last tile.
     */
    public void saveTileRegionFile(Context context, String mapName, List<TileRegionEntity> tileRegionEntity, int type) {



        // The next progress threshold, raised by 5 after each progress event.
        int every_percent = 5;
        // Number of tiles saved so far.
        int i = 0;

        int total_download_zoom_level = 0;

        for (TileRegionEntity readResourceModel: tileRegionEntity) {

            int minX = readResourceModel.getMinX();
            int maxX = readResourceModel.getMaxX();

            int minY = readResourceModel.getMinY();
            int maxY = readResourceModel.getMaxY();


            // The ranges are inclusive, so a region from x 10 to 12 and y 5 to 6 holds 3 by 2 = 6
            // tiles.
            int tile_region_length     = (maxX - minX) + 1;
            int tile_region_width      = (maxY - minY) + 1;


            total_download_zoom_level +=  tile_region_length * tile_region_width;
        }


        int notification_id;

        synchronized (notificationBuilderList) {
            notificationBuilderList.add(getNotificationBuilder(getResources().getString(R.string.map_offline) + " - " + mapName));

            notification_id = NOTIFICATION_ID + notificationPosition;

            LogUtil.d("downloadVectorRudyMap: notification_id: " + notification_id);

            startForeground(notification_id, notificationBuilderList.get(notificationBuilderList.size() - 1).build());


            notificationPosition++;
        }

        // A zero total marks the job failed at once, so downloadCompletedCount can still reach the
        // builder count.
        if (total_download_zoom_level == 0)
        {
            EventBus.getDefault().post(
                    new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                            2,
                            DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED,
                            0,
                            "",
                            getString(R.string.download_failed)));
        }

        for (TileRegionEntity readResourceModel: tileRegionEntity) {

            int minX = readResourceModel.getMinX();
            int maxX = readResourceModel.getMaxX();

            int minY = readResourceModel.getMinY();
            int maxY = readResourceModel.getMaxY();


            for (int x = minX; x <= maxX; x++ ) {

                for (int y = minY; y <= maxY; y++) {

                    GoogleMapOfflineFileController.saveTileFile(mapName, x, y, readResourceModel.getZoom(), type);

                    // At this point i counts only the earlier tiles, because it is incremented
                    // afterwards; with 20 tiles, the first call sees 0 of 20.
                    int progress = MissionResourceController.countProgress(i, total_download_zoom_level);


                    // At most one event is posted per tile; if progress jumps past several
                    // thresholds, the skipped ones are caught up one per following tile.
                    if (progress >= every_percent)
                    {
                        every_percent += 5;

                        EventBus.getDefault().post(
                                new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                        1,
                                        DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE,
                                                progress,
                                                "",
                                                ""));
                    }

                    i++;

                    // Completion fires once, after the last tile. With an empty region list the
                    // loops never run; the failed event posted above covers that case.
                    if (i == total_download_zoom_level)
                    {
                        // The completed event and the toast are posted from the main thread.
                        Completable.fromAction(() -> {
                            EventBus.getDefault().post(
                                    new DownloadNotificationEvent(notification_id - NOTIFICATION_ID,
                                    2,
                                    DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED,
                                    100,
                                    "",
                                    getString(R.string.download_completed)));

                            Toast.makeText(this, mapName + " " + getResources().getString(R.string.download_completed), Toast.LENGTH_LONG).show();
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();

                        StringEvent stringEvent = new StringEvent();

                        stringEvent.setEventCode(236135);

                        // Posted sticky, so a subscriber that registers later still receives code
                        // 236135.
                        EventBus.getDefault().postSticky(stringEvent);
                    }


                }
            }
        }
    }


    /**
     * Handles the two actions registered in onCreate; as an inner class, it reads the service's
     * counters directly.
     */
    public class DeleteNotificationBroadcast extends BroadcastReceiver {

        private DeleteNotificationBroadcast() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            if (Objects.equals(intent, null) || Objects.equals(intent.getAction(), null))
            {
                return;
            }

            String action = intent.getAction();

            if (Objects.equals(action, ACTION_DOWNLOAD_PROGRESS_DELETE_BROADCAST))
            {
                // Stops the service only when every job has finished; while any job is still
                // running, the service stays.
                if (downloadCompletedCount == notificationBuilderList.size())
                {
                    stopSelf();
                }
            }
            else if (Objects.equals(action, ACTION_DOWNLOAD_PROGRESS_COMPLETED_BROADCAST))
            {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity
                // context; the fragment_event extra carries 'open_offline_mission' for
                // MainActivity.
                Intent mainIntent = new Intent(context.getApplicationContext(), MainActivity.class);
                mainIntent.putExtra("fragment_event", "open_offline_mission");
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(mainIntent);

                if (downloadCompletedCount == notificationBuilderList.size())
                {
                    stopSelf();
                }
            }
        }
    }

    /**
     * Lets clients bound in the same process call the service's public methods directly.
     */
    public class LocalBinder extends Binder {
        public BackgroundDownloadService getService() {
            return BackgroundDownloadService.this;
        }
    }
}
