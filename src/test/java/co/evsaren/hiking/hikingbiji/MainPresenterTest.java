package co.evsaren.hiking.hikingbiji;

import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.await;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import io.realm.Realm;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MainEndpoints;
import standin.server.StandInServer;

/**
 * S6: the start-up sync MainActivity runs through MainPresenter fills the local data from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        // Retrofit answers an enqueued call on the main thread only on an Android VM, which it knows by this name
        System.setProperty("java.vm.name", "Dalvik");
        server = StandInServer.start();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int rows(String entity) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where((Class) Class.forName("co.evsaren.hiking.hikingbiji.data.db." + entity)).findAll().size();
        } finally {
            realm.close();
        }
    }

    @Test
    public void startUpSyncStoresReportTypesTrailsAndFilterStamps() throws Exception {
        Context app = appStart("E7c1f0a9b3d5e8f21", true);
        main(new Intent());
        SharedPreferences stamps = app.getSharedPreferences("BijiNoteOfflineDataStamp", Context.MODE_PRIVATE);
        assertTrue(await(() -> stamps.contains("report_type") && stamps.contains("trail_list")
                && stamps.contains("news_filter_version") && stamps.contains("review_filter_version")
                && stamps.contains("trail_filter_version")));

        assertEquals(MainEndpoints.stamp(server.collection("main_report_types")), stamps.getString("report_type", ""));
        assertEquals(MainEndpoints.stamp(server.collection("main_trails")), stamps.getString("trail_list", ""));
        assertEquals(MainEndpoints.stamp(server.collection("main_news_filter")), stamps.getString("news_filter_version", ""));
        assertEquals(server.collection("main_report_types").size(), rows("trailreporttype.TrailReportTypeEntity"));
        assertEquals(server.collection("main_trails").size(), rows("traildata.TrailDataEntity"));
    }
}
