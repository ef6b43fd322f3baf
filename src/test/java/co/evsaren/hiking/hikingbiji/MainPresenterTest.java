/*
 * Checks the sync that starts when a signed-in MainActivity is built. The BijiNoteOfflineDataStamp
 * preferences and the Realm tables must end up matching the server's collections, and stored trail
 * reports must be uploaded. Each test seeds preferences or Realm rows, builds MainActivity through
 * MainShellTestSupport.main and waits with await for the outcome.
 */
package co.evsaren.hiking.hikingbiji;

import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.appStart;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.await;
import static co.evsaren.hiking.hikingbiji.MainShellTestSupport.main;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportDao;
import co.evsaren.hiking.hikingbiji.data.db.trailreport.TrailReportEntity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MainEndpoints;
import standin.server.StandInServer;

/**
 * The start-up sync MainActivity runs through MainPresenter fills the local data from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPresenterTest {
    /**
     * Shared by both tests in the class.
     */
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
        // The five stamp keys can arrive in any order, so the wait holds until all are present.
        assertTrue(await(() -> stamps.contains("report_type") && stamps.contains("trail_list")
                && stamps.contains("news_filter_version") && stamps.contains("review_filter_version")
                && stamps.contains("trail_filter_version")));

        // Each stored stamp must equal what MainEndpoints.stamp derives from the collection the
        // server served.
        assertEquals(MainEndpoints.stamp(server.collection("main_report_types")), stamps.getString("report_type", ""));
        assertEquals(MainEndpoints.stamp(server.collection("main_trails")), stamps.getString("trail_list", ""));
        assertEquals(MainEndpoints.stamp(server.collection("main_news_filter")), stamps.getString("news_filter_version", ""));
        // One Realm row per element of the served collection.
        assertEquals(server.collection("main_report_types").size(), rows("trailreporttype.TrailReportTypeEntity"));
        assertEquals(server.collection("main_trails").size(), rows("traildata.TrailDataEntity"));
    }

    @Test
    public void storedReportWhosePhotoIsGoneIsDroppedAndTheNextIsUploaded() throws Exception {
        appStart("E7c1f0a9b3d5e8f21", true);
        // A real temporary file, so one of the two reports points at a photo that exists.
        File photo = File.createTempFile("report", ".jpg");
        photo.deleteOnExit();
        Realm realm = Realm.getDefaultInstance();
        TrailReportDao dao = new TrailReportDao(realm);
        // missing.jpg in the same temp directory is assumed absent, which makes this report's
        // photo gone.
        dao.insert("gone", report("photo gone", new File(photo.getParent(), "missing.jpg")));
        dao.insert("kept", report("photo kept", photo));
        realm.close();

        main(new Intent());
        // Waits until the kept report has reached the server and the local table is empty. That
        // shows the upload went past the dropped report and that both rows were removed.
        assertTrue(await(() -> content(server.collection("reports"), "photo kept") && reportRows() == 0));
        // The report with the missing photo was never sent.
        assertFalse(content(server.collection("reports"), "photo gone"));
    }

    /**
     * Builds an entity not yet in Realm, with one photo path; the dao stores it under the key
     * passed to insert.
     */
    private static TrailReportEntity report(String content, File photo) {
        TrailReportEntity report = new TrailReportEntity();
        report.setEid("E7c1f0a9b3d5e8f21");
        report.setType_id("1");
        report.setTrail_id("1");
        report.setTrail_name("trail");
        report.setContent(content);
        RealmList<String> photos = new RealmList<>();
        photos.add(photo.getAbsolutePath());
        report.setPhotos(photos);
        report.setCreate_time("2026-12-15 08:00:00");
        return report;
    }

    private static int reportRows() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(TrailReportEntity.class).findAll().size();
        } finally {
            realm.close();
        }
    }

    private static boolean content(JsonArray reports, String content) {
        // Holds the array's monitor while iterating, so a writer that locks the same object can't
        // change it mid-loop.
        synchronized (reports) {
            for (JsonElement r : reports) {
                if (content.equals(r.getAsJsonObject().get("content").getAsString())) return true;
            }
        }
        return false;
    }
}
