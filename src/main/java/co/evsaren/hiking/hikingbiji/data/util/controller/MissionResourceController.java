/*
 * Stores and manages downloaded mission resources and offline vector map data in an app-private
 * directory. The path helpers build folders under the root returned by getMissionRootDirectory,
 * and most of them create the folder as well. The listing methods walk directory trees of fixed
 * depth and sort results newest first. downloadMissionResource fetches the GPX track, builds a
 * file list from a GetMissionResources response and downloads each file on an IO thread. It posts
 * DownloadNotificationEvent progress through EventBus, then checks the result or deletes the
 * trail. The static map, style and DEM downloaders try three mirror services in turn. They all
 * share the static currentProgress threshold.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.annotation.Nullable;

import co.evsaren.hiking.hikingbiji.HikingBijiApplication;
import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.traveltour.TravelTourDao;
import co.evsaren.hiking.hikingbiji.data.db.treasure.TreasureDao;
import co.evsaren.hiking.hikingbiji.data.eventbus.DownloadNotificationEvent;
import co.evsaren.hiking.hikingbiji.data.eventbus.StringEvent;
import co.evsaren.hiking.hikingbiji.data.util.DeviceChecker;
import co.evsaren.hiking.hikingbiji.data.util.FileInformation;
import co.evsaren.hiking.hikingbiji.data.util.LogUtil;
import co.evsaren.hiking.hikingbiji.data.util.ZipUtils;
import co.evsaren.hiking.hikingbiji.data.util.controller.gpx.GPXFileController;
import co.evsaren.hiking.hikingbiji.data.webService.GetFileRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.GetVectorRudyMapRetrofit;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.GetMissionResources;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.PhotoFrame;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.TravelTour;
import co.evsaren.hiking.hikingbiji.data.webService.getMissionResources.Treasure;
import co.evsaren.hiking.hikingbiji.data.webService.requestauthorization.util.AuthorizationController;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.ExternalRenderTheme;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Controller for mission resource
 */
public class MissionResourceController {
    /**
     * Name passed to Context.getDir, which gives a folder whose name contains it. The path-parsing
     * code finds the root segment with contains rather than equals, then counts segments after it.
     */
    public static final String DIRECTORY_MISSION_PATH = "MISSION_RESOURCE";
    /**
     * Base name of the JSON snapshot written by downloadMissionInfo; the file on disk gets a
     * ".text" extension.
     */
    public static final String MISSION_INFO = "MissionInfo";
    //Mission resources
    public static final String MAP_PIN = "map_pin";
    public static final String COMPLETE_TIP = "complete_tip";
    public static final String DEFAULT_SHARE_IMAGE = "default_share_image";
    public static final String TRAIL_COVER = "trail_cover";
    /**
     * Each photo frame gets its list index appended, e.g. "photo_frame0.png", so several frames
     * never collide.
     */
    public static final String PHOTO_FRAME = "photo_frame";
    /**
     * Used both as a file-name part and as a folder name for treasure images under a mission
     * trail.
     */
    public static final String TREASURE = "treasure";
    public static final String TRAVEL_TOUR = "travel_tour";
    public static final String TIP_IMAGE = "tip_image";
    public static final String TIP_AUDIO = "tip_audio";

    public static final String ROOT_MAPS = "hiking_biji/maps";
    /**
     * Folder names under the mission root. Because "offline_vector_map_style" contains
     * "offline_vector_map", one contains() test in getMissionFileList skips both folders.
     */
    public static final String OFFLINE_VECTOR_MAP = "offline_vector_map";
    public static final String OFFLINE_VECTOR_MAP_STYLE = "offline_vector_map_style";
    /**
     * Prefix for vector map file names; getExistsOfflineVectorMapFilePath finds a map only if its
     * name contains this text.
     */
    public static final String VECTOR_RUDY_NAME = "MOI_OSM_Taiwan_TOPO_Rudy";
    /**
     * Zip names requested from each mirror service and saved locally; the zip is deleted after
     * unzipping in every outcome.
     */
    private static final String VECTOR_RUDY_ZIP = "MOI_OSM_Taiwan_TOPO_Rudy.map.zip";
    private static final String VECTOR_RUDY_ORUX_STYLE_ZIP = "MOI_OSM_Taiwan_TOPO_Rudy_style.zip";
    /**
     * The first entry of the style folder must have a name containing this text before
     * getOfflineVectorMapStylePath returns a theme path inside it.
     */
    public static final String VECTOR_RUDY_STYLE_NAME = "MOI_OSM_Taiwan_TOPO_Rudy_style";

    /**
     * Folder under the mission root for DEM data; the DEM zip is extracted into the
     * DEM_RUDY_DIRECTORY subfolder, which getRudyMapDemPath returns.
     */
    public static final String RUDY_MAP_DEM = "rudy_map_dem";
    private static final String DEM_RUDY_DIRECTORY = "hgtmix";
    private static final String DEM_RUDY_ZIP = "hgtmix.zip";

    /**
     * Rebuilt on every downloadMissionResource call from the response; holds relative file names
     * paired with their download URLs.
     */
    private List<FileInformation> downloadUrlList;
    /**
     * Number of files in one mission download: the resource list plus one for the GPX track.
     * Completion is detected when currentDownloadProgress reaches it.
     */
    private int totalDownloadCount;
    /**
     * Count of files finished in the current mission download. downloadMissionResource resets it
     * to 0, so the constructor's value is never read by the download flow.
     */
    private int currentDownloadProgress = 0;
    /**
     * Next percentage at which a progress event is posted. It is static, so every instance and
     * every static downloader share one value. Each download resets it to 5 and raises it by 5
     * after each post.
     */
    private static int currentProgress = 5;
    /**
     * Holds the most recent GPX call made by downloadGpxFile; each call replaces it.
     */
    private Call<ResponseBody> callResponseBody;

    public MissionResourceController() {
        currentDownloadProgress = 5;
    }

    /**
     * Base of every path in this class. getDir with MODE_PRIVATE returns an app-private folder,
     * and the mkdirs call recreates it if it is missing.
     */
    public static String getMissionRootDirectory(Context context) {
        ContextWrapper contextWrapper = new ContextWrapper(context);
        File directory = contextWrapper.getDir(MissionResourceController.DIRECTORY_MISSION_PATH, Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        LogUtil.dd("MissionResourceController getMissionRootDirectory: " + directory.getAbsolutePath());
        return directory.getAbsolutePath();
    }

    /**
     * Returns the vector map folder under the mission root and creates it on demand, so callers
     * can list or write into it at once.
     */
    public static String getOfflineVectorMapDirectoryPath(Context context) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File vectorDirectory = new File(rootDirectory, OFFLINE_VECTOR_MAP);
        if (!vectorDirectory.exists()) {
            vectorDirectory.mkdirs();
        }
        LogUtil.dd("MissionResourceController getOfflineVectorMapDirectoryPath: " + vectorDirectory.getAbsolutePath());
        return vectorDirectory.getAbsolutePath();
    }

    /**
     * Only builds a path and never touches the disk. For mapName "north" it returns <vector
     * folder>/MOI_OSM_Taiwan_TOPO_Rudy_north; no extension is added. On any exception it reports
     * the error and returns "".
     */
    public static String getOfflineVectorMapFilePath(Context context, String mapName) {
        File rootDirectory = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        try {
            String vectorName = MissionResourceController.VECTOR_RUDY_NAME + "_" + mapName;
            File vectorMapFile = new File(rootDirectory, vectorName);
            return vectorMapFile.getAbsolutePath();
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns the first file whose name contains "poi", in the order listFiles gives, or "" when
     * none matches. downloadVectorRudyMap extracts such files into this folder.
     */
    public static String getOfflineVectorMapPOIPath(Context context) {

        File rootDirectory = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        for (File file : rootDirectory.listFiles()) {
            if (file.getName().contains("poi")) {
                return file.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * Location where downloadVectorRudyMap saves the map zip before extracting it; the folder
     * exists because the directory helper creates it.
     */
    public static String getOfflineVectorMapZipPath(Context context) {
        File vectorMapDirectory = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        File file = new File(vectorMapDirectory, VECTOR_RUDY_ZIP);
        LogUtil.d("MissionResourceController getOfflineVectorMapZipPath: filePath: " + file);
        return file.getAbsolutePath();
    }

    /**
     * Returns the style folder and creates it on demand; downloadVectorRudyMapStyle unzips into a
     * named subfolder of it.
     */
    public static String getOfflineVectorMapStyleDirectoryPath(Context context) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File vectorMapStyleDirectory = new File(rootDirectory, OFFLINE_VECTOR_MAP_STYLE);
        if (!vectorMapStyleDirectory.exists()) {
            vectorMapStyleDirectory.mkdirs();
        }
        return vectorMapStyleDirectory.getAbsolutePath();
    }

    /**
     * Returns <first entry>/MOI_OSM.xml without checking that the XML exists; checkMapStyle does
     * that check. Returns "" if the folder is empty or its first entry lacks
     * VECTOR_RUDY_STYLE_NAME.
     */
    public static String getOfflineVectorMapStylePath(Context context) {
        File directory = new File(MissionResourceController.getOfflineVectorMapStyleDirectoryPath(context));
        File[] directoryList = directory.listFiles();
        // listFiles returns null when the path is not a readable folder, so the null test must
        // come before reading the length.
        if (!Objects.equals(directoryList,null) && directoryList.length > 0) {
            if (directoryList.length > 0) {
                // Only the first entry of the style directory is checked
                File file = directoryList[0];
                if (file.getName().contains(VECTOR_RUDY_STYLE_NAME)) {
                    LogUtil.dd("MissionResourceController getCurrentOruxStyleLastModified: file name: " + file.getName());
                    File styleFile = new File(file,"MOI_OSM.xml");
                    return styleFile.getAbsolutePath();
                }
            }
        }
        return "";
    }

    /**
     * Creates <root>/<trailDirectoryName>, including any middle folders when the name holds
     * slashes. writeResponseBodyToDisk relies on this before it writes a file.
     */
    public static String getMissionDirectory(Context context, String trailDirectoryName) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File directory = new File(rootDirectory, trailDirectoryName);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        LogUtil.dd("MissionResourceController getMissionDirectory: " + directory.getAbsolutePath());
        return directory.getAbsolutePath();
    }

    /**
     * Same path as getMissionDirectory but never creates it, so it can be used to test or delete a
     * folder without making an empty one.
     */
    public static String getMissionDirectoryNoMk(Context context, String trailDirectoryName) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File directory = new File(rootDirectory, trailDirectoryName);

        LogUtil.dd("MissionResourceController getMissionDirectoryNoMk: " + directory.getAbsolutePath());
        return directory.getAbsolutePath();
    }

    /**
     * Resolves and creates <root>/<trailDirectoryName>/treasure.
     */
    public static String getMissionTreasureDirectory(Context context, String trailDirectoryName) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File treasureDirectory = new File(rootDirectory, trailDirectoryName +
                "/" + MissionResourceController.TREASURE);
        if (!treasureDirectory.exists()) {
            treasureDirectory.mkdirs();
        }
        LogUtil.dd("MissionResourceController getMissionTreasureDirectory: " + treasureDirectory.getAbsolutePath());
        return treasureDirectory.getAbsolutePath();
    }

    /**
     * Resolves and creates <root>/<trailDirectoryName>/travel_tour.
     */
    public static String getMissionTravelTourDirectory(Context context, String trailDirectoryName) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File tipImageDirectory = new File(rootDirectory, trailDirectoryName +
                "/" + MissionResourceController.TRAVEL_TOUR);
        if (!tipImageDirectory.exists()) {
            tipImageDirectory.mkdirs();
        }
        LogUtil.dd("MissionResourceController getMissionTravelTourDirectory: " + tipImageDirectory.getAbsolutePath());
        return tipImageDirectory.getAbsolutePath();
    }

    /**
     * Same travel-tour path as getMissionTravelTourDirectory, without creating it.
     */
    public static String getMissionTravelTourDirectoryNoMK(Context context, String trailDirectoryName) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File tipImageDirectory = new File(rootDirectory, trailDirectoryName +
                "/" + MissionResourceController.TRAVEL_TOUR);
        LogUtil.dd("MissionResourceController getMissionTravelTourDirectoryNoMK: " + tipImageDirectory.getAbsolutePath());
        return tipImageDirectory.getAbsolutePath();
    }

    /**
     * Walks exactly four folder levels below <root>/<directoryName> and returns true on the first
     * entry at the fourth level whose name equals fileName. An entry that is a plain file at a
     * middle level makes listFiles return null. The loop then throws, and the exception is
     * reported and yields false.
     */
    public static boolean checkOfflineDataExist(Context context, String directoryName, String fileName) {
        try {
            String missionRootDirectory = MissionResourceController.getMissionRootDirectory(context);
            File directory = new File(missionRootDirectory, directoryName);
            if (directory.exists()) {
                for (File missionTitleDirectoryFile : directory.listFiles()) {
                    for (File missionFileDirectoryFile : missionTitleDirectoryFile.listFiles()) {
                        for (File routeDirectoryFile : missionFileDirectoryFile.listFiles()) {
                            for (File file : routeDirectoryFile.listFiles()) {
                                if (file.getName().equals(fileName)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            return false;
        }
    }

    /**
     * @return Sort from newest to oldest
     */
    public static List<String> getMissionFileList(Context context) {
        List<File> list = new ArrayList<>();
        List<String> fileNameList = new ArrayList<>();
        File missionResourceFolder = new File(MissionResourceController.getMissionRootDirectory(context));
        for (File cityFolder : missionResourceFolder.listFiles()) {
            // Map and DEM folders share the root with mission folders, so they are filtered out by
            // name at the first level.
            if (cityFolder.isDirectory() && !cityFolder.getName().contains(MissionResourceController.OFFLINE_VECTOR_MAP) && !cityFolder.getName().contains(MissionResourceController.RUDY_MAP_DEM)) {
                for (File missionTitleDirectoryFile : cityFolder.listFiles()) {
                    if (missionTitleDirectoryFile.isDirectory() && !cityFolder.getName().contains(MissionResourceController.OFFLINE_VECTOR_MAP) && !cityFolder.getName().contains(MissionResourceController.RUDY_MAP_DEM)) {
                        LogUtil.dd("MissionResourceController getMissionFileList: missionTitleDirectoryFile.getName(): " + missionTitleDirectoryFile.getName());
                        LogUtil.dd("MissionResourceController getMissionFileList: missionTitleDirectoryFile.getName().contains(VECTOR_RUDY_NAME)2: " + missionTitleDirectoryFile.getName().contains(MissionResourceController.VECTOR_RUDY_NAME));
                        LogUtil.dd("MissionResourceController getMissionFileList: missionTitleDirectoryFile: " + missionTitleDirectoryFile);
                        list.add(missionTitleDirectoryFile);
                    }
                }
            }
        }
        // The comparator compares file2 to file1, which reverses the natural order and puts the
        // most recently modified folder first.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
            }
        });
        for (File file : list) {
            fileNameList.add(file.getAbsolutePath());
        }
        list.clear();
        return fileNameList;
    }

    /**
     * All file list
     *
     * @return Sort from newest to oldest
     */
    public static List<String> getAllMissionFileList(Context context) {
        List<File> list = new ArrayList<>();
        List<String> fileNameList = new ArrayList<>();
        File missionResourceFolder = new File(MissionResourceController.getMissionRootDirectory(context));
        for (File cityFolder : missionResourceFolder.listFiles()) {
            if (cityFolder.isDirectory()) {
                for (File missionTitleDirectoryFile : cityFolder.listFiles()) {
                    if (missionTitleDirectoryFile.isDirectory()) {
                        for (File missionFileDirectoryFile : missionTitleDirectoryFile.listFiles()) {
                            if (missionFileDirectoryFile.isDirectory()) {
                                for (File missionFile : missionFileDirectoryFile.listFiles()) {
                                    if (missionFile.isDirectory()) {
                                        list.add(missionFile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
            }
        });
        for (File file : list) {
            fileNameList.add(file.getAbsolutePath());
        }
        list.clear();
        return fileNameList;
    }


    /**
     * @return trail directories under the mission path, sorted from newest to oldest
     */
    public static List<String> getMissionTrailList(String missionPath) {
        LogUtil.dd("MissionResourceController getMissionTrailList: missionPath: " + missionPath);
        List<File> list = new ArrayList<>();
        List<String> fileNameList = new ArrayList<>();
        File missionRootFile = new File(missionPath);

        //判斷是否要跑兩層迴圈
        //如果route下只有 repeat 和 normal 就不用跑兩層迴圈
        boolean isNeedTwoLevelForLoop = false;
        if (missionRootFile.isDirectory()) {
            for (File file : missionRootFile.listFiles()) {
                if (file.isDirectory()) {
                    String routePath = file.toString();
                    // The last '/'-separated segment of the path is the folder's own name; it is
                    // compared with the two route names below.
                    String[] pathSplit = routePath.split("/");
                    String routeName = pathSplit[pathSplit.length - 1];
                    if (!Objects.equals(routeName, "repeat") && !Objects.equals(routeName, "normal")) {
                        isNeedTwoLevelForLoop = true;
                    }
                }
            }
        }

        // Example: children {normal, repeat} leave the flag false and use the four-level walk;
        // children {normal, t1} set it and use the two-level walk.
        if (isNeedTwoLevelForLoop) {
            if (missionRootFile.isDirectory()) {
                for (File missionDirectoryFile : missionRootFile.listFiles()) {
                    if (missionDirectoryFile.isDirectory()) {
                        LogUtil.dd("MissionResourceController getMissionTrailList: missionTitleDirectoryFile: " + missionDirectoryFile);
                        for (File missionFileDirectoryFile : missionDirectoryFile.listFiles()) {
                            if (missionFileDirectoryFile.isDirectory()) {
                                LogUtil.dd("MissionResourceController getMissionTrailList: : " + missionFileDirectoryFile);
                                list.add(missionFileDirectoryFile);
                            }
                        }
                    }
                }
            }
        } else {
            if (missionRootFile.isDirectory()) {
                for (File missionDirectoryFile : missionRootFile.listFiles()) {
                    if (missionDirectoryFile.isDirectory()) {
                        for (File routeDirectoryFile : missionDirectoryFile.listFiles()) {
                            if (routeDirectoryFile.isDirectory()) {
                                for (File routeFile : routeDirectoryFile.listFiles()) {
                                    if (routeFile.isDirectory()) {
                                        for (File missionFileDirectoryFile : routeFile.listFiles()) {
                                            if (missionFileDirectoryFile.isDirectory()) {
                                                LogUtil.dd("MissionResourceController getMissionTrailList: : " + missionFileDirectoryFile);
                                                list.add(missionFileDirectoryFile);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Newest first, using the same reversed lastModified comparison as the other listing
        // methods.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                return Long.valueOf(file2.lastModified()).compareTo(file1.lastModified());
            }
        });


        for (File file : list) {
            fileNameList.add(file.getAbsolutePath());
        }
        list.clear();
        return fileNameList;
    }

    /**
     * @return directoryPath/URL-encoded trailName
     * @throws UnsupportedEncodingException
     */
    public static String getTrailDirectoryName(Context context, String directoryPath, String trailName)
            throws UnsupportedEncodingException {
        LogUtil.dd("MissionResourceController getTrailDirectoryName: " + directoryPath + "/" +
                URLEncoder.encode(trailName, context.getResources().getString(R.string.utf_8)));
        return directoryPath + "/" +
                URLEncoder.encode(trailName, context.getResources().getString(R.string.utf_8));
    }

    /**
     * @return directoryPath/URL-encoded cityName/missionUuid/trailUuid
     * @throws UnsupportedEncodingException
     */
    public static String getMissionDirectoryName(Context context, String directoryPath, String cityName, String missionUuid, String trailUuid)
            throws UnsupportedEncodingException {
        LogUtil.dd("MissionResourceController getMissionDirectoryName: " + directoryPath + "/" +
                URLEncoder.encode(cityName, context.getResources().getString(R.string.utf_8))
                + "/" + missionUuid + "/" + trailUuid);
        return directoryPath + "/" +
                URLEncoder.encode(cityName, context.getResources().getString(R.string.utf_8))
                + "/" + missionUuid + "/" + trailUuid;
    }

    /**
     * Writes one downloaded body to <root>/<trailDirectoryName>/<getFilePath>; getFilePath may
     * hold subfolders such as "<id>/<id>/treasure/x.png". The copy counts as successful only when
     * the bytes written equal contentLength. A body of unknown length reports -1, which never
     * matches, so it returns false. Any IOException is reported and returns false.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String trailDirectoryName, String getFilePath, Context context) {
        try {
            File directory = new File(MissionResourceController.getMissionDirectory(context, trailDirectoryName));
            File missionResourceFile = new File(directory, getFilePath);

            LogUtil.d("MissionResourceController writeResponseBodyToDisk: filePath: " + missionResourceFile);

            // getFilePath comes from server data, so a name holding "../" is refused when it would
            // place the file outside the mission folder.
            if (!isInsideDirectory(directory, missionResourceFile)) {
                LogUtil.d("MissionResourceController writeResponseBodyToDisk: file is outside of directory: " + missionResourceFile);
                return false;
            }

            // The relative name may include subfolders such as travel_tour/<id>, so the parent
            // must exist before FileOutputStream opens the file.
            File missionResourceDirectory = missionResourceFile.getParentFile();
            if (!missionResourceDirectory.exists()) {
                missionResourceDirectory.mkdirs();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(missionResourceFile);

                // Copies in 4096-byte chunks until read returns -1, counting bytes for the length
                // check below.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                }
                outputStream.flush();
                if (fileSize == fileSizeDownloaded) {
                    return true;
                } else {
                    return false;
                }
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                LogUtil.d("MissionResourceController writeResponseBodyToDisk: e: " + e.getMessage());
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            LogUtil.d("MissionResourceController writeResponseBodyToDisk: e: " + e.getMessage());
            return false;
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The added separator stops
     * near-miss prefixes: base "/d/mission" does not accept "/d/mission2/x", because
     * "/d/mission2/x" does not start with "/d/mission/".
     */
    private static boolean isInsideDirectory(File directory, File file) throws IOException {
        String basePath = directory.getCanonicalPath();
        String targetPath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    /**
     * Streams a large download into filePath/getFilePath and posts progress events as it goes; the
     * folder must already exist, because no parent folders are created here. It resets the shared
     * currentProgress to 5 first. Success again requires the byte count to equal contentLength.
     */
    private static boolean writeResponseBodyToDiskProgress(ResponseBody body, String filePath, String getFilePath,
                                                           Context context, int notificationId) {
        try {
            currentProgress = 5;
            File directory = new File(filePath);
            File missionResourceFile = new File(directory, getFilePath);

            LogUtil.dd("MissionResourceController writeResponseBodyToDiskProgress: filePath: " + missionResourceFile);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(missionResourceFile);

                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;

                    // Example with fileSize 1000: after 60 bytes progress is 6, which reaches the
                    // threshold 5, so 6 is posted and the threshold becomes 10. One post at most
                    // per chunk, so a large jump still raises the threshold by only 5.
                    int progress = countProgress(fileSizeDownloaded, fileSize);
                    if (progress >= currentProgress) {
                        currentProgress += 5;
                        // Every event in this class subtracts the same constant from the caller's
                        // id, so update, unzipping and final events all address one notification.
                        EventBus.getDefault().post(new DownloadNotificationEvent(notificationId - 5418, 1, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, progress, "", ""));
                    }
                }
                outputStream.flush();
                if (fileSize == fileSizeDownloaded) {
                    return true;
                } else {
                    return false;
                }
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            DeviceController.sendCrashlytics(e);
            return false;
        }
    }

    /**
     * Makes a blocking GET through GetFileRetrofit, so it must run off the main thread. On a
     * successful response the body is written under the folder from missionDirectoryName, with
     * fileName as the relative name. A network IOException leaves response null and falls through
     * to false.
     */
    private boolean downloadFile(String missionDirectoryName, String getFilePath, String fileName, Context context) {
        String serviceName = fileName;
        LogUtil.dd("MissionResourceController downloadFile: url: " + getFilePath);
        LogUtil.dd("MissionResourceController downloadFile: fileName " + fileName);

        Call<ResponseBody> callResponseBody = GetFileRetrofit.getmInstance().getAPI().getFile(getFilePath);
        Response<ResponseBody> response = null;

        try {
            response = callResponseBody.execute();
        } catch (IOException ioeException) {
            DeviceController.sendCrashlytics(ioeException);
            LogUtil.d("MissionResourceController downloadFile: ioeException");
            ioeException.printStackTrace();
        }
        if (!Objects.equals(response, null) && response.isSuccessful()) {
            return writeResponseBodyToDisk(response.body(), missionDirectoryName, serviceName, context);
        }
        // Error bodies are reported only for non-200 codes; a failed call with no response is
        // logged but not reported here.
        if (response != null && response.errorBody() != null) {
            if (response.code() != 200) {
                DeviceController.sendCrashlytics(response.errorBody());
            }
        }
        LogUtil.d("MissionResourceController downloadFile: response response failed");
        return false;
    }

    /**
     * Runs one mission download. It must be called off the main thread, because downloadGpxFile
     * blocks until the GPX request finishes. The GPX track goes first; only when it is saved are
     * the other resources downloaded, one after another on an IO thread. If the GPX fails, the
     * trail folder is deleted, a toast is shown and a failed event is posted. A null context does
     * nothing.
     */
    @SuppressLint("CheckResult")
    public void downloadMissionResource(Context context, String directoryName, String trailDirectoryName, GetMissionResources getMissionResources, String gpxUrl,
                                        int notification_id) {
        if (!Objects.equals(context, null)) {
            // Resets the shared threshold, since a previous download may have left it high.
            currentProgress = 5;
            File missionFileDirectory = new File(MissionResourceController.getMissionDirectory(context, directoryName + "/" + trailDirectoryName));

            LogUtil.dd("MissionResourceController executeDownloadFile: directoryName: " + directoryName);
            currentDownloadProgress = 0;
            downloadUrlList = getMissionResourceList(getMissionResources, missionFileDirectory.getAbsolutePath());
            // Plus one for the GPX track. Example: 10 resource files make totalDownloadCount 11,
            // and the mission is complete when the counter reaches 11.
            totalDownloadCount = downloadUrlList.size() + 1;
            LogUtil.dd("MissionResourceController checkDownloadProgress: getMissionResourceList.size : " + downloadUrlList.size());
            // The GPX name is the last URL segment without its extension: ".../tracks/t01.gpx"
            // gives "t01". The URL must contain both '/' and '.'.
            if (downloadGpxFile(gpxUrl.substring(gpxUrl.lastIndexOf("/") + 1, gpxUrl.lastIndexOf(".")), gpxUrl, context, missionFileDirectory.getAbsolutePath())) {
                // Post-increment passes the old value 0, so this computes 0% and posts nothing
                // against the threshold 5; the counter becomes 1 for the GPX file.
                int progress = countProgress(currentDownloadProgress++, totalDownloadCount);
                if (progress >= currentProgress) {
                    currentProgress += 5;
                    EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 1, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, progress, "", ""));
                }
                // flatMap over a synchronous fromIterable hands each FileInformation to
                // downloadMissionFiles in turn on the IO thread. doOnComplete is on the source
                // list stream and writes the MissionInfo JSON once that stream completes.
                Flowable.just(downloadUrlList)
                        .doOnComplete(() -> downloadMissionInfo(getMissionResources, missionFileDirectory.getAbsolutePath()))
                        .subscribeOn(Schedulers.io())
                        .flatMap(flowableListData -> Flowable.fromIterable(flowableListData))
                        .subscribe(listData -> {
                            LogUtil.dd("MissionResourceController executeDownloadFile: totalDownloadCount: " + totalDownloadCount);
                            downloadMissionFiles(context, totalDownloadCount, directoryName, listData.getFileUrl(), listData.getFileName(), notification_id, missionFileDirectory.getAbsolutePath(), getMissionResources);
                        }, error -> {
                            error.printStackTrace();
                            DeviceController.sendCrashlytics(error);
                        });
            } else {
                if (!Objects.equals(context, null)) {
                    deleteMissionResource(missionFileDirectory.getAbsolutePath());
                    // Toast must be shown on the main thread, so the action is subscribed on
                    // AndroidSchedulers.mainThread() while this method runs on a background
                    // thread.
                    Completable.fromAction(() -> {
                                Toast.makeText(context, context.getString(R.string.download_failed_network_error), Toast.LENGTH_SHORT).show();
                            }
                    ).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                    EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED, 0, "", context.getString(R.string.download_failed)));
                }
            }
        }
    }

    /**
     * Called once per resource from downloadMissionResource. fileName is the mission folder name
     * passed on to downloadFile, picurlA is the URL, picurlB the relative file name, and
     * missionDirectoryName the absolute trail path. On success it advances the shared counter and
     * posts progress or the final result. On failure it shows a network or generic error and
     * deletes the trail.
     */
    private void downloadMissionFiles(Context context, int totalCount, String fileName, String picurlA, String picurlB, int notification_id,
                                      String missionDirectoryName, GetMissionResources getMissionResources) {
        LogUtil.dd("MissionResourceController checkDownloadProgress: totalCount: " + totalCount);
        // Resetting the threshold for each file means any overall progress of 5% or more triggers
        // an update post for this file.
        currentProgress = 5;
        if (downloadFile(fileName, picurlA, picurlB, context)) {
            currentDownloadProgress++;
            LogUtil.dd("MissionResourceController checkDownloadProgress: notification_id: " + notification_id);
            LogUtil.dd("MissionResourceController checkDownloadProgress: currentCount: " + currentDownloadProgress);
            LogUtil.dd("MissionResourceController checkDownloadProgress: totalCount: " + totalCount);
            LogUtil.dd("MissionResourceController checkDownloadProgress: currentDownloadProgress == totalCount: " + (currentDownloadProgress == totalCount));
            // Verification touches files and Realm, so it runs here on the IO thread, before the
            // main-thread block that uses the result.
            boolean check = checkResourcesDownloadCompleted(missionDirectoryName, getMissionResources);
            // True only for the last file, because the GPX already counted as 1. With 10
            // resources, the tenth success brings the counter to 11, which equals totalCount.
            if (currentDownloadProgress == totalCount) {
                Completable.fromAction(() -> {
                    if (!Objects.equals(context, null)) {
                        LogUtil.d("MissionResourceController downloadMissionFiles: check: " + check);
                        if (check) {
                            EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_COMPLETED, 100, "",
                                    context.getString(R.string.download_completed)));

                            LogUtil.d("MissionResourceController downloadMissionFiles: missionDirectoryPath: " + missionDirectoryName);
                            // The message uses the fifth-from-last and last segments of the trail
                            // path, URL-decoded with the charset from R.string.utf_8. The path
                            // must therefore have at least five '/'-separated segments.
                            String[] split = missionDirectoryName.split("/");
                            Toast.makeText(context, URLDecoder.decode(split[split.length - 5],
                                    context.getString(R.string.utf_8))
                                            + " - "
                                            + URLDecoder.decode(split[split.length - 1],
                                            context.getString(R.string.utf_8)) + " "
                                            + context.getString(R.string.download_completed),
                                    Toast.LENGTH_SHORT).show();
                            StringEvent stringEvent = new StringEvent();
                            // Signals other components through a StringEvent carrying a fixed
                            // event code that they match on.
                            stringEvent.setEventCode(236132);
                            EventBus.getDefault().post(stringEvent);
                        } else {
                            Toast.makeText(context, context.getString(R.string.download_failed_network_error), Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED, 0, "",
                                    context.getString(R.string.download_failed)));
                            // This block runs on the main thread, so the recursive folder deletion
                            // is moved to an IO thread.
                            Completable.fromAction(() -> deleteMissionResource(missionDirectoryName))
                                    .subscribeOn(Schedulers.io())
                                    .subscribe();
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            } else {
                Completable.fromAction(() -> {
                    if (!Objects.equals(context, null)) {
                        // Example: 3 of 11 files gives 27%, at or above the reset threshold 5, so
                        // 27 is posted and the threshold moves to 10.
                        int progress = countProgress(currentDownloadProgress, totalDownloadCount);
                        LogUtil.dd("MissionResourceController checkDownloadProgress: progress: " + progress);
                        if (progress >= currentProgress) {
                            currentProgress += 5;
                            EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 1, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, progress, "", ""));
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            }
        } else if (!DeviceChecker.checkInternet(context)) {
            Completable.fromAction(() -> {
                Toast.makeText(context, context.getString(R.string.download_failed_network_error), Toast.LENGTH_SHORT).show();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED, 0, "",
                    context.getString(R.string.download_failed)));
            deleteMissionResource(missionDirectoryName);
        } else {
            Completable.fromAction(() -> {
                Toast.makeText(context, context.getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
            EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_FAILED, 0, "",
                    context.getString(R.string.download_failed)));
            deleteMissionResource(missionDirectoryName);
        }
    }

    /**
     * Returns true only if three checks pass, in order. First, Realm holds treasure rows for the
     * key built from missionId and routeId. Second, the GPX file exists with the size the URL
     * reports. Third, every listed resource exists with the size its URL reports.
     * missionDirectoryName must have at least six '/'-separated segments, or the index lookup
     * throws an exception that is not caught here.
     */
    public boolean checkResourcesDownloadCompleted(String missionDirectoryName, GetMissionResources getMissionResources) {
        try {
            String[] split = missionDirectoryName.split("/");
            // Segments are read from the end of the path: missionId is sixth from last and routeId
            // second from last.
            String missionId = split[split.length - 6];
            String routeId = split[split.length - 2];
            // The path from the first occurrence of missionId onward is passed as trailPath to
            // getMissionResourceList below.
            String index = missionDirectoryName.substring(missionDirectoryName.indexOf(missionId));

            Realm realm = Realm.getDefaultInstance();
            // Each Realm instance opened here is closed on both outcomes of this check.
            if (new TreasureDao(realm).searchData("id", TreasureDao.getKey(missionId, routeId)).isEmpty()) {
                LogUtil.dd("MissionResourceController checkResourcesDownloadCompleted: realm is empty");
                realm.close();
                return false;
            }
            realm.close();

            String gpxUrl = getMissionResources.getGpxUrl();
            // Rebuilds the name downloadGpxFile saved under: last URL segment without extension,
            // plus ".gpx"; "a/b/t01.gpx" gives "t01.gpx".
            String gpxFileName = gpxUrl.substring(gpxUrl.lastIndexOf("/") + 1, gpxUrl.lastIndexOf("."))
                    + ".gpx";
            File file = new File(missionDirectoryName, gpxFileName);
            if (file.exists()) {
                if (!FileController.compareFileSizeWithUrl(file.getAbsolutePath(), gpxUrl)) {
                    LogUtil.dd("MissionResourceController checkResourcesDownloadCompleted: gpx file " + file.getName() + " size is wrong");
                    return false;
                }
            } else {
                LogUtil.dd("MissionResourceController checkResourcesDownloadCompleted: gpx file " + file.getName() + " is not exists");
                return false;
            }

            // The expected file list is rebuilt from the same response, so the check matches what
            // was queued for download.
            List<FileInformation> list1 = getMissionResourceList(getMissionResources, index);
            for (FileInformation listData : list1) {
                //去除路徑ID後的路徑
                String getFilePathWithoutRouteId = missionDirectoryName.substring(0, missionDirectoryName.lastIndexOf("/" + routeId + "/"));
                File file1 = new File(getFilePathWithoutRouteId, listData.getFileName());
                if (file1.exists()) {
                    if (!FileController.compareFileSizeWithUrl(file1.getAbsolutePath(), listData.getFileUrl())) {
                        LogUtil.dd("MissionResourceController checkResourcesDownloadCompleted: file info " + listData.getFileName() + " size is wrong");
                        return false;
                    }
                } else {
                    LogUtil.dd("MissionResourceController checkResourcesDownloadCompleted: file info " + listData.getFileName()
                            + "  is not exists, file.path: " + file1.getAbsolutePath());
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            LogUtil.d("MissionResourceController checkResourcesDownloadCompleted: IOException");
            e.printStackTrace();
            DeviceController.sendCrashlytics(e);
            return false;
        }
    }

    /**
     * Turns the response into (relative file name, URL) pairs for download. Map pin, complete tip
     * and default share image become "<prefix><extension>", e.g. a ".../pin.png" URL gives
     * "map_pin.png". Trail cover, travel-tour photos and treasure images go under
     * "<missionUuid>/<trailId>/", both taken from the path. Each URL must contain a '.' or '/'
     * where its extension or last segment is read, or substring throws.
     */
    private List<FileInformation> getMissionResourceList(GetMissionResources getMissionResources, String trailPath) {
        List<FileInformation> downloadUrlList = new ArrayList<>();
        if (!Objects.equals(getMissionResources.getMapPinUrl(), null) && !Objects.equals(getMissionResources.getMapPinUrl(), "")) {
            FileInformation fileInfo1 = new FileInformation();
            fileInfo1.setFileName(MissionResourceController.MAP_PIN + getMissionResources.getMapPinUrl().substring(getMissionResources.getMapPinUrl().lastIndexOf(".")));
            fileInfo1.setFileUrl(getMissionResources.getMapPinUrl());
            downloadUrlList.add(fileInfo1);
        }

        if (!Objects.equals(getMissionResources.getCompleteTipUrl(), null) && !Objects.equals(getMissionResources.getCompleteTipUrl(), "")) {
            FileInformation fileInfo2 = new FileInformation();
            fileInfo2.setFileName(MissionResourceController.COMPLETE_TIP + getMissionResources.getCompleteTipUrl().substring(getMissionResources.getCompleteTipUrl().lastIndexOf(".")));
            fileInfo2.setFileUrl(getMissionResources.getCompleteTipUrl());
            downloadUrlList.add(fileInfo2);
        }

        if (!Objects.equals(getMissionResources.getDefaultShareImageUrl(), null) && !Objects.equals(getMissionResources.getDefaultShareImageUrl(), "")) {
            FileInformation fileInfo3 = new FileInformation();
            fileInfo3.setFileName(MissionResourceController.DEFAULT_SHARE_IMAGE + getMissionResources.getDefaultShareImageUrl().substring(getMissionResources.getDefaultShareImageUrl().lastIndexOf(".")));
            fileInfo3.setFileUrl(getMissionResources.getDefaultShareImageUrl());
            downloadUrlList.add(fileInfo3);
        }

        // The mission and trail ids are the segments five and six places after the segment
        // containing DIRECTORY_MISSION_PATH. If no segment contains it, the cover is left out of
        // the list.
        if (!Objects.equals(getMissionResources.getTrailCoverUrl(), null) && !Objects.equals(getMissionResources.getTrailCoverUrl(), "")) {
            String missionUuid = "";
            String url = "";
            String[] split2 = trailPath.split("/");
            LogUtil.dd("MissionResourceController getMissionResourceList: missionTrailPath: " + trailPath);
            for (int i = 0; i < split2.length; i++) {
                if (split2[i].contains(MissionResourceController.DIRECTORY_MISSION_PATH)) {
                    missionUuid = split2[i + 5];
                    String trailId = split2[i + 6];

                    url = getMissionResources.getTrailCoverUrl();
                    FileInformation fileInfo4 = new FileInformation();
                    fileInfo4.setFileName(missionUuid + "/" + trailId +"/" + MissionResourceController.TRAIL_COVER + url.substring(url.lastIndexOf(".")));
                    fileInfo4.setFileUrl(url);
                    downloadUrlList.add(fileInfo4);
                    break;
                }
            }
        }

        if (!Objects.equals(getMissionResources.getPhotoFrames(), null) && getMissionResources.getPhotoFrames().size() > 0) {
            for (int i = 0; i < getMissionResources.getPhotoFrames().size(); i++) {
                FileInformation fileInfo5 = new FileInformation();
                fileInfo5.setFileName(MissionResourceController.PHOTO_FRAME + i +
                        ((PhotoFrame) getMissionResources.getPhotoFrames().get(i)).getFileName().substring(((PhotoFrame) getMissionResources.getPhotoFrames().get(i)).getFileName().lastIndexOf(".")));
                // The frame's getFileName value is used as the download URL, and its extension is
                // kept for the local name.
                fileInfo5.setFileUrl(((PhotoFrame) getMissionResources.getPhotoFrames().get(i)).getFileName());
                downloadUrlList.add(fileInfo5);
            }
        }

        // Photos for each tour go to "<missionUuid>/<trailId>/travel_tour/<tourId><last URL
        // segment>". The segment keeps its leading '/', so "x/p1.jpg" for tour 7 ends in
        // "travel_tour/7/p1.jpg".
        if (!Objects.equals(getMissionResources.getTravelTourList(), null) && getMissionResources.getTravelTourList().size() > 0) {
            String missionUuid = "";
            String[] getMissionResourceListSplit2 = trailPath.split("/");
            LogUtil.dd("MissionResourceController getMissionResourceList: missionTrailPath: " + trailPath);
            for (int i = 0; i < getMissionResourceListSplit2.length; i++) {
                if (getMissionResourceListSplit2[i].contains(MissionResourceController.DIRECTORY_MISSION_PATH)) {
                    missionUuid = getMissionResourceListSplit2[i + 5];
                    String trailId = getMissionResourceListSplit2[i + 6];
                    for (TravelTour listShowTravelTour : getMissionResources.getTravelTourList()) {
                        if (!Objects.equals(listShowTravelTour.getPhotos(), null) && listShowTravelTour.getPhotos().size() != 0) {
                            for (int j = 0; j < listShowTravelTour.getPhotos().size(); j++) {
                                String photoString = (String) listShowTravelTour.getPhotos().get(j);
                                String substring = photoString.substring(photoString.lastIndexOf("/"));
                                FileInformation fileInfo6 = new FileInformation();
                                fileInfo6.setFileName(missionUuid + "/" + trailId +"/" + MissionResourceController.TRAVEL_TOUR + "/" + listShowTravelTour.getId() + substring);
                                fileInfo6.setFileUrl(photoString);
                                downloadUrlList.add(fileInfo6);
                            }
                        }
                    }
                    break;
                }
            }
        }

        // Treasure images are collected in a separate list and deduplicated by local file name.
        // Several treasures may share one image, and it is then downloaded once.
        if (!Objects.equals(getMissionResources.getTreasures(), null) && getMissionResources.getTreasures().size() > 0) {

            String[] getMissionResourceListSplit2 = trailPath.split("/");
            List<FileInformation> getMissionResourceListListData = new ArrayList<>();
            for (int i = 0; i < getMissionResourceListSplit2.length; i++) {
                if (getMissionResourceListSplit2[i].contains(MissionResourceController.DIRECTORY_MISSION_PATH)) {

                    String missionUuid = getMissionResourceListSplit2[i + 5];
                    String trailId = getMissionResourceListSplit2[i + 6];
                    for (Treasure treasure : getMissionResources.getTreasures()) {
                        if (!Objects.equals(treasure.getJewelImgUrl(), null) && !treasure.getJewelImgUrl().equals("")) {
                            String jewelImgUrl = treasure.getJewelImgUrl();
                            String substring = jewelImgUrl.substring(jewelImgUrl.lastIndexOf("/"));
                            FileInformation fileInformation = new FileInformation();
                            fileInformation.setFileName(missionUuid + "/" + trailId +"/" +MissionResourceController.TREASURE + substring);
                            fileInformation.setFileUrl(jewelImgUrl);
                            // A linear scan against the entries added so far; any equal file name
                            // blocks the duplicate.
                            boolean needAdd = true;
                            for (FileInformation getMissionResourceListListData1 : getMissionResourceListListData) {
                                if (Objects.equals(fileInformation.getFileName(), getMissionResourceListListData1.getFileName())) {
                                    needAdd = false;
                                }
                            }
                            if (needAdd) {
                                getMissionResourceListListData.add(fileInformation);
                            }
                        }
                    }
                    break;
                }
            }
            // Treasure entries are appended last, after frames and tour photos.
            downloadUrlList.addAll(getMissionResourceListListData);
        }
        return downloadUrlList;
    }

    /**
     * Converts a part and a total to a whole percentage, truncating in float arithmetic: 3 of 11
     * gives 27. A count of -1, for an unknown content length, gives negative values that never
     * reach a threshold.
     */
    public static int countProgress(long progress, long count) {
        return (int) (progress * 1.0F / count * 100.0F);
    }

    /**
     * Blocks the caller until the first value of AuthorizationController.executeNewThread has been
     * mapped to a GPX download, so it must not run on the main thread. The file is requested by
     * the last segment of gpxUrl through getGpxFile. The body text is saved with
     * GPXFileController.saveGpxFile into dirPath. Any exception is reported and gives false.
     */
    public boolean downloadGpxFile(@Nullable String gpxFileName, String gpxUrl, Context context, String dirPath) {
        return AuthorizationController.executeNewThread(context)
                .map(response -> {
                    try {
                        GetFileRetrofit.GetFileService jsonPlaceHolderApi =
                                GetFileRetrofit.getmInstance().getAPI();
                        String[] gpx_url = gpxUrl.split("/");
                        LogUtil.dd("MissionResourceController getWebGpxFile: gpx_url_lastPath: " + gpx_url[gpx_url.length - 1]);
                        callResponseBody = jsonPlaceHolderApi.getGpxFile(gpx_url[gpx_url.length - 1]);

                        Response<ResponseBody> execute = callResponseBody.execute();
                        if (execute.isSuccessful()) {
                            boolean textToFile = GPXFileController.saveGpxFile(gpxFileName, execute.body().string(), dirPath);
                            if (textToFile) {
                                return true;
                            } else {
                                return false;
                            }
                        } else {
                            // Error bodies are reported only for non-200 codes, matching
                            // downloadFile.
                            if (execute.errorBody() != null) {
                                if (execute.code() != 200) {
                                    DeviceController.sendCrashlytics(execute.errorBody());
                                }
                            }
                            return false;
                        }
                    } catch (Exception e) {
                        DeviceController.sendCrashlytics(e);
                        LogUtil.d("MissionResourceController apply: Exception: " + e.fillInStackTrace());
                    }

                    return false;
                })
                .blockingFirst();
    }

    /**
     * Saves the whole response as Gson JSON in <filePath>/MissionInfo.text on an IO thread and
     * returns at once. An existing file is never overwritten, so a repeated download keeps the
     * first snapshot.
     */
    private void downloadMissionInfo(GetMissionResources getMissionResources, String filePath) {
        Completable.fromAction(
                () -> {
                    File missionDir = new File(filePath);
                    if (!missionDir.exists()) {
                        missionDir.mkdirs();
                    }
                    File missionInfoPath = new File(missionDir, MISSION_INFO + ".text");
                    LogUtil.d("MissionResourceController downloadMissionInfo: missionInfoPath: " + missionInfoPath.getAbsolutePath());
                    if (!missionInfoPath.exists()) {
                        try {
                            missionInfoPath.createNewFile();
                            FileWriter fileWriter = new FileWriter(missionInfoPath);
                            Gson gson = new Gson();
                            BufferedWriter writer = new BufferedWriter(fileWriter);
                            LogUtil.d("MissionResourceController downloadMissionInfo: gson.toJson(getMissionResources): " + gson.toJson(getMissionResources));
                            writer.write(gson.toJson(getMissionResources));
                            writer.close();
                        } catch (IOException e) {
                            DeviceController.sendCrashlytics(e);
                            e.printStackTrace();
                        }
                    }
                }
        ).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Deletes a downloaded trail from its absolute path and removes its Treasure and TravelTour
     * rows from Realm. A null or empty path, or a missing mission title folder, returns without
     * changes. The path must reach at least six segments past the root segment, since split[i + 6]
     * is read.
     */
    public static void deleteMissionResource(String missionTrailPath) {
        LogUtil.d("MissionResourceController deleteMissionResource: Objects.equals(missionTrailPath,null): " + (Objects.equals(missionTrailPath, null)));
        LogUtil.d("MissionResourceController deleteMissionResource: Objects.equals(missionTrailPath,\"\"): " + (Objects.equals(missionTrailPath, "")));
        if (Objects.equals(missionTrailPath, null) || Objects.equals(missionTrailPath, "")) {
            return;
        }
        String missionId = "";
        String missionTitle = "";
        String trailId = "";

        String[] split = missionTrailPath.split("/");
        if (Objects.equals(split, null) || split.length <= 0) {
            return;
        }
        StringBuffer sb = new StringBuffer();
        // sb collects segments up to and including the one containing DIRECTORY_MISSION_PATH, each
        // followed by "/", which rebuilds the root path. If no segment matches, sb holds the whole
        // input and the ids stay empty.
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]).append("/");
            if (split[i].contains(DIRECTORY_MISSION_PATH)) {
                LogUtil.d("MissionResourceController onStringEvent: splits[i+1]: " + split[i + 1]);
                LogUtil.d("MissionResourceController onStringEvent: splits[i+2]: " + split[i + 2]);
                LogUtil.d("MissionResourceController onStringEvent: splits[i+3]: " + split[i + 3]);
                LogUtil.d("MissionResourceController onStringEvent: splits[i+4]: " + split[i + 4]);
                // Ids are read by offset from the root segment: the first and second segments
                // after it, and the fifth for trailId.
                missionId = split[i + 1];
                missionTitle = split[i + 2];
                trailId = split[i + 5];
                String routeId = split[i + 6];
                break;
            }
        }

        if (Objects.equals(sb, null) || sb.length() <= 0) {
            return;
        }

        String dir = sb.toString();
        sb.setLength(0);
        // Folder formed from the first two segments after the root; its trail count decides how
        // much is deleted.
        File missionTitleFile = new File(dir + "/" + missionId + "/" + missionTitle);
        LogUtil.d("MissionResourceController onClick: missionTitleFolder.path: " + missionTitleFile.getAbsolutePath());
        LogUtil.d("MissionResourceController deleteMissionResource: missionTitleFolder.exists(): " + missionTitleFile.exists());
        if (!missionTitleFile.exists()) {
            return;
        }
        // With more than one trail under the title folder, only the folder for this trailId is
        // removed. Otherwise the whole first-level folder for missionId goes, so no empty parent
        // is left.
        int count = getMissionTrailList(missionTitleFile.getAbsolutePath()).size();
        if(count > 1){
            File trailIdFile = new File(dir + "/" + missionId + "/" + missionTitle + "/" + trailId);
            LogUtil.d("MissionResourceController onClick: trailIdFolder.path: " + trailIdFile.getAbsolutePath());
            LogUtil.d("MissionResourceController onClick: trailIdFolder.exist before: " + trailIdFile.exists());
            if (trailIdFile.exists()) {
                deleteFile(trailIdFile);
            }
            LogUtil.d("MissionResourceController onClick: trailIdFolder.exist after: " + trailIdFile.exists());
        }else{
            File missionIdFile = new File(dir + "/" + missionId);
            LogUtil.d("MissionResourceController onClick: missionIdFolder.path: " + missionIdFile.getAbsolutePath());
            LogUtil.d("MissionResourceController onClick: trailIdFolder.exist before: " + missionIdFile.exists());
            deleteFile(missionIdFile);
            LogUtil.d("MissionResourceController onClick: trailIdFolder.exist after: " + missionIdFile.exists());
        }

        // The Realm rows are removed for the (missionId, trailId) key in both branches, once the
        // title folder was found to exist.
        Realm realm = Realm.getDefaultInstance();
        new TreasureDao(realm).delete("id",
                TreasureDao.getKey(missionId, trailId));
        new TravelTourDao(realm).delete(TravelTourDao.pirmaryKey,
                TravelTourDao.getKey(missionId, trailId));
        realm.close();
    }

    /**
     * Deletes depth-first, children before their folder, because File.delete removes a directory
     * only when it is empty. Results of delete are ignored.
     */
    private static void deleteFile(File file) {
        LogUtil.d("MissionResourceController deleteFile: deleteFile.path: " + file.getAbsolutePath());
        LogUtil.d("MissionResourceController deleteFile: deleteFile is Directory: " + file.isDirectory());
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            for (File listFile : listFiles) {
                deleteFile(listFile);
            }
        }
        file.delete();
    }

    /**
     * Downloads the style zip from mirror services 1 to 3 and stops at the first successful HTTP
     * response, whatever happens after it. Only an IOException or a non-success response moves on
     * to the next mirror. The zip is saved with progress, size-checked against the same mirror,
     * and unzipped into <style folder>/<newFileName>. Every failure clears the style folder and
     * returns false.
     */
    public static boolean downloadVectorRudyMapStyle(String newFileName, Context context,int notification_id) {
        String srcIP = "";
        LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: newFileName: " + newFileName);
        for (int i = 1; i <= 3; i++) {
            Call<ResponseBody> callResponseBody =
                    GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile(VECTOR_RUDY_ORUX_STYLE_ZIP);
            Response<ResponseBody> response = null;
            try {
                response = callResponseBody.execute();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            if (!Objects.equals(response, null)) {
                if (response.isSuccessful()) {
                    boolean writedDownload =
                            writeResponseBodyToDiskProgress(response.body(),
                                    getOfflineVectorMapStyleDirectoryPath(context),
                                    VECTOR_RUDY_ORUX_STYLE_ZIP, context,notification_id);
                    if (writedDownload) {
                        // Posts the unzipping text with progress 0 so the notification switches
                        // from download progress to the extraction step.
                        EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, 0, "", context.getString(R.string.unzipping)));

                        File zipFolder = new File(MissionResourceController.getOfflineVectorMapStyleDirectoryPath(context));
                        File folder = new File(zipFolder,newFileName);

                        LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: MapStyleDirectory.path: " + zipFolder.getPath());

                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        File demZip = new File(zipFolder,VECTOR_RUDY_ORUX_STYLE_ZIP);
                        try {
                            // The reference URL is taken from the same mirror index that served
                            // the file, read from a system property with a built-in default. The
                            // size comparison is then made against the server the bytes came from.
                            if (i == 1) {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_1", "http://map-mirror-one.example/") + VECTOR_RUDY_ORUX_STYLE_ZIP;
                            } else if (i == 2) {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_2", "http://map-mirror-two.example/") + VECTOR_RUDY_ORUX_STYLE_ZIP;
                            } else {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_3", "http://map-mirror-three.example/maps/") + VECTOR_RUDY_ORUX_STYLE_ZIP;
                            }
                            boolean fileSizeIsCorrect = FileController.compareFileSizeWithUrl(
                                    demZip.getAbsolutePath(),
                                    srcIP);
                            // A local size that differs from the reported size counts as a broken
                            // download; the folder is cleared before anything is extracted.
                            if (!fileSizeIsCorrect){
                                deleteVectorRudyMapStyleFolder(context);
                                return false;
                            }
                            ZipUtils.UnZipFolder(demZip.getAbsolutePath(), folder.getAbsolutePath(),notification_id);
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            e.printStackTrace();
                            deleteVectorRudyMapStyleFolder(context);
                            return false;
                        }finally {
                            // The finally block runs even after the early returns above, so the
                            // zip is deleted on success, size mismatch and extraction error alike.
                            demZip.delete();
                            File[] fileList = zipFolder.listFiles();
                            for (File listfile : fileList) {
                                LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: file name: " + listfile.getName());
                            }
                        }
                        return true;
                    } else {
                        deleteVectorRudyMapStyleFolder(context);
                        return false;
                    }
                } else {
                    if (response != null && response.errorBody() != null) {
                        DeviceController.sendCrashlytics(response.errorBody());
                    }
                    LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: service " + i + " is failed");
                }
            } else {
                LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: service " + i + " is failed");
            }
        }
        // Reached only when none of the three mirrors returned a successful response.
        deleteVectorRudyMapStyleFolder(context);
        return false;
    }

    /**
     * Only renamed maps survive, i.e. files named <newFileName>.map by downloadVectorRudyMap. POI
     * files, zips and the original extracted map name are removed. File names shorter than four
     * characters make substring throw.
     */
    public static void deleteVectorRudyMap(Context context) {
        File getOfflineVectorMapDirectory = new
                File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        for (File file : getOfflineVectorMapDirectory.listFiles()) {
            // Everything that is not a .map file goes, plus the unrenamed downloaded map
            if (!Objects.equals(file.getName().substring(file.getName().length() - 4), ".map")) {
                file.delete();
            } else if (Objects.equals(file.getName(), "MOI_OSM_Taiwan_TOPO_Rudy.map")) {
                file.delete();
            }
        }
    }

    /**
     * Removes only direct children of the style folder. An unzipped style subfolder with content
     * stays, because File.delete does not remove non-empty directories.
     */
    public static void deleteVectorRudyMapStyleFolder(Context context) {
        File getOfflineVectorMapStyleDirectory = new File(MissionResourceController.getOfflineVectorMapStyleDirectoryPath(context));
        for (File file : getOfflineVectorMapStyleDirectory.listFiles()) {
            file.delete();
        }
    }

    /**
     * Unlike deleteVectorRudyMap, this also removes renamed .map files; sub-folders are removed
     * only when empty.
     */
    public static void deleteVectorRudyMapFolder(Context context) {
        File getOfflineVectorMapDirectory = new
                File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        for (File file : getOfflineVectorMapDirectory.listFiles()) {
            file.delete();
        }
    }

    /**
     * Clears direct children of the DEM folder; the extracted hgtmix folder is removed only when
     * it is already empty.
     */
    public static void deleteVectorRudyMapDemFolder(Context context) {
        File getRudyMapDemDirectory = new
                File(MissionResourceController.getRudyMapDemDirectoryPath(context));
        for (File file : getRudyMapDemDirectory.listFiles()) {
            file.delete();
        }
    }

    /**
     * Offline vector mode needs both a readable map file and a loadable style theme.
     */
    public static boolean checkVectorMapUsable() {
        if (MissionResourceController.checkVectorRudyMap() &&
                MissionResourceController.checkMapStyle()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Uses the application instance, so it needs no caller context. A style counts as usable only
     * if MOI_OSM.xml exists and the ExternalRenderTheme constructor does not throw; the created
     * object is then discarded.
     */
    public static boolean checkMapStyle() {
        File styleXmlFile = new File(MissionResourceController.getOfflineVectorMapStylePath(HikingBijiApplication.getInstance()));
        LogUtil.dd("MissionResourceController checkMap checkMapStyle: styleXmlFile.exists(): " + styleXmlFile.exists());
        if (!styleXmlFile.exists()) {
            return false;
        }
        try {
            ExternalRenderTheme externalRenderTheme = new ExternalRenderTheme(styleXmlFile);
            LogUtil.dd("MissionResourceController checkMapStyle: checkMap: " + true);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("MissionResourceController checkMapStyle: Exception: " + e);
            return false;
        }
    }

    /**
     * Opens the first map file found by getExistsOfflineVectorMapFilePath with mapsforge MapFile,
     * which reads the file header, then closes it at once. A throw during opening marks the map as
     * unusable.
     */
    public static boolean checkVectorRudyMap() {
        File vectorRudyMapFile = new File(MissionResourceController.getExistsOfflineVectorMapFilePath(HikingBijiApplication.getInstance()));
        LogUtil.dd("MissionResourceController checkVectorRudyMap: mapFile.exists(): " + vectorRudyMapFile.exists());
        if (!vectorRudyMapFile.exists()) {
            return false;
        }

        try {
            MapFile mapFile = new MapFile(vectorRudyMapFile);
            mapFile.close();
            LogUtil.dd("MissionResourceController checkVectorRudyMap: checkMap: " + true);
            return true;
        } catch (Exception e) {
            LogUtil.d("MissionResourceController checkVectorRudyMap: Exception" + e);
            return false;
        }
    }

    /**
     * Same three-mirror flow as downloadVectorRudyMapStyle, but for the DEM zip. It saves the zip
     * into the DEM folder and extracts it into the hgtmix subfolder. Every failure clears the DEM
     * folder.
     */
    public static boolean downloadVectorRudyMapDem(Context context,int notification_id) {
        String srcIP = "";
        LogUtil.dd("MissionResourceController downloadVectorRudyMapDem: ");
        for (int i = 1; i <= 3; i++) {
            Call<ResponseBody> callResponseBody =
                    GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile(DEM_RUDY_ZIP);
            Response<ResponseBody> response = null;
            try {
                response = callResponseBody.execute();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            if (!Objects.equals(response, null)) {
                if (response.isSuccessful()) {
                    boolean writedDownload =
                            writeResponseBodyToDiskProgress(response.body(),
                                    getRudyMapDemDirectoryPath(context),
                                    DEM_RUDY_ZIP, context, notification_id);
                    if (writedDownload) {
                        EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, 0, "", context.getString(R.string.unzipping)));

                        File vectorMapDemDir = new File(MissionResourceController.getRudyMapDemDirectoryPath(context));
                        File vectorMapDemDirDem = new File(vectorMapDemDir, DEM_RUDY_DIRECTORY);

                        LogUtil.dd("MissionResourceController downloadVectorRudyMapDem: DemDirectory.path: " + vectorMapDemDir.getPath());

                        if (!vectorMapDemDirDem.exists()) {
                            vectorMapDemDirDem.mkdirs();
                        }
                        File demZip = new File(vectorMapDemDir,DEM_RUDY_ZIP);
                        try {
                            if (i == 1) {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_1", "http://map-mirror-one.example/") + DEM_RUDY_ZIP;
                            } else if (i == 2) {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_2", "http://map-mirror-two.example/") + DEM_RUDY_ZIP;
                            } else {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_3", "http://map-mirror-three.example/maps/") + DEM_RUDY_ZIP;
                            }
                            boolean fileSizeIsCorrect = FileController.compareFileSizeWithUrl(
                                    demZip.getAbsolutePath(),
                                    srcIP);
                            if (!fileSizeIsCorrect){
                                deleteVectorRudyMapDemFolder(context);
                                return false;
                            }

                            // Extraction goes into hgtmix, which is the path getRudyMapDemPath
                            // returns to consumers.
                            ZipUtils.UnZipFolder(demZip.getAbsolutePath(), vectorMapDemDirDem.getAbsolutePath(),notification_id);
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            e.printStackTrace();
                            deleteVectorRudyMapDemFolder(context);
                            return false;
                        }finally {
                            // The zip is removed in every outcome; only the extracted folder stays
                            // in the DEM folder.
                            demZip.delete();
                            File[] fileList = vectorMapDemDir.listFiles();
                            for (File listfile : fileList) {
                                LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: file name: " + listfile.getName());
                            }
                        }
                        return true;
                    } else {
                        deleteVectorRudyMapDemFolder(context);
                        return false;
                    }
                } else {
                    if (response != null && response.errorBody() != null) {
                        DeviceController.sendCrashlytics(response.errorBody());
                    }
                    LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: service " + i + " is failed");
                }
            } else {
                LogUtil.dd("MissionResourceController downloadVectorRudyMapStyle: service " + i + " is failed");
            }
        }
        deleteVectorRudyMapDemFolder(context);
        return false;
    }

    /**
     * Resolves and creates <root>/rudy_map_dem; both the DEM downloader and the delete helper
     * depend on it existing.
     */
    public static String getRudyMapDemDirectoryPath(Context context) {
        File rootDirectory = new File(MissionResourceController.getMissionRootDirectory(context));
        File vectorMapDemDirectory = new File(rootDirectory, MissionResourceController.RUDY_MAP_DEM);
        if (!vectorMapDemDirectory.exists()) {
            vectorMapDemDirectory.mkdirs();
        }
        return vectorMapDemDirectory.getAbsolutePath();
    }

    /**
     * Returns the extraction folder without creating it, so it exists only after a successful DEM
     * download.
     */
    public static String getRudyMapDemPath(Context context){
        File vectorMapDemDir = new File(MissionResourceController.getRudyMapDemDirectoryPath(context));
        LogUtil.dd("MissionResourceController getRudyMapDemPath: directory.path: " + vectorMapDemDir.getAbsolutePath());
        File vectorMapDemDirDem = new File(vectorMapDemDir, DEM_RUDY_DIRECTORY);
        LogUtil.dd("MissionResourceController getRudyMapDemPath: demDirectory.path: " + vectorMapDemDirDem.getAbsolutePath());
        return vectorMapDemDirDem.getAbsolutePath();
    }

    /**
     * Returns the first file whose name contains VECTOR_RUDY_NAME and whose last dot-separated
     * part is "map", or "" when none matches. "MOI_OSM_Taiwan_TOPO_Rudy_north.map" matches; a
     * ".poi" file does not. A renamed map is therefore found only if newFileName contained that
     * prefix.
     */
    public static String getExistsOfflineVectorMapFilePath(Context context) {
        File rootDirectory = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
        try {
            File[] fileList = rootDirectory.listFiles();
            for(File file: fileList){
                if (file.getName().contains(MissionResourceController.VECTOR_RUDY_NAME)) {
                    String[] mapNames = file.getName().split("\\.");
                    String mapName = mapNames[mapNames.length - 1];
                    if (Objects.equals(mapName,"map")) {
                        LogUtil.dd("MissionResourceController downloadVectorRudyMap: file name: " + file.getName());
                        return file.getAbsolutePath();
                    }
                }
            }
        } catch (Exception e) {
            DeviceController.sendCrashlytics(e);
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same three-mirror flow as the style download, but it extracts only the entries with "map"
     * and "poi" extensions into the vector map folder, in two passes over the zip. The extracted
     * map is then renamed to <newFileName>.map. Failures clear the whole vector map folder.
     */
    public static boolean downloadVectorRudyMap(String newFileName, Context context,int notification_id) {
        String srcIP = "";
        LogUtil.dd("MissionResourceController downloadVectorRudyMap: customMapName "+newFileName);
        for (int i = 1; i <= 3; i++) {
            Call<ResponseBody> callResponseBody =
                    GetVectorRudyMapRetrofit.getmInstance(i).getAPI().getFile(VECTOR_RUDY_ZIP);
            Response<ResponseBody> response = null;
            try {
                response = callResponseBody.execute();
            } catch (IOException e) {
                DeviceController.sendCrashlytics(e);
                e.printStackTrace();
            }
            if (!Objects.equals(response, null)) {
                if (response.isSuccessful()) {
                    boolean writedDownload =
                            writeResponseBodyToDiskProgress(response.body(),
                                    getOfflineVectorMapDirectoryPath(context),
                                    VECTOR_RUDY_ZIP, context, notification_id);
                    if (writedDownload) {
                        EventBus.getDefault().post(new DownloadNotificationEvent(notification_id - 5418, 2, DownloadNotificationEvent.NOTIFICATION_DOWNLOAD_PROGRESS_UPDATE, 0, "", context.getString(R.string.unzipping)));

                        File file = new File(MissionResourceController.getOfflineVectorMapDirectoryPath(context), VECTOR_RUDY_ZIP);
                        try {
                            if (i == 1) {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_1", "http://map-mirror-one.example/") + VECTOR_RUDY_ZIP;
                            } else if (i == 2) {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_2", "http://map-mirror-two.example/") + VECTOR_RUDY_ZIP;
                            } else {
                                srcIP = System.getProperty("hikingbiji.MAP_MIRROR_3", "http://map-mirror-three.example/maps/") + VECTOR_RUDY_ZIP;
                            }
                            // The local zip is checked against the size reported by the mirror it
                            // came from before any extraction.
                            boolean fileSizeIsCorrect = FileController.compareFileSizeWithUrl(
                                    file.getAbsolutePath(),
                                    srcIP);
                            if (!fileSizeIsCorrect){
                                deleteVectorRudyMapFolder(context);
                                return false;
                            }
                            ZipUtils.UnZipSpecificExtensions(file.getAbsolutePath(),
                                    MissionResourceController.getOfflineVectorMapDirectoryPath(context), "map",notification_id);
                            ZipUtils.UnZipSpecificExtensions(file.getAbsolutePath(),
                                    MissionResourceController.getOfflineVectorMapDirectoryPath(context), "poi",notification_id);
                        } catch (Exception e) {
                            DeviceController.sendCrashlytics(e);
                            e.printStackTrace();
                            deleteVectorRudyMapFolder(context);
                            return false;
                        }finally {
                            // Runs after success or failure. The zip is deleted, and the one fixed
                            // extracted map name is renamed if it exists. That leaves at most one
                            // unrenamed map, which deleteVectorRudyMap would remove.
                            file.delete();
                            //更改檔名
                            File getOfflineVectorMapDirectory = new
                                    File(MissionResourceController.getOfflineVectorMapDirectoryPath(context));
                            File[] fileList = getOfflineVectorMapDirectory.listFiles();
                            for (File listFile:fileList) {
                                // Only the exact name from the zip is renamed; maps already
                                // renamed by earlier downloads are left alone.
                                if (Objects.equals(listFile.getName(),"MOI_OSM_Taiwan_TOPO_Rudy.map")) {
                                    File renamefile = new File(getOfflineVectorMapDirectory,
                                            newFileName + ".map");
                                    listFile.renameTo(renamefile);
                                    LogUtil.dd("MissionResourceController downloadVectorRudyMap: finally file name: " + renamefile.getName());
                                    LogUtil.dd("MissionResourceController downloadVectorRudyMap: finally file.path: " + renamefile.getAbsolutePath());
                                }
                                LogUtil.dd("MissionResourceController downloadVectorRudyMap: file name: " + listFile.getName());
                            }
                        }
                        return true;
                    } else {
                        deleteVectorRudyMapFolder(context);
                        return false;
                    }
                } else {
                    if (response != null && response.errorBody() != null) {
                        DeviceController.sendCrashlytics(response.errorBody());
                    }
                    LogUtil.dd("MissionResourceController downloadVectorRudyMap: service " + i + " is failed");
                }
            } else {
                LogUtil.dd("MissionResourceController downloadVectorRudyMap: service " + i + " is failed");
            }
        }
        // All three mirrors failed to give a successful response, so any partial files in the
        // vector map folder are removed.
        deleteVectorRudyMapFolder(context);
        return false;
    }
}
