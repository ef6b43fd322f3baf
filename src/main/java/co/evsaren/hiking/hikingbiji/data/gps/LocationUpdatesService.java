/*
 * Records a hiking track in a bound Android service that onUnbind turns into a foreground service
 * while updates are requested. Each fused-location batch enters filterLocation, which picks and
 * screens one location and swaps in a barometric, HGT or low-pass altitude. It then optionally
 * runs the accelerometer Kalman filter fed by onSensorChanged and passes the result through
 * noSensorKalman to onNewLocationList, which grows the distance and climb totals and writes points
 * to Realm on IO threads. A one-second RxJava timer counts seconds while a client is bound and
 * recording is not paused. SharedPreferences under RECORD keep flags across restarts, and onCreate
 * rebuilds totals from the unfinished Realm record.
 */
package co.evsaren.hiking.hikingbiji.data.gps;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.opengl.Matrix;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.evsaren.hiking.hikingbiji.MainActivity;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.DuplicateTreasureEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.PhotoInfo;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureListEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.TreasureEvent;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GpxCreater;
import co.evsaren.hiking.hikingbiji.data.util.hgt.ElevationHelper;
import co.evsaren.hiking.hikingbiji.data.util.hgt.HgtReader;
import co.evsaren.hiking.hikingbiji.data.util.location.KalmanLatLong;
import co.evsaren.hiking.hikingbiji.data.util.location.commons.Coordinates;
import co.evsaren.hiking.hikingbiji.data.util.location.commons.GeoPoint;
import co.evsaren.hiking.hikingbiji.data.util.location.commons.SensorGpsDataItem;
import co.evsaren.hiking.hikingbiji.data.util.location.filter.GPSAccKalmanFilter;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.RealmTreasureObtainStatus;
import co.evsaren.hiking.hikingbiji.data.util.treasureobtainstatus.TreasureObtainStatus;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;
import co.evsaren.hiking.hikingbiji.ui.mission.missionrecord.kotlin.MissionRecordActivityKt;
import co.evsaren.hiking.hikingbiji.ui.sso.SsoLoginActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fields are read and written from framework callbacks and from RxJava computation and IO threads
 * (timer ticks, Realm writes); only the timer flags are atomic.
 */
public class LocationUpdatesService extends Service implements SensorEventListener {

    /**
     * Extra keys for the LocalBroadcastManager intents this service sends; receivers must read
     * them with these same constants.
     */
    public static final String EXTRA_TOTAL_DISTANCE = "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_distance";
    public static final String EXTRA_TOTAL_UP_ALTITUDE = "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_up_altitude";
    public static final String EXTRA_TOTAL_DOWN_ALTITUDE = "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_down_altitude";
    public static final String EXTRA_TOTAL_TIME = "com.google.android.gms.location.sample.locationupdatesforegroundservice.total_time";
    public static final String EXTRA_RECORD_TYPE = "com.google.android.gms.location.sample.locationupdatesforegroundservice.record_type";
    public static final String EXTRA_PROMPT_NUMBER = "com.google.android.gms.location.sample.locationupdatesforegroundservice.prompt_number";
    public static final String EXTRA_PROMPT_STATE = "com.google.android.gms.location.sample.locationupdatesforegroundservice.prompt_state";
    public static final String EXTRA_PROMPT_AUDIO = "com.google.android.gms.location.sample.locationupdatesforegroundservice.prompt_audio";
    public static final String EXTRA_PROMPT_IMAGE = "com.google.android.gms.location.sample.locationupdatesforegroundservice.prompt_image";
    public static final String EXTRA_LOCATION = "com.google.android.gms.location.sample.locationupdatesforegroundservice.location";
    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "com.google.android.gms.location.sample.locationupdatesforegroundservice.started_from_notification";
    /**
     * Broadcast actions: ACTION_GPX_CREATED_BROADCAST after the GPX file is built,
     * ACTION_TIMER_BROADCAST on each counted timer tick, ACTION_PROMPT_BROADCAST when a treasure
     * is obtained, and ACTION_BROADCAST for the distance and altitude totals.
     */
    public static final String ACTION_GPX_CREATED_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.gpx_created_broadcast";
    public static final String ACTION_TIMER_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.timer_broadcast";
    public static final String ACTION_PROMPT_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.prompt_broadcast";
    public static final String ACTION_BROADCAST = "com.google.android.gms.location.sample.locationupdatesforegroundservice.broadcast";
    /**
     * Values for EXTRA_PROMPT_STATE; treasureObtainCheck sends PROMPT_SHOW_IMAGE.
     */
    public static final int PROMPT_CLOSE_IMAGE = -1;
    public static final int PROMPT_SHOW_IMAGE = 1;

    /**
     * Name of the SharedPreferences file; the keys below are entries in it, shared by the static
     * getters and setters and by the PAUSE_TIME bookkeeping in onBind, onRebind, onUnbind and
     * clearData.
     */
    public static final String RECORD = "LocationUpdatesServiceRecord";
    public static final String IS_RECORDING = "LocationUpdatesServiceIsRecording";
    public static final String IS_PAUSING = "LocationUpdatesServiceIsPausing";
    public static final String IS_SERVICE_START_RECORD = "LocationUpdatesServiceIsServiceStartRecord";
    public static final String MISSION_TYPE = "LocationUpdatesServiceMissionType";
    public static final String PAUSE_TIME = "LocationUpdatesServicePauseTime";
    public static final String RECORD_TYPE = "LocationUpdatesServiceRecordType";
    public static final String RECORD_MODE = "LocationUpdatesServiceRecordMode";

    /**
     * Values stored under MISSION_TYPE; getMissionType returns NONE when nothing is stored.
     */
    public static final int NONE = 0;
    public static final int MISSION = 1;
    public static final int MISSION_ONLINE = 2;
    public static final int MISSION_OFFLINE = 3;

    public static final int NORMAL = 0;

    private static final String TAG = LocationUpdatesService.class.getSimpleName();
    /**
     * Values stored under RECORD_MODE. onCreate registers the rotation-vector and
     * linear-acceleration sensors only when the mode is ACCURACY_HIGH, and the stored default 0
     * matches neither value.
     */
    public static final int ACCURACY_HIGH = 1;
    public static final int ACCURACY_NORMAL = 2;

    /**
     * 與精度相關的參數
     */
    public static double MAX_ACCURACY = 150;
    /**
     * noSensorKalman keeps a smoothed location only when KalmanLatLong reports an accuracy below
     * this. Its drift rejection test also uses this value as a distance in metres.
     */
    public static double MAX_KALMAN_ACCURACY = 60;
    /**
     * Thresholds in noSensorKalman: a location counts as drifting when its speed differs from the
     * computed speed by more than MAX_SPEED_DEVIATION, and a drifting location is dropped if its
     * deviation speed exceeds MAX_SPEED.
     */
    private static final double MAX_SPEED = 3;
    private static final double MAX_SPEED_DEVIATION = 30;
    private static final int ACCURACY_DECAYS_TIME = 3;

    public static int GEO_HASH_PRECISION = 12;
    public static int GEO_HASH_MIN_POINT_COUNT = 2;

    /**
     * The name of the channel for notifications.
     */
    private static final String CHANNEL_ID = "channel_01";

    private static final String PACKAGE_NAME =
            "com.google.android.gms.location.sample.locationupdatesforegroundservice";

    /**
     * The desired interval for location updates. Inexact. Updates may be more or less frequent.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 6000;

    /**
     * The fastest rate for active location updates. Updates will never be more frequent
     * than this value.
     */
    private static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
            UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    /**
     * The identifier for the notification displayed for the foreground service.
     */
    private static final int NOTIFICATION_ID = 54182631;

    /**
     * Passed to setSmallestDisplacement, so fused updates are requested only after about 6 metres
     * of movement.
     */
    private static final long SMALLEST_DISPLACEMENT = 6;

    /**
     * Used to check whether the bound activity has really gone away and not unbound as part of an
     * orientation change. We create a foreground service notification only if the former takes
     * place.
     */
    private boolean mChangingConfiguration = false;
    /**
     * Filled from the unfinished Realm record in onCreate, with null stored values turned into
     * empty strings. Treasures are loaded only when both mission_id and trail_id are non-empty.
     */
    private String mission_id = "";
    private String mission_title = "";
    private String trail_id = "";
    private String trail_title = "";
    private String missionType = "";
    private String roundId = "";
    /**
     * Set by requestLocationUpdates. onStartCommand checks it so that a restart request resumes
     * recording only once per instance.
     */
    private boolean isStartRecord = false;
    /**
     * Restored from IS_PAUSING in onCreate and set by setPauseState. While it is true,
     * onNewLocationList still moves mLocation but adds nothing to the totals, and onUnbind skips
     * recording PAUSE_TIME.
     */
    private boolean isPause = false;
    /**
     * Timer flags shared with the RxJava threads: stopped ends the interval through takeWhile, and
     * resumed gates each tick. stopTimer sets stopPress.
     */
    private AtomicBoolean stopPress = new AtomicBoolean();
    private AtomicBoolean resumed = new AtomicBoolean();
    private AtomicBoolean stopped = new AtomicBoolean();
    private NotificationManager mNotificationManager;

    public static double MAX_HEIGHT_DROP = 10;

    /**
     * The {@link FusedLocationProviderClient} used to receive location updates
     **/
    private FusedLocationProviderClient mFusedLocationClient;
    // used for the GNSS / GPS satellite status
    private LocationManager locationManager;
    private SensorManager sensorManager;
    private Sensor pressureSensor;
    private Vibrator vibrator;
    private Sensor rotationVectorSensor;
    private Sensor linearAccelerometerSensor;
    /**
     * These are 4x4 arrays so that the 16-element form of getRotationMatrixFromVector can be
     * inverted and multiplied with android.opengl.Matrix. The vectors have four slots because
     * multiplyMV works on four components; slot 3 of linearAcceleration stays 0 because the sensor
     * copies in three values.
     */
    private float[] rotationMatrix = new float[16];
    private float[] rotationMatrixInv = new float[16];
    private float[] absAcceleration = new float[4];
    private float[] linearAcceleration = new float[4];
    /**
     * Declination from GeomagneticField at the latest location on the sensor path, carried in
     * every SensorGpsDataItem.
     */
    private double m_magneticDeclination = 0;

    /**
     * Turns false on the first rotation-vector or linear-acceleration event, and filterLocation
     * takes the GPSAccKalmanFilter path only once it is false.
     */
    private boolean noKalmanSensor = true; //無陀螺儀等牽涉 kalman 需要的資料
    private static final long MAX_SEPARATE_TIME = 30 * 1000;
    public static final int leastRecordTime = 60;
    /**
     * Recorded seconds. The timer's IO thread increments it, onBind and onRebind add the unbound
     * gap, onCreate restores it from Realm and stopTimer zeroes it.
     */
    public int totalTime = 0; //sec
    /**
     * Totals in metres, added in onNewLocationList and rebuilt in onCreate by replaying stored
     * points. Climb and descent are kept apart, so up minus down is the net height change.
     */
    private double totalDistance = 0; //m
    private double totalUpAltitude = 0; //m
    private double totalDownAltitude = 0; //m
    /**
     * Altitude of the last location that passed screening in filterLocation, after altitude
     * substitution; read through getCurrentAltitude.
     */
    private double currentAltitude = 0; //m
    /**
     * Callback for changes in location
     **/
    private LocationCallback mLocationCallback;

    private LocationRequest mLocationRequest;

    /**
     * The current location
     **/
    private Location mLocation;

    private Handler mServiceHandler;

    private final IBinder mBinder = new LocalBinder();

    private RecordGpxDao recordGpxDao;

    private Realm realm;

    private GpsStatus.Listener listener;

    /**
     * The timer counts a tick only while this is true. Time spent unbound is not ticked; it is
     * added later from PAUSE_TIME.
     */
    private Boolean isBinding = false;

    /**
     * getGnssSnr reports gnssSnr. resetGnssStatus copies into it the strongest C/N0 (accurateSnr)
     * seen among satellites used in the solution since the previous accepted location.
     */
    private float gnssSnr = 1;
    private float accurateSnr = 0;
    private float avgSnr = 0;
    private int usedSatellites = 0;

    /**
     * The filter is created at the first location on the sensor path and dropped by clearData.
     * onSensorChanged and filterLocation fill the queue and filterLocation drains it, in the order
     * given by SensorGpsDataItem's natural ordering.
     */
    private GPSAccKalmanFilter m_kalmanFilter;
    private Queue<SensorGpsDataItem> m_sensorDataQueue = new PriorityBlockingQueue<>();

    /**
     * Created lazily with 3.0 in noSensorKalman and replaced by a fresh one whenever its accuracy
     * is not below MAX_KALMAN_ACCURACY.
     */
    private KalmanLatLong kalmanLatLong;

    /**
     * With alpha 0.3 a new altitude moves the filtered value 30% of the way: a filtered 100 m and
     * a reading of 110 m give 103 m.
     */
    private static final float altitudeAlpha = (float) 0.3; // 高度低通濾波參數
    private static final float pressureAlpha = (float) 0.8; // 壓力濾波參數

    /**
     * Barometric altitude from onSensorChanged. 0 means not yet calibrated; any non-zero value
     * replaces the location's altitude in filterLocation.
     */
    private float sensorAltitude = (float) 0;
    private boolean isPressureSensorUsable = false;
    /**
     * Sea-level pressure calibration state. isPredictSeaLevelPressure stays true until either one
     * HGT-based estimate or ten GPS-based estimates are taken. seaLevelPressure first sums those
     * ten, then holds their mean. seaLevelUpdatedTime is -1 until the first refresh; after that,
     * refreshes are spaced by SEA_LEVEL_UPDATE_INTERVAL, ten minutes.
     */
    private long seaLevelUpdatedTime = -1; // ms
    private int SEA_LEVEL_UPDATE_INTERVAL = 10 * 60 * 1000; // ms
    private boolean isPredictSeaLevelPressure = true;
    private int seaLevelPressurePredictTimes = 0;
    private float seaLevelPressure = (float) 0;

    /**
     * Stays null unless the DEM file checked in onCreate exists; every HGT lookup tests for null
     * first.
     */
    private HgtReader hgtReader = null;

    /**
     * Ensures getLastLocation hands at most one last-known location to onNewLocationList per
     * recording; clearData resets it.
     */
    private boolean isFirstPointAdd = false;

    /**
     * 0 also means "not seeded": the first location that reaches the low-pass branch stores its
     * altitude here unchanged.
     */
    private double filteredAltitude = 0.0f;

    /**
     * The last location seen by noSensorKalman, updated even when that location is then dropped.
     * filterLocation uses it to compute a speed for locations that report none.
     */
    private Location previousLocation;

    /**
     * Distances are truncated to whole metres and compared strictly. A treasure is obtained below
     * 50, released above 50, and left as it is at exactly 50.
     */
    private static final int treasureRange = 50; // 宝箱获得范围
    private List<Treasure> treasures;
    private TreasureObtainStatus treasureObtainStatus;

    private FirebaseCrashlytics crashlytics;

    private GnssStatus.Callback gnssStatusCallback;
    public static final double DEFAULT_POS_FACTOR = 1.0;
    public static final double DEFAULT_VEL_FACTOR = 1.0;
    public static double ACCELEROMETER_DEFAULT_DEVIATION = 0.1;

    /**
     * Pre-Nougat satellite check through the deprecated GpsStatus listener. On each status or
     * first-fix event it adds the SNR of satellites marked usedInFix into an int, so every
     * addition truncates: SNRs 30.5 and 25.7 give 30, then 55, and avgSnr becomes 55 / 2 = 27.
     * accurateSnr keeps the largest SNR until resetGnssStatus clears it.
     */
    @SuppressLint("MissingPermission")
    private void addGpsStrengthCheck() {
        listener = new GpsStatus.Listener() {
            @Override
            public void onGpsStatusChanged(int event) {

                if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS || event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                    GpsStatus status = locationManager.getGpsStatus(null);
                    int usedCount = 0;
                    int cn0Sum = 0;
                    for (GpsSatellite sat : status.getSatellites()) {
                        if (sat.usedInFix()) {
                            if (sat.getSnr() > accurateSnr) {
                                accurateSnr = sat.getSnr();
                            }
                            cn0Sum += sat.getSnr();
                            usedCount++;
                        }
                    }

                    // With no satellite in use, the previous count and average are left as they
                    // were.
                    if (usedCount > 0) {
                        usedSatellites = usedCount;
                        avgSnr = usedCount > 0 ? cn0Sum / usedCount : 0;
                    }
                }
            }
        };

        locationManager.addGpsStatusListener(listener);
    }

    /**
     * The Nougat-and-later counterpart of addGpsStrengthCheck, using GnssStatus C/N0 values. The
     * sum is a float here, so 30.5 and 25.7 average to 28.1. Without location permission,
     * registration throws SecurityException, which is reported and leaves the callback
     * unregistered.
     */
    private void registerGpsStrengthCheck() {
        LogUtil.d("LocationUpdatesService registerGpsStrengthCheck: ");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {

            gnssStatusCallback = new GnssStatus.Callback() {
                @Override
                public void onSatelliteStatusChanged(GnssStatus status) {
                    super.onSatelliteStatusChanged(status);

                    int satelliteCount = status.getSatelliteCount();
                    int usedCount = 0;
                    float cn0Sum = 0;
                    for (int i = 0; i < satelliteCount; i++) {
                        if (status.usedInFix(i)) {
                            if (status.getCn0DbHz(i) > accurateSnr) {
                                accurateSnr = status.getCn0DbHz(i);
                            }
                            cn0Sum += status.getCn0DbHz(i);
                            usedCount++;
                        }
                    }
                    if (usedCount > 0) {
                        usedSatellites = usedCount;
                        avgSnr = usedCount > 0 ? cn0Sum / usedCount : 0;
                    }
                }
            };

            try {
                locationManager.registerGnssStatusCallback(gnssStatusCallback);
            } catch (SecurityException error) {
                DeviceController.sendCrashlytics(error);
                LogUtil.d("LocationUpdatesService getGpsSnr: Error: " + error);
            }
        }
    }

    /**
     * Pairs with registerGpsStrengthCheck. onDestroy calls this on Nougat and later and
     * removeGpsStrengthCheck otherwise.
     */
    private void unregisterGpsStrengthCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        }
    }

    /**
     * Runs for each location that passes screening in filterLocation. getGnssSnr therefore
     * reflects the strongest signal heard between two accepted locations, and the next interval
     * starts from zero.
     */
    private void resetGnssStatus() {
        gnssSnr = accurateSnr;
        accurateSnr = 0;
        avgSnr = 0;
        usedSatellites = 0;
    }


    private void removeGpsStrengthCheck() {
        locationManager.removeGpsStatusListener(listener);
    }

    /**
     * Exponential smoothing: 0.3 of the new altitude plus 0.7 of filteredAltitude. The caller
     * stores the result back into filteredAltitude.
     */
    private double altitudeLowPassFilter(Location location) {
        return ((double) altitudeAlpha * location.getAltitude() + (1.0 - altitudeAlpha) * filteredAltitude);
    }



    private double altitudeLowPassFilter(Location location, float alpha) {
        return filteredAltitude + alpha * (location.getAltitude() - filteredAltitude);
    }

    /**
     * Sets the location request parameters.
     */
    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setSmallestDisplacement(SMALLEST_DISPLACEMENT);
    }

    /**
     * Asks the fused client for its last known location 2 s after the call, on a Handler bound to
     * the calling thread's Looper. A failed or empty result schedules the whole attempt again, so
     * it retries every 2 s until a location arrives. mLocation is set before onNewLocationList
     * runs, so that method sees one object as both old and new: it adds zero distance and climb
     * and, unless paused, stores the point with the current totals.
     */
    private void getLastLocation() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFusedLocationClient.getLastLocation()
                            .addOnCompleteListener(new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {

                                    if (task.isSuccessful() && task.getResult() != null) {
                                        mLocation = task.getResult();
                                        if (!isFirstPointAdd && mLocation != null) {
                                            onNewLocationList(mLocation);
                                            isFirstPointAdd = true;
                                        }
                                    } else {
                                        getLastLocation();
                                    }
                                }
                            });
                }
            }, 2000);
        } catch (SecurityException unlikely) {
            DeviceController.sendCrashlytics(unlikely);
            LogUtil.d("LocationUpdatesService Lost location permission." + unlikely);
        }
    }

    /**
     * Inverse of the barometric formula behind SensorManager.getAltitude, so converting back with
     * the result yields h0 again. At h0 = 1000 m and p0 = 900 hPa the divisor is about 0.887,
     * giving about 1014.7 hPa.
     */
    public static float getSealevelPressure(float h0, float p0) {
        // 由高度h0與該處壓力p0推算海平面壓力
        return (float) (p0 / Math.pow(1.0F - h0 / 44330.0F, 5.255000114440918D));
    }

    /**
     * The first valid location after a reset only becomes mLocation and is stored as a point
     * without totals. Each later location advances mLocation even while paused, so after a resume
     * the next segment starts from the newest location, not the pre-pause one. When not paused it
     * checks treasures, adds distance and climb, and stores the point with the totals. NaN
     * coordinates are ignored.
     */
    private void onNewLocationList(final Location location) {

        // Refreshes the ongoing notification only while the service runs in the foreground.
        if (serviceIsRunningInForeground(this)) {
            mNotificationManager.notify(NOTIFICATION_ID, getNotification());
        }

        if (!Double.isNaN(location.getLatitude()) && !Double.isNaN(location.getLongitude())) {
            Location newLocation = location;
            Location oldLocation = mLocation;
            if (oldLocation == null) {
                mLocation = newLocation;

                // Realm instances are confined to the thread that opened them. Each background
                // write therefore opens and closes its own instance on the IO scheduler instead of
                // using the service's realm field.
                Completable.fromAction(() ->
                {
                    Realm realm = Realm.getDefaultInstance();
                    RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                    recordGpxDao.insertGpxLocation(newLocation);
                    realm.close();
                }).subscribeOn(Schedulers.io()).subscribe();

            } else {
                mLocation = newLocation;
                if (!isPause) {
                    treasureObtainCheck(newLocation);
                    totalDistance += oldLocation.distanceTo(newLocation);
                    // Climb and descent are split by sign: going from 120 m to 117 m adds 3 to
                    // totalDownAltitude, and an equal altitude adds to neither.
                    if (newLocation.getAltitude() - oldLocation.getAltitude() > 0) {
                        totalUpAltitude += newLocation.getAltitude() - oldLocation.getAltitude();
                    } else if (newLocation.getAltitude() - oldLocation.getAltitude() < 0) {
                        totalDownAltitude += oldLocation.getAltitude() - newLocation.getAltitude();
                    }
                    // The stored time is the wall-clock time of processing. Because newLocation is
                    // now mLocation, the time check in filterLocation compares later locations
                    // against this value.
                    newLocation.setTime(System.currentTimeMillis());
                    Completable.fromAction(() -> {
                        Realm realm = Realm.getDefaultInstance();
                        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                        recordGpxDao.updateRecordInfo(String.valueOf(totalTime),
                                String.valueOf(totalDistance),
                                String.valueOf(totalUpAltitude),
                                String.valueOf(totalDownAltitude), newLocation);
                        realm.close();
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            }
        }
    }

    /**
     * Splits speed along the course, which is measured clockwise from north: east =
     * speed·sin(course) and north = speed·cos(course). So 2 m/s at 90° gives 2 east and about 0
     * north. Positions are converted to metres before the update.
     */
    private void handleUpdate(SensorGpsDataItem data) {
        double velEast = data.getSpeed() * Math.sin(Math.toRadians(data.getCourse()));
        double velNorth = data.getSpeed() * Math.cos(Math.toRadians(data.getCourse()));
        m_kalmanFilter.update(
                data.getTimestamp(),
                Coordinates.longitudeToMeters(data.getGpsLon()),
                Coordinates.latitudeToMeters(data.getGpsLat()),
                velEast,
                velNorth,
                data.getPosErr(),
                data.getVelErr());
    }

    /**
     * Advances the filter to the item's timestamp using the world-frame east and north
     * accelerations queued by onSensorChanged.
     */
    private void handlePredict(SensorGpsDataItem data) {
        m_kalmanFilter.predict(
                data.getTimestamp(),
                data.getAbsEastAcc(),
                data.getAbsNorthAcc()
        );
    }

    /* Builds a location from the current state of the kalman filter */
    private Location locationAfterUpdateStep(SensorGpsDataItem data) {
        Location location = new Location(TAG);
        GeoPoint point = Coordinates.metersToGeoPoint(m_kalmanFilter.getCurrentX(), m_kalmanFilter.getCurrentY());
        location.setLatitude(point.Latitude);
        location.setLongitude(point.Longitude);
        location.setAltitude(data.getGpsAlt());
        LogUtil.d("LocationUpdatesService locationAfterUpdateStep: filter after altitude: " + location.getAltitude());
        double xVel = m_kalmanFilter.getCurrentXVel();
        double yVel = m_kalmanFilter.getCurrentYVel();
        double speed = Math.sqrt(xVel * xVel + yVel * yVel);
        location.setBearing((float) data.getCourse());
        location.setSpeed((float) speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(System.nanoTime());
        location.setAccuracy((float) data.getPosErr());
        return location;
    }

    /**
     * Sent on every tenth counted timer tick and at the end of onCreate. It carries the distance
     * totals but not the time, which has its own broadcast.
     */
    private void sendRecordInfo() {
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_TOTAL_DISTANCE, totalDistance);
        intent.putExtra(EXTRA_TOTAL_UP_ALTITUDE, totalUpAltitude);
        intent.putExtra(EXTRA_TOTAL_DOWN_ALTITUDE, totalDownAltitude);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * True once requestLocationUpdates has run on this instance; this class never sets it back to
     * false.
     */
    public boolean isStartRecord() {
        return isStartRecord;
    }


    /**
     * Makes a kalman location based on the last location.
     */
    private void noSensorKalman(Location location) {

        if (Objects.equals(kalmanLatLong, null)) {
            kalmanLatLong = new KalmanLatLong(3.0F);
        }

        kalmanLatLong.Process(
                location.getLatitude(),
                location.getLongitude(),
                location.getAccuracy(),
                location.getTime());

        if (kalmanLatLong.get_accuracy() < MAX_KALMAN_ACCURACY) {
            // accurateLocation is an alias, not a copy, so the caller's Location object changes
            // too.
            Location accurateLocation = location;
            accurateLocation.setLatitude(kalmanLatLong.get_lat());
            accurateLocation.setLongitude(kalmanLatLong.get_lng());
            accurateLocation.setAccuracy(kalmanLatLong.get_accuracy());

            if (!Objects.equals(previousLocation, null)) {

                float calculateSpeed = DeviceController.calculateSpeed(previousLocation, accurateLocation);
                float calculateDeviationSpeed = DeviceController.calculateDeviationSpeed(previousLocation, accurateLocation);
                float movedDistance = previousLocation.distanceTo(accurateLocation);
                boolean isSpeedDrift = false;
                isSpeedDrift = Math.abs(accurateLocation.getSpeed() - calculateSpeed) > MAX_SPEED_DEVIATION; // 基於 kalman 濾波速度浮動過大判斷

                if (isSpeedDrift) {
                    crashlytics.log("kalman location's speed is drift, location speed: " + accurateLocation.getSpeed() + " , calculateSpeed: " + DeviceController.calculateSpeed(previousLocation, accurateLocation));
                    crashlytics.log("calculateDeviationSpeed: " + calculateDeviationSpeed);
                    crashlytics.log(
                            "previousLocation.lat: " + previousLocation.getLatitude() +
                                    " , lng: " + previousLocation.getLongitude() +
                                    " , time: " + previousLocation.getTime());
                    crashlytics.log(
                            "accurateLocation.lat: " + accurateLocation.getLatitude() +
                                    " , lng: " + accurateLocation.getLongitude() +
                                    " , time: " + accurateLocation.getTime());
                    crashlytics.recordException(new RuntimeException("record location filtered"));
                }

                // Updated before the rejection test, so a dropped location still becomes the
                // reference for the next speed comparison.
                previousLocation = accurateLocation;

                // Example: a reported 0.5 against a computed 40 counts as drift. Moving 20 m,
                // under 60, drops it, and so does a deviation speed of 5 even over 80 m. Drift
                // with a deviation of 2 over 80 m is kept.
                if (isSpeedDrift && (calculateDeviationSpeed > MAX_SPEED || movedDistance < MAX_KALMAN_ACCURACY)) {
                    return;
                }

            } else {
                previousLocation = accurateLocation;
            }

            onNewLocationList(accurateLocation);

        } else {
            // Recorded as a non-fatal exception; the location is discarded and a fresh filter
            // replaces the current one.
            crashlytics.log("kalman location's accuracy hasn't accuracy, kalman location's accuracy is " + kalmanLatLong.get_accuracy());
            crashlytics.recordException(new RuntimeException("record location filtered"));
            kalmanLatLong = new KalmanLatLong(3.0F);
        }
    }

    /**
     * Finishes the recording on the IO thread of removeLocationUpdatesAndSave. It appends a copy
     * of the last stored point stamped with the current time and writes the GPX file for the
     * unfinished record. It then marks the record complete with the totals and a formatted
     * creation time, broadcasts ACTION_GPX_CREATED_BROADCAST with recordType, and stops the timer.
     * completeRecord must run before stopServiceTimer, which zeroes the totals.
     */
    private void buildGpxDataFile(String missionId, String title, boolean isFinish, int recordType, String missionType, String roundId) {
        LogUtil.d("LocationUpdatesService buildGpxDataFile begin:" + missionId);
        Realm realm = Realm.getDefaultInstance();
        // refresh brings this freshly opened instance up to date with writes committed on other
        // threads before the unfinished record is read.
        realm.refresh();
        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
        RecordGpxEntity entity = recordGpxDao.getUnCompletedEntity();

        if (!Objects.equals(entity, null) && !entity.getGpxLocations().isEmpty()) {
            LogUtil.d("LocationUpdatesService buildGpxDataFile getUnCompletedEntity OK");
            GpxLocation lastLocation = entity.getGpxLocations().last();
            realm.beginTransaction();
            // Built with new rather than realm.createObject, so the object is unmanaged and
            // insertGpxLocation is what stores it; setPausePoint(false) marks it as an ordinary
            // point.
            GpxLocation newLocation = new GpxLocation();
            newLocation.setLat(lastLocation.getLat());
            newLocation.setLng(lastLocation.getLng());
            newLocation.setAltitude(lastLocation.getAltitude());
            newLocation.setTime(Calendar.getInstance().getTimeInMillis());
            newLocation.setPausePoint(false);
            realm.commitTransaction();
            recordGpxDao.insertGpxLocation(newLocation);
        } else {
            LogUtil.d("LocationUpdatesService buildGpxDataFile ERROR: entity is NULL or getGpxLocations is NULL");
        }

        GpxCreater gpxCreater = new GpxCreater(this);
        String filePath = "";

        // An empty track is only reported through sendRealmEmptyLocation; the file is still
        // generated and the record completed.
        if (entity.getGpxLocations().isEmpty()) {
            LogUtil.d("LocationUpdatesService buildGpxDataFile entity.getGpxLocations().isEmpty()");
            DeviceController.sendRealmEmptyLocation("LocationUpdatesService", recordGpxDao, entity);
        }

        filePath = gpxCreater.doCreateXml(entity.getId(), missionId);

        LogUtil.d("LocationUpdatesService buildGpxDataFile: gpxFilePath: " + filePath);

        Date today = Calendar.getInstance().getTime();
        // Fixing Locale.TAIWAN makes the stored creation time independent of the device's default
        // locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
        String created_time = simpleDateFormat.format(today);

        recordGpxDao.completeRecord(missionId, filePath, created_time, title, String.valueOf(totalDistance), String.valueOf(totalTime), String.valueOf(totalUpAltitude),
                                    String.valueOf(totalDownAltitude), isFinish, missionType, roundId);

        realm.close();

        Intent intent = new Intent(ACTION_GPX_CREATED_BROADCAST);
        intent.putExtra(EXTRA_RECORD_TYPE, recordType);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        stopServiceTimer();
        LogUtil.d("LocationUpdatesService buildGpxDataFile end:" + missionId);
    }

    /**
     * Resets per-recording state, so the next recording starts without a filter, queued sensor
     * items, obtained treasures, pause state or first point. commit writes PAUSE_TIME
     * synchronously, so onBind sees 0 at once. stopTimer zeroes the totals separately.
     */
    private void clearData() {
        m_kalmanFilter = null;
        m_sensorDataQueue.clear();
        treasureObtainStatus = new TreasureObtainStatus(0, 0, new ArrayList<>());
        isPause = false;
        mLocation = null;
        isFirstPointAdd = false;
        SharedPreferences sharedPreferences = getSharedPreferences(RECORD, MODE_PRIVATE);
        sharedPreferences.edit().putLong(PAUSE_TIME, 0).commit();
    }

    public void pauseServiceTimer() {
        pauseTimer();
    }

    public void resumeServiceTimer() {
        resumeTimer();
    }

    /**
     * Starts a one-second interval on the computation scheduler whose ticks run on IO. Each tick
     * that passes the filter adds one second and broadcasts totalTime. Ticks 10, 20, 30 and so on
     * also broadcast the distance totals. takeWhile checks stopped on each tick, so the stream
     * ends at the first tick after stopTimer. Ticks while paused or unbound are dropped, not
     * queued, and each call subscribes a new interval.
     */
    @SuppressLint("CheckResult")
    private void startTimerWithProcessing() {
        resumed.set(true);
        stopped.set(false);

        final int period = 1; // the period between successive executions

        Flowable.interval(period, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .takeWhile(v -> !stopped.get())
                .filter(v -> resumed.get() && isBinding)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(tick -> {
                    totalTime += 1;
                    Intent intent = new Intent(ACTION_TIMER_BROADCAST);
                    intent.putExtra(LocationUpdatesService.EXTRA_TOTAL_TIME, totalTime);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                    if (totalTime % 10 == 0) {
                        sendRecordInfo();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    DeviceController.sendCrashlytics(throwable);
                });
    }

    /**
     * Only gates ticks; the interval keeps running, so resuming needs no new subscription.
     */
    private void pauseTimer() {
        resumed.set(false);
    }

    private void resumeTimer() {
        resumed.set(true);
    }

    /**
     * Ends the timer, zeroes the totals and clears per-recording state. buildGpxDataFile calls it
     * after the totals have been saved.
     */
    private void stopTimer() {
        stopPress.set(true);
        stopped.set(true);
        totalDistance = 0;
        totalUpAltitude = 0;
        totalDownAltitude = 0;
        totalTime = 0;
        clearData();
    }

    /**
     * Runs synchronously on the calling thread because of the trampoline scheduler. Each treasure
     * is measured against the location, truncated to whole metres. One inside treasureRange and
     * not yet achieved is marked, vibrated for a second, counted, persisted, broadcast and posted
     * as a sticky TreasureEvent. Leaving the range clears the achieved flag in both branches, so
     * returning can obtain it again. filterLocation and onNewLocationList both call this; the
     * achieved flag stops one location from counting twice.
     */
    @SuppressLint("CheckResult")
    private void treasureObtainCheck(Location currentLocation) {
        if (!Objects.equals(treasures, null) && treasures.size() > 0) {
            Flowable.just(treasures)
                    .onBackpressureBuffer()
                    .subscribeOn(Schedulers.trampoline()).subscribe(v -> {
                        // Read from SharedPreferences on each check, so a change of RECORD_MODE
                        // takes effect at the next location.
                        int recordMode = getRecordMode(getApplicationContext());
                        int perimeter = 0;
                        for (Treasure every : v
                        ) {

                            Location treasureLocation = new Location("");
                            treasureLocation.setLatitude(every.getLatLon()[0]);
                            treasureLocation.setLongitude(every.getLatLon()[1]);
                            perimeter = (int) treasureLocation.distanceTo(currentLocation);

                            // The two branches differ in what they persist. When getisTimes() is
                            // true they store a timestamp and a DuplicateTreasureEntity; otherwise
                            // the treasure id goes into the obtained-id list.
                            if (Objects.equals(every.getisTimes(), true)) {

                                if (perimeter < treasureRange && !every.getisAchieved()) {
                                    every.setTimestamp(System.currentTimeMillis());
                                    vibrator.vibrate(1000);

                                    // The value passed on is the truncated distance plus one: 23.7
                                    // m becomes 23 and then 24, which is what obtain and
                                    // EXTRA_PROMPT_NUMBER receive.
                                    ++perimeter;

                                    treasureObtainStatus.obtain(every, recordMode, perimeter);
                                    every.setAchieved(true);

                                    LogUtil.dd("LocationUpdatesService treasureObtainCheck: treasureObtainStatus.obtain id: " + every.getTpId());

                                    // Copied into a variable that is never reassigned, because the
                                    // lambda below can only capture effectively final locals and
                                    // perimeter changes on every loop pass.
                                    int obtainedNumber = perimeter;
                                    Completable.fromAction(() -> {
                                        Realm realm = Realm.getDefaultInstance();
                                        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                                        // The whole obtain status is converted and written on
                                        // every obtain.
                                        recordGpxDao.updateRealmTreasureObtainStatus(RealmTreasureObtainStatus.convertToRealmList(treasureObtainStatus));
                                        recordGpxDao.addObtainDuplicateTreasure(DuplicateTreasureEntity.getTreasureObtainList(every, recordMode, obtainedNumber));
                                        realm.close();
                                    }).subscribeOn(Schedulers.io()).subscribe();

                                    Intent intent = new Intent(ACTION_PROMPT_BROADCAST);
                                    intent.putExtra(EXTRA_PROMPT_STATE, PROMPT_SHOW_IMAGE);
                                    intent.putExtra(EXTRA_PROMPT_NUMBER, perimeter);
                                    intent.putExtra(EXTRA_PROMPT_AUDIO, every.getStory());
                                    intent.putExtra(EXTRA_PROMPT_IMAGE, every.getPathIcon());
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                    // The mission screen shows the pick-up and the new score (its sticky TreasureEvent subscriber).
                                    EventBus.getDefault().postSticky(new TreasureEvent(1, Collections.singletonList(every), treasureObtainStatus));

                                } else if (perimeter > treasureRange && every.getisAchieved()) {
                                    every.setAchieved(false);
                                }

                            } else {
                                if (perimeter < treasureRange && !every.getisAchieved()) {
                                    every.setAchieved(true);
                                    vibrator.vibrate(1000);

                                    ++perimeter;

                                    treasureObtainStatus.obtain(every, recordMode, perimeter);

                                    Completable.fromAction(() -> {
                                        Realm realm = Realm.getDefaultInstance();
                                        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                                        recordGpxDao.updateRealmTreasureObtainStatus(RealmTreasureObtainStatus.convertToRealmList(treasureObtainStatus));
                                        realm.close();
                                    }).subscribeOn(Schedulers.io()).subscribe();

                                    Intent intent = new Intent(ACTION_PROMPT_BROADCAST);
                                    intent.putExtra(EXTRA_PROMPT_STATE, PROMPT_SHOW_IMAGE);
                                    intent.putExtra(EXTRA_PROMPT_NUMBER, perimeter);
                                    intent.putExtra(EXTRA_PROMPT_AUDIO, every.getStory());
                                    intent.putExtra(EXTRA_PROMPT_IMAGE, every.getPathIcon());
                                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                                    EventBus.getDefault().postSticky(new TreasureEvent(1, Collections.singletonList(every), treasureObtainStatus));

                                    List<String> obtain = new ArrayList<String>();

                                    obtain.add(every.getTpId());


                                    Completable.fromAction(() -> {
                                        Realm realm = Realm.getDefaultInstance();
                                        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                                        recordGpxDao.updateRealmTreasureObtainId(String.valueOf(1));
                                        recordGpxDao.addObtainTreasureIdList(obtain);
                                        realm.close();
                                    }).subscribeOn(Schedulers.io()).subscribe();

                                } else if (perimeter > treasureRange && every.getisAchieved()) {
                                    every.setAchieved(false);
                                }
                            }
                        }
                    }, v -> {
                        v.printStackTrace();
                        DeviceController.sendCrashlytics(v);
                    });
        }
    }

    /**
     * Picks one location from the batch and screens it before anything is recorded. With several
     * locations it starts from the last and switches to any other that has altitude, speed and
     * accuracy, is newer than mLocation and is strictly more accurate; accuracies 12, 8 and 20
     * (last) end on 8. It drops the pick for zero or missing altitude, missing or too-coarse
     * accuracy, or a time not after mLocation. A missing or zero speed is computed from
     * previousLocation, or the location is dropped when there is none.
     */
    private void filterLocation(LocationResult locationResult) {

        Location locationFiltered = locationResult.getLastLocation();

        if (locationResult.getLocations().size() > 1) {
            for (Location location : locationResult.getLocations()) {
                if (!location.hasAltitude() || location.getAltitude() == 0 ||
                        !location.hasAccuracy() || location.getAccuracy() == 0 ||
                        (double) MAX_ACCURACY < location.getAccuracy() ||
                        !location.hasSpeed() ||
                        location.getSpeed() == 0 ||
                        (!Objects.equals(mLocation, null) && location.getTime() <= mLocation.getTime()) ||
                        location.getAccuracy() >= locationFiltered.getAccuracy() ||
                        location.getAccuracy() <= 0) {
                    continue;
                }
                locationFiltered = location;
            }
        }

        if (!locationFiltered.hasAltitude() || locationFiltered.getAltitude() == 0) {
            if (!locationFiltered.hasAltitude()) {
                crashlytics.log("filtered location hasn't altitude");
                crashlytics.recordException(new RuntimeException("record location filtered"));
            } else if (locationFiltered.getAltitude() == 0) {
                crashlytics.log("filtered location's altitude is 0.0");
                crashlytics.recordException(new RuntimeException("record location filtered"));
            }
            return;
        }

        if (!locationFiltered.hasSpeed() || locationFiltered.getSpeed() == 0) {

            if (!locationFiltered.hasSpeed()) {
                crashlytics.log("filtered location hasn't speed");
                crashlytics.recordException(new RuntimeException("record location filtered"));
            } else if (locationFiltered.getSpeed() == 0) {
                crashlytics.log("filtered location's speed is 0.0");
                crashlytics.recordException(new RuntimeException("record location filtered"));
            }

            if (previousLocation == null) {
                return;
            }
            float calculatedSpeed = DeviceController.calculateSpeed(previousLocation, locationFiltered);
            locationFiltered.setSpeed(calculatedSpeed);
        }


        // MAX_ACCURACY defaults to 150 m; it is public and static, so changing it changes the
        // limit for every location.
        if (!locationFiltered.hasAccuracy() || (double) MAX_ACCURACY < locationFiltered.getAccuracy() || locationFiltered.getAccuracy() == 0) {
            if (!locationFiltered.hasAccuracy()) {
                crashlytics.log("filtered location hasn't accuracy");
                crashlytics.recordException(new RuntimeException("record location filtered"));
            } else if ((double) MAX_ACCURACY < locationFiltered.getAccuracy() || locationFiltered.getAccuracy() == 0) {
                crashlytics.log("filtered location's accuracy > limited, location's accuracy is " + locationFiltered.getAccuracy());
                crashlytics.recordException(new RuntimeException("record location filtered"));
            }
            return;
        }

        if (!Objects.equals(mLocation, null) && locationFiltered.getTime() <= mLocation.getTime()) {

            crashlytics.log("filtered location's time is too old, current time is " + mLocation.getTime() + " , location's time is " + locationFiltered.getTime());
            crashlytics.recordException(new RuntimeException("record location filtered"));
            return;
        }

        // Altitude source order: a calibrated barometric altitude wins. Without a usable pressure
        // sensor, the HGT elevation is used when a DEM file exists, otherwise the low-pass filter.
        // While the pressure sensor is still calibrating, the location keeps its own altitude.
        if (sensorAltitude != 0) {
            locationFiltered.setAltitude(sensorAltitude);
        } else {
            //進行濾波
            if (!isPressureSensorUsable) {
                double altitude;
                if (hgtReader != null) {
                    altitude = hgtReader.getElevationFromHgt(locationFiltered);
                    locationFiltered.setAltitude(altitude);
                } else {
                    //對高度做一次低通濾波，過濾噪音
                    if (locationFiltered.hasAltitude()) {
                        // The first location only seeds filteredAltitude and keeps its own
                        // altitude; smoothing starts with the second.
                        if (filteredAltitude == 0.0f) {
                            filteredAltitude = locationFiltered.getAltitude();
                        } else {
                            filteredAltitude = altitudeLowPassFilter(locationFiltered);
                            locationFiltered.setAltitude(filteredAltitude);
                        }
                    }
                }
            }
        }
        resetGnssStatus();
        currentAltitude = locationFiltered.getAltitude();

        // onNewLocationList calls it again for locations that reach it; the achieved flag prevents
        // a second obtain for the same location.
        treasureObtainCheck(locationFiltered);

        // Kalman
        if (!noKalmanSensor) {
            double currentSpeed = locationFiltered.getSpeed();
            double currentSpeedBearingDegrees = locationFiltered.getBearing();
            double currentPositionEasting = Coordinates.longitudeToMeters(locationFiltered.getLongitude());
            double currentPositionNorthing = Coordinates.latitudeToMeters(locationFiltered.getLatitude());
            double currentSpeedEasting = currentSpeed * Math.sin(Math.toRadians(currentSpeedBearingDegrees));
            double currentSpeedNorthing = currentSpeed * Math.cos(Math.toRadians(currentSpeedBearingDegrees));
            double currentAccuracy = locationFiltered.getAccuracy();
            long currentTimestamp = Utils.nano2milli(locationFiltered.getElapsedRealtimeNanos());
            double currentPosErr = locationFiltered.getAccuracy() * 0.1;
            // Rebuilt for each location on this path so queued items carry a current declination.
            GeomagneticField geomagneticField = new GeomagneticField(
                    (float) (locationFiltered.getLatitude()),
                    (float) (locationFiltered.getLongitude()),
                    (float) (locationFiltered.getAltitude()),
                    currentTimestamp);
            m_magneticDeclination = geomagneticField.getDeclination();
            // The first location on this path only creates the filter at that position and is not
            // recorded.
            if (m_kalmanFilter == null) {
                m_kalmanFilter = new GPSAccKalmanFilter(
                        false,
                        currentPositionEasting,
                        currentPositionNorthing,
                        currentSpeedEasting,
                        currentSpeedNorthing,
                        ACCELEROMETER_DEFAULT_DEVIATION,
                        currentAccuracy,
                        currentTimestamp,
                        DEFAULT_POS_FACTOR,
                        DEFAULT_VEL_FACTOR);
                return;
            } else {
                // 361 marks a value that the item does not carry
                SensorGpsDataItem sensorDataItem = new SensorGpsDataItem(
                        currentTimestamp,
                        locationFiltered.getLatitude(),
                        locationFiltered.getLongitude(),
                        locationFiltered.getAltitude(),
                        361.0,
                        361.0,
                        361.0,
                        locationFiltered.getSpeed(),
                        locationFiltered.getBearing(),
                        locationFiltered.getAccuracy(),
                        currentPosErr,
                        m_magneticDeclination);
                // Queued together with the pending accelerometer items and drained below in a
                // single pass.
                m_sensorDataQueue.add(sensorDataItem);
                // Drains the whole queue. Items older than the last one handled are skipped,
                // accelerometer items (latitude 361) run a predict step, and a GPS item runs an
                // update. If any predict ran earlier in this pass, the filter's location goes to
                // noSensorKalman. Otherwise the raw location does, and the filter is rebuilt at
                // it.
                double lastTimeStamp = 0.0;
                boolean isLastTime = false;
                while (true) {
                    SensorGpsDataItem data = m_sensorDataQueue.poll();
                    if (data == null) break;
                    if (data.getTimestamp() < lastTimeStamp) {
                        continue;
                    }
                    lastTimeStamp = data.getTimestamp();
                    if (data.getGpsLat() == 361.0) {
                        handlePredict(data);
                        isLastTime = true;
                    } else {
                        handleUpdate(data);
                        Location locationkfStep = locationAfterUpdateStep(data);
                        if (isLastTime) {
                            if (!Objects.equals(locationkfStep, null)) {
                                noSensorKalman(locationkfStep);
                            }
                        } else {
                            noSensorKalman(locationFiltered);
                            // Reset the creation point like when Filter Initialized
                            m_kalmanFilter = new GPSAccKalmanFilter(
                                    false,
                                    currentPositionEasting,
                                    currentPositionNorthing,
                                    currentSpeedEasting,
                                    currentSpeedNorthing,
                                    ACCELEROMETER_DEFAULT_DEVIATION,
                                    currentAccuracy,
                                    currentTimestamp,
                                    DEFAULT_POS_FACTOR,
                                    DEFAULT_VEL_FACTOR);
                        }
                    }
                }
                // Returns so the location is not passed to noSensorKalman a second time below.
                return;
            }
        }
        // Without the motion sensors, the screened location goes straight to the KalmanLatLong
        // smoothing.
        noSensorKalman(locationFiltered);
    }


    /**
     * Class used for the client Binder.  Since this service runs in the same process as its
     * clients, we don't need to deal with IPC.
     */
    public class LocalBinder extends Binder {
        /**
         * Hands bound clients this instance so they can call its public methods directly.
         */
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    /**
     * Handles pressure, rotation-vector and linear-acceleration events under this instance's lock.
     * Pressure first calibrates a sea-level pressure, from one HGT-based estimate or the mean of
     * ten GPS-based ones, then converts each reading into sensorAltitude. Rotation events update
     * the rotation matrix and its inverse. Acceleration events are multiplied by the inverse and
     * queued for the Kalman filter.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Uses the elapsed-realtime clock so sensor items share a time base with the GPS items
        // built in filterLocation.
        long currentTime = Utils.nano2milli(SystemClock.elapsedRealtimeNanos());

        synchronized (this) {

            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                if (isPressureSensorUsable == false) {
                    isPressureSensorUsable = true;
                }

                double pressure = event.values[0];
                // Calibration needs a current location with altitude. Until one exists, pressure
                // readings only mark the sensor as usable.
                if (!Objects.equals(mLocation, null) && mLocation.hasAltitude()) {
                    // 有 hgt 高程資料時以其推算海平面壓力
                    if (hgtReader != null && hgtReader.getElevationFromHgt(mLocation) != ElevationHelper.NO_ELEVATION && isPredictSeaLevelPressure) {
                        seaLevelPressure = getSealevelPressure((float) hgtReader.getElevationFromHgt(mLocation), (float) pressure);
                        isPredictSeaLevelPressure = false;
                    }
                    if (isPredictSeaLevelPressure) {
                        // Accumulates ten GPS-based estimates in seaLevelPressure and divides by
                        // 10: estimates averaging 1012 hPa sum to about 10120 and leave 1012.
                        seaLevelPressure += getSealevelPressure((float) mLocation.getAltitude(), (float) pressure);
                        seaLevelPressurePredictTimes += 1;
                        if (seaLevelPressurePredictTimes >= 10) { // 取10次推算值的平均
                            seaLevelPressure = seaLevelPressure / (float) 10;
                            isPredictSeaLevelPressure = false;
                            sensorAltitude = SensorManager.getAltitude(seaLevelPressure, (float) pressure);
                            sensorManager.unregisterListener(this, pressureSensor);
                            // After calibration the pressure sensor is re-registered at a
                            // 10-second period (10,000,000 µs) instead of the 3-second one from
                            // onCreate.
                            sensorManager.registerListener(this, pressureSensor, 10 * 1000 * 1000, 10 * 1000 * 1000);
                        }
                    } else {
                        sensorAltitude = SensorManager.getAltitude(seaLevelPressure, (float) pressure);
                        if (Objects.equals(mLocation, null) || !mLocation.hasAltitude()) {
                            return;
                        }
                        // 定频率更新大气压
                        if (seaLevelUpdatedTime == -1 || Calendar.getInstance().getTimeInMillis() - seaLevelUpdatedTime > SEA_LEVEL_UPDATE_INTERVAL) {
                            seaLevelUpdatedTime = Calendar.getInstance().getTimeInMillis();
                            float newSeaLevelPressure;
                            if (hgtReader != null && hgtReader.getElevationFromHgt(mLocation) != ElevationHelper.NO_ELEVATION) {
                                newSeaLevelPressure = getSealevelPressure((float) hgtReader.getElevationFromHgt(mLocation), (float) pressure);
                                seaLevelPressure = (float) newSeaLevelPressure;
                            } else {
                                newSeaLevelPressure = getSealevelPressure((float) mLocation.getAltitude(), (float) pressure);
                                // 與現有值相差小於1時做低通濾波
                                if (Math.abs(seaLevelPressure - newSeaLevelPressure) < 1) {
                                    seaLevelPressure = seaLevelPressure * 0.99F + newSeaLevelPressure * 0.01F;
                                }
                            }
                        }
                    }
                }
            } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                // Any motion event enables the Kalman path in filterLocation.
                noKalmanSensor = false;
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                // Inverted with android.opengl.Matrix, which treats the 16 floats as a
                // column-major 4x4 matrix.
                Matrix.invertM(rotationMatrixInv, 0, rotationMatrix, 0);
            } else if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                noKalmanSensor = false;
                System.arraycopy(event.values, 0, linearAcceleration, 0, event.values.length);
                Matrix.multiplyMV(absAcceleration, 0, rotationMatrixInv, 0, linearAcceleration, 0);

                // Nothing is queued until filterLocation has created the filter at a first
                // location, so predict items always have a starting state to advance.
                if (m_kalmanFilter == null) {
                    return;
                }
                // The GPS slots carry the 361 marker that the drain loop in filterLocation uses to
                // tell a predict item from a location. The acceleration components are passed in
                // the order index 1, 0, 2.
                SensorGpsDataItem sensorDataItem = new SensorGpsDataItem(
                        currentTime,
                        361.0,
                        361.0,
                        361.0,
                        absAcceleration[1],
                        absAcceleration[0],
                        absAcceleration[2],
                        361.0,
                        361.0,
                        361.0,
                        361.0,
                        m_magneticDeclination);
                m_sensorDataQueue.add(sensorDataItem);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        LogUtil.d("LocationUpdatesService onAccuracyChanged: ");
    }

    /**
     * Returns the {@link NotificationCompat} used as part of the foreground service.
     */
    private Notification getNotification() {

        Intent intent = new Intent(this, LocationUpdatesService.class);

        String text = Utils.getLocationText(mLocation);

        intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);

        // The PendingIntent that leads to a call to onStartCommand() in this service.
        PendingIntent servicePendingIntent = PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The PendingIntent to launch activity.
        PendingIntent activityPendingIntent = PendingIntent.getActivity(this, 0,
                new Intent(this, SsoLoginActivity.class), PendingIntent.FLAG_IMMUTABLE);

        LogUtil.dd("LocationUpdatesService getNotification: treasures is null? " + Objects.equals(treasures, null));
        LogUtil.dd("LocationUpdatesService getNotification: isBinding: " + isBinding);

        Intent notificationIntent;
        if (!Objects.equals(treasures, null) && treasures.size() > 0) {
            notificationIntent = new Intent(getApplicationContext(), MissionRecordActivityKt.class);
        } else {
            notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        }

        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 0,
                notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentIntent(contentPendingIntent)
                .setContentText(this.getResources().getString(R.string.recording))
                .setContentTitle(this.getResources().getString(R.string.app_name))
                .setOngoing(true)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSmallIcon(R.drawable.ic_explore_black_24dp)
                .setTicker(this.getResources().getString(R.string.recording))
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis());

        // Raise the priority on Android N and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationManager.IMPORTANCE_MAX);
        }

        return builder.build();
    }


    /**
     * Sets up the service and restores any unfinished recording. It opens the long-lived Realm and
     * DAO, loads the DEM reader if its file exists, and always registers pressure; the motion
     * sensors are registered only in ACCURACY_HIGH mode with both present. It then starts
     * satellite monitoring, seeds mLocation, builds the location callback, request and
     * notification channel. Finally it reads the pause state, mission fields and totals from the
     * unfinished record and, for record type 1, the treasures.
     */
    @Override
    public void onCreate() {

        crashlytics = FirebaseCrashlytics.getInstance();

        LogUtil.d("LocationUpdatesService onCreate");
        realm = Realm.getDefaultInstance();
        // Brings the main-thread Realm up to date before the unfinished record is read; this
        // instance stays open until onDestroy.
        realm.refresh();

        recordGpxDao = new RecordGpxDao(realm);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        File hgtMap = new File(MissionResourceController.getRudyMapDemPath(this));

        if (hgtMap.exists()) {
            hgtReader = new HgtReader(hgtMap);
        }

        sensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        linearAccelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        LogUtil.d("LocationUpdatesService onCreate: rotationVectorSensor == null: " + (rotationVectorSensor == null));
        LogUtil.d("LocationUpdatesService onCreate: linearAccelerometerSensor == null: " + (linearAccelerometerSensor == null));

        if (rotationVectorSensor != null && linearAccelerometerSensor != null) {
            if (getRecordMode(getApplicationContext()) == ACCURACY_HIGH) {
                sensorManager.registerListener(this, rotationVectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(this, linearAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        // Pressure is sampled every 3 s (3,000,000 µs) until calibration switches it to 10 s in
        // onSensorChanged.
        sensorManager.registerListener(this, pressureSensor, 3000000, 3000000);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerGpsStrengthCheck();
        } else {
            addGpsStrengthCheck();
        }

        RecordGpxEntity entity = recordGpxDao.getUnCompletedEntity();
        LogUtil.dd("LocationUpdatesService onCreate: GEO_HASH_PRECISION: " + GEO_HASH_PRECISION);
        LogUtil.dd("LocationUpdatesService onCreate: GEO_HASH_MIN_POINT_COUNT: " + GEO_HASH_MIN_POINT_COUNT);
        RealmList<GpxLocation> gpxLocationList = recordGpxDao.getUnCompletedEntity().getGpxLocations();

        // Seeds mLocation from the last stored point, so the first live location measures distance
        // and climb from where the stored track ends.
        if (!Objects.equals(gpxLocationList, null) && gpxLocationList.size() > 0) {
            GpxLocation currentLatLng = gpxLocationList.last();

            if (Objects.equals(currentLatLng, null)) {
                return;
            }

            Location tempLocation = new Location("");
            tempLocation.setLatitude(currentLatLng.getLat());
            tempLocation.setLongitude(currentLatLng.getLng());
            tempLocation.setTime(currentLatLng.getTime());
            tempLocation.setAccuracy((float) currentLatLng.getAccuracy());
            tempLocation.setAltitude(currentLatLng.getAltitude());
            tempLocation.setSpeed((float) currentLatLng.getSpeed());
            mLocation = tempLocation;
        }
        treasureObtainStatus = new TreasureObtainStatus(0, 0, new ArrayList<>());
        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Every batch from the fused client goes through filterLocation, on the Looper passed in
        // requestLocationUpdates.
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);

                filterLocation(locationResult);

            }
        };


        createLocationRequest();

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        mServiceHandler = new Handler(handlerThread.getLooper());
        mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);

        // Android O requires a Notification Channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            // Create the channel for the notification
            NotificationChannel mChannel =
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
            mChannel.setVibrationPattern(new long[]{0});
            mChannel.enableVibration(true);
            // Set the Notification Channel for the Notification Manager.
            mNotificationManager.createNotificationChannel(mChannel);
        }

        isPause = getIsPausing(getApplicationContext());
        // Null values become empty strings so the treasure condition below can compare with "".
        mission_id = Objects.equals(entity.getMissionId(), null) ? "" : entity.getMissionId();
        mission_title = Objects.equals(entity.getMissionTitle(), null) ? "" : entity.getMissionTitle();
        trail_id = Objects.equals(entity.getTrailId(), null) ? "" : entity.getTrailId();
        trail_title = Objects.equals(entity.getTrailTitle(), null) ? "" : entity.getTrailTitle();
        missionType = Objects.equals(entity.getMissionType(), null) ? "" : entity.getMissionType();
        roundId = Objects.equals(entity.getRoundId(), null) ? "" : entity.getRoundId();
        RealmList<GpxLocation> gpxLocations = entity.getGpxLocations();

        // Rebuilds the totals by replaying stored points in pairs: altitudes 100, 105 and 102 m
        // give 5 m up and 3 m down. Pause and forced points copy the previous coordinates and add
        // nothing. The stored total time is parsed, with empty or null treated as 0.
        if (!Objects.equals(gpxLocations, null) && gpxLocations.size() != 0) {
            LogUtil.d("LocationUpdatesService onCreate: 取回紀錄");
            String sTotal_time = entity.getTotalTime();
            totalTime = Integer.parseInt(Objects.equals(sTotal_time, "") || Objects.equals(sTotal_time, null) ? "0" : sTotal_time);
            for (int i = 0; i < gpxLocations.size() - 1; i++) {
                Date locationTime = new Date(gpxLocations.get(i + 1).getTime());
                // The formatter only feeds the log line below.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String recordTime = simpleDateFormat.format(locationTime);
                Location previousLocation = new Location("previousLocation");
                previousLocation.setLatitude(gpxLocations.get(i).getLat());
                previousLocation.setLongitude(gpxLocations.get(i).getLng());
                previousLocation.setAltitude(gpxLocations.get(i).getAltitude());
                Location currentLocation = new Location("location");
                currentLocation.setLatitude(gpxLocations.get(i + 1).getLat());
                currentLocation.setLongitude(gpxLocations.get(i + 1).getLng());
                currentLocation.setAltitude(gpxLocations.get(i + 1).getAltitude());
                LogUtil.d("LocationUpdatesService 取回: location: " + recordTime + ":" + currentLocation.getLatitude() + "," + currentLocation.getLongitude());
                totalDistance += previousLocation.distanceTo(currentLocation);
                LogUtil.d("LocationUpdatesService 取回: totalDistance(m): " + totalDistance);
                if (currentLocation.getAltitude() - previousLocation.getAltitude() > 0) {
                    totalUpAltitude += currentLocation.getAltitude() - previousLocation.getAltitude();
                } else if (currentLocation.getAltitude() - previousLocation.getAltitude() < 0) {
                    totalDownAltitude += previousLocation.getAltitude() - currentLocation.getAltitude();
                }
            }
        } else {
            LogUtil.d("LocationUpdatesService onCreate: 沒有紀錄，初始化");
            totalTime = 0;
            totalDistance = 0;
            totalUpAltitude = 0;
            totalDownAltitude = 0;
        }
        sendRecordInfo();
        // Treasures are restored only for record type 1 with both ids set. Achieved flags come
        // from the stored obtained ids, earned times from the duplicate list when missionType is
        // "repeat", and the obtain status from Realm.
        if (Objects.equals(getRecordType(getApplicationContext()), 1) && !Objects.equals(mission_id, "") && !Objects.equals(trail_id, "")) {
            TreasureDao treasureDao = new TreasureDao(realm);
            LogUtil.d("LocationUpdatesService onCreate: 取回寶石 " + mission_id + ":" + trail_id);
            RealmResults<TreasureListEntity> treasureListEntities = treasureDao.searchData("id", TreasureDao.getKey(mission_id, trail_id));
            // first() requires at least one stored treasure list for this mission and trail key.
            TreasureListEntity entity_treasures = treasureListEntities.first();
            treasures = TreasureListEntity.covert2TreasureList(realm, entity_treasures);
            List<String> obtainTreasureIdList = entity.getObtainTreasureIdList();

            if (!Objects.equals(obtainTreasureIdList, null) && obtainTreasureIdList.size() > 0) {
                for (Treasure treasure : treasures) {
                    for (String treasureTPID : obtainTreasureIdList) {
                        if (Objects.equals(treasure.getTpId(), treasureTPID)) {
                            LogUtil.d("LocationUpdatesService onCreate: 取回寶石 一般任務 Treasure-ID:" + treasureTPID);
                            treasure.setAchieved(true);
                        }
                    }
                }
            }

            if (Objects.equals(missionType, "repeat")) {
                List<DuplicateTreasureEntity> obtainDuplicateTreasuresList = entity.getObtainDuplicateTreasuresList();

                if (!Objects.equals(obtainDuplicateTreasuresList, null) && obtainDuplicateTreasuresList.size() > 0) {
                    for (Treasure treasure : treasures) {
                        for (DuplicateTreasureEntity duplicateTreasureEntity : obtainDuplicateTreasuresList) {
                            if (Objects.equals(treasure.getTpId(), duplicateTreasureEntity.getTpId())) {
                                LogUtil.d("LocationUpdatesService onCreate: 取回寶石 回合任務 Treasure-ID:" + treasure.getTpId());
                                treasure.setEarnedAt(duplicateTreasureEntity.getEarnedAt());
                            }
                        }
                    }
                }
            }

            treasureObtainStatus = RealmTreasureObtainStatus.convertToList(entity.getRealmTreasureObtainStatus());
        }
    }

    /**
     * Restarts recording in this instance when IS_SERVICE_START_RECORD is set but updates have not
     * yet been requested here. It requests location updates, starts the timer, and pauses the
     * timer if the restored state is paused. requestLocationUpdates calls startService again,
     * which comes back here with isStartRecord already true, so nothing starts twice.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("LocationUpdatesService Service started");

        if (!isStartRecord && getIsServiceStartRecord(getApplicationContext())) {
            LogUtil.d("LocationUpdatesService onStartCommand: sendRecordRestartInfo");
            requestLocationUpdates();
            startServiceTimer();
            if (isPause) {
                pauseServiceTimer();
            }
        }

        // Recreate the service with the last intent if it gets killed.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // onUnbind reads this flag to stay in the background when the unbind comes from a
        // configuration change; onBind and onRebind clear it.
        mChangingConfiguration = true;
    }

    /**
     * Leaves the foreground, lets the timer tick again and adds the seconds spent unbound.
     * PAUSE_TIME holds the wall time stored by onUnbind, so unbinding at 10:00:00 and binding at
     * 10:05:30 adds 330 seconds. The gap is added only when some distance or altitude total is
     * non-zero, and the new totals are then written to Realm.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // Called when a client binds with this service. The service should cease to be a
        // foreground service when that happens.
        LogUtil.d("LocationUpdatesService in onBind()");
        stopForeground(true);
        mChangingConfiguration = false;
        isBinding = true;
        if (serviceIsRunningInForeground(this)) {
            mNotificationManager.notify(NOTIFICATION_ID, getNotification());
        }

        SharedPreferences sharedPreferences = getSharedPreferences(RECORD, MODE_PRIVATE);
        Long pauseTime = sharedPreferences.getLong(PAUSE_TIME, 0);
        if (pauseTime != 0) {

            if (totalDistance != 0 || totalUpAltitude != 0 || totalDownAltitude != 0) {

                long currentTime = Calendar.getInstance().getTimeInMillis();
                totalTime += (Long.valueOf((currentTime - pauseTime) / 1000).intValue());

                // PAUSE_TIME is cleared only inside this branch, so with all totals at zero the
                // stored time stays for a later bind.
                sharedPreferences.edit().putLong(PAUSE_TIME, 0).commit();

                if (totalTime != 0) {
                    Completable.fromAction(() -> {
                        Realm realm = Realm.getDefaultInstance();
                        realm.refresh();
                        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                        recordGpxDao.updateTotalInfos(String.valueOf(totalTime),
                                                      String.valueOf(totalDistance),
                                                      String.valueOf(totalUpAltitude),
                                                      String.valueOf(totalDownAltitude));
                        realm.close();
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            }

        }

        return mBinder;
    }

    /**
     * Mirrors onBind for later binds, including the unbound-time correction; the two must be
     * changed together.
     */
    @Override
    public void onRebind(Intent intent) {
        // Called when a client binds once again with this service. The service should cease
        // to be a foreground service when that happens.
        stopForeground(true);
        mChangingConfiguration = false;
        isBinding = true;
        if (serviceIsRunningInForeground(this)) {
            mNotificationManager.notify(NOTIFICATION_ID, getNotification());
        }

        SharedPreferences sharedPreferences = getSharedPreferences(RECORD, MODE_PRIVATE);
        Long pauseTime = sharedPreferences.getLong(PAUSE_TIME, 0);
        if (pauseTime != 0) {

            if (totalDistance != 0 || totalUpAltitude != 0 || totalDownAltitude != 0) {

                long currentTime = Calendar.getInstance().getTimeInMillis();
                totalTime += (Long.valueOf((currentTime - pauseTime) / 1000).intValue());

                sharedPreferences.edit().putLong(PAUSE_TIME, 0).commit();

                if (totalTime != 0) {
                    Completable.fromAction(() -> {
                        Realm realm = Realm.getDefaultInstance();
                        realm.refresh();
                        RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                        recordGpxDao.updateTotalInfos(String.valueOf(totalTime),
                                                      String.valueOf(totalDistance),
                                                      String.valueOf(totalUpAltitude),
                                                      String.valueOf(totalDownAltitude));
                        realm.close();
                    }).subscribeOn(Schedulers.io()).subscribe();
                }
            }

        }

        super.onRebind(intent);
    }

    /**
     * When the last client leaves and updates are being requested, outside a configuration change,
     * the service goes foreground with the recording notification. Ticks stop while unbound, and
     * unless paused the current wall time is stored in PAUSE_TIME for onBind or onRebind to add
     * back.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        LogUtil.d("LocationUpdatesService onUnbind: onUnbind()");

        // Called when the last client unbinds from this service. If this happens due to a
        // configuration change, we do nothing. Otherwise, we make this service a foreground service.
        if (!mChangingConfiguration && Utils.requestingLocationUpdates(this)) {
            LogUtil.d("LocationUpdatesService Starting foreground service");

            startForeground(NOTIFICATION_ID, getNotification());
        }
        isBinding = false;
        if (serviceIsRunningInForeground(this)) {
            mNotificationManager.notify(NOTIFICATION_ID, getNotification());
        }

        if (!isPause) {
            SharedPreferences sharedPreferences = getSharedPreferences(RECORD, MODE_PRIVATE);
            long currentTime = Calendar.getInstance().getTimeInMillis();
            sharedPreferences.edit().putLong(PAUSE_TIME, currentTime).commit();
        }
        return true; // Ensures onRebind() is called when a client re-binds.
    }

    /**
     * Closes the long-lived Realm and DAO and removes the sensor and satellite listeners. Location
     * updates are removed by removeLocationUpdates and removeLocationUpdatesAndSave, not here.
     */
    @Override
    public void onDestroy() {
        LogUtil.d("LocationUpdatesService service onDestroy");
        mServiceHandler.removeCallbacksAndMessages(null);
        recordGpxDao.close();
        if (!realm.isClosed()) {
            realm.close();
        }
        sensorManager.unregisterListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            unregisterGpsStrengthCheck();
        } else {
            removeGpsStrengthCheck();
        }
        super.onDestroy();
    }


    /**
     * Makes a request for location updates. A {@link SecurityException} is only logged.
     */
    public void requestLocationUpdates() {
        isStartRecord = true;
        LogUtil.d("LocationUpdatesService Requesting location updates");

        // Skipped when onCreate has already seeded mLocation from the stored track.
        if (mLocation == null) getLastLocation();

        Utils.setRequestingLocationUpdates(this, true);
        startService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        try {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    Looper.myLooper());
            // Set only after the request call returns, so onStartCommand restarts only recordings
            // whose updates were actually requested.
            setIsServiceStartRecord(getApplicationContext(), true);

        } catch (SecurityException unlikely) {
            Utils.setRequestingLocationUpdates(this, false);
            DeviceController.sendCrashlytics(unlikely);
            LogUtil.d("LocationUpdatesService Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Removes location updates and deletes the unfinished record. A {@link SecurityException}
     * is only logged.
     */
    @SuppressLint("CheckResult")
    public void removeLocationUpdates() {
        LogUtil.d("LocationUpdatesService removeLocationUpdates()");
        try {

            mFusedLocationClient.removeLocationUpdates(mLocationCallback);


            Utils.setRequestingLocationUpdates(this, false);

            // delete the record's photos saved in the app's imageDir
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            File files = cw.getDir("imageDir", Context.MODE_PRIVATE);
            // On Android Q and later, only photo paths inside imageDir are deleted; photos stored
            // elsewhere are left in place.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                for (PhotoInfo info : recordGpxDao.getUnCompletedEntity().getPhotoInfos()) {
                    if (info.getPath().contains(files.getAbsolutePath())) {
                        FileController.deleteFileByPath(info.getPath());
                    }
                }
            }
            Completable.fromAction(() -> {
                Realm realm = Realm.getDefaultInstance();
                realm.refresh();
                RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                recordGpxDao.deleteRecording();
                realm.close();
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                setIsServiceStartRecord(getApplicationContext(), false);
                                stopService(new Intent(getApplicationContext(), LocationUpdatesService.class));
                    }, throwable -> {
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    });

        } catch (SecurityException unlikely) {
            Utils.setRequestingLocationUpdates(this, true);
            DeviceController.sendCrashlytics(unlikely);
            LogUtil.d("LocationUpdatesService Lost location permission. Could not remove updates. " + unlikely);

        }
    }

    /**
     * Runs the whole shutdown on an IO thread: it removes updates, clears the requesting flag,
     * builds the GPX file and stops the service. Building the file also stops the timer and zeroes
     * the totals. Any error sets the requesting flag back to true and is reported, and the service
     * is then left running.
     */
    @SuppressLint("CheckResult")
    public void removeLocationUpdatesAndSave(String missionId, String title, boolean isFinish, int recordType, String missionType, String roundId) {

        LogUtil.d("LocationUpdatesService removeLocationUpdatesAndSave()");
        Completable.fromAction(() -> {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            Utils.setRequestingLocationUpdates(this, false);
            buildGpxDataFile(missionId, title, isFinish, recordType, missionType, roundId);
            stopService(new Intent(getApplicationContext(), LocationUpdatesService.class));
        }).subscribeOn(Schedulers.io())
                .subscribe(() -> {

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Utils.setRequestingLocationUpdates(LocationUpdatesService.this, true);
                        LogUtil.d("LocationUpdatesService accept: throwable: " + throwable);
                        throwable.printStackTrace();
                        DeviceController.sendCrashlytics(throwable);
                    }
                });
    }

    /**
     * Returns true if this is a foreground service.
     *
     * @param context The {@link Context}.
     */
    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(

                ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
                Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                if (service.foreground) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null context returns true without reading preferences.
     */
    public static boolean getIsRecording(Context context) {
        if(context == null) return true;
        SharedPreferences sharedPref = context.getSharedPreferences(RECORD, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_RECORDING, false);
    }

    /**
     * Writes IS_RECORDING from a one-second interval that retries until a commit succeeds. The
     * first attempt therefore happens about a second after the call, and the method returns the
     * argument before the value is stored.
     */
    public static boolean setIsRecording(Context context, boolean isRecording) {

        LogUtil.d("LocationUpdatesService setIsRecording: ");
        final int period = 1; // the period between successive executions

        Flowable.interval(period, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .takeWhile(v -> !context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putBoolean(IS_RECORDING, isRecording).commit())
                .subscribeOn(Schedulers.computation())
                .subscribe(v -> {

                }, throwable -> {
                    DeviceController.sendCrashlytics(throwable);
                });

        return isRecording;
    }

    public static boolean getIsPausing(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(RECORD, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_PAUSING, false);
    }

    /**
     * Commits at once, and on failure retries every second until a commit succeeds; returns the
     * argument either way.
     */
    public static boolean setIsPausing(Context context, boolean isPausing) {

        if (!context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putBoolean(IS_PAUSING, isPausing).commit()) {
            final int period = 1; // the period between successive executions
            Flowable.interval(period, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .takeWhile(v -> !context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putBoolean(IS_PAUSING, isPausing).commit())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(v -> {

                    }, throwable -> {
                        DeviceController.sendCrashlytics(throwable);
                    });
        }

        return isPausing;
    }

    public static boolean getIsServiceStartRecord(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(RECORD, Context.MODE_PRIVATE);
        return sharedPref.getBoolean(IS_SERVICE_START_RECORD, false);
    }

    /**
     * Falls back to an asynchronous apply when the synchronous commit fails.
     */
    public static boolean setIsServiceStartRecord(Context context, boolean isServiceStartRecord) {

        if (!context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putBoolean(IS_SERVICE_START_RECORD, isServiceStartRecord).commit()) {
            context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putBoolean(IS_SERVICE_START_RECORD, isServiceStartRecord).apply();
        }

        return isServiceStartRecord;
    }

    public static int getMissionType(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(RECORD, Context.MODE_PRIVATE);
        return sharedPref.getInt(MISSION_TYPE, 0);
    }

    /**
     * Same commit-then-apply fallback as setIsServiceStartRecord.
     */
    public static int setMissionType(Context context, int missionType) {

        if (!context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putInt(MISSION_TYPE, missionType).commit()) {
            context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putInt(MISSION_TYPE, missionType).apply();
        }

        return missionType;
    }


    /**
     * Default 0 when nothing is stored; onCreate loads treasures only when it is 1.
     */
    public static int getRecordType(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(RECORD, Context.MODE_PRIVATE);
        return sharedPref.getInt(RECORD_TYPE, 0);
    }

    /**
     * Default 0 when unset, which is neither ACCURACY_HIGH nor ACCURACY_NORMAL.
     */
    private int getRecordMode(Context context) {
        LogUtil.d("LocationUpdatesService getRecordMode: RecordMode: " + context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).getInt(RECORD_MODE, 0));
        return context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).getInt(RECORD_MODE, 0);
    }

    /**
     * Same retry-until-committed scheme as setIsPausing.
     */
    public static int setRecordType(Context context, int recordType) {

        if (!context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putInt(RECORD_TYPE, recordType).commit()) {
            final int period = 1; // the period between successive executions
            Flowable.interval(period, TimeUnit.SECONDS)
                    .onBackpressureDrop()
                    .takeWhile(v -> !context.getSharedPreferences(RECORD, Context.MODE_PRIVATE).edit().putInt(RECORD_TYPE, recordType).commit())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(v -> {

                    }, throwable -> {
                        DeviceController.sendCrashlytics(throwable);
                    });
        }

        return recordType;
    }

    /**
     * Changes the pause state and marks it in the stored track. Pausing duplicates the last point
     * at once and adds a pause-marked copy after 500 ms. Resuming adds the pause-marked copy after
     * 500 ms and a plain copy after 1000 ms. The Handler runs on the calling thread's Looper, and
     * each Realm write opens its own instance on an IO thread. The timer is not touched here;
     * pauseServiceTimer and resumeServiceTimer control it.
     */
    public void setPauseState(boolean pause) {
        LogUtil.d("LocationUpdatesService setPauseState: " + pause);
        isPause = pause;
        if (pause) {
            addLocationForce();
        }
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Completable.fromAction(() -> {
                    Realm realm = Realm.getDefaultInstance();
                    RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                    RealmList<GpxLocation> gpxLocations = recordGpxDao.getUnCompletedEntity().getGpxLocations();
                    if (!Objects.equals(gpxLocations, null) && gpxLocations.size() != 0) {
                        GpxLocation lastLocation = gpxLocations.last();
                        realm.beginTransaction();
                        GpxLocation newLocation = realm.createObject(GpxLocation.class);
                        newLocation.setLat(lastLocation.getLat());
                        newLocation.setLng(lastLocation.getLng());
                        newLocation.setPausePoint(true);
                        newLocation.setAltitude(lastLocation.getAltitude());
                        newLocation.setTime(System.currentTimeMillis());
                        newLocation.setAccuracy(lastLocation.getAccuracy());
                        newLocation.setBearing(lastLocation.getBearing());
                        newLocation.setSpeed(lastLocation.getSpeed());
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            newLocation.setBearingAccuracyDegrees(lastLocation.getBearingAccuracyDegrees());
                            newLocation.setSpeedAccuracy(lastLocation.getSpeedAccuracy());
                            newLocation.setVerticalAccuracy(lastLocation.getVerticalAccuracy());
                        }

                        realm.commitTransaction();
                        recordGpxDao.updateRecordInfo(String.valueOf(totalTime),
                                                      String.valueOf(totalDistance),
                                                      String.valueOf(totalUpAltitude),
                                                      String.valueOf(totalDownAltitude), newLocation);
                        realm.close();
                        LogUtil.d("LocationUpdatesService setPauseState Status Changed: " + pause + ".....");
                    } else {
                        realm.close();
                    }
                }).subscribeOn(Schedulers.io()).subscribe();
            }
        };
        handler.postDelayed(runnable, 500);
        if (!pause) {
            Runnable runnable2 = new Runnable() {
                @Override
                public void run() {
                    addLocationForce();
                }
            };
            handler.postDelayed(runnable2, 1000);
        }
    }


    /**
     * Appends a copy of the last stored point with the current time and no pause flag, handing it
     * with the current totals to updateRecordInfo. It adds no distance when the track is replayed,
     * and an empty track is left unchanged.
     */
    public void addLocationForce() {
        Completable.fromAction(() -> {
            Realm realm = Realm.getDefaultInstance();
            RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
            RealmList<GpxLocation> gpxLocations = recordGpxDao.getUnCompletedEntity().getGpxLocations();
            if (!Objects.equals(gpxLocations, null) && gpxLocations.size() != 0) {
                GpxLocation lastLocation = gpxLocations.last();
                realm.beginTransaction();
                GpxLocation newLocation = realm.createObject(GpxLocation.class);
                newLocation.setLat(lastLocation.getLat());
                newLocation.setLng(lastLocation.getLng());
                newLocation.setAltitude(lastLocation.getAltitude());
                newLocation.setTime(System.currentTimeMillis());
                newLocation.setAccuracy(lastLocation.getAccuracy());
                newLocation.setBearing(lastLocation.getBearing());
                newLocation.setSpeed(lastLocation.getSpeed());
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    newLocation.setBearingAccuracyDegrees(lastLocation.getBearingAccuracyDegrees());
                    newLocation.setSpeedAccuracy(lastLocation.getSpeedAccuracy());
                    newLocation.setVerticalAccuracy(lastLocation.getVerticalAccuracy());
                }
                realm.commitTransaction();
                recordGpxDao.updateRecordInfo(String.valueOf(totalTime),
                                              String.valueOf(totalDistance),
                                              String.valueOf(totalUpAltitude),
                                              String.valueOf(totalDownAltitude), newLocation);
                realm.close();
            } else {
                realm.close();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    public void startServiceTimer() {
        startTimerWithProcessing();
    }

    /**
     * Besides ending the count, this zeroes all totals and clears per-recording state, so call it
     * only after the totals have been saved.
     */
    public void stopServiceTimer() {
        stopTimer();
    }

    /**
     * Sends the distance totals and the elapsed time as two broadcasts, so a receiver gets both
     * without waiting for the next ticks.
     */
    public void sendRecordStatus() {
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_TOTAL_DISTANCE, totalDistance);
        intent.putExtra(EXTRA_TOTAL_UP_ALTITUDE, totalUpAltitude);
        intent.putExtra(EXTRA_TOTAL_DOWN_ALTITUDE, totalDownAltitude);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        Intent intent2 = new Intent(ACTION_TIMER_BROADCAST);
        intent2.putExtra(EXTRA_TOTAL_TIME, totalTime);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent2);
    }

    /**
     * Sends the same three totals as sendRecordInfo; no location data is included.
     */
    public void sendLocationList() {
        LogUtil.dd("LocationUpdatesService sendLocationList");
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_TOTAL_DISTANCE, totalDistance);
        intent.putExtra(EXTRA_TOTAL_UP_ALTITUDE, totalUpAltitude);
        intent.putExtra(EXTRA_TOTAL_DOWN_ALTITUDE, totalDownAltitude);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    public double getCurrentAltitude() {
        return currentAltitude;
    }

    /**
     * Returns the live status object that treasureObtainCheck updates, not a copy.
     */
    public TreasureObtainStatus getTreasureObtainStatus() {
        return treasureObtainStatus;
    }

    public int getObtainTreasureCount() {
        return treasureObtainStatus.getTotalObtain();
    }

    public float getGnssSnr() {
        return gnssSnr;
    }

    /**
     * Returns the list that treasureObtainCheck changes; it is null unless onCreate loaded
     * treasures.
     */
    public List<Treasure> getTreasures() {
        return treasures;
    }

}
