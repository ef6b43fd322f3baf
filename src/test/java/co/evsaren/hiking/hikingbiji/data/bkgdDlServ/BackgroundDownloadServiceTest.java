/*
 * Starts BackgroundDownloadService directly under Robolectric with an intent asking for the vector
 * map download, then checks the results on disk through MissionResourceController. The first test
 * polls until an elevation tile and a usable vector map exist, and also requires at least one
 * posted notification. The second removes the active network and expects only a toast, with no
 * foreground notification and no notifications at all.
 */
package co.evsaren.hiking.hikingbiji.data.bkgdDlServ;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.controller.MissionResourceController;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The vector map, its style and the elevation data download from the mirrors and unzip where the readers look. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundDownloadServiceTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Test
    public void vectorMapWithStyleAndElevationIsDownloadedAndUsable() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // DOWNLOAD_CODE picks the job; map_version becomes part of the map file name checked
        // below.
        Intent start = new Intent(app, BackgroundDownloadService.class)
                .putExtra(BackgroundDownloadService.DOWNLOAD_CODE, BackgroundDownloadService.START_DOWNLOAD_VECTOR_RUDY_MAP)
                .putExtra("map_version", "20261214").putExtra("download_type", 0);
        // Calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(BackgroundDownloadService.class, start).create().startCommand(0, 1);

        File dem = new File(MissionResourceController.getRudyMapDemPath(app), "N23E120.hgt");
        // Up to 600 rounds of a 50 ms real sleep plus a looper idle, about 30 s in all. The
        // download runs off the main thread, and idle() runs whatever it posts back.
        for (int i = 0; i < 600 && !(dem.exists() && MissionResourceController.checkVectorMapUsable()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stored map's name ends with the requested version.
        assertTrue(MissionResourceController.getExistsOfflineVectorMapFilePath(app).endsWith("MOI_OSM_Taiwan_TOPO_Rudy_20261214.map"));
        assertTrue(new File(MissionResourceController.getOfflineVectorMapStylePath(app)).exists());
        assertTrue(dem.exists());
        assertTrue(MissionResourceController.checkVectorMapUsable());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void noDownloadStartsWithoutNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device count as offline for this test only, since
        // Robolectric resets its shadows between tests.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent start = new Intent(app, BackgroundDownloadService.class)
                .putExtra(BackgroundDownloadService.DOWNLOAD_CODE, BackgroundDownloadService.START_DOWNLOAD_VECTOR_RUDY_MAP)
                .putExtra("map_version", "20261214").putExtra("download_type", 0);
        // get() returns the service instance so its foreground state can be checked.
        BackgroundDownloadService service = Robolectric.buildService(BackgroundDownloadService.class, start).create().startCommand(0, 1).get();
        // Runs the posted work that shows the toast.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.please_check_network), ShadowToast.getTextOfLatestToast());
        // The service never entered the foreground.
        assertNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
