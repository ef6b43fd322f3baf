/*
 * Stores, lists, parses and summarizes GPX track files, and builds elevation chart data from their
 * points. Downloaded text is written by saveGpxFile, imports are copied into the DOWNLOADED_GPX
 * folder, and getGpxList or searchGpxList find stored files for getTrackList and searchTrackList.
 * gpxParse sends a file path to parseGpxList or GPX text to parseGpxStringList. The resulting
 * GPXRoute lists feed routeOptimization and parseTrackInfo, while parseGpxTrackInfo and
 * getLocalTrackInfo read a file and compute GetTrackInfo strings directly. The lineData methods
 * fill MPAndroidChart data sets labelled gpx, record, report or summary, and every member is
 * static with only constants shared.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller.gpx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.importedtrack.ImportedTrackEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation;
import co.evsaren.hiking.hikingbiji.data.db.waypoint.WaypointEntity;
import co.evsaren.hiking.hikingbiji.data.eventbus.GpxDownloadEvent;
import co.evsaren.hiking.hikingbiji.data.util.GPXRoute;
import co.evsaren.hiking.hikingbiji.data.util.ScanResultEntity;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;
import co.evsaren.hiking.hikingbiji.data.webService.GetFileRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.RealmList;
import io.realm.internal.SyncObjectServerFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.apache.commons.io.input.BOMInputStream;
import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GPXFileController {

    /**
     * Folder names resolved against FileController.getExternalDir; java.io.File collapses the
     * repeated separators these slashes produce. Files saved as MY_GPX go one level deeper, into a
     * subfolder named by the caller of saveGpxFile.
     */
    public static final String DIRECTORY_MY_GPX_PATH = "/MY_GPX/";
    public static final String DIRECTORY_DOWNLOADED_GPX_PATH = "/DOWNLOADED_GPX/";

    /**
     * Selector values. saveGpxFile writes to the MY_GPX folder only for MY_GPX and to
     * DOWNLOADED_GPX for any other value. gpxParse treats MY_GPX as a file path and anything else
     * as GPX text. downloadGpxFile posts DOWNLOAD_GPX as its event code.
     */
    public static final int MY_GPX = 0;
    public static final int DOWNLOAD_GPX = 1;

    private static final String TAG = "GPXFileController";

    /**
     * Fraction of each altitude change kept by the smoothing in parseGpxTrackInfo and
     * parseTrackInfo. With a previous altitude of 100 m and a raw reading of 110 m, the stored
     * value becomes 100 + 10 × 0.30 = 103 m.
     */
    private static final float SMOOTHING = 0.30f; // 0.30f
    /**
     * Minimum distance in meters from the last accepted point. A point only 6 m away is dropped,
     * and the next point is again measured from that same accepted point.
     */
    private static final int DISTANCE_THRESHOLD = 10; // in meters

    /**
     * Speed limit in meters per whole second between two timed points. 400 m covered in 20 s is 20
     * m/s, above 15, so that point is treated as drift and skipped.
     */
    private static final int DRIFT_THRESHOLD = 15; // in m/s

    /**
     * Data set labels. createLineData uses them as set labels, and the lineDataInit methods match
     * them exactly to choose colors, while lookups by label ignore case.
     */
    public static final String GPX = "gpx";
    public static final String RECORD = "record";
    public static final String REPORT = "report";
    public static final String SUMMARY = "summary";

    /**
     * Gets an access token first, then requests the file named by the last path segment and
     * handles the reply through the Retrofit callback. Failures in authorization or transport are
     * only printed and passed to DeviceController.sendCrashlytics, with no toast. The context is
     * read again when the response arrives, because the toasts load their strings from it.
     */
    public static void downloadGpxFile(@Nullable String folderName, String createDate, String gpxFilePath, Context context, int myGPX) {
        AuthorizationController.execute(context).subscribe(accessToken -> {
            GetFileRetrofit.GetFileService api = GetFileRetrofit.getmInstance().getAPI();
            // Only the file name is sent: for "tracks/2020/abc.gpx" the split on "/" yields
            // "abc.gpx" as the last element. A path with no slash is used whole.
            String[] splitGpxFilePathString = gpxFilePath.split("/");
            String gpxFileName = splitGpxFilePathString[splitGpxFilePathString.length - 1];

            Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    // 如果伺服器回傳結果有包含錯誤
                    if (response.errorBody() != null && response.code() != 200) {
                        // An unsuccessful response is reported, but processing still continues.
                        // Retrofit leaves body() null in that case, so the string() call below
                        // throws and the catch block shows the failure toast.
                        DeviceController.sendCrashlytics(response.errorBody());
                    }

                    // Writing the body runs on the io scheduler, which keeps the file I/O off the
                    // callback thread. Any exception inside is caught and turned into a failure
                    // toast plus a report.
                    Completable.fromAction(() -> {
                        try {
                            // saveGpxFile returns false when the write fails. In that case no
                            // success toast appears, but the download event below is still posted.
                            if (saveGpxFile(folderName, createDate, response.body().string(), myGPX)) {
                                if (!Objects.equals(context, null)) {
                                    // Toasts must be shown on the main thread, so each one is
                                    // wrapped in a Completable subscribed on
                                    // AndroidSchedulers.mainThread().
                                    Completable.fromAction(() ->
                                            Toast.makeText(context, context
                                                    .getString(R.string.download_completed_gpx), Toast.LENGTH_LONG).show())
                                            .subscribeOn(AndroidSchedulers.mainThread())
                                            .subscribe();
                                }
                            }

                            // Posted after every attempt that does not throw, with DOWNLOAD_GPX as
                            // its code, so EventBus subscribers can reload their lists.
                            GpxDownloadEvent gpxDownloadEvent = new GpxDownloadEvent();
                            gpxDownloadEvent.setEventCode(DOWNLOAD_GPX);
                            EventBus.getDefault().post(gpxDownloadEvent);
                        } catch (Exception e) {
                            Completable.fromAction(() ->
                                    Toast.makeText(context, context
                                            .getString(R.string.download_failed), Toast.LENGTH_LONG).show())
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe();
                            DeviceController.sendCrashlytics(e);
                        }
                    }).subscribeOn(Schedulers.io()).subscribe();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure ends here: nothing is saved, no toast is shown and no
                    // event is posted.
                    t.printStackTrace();
                    DeviceController.sendCrashlytics(t);
                }
            };

            api.getGpxFile(gpxFileName).enqueue(callback);

        }, throwable -> {
            // If the token cannot be obtained, the file request is never sent.
            throwable.printStackTrace();
            DeviceController.sendCrashlytics(throwable);
        });
    }

    /**
     * Expects meters. Above 1000 it prints the whole kilometers, the km label, then the remainder
     * padded to three digits and the m label. So 2345 gives "2 " + km + "345 " + m, and 1050 gives
     * "1 " + km + "050 " + m. Exactly 1000 takes the else branch and prints "1000 " + m.
     */
    @SuppressLint("DefaultLocale")
    public static String formatDistance(Context context, long distance) {
        if (distance > 1000) {
            return String.format("%01d", distance / 1000) + " " + context
                    .getString(R.string.info_km) + String.format("%03d", distance % 1000) + " " + context
                    .getString(R.string.info_m);
        } else {
            return distance + " " + context
                    .getString(R.string.info_m);
        }
    }

    // 時間格式化輸出
    @SuppressLint("DefaultLocale")
    public static String formatTime(long time) {
        // 扣除毫秒
        time /= 1000;
        // formatTime takes milliseconds and returns hours and minutes as "HH:MM", dropping any
        // remaining seconds. For example, 3,725,000 ms becomes 3725 s, which is 1 hour and 2
        // minutes, so the result is "01:02"; 125,000 ms gives "00:02". Hours above 99 print with
        // more digits.
        StringBuilder show = new StringBuilder("");

        // 時
        show.append((time / 3600 > 0) ? String.format("%02d", (time / 3600)) + ":" : "00:");
        // 分
        show.append((time % 3600) / 60 > 0 ? String.format("%02d", (time % 3600) / 60) : "00");

        return show.toString();
    }

    /**
     * 取得兩個日期的差距
     *
     * @param start    開始日期
     * @param end      結束日期
     * @param timeUnit 回傳的時間單位
     * @return 以 timeUnit 表示的差距
     */
    private static long getDateDiff(Date start, Date end, TimeUnit timeUnit) {
        // Subtracts the epoch milliseconds and converts the difference. The result is negative
        // when end precedes start, and both dates must be non-null.
        return timeUnit.convert(end.getTime() - start.getTime(), TimeUnit.MILLISECONDS);
    }

    /**
     * Lists .gpx files directly inside the shared Downloads folder. It does not descend into
     * subfolders and does not set a create date.
     */
    public static List<ScanResultEntity> getGpxList() {
        List<ScanResultEntity> scanResultEntities = new ArrayList<>();
        File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // listFiles returns null when the folder is missing or unreadable, and that case yields an
        // empty list.
        File[] fileList = downloadFolder.listFiles();
        if (!Objects.equals(fileList, null)) {
            for (int i = 0; i < fileList.length; i++) {
                // The regex must match the whole absolute path, so only names ending in lower-case
                // ".gpx" qualify; "A.GPX" is skipped.
                if (fileList[i].getAbsolutePath().matches(".*\\.gpx")) { // 設定符合gpx
                    ScanResultEntity scanResultEntity = new ScanResultEntity();

                    scanResultEntity.setFileName(fileList[i].getName());
                    scanResultEntity.setFilePath(fileList[i].getAbsolutePath());
                    scanResultEntities.add(scanResultEntity);
                }
            }
        } else {
            return new ArrayList<>();
        }
        return scanResultEntities;
    }

    /**
     * Returns the name of every entry in DOWNLOADED_GPX, including subfolders and files of any
     * type.
     */
    public static List<String> getGpxNames() {
        // The folder lives under FileController.getExternalDir and is created when missing, so
        // listFiles normally has a directory to read.
        File folder = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), DIRECTORY_DOWNLOADED_GPX_PATH);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        File[] trackList = folder.listFiles();
        // 取得所有目前的已匯入軌跡
        List<String> importedTracks = new ArrayList<>();
        for (File f : trackList) {
            importedTracks.add(f.getName());
        }
        return importedTracks;
    }

    /**
     * Collects every trkpt coordinate into one flat list and ignores trkseg boundaries. On XML or
     * I/O errors it returns the points read so far. A missing or non-numeric lat or lon throws a
     * runtime exception to the caller, because only XML and I/O exceptions are caught.
     */
    public static ArrayList<LatLng> getGpxRegion(String filePath) {

        ArrayList<LatLng> gpxRegion = new ArrayList<>();

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns local names, so tags such as trkpt
            // match even when the file declares a default namespace.
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            // 開啟 Gpx 檔案
            File gpxFile = new File(filePath);
            FileInputStream input = null;
            try {
                input = new FileInputStream(gpxFile);
                // The false flag strips a leading UTF-8 byte order mark instead of passing it on,
                // so the parser sees the XML declaration first.
                BOMInputStream bomInputStream =
                        new BOMInputStream(input, false);

                // The bytes are decoded as UTF-8 whatever encoding the XML declaration names.
                xmlPullParser.setInput(new InputStreamReader(bomInputStream, StandardCharsets.UTF_8));

                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();
                    if (eventType == XmlPullParser.START_TAG) {
                        if (tagName.equalsIgnoreCase("trkpt")) {
                            // 軌跡點,只取經緯度
                            gpxRegion.add(new LatLng(
                                    Double.parseDouble(
                                            xmlPullParser.getAttributeValue(null, "lat")),
                                    Double.parseDouble(
                                            xmlPullParser.getAttributeValue(null, "lon"))
                            ));
                        }
                    }
                    // next() moves to the following event; the loop ends at END_DOCUMENT or when
                    // an exception leaves it.
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        } catch (XmlPullParserException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        return gpxRegion;
    }

    public static List<ScanResultEntity> getInternalGpxList() {
        List<ScanResultEntity> scanResultEntities = new ArrayList<>();
        // getDir creates the private gpxDirectory folder if it is absent, so listFiles has a
        // folder to read. The scan is not recursive.
        File downloadFolder = new ContextWrapper(SyncObjectServerFacade.getApplicationContext()).getDir("gpxDirectory", Context.MODE_PRIVATE);
        File[] fileList = downloadFolder.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].getAbsolutePath().matches(".*\\.gpx")) { // 設定符合gpx
                ScanResultEntity scanResultEntity = new ScanResultEntity();
                scanResultEntity.setFileName(fileList[i].getName());
                scanResultEntity.setFilePath(fileList[i].getAbsolutePath());
                Date lastModDate = new Date(fileList[i].lastModified());
                // Create dates are last-modified times formatted as "yyyy-MM-dd HH:mm:ss" in the
                // device time zone.
                DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
                scanResultEntity.setCreateDate(formatter.format(lastModDate));
                scanResultEntities.add(scanResultEntity);
            }
        }
        return scanResultEntities;
    }

    /**
     * Reads a GPX file and computes raw statistics, with no drift filtering or smoothing.
     * Coordinates, elevations and times are gathered into three separate lists per trkseg. Each
     * list is kept for its segment only when it has more than one entry, so a segment with points
     * but a single elevation adds distance but no climb. All result fields are formatted strings.
     */
    public static GetTrackInfo getLocalTrackInfo(String filePath) {
        GetTrackInfo getTrackInfo = new GetTrackInfo();

        // 軌跡資訊
        // 單段軌跡經緯度串列
        ArrayList<LatLng> _gpxRoutes = new ArrayList<>();
        // 單段軌跡高度串列
        ArrayList<Double> _gpxEles = new ArrayList<>();
        // 單段軌跡時間串列
        ArrayList<Date> _dateList = new ArrayList<>();
        // 所有軌跡段(高度,水平)串列
        List<ArrayList<LatLng>> gpxRoutes = new ArrayList<>();
        List<ArrayList<Double>> gpxEles = new ArrayList<>();
        List<ArrayList<Date>> dateList = new ArrayList<>();

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            // 開啟 Gpx 檔案
            File gpxFile = new File(filePath);
            FileInputStream input = null;
            try {
                input = new FileInputStream(gpxFile);
                BOMInputStream bomInputStream =
                        new BOMInputStream(input, false);

                xmlPullParser.setInput(new InputStreamReader(bomInputStream, StandardCharsets.UTF_8));

                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // A new segment starts with fresh lists. Any ele or time tags met
                            // before the first trkseg, such as in metadata or waypoints, went into
                            // the initial lists, and those lists are discarded here.
                            if (tagName.equalsIgnoreCase("trkseg")) {
                                Log.d(TAG, "initGpxByLocal: trkseg");
                                _gpxRoutes = new ArrayList<>();
                                _gpxEles = new ArrayList<>();
                                _dateList = new ArrayList<>();
                            }

                            if (tagName.equalsIgnoreCase("trkpt")) {
                                // 軌跡點經緯度
                                _gpxRoutes.add(new LatLng(
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lat")),
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lon"))
                                ));
                            }

                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the following next() moves past it.
                            if (tagName.equalsIgnoreCase("ele")) {
                                // 高度
                                _gpxEles.add(Double.parseDouble(xmlPullParser.nextText()));
                            }

                            // parseGPXDate returns null for unparseable text. The null is stored
                            // here and skipped later, when the segment's time span is computed.
                            if (tagName.equalsIgnoreCase("time")) {
                                // 時間
                                _dateList.add(parseGPXDate(xmlPullParser.nextText()));
                            }

                            break;

                        case XmlPullParser.END_TAG:
                            if (tagName.equalsIgnoreCase("trkseg")) {
                                Log.d(TAG, "initGpxByLocal: trkseg end");
                                // Segments with fewer than two coordinates would add no distance,
                                // so they are left out entirely.
                                if (_gpxRoutes.size() > 1) {
                                    gpxRoutes.add(_gpxRoutes);
                                    Log.d(TAG, "initGpxByLocal: totalLatLngList.get(0).size(): " + gpxRoutes.get(0).size());
                                }
                                if (_gpxEles.size() > 1) {
                                    gpxEles.add(_gpxEles);
                                }
                                if (_dateList.size() > 1) {
                                    dateList.add(_dateList);
                                    Log.d(TAG, "initGpxByLocal: dateList.size(): " + _dateList.size());
                                    Log.d(TAG, "initGpxByLocal: totalDateList.get(0).size(): " + dateList.get(0).size());
                                }
                            }

                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        } catch (XmlPullParserException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } catch (RuntimeException e) {
            // A runtime error, such as a non-numeric lat, lon or ele, stops parsing. Statistics
            // are then computed from the segments completed before the failure.
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }

        // gpx 水平資訊
        double totalDistance = 0.0f;
        // gpx 高度資訊
        double totalAscent = 0.0;
        double totalDescent = 0.0;
        double maxHeight = 0;
        double minHeight = 0;
        long time = 0;

        // routes
        if (gpxRoutes.size() > 0) {
            // Distance is the plain sum of Location.distanceTo, in meters, between consecutive
            // points of each segment. The gap between two segments is never counted.
            Location start;
            Location end;
            // 每一組軌跡段
            for (ArrayList<LatLng> _coordinate : gpxRoutes) {
                // 若軌跡段長度大於 1
                if (_coordinate.size() > 1) {
                    for (int i = 0; i < _coordinate.size() - 1; i++) {
                        start = new Location("start");
                        end = new Location("end");
                        start.setLatitude(_coordinate.get(i).latitude);
                        start.setLongitude(_coordinate.get(i).longitude);
                        end.setLatitude(_coordinate.get(i + 1).latitude);
                        end.setLongitude(_coordinate.get(i + 1).longitude);
                        // distanceTo returns meters as a float, which is added into the double
                        // total.
                        totalDistance += start.distanceTo(end);
                    }
                }
            }
        }

        // elevation
        if (gpxEles.size() > 0) {
            // Max and min start at the first elevation of the first kept segment, which has at
            // least two values. After that they are updated only from the second value of each
            // segment onward.
            maxHeight = gpxEles.get(0).get(0);
            minHeight = gpxEles.get(0).get(0);
            // 每一組軌跡段
            for (ArrayList<Double> _ele : gpxEles) {
                // 若軌跡段長度大於 1
                if (_ele.size() > 1) {
                    for (int j = 0; j < _ele.size() - 1; j++) {
                        // 若有升高
                        if (_ele.get(j + 1) - _ele.get(j) > 0) {
                            // Each rise adds to the ascent, and each fall or flat step adds its
                            // absolute drop to the descent. Climbing 100 → 105 → 103 gives ascent
                            // 5 and descent 2.
                            totalAscent += _ele.get(j + 1) - _ele.get(j);
                        } else {
                            totalDescent += -(_ele.get(j + 1) - _ele.get(j));
                        }

                        if (_ele.get(j + 1) > maxHeight) {
                            maxHeight = _ele.get(j + 1);
                        }

                        if (_ele.get(j + 1) < minHeight) {
                            minHeight = _ele.get(j + 1);
                        }
                    }
                }
            }
        }

        // time
        // 軌跡時間
        if (dateList.size() > 0) {
            dateList.size();
            Log.d(TAG, "initGpxByLocal: totalDateList.size(): " + dateList.size());
            // 所有軌跡段計算時間
            for (ArrayList<Date> d : dateList) {
                Log.d(TAG, "initGpxByLocal: _dateList.size(): " + d.size());
                // For each segment, the span runs from the first non-null date to the last
                // non-null one. The forward search stops one entry short of the end.
                int firstPosition = 0;
                int lastPosition = 0;
                long _time = 0;

                if (d.size() > 1) {
                    // 尋找第一個不為空指標的位置
                    for (int c = 0; c < d.size() - 1; c++) {
                        if (!Objects.equals(d.get(c), null)) {
                            firstPosition = c;
                            break;
                        }
                    }

                    // 尋找最後一個不為空指標的位置
                    for (int c = d.size() - 1; c >= 0; c--) {
                        if (!Objects.equals(d.get(c), null)) {
                            lastPosition = c;
                            break;
                        }
                    }

                    Log.d(TAG, "initGpxByLocal: firstPosition: " + firstPosition);
                    Log.d(TAG, "initGpxByLocal: lastPosition: " + lastPosition);
                    // Equal positions mean at most one usable date, which adds no time.
                    if (firstPosition != lastPosition) {
                        time += getDateDiff(d.get(firstPosition), d.get(lastPosition), TimeUnit.MILLISECONDS);
                        _time += getDateDiff(d.get(firstPosition), d.get(lastPosition), TimeUnit.MILLISECONDS);
                    }
                }
                Log.d(TAG, "initGpxByLocal: time: " + _time);
                Log.d(TAG, "initGpxByLocal: time: " + formatTime(_time));
            }
        }
        Log.d(TAG, "initGpxByLocal: totalTime: " + time);
        Log.d(TAG, "initGpxByLocal: totalTime: " + formatTime(time));

        getTrackInfo.setGpxFileUrl(filePath);

        // The title is the file name before its last dot, so "trail.day1.gpx" gives "trail.day1".
        // It is empty when the file is missing or its name has no dot.
        File gpxFile = new File(filePath);
        if (gpxFile.exists()) {
            String gpxFileName = gpxFile.getName();
            if (gpxFileName.contains(".")) {
                getTrackInfo.setTitle(gpxFileName.substring(0, gpxFileName.lastIndexOf('.')));
            } else {
                getTrackInfo.setTitle("");
            }
        } else {
            getTrackInfo.setTitle("");
        }

        // Distance in meters divided by (milliseconds / 3600) equals kilometers per hour. For
        // example, 5000 m over 3,600,000 ms gives 5000 / 1000 = 5.0.
        double averageSpeed = time != 0 ? totalDistance / ((float) time / 3600) : 0;
        double elevationDiff = Math.abs(maxHeight - minHeight);
        // File.lastModified returns 0 for a missing file, so the create time then shows the epoch
        // in local time.
        Date lastModDate = new Date(gpxFile.lastModified());
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);

        // Locale.TAIWAN keeps "." as the decimal point, so 12,345 m prints as "12.3" kilometers.
        // Ascent, descent and elevation difference are truncated to whole meters.
        getTrackInfo.setTotalDistance(String.format(Locale.TAIWAN, "%.01f", totalDistance / 1000));
        getTrackInfo.setTotalAscent(String.valueOf((int) totalAscent));
        getTrackInfo.setTotalDescent(String.valueOf((int) totalDescent));
        // A total of zero prints "00:00" directly instead of going through formatTime.
        getTrackInfo.setTotalTime((time > 0 ? formatTime(time) : "00:00"));
        getTrackInfo.setAverageSpeed(String.format(Locale.TAIWAN, "%.01f", averageSpeed));
        getTrackInfo.setElevation_diff(String.valueOf((int) elevationDiff));
        getTrackInfo.setCreateTime(formatter.format(lastModDate));

        return getTrackInfo;
    }

    /**
     * Turns each .gpx file under gpxFileDir, inside the external directory, into an
     * ImportedTrackEntity.
     */
    public static List<ImportedTrackEntity> getTrackList(String gpxFileDir) {
        List<ImportedTrackEntity> importedTrackEntities = new ArrayList<>();

        // getGpxList(String) creates the folder when it is missing and descends into subfolders.
        ScanResultEntity[] fileList = getGpxList(new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), gpxFileDir).getAbsolutePath()).toArray(new ScanResultEntity[0]);
        for (ScanResultEntity s :
                fileList) {
            ImportedTrackEntity importedTrackEntity = new ImportedTrackEntity();
            // Every entry gets id "-1". The title drops the extension, and lastIndexOf always
            // finds a dot because only names ending in ".gpx" are listed.
            importedTrackEntity.setId("-1");
            importedTrackEntity.setTitle(s.getFileName().substring(0, s.getFileName().lastIndexOf(".")));
            importedTrackEntity.setDate(s.getCreateDate());
            importedTrackEntity.setFilePath(s.getFilePath());
            importedTrackEntities.add(importedTrackEntity);
        }
        return importedTrackEntities;
    }

    /**
     * Dispatches on parseType. MY_GPX reads urlOrFilePath as a file path and groups points per
     * trkseg. Any other value treats it as GPX text and groups points per trk.
     */
    public static List<GPXRoute> gpxParse(int parseType, String urlOrFilePath) {
        List<GPXRoute> gpxRoutes = new ArrayList<>();

        if (parseType == MY_GPX) {
            gpxRoutes = parseGpxList(urlOrFilePath);
        } else {
            gpxRoutes = parseGpxStringList(urlOrFilePath);
        }

        return gpxRoutes;
    }

    /**
     * Copies a file byte for byte into DOWNLOADED_GPX as importFileName + ".gpx", replacing any
     * file of the same name. Returns false if the source cannot be opened or if reading or writing
     * fails.
     */
    public static boolean importGpxFile(String oldFile, String importFileName) {
        File targetFolder = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()),
                DIRECTORY_DOWNLOADED_GPX_PATH);

        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        File file = new File(targetFolder, importFileName + ".gpx");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        // try-with-resources closes both streams even when the copy fails.
        try (InputStream in = new FileInputStream(new File(oldFile));
             OutputStream out = new FileOutputStream(file)) {

            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the len bytes just read.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * 將經緯度轉換成螢幕座標
     */
    private static Point latLngToPoint(GoogleMap mMap, LatLng coordinate) {
        // Converts a map coordinate to screen pixels using the map's current projection, so the
        // result changes whenever the camera moves. GoogleMap calls belong on the main thread.
        Projection projection = mMap.getProjection();
        Log.d(TAG, "latLngToPoint: projection.toScreenLocation(coordinate).x: " + projection.toScreenLocation(coordinate).x);
        Log.d(TAG, "latLngToPoint: projection.toScreenLocation(coordinate).y: " + projection.toScreenLocation(coordinate).y);
        return projection.toScreenLocation(coordinate);
    }

    /**
     * 在指定資料集的最後一點之後加入新的距離高度點
     */
    public static void lineDataAddEntry(LineData lineData, GpxLocation floorLocation, GpxLocation ceilLocation, String dataSource) {
        // Looks up the data set by label, ignoring case, and does nothing when none exists. The
        // set needs at least one entry, because the new X continues from the last entry's
        // distance.
        ILineDataSet dataSet = lineData.getDataSetByLabel(dataSource, true);
        if (!Objects.equals(dataSet, null)) {
            // The entry at count - 1 is the last one, and its X is the distance covered so far.
            Entry lastEntry = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1);
            dataSet.addEntry(createDistanceHeightMapEntry(lastEntry.getX(), floorLocation, ceilLocation));
        }
    }

    /**
     * Creates the four empty data sets in the fixed order gpx, record, report, summary. Each is
     * drawn as a smoothed line with no point circles and no highlighting.
     */
    public static LineData createLineData() {
        List<ILineDataSet> dataSets = new ArrayList<>();

        // gpx 軌跡檔案
        LineDataSet gpxSet = new LineDataSet(new ArrayList<Entry>(), GPXFileController.GPX);
        // 設定線條樣式和顏色...
        gpxSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        gpxSet.setColor(Color.GREEN);
        gpxSet.setDrawCircles(false);
        gpxSet.setHighlightEnabled(false);
        dataSets.add(gpxSet);

        // 實時紀錄中
        LineDataSet recordSet = new LineDataSet(new ArrayList<Entry>(), GPXFileController.RECORD);
        // 設定線條樣式和顏色...
        recordSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        recordSet.setColor(Color.BLUE);
        recordSet.setDrawCircles(false);
        recordSet.setHighlightEnabled(false);
        dataSets.add(recordSet);

        // 靜態報告
        LineDataSet reportSet = new LineDataSet(new ArrayList<Entry>(), GPXFileController.REPORT);
        // 設定線條樣式和顏色...
        reportSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        reportSet.setColor(Color.GRAY);
        // The report and summary sets fill the area under the line with a gradient drawable loaded
        // through the application context.
        reportSet.setDrawFilled(true); // 設定是否填色，預設為 false
        reportSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_gray));
        // A fill alpha of 128 out of 255 draws the gradient about half transparent.
        reportSet.setFillAlpha(128);
        reportSet.setDrawCircles(false);
        reportSet.setHighlightEnabled(false);
        reportSet.setHighlightLineWidth(1);
        dataSets.add(reportSet);

        // 統計
        LineDataSet summarySet = new LineDataSet(new ArrayList<Entry>(), GPXFileController.SUMMARY);
        // 設定線條樣式和顏色...
        summarySet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        summarySet.setColor(ContextCompat.getColor(SyncObjectServerFacade.getApplicationContext(), R.color.biji_green));
        summarySet.setDrawFilled(true); // 設定是否填色，預設為 false
        summarySet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_biji_green));
        summarySet.setFillAlpha(128);
        summarySet.setDrawCircles(false);
        summarySet.setHighlightEnabled(false);
        summarySet.setHighlightLineWidth(1);
        dataSets.add(summarySet);

        LineData data = new LineData(dataSets);
        // Value labels are switched off for every set in the chart.
        data.setDrawValues(false); // 不顯示數值
        return data;
    }

    /**
     * 透過前一個點與下一個點的經緯度計算兩點之間的距離，加上前一個點的總距離的總長度
     */
    public static Entry createDistanceHeightMapEntry(double previousDistance, Location floorLocation, Location ceilLocation) {
        // X is the running distance in meters: a previous X of 1200 and two points 35 m apart give
        // 1235. Y is the ceiling point's altitude, and that point's coordinate is attached as the
        // entry's data.
        double totalDistance = previousDistance + floorLocation.distanceTo(ceilLocation);
        Entry entry = new Entry((float) totalDistance, (float) ceilLocation.getAltitude());
        entry.setData(new LatLng(ceilLocation.getLatitude(), ceilLocation.getLongitude()));
        return entry;
    }

    /**
     * 透過前一個點與下一個點的經緯度計算兩點之間的距離，加上前一個點的總距離的總長度
     */
    public static Entry createDistanceHeightMapEntry(float previousDistance, GpxLocation floorLocation, GpxLocation ceilLocation) {
        float[] distance = new float[1];
        // distanceBetween writes the distance in meters into distance[0]. Adding previousDistance
        // makes X cumulative along the track.
        Location.distanceBetween(
                floorLocation.getLat(),
                floorLocation.getLng(), ceilLocation.getLat(), ceilLocation.getLng(), distance);
        distance[0] += previousDistance;
        // Y is the ceiling point's altitude cast to float, and its coordinate is kept as the
        // entry's data.
        Entry elevationChartEntry = new Entry(distance[0], (float) ceilLocation.getAltitude());
        elevationChartEntry.setData(new LatLng(ceilLocation.getLat(), ceilLocation.getLng()));
        return elevationChartEntry;
    }

    /**
     * 計算前一個點與下一個點之間的時間差，加上前一個點的累計時間
     */
    public static Entry createTimeHeightMapEntry(double previousTime, Location floorLocation, Location ceilLocation) {
        // X accumulates elapsed milliseconds: a previous X of 60,000 with points at 10:00:00 and
        // 10:00:05 gives 65,000. The absolute value keeps X increasing even if timestamps run
        // backwards.
        double totalTime = previousTime + Math.abs(ceilLocation.getTime() - floorLocation.getTime());
        Entry entry = new Entry((float) totalTime, (float) ceilLocation.getAltitude());
        entry.setData(new LatLng(ceilLocation.getLatitude(), ceilLocation.getLongitude()));
        return entry;
    }

    /**
     * 空資料初始化為所帶入檔案資料，並繪製高度圖 Y 軸為高度，X 軸為距離
     */
    public static void lineDataInitDistanceEntry(LineData lineData, RealmList<GpxLocation> trkptList, String dataSource) {
        // 清空原有資料
        lineData.removeDataSet((ILineDataSet) lineData.getDataSetByLabel(dataSource, true));

        // The old set with this label has just been removed, so the chart holds at most one set
        // per label after the rebuild. trkptList must not be empty, since element 0 is read
        // unconditionally.
        LineDataSet dataSet = new LineDataSet(new ArrayList<Entry>(), dataSource);
        float previousEntryX = 0.0f;
        // i ends up as the index of the point that anchors the series at X = 0, and the distance
        // loop starts from it.
        int i = 0;

        // When the first point has an altitude, it anchors the series. Otherwise the search moves
        // i to the first point that has one. With a single point and no altitude, nothing is added
        // and the set is never attached.
        if (!Objects.equals(trkptList.get(0).getAltitude(), null)) {
            Entry elevationChartEntry = new Entry(previousEntryX, (float) trkptList.get(0).getAltitude());
            elevationChartEntry.setData(new LatLng(trkptList.get(0).getLat(), trkptList.get(0).getLng()));
            dataSet.addEntry(elevationChartEntry);
        } else {
            if (trkptList.size() > 1) {
                for (; i < trkptList.size(); i++) {
                    if (!Objects.equals(trkptList.get(i).getAltitude(), null)) {
                        Entry elevationChartEntry = new Entry(previousEntryX, (float) trkptList.get(i).getAltitude());
                        elevationChartEntry.setData(new LatLng(trkptList.get(i).getLat(), trkptList.get(i).getLng()));
                        dataSet.addEntry(elevationChartEntry);
                        break;
                    }
                }
            }
        }

        // 確保 Realm 裡軌跡段存在資料
        if (trkptList.size() > 1) {
            // Each entry pairs point j with point j + 1, starting at i. With i = 0 and five
            // points, this adds spans 0→1, 1→2, 2→3 and 3→4 after the first entry.
            for (int j = i; j < trkptList.size() - 1; j++) {
                // Each new X is read back from the last added entry, so distances accumulate:
                // spans of 20 m and 30 m after the anchor give X values 20 and 50.
                previousEntryX = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1).getX();
                dataSet.addEntry(GPXFileController.createDistanceHeightMapEntry(
                        previousEntryX, trkptList.get(j), trkptList.get(j + 1)));
            }
        }

        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // 實時紀錄中
        if (dataSource.equals(RECORD)) {
            // Only the four known labels get styling here. Any other label keeps the library
            // defaults, apart from the settings after this chain.
            dataSet.setColor(Color.BLUE);
            dataSet.setFillColor(Color.BLUE);
            // gpx 軌跡檔案
        } else if (dataSource.equals(GPX)) {
            dataSet.setColor(Color.GREEN);
            dataSet.setFillColor(Color.GREEN);
            // 靜態報告
        } else if (dataSource.equals(REPORT)) {
            dataSet.setColor(Color.GRAY);
            dataSet.setDrawFilled(true); // 設定是否填色，預設為 false
            dataSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_gray));
            dataSet.setFillAlpha(128);
        } else if (dataSource.equals(SUMMARY)) {
            // Summary sets rebuilt here get a line width of 2.
            dataSet.setLineWidth(2f);
            dataSet.setColor(ContextCompat.getColor(SyncObjectServerFacade.getApplicationContext(), R.color.biji_green));
            dataSet.setDrawFilled(true); // 設定是否填色，預設為 false
            dataSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_biji_green));
            dataSet.setFillAlpha(128);
        }
        dataSet.setHighlightLineWidth(1);
        dataSet.setDrawCircles(false);
        dataSet.setHighlightEnabled(false);

        // An empty set is not attached, which leaves the chart without this label after the
        // removal above. The draw-values switch applies to the whole chart.
        if (dataSet.getEntryCount() != 0) {
            lineData.addDataSet(dataSet);
            lineData.setDrawValues(false);
        }
    }

    /**
     * 空資料初始化為所帶入檔案資料，並繪製高度圖 Y 軸為高度，X 軸為距離
     */
    public static void lineDataInitDistanceEntry(LineData lineData, List<Location> trkptList, String dataSource) {
        // 清空原有資料
        lineData.removeDataSet((ILineDataSet) lineData.getDataSetByLabel(dataSource, true));

        // Same rebuild as the GpxLocation overload, but it reads android.location.Location points
        // and passes double X values to createDistanceHeightMapEntry.
        LineDataSet dataSet = new LineDataSet(new ArrayList<Entry>(), dataSource);
        double previousEntryX;
        int i = 0;

        if (!Objects.equals(trkptList.get(0).getAltitude(), null)) {
            Entry elevationChartEntry = new Entry(0, (float) trkptList.get(0).getAltitude());
            elevationChartEntry.setData(new LatLng(trkptList.get(0).getLatitude(), trkptList.get(0).getLongitude()));
            dataSet.addEntry(elevationChartEntry);
        } else {
            if (trkptList.size() > 1) {
                for (; i < trkptList.size(); i++) {
                    if (!Objects.equals(trkptList.get(i).getAltitude(), null)) {
                        Entry elevationChartEntry = new Entry(0, (float) trkptList.get(i).getAltitude());
                        elevationChartEntry.setData(new LatLng(trkptList.get(i).getLatitude(), trkptList.get(i).getLongitude()));
                        dataSet.addEntry(elevationChartEntry);
                        break;
                    }
                }
            }
        }

        // 確保軌跡段存在資料
        if (trkptList.size() > 1) {
            for (int j = i; j < trkptList.size() - 1; j++) {
                // The float X of the last entry is widened to double for the Location overload of
                // createDistanceHeightMapEntry.
                previousEntryX = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1).getX();
                dataSet.addEntry(GPXFileController.createDistanceHeightMapEntry(
                        previousEntryX, trkptList.get(j), trkptList.get(j + 1)));
            }
        }

        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // 實時紀錄中
        if (dataSource.equals(RECORD)) {
            dataSet.setColor(Color.BLUE);
            dataSet.setFillColor(Color.BLUE);
            // gpx 軌跡檔案
        } else if (dataSource.equals(GPX)) {
            dataSet.setColor(Color.GREEN);
            dataSet.setFillColor(Color.GREEN);
            // 靜態報告
        } else if (dataSource.equals(REPORT)) {
            dataSet.setColor(Color.GRAY);
            dataSet.setDrawFilled(true); // 設定是否填色，預設為 false
            dataSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_gray));
            dataSet.setFillAlpha(128);
        } else if (dataSource.equals(SUMMARY)) {
            dataSet.setColor(ContextCompat.getColor(SyncObjectServerFacade.getApplicationContext(), R.color.biji_green));
            dataSet.setLineWidth(2f);
            dataSet.setDrawFilled(true); // 設定是否填色，預設為 false
            dataSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_biji_green));
            dataSet.setFillAlpha(128);
        }
        dataSet.setHighlightLineWidth(1);
        dataSet.setDrawCircles(false);
        dataSet.setHighlightEnabled(false);

        if (dataSet.getEntryCount() != 0) {
            lineData.addDataSet(dataSet);
            lineData.setDrawValues(false);
        }
    }

    /**
     * 空資料初始化為所帶入檔案資料，並繪製高度圖 Y 軸為高度，X 軸為時間
     */
    public static void lineDataInitTimeEntry(LineData lineData, List<Location> trkptList, String dataSource) {
        // 清空原有資料
        lineData.removeDataSet((ILineDataSet) lineData.getDataSetByLabel(dataSource, true));

        // Builds the same kind of set as the distance overloads, but X is the elapsed time in
        // milliseconds from the anchor point, taken from createTimeHeightMapEntry.
        LineDataSet dataSet = new LineDataSet(new ArrayList<Entry>(), dataSource);
        double previousEntryX = 0.0;
        int i = 0;

        if (!Objects.equals(trkptList.get(0).getAltitude(), null)) {
            Entry elevationChartEntry = new Entry((float) previousEntryX, (float) trkptList.get(0).getAltitude());
            elevationChartEntry.setData(new LatLng(trkptList.get(0).getLatitude(), trkptList.get(0).getLongitude()));
            dataSet.addEntry(elevationChartEntry);
        } else {
            if (trkptList.size() > 1) {
                for (; i < trkptList.size(); i++) {
                    if (!Objects.equals(trkptList.get(i).getAltitude(), null)) {
                        Entry elevationChartEntry = new Entry((float) previousEntryX, (float) trkptList.get(i).getAltitude());
                        elevationChartEntry.setData(new LatLng(trkptList.get(i).getLatitude(), trkptList.get(i).getLongitude()));
                        dataSet.addEntry(elevationChartEntry);
                        break;
                    }
                }
            }
        }

        // 確保軌跡段存在資料
        if (trkptList.size() > 1) {
            // Pairs start at the anchor index i. For three points anchored at 0, the loop adds
            // entries for the spans 0→1 and 1→2.
            for (int j = i; j < trkptList.size() - 1; j++) {
                previousEntryX = dataSet.getEntryForIndex(dataSet.getEntryCount() - 1).getX();
                dataSet.addEntry(GPXFileController.createTimeHeightMapEntry(
                        previousEntryX, trkptList.get(j), trkptList.get(j + 1)));
            }
        }

        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        // 實時紀錄中
        if (dataSource.equals(RECORD)) {
            dataSet.setColor(Color.BLUE);
            dataSet.setFillColor(Color.BLUE);
            // gpx 軌跡檔案
        } else if (dataSource.equals(GPX)) {
            dataSet.setColor(Color.GREEN);
            dataSet.setFillColor(Color.GREEN);
            // 靜態報告
        } else if (dataSource.equals(REPORT)) {
            dataSet.setColor(Color.GRAY);
            dataSet.setDrawFilled(true); // 設定是否填色，預設為 false
            dataSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_gray));
            dataSet.setFillAlpha(128);
        } else if (dataSource.equals(SUMMARY)) {
            // Unlike the distance overloads, the summary set here keeps the default line width.
            dataSet.setColor(ContextCompat.getColor(SyncObjectServerFacade.getApplicationContext(), R.color.biji_green));
            dataSet.setDrawFilled(true); // 設定是否填色，預設為 false
            dataSet.setFillDrawable(ContextCompat.getDrawable(SyncObjectServerFacade.getApplicationContext(), R.drawable.color_gradient_biji_green));
            dataSet.setFillAlpha(128);
        }
        dataSet.setHighlightLineWidth(1);
        dataSet.setDrawCircles(false);
        dataSet.setHighlightEnabled(false);

        if (dataSet.getEntryCount() != 0) {
            lineData.addDataSet(dataSet);
            lineData.setDrawValues(false);
        }
    }

    /**
     * Parses a GPX timestamp with one of four patterns. Returns null for null input or for text
     * that no chosen pattern accepts. The trailing Z is matched as a literal letter, so the
     * formatters use the device's default time zone; durations computed as differences are
     * unaffected.
     */
    public static Date parseGPXDate(String dateString) {
        if (Objects.equals(dateString, null)) {
            return null;
        } else {
            Date parseDate = null;
            // The formatters are built per call. SimpleDateFormat keeps parse state, so fresh
            // instances are never shared across threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN);
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.S'Z'", Locale.TAIWAN);
            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS'Z'", Locale.TAIWAN);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.TAIWAN);

            try {
                // GPX 格式的時間
                if (dateString.contains(".")) {
                    // The pattern is chosen by the number of pieces left after splitting the
                    // fraction on "Z". For "2021-05-01T08:30:00.123Z" the fraction part is "123Z",
                    // and split drops the trailing empty string, leaving one piece, so the
                    // single-S pattern parses it.
                    String[] splitDateMS = dateString.split("\\.")[1].split("Z");
                    if (splitDateMS.length == 1) { // .S
                        parseDate = simpleDateFormat2.parse(dateString);
                    } else if (splitDateMS.length == 2) { // .SS
                        parseDate = simpleDateFormat3.parse(dateString);
                    } else if (splitDateMS.length == 3) { // .SSS
                        parseDate = simpleDateFormat4.parse(dateString);
                    }
                } else { // 只呈現到秒的狀態
                    // Without a dot, "2021-05-01T08:30:00Z" is parsed by the seconds-only pattern.
                    parseDate = simpleDateFormat.parse(dateString);
                }

            } catch (ParseException e) {
                // A parse failure is reported and leaves parseDate null.
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }

            return parseDate;
        }
    }

    /**
     * Reads a GPX file into one GPXRoute per trkseg. Each route holds its LatLng list, a Location
     * list with altitude and time, and the waypoints collected since the previous segment ended.
     * Flags track which element the parser is inside, because altitude and time arrive as TEXT
     * events after their start tags.
     */
    public static List<GPXRoute> parseGpxList(String gpxFilePath) {
        // 單段軌跡
        GPXRoute gpxRoute = new GPXRoute();
        List<GPXRoute> gpxRoutes = new ArrayList<>();

        // gpx 軌跡檔案(經緯度座標)
        ArrayList<LatLng> routes = new ArrayList<>();
        // gpx 軌跡檔案(經緯度座標 + 標高)
        ArrayList<Location> locationList = new ArrayList<>();

        // Waypoints found before the first trkseg end belong to the first route. Waypoints after
        // the last trkseg are never attached to any route.
        ArrayList<WaypointEntity> gpxLocation = new ArrayList<>();

        WaypointEntity waypointEntity;

        // isTrkpt limits TEXT handling to points, while isELE and isTime each accept one text
        // event and then reset.
        boolean isWPT = false;
        boolean isTrkpt = false;
        boolean isELE = false;
        boolean isTime = false;

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            // 開啟 Gpx 檔案
            File gpxFile = new File(gpxFilePath);
            FileInputStream input = null;
            try {
                input = new FileInputStream(gpxFile);
                BOMInputStream bomInputStream =
                        new BOMInputStream(input, false);

                xmlPullParser.setInput(new InputStreamReader(bomInputStream, StandardCharsets.UTF_8));

                int eventType = xmlPullParser.getEventType();
                waypointEntity = new WaypointEntity();
                Location tempLocation = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // 軌跡點
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                // The provider name is empty; the Location only carries
                                // coordinates, altitude and time. The same attributes are parsed
                                // again for the parallel LatLng list, and both lists grow once per
                                // trkpt, so they stay index-aligned.
                                tempLocation = new Location("");
                                tempLocation.setLatitude(Double.parseDouble(
                                        xmlPullParser.getAttributeValue(null, "lat")));
                                tempLocation.setLongitude(Double.parseDouble(
                                        xmlPullParser.getAttributeValue(null, "lon")));

                                routes.add(new LatLng(
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lat")),
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lon"))
                                ));
                                // Opening a point clears any ele or time flag still pending, so
                                // the text for this point is read fresh.
                                isTrkpt = true;
                                isELE = false;
                                isTime = false;
                            }

                            // 高度
                            if (tagName.equalsIgnoreCase("ele")) {
                                // The ele and time flags are also set inside a wpt, but TEXT is
                                // only consumed while isTrkpt is true.
                                isELE = true;
                            }

                            // 時間
                            if (tagName.equalsIgnoreCase("time")) {
                                isTime = true;
                            }

                            if (tagName.equalsIgnoreCase("wpt")) {
                                waypointEntity = new WaypointEntity();
                                waypointEntity.setLat(xmlPullParser.getAttributeValue(null, "lat"));
                                waypointEntity.setLng(xmlPullParser.getAttributeValue(null, "lon"));
                                isWPT = true;
                            }

                            // Each name inside an open wpt sets the waypoint's name and adds it to
                            // the list, so a wpt without a name is never added. nextText consumes
                            // the text, so it never reaches the TEXT case.
                            if (isWPT && tagName.equalsIgnoreCase("name")) {
                                waypointEntity.setName(xmlPullParser.nextText());
                                gpxLocation.add(waypointEntity);
                            }

                            break;

                        case XmlPullParser.TEXT:
                            // 只處理軌跡點內的文字
                            if (isTrkpt) {
                                // Whitespace between tags also arrives as TEXT, and the flags make
                                // only the text right after an ele or time start tag count. A bad
                                // number is reported and leaves the altitude unset.
                                if (isELE) {
                                    if (!Objects.equals(tempLocation, null)) {
                                        // 高度
                                        try {
                                            tempLocation.setAltitude(Double.parseDouble(xmlPullParser.getText()));
                                        } catch (Exception e) {
                                            DeviceController.sendCrashlytics(e);
                                            e.printStackTrace();
                                        }
                                    }
                                    isELE = false;
                                }
                                if (isTime) {
                                    if (!Objects.equals(tempLocation, null)) {
                                        // 時間
                                        try {
                                            // A null date leaves the Location's time unset, so it
                                            // stays 0.
                                            Date d = parseGPXDate(xmlPullParser.getText());
                                            if (!Objects.equals(d, null)) {
                                                tempLocation.setTime(d.getTime());
                                            }
                                        } catch (Exception e) {
                                            DeviceController.sendCrashlytics(e);
                                            e.printStackTrace();
                                        }
                                    }
                                    isTime = false;
                                }
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                // Every trkpt adds its Location here, so locationList and routes
                                // grow together.
                                locationList.add(tempLocation);
                                isTrkpt = false;
                                tempLocation = null;
                            }

                            // Leaving a wpt clears its flags, so an ele or time inside it does not
                            // carry over into the next point.
                            if (tagName.equalsIgnoreCase("wpt")) {
                                isWPT = false;
                                isELE = false;
                                isTime = false;
                            }

                            // The end of a segment packages the current lists into a route and
                            // starts new ones, so each GPXRoute owns its own lists.
                            if (tagName.equalsIgnoreCase("trkseg")) {
                                gpxRoute.setLocationList(locationList);
                                gpxRoute.setRoutes(routes);
                                gpxRoute.setWaypointEntities(gpxLocation);
                                gpxRoutes.add(gpxRoute);

                                // 初始化物件
                                gpxRoute = new GPXRoute();
                                locationList = new ArrayList<>();
                                routes = new ArrayList<>();
                                gpxLocation = new ArrayList<>();
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        } catch (XmlPullParserException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } catch (RuntimeException e) {
            // Runtime errors such as a bad coordinate are caught here, and routes finished before
            // the error are still returned.
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        return gpxRoutes;
    }

    /**
     * Parses GPX text into a single GPXRoute. Its routes list merges the coordinates of all
     * segments, and it carries the named waypoints; no altitudes, times or Location list are
     * filled.
     */
    public static GPXRoute parseGpxString(String gpxFileString) {
        ArrayList<LatLng> routes = new ArrayList<>();
        ArrayList<WaypointEntity> gpxLocation = new ArrayList<>();

        WaypointEntity waypointEntity;

        boolean isWPT = false;

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            try {
                // The text is read directly, so no byte order mark handling applies. A missing or
                // non-numeric lat or lon throws a runtime exception to the caller.
                xmlPullParser.setInput(new StringReader(gpxFileString));

                int eventType = xmlPullParser.getEventType();
                waypointEntity = new WaypointEntity();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();

                    switch (eventType) {
                        // 開始事件
                        case XmlPullParser.START_TAG:
                            // 軌跡點,只取經緯度
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                routes.add(new LatLng(
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lat")),
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lon"))
                                ));
                            }

                            if (tagName.equalsIgnoreCase("wpt")) {
                                waypointEntity = new WaypointEntity();
                                waypointEntity.setLat(xmlPullParser.getAttributeValue(null, "lat"));
                                waypointEntity.setLng(xmlPullParser.getAttributeValue(null, "lon"));
                                isWPT = true;
                            }

                            // A name inside an open wpt completes the waypoint and adds it to the
                            // list.
                            if (isWPT && tagName.equalsIgnoreCase("name")) {
                                waypointEntity.setName(xmlPullParser.nextText());
                                gpxLocation.add(waypointEntity);
                            }

                            break;

                        case XmlPullParser.END_TAG:

                            if (tagName.equalsIgnoreCase("wpt")) {
                                isWPT = false;
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        } catch (XmlPullParserException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        GPXRoute gpxRoute = new GPXRoute();
        gpxRoute.setRoutes(routes);
        gpxRoute.setWaypointEntities(gpxLocation);
        return gpxRoute;
    }

    /**
     * Parses GPX text the way parseGpxList parses a file, except that routes close at the end of
     * each trk, so all segments of one track merge into a single GPXRoute. Runtime errors such as
     * a bad coordinate are not caught and reach the caller.
     */
    public static List<GPXRoute> parseGpxStringList(String gpxFileString) {
        // 單段軌跡
        GPXRoute gpxRoute = new GPXRoute();
        List<GPXRoute> gpxRoutes = new ArrayList<>();

        // gpx 軌跡檔案(經緯度座標)
        ArrayList<LatLng> routes = new ArrayList<>();
        // gpx 軌跡檔案(經緯度座標 + 標高)
        ArrayList<Location> locationList = new ArrayList<>();
        // 航點
        ArrayList<WaypointEntity> gpxLocation = new ArrayList<>();

        WaypointEntity waypointEntity;

        boolean isWPT = false;
        boolean isTrkpt = false;
        boolean isELE = false;
        boolean isTime = false;

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            try {
                xmlPullParser.setInput(new StringReader(gpxFileString));

                int eventType = xmlPullParser.getEventType();
                waypointEntity = new WaypointEntity();
                Location tempLocation = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // 軌跡點
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                tempLocation = new Location("");
                                tempLocation.setLatitude(Double.parseDouble(
                                        xmlPullParser.getAttributeValue(null, "lat")));
                                tempLocation.setLongitude(Double.parseDouble(
                                        xmlPullParser.getAttributeValue(null, "lon")));

                                routes.add(new LatLng(
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lat")),
                                        Double.parseDouble(
                                                xmlPullParser.getAttributeValue(null, "lon"))
                                ));
                                isTrkpt = true;
                                isELE = false;
                                isTime = false;
                            }

                            // 高度
                            if (tagName.equalsIgnoreCase("ele")) {
                                isELE = true;
                            }

                            // 時間
                            if (tagName.equalsIgnoreCase("time")) {
                                isTime = true;
                            }

                            if (tagName.equalsIgnoreCase("wpt")) {
                                waypointEntity = new WaypointEntity();
                                waypointEntity.setLat(xmlPullParser.getAttributeValue(null, "lat"));
                                waypointEntity.setLng(xmlPullParser.getAttributeValue(null, "lon"));
                                isWPT = true;
                            }

                            if (isWPT && tagName.equalsIgnoreCase("name")) {
                                waypointEntity.setName(xmlPullParser.nextText());
                                gpxLocation.add(waypointEntity);
                            }

                            break;

                        case XmlPullParser.TEXT:
                            // 只處理軌跡點內的文字
                            if (isTrkpt) {
                                // Same text handling as in the file parser: the flag lets exactly
                                // one TEXT event count as the ele or time value.
                                if (isELE) {
                                    if (!Objects.equals(tempLocation, null)) {
                                        // 高度
                                        try {
                                            tempLocation.setAltitude(Double.parseDouble(xmlPullParser.getText()));
                                        } catch (Exception e) {
                                            DeviceController.sendCrashlytics(e);
                                            e.printStackTrace();
                                        }
                                    }
                                    isELE = false;
                                }
                                if (isTime) {
                                    if (!Objects.equals(tempLocation, null)) {
                                        // 時間
                                        try {
                                            Date d = parseGPXDate(xmlPullParser.getText());
                                            if (!Objects.equals(d, null)) {
                                                tempLocation.setTime(d.getTime());
                                            }
                                        } catch (Exception e) {
                                            DeviceController.sendCrashlytics(e);
                                            e.printStackTrace();
                                        }
                                    }
                                    isTime = false;
                                }
                            }
                            break;

                        case XmlPullParser.END_TAG:
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                locationList.add(tempLocation);
                                isTrkpt = false;
                                tempLocation = null;
                            }

                            if (tagName.equalsIgnoreCase("wpt")) {
                                isWPT = false;
                                isELE = false;
                                isTime = false;
                            }

                            // Because routes close on trk rather than trkseg, a track with
                            // segments of 3 and 4 points yields one route of 7 points. The
                            // waypoints seen so far are attached to that route.
                            if (tagName.equalsIgnoreCase("trk")) {
                                gpxRoute.setLocationList(locationList);
                                gpxRoute.setRoutes(routes);
                                gpxRoute.setWaypointEntities(gpxLocation);
                                gpxRoutes.add(gpxRoute);

                                // 初始化物件
                                gpxRoute = new GPXRoute();
                                routes = new ArrayList<>();
                                locationList = new ArrayList<>();
                                gpxLocation = new ArrayList<>();
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        } catch (XmlPullParserException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        return gpxRoutes;
    }

    /**
     * Reads a GPX file and computes statistics with drift filtering and altitude smoothing, the
     * same rules parseTrackInfo applies to parsed routes. Points are grouped per trkseg, and only
     * segments with more than one point are kept.
     */
    public static GetTrackInfo parseGpxTrackInfo(String gpxFilePath) {
        GetTrackInfo getTrackInfo = new GetTrackInfo();
        getTrackInfo.setTotalDistance("0");
        getTrackInfo.setTotalAscent("0");
        getTrackInfo.setTotalDescent("0");
        getTrackInfo.setElevation_diff("0");
        getTrackInfo.setAverageSpeed("0");
        getTrackInfo.setTotalTime("00:00");

        // 所有軌跡段
        List<List<Location>> totalLocationList = new ArrayList<>();
        // 單軌跡段計算時間
        List<Location> locationList = new ArrayList<>();
        // 單點資料
        Location tempLocation = new Location("");

        try {
            XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
            xmlPullParserFactory.setNamespaceAware(true);
            XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

            // 開啟 Gpx 檔案
            File gpxFile = new File(gpxFilePath);
            FileInputStream input = null;
            try {
                input = new FileInputStream(gpxFile);
                BOMInputStream bomInputStream =
                        new BOMInputStream(input, false);

                xmlPullParser.setInput(new InputStreamReader(bomInputStream, StandardCharsets.UTF_8));

                int eventType = xmlPullParser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    String tagName = xmlPullParser.getName();

                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            // 軌跡段
                            if (tagName.equalsIgnoreCase("trkseg")) {
                                locationList = new ArrayList<>();
                            }

                            // 軌跡 points
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                // Each trkpt gets a new Location. ele and time values are then
                                // written into whichever Location tempLocation holds; before the
                                // first trkpt, that is the placeholder created above.
                                tempLocation = new Location("");
                                tempLocation.setLatitude(Double.parseDouble(
                                        xmlPullParser.getAttributeValue(null, "lat")));
                                tempLocation.setLongitude(Double.parseDouble(
                                        xmlPullParser.getAttributeValue(null, "lon")));
                            }

                            // 高度
                            if (tagName.equalsIgnoreCase("ele")) {
                                // nextText returns the element text and positions the parser on
                                // its end tag. A non-numeric value throws and is caught by the
                                // RuntimeException handler, which ends the parse.
                                tempLocation.setAltitude(Double.parseDouble(xmlPullParser.nextText()));
                            }

                            // 時間
                            if (tagName.equalsIgnoreCase("time")) {
                                Date d = parseGPXDate(xmlPullParser.nextText());
                                if (!Objects.equals(d, null)) {
                                    tempLocation.setTime(d.getTime());
                                }
                            }

                            break;

                        case XmlPullParser.END_TAG:
                            // One-point segments are dropped because they yield neither distance
                            // nor time.
                            if (tagName.equalsIgnoreCase("trkseg")) {
                                if (locationList.size() > 1) {
                                    totalLocationList.add(locationList);
                                }
                            }

                            // A point joins the list only at its end tag, after its ele and time
                            // have been read.
                            if (tagName.equalsIgnoreCase("trkpt")) {
                                locationList.add(tempLocation);
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
        } catch (XmlPullParserException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        } catch (RuntimeException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }

        // gpx 水平資訊
        double totalDistance = 0.0f;
        // gpx 高度資訊
        double totalAscent = 0.0;
        double totalDescent = 0.0;
        double maxHeight = 0;
        double minHeight = 0;
        long time = 0;

        // Each point is compared with the last accepted point, not the one just before it. Several
        // short steps can therefore add up until one of them exceeds DISTANCE_THRESHOLD.
        if (totalLocationList.size() > 0) {
            // isFirstPoint spans all segments. Only the very first point sets max and min
            // outright; the first point of each later segment can only widen them.
            boolean isFirstPoint = true;
            for (List<Location> _gpxLocations : totalLocationList) {
                if (_gpxLocations.size() > 1) {
                    Location previousLocation = null;
                    for (Location location : _gpxLocations) {
                        // 判斷假資料
                        if (!Objects.equals(previousLocation, null)) {
                            float distance = location.distanceTo(previousLocation);
                            boolean isDrift = false;

                            // 判斷 Drift
                            if (location.getTime() != 0 &&
                                    previousLocation.getTime() != 0 &&
                                    (location.getTime() - previousLocation.getTime()) / 1000 > 0) {
                                // Drift is checked only when both points have times at least one
                                // whole second apart. Integer division turns 1,900 ms into 1 s,
                                // and a 900 ms gap skips the check.
                                long second = (location.getTime() - previousLocation.getTime()) / 1000;
                                if ((distance / second) > DRIFT_THRESHOLD) {
                                    isDrift = true;
                                }
                            }

                            // 濾除假資料
                            if (distance >= DISTANCE_THRESHOLD && !isDrift) {
                                // The altitude is smoothed against the previous accepted point and
                                // written back into this Location. The next comparison, and any
                                // later reader of the list, therefore sees the smoothed value.
                                totalDistance += distance;

                                // 高度濾波
                                location.setAltitude(previousLocation.getAltitude() +
                                        (location.getAltitude() - previousLocation.getAltitude()) * SMOOTHING);

                                // Ascent and descent use the smoothed values. A previous altitude
                                // of 100 m and a raw reading of 110 m become 103 m, which adds 3 m
                                // of ascent.
                                if (location.getAltitude() > previousLocation.getAltitude()) { // 若有升高
                                    totalAscent += location.getAltitude() - previousLocation.getAltitude();
                                } else {
                                    if (previousLocation.getAltitude() > location.getAltitude()) {
                                        totalDescent += previousLocation.getAltitude() - location.getAltitude();
                                    }
                                }

                                // 找尋最高點
                                if (location.getAltitude() > maxHeight) {
                                    // For accepted points, max is checked first; min is only
                                    // checked when the point is not a new maximum.
                                    maxHeight = location.getAltitude();
                                } else {
                                    if (minHeight > location.getAltitude()) {
                                        minHeight = location.getAltitude();
                                    }
                                }

                                // Only accepted points become the reference, so rejected ones
                                // leave distance and altitude totals untouched.
                                previousLocation = location;
                            }
                            // 第一點
                        } else {
                            // The first point of each segment is accepted unconditionally, with
                            // its raw altitude.
                            if (isFirstPoint) {
                                maxHeight = location.getAltitude();
                                minHeight = location.getAltitude();
                                isFirstPoint = false;
                            } else {
                                maxHeight = Math.max(maxHeight, location.getAltitude());
                                minHeight = Math.min(minHeight, location.getAltitude());
                            }
                            previousLocation = location;
                        }
                    }
                }

                // The time span uses every point in the segment, including those the filter
                // dropped.
                int firstPosition = 0;
                int lastPosition = 0;
                Date firstDate = null;
                Date lastDate = null;

                // 尋找第一個不為空指標的位置
                for (int c = 0; c < _gpxLocations.size(); c++) {
                    // A time of 0 means the point had no parsed time, so such points are skipped
                    // when looking for the ends of the span.
                    if (!Objects.equals(_gpxLocations.get(c), null)) {
                        if (_gpxLocations.get(c).getTime() != 0) {
                            firstPosition = c;
                            firstDate = new Date(_gpxLocations.get(firstPosition).getTime());
                            break;
                        }
                    }
                }

                // 尋找最後一個不為空指標的位置
                for (int c = _gpxLocations.size() - 1; c >= 0; c--) {
                    if (!Objects.equals(_gpxLocations.get(c), null)) {
                        if (_gpxLocations.get(c).getTime() != 0) {
                            lastPosition = c;
                            lastDate = new Date(_gpxLocations.get(lastPosition).getTime());
                            break;
                        }
                    }
                }

                // This compares Date references. Both stay null when no point has a time, and then
                // the segment is skipped. Otherwise two separate Date objects exist, and a single
                // timed point adds a span of 0.
                if (firstDate != lastDate) {
                    time += getDateDiff(firstDate, lastDate, TimeUnit.MILLISECONDS);
                }
            }
        }

        getTrackInfo.setGpxFileUrl(gpxFilePath);

        File gpxFile = new File(gpxFilePath);
        if (gpxFile.exists()) {
            String gpxFileName = gpxFile.getName();
            if (gpxFileName.contains(".")) {
                getTrackInfo.setTitle(gpxFileName.substring(0, gpxFileName.lastIndexOf('.')));
            } else {
                getTrackInfo.setTitle("");
            }
        } else {
            getTrackInfo.setTitle("");
        }

        // Same km/h derivation as in getLocalTrackInfo: meters divided by (milliseconds / 3600).
        double averageSpeed = time != 0 ? totalDistance / ((float) time / 3600) : 0;
        double elevationDiff = Math.abs(maxHeight - minHeight);
        // lastModified is 0 for a missing file, which gives the epoch as the create time.
        Date lastModDate = new Date(gpxFile.lastModified());
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);

        getTrackInfo.setTotalDistance(String.format(Locale.TAIWAN, "%.01f", totalDistance / 1000));
        getTrackInfo.setTotalAscent(String.valueOf((int) totalAscent));
        getTrackInfo.setTotalDescent(String.valueOf((int) totalDescent));
        Log.d(TAG, "parseGpxTrackInfo: totalTime: " + time);
        getTrackInfo.setTotalTime((time > 0 ? formatTime(time) : "00:00"));
        getTrackInfo.setAverageSpeed(String.format(Locale.TAIWAN, "%.01f", averageSpeed));
        getTrackInfo.setElevation_diff(String.valueOf((int) elevationDiff));
        getTrackInfo.setCreateTime(formatter.format(lastModDate));

        return getTrackInfo;
    }

    /**
     * Computes the same statistics as parseGpxTrackInfo, but from routes already parsed;
     * gpxFilePath is read only for the URL, title and last-modified time. Smoothing writes
     * altitudes back into the routes' Location objects. Calling this twice on the same routes
     * therefore smooths them again and can change the result.
     */
    public static GetTrackInfo parseTrackInfo(String gpxFilePath, List<GPXRoute> gpxRoutes) {
        GetTrackInfo getTrackInfo = new GetTrackInfo();

        // gpx 水平資訊
        double totalDistance = 0.0f;
        // gpx 高度資訊
        double totalAscent = 0.0;
        double totalDescent = 0.0;
        double maxHeight = 0;
        double minHeight = 0;
        long time = 0;

        if (gpxRoutes.size() > 0) {
            boolean isFirstPoint = true;
            for (GPXRoute gpxRoute : gpxRoutes) {
                // Routes with fewer than two locations add no distance or climb, but they still go
                // through the time search below.
                if (gpxRoute.getLocationList().size() > 1) {
                    Location previousLocation = null;
                    for (Location location : gpxRoute.getLocationList()) {
                        // 判斷假資料
                        if (!Objects.equals(previousLocation, null)) {
                            float distance = location.distanceTo(previousLocation);
                            boolean isDrift = false;

                            // 判斷 Drift
                            if (location.getTime() != 0 &&
                                    previousLocation.getTime() != 0 &&
                                    (location.getTime() - previousLocation.getTime()) / 1000 > 0) {
                                long second = (location.getTime() - previousLocation.getTime()) / 1000;
                                if ((distance / second) > DRIFT_THRESHOLD) {
                                    isDrift = true;
                                }
                            }

                            // 濾除假資料
                            if (distance >= DISTANCE_THRESHOLD && !isDrift) {
                                totalDistance += distance;

                                // 高度濾波
                                location.setAltitude(previousLocation.getAltitude() +
                                        (location.getAltitude() - previousLocation.getAltitude()) * SMOOTHING);

                                if (location.getAltitude() > previousLocation.getAltitude()) { // 若有升高
                                    totalAscent += location.getAltitude() - previousLocation.getAltitude();
                                } else {
                                    if (previousLocation.getAltitude() > location.getAltitude()) {
                                        totalDescent += previousLocation.getAltitude() - location.getAltitude();
                                    }
                                }

                                // 找尋最高點
                                if (location.getAltitude() > maxHeight) {
                                    maxHeight = location.getAltitude();
                                } else {
                                    if (minHeight > location.getAltitude()) {
                                        minHeight = location.getAltitude();
                                    }
                                }

                                previousLocation = location;
                            }
                            // 第一點
                        } else {
                            if (isFirstPoint) {
                                maxHeight = location.getAltitude();
                                minHeight = location.getAltitude();
                                isFirstPoint = false;
                            } else {
                                maxHeight = Math.max(maxHeight, location.getAltitude());
                                minHeight = Math.min(minHeight, location.getAltitude());
                            }
                            previousLocation = location;
                        }
                    }
                }

                int firstPosition = 0;
                int lastPosition = 0;
                Date firstDate = null;
                Date lastDate = null;

                // 尋找第一個不為空指標的位置
                for (int c = 0; c < gpxRoute.getLocationList().size(); c++) {
                    if (!Objects.equals(gpxRoute.getLocationList().get(c), null)) {
                        if (gpxRoute.getLocationList().get(c).getTime() != 0) {
                            firstPosition = c;
                            firstDate = new Date(gpxRoute.getLocationList().get(firstPosition).getTime());
                            break;
                        }
                    }
                }

                // 尋找最後一個不為空指標的位置
                for (int c = gpxRoute.getLocationList().size() - 1; c >= 0; c--) {
                    if (!Objects.equals(gpxRoute.getLocationList().get(c), null)) {
                        if (gpxRoute.getLocationList().get(c).getTime() != 0) {
                            lastPosition = c;
                            lastDate = new Date(gpxRoute.getLocationList().get(lastPosition).getTime());
                            break;
                        }
                    }
                }

                // Each route's own span is added to time, so gaps between routes are not counted.
                if (firstDate != lastDate) {
                    time += getDateDiff(firstDate, lastDate, TimeUnit.MILLISECONDS);
                }
            }
        }

        getTrackInfo.setGpxFileUrl(gpxFilePath);

        File gpxFile = new File(gpxFilePath);
        if (gpxFile.exists()) {
            String gpxFileName = gpxFile.getName();
            if (gpxFileName.contains(".")) {
                getTrackInfo.setTitle(gpxFileName.substring(0, gpxFileName.lastIndexOf('.')));
            } else {
                getTrackInfo.setTitle("");
            }
        } else {
            getTrackInfo.setTitle("");
        }

        double averageSpeed = time != 0 ? totalDistance / ((float) time / 3600) : 0;
        double elevationDiff = Math.abs(maxHeight - minHeight);
        Date lastModDate = new Date(gpxFile.lastModified());
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);

        Log.d(TAG, "parseTrackInfo: totalDistance: " + totalDistance);
        getTrackInfo.setTotalDistance(String.format(Locale.TAIWAN, "%.01f", totalDistance / 1000));
        getTrackInfo.setTotalAscent(String.valueOf((int) totalAscent));
        getTrackInfo.setTotalDescent(String.valueOf((int) totalDescent));
        getTrackInfo.setTotalTime((time > 0 ? formatTime(time) : "00:00"));
        getTrackInfo.setAverageSpeed(String.format(Locale.TAIWAN, "%.01f", averageSpeed));
        getTrackInfo.setElevation_diff(String.valueOf((int) elevationDiff));
        getTrackInfo.setCreateTime(formatter.format(lastModDate));

        return getTrackInfo;
    }

    /**
     * 對 gpx line data 優化，濾除距離過近或漂移的假資料
     */
    public static List<GPXRoute> routeOptimization(List<GPXRoute> gpxRoutes) {
        // Filters each route with the same distance and drift rules used for the statistics,
        // without altering altitudes. Returns one new GPXRoute per input route, in the same order.
        // Kept Location objects are the same instances as in the input, and each waypoint list is
        // shared with its input route.
        List<GPXRoute> gpxRoutesOptimization = new ArrayList<>();
        ArrayList<Location> tempLocationList = new ArrayList<>();
        ArrayList<LatLng> tempRouteList = new ArrayList<>();

        if (gpxRoutes.size() > 0) {
            for (GPXRoute gpxRoute : gpxRoutes) {
                if (gpxRoute.getLocationList().size() > 1) {
                    Location previousLocation = null;
                    for (Location location : gpxRoute.getLocationList()) {
                        // 判斷假資料
                        if (!Objects.equals(previousLocation, null)) {
                            // Along a straight line with points at 0, 4, 12 and 30 m, the 4 m
                            // point is dropped. The 12 m point is kept, being 12 m from 0, and the
                            // 30 m point is kept, being 18 m from 12.
                            float distance = location.distanceTo(previousLocation);
                            boolean isDrift = false;

                            // 判斷 Drift
                            if (location.getTime() != 0 &&
                                    previousLocation.getTime() != 0 &&
                                    (location.getTime() - previousLocation.getTime()) / 1000 > 0) {
                                // Drift uses whole seconds: 400 m in 20 s is 20 m/s, which is
                                // above 15, so the point is dropped.
                                long second = (location.getTime() - previousLocation.getTime()) / 1000;
                                if ((distance / second) > DRIFT_THRESHOLD) {
                                    isDrift = true;
                                }
                            }

                            // 濾除假資料
                            if (distance >= DISTANCE_THRESHOLD && !isDrift) {
                                tempLocationList.add(location);
                                tempRouteList.add(new LatLng(location.getLatitude(), location.getLongitude()));
                                previousLocation = location;
                            }
                            // 第一點
                        } else {
                            tempLocationList.add(location);
                            tempRouteList.add(new LatLng(location.getLatitude(), location.getLongitude()));
                            previousLocation = location;
                        }
                    }
                }
                // A route with fewer than two locations still produces an output route, with empty
                // lists.
                GPXRoute tempGPXRoute = new GPXRoute();
                tempGPXRoute.setWaypointEntities(gpxRoute.getWaypointEntities());
                tempGPXRoute.setRoutes(tempRouteList);
                tempGPXRoute.setLocationList(tempLocationList);
                gpxRoutesOptimization.add(tempGPXRoute);

                // 初始化片段
                tempRouteList = new ArrayList<>();
                // Fresh lists keep each output route from sharing its point lists with the next
                // one.
                tempLocationList = new ArrayList<>();
            }
        }
        return gpxRoutesOptimization;
    }

    /**
     * Writes GPX text to createDate + ".gpx", replacing any existing file. MY_GPX files go into
     * MY_GPX/folderName. For any other myGPX value, folderName is ignored and the file goes
     * straight into DOWNLOADED_GPX. Returns true only when the write and the final close both
     * succeed.
     */
    public static boolean saveGpxFile(String folderName, String createDate, String gpxString, int myGPX) {
        File file;
        if (myGPX == MY_GPX) {
            file = new File(FileController
                    .getExternalDir(SyncObjectServerFacade.getApplicationContext()), DIRECTORY_MY_GPX_PATH + "/" + folderName);
        } else {
            file = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), DIRECTORY_DOWNLOADED_GPX_PATH);
        }
        if (!file.exists()) {
            file.mkdirs();
        }

        // The file name is createDate + ".gpx" as given, so the characters of createDate go into
        // the name unchanged.
        File gpxFile = new File(file, createDate + ".gpx");
        if (!gpxFile.exists()) {
            gpxFile.getParentFile().mkdirs();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(gpxFile);
            // OutputStreamWriter uses the platform default charset, which is UTF-8 on Android.
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.append(gpxString);
            // Closing the writer flushes its buffer and also closes outputStream. The finally
            // block closes outputStream again, which matters when an exception skipped these
            // lines.
            outputStreamWriter.close();
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            DeviceController.sendCrashlytics(e);
            return false;
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (!Objects.equals(outputStream, null)) {
                    outputStream.close();
                }
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                // A return inside finally replaces any earlier result, so a failing close turns
                // success into false.
                return false;
            }
        }
    }

    /**
     * Recursively finds .gpx files whose name, without the extension, contains gpxFileName,
     * case-sensitively. An empty search string matches every .gpx file. A directory is only
     * descended into when its own path did not match.
     */
    public static List<ScanResultEntity> searchGpxList(String searchPath, String gpxFileName) {
        // One formatter serves all entries of this call; recursive calls create their own.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);

        List<ScanResultEntity> scanResultEntities = new ArrayList<>();
        File downloadFolder = new File(searchPath);
        File[] fileList = downloadFolder.listFiles();

        // A missing or unreadable folder gives null, and an empty folder gives length 0; both
        // return an empty list.
        if (Objects.equals(fileList, null) || Objects.equals(fileList.length, 0)) {
            return scanResultEntities;
        }

        for (int i = 0; i < fileList.length; i++) {
            // 符合檔名
            if (fileList[i].getAbsolutePath().matches(".*\\.gpx")
                    && fileList[i].getName().substring(0, fileList[i].getName().lastIndexOf(".")).contains(gpxFileName)) {
                ScanResultEntity scanResultEntity = new ScanResultEntity();
                scanResultEntity.setFileName(fileList[i].getName());
                scanResultEntity.setFilePath(fileList[i].getAbsolutePath());
                Date lastModDate = new Date(fileList[i].lastModified());
                scanResultEntity.setCreateDate(simpleDateFormat.format(lastModDate));
                scanResultEntities.add(scanResultEntity);
                // 不符合檔名, 資料夾
            } else if (fileList[i].isDirectory()) {
                // Matches from a subfolder are appended after the entries found so far, in
                // listFiles order, which is not sorted.
                scanResultEntities.addAll(searchGpxList(fileList[i].getAbsolutePath(), gpxFileName));
            }
        }
        return scanResultEntities;
    }

    /**
     * Searches gpxFileDir under the external directory and wraps each hit as an
     * ImportedTrackEntity, with id "-1" and the name without its extension as the title. The
     * folder is not created here, so a missing one yields an empty list.
     */
    public static List<ImportedTrackEntity> searchTrackList(String gpxFileDir, String searchGpxFileName) {
        List<ImportedTrackEntity> importedTrackEntities = new ArrayList<>();

        ScanResultEntity[] fileList = searchGpxList(new File(FileController.getExternalDir(
                SyncObjectServerFacade.getApplicationContext()), gpxFileDir).getAbsolutePath(), searchGpxFileName).toArray(new ScanResultEntity[0]);
        for (ScanResultEntity s :
                fileList) {
            ImportedTrackEntity importedTrackEntity = new ImportedTrackEntity();
            importedTrackEntity.setId("-1");
            importedTrackEntity.setTitle(s.getFileName().substring(0, s.getFileName().lastIndexOf(".")));
            importedTrackEntity.setDate(s.getCreateDate());
            importedTrackEntity.setFilePath(s.getFilePath());
            importedTrackEntities.add(importedTrackEntity);
        }
        return importedTrackEntities;
    }

    /**
     * Recursive scan of folderPath that creates the folder if it is missing. Each entry's create
     * date is its last-modified time, and every subfolder is descended into.
     */
    public static List<ScanResultEntity> getGpxList(String folderPath) {
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
        List<ScanResultEntity> scanResultEntities = new ArrayList<>();

        File downloadFolder = new File(folderPath);
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }

        File[] fileList = downloadFolder.listFiles();

        if (Objects.equals(fileList, null)) {
            return scanResultEntities;
        }

        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].getAbsolutePath().matches(".*\\.gpx")) { // 設定符合gpx
                ScanResultEntity scanResultEntity = new ScanResultEntity();
                scanResultEntity.setFileName(fileList[i].getName());
                scanResultEntity.setFilePath(fileList[i].getAbsolutePath());
                Date lastModDate = new Date(fileList[i].lastModified());
                scanResultEntity.setCreateDate(simpleDateFormat.format(lastModDate));
                scanResultEntities.add(scanResultEntity);
            } else if (fileList[i].isDirectory()) { // 若為資料夾則遞迴搜尋
                // Results from a subfolder are appended after the matches found so far in this
                // folder.
                scanResultEntities.addAll(getGpxList(fileList[i].getAbsolutePath()));
            }
        }
        return scanResultEntities;
    }

    /**
     * 透過讀取 InputStream 將選取的 GPX 檔複製到已匯入軌跡資料夾
     */
    public static boolean importGpxFile(Context context, Uri gpxFileUri) {
        // Only document Uris are accepted; for anything else an error toast is shown and false is
        // returned. The toast's Completable has no scheduler, so it runs on the calling thread,
        // which must be able to show a toast.
        if (!DocumentFile.isDocumentUri(context, gpxFileUri)) {
            Completable.fromAction(() ->
                    Toast.makeText(context, context.getString(R.string.error_load), Toast.LENGTH_LONG).show()).subscribe();
            return false;
        }

        DocumentFile gpxDocumentFile = DocumentFile.fromSingleUri(context, gpxFileUri);
        File targetFolder = new File(FileController.getExternalDir(SyncObjectServerFacade.getApplicationContext()), DIRECTORY_DOWNLOADED_GPX_PATH);

        if (!targetFolder.exists()) {
            targetFolder.mkdirs();
        }

        // new File(name).getName() keeps only the last path component of the display name, so
        // "sub/trail.gpx" is stored as "trail.gpx". The extension is not checked, and a same-named
        // file is replaced.
        File file = new File(targetFolder, new File(gpxDocumentFile.getName()).getName());
        // The canonical check confirms that the final path still lies within the target folder; if
        // it does not, nothing is copied.
        if (!isInsideFolder(targetFolder, file)) {
            return false;
        }
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        // openInputStream reads through the content resolver, so it works for Uris that have no
        // file path. try-with-resources closes both streams even when the copy fails.
        try (InputStream in = context.getContentResolver().openInputStream(gpxFileUri);
             OutputStream out = new FileOutputStream(file)) {

            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        } catch (FileNotFoundException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        }

        return true;
    }


    /**
     * Compares canonical paths, which resolve ".", ".." and symbolic links. The appended separator
     * stops a sibling such as ".../DOWNLOADED_GPX2/x.gpx" from passing as inside
     * ".../DOWNLOADED_GPX". An IOException counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            return false;
        }
    }

    /**
     * Writes GPX text to path/fileName.gpx, creating the folders as needed and replacing any
     * existing file. It follows the same write, close and return rules as the other saveGpxFile.
     */
    public static boolean saveGpxFile(String fileName, String gpxString, String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        File gpxFile = new File(file, fileName + ".gpx");
        if (!gpxFile.exists()) {
            gpxFile.getParentFile().mkdirs();
        }

        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(gpxFile);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.append(gpxString);
            outputStreamWriter.close();
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            DeviceController.sendCrashlytics(e);
            Log.e(TAG, "createTileFile: ", e);
            return false;
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (!Objects.equals(outputStream, null)) {
                    outputStream.close();
                }
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                return false;
            }
        }
    }
}
