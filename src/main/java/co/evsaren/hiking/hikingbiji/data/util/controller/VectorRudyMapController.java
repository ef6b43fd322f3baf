/*
 * Works out whether the offline vector map and its style need downloading, and starts those
 * downloads. The local versions come from the yyyyMMdd date at the end of matching file names. The
 * online versions come from the Last-Modified header returned by up to three services, tried in
 * turn. All four dates are cached in instance fields. getMapDownloadStatus fills any missing date
 * and reduces the cases to a status code, which addMapDownloadStatusListener turns into a single
 * callback. The download methods pass the online date to BackgroundDownloadService as a yyyyMMdd
 * version string. The online lookups are blocking network calls, so callers run them off the main
 * thread, as downloadVectorRudyMap does through Schedulers.io().
 */
package co.evsaren.hiking.hikingbiji.data.util.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.bkgdDlServ.BackgroundDownloadService;
import co.evsaren.hiking.hikingbiji.data.eventbus.OfflineMapEvent;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.webService.GetVectorRudyMapRetrofit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class VectorRudyMapController {

    private static final String TAG = "VectorRudyMapController";
    public static final String VECTOR_RUDY_MAP = "vector_rudy_map";
    /**
     * These four dates stay null until a lookup succeeds, and the code treats null as "unknown". A
     * failed lookup leaves the field null, so the next status or download call tries the lookup
     * again.
     */
    private Calendar currentMapLastModifiedCalendar;
    private Calendar onlineMapLastModifiedCalendar;
    private Calendar currentOruxStyleLastModifiedCalendar;
    private Calendar onlineOruxStyleLastModifiedCalendar;
    /**
     * These are the status codes returned by getMapDownloadStatus. A broken map is reported as the
     * bare value 5, which has no constant.
     */
    public static final int MAP_NEVER_DOWNLOAD = 0;
    public static final int MAP_CANT_DOWNLOAD = 1;
    public static final int MAP_UPDATABLE = 2;
    public static final int MAP_DOWNLOADED = 3;
    public static final int STYLE_UPDATABLE = 4;

    /**
     * Checks run in this order: network, then at least 1024 MB free, then a known online map date.
     * Only after all three pass is the download service started.
     */
    public void downloadVectorRudyMap(Activity activity) {
        if (!DeviceChecker.checkInternet(activity)) {
            //is offline
            Toast.makeText(activity, activity.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
            return;
        }
        if (FileController.megabytesAvailable(activity.getApplicationContext()) < 1024) {
            //sdcard is not enough
            Toast.makeText(activity, activity.getString(R.string.please_check_storage) + "1GB", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
            // Nothing cached yet (a new controller): the date is fetched off the main thread,
            // then the download starts, or an error shows when no service gave a date.
            Completable.fromAction(this::getOnlineMapLastModified)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
                            Toast.makeText(activity, activity.getString(R.string.error_load), Toast.LENGTH_SHORT).show();
                        } else {
                            // On this second pass the online date is cached, so the network and
                            // storage checks run again and the method reaches the intent instead
                            // of fetching once more.
                            downloadVectorRudyMap(activity);
                        }
                    }, DeviceController::sendCrashlytics);
            return;
        }
        Calendar onlineCalendar = onlineMapLastModifiedCalendar;
        Intent intent = new Intent(activity, BackgroundDownloadService.class);
        intent.putExtra("download_code", 0);
        intent.putExtra("download_type", 0);
        // Calendar.MONTH is zero-based, so month index 0 is written as "01". %02d pads day 7 to
        // "07". The result is a four-digit year followed by those two pairs, the same yyyyMMdd
        // shape that the local file names carry.
        intent.putExtra("map_version", onlineCalendar.get(Calendar.YEAR) + String.format(Locale.TAIWAN, "%02d", onlineCalendar.get(Calendar.MONTH) + 1) + String.format(Locale.TAIWAN, "%02d", onlineCalendar.get(Calendar.DAY_OF_MONTH)));
        activity.startService(intent);
    }

    /**
     * There is no lazy fetch here. Before calling, onlineOruxStyleLastModifiedCalendar must be
     * non-null, as set by a successful getOnlineOruxStyleLastModified, for example through
     * getMapDownloadStatus.
     */
    public void downloadRudyMapOruxStyle(Activity activity) {
        if (!DeviceChecker.checkInternet(activity)) {
            //is offline
            Toast.makeText(activity, activity.getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
            return;
        }
        if (FileController.megabytesAvailable(activity.getApplicationContext()) < 1024) {
            //sdcard is not enough
            Toast.makeText(activity, activity.getString(R.string.please_check_storage) + "1GB", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, BackgroundDownloadService.class);
        // download_code 3 marks this intent apart from the map download, which sends 0 with the
        // same download_type.
        intent.putExtra("download_code", 3);
        intent.putExtra("download_type", 0);
        intent.putExtra("style_version", onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR) + String.format(Locale.TAIWAN, "%02d", onlineOruxStyleLastModifiedCalendar.get(Calendar.MONTH) + 1) + String.format(Locale.TAIWAN, "%02d", onlineOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_MONTH)));
        activity.startService(intent);
    }

    /**
     * Each status code maps to exactly one of these callbacks, so only one method fires per
     * addMapDownloadStatusListener call.
     */
    public interface MapDownloadStatusListener {
        void onMapCantDownload();

        void onMapNeverDownload();

        void onMapUpdatable();

        void onStyleUpdatable();

        void onMapDownloaded();

        void onMapBroken();
    }

    /**
     * Despite its name, this method does not store the listener. It invokes the matching callback
     * once, right away. A null listener throws. A code outside 0 to 5 calls nothing.
     */
    public void addMapDownloadStatusListener(int status, MapDownloadStatusListener listener) {
        if (listener == null) throw new IllegalArgumentException("listener must not be null");
        switch (status) {
            case MAP_NEVER_DOWNLOAD:
                listener.onMapNeverDownload();
                break;
            case MAP_CANT_DOWNLOAD:
                listener.onMapCantDownload();
                break;
            case MAP_UPDATABLE:
                listener.onMapUpdatable();
                break;
            case MAP_DOWNLOADED:
                listener.onMapDownloaded();
                break;
            case STYLE_UPDATABLE:
                listener.onStyleUpdatable();
                break;
            // 5 is the value getMapDownloadStatus returns when the map file exists but fails
            // checkVectorMapUsable.
            case 5:
                listener.onMapBroken();
                break;
        }
    }

    /**
     * Returns false when either date is unknown. Otherwise the online map is newer only if its
     * year is later, or the year is equal and the day of year is later. Times of day are ignored,
     * so two dates on the same day give false. For example, in the same year, online day 40
     * against local day 38 gives true.
     */
    public boolean checkMapUpdatable() {
        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
            return false;
        }
        if (Objects.equals(currentMapLastModifiedCalendar, null)) {
            return false;
        }
        if (onlineMapLastModifiedCalendar.get(Calendar.YEAR) > currentMapLastModifiedCalendar.get(Calendar.YEAR)) {
            return true;
        }
        return onlineMapLastModifiedCalendar.get(Calendar.YEAR) == currentMapLastModifiedCalendar.get(Calendar.YEAR) && onlineMapLastModifiedCalendar.get(Calendar.DAY_OF_YEAR) > currentMapLastModifiedCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Same year and day-of-year comparison as the map check, with one difference: a missing local
     * style counts as updatable, so a map with no style yet reports STYLE_UPDATABLE.
     */
    public boolean checkOruxStyleUpdatable() {
        if (Objects.equals(onlineOruxStyleLastModifiedCalendar, null)) {
            return false;
        }
        if (Objects.equals(currentOruxStyleLastModifiedCalendar, null)) {
            //current style is empty
            return true;
        }
        if (onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR) > currentOruxStyleLastModifiedCalendar.get(Calendar.YEAR)) {
            //online style year is bigger
            return true;
        }

        return onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR) == currentOruxStyleLastModifiedCalendar.get(Calendar.YEAR) && onlineOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR) > currentOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Scans the offline vector map directory. If listFiles returns null or empty, for example
     * because the directory is missing, the field stays unchanged. Every matching file overwrites
     * the field, so with several matches the last one in listFiles order wins.
     */
    public void getCurrentMapLastModified(Context context) {
        Log.d(TAG, "getCurrentMapLastModified: ");
        File offlineMapDirectory = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        Log.d(TAG, "getCurrentMapLastModified: offlineMapDirectory: " + offlineMapDirectory);
        File[] files = offlineMapDirectory.listFiles();
        if (!Objects.equals(files, null) && files.length > 0) {
            for (File file : files) {
                if (file.getName().contains("MOI_OSM_Taiwan_TOPO_Rudy")) {
                    Log.d(TAG, "getCurrentMapLastModified: file name: " + file.getName());
                    Log.d(TAG, "getCurrentMapLastModified: file path: " + file.getAbsolutePath());
                    // The segment after the last underscore is taken and cut at its first dot. A
                    // name ending in _<yyyyMMdd>.map therefore yields the eight digits before the
                    // dot.
                    String[] name = file.getName().split("_");
                    String[] name2 = name[name.length - 1].split("\\.");
                    String happenTime = name2[0];
                    Log.d(TAG, "onViewCreated: happenTime: " + happenTime);
                    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
                    try {
                        // A name whose last segment does not parse as yyyyMMdd throws
                        // ParseException. That is reported, and any date from an earlier matching
                        // file is kept.
                        Date formatTime = inputFormatter.parse(happenTime);
                        currentMapLastModifiedCalendar = Calendar.getInstance();
                        currentMapLastModifiedCalendar.setTime(formatTime);
                    } catch (ParseException e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * When no file matches, the field stays null, so every call scans the directory again.
     */
    public Calendar getCurrentMapLastModifiedCalendar(Context context) {
        if (Objects.equals(currentMapLastModifiedCalendar, null)) {
            getCurrentMapLastModified(context);
        }
        return currentMapLastModifiedCalendar;
    }

    /**
     * Mirrors getCurrentMapLastModified for the style directory and the longer _style name prefix,
     * with the same last-match-wins and parse-failure rules.
     */
    public void getCurrentOruxStyleLastModified(Context context) {
        Log.d(TAG, "getCurrentOruxStyleLastModified: ");
        File offlineMapDirectory = new File(MissionResourceController.getOfflineVectorMapStyleDirectoryPath(context));
        Log.d(TAG, "getCurrentOruxStyleLastModified: offlineMapDirectory: " + offlineMapDirectory);
        File[] files = offlineMapDirectory.listFiles();
        if (!Objects.equals(files, null) && files.length > 0) {
            for (File file : files) {
                if (file.getName().contains("MOI_OSM_Taiwan_TOPO_Rudy_style")) {
                    Log.d(TAG, "getCurrentOruxStyleLastModified: file name: " + file.getName());
                    String[] name = file.getName().split("_");
                    String[] name2 = name[name.length - 1].split("\\.");
                    String happenTime = name2[0];
                    Log.d(TAG, "onViewCreated: happenTime: " + happenTime);
                    SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
                    try {
                        Date formatTime = inputFormatter.parse(happenTime);
                        currentOruxStyleLastModifiedCalendar = Calendar.getInstance();
                        currentOruxStyleLastModifiedCalendar.setTime(formatTime);
                    } catch (ParseException e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The event is posted as sticky, so a subscriber that registers after this call still receives
     * it. The map name and type 2 match the extras sent by the Activity overload.
     */
    public void useVectorRudyMap() {
        OfflineMapEvent offlineMapEvent = new OfflineMapEvent();
        offlineMapEvent.setEventCode(0);
        offlineMapEvent.setMapName(VECTOR_RUDY_MAP);
        offlineMapEvent.setMapType(2);
        EventBus.getDefault().postSticky(offlineMapEvent);
    }

    /**
     * Hands the choice back to whichever activity started this one, through the result intent, and
     * then closes this activity.
     */
    public void useVectorRudyMap(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("OFFLINE_MAP_FILE_NAME", VECTOR_RUDY_MAP);
        intent.putExtra("MAP_TYPE", 2);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Fills any missing cached date first, then decides in a fixed order: broken file, no online
     * date, no local map, map update, style update. The online map date is fetched only when a
     * connection is detected, but the style date is fetched regardless.
     */
    public int getMapDownloadStatus(Context context) {
        Log.d(TAG, "getMapDownloadStatus: 1");
        if (Objects.equals(currentMapLastModifiedCalendar, null)) {
            getCurrentMapLastModified(context);
        }
        Log.d(TAG, "getMapDownloadStatus: 2");
        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
            if (DeviceChecker.checkInternet(context)) {
                getOnlineMapLastModified();
            }
        }
        Log.d(TAG, "getMapDownloadStatus: 3");

        if (Objects.equals(currentOruxStyleLastModifiedCalendar, null)) {
            getCurrentOruxStyleLastModified(context);
        }
        if (Objects.equals(onlineOruxStyleLastModifiedCalendar, null)) {
            getOnlineOruxStyleLastModified(context);
        }
        if (Objects.equals(currentMapLastModifiedCalendar, null)) {
            Log.d(TAG, "getMapDownloadStatus: currentMapLastModifiedCalendar is null");
        } else {
            Log.d(TAG, "getMapDownloadStatus: currentMapLastModifiedCalendar" + currentMapLastModifiedCalendar.getTime());
        }
        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
            Log.d(TAG, "getMapDownloadStatus: onlineMapLastModifiedCalendar is null");
        } else {
            Log.d(TAG, "getMapDownloadStatus: onlineMapLastModifiedCalendar" + onlineMapLastModifiedCalendar.getTime());
        }
        // This check takes priority. An existing map file that checkVectorMapUsable rejects
        // returns 5 even when the dates would say updatable or downloaded.
        if (new File(MissionResourceController.getExistsOfflineVectorMapFilePath(HikingBijiApplication.getInstance())).exists() && !MissionResourceController.checkVectorMapUsable()) {
            return 5;
        }
        // With no online date, a local map is still reported as downloaded so it can be reused.
        // Only a device with neither date gets MAP_CANT_DOWNLOAD.
        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
            //online map unavailable
            if (Objects.equals(currentMapLastModifiedCalendar, null)) {
                //no map
                return MAP_CANT_DOWNLOAD;
            }
            //map can reuse
            return MAP_DOWNLOADED;
        }
        //have online map
        if (Objects.equals(currentMapLastModifiedCalendar, null)) {
            //no local map yet
            return MAP_NEVER_DOWNLOAD;
        }
        //have a map, have to check map version
        if (checkMapUpdatable()) {
            // A newer map takes precedence over a newer style, so STYLE_UPDATABLE is reported only
            // when the map itself is current.
            return MAP_UPDATABLE;
        }
        //check style version
        Log.d(TAG, "getMapDownloadStatus: checkOruxStyleUpdatable(): " + checkOruxStyleUpdatable());
        if (checkOruxStyleUpdatable()) {
            return STYLE_UPDATABLE;
        } else {
            return MAP_DOWNLOADED;
        }
    }

    /**
     * Services 1 to 3 are tried in order. The first response that is successful and has a
     * parseable Last-Modified header sets the field and stops the loop. If all three fail, the
     * field stays null and no message is shown; the caller decides what to do with the null.
     */
    public void getOnlineMapLastModified() {
        for (int i = 1; i <= 3; i++) {
            Call<ResponseBody> getV2 = GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile("MOI_OSM_Taiwan_TOPO_Rudy.map.zip");
            Response<ResponseBody> response = null;
            try {
                response = getV2.execute();
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            // A thrown exception leaves response null, and a non-2xx status fails isSuccessful.
            // Both move on to the next service. The error body is reported only when a response
            // exists.
            if (Objects.equals(response, null) || !response.isSuccessful()) {
                if (!Objects.equals(response, null)) {
                    if (!Objects.equals(response.errorBody(), null)) {
                        DeviceController.sendCrashlytics(response.errorBody());
                    }
                }
                Log.e(TAG, "getOnlineMapLastModified: service " + i + "isFailed");
                continue;
            }
            // Last-Modified uses the HTTP date form, for example a weekday, day, month name, year
            // and time in GMT. The US locale makes the English day and month names parse on any
            // device language, and the GMT zone keeps the parsed instant correct.
            SimpleDateFormat rfc2822Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            rfc2822Format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date oldTime;
            try {
                oldTime = rfc2822Format.parse(response.headers().get("Last-Modified"));
                Log.d(TAG, "checkMapUpdatable: happenTime: " + oldTime.toString());
                onlineMapLastModifiedCalendar = Calendar.getInstance();
                onlineMapLastModifiedCalendar.setTime(oldTime);
                return;
            } catch (ParseException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (NullPointerException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocking. If the date is unknown, this performs the full three-service lookup on the calling
     * thread.
     */
    public Calendar getOnlineMapLastModifiedCalendar() {
        if (Objects.equals(onlineMapLastModifiedCalendar, null)) {
            getOnlineMapLastModified();
        }
        return onlineMapLastModifiedCalendar;
    }

    /**
     * Same three-service lookup as for the map, but failures show a toast to the user. A toast
     * appears after the last service fails, and also on each header that cannot be parsed, even if
     * a later service then succeeds.
     */
    public void getOnlineOruxStyleLastModified(Context context) {
        for (int i = 1; i <= 3; i++) {
            Call<ResponseBody> getV2 = GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile("MOI_OSM_Taiwan_TOPO_Rudy_style.zip");
            Response<ResponseBody> response = null;
            try {
                response = getV2.execute();
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            if (Objects.equals(response, null) || !response.isSuccessful()) {
                if (i == 3) {
                    //last service
                    if (!Objects.equals(response, null)) {
                        if (!Objects.equals(response.errorBody(), null)) {
                            DeviceController.sendCrashlytics(response.errorBody());
                        }
                    }
                    Log.d(TAG, "getOnlineOruxStyleLastModified: service " + i + "isFailed");
                    // subscribeOn(AndroidSchedulers.mainThread()) runs the toast on the main
                    // thread, because this method itself may run on a worker thread.
                    Completable.fromAction(() -> {
                                Toast.makeText(context, context.getString(R.string.error_load), Toast.LENGTH_SHORT).show();
                            })
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }
                continue;
            }
            Log.d(TAG, "getOnlineOruxStyleLastModified: isSuccessful");
            SimpleDateFormat rfc2822Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            rfc2822Format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date oldTime;
            try {
                // requireNonNull turns a missing header into NullPointerException. The broad catch
                // below handles it together with parse errors, then the loop tries the next
                // service.
                oldTime = rfc2822Format.parse(Objects.requireNonNull(response.headers().get("Last-Modified")));
                Log.d(TAG, "checkOruxStyleUpdatable: happenTime: " + oldTime.toString());
                onlineOruxStyleLastModifiedCalendar = Calendar.getInstance();
                onlineOruxStyleLastModifiedCalendar.setTime(oldTime);
                return;
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                Completable.fromAction(() -> {
                            Toast.makeText(context, context.getString(R.string.error_load), Toast.LENGTH_SHORT).show();
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                e.printStackTrace();
            }
        }
    }
}
