/*
 * Works out whether the offline vector map and its style are missing, current or outdated, and
 * caches the mission file list for the mission screen. Local dates come from the yyyyMMdd suffix
 * of file names in the offline directories. Online dates come from the Last-Modified header of up
 * to three mirror services. All four dates are cached in fields and fetched lazily, so
 * getMapDownloadStatus reads the disk and network only for values that are still null.
 * onPresenterCreated must run before getMissionFileList, and the online lookups run their network
 * calls synchronously on the calling thread.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mymission;

import android.content.Context;
import android.util.Log;

import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourDao;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.aac.base.BasePresenter;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;
import co.evsaren.hiking.hikingbiji.data.webService.GetVectorRudyMapRetrofit;

import io.reactivex.rxjava3.core.Completable;
import io.realm.Realm;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class MyMissionPresenter extends BasePresenter<MyMissionContract.View> implements MyMissionContract.Presenter {
    private static final String TAG = "MyMissionPresenter";

    /**
     * Cached result of MissionResourceController.getMissionFileList. It is empty until the first
     * load.
     */
    private List<String> missionFileList;
    /**
     * Each of the four calendars stays null until its lookup succeeds. A null value makes later
     * calls retry the lookup.
     */
    private Calendar onlineMapLastModifiedCalendar;
    private Calendar currentMapLastModifiedCalendar;
    private Calendar onlineOruxStyleLastModifiedCalendar;
    private Calendar currentOruxStyleLastModifiedCalendar;
    private Call<ResponseBody> callResponseBody;

    @Override
    public void onPresenterCreated() {
        super.onPresenterCreated();
        // Created empty here so that getMissionFileList can test its size. Calling that method
        // before this one throws a NullPointerException.
        missionFileList = new ArrayList<>();
    }

    @Override
    public void getCurrentMapLastModified(Context context) {
        File offlineMapDirectory = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        // listFiles returns null for a missing or unreadable directory. The check treats that like
        // an empty directory and leaves the calendar unchanged.
        File[] offlineResources = offlineMapDirectory.listFiles();
        if (!Objects.equals(offlineResources,null) && offlineResources.length > 0) {
            for (File file : offlineResources) {
                if (file.getName().contains("MOI_OSM_Taiwan_TOPO_Rudy")) {
                    Log.d(TAG, "getCurrentMapLastModified: file name: " + file.getName());
                    // The date is the last underscore-separated part, cut at its first dot. For
                    // example, a name like A_B_NNNNNNNN.map yields NNNNNNNN.
                    String[] splitedName = file.getName().split("_");
                    String happenTimeString = splitedName[splitedName.length - 1];
                    happenTimeString = happenTimeString.split("\\.")[0];
                    Log.d(TAG, "onViewCreated: happenTime: " + happenTimeString);

                    //轉換格式
                    SimpleDateFormat readFormat = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
                    Date happenTimeDate = null;
                    try {
                        // Every matching file overwrites the calendar, so with several matches the
                        // last one listed wins, and listFiles promises no order. A suffix that
                        // fails to parse is reported and skipped, which keeps any earlier value.
                        happenTimeDate = readFormat.parse(happenTimeString);
                        currentMapLastModifiedCalendar = Calendar.getInstance();
                        currentMapLastModifiedCalendar.setTime(happenTimeDate);
                    } catch (ParseException e) {
                        DeviceController.sendCrashlytics(e);
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public Calendar getCurrentMapLastModifiedCalendar(Context context){
        // Rescans the directory only while no date is cached. When there is no dated map file,
        // every call rescans and returns null.
        if (Objects.equals(currentMapLastModifiedCalendar,null)){
            getCurrentMapLastModified(context);
        }

        return currentMapLastModifiedCalendar;
    }

    public void getCurrentOruxStyleLastModified(Context context){
        Log.d(TAG, "getCurrentOruxStyleLastModified: ");
        File offlineMapDirectory = new File(MissionResourceController.getOfflineVectorMapStyleDirectoryPath(context));
        Log.d(TAG, "getCurrentOruxStyleLastModified: offlineMapDirectory.path: " + offlineMapDirectory.getPath());
        File[] offlineResources = offlineMapDirectory.listFiles();
        if (!Objects.equals(offlineResources,null) && offlineResources.length > 0) {
            for (File file : offlineResources) {
                Log.d(TAG, "getCurrentOruxStyleLastModified: file name: " + file.getName());
                // Parses dates the same way as getCurrentMapLastModified, but reads the style
                // directory and matches only names containing the longer _style text.
                if (file.getName().contains("MOI_OSM_Taiwan_TOPO_Rudy_style")) {
                    Log.d(TAG, "getCurrentOruxStyleLastModified: file name: " + file.getName());
                    String[] splitedName = file.getName().split("_");
                    String happenTimeString = splitedName[splitedName.length - 1];
                    happenTimeString = happenTimeString.split("\\.")[0];
                    Log.d(TAG, "onViewCreated: happenTime: " + happenTimeString);

                    //轉換格式
                    SimpleDateFormat readFormat = new SimpleDateFormat("yyyyMMdd", Locale.TAIWAN);
                    Date happenTimeDate = null;

                    try {
                        happenTimeDate = (Date) readFormat.parse(happenTimeString);
                        currentOruxStyleLastModifiedCalendar = Calendar.getInstance();
                        currentOruxStyleLastModifiedCalendar.setTime(happenTimeDate);
                        Log.d(TAG, "getCurrentOruxStyleLastModified: currentOruxStyleLastModifiedCalendar: "+ currentOruxStyleLastModifiedCalendar);
                    } catch (ParseException e) {
                        DeviceController.sendCrashlytics(e);
                        Log.e(TAG, "getCurrentOruxStyleLastModified: string to calendar fail: " + e.fillInStackTrace());
                    }
                }
            }
        }
    }

    @Override
    public int getMapDownloadStatus(Context context) {
        Log.d(TAG, "getMapDownloadStatus: 1");
        // Each date is filled only while it is still null, so repeated calls touch the disk and
        // network only until every value is known. The online map date is fetched only when there
        // is internet, while the online style date is requested without that check.
        if (Objects.equals(currentMapLastModifiedCalendar,null)) {
            getCurrentMapLastModified(context);
        }

        Log.d(TAG, "getMapDownloadStatus: 2");
        if (Objects.equals(onlineMapLastModifiedCalendar,null) && DeviceChecker.checkInternet(context)) {
            getOnlineMapLastModified();
        }

        Log.d(TAG, "getMapDownloadStatus: 3");
        if (Objects.equals(currentOruxStyleLastModifiedCalendar,null)){
            getCurrentOruxStyleLastModified(context);
        }

        if (Objects.equals(onlineOruxStyleLastModifiedCalendar,null)){
            getOnlineOruxStyleLastModified();
        }

        if (Objects.equals(currentMapLastModifiedCalendar,null)) {
            Log.d(TAG, "getMapDownloadStatus: currentMapLastModifiedCalendar is null");
        } else {
            Log.d(TAG, "getMapDownloadStatus: currentMapLastModifiedCalendar: " + currentMapLastModifiedCalendar.getTime());
        }

        if (Objects.equals(onlineMapLastModifiedCalendar,null)) {
            Log.d(TAG, "getMapDownloadStatus: onlineMapLastModifiedCalendar is null");
        } else {
            Log.d(TAG, "getMapDownloadStatus: onlineMapLastModifiedCalendar: " + onlineMapLastModifiedCalendar.getTime());
        }

        if (Objects.equals(currentOruxStyleLastModifiedCalendar,null)){
            Log.d(TAG, "getMapDownloadStatus: currentOruxStyleLastModifiedCalendar is null");
        } else {
            Log.d(TAG, "getMapDownloadStatus: currentOruxStyleLastModifiedCalendar: "+ currentOruxStyleLastModifiedCalendar.getTime());
        }

        if (Objects.equals(onlineOruxStyleLastModifiedCalendar,null)){
            Log.d(TAG, "getMapDownloadStatus: onlineOruxStyleLastModifiedCalendar is null");
        } else {
            Log.d(TAG, "getMapDownloadStatus: onlineOruxStyleLastModifiedCalendar: "+ onlineOruxStyleLastModifiedCalendar.getTime());
        }

        File mapFile = new File(MissionResourceController.getExistsOfflineVectorMapFilePath(HikingBijiApplication.getInstance()));
        Log.d(TAG, "checkMap getMapDownloadStatus: mapFile.exists(): "+ mapFile.exists());
        // An existing map file that checkVectorMapUsable rejects returns 5 before any date
        // comparison.
        if (mapFile.exists()){
            if (!MissionResourceController.checkVectorMapUsable())
                return 5;
        }

        // When both the online and local map dates are known, the result is 2 if the online map is
        // newer, else 4 if the style is newer, else 3. An online date with no local date gives 0.
        // With no online date, the result is 3 if a local date exists and 1 if not. For example,
        // no internet, no cached online date and no dated local map file gives 1.
        if (!Objects.equals(onlineMapLastModifiedCalendar,null)) {
            if (!Objects.equals(currentMapLastModifiedCalendar,null)) {
                if (checkMapUpdatable()) {
                    return 2;
                } else if (checkOruxStyleUpdatable()) {
                    return 4;
                } else {
                    return 3;
                }
            } else {
                return 0;
            }
        } else {
            if (!Objects.equals(currentMapLastModifiedCalendar,null)) {
                return 3;
            } else {
                return 1;
            }
        }

    }

    /**
     * Compares the calendar year, then the day of the year, and ignores the time of day, so two
     * dates on the same day are not updatable. For example, the same year with online day 40
     * against local day 35 gives true. An online date in an earlier year gives false whatever the
     * days. A missing date on either side also gives false.
     */
    public boolean checkMapUpdatable(){
        if (Objects.equals(onlineMapLastModifiedCalendar,null)){
            return false;
        } else if (Objects.equals(currentMapLastModifiedCalendar, null)){
            return false;
        } else if (onlineMapLastModifiedCalendar.get(Calendar.YEAR) > currentMapLastModifiedCalendar.get(Calendar.YEAR)){
            return true;
        } else if (onlineMapLastModifiedCalendar.get(Calendar.YEAR) == currentMapLastModifiedCalendar.get(Calendar.YEAR) && onlineMapLastModifiedCalendar.get(Calendar.DAY_OF_YEAR) > currentMapLastModifiedCalendar.get(Calendar.DAY_OF_YEAR)){
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the same year and day-of-year comparison as checkMapUpdatable, with one difference. A
     * missing local style date returns true, so a style never downloaded counts as updatable
     * whenever an online date is known.
     */
    public boolean checkOruxStyleUpdatable(){
        if (Objects.equals(onlineOruxStyleLastModifiedCalendar,null)){
            Log.d(TAG, "checkOruxStyleUpdatable: onlineOruxStyleLastModifiedCalendar is null");
            return false;
        } else if (Objects.equals(currentOruxStyleLastModifiedCalendar,null)){
            Log.d(TAG, "checkOruxStyleUpdatable: currentOruxStyleLastModifiedCalendar is null");
            return true;
        } else {
            Log.d(TAG, "checkOruxStyleUpdatable: onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR): " + onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR));
            Log.d(TAG, "checkOruxStyleUpdatable: currentOruxStyleLastModifiedCalendar.get(Calendar.YEAR): " + currentOruxStyleLastModifiedCalendar.get(Calendar.YEAR));
            Log.d(TAG, "checkOruxStyleUpdatable: currentOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR): " + currentOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR));
            Log.d(TAG, "checkOruxStyleUpdatable: onlineOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR): " + onlineOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR));
            return onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR) > currentOruxStyleLastModifiedCalendar.get(Calendar.YEAR)
                    || (onlineOruxStyleLastModifiedCalendar.get(Calendar.YEAR) == currentOruxStyleLastModifiedCalendar.get(Calendar.YEAR)
                    && onlineOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR) > currentOruxStyleLastModifiedCalendar.get(Calendar.DAY_OF_YEAR));
        }
    }

    @Override
    public Completable deleteMissionRealmResource(String missionId, String userId) {
        // Nothing runs until the Completable is subscribed. The Realm instance is opened and
        // closed inside the action, so it belongs to whichever thread subscribes.
        return Completable.fromAction(()->{
            Realm realmDefault = Realm.getDefaultInstance();

            //刪除"寶藏進度"資料表內的內容
            TreasureDao treasureRealmDao = new TreasureDao(realmDefault);
            // Both deletions use a key built by each DAO's getKey from the same mission id and
            // user id.
            String ckey = TreasureDao.getKey(missionId,userId);
            treasureRealmDao.delete("id", ckey);

            //刪除"追蹤進度"資料表內的內容
            TravelTourDao travelTourRealmDao = new TravelTourDao(realmDefault);
            ckey = TravelTourDao.getKey(missionId,userId);
            travelTourRealmDao.delete(TravelTourDao.pirmaryKey, ckey);

            realmDefault.close();
        });
    }

    @Override
    public List<String> getMissionFileList(Context context, int mode) {
        //restart refresh
        if (mode == 1){
            // Mode 1 always reloads from MissionResourceController and replaces the cache.
            missionFileList = MissionResourceController.getMissionFileList(context);
            return missionFileList;
        } else {
            // Any other mode returns the cached list unless it is empty. An empty result is
            // reloaded on every call, so an empty mission folder causes a fresh scan each time.
            if (missionFileList.size() != 0)
                return missionFileList;
            missionFileList = MissionResourceController.getMissionFileList(context);
            return missionFileList;
        }
    }

    @Override
    public void clearCall() { }

    @Override
    public void getOnlineMapLastModified() {
        // One slot per mirror: index i-1 holds the call and response for mirror i.
        Call<ResponseBody>[] calls = new Call[3];
        Response<ResponseBody>[] responses = new Response[3];

        // try each of the mirror services until one answers
        for (int i = 1; i <= 3; i++) {
            // execute is synchronous, so the calling thread blocks for each mirror that is tried.
            calls[i-1] = GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile("MOI_OSM_Taiwan_TOPO_Rudy.map.zip");

            try {
                // A request that throws leaves its response slot null. The success check below
                // treats that as a failed mirror.
                responses[i-1] = calls[i-1].execute();
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }

            if (!Objects.equals(responses[i-1],null) && responses[i-1].isSuccessful()){
                // Last-Modified uses the HTTP date form with English day and month names and a GMT
                // zone. That is why parsing uses a US locale and GMT.
                SimpleDateFormat readFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                readFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                try {
                    String lastModifiedString = responses[i-1].headers().get("Last-Modified");
                    // A missing header throws here. The generic catch below reports it, and the
                    // loop moves on to the next mirror instead of breaking.
                    Objects.requireNonNull(lastModifiedString);
                    Date happenTime = readFormat.parse(lastModifiedString);
                    Log.d(TAG, "checkMapUpdatable: happenTime: " + happenTime.toString());
                    onlineMapLastModifiedCalendar = Calendar.getInstance();
                    onlineMapLastModifiedCalendar.setTime(happenTime);
                    // Stops at the first mirror whose date parses. If none does, the calendar
                    // keeps its previous value, which may be null.
                    break;
                } catch (ParseException e) {
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                } catch (Exception e){
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            } else {
                // A non-successful HTTP response sends its error body to
                // DeviceController.sendCrashlytics before the next mirror is tried.
                if (!Objects.equals(responses[i-1], null) && !Objects.equals(responses[i-1].errorBody(), null)){
                    DeviceController.sendCrashlytics(responses[i-1].errorBody());
                }
                Log.e(TAG, "getOnlineMapLastModified: service " + i + " isFailed");
            }
        }
    }

    @Override
    public Calendar getOnlineMapLastModifiedCalendar() {
        // Queries the mirrors only while no online date is cached. Unlike getMapDownloadStatus, it
        // does not check connectivity first.
        if (Objects.equals(onlineMapLastModifiedCalendar, null)){
            getOnlineMapLastModified();
        }

        return onlineMapLastModifiedCalendar;
    }

    public void getOnlineOruxStyleLastModified() {
        Call<ResponseBody>[] calls = new Call[3];
        Response<ResponseBody>[] responses = new Response[3];

        // try each of the mirror services until one answers
        for (int i = 1; i <= 3; i++) {
            // Runs the same mirror loop as getOnlineMapLastModified, but for the style archive.
            calls[i-1] = GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile("MOI_OSM_Taiwan_TOPO_Rudy_style.zip");

            try {
                responses[i-1] = calls[i-1].execute();
            } catch (Exception e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }

            if (!Objects.equals(responses[i-1],null) && responses[i-1].isSuccessful()){
                Log.d(TAG, "getOnlineOruxStyleLastModified: isSuccessful");
                SimpleDateFormat readFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
                readFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                // Only ParseException and NullPointerException are caught here, while the map
                // variant catches any Exception. Any other exception raised while reading the
                // header propagates to the caller.
                try {
                    String lastModifiedString = responses[i-1].headers().get("Last-Modified");
                    Objects.requireNonNull(lastModifiedString);
                    Date happenTime = readFormat.parse(lastModifiedString);
                    Log.d(TAG, "checkOruxStyleUpdatable: happenTime: " + happenTime.toString());
                    onlineOruxStyleLastModifiedCalendar = Calendar.getInstance();
                    onlineOruxStyleLastModifiedCalendar.setTime(happenTime);
                    break;
                } catch (ParseException e) {
                    DeviceController.sendCrashlytics(e);
                    Log.d(TAG, "getOnlineOruxStyleLastModified: exception");
                    e.printStackTrace();
                } catch (NullPointerException e){
                    DeviceController.sendCrashlytics(e);
                    e.printStackTrace();
                }
            } else {
                if (!Objects.equals(responses[i-1], null) && !Objects.equals(responses[i-1].errorBody(), null)){
                    DeviceController.sendCrashlytics(responses[i-1].errorBody());
                }
                Log.e(TAG, "getOnlineOruxStyleLastModified: service " + i + " isFailed");
            }
        }
    }
}
