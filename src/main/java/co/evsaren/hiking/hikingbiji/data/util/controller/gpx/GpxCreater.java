/*
 * Writes a hiking record as a GPX XML file in app-private storage and returns the file's absolute
 * path, or an empty string when it stops early or fails. Each public method runs the same
 * sequence: check free space, build a unique file path, open a stream, then stream metadata,
 * waypoints and time-sorted track points through an XmlSerializer, splitting the track into
 * segments at consecutive pause points. The methods differ in where the record comes from (looked
 * up by id in the default Realm, or passed in) and in whether pause points and extra sensor fields
 * are written. Failures go to DeviceController.sendCrashlytics and to a Toast posted to the main
 * thread.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller.gpx;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.util.Xml;
import android.widget.Toast;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.WayPoint;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.controller.DeviceController;
import co.evsaren.hiking.hikingbiji.data.util.controller.FileController;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.internal.SyncObjectServerFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import org.xmlpull.v1.XmlSerializer;

/**
 * No method changes instance state, so one instance can serve many calls; each call builds its own
 * stream, serializer and date format.
 */
public class GpxCreater {
    private static final String TAG = "GpxCreater";

    /**
     * File(parent, child) joins the two parts, so the leading slash still puts this folder inside
     * the private record_gpx directory. Being public, other classes can build the same folder path
     * from it.
     */
    public static final String MY_NOT_UPLOADED_GPX_DIRECTORY_PATH = "/MY_NOT_UPLOADED_GPX";
    private static final String GPX_EXTENSION_FILE_NAME = ".gpx";

    /**
     * Used only to build and show the Toasts; file locations come from
     * SyncObjectServerFacade.getApplicationContext() instead.
     */
    private Context context;

    private int passPointNumber = 0;

    public GpxCreater(Context context) {
        this.context = context;
    }

    /**
     * Looks up the record whose "id" field equals recordData, writes it as GPX and returns the
     * file path, or "" on low storage or any failure. Unlike doCreateXml, pause points are kept as
     * track points, and each trkpt also carries accuracy, bearing, bearingAccuracyDegrees, speed,
     * speedAccuracy and verticalAccuracy children. recordName is used unshortened in both the file
     * name and the metadata name.
     */
    public String doCreateFullGpx(String recordData, String recordName) {

        float megabytesAvailable = FileController.megabytesAvailable(SyncObjectServerFacade.getApplicationContext());
        // Free space is measured in megabytes, so at least 1024 MB (1 GB) must be free; with
        // 1023.5 MB free the method shows the storage Toast and returns before touching the disk.
        if (megabytesAvailable < 1024) {
            // 儲存空間不足
            Completable.fromAction(() -> {
                // 儲存空間不足
                Toast.makeText(context, context.getString(R.string.please_check_storage) + "1GB", Toast.LENGTH_LONG).show();
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            // "" is the result of every failure path in this class, so callers must test for an
            // empty string, not for null.
            return "";
        } else {
            // getDir creates the app-private record_gpx directory if it is missing and returns it.
            ContextWrapper contextWrapper = new ContextWrapper(SyncObjectServerFacade.getApplicationContext());
            File directory = contextWrapper.getDir("record_gpx", Context.MODE_PRIVATE);
            File gpxFile = new File(directory, MY_NOT_UPLOADED_GPX_DIRECTORY_PATH);
            if (!gpxFile.exists()) {
                // The mkdirs result is not checked; if the folder still does not exist,
                // createNewFile or the stream constructor below throws, and the catch blocks
                // report it.
                gpxFile.mkdirs();
            }
            Calendar calendarForFile = Calendar.getInstance();
            // Appending the current epoch milliseconds keeps names distinct across calls for the
            // same record. For example, "Peak" at millis 123456 gives "Peak 123456.gpx".
            gpxFile = new File(gpxFile, recordName + " " + calendarForFile.getTimeInMillis() + GPX_EXTENSION_FILE_NAME);

            FileOutputStream fileos;
            try {
                if (!gpxFile.exists()) {
                    // The parent mkdirs is a second chance to create the folder before
                    // createNewFile, which throws IOException if the parent is still absent.
                    gpxFile.getParentFile().mkdirs();
                    gpxFile.createNewFile();
                }
                // FileOutputStream truncates any existing file of that name, so a repeated name is
                // overwritten, not appended to.
                fileos = new FileOutputStream(gpxFile);

            } catch (FileNotFoundException e) {
                // FileNotFoundException must be caught before IOException because it is a
                // subclass. Both branches report the error, show the failure Toast and return "".
                DeviceController.sendCrashlytics(e);
                Log.e("FileNotFoundException", e.toString());
                // Wrapping the Toast in Completable.fromAction and subscribing on
                // AndroidSchedulers.mainThread() runs it on the main thread, so callers on
                // background threads can still show it. The method does not wait for the Toast
                // before returning.
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                return "";
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                return "";

            }
            // The serializer writes straight into fileos. flush near the end pushes any buffered
            // output into the stream before the finally block closes it.
            XmlSerializer serializer = Xml.newSerializer();

            try {
                serializer.setOutput(fileos, "UTF-8");
                // Passing true for standalone writes standalone="yes" in the XML declaration. The
                // root gpx element gets no namespace or attributes, because every startTag here
                // passes a null namespace.
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "gpx");

                //metadata
                serializer.startTag(null, "metadata");

                serializer.startTag(null, "name");
                serializer.text(recordName);
                serializer.endTag(null, "name");

                serializer.startTag(null, "link");
                serializer.attribute(null, "href", "https://trailnotes.example/");
                serializer.startTag(null, "text");
                serializer.text("Trail Notes");
                serializer.endTag(null, "text");
                serializer.endTag(null, "link");

                // The literal 'Z' together with the UTC time zone renders every timestamp in UTC
                // ISO-8601 form. The same formatter is reused for the metadata time and for each
                // track point below.
                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN);
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                // The metadata time is the moment the file is written, not a time taken from the
                // record.
                Date date = new Date(System.currentTimeMillis());

                serializer.startTag(null, "time");
                serializer.text(timeFormat.format(date));
                serializer.endTag(null, "time");

                serializer.endTag(null, "metadata");

                // Opens a Realm on the calling thread. The results and entity read below are valid
                // only while it stays open, so realm.close() comes after all reads.
                Realm realm = Realm.getDefaultInstance();
                RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
                RealmResults<RecordGpxEntity> recordGpxEntityRealmResults = recordGpxDao.searchData("id", recordData);
                // first() throws when no record has that id; the exception lands in the catch
                // below and the method returns "".
                RecordGpxEntity recordGpxEntity = recordGpxEntityRealmResults.first();

                List<WayPoint> wayPoints = recordGpxEntity.getGpxWayPoints();
                // A null or empty waypoint list just produces no wpt elements.
                if (!Objects.equals(wayPoints, null) && wayPoints.size() > 0) {
                    Log.i(TAG, "wayPoints: " + wayPoints);
                    for (WayPoint wayPoint : wayPoints) {
                        if (!Objects.equals(wayPoint, null)) {
                            // A waypoint is written only when lat, lng, ele, time and name are all
                            // non-null. These values are already strings and go into the file
                            // unchanged, so waypoint time is not reformatted the way track point
                            // time is.
                            if (!Objects.equals(wayPoint.getLat(), null) && !Objects.equals(wayPoint.getLng(), null) && !Objects.equals(wayPoint.getEle(), null) && !Objects.equals(wayPoint.getTime(), null) && !Objects.equals(wayPoint.getName(), null)) {

                                serializer.startTag(null, "wpt");
                                serializer.attribute(null, "lat", wayPoint.getLat());
                                serializer.attribute(null, "lon", wayPoint.getLng());

                                serializer.startTag(null, "ele");
                                serializer.text(wayPoint.getEle());
                                serializer.endTag(null, "ele");

                                serializer.startTag(null, "time");
                                serializer.text(wayPoint.getTime());
                                serializer.endTag(null, "time");

                                serializer.startTag(null, "name");
                                serializer.text(wayPoint.getName());
                                serializer.endTag(null, "name");

                                serializer.endTag(null, "wpt");
                            }
                        }

                    }
                }


                // The first trkseg opens before the loop and the last closes after it, so an empty
                // or missing location list still gives one empty segment and the tags stay
                // balanced.
                serializer.startTag(null, "trk");
                serializer.startTag(null, "trkseg");

                // Sorting by the time field in ascending order makes each i and i + 1 pair
                // chronological neighbours, which the segment split below relies on.
                RealmResults<GpxLocation> realmList = recordGpxEntity.getGpxLocations().sort("time");
                if (!Objects.equals(realmList, null) && realmList.size() > 0) {
                    for (int i = 0; i < realmList.size(); i++) {

                        GpxLocation gpxLocationCheck = realmList.get(i);
                        // A location missing lat, lng, altitude or time is not written. It can
                        // still trigger a segment split below, because that check only needs the
                        // location itself to be non-null.
                        if (!Objects.equals(gpxLocationCheck, null)
                                && !Objects.equals(gpxLocationCheck.getLat(), null)
                                && !Objects.equals(gpxLocationCheck.getLng(), null)
                                && !Objects.equals(gpxLocationCheck.getAltitude(), null)
                                && !Objects.equals(gpxLocationCheck.getTime(), null)) {
                            serializer.startTag(null, "trkpt");
                            // Lat, lon and altitude become text through String.valueOf, while time
                            // is epoch milliseconds formatted through timeFormat. The six elements
                            // after time are written as plain children of trkpt.
                            serializer.attribute(null, "lat", String.valueOf(realmList.get(i).getLat()));
                            serializer.attribute(null, "lon", String.valueOf(realmList.get(i).getLng()));

                            serializer.startTag(null, "ele");
                            serializer.text(String.valueOf(realmList.get(i).getAltitude()));
                            serializer.endTag(null, "ele");

                            serializer.startTag(null, "time");
                            Date date2 = new Date(realmList.get(i).getTime());
                            Log.e(TAG, "Time: " + timeFormat.format(date2));
                            serializer.text(timeFormat.format(date2));
                            serializer.endTag(null, "time");

                            serializer.startTag(null, "accuracy");
                            serializer.text(String.valueOf(realmList.get(i).getAccuracy()));
                            serializer.endTag(null, "accuracy");

                            serializer.startTag(null, "bearing");
                            serializer.text(String.valueOf(realmList.get(i).getBearing()));
                            serializer.endTag(null, "bearing");

                            serializer.startTag(null, "bearingAccuracyDegrees");
                            serializer.text(String.valueOf(realmList.get(i).getBearingAccuracyDegrees()));
                            serializer.endTag(null, "bearingAccuracyDegrees");

                            serializer.startTag(null, "speed");
                            serializer.text(String.valueOf(realmList.get(i).getSpeed()));
                            serializer.endTag(null, "speed");

                            serializer.startTag(null, "speedAccuracy");
                            serializer.text(String.valueOf(realmList.get(i).getSpeedAccuracy()));
                            serializer.endTag(null, "speedAccuracy");

                            serializer.startTag(null, "verticalAccuracy");
                            serializer.text(String.valueOf(realmList.get(i).getVerticalAccuracy()));
                            serializer.endTag(null, "verticalAccuracy");

                            serializer.endTag(null, "trkpt");
                        }

                        // The track is split when location i and location i + 1 are both pause
                        // points: the open segment closes and a new one opens. Example with A
                        // normal, B pause, C pause, D normal: because this method also writes
                        // pause points, the result is [A, B] and [C, D]. The i < size - 1 bound
                        // keeps get(i + 1) inside the list.
                        if ((i < realmList.size() - 1) && !Objects.equals(gpxLocationCheck, null) && !Objects.equals(realmList.get(i + 1), null)) {
                            GpxLocation gpxLocationNext = realmList.get(i + 1);
                            if (!Objects.equals(realmList.get(i).isPausePoint(), null) && (realmList.get(i).isPausePoint() && !Objects.equals(gpxLocationNext, null)
                                    && gpxLocationNext.isPausePoint())) {
                                serializer.endTag(null, "trkseg");
                                serializer.startTag(null, "trkseg");
                            }
                        }
                    }
                }
                // A split always reopens trkseg, so exactly one trkseg is open here, and the
                // closing order mirrors the opening order.
                serializer.endTag(null, "trkseg");
                serializer.endTag(null, "trk");
                serializer.endTag(null, "gpx");
                serializer.endDocument();
                serializer.flush();
                // Closed only after the last read from recordGpxEntity and its lists, since Realm
                // objects cannot be read once their instance is closed.
                realm.close();
                Log.i(TAG, "gpx create end!!");

                // Returning inside try still runs the finally block, which closes the stream after
                // this value is chosen.
                return gpxFile.getAbsolutePath();

            } catch (Exception e) {
                // Catches serializer IOExceptions and runtime exceptions alike, including a
                // missing record, so callers only ever see the "" result.
                DeviceController.sendCrashlytics(e);
                Log.e(TAG, "Exception occurred in wrote: " + e.fillInStackTrace());

                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                return "";
            } finally {
                // The stream is closed on both the success and failure paths, so the file handle
                // is released even when serialization throws partway through.
                if (!Objects.equals(fileos, null)) {
                    try {
                        fileos.close();
                    } catch (IOException e) {
                        DeviceController.sendCrashlytics(e);

                        Completable.fromAction(() -> {
                            // 製作 GPX 失敗
                            Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                        })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();

                        e.printStackTrace();
                        // A return in finally overrides whatever the try or catch returned, so a
                        // close failure turns a finished file into a "" result.
                        return "";
                    }
                }


            }
        }
    }

    /**
     * Uses the same lookup by id and the same output folder as doCreateFullGpx. Pause points are
     * left out of the track, and each trkpt holds only ele and time. Long names are cut before
     * they are used in both the file name and the metadata name.
     */
    public String doCreateXml(String recordData, String recordName) {
        LogUtil.d("GpxCreater doCreateXml " + recordName);
        // Keeps the first 59 characters, not 60: a 75-character name becomes 59 characters, while
        // a name of exactly 60 is kept whole. A null recordName throws here, before the storage
        // check.
        if (recordName.length() > 60) {
            recordName = recordName.substring(0, 59);
        }

        float megabytesAvailable = FileController.megabytesAvailable(SyncObjectServerFacade.getApplicationContext());
        // Same 1024 MB threshold as the other methods.
        if (megabytesAvailable < 1024) {
            // 儲存空間不足
            LogUtil.d("GpxCreater doCreateXml:  可用空間不足");
            Completable.fromAction(() -> {
                // 儲存空間不足
                Toast.makeText(context, context.getString(R.string.please_check_storage) + "1GB", Toast.LENGTH_LONG).show();
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            return "";
        } else {
            ContextWrapper contextWrapper = new ContextWrapper(SyncObjectServerFacade.getApplicationContext());
            File directory = contextWrapper.getDir("record_gpx", Context.MODE_PRIVATE);
            File gpxFile = new File(directory, MY_NOT_UPLOADED_GPX_DIRECTORY_PATH);
            if (!gpxFile.exists()) {
                gpxFile.mkdirs();
            }

            Calendar calendarForFile = Calendar.getInstance();
            // The timestamp suffix is appended after truncation, so only the name part is limited,
            // not the whole file name.
            gpxFile = new File(gpxFile, recordName + " " + calendarForFile.getTimeInMillis() + GPX_EXTENSION_FILE_NAME);

            FileOutputStream fileos;
            try {
                if (!gpxFile.exists()) {
                    gpxFile.getParentFile().mkdirs();
                    gpxFile.createNewFile();
                }
                fileos = new FileOutputStream(gpxFile);

            } catch (FileNotFoundException e) {
                LogUtil.d("GpxCreater doCreateXml: FileNotFoundException: " + e);
                DeviceController.sendCrashlytics(e);
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                return "";
            } catch (IOException e) {
                LogUtil.d("GpxCreater doCreateXml: IOException: " + e);
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();

                return "";

            }

            XmlSerializer serializer = Xml.newSerializer();
            // The Realm is opened outside the try so the success path can close it. Every read of
            // recordGpxEntity must stay before that close.
            Realm realm = Realm.getDefaultInstance();
            RecordGpxDao recordGpxDao = new RecordGpxDao(realm);
            try {
                serializer.setOutput(fileos, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "gpx");

                //metadata
                serializer.startTag(null, "metadata");

                serializer.startTag(null, "name");
                serializer.text(recordName);
                serializer.endTag(null, "name");

                serializer.startTag(null, "link");
                serializer.attribute(null, "href", "https://trailnotes.example/");
                serializer.startTag(null, "text");
                serializer.text("Trail Notes");
                serializer.endTag(null, "text");
                serializer.endTag(null, "link");

                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN);
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date date = new Date(System.currentTimeMillis());

                serializer.startTag(null, "time");
                serializer.text(timeFormat.format(date));
                serializer.endTag(null, "time");

                serializer.endTag(null, "metadata");

                // The logged size comes from a separate run of the same query. A logged size of 0
                // means first() below throws and the method returns "".
                LogUtil.d("GpxCreater doCreateXml: result size: " + recordGpxDao.searchData("id", recordData).size());
                RealmResults<RecordGpxEntity> recordGpxEntityRealmResults = recordGpxDao.searchData("id", recordData);
                RecordGpxEntity recordGpxEntity = recordGpxEntityRealmResults.first();

                List<WayPoint> wayPoints = recordGpxEntity.getGpxWayPoints();
                if (!Objects.equals(wayPoints, null) && wayPoints.size() > 0) {
                    LogUtil.d("GpxCreater doCreateXml: wayPoints: " + wayPoints);

                    for (WayPoint wayPoint : wayPoints) {
                        // A waypoint is written only when it and its lat, lng, ele, time and name
                        // are all non-null, all combined in one condition.
                        if (!Objects.equals(wayPoint, null) && !Objects.equals(wayPoint.getLat(), null) && !Objects.equals(wayPoint.getLng(), null) &&
                                !Objects.equals(wayPoint.getEle(), null) && !Objects.equals(wayPoint.getTime(), null) && !Objects.equals(wayPoint.getName(), null)) {
                            serializer.startTag(null, "wpt");
                            serializer.attribute(null, "lat", wayPoint.getLat());
                            serializer.attribute(null, "lon", wayPoint.getLng());

                            serializer.startTag(null, "ele");
                            serializer.text(wayPoint.getEle());
                            serializer.endTag(null, "ele");

                            serializer.startTag(null, "time");
                            serializer.text(wayPoint.getTime());
                            serializer.endTag(null, "time");

                            serializer.startTag(null, "name");
                            serializer.text(wayPoint.getName());
                            serializer.endTag(null, "name");

                            serializer.endTag(null, "wpt");

                        }
                    }
                }


                serializer.startTag(null, "trk");
                serializer.startTag(null, "trkseg");

                // Sorted by time in ascending order, so the pause pair check below compares
                // chronological neighbours.
                RealmResults<GpxLocation> realmList = recordGpxEntity.getGpxLocations().sort("time");

                if (!Objects.equals(realmList, null) && realmList.size() > 0) {
                    for (int i = 0; i < realmList.size(); i++) {

                        GpxLocation gpxLocationCheck = realmList.get(i);
                        if (!Objects.equals(gpxLocationCheck, null)
                                && !Objects.equals(gpxLocationCheck.getLat(), null)
                                && !Objects.equals(gpxLocationCheck.getLng(), null)
                                && !Objects.equals(gpxLocationCheck.getAltitude(), null)
                                && !Objects.equals(gpxLocationCheck.getTime(), null)) {

                            // Only locations whose isPausePoint is null or false become trkpt
                            // elements. Pause points are never written, but they still drive the
                            // segment split below.
                            if (Objects.equals(realmList.get(i).isPausePoint(), null) || !realmList.get(i).isPausePoint()) {
                                //不是暫停點才做以下動作
                                serializer.startTag(null, "trkpt");
                                serializer.attribute(null, "lat", String.valueOf(realmList.get(i).getLat()));
                                serializer.attribute(null, "lon", String.valueOf(realmList.get(i).getLng()));

                                serializer.startTag(null, "ele");
                                serializer.text(String.valueOf(realmList.get(i).getAltitude()));
                                serializer.endTag(null, "ele");

                                serializer.startTag(null, "time");
                                Date date2 = new Date(realmList.get(i).getTime());
                                Log.e(TAG, "Time: " + timeFormat.format(date2));
                                serializer.text(timeFormat.format(date2));
                                serializer.endTag(null, "time");

                                serializer.endTag(null, "trkpt");
                            }

                        }
                        GpxLocation gpxLocationNext = null;
                        Boolean bollean = null;
                        // bollean is set only when a next location exists and both the current and
                        // next locations are non-null. It stays null at the last index, which
                        // blocks any split there.
                        if (i < realmList.size() - 1 && !Objects.equals(gpxLocationCheck, null) && !Objects.equals(realmList.get(i + 1), null)) {
                            gpxLocationNext = realmList.get(i + 1);
                            bollean = realmList.get(i).isPausePoint();
                        }

                        // With A normal, B pause, C pause, D normal, only A and D are written, and
                        // the split after B gives two segments, [A] and [D]. A single pause point
                        // followed by a normal one causes no split, and the pause point itself is
                        // still omitted.
                        if (!Objects.equals(bollean, null) && (realmList.get(i).isPausePoint() && !Objects.equals(gpxLocationNext, null)
                                && gpxLocationNext.isPausePoint())) {
                            serializer.endTag(null, "trkseg");
                            serializer.startTag(null, "trkseg");
                        }
                    }
                }
                // Exactly one trkseg is open here whether or not any split happened, so these
                // closes balance the tags opened earlier.
                serializer.endTag(null, "trkseg");
                serializer.endTag(null, "trk");
                serializer.endTag(null, "gpx");
                serializer.endDocument();
                serializer.flush();
                LogUtil.d("GpxCreater doCreateXml: GPX File done");

                // The isClosed check avoids closing an instance that is already closed. The close
                // comes after the last entity read and before the path is returned.
                if (!realm.isClosed())
                    realm.close();
                return gpxFile.getAbsolutePath();

            } catch (Exception e) {

                // Any failure, including first() on a missing id or a serializer IOException, ends
                // in the crash report, the failure Toast and "".
                LogUtil.d("GpxCreater doCreateXml: Exception in GPX File:" + e.fillInStackTrace());
                DeviceController.sendCrashlytics(e);
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();

                return "";
            } finally {
                // The stream is closed on every path that got this far, whether or not
                // serialization succeeded.
                if (!Objects.equals(fileos, null)) {
                    try {
                        fileos.close();
                    } catch (IOException e) {
                        LogUtil.d("GpxCreater doCreateXml: fileos.close() IOException:" + e.fillInStackTrace());
                        DeviceController.sendCrashlytics(e);
                        Completable.fromAction(() -> {
                            // 製作 GPX 失敗
                            Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                        })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();

                        e.printStackTrace();
                        // As in doCreateFullGpx, this return overrides the path returned by the
                        // try block when closing the stream fails.
                        return "";
                    }
                }
            }
        }
    }

    /**
     * Writes an entity the caller has already loaded, without opening or closing a Realm. The
     * entity and its lists must therefore stay readable on the calling thread for the whole call.
     * The output matches the id-based doCreateXml, except that recordName is not shortened.
     */
    public String doCreateXml(RecordGpxEntity recordGpxEntity, String recordName) {

        float megabytesAvailable = FileController.megabytesAvailable(SyncObjectServerFacade.getApplicationContext());
        // Same 1024 MB threshold as the other methods; nothing is written when it is not met.
        if (megabytesAvailable < 1024) {
            // 儲存空間不足
            Completable.fromAction(() -> {
                // 儲存空間不足
                Toast.makeText(context, context.getString(R.string.please_check_storage) + "1GB", Toast.LENGTH_LONG).show();
            })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
            return "";
        } else {
            ContextWrapper contextWrapper = new ContextWrapper(SyncObjectServerFacade.getApplicationContext());
            File directory = contextWrapper.getDir("record_gpx", Context.MODE_PRIVATE);
            File gpxFile = new File(directory, MY_NOT_UPLOADED_GPX_DIRECTORY_PATH);
            if (!gpxFile.exists()) {
                gpxFile.mkdirs();
            }

            Calendar calendarForFile = Calendar.getInstance();
            // recordName goes into the file name untruncated here, unlike in the id-based
            // doCreateXml.
            gpxFile = new File(gpxFile, recordName + " " + calendarForFile.getTimeInMillis() + GPX_EXTENSION_FILE_NAME);

            FileOutputStream fileos;
            try {
                if (!gpxFile.exists()) {
                    gpxFile.getParentFile().mkdirs();
                    gpxFile.createNewFile();
                }
                fileos = new FileOutputStream(gpxFile);

            } catch (FileNotFoundException e) {
                DeviceController.sendCrashlytics(e);
                Log.e("FileNotFoundException", e.toString());
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();
                return "";
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();

                return "";

            }

            XmlSerializer serializer = Xml.newSerializer();
            try {
                serializer.setOutput(fileos, "UTF-8");
                serializer.startDocument("UTF-8", true);
                serializer.startTag(null, "gpx");

                //metadata
                serializer.startTag(null, "metadata");

                serializer.startTag(null, "name");
                serializer.text(recordName);
                serializer.endTag(null, "name");

                serializer.startTag(null, "link");
                serializer.attribute(null, "href", "https://trailnotes.example/");
                serializer.startTag(null, "text");
                serializer.text("Trail Notes");
                serializer.endTag(null, "text");
                serializer.endTag(null, "link");

                SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.TAIWAN);
                timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

                Date date = new Date(System.currentTimeMillis());

                serializer.startTag(null, "time");
                serializer.text(timeFormat.format(date));
                serializer.endTag(null, "time");

                serializer.endTag(null, "metadata");

                // Waypoints follow the same rule as in the other methods: all five fields must be
                // non-null, and the string values are written unchanged.
                List<WayPoint> wayPoints = recordGpxEntity.getGpxWayPoints();
                if (!Objects.equals(wayPoints, null) && wayPoints.size() > 0) {
                    Log.i(TAG, "wayPoints: " + wayPoints);
                    for (WayPoint wayPoint : wayPoints) {
                        if (!Objects.equals(wayPoint, null)) {
                            if (!Objects.equals(wayPoint.getLat(), null) && !Objects.equals(wayPoint.getLng(), null)
                                    && !Objects.equals(wayPoint.getEle(), null) && !Objects.equals(wayPoint.getTime(), null)
                                    && !Objects.equals(wayPoint.getName(), null)) {
                                serializer.startTag(null, "wpt");
                                serializer.attribute(null, "lat", wayPoint.getLat());
                                serializer.attribute(null, "lon", wayPoint.getLng());

                                serializer.startTag(null, "ele");
                                serializer.text(wayPoint.getEle());
                                serializer.endTag(null, "ele");

                                serializer.startTag(null, "time");
                                serializer.text(wayPoint.getTime());
                                serializer.endTag(null, "time");

                                serializer.startTag(null, "name");
                                serializer.text(wayPoint.getName());
                                serializer.endTag(null, "name");

                                serializer.endTag(null, "wpt");
                            }
                        }

                    }
                }


                serializer.startTag(null, "trk");
                serializer.startTag(null, "trkseg");

                // Sorting by time in ascending order gives the chronological neighbour order that
                // the pause pair split depends on.
                RealmResults<GpxLocation> realmList = recordGpxEntity.getGpxLocations().sort("time");
                if (!Objects.equals(realmList, null) && realmList.size() > 0) {
                    for (int i = 0; i < realmList.size(); i++) {

                        GpxLocation gpxLocationCheck = realmList.get(i);
                        if (!Objects.equals(gpxLocationCheck, null)
                                && !Objects.equals(gpxLocationCheck.getLat(), null)
                                && !Objects.equals(gpxLocationCheck.getLng(), null)
                                && !Objects.equals(gpxLocationCheck.getAltitude(), null)
                                && !Objects.equals(gpxLocationCheck.getTime(), null)) {

                            // Pause points are omitted from the output here too, but they still
                            // take part in the segment split below.
                            if (Objects.equals(realmList.get(i).isPausePoint(), null) || !realmList.get(i).isPausePoint()) {
                                //不是暫停點才做以下動作
                                serializer.startTag(null, "trkpt");
                                serializer.attribute(null, "lat", String.valueOf(realmList.get(i).getLat()));
                                serializer.attribute(null, "lon", String.valueOf(realmList.get(i).getLng()));

                                serializer.startTag(null, "ele");
                                serializer.text(String.valueOf(realmList.get(i).getAltitude()));
                                serializer.endTag(null, "ele");

                                serializer.startTag(null, "time");
                                Date date2 = new Date(realmList.get(i).getTime());
                                Log.e(TAG, "Time: " + timeFormat.format(date2));
                                serializer.text(timeFormat.format(date2));
                                serializer.endTag(null, "time");

                                serializer.endTag(null, "trkpt");
                            }

                        }
                        GpxLocation gpxLocationNext = null;
                        Boolean bollean = null;
                        // bollean stays null at the last index or when either neighbour is null,
                        // and a null bollean prevents a split.
                        if (i < realmList.size() - 1 && !Objects.equals(gpxLocationCheck, null) && !Objects.equals(realmList.get(i + 1), null)) {
                            gpxLocationNext = realmList.get(i + 1);
                            bollean = realmList.get(i).isPausePoint();
                        }

                        // As in the id-based doCreateXml, a pair of consecutive pause points
                        // closes the current trkseg and opens a new one, so the normal points on
                        // either side land in separate segments.
                        if (!Objects.equals(bollean, null) && (realmList.get(i).isPausePoint() && !Objects.equals(gpxLocationNext, null)
                                && gpxLocationNext.isPausePoint())) {
                            serializer.endTag(null, "trkseg");
                            serializer.startTag(null, "trkseg");
                        }
                    }
                }
                // One trkseg is always open at this point, so the closing sequence stays balanced
                // even after several splits.
                serializer.endTag(null, "trkseg");
                serializer.endTag(null, "trk");
                serializer.endTag(null, "gpx");
                serializer.endDocument();
                serializer.flush();
                Log.i(TAG, "gpx create end!!");

                // No Realm is closed here, because this method never opened one; the caller still
                // owns the entity's Realm.
                return gpxFile.getAbsolutePath();

            } catch (Exception e) {
                // Any failure, including one thrown while reading the passed entity, ends in the
                // crash report, the failure Toast and "".
                DeviceController.sendCrashlytics(e);
                Log.e(TAG, "Exception occurred in wrote: " + e.fillInStackTrace());

                Completable.fromAction(() -> {
                    // 製作 GPX 失敗
                    Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe();

                return "";
            } finally {
                // The stream is closed here after both successful and failed serialization.
                if (!Objects.equals(fileos, null)) {
                    try {
                        fileos.close();
                    } catch (IOException e) {
                        DeviceController.sendCrashlytics(e);
                        Completable.fromAction(() -> {
                            // 製作 GPX 失敗
                            Toast.makeText(context, context.getString(R.string.notification_gpx_create_failed), Toast.LENGTH_SHORT).show();
                        })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe();

                        e.printStackTrace();
                        // This return replaces the path returned by the try block when closing the
                        // stream fails.
                        return "";
                    }
                }
            }
        }
    }


}
