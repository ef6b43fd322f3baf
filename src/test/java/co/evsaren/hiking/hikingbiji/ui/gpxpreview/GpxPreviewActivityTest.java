package co.evsaren.hiking.hikingbiji.ui.gpxpreview;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.gpxpreview.gpxcontent.GpxContentActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab.MyTrackTabFragmentTest;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * A server track of my tracks opens its preview (figures, altitude charts, map line, photos), and the map
 * opens the full content screen (map line, charts, photo pager).
 */
@RunWith(RobolectricTestRunner.class)
public class GpxPreviewActivityTest {
    /** Four fixes about 1.1 km apart, climbing 100 m each, 20 minutes apart. */
    private static final String GPX = "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>Harbor walk</name><trkseg>"
            + "<trkpt lat=\"25.00\" lon=\"121.50\"><ele>100</ele><time>2026-10-03T08:00:00Z</time></trkpt>"
            + "<trkpt lat=\"25.01\" lon=\"121.50\"><ele>200</ele><time>2026-10-03T08:20:00Z</time></trkpt>"
            + "<trkpt lat=\"25.02\" lon=\"121.50\"><ele>300</ele><time>2026-10-03T08:40:00Z</time></trkpt>"
            + "<trkpt lat=\"25.03\" lon=\"121.50\"><ele>400</ele><time>2026-10-03T09:00:00Z</time></trkpt>"
            + "</trkseg></trk></gpx>";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /**
     * Walks up from the runtime class until getSuperclass() gives null, so a field declared in a
     * parent class is found too. NoSuchFieldException is thrown only after every class has been
     * tried.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(o);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static int points(LineChart chart) {
        // Returns 0 while the chart has no data yet, so await can poll it without a
        // NullPointerException. Only the entries of the data set labelled "report" are counted,
        // with the label matched ignoring case.
        return chart.getData() == null ? 0 : chart.getData().getDataSetByLabel("report", true).getEntryCount();
    }

    @Test
    public void serverTrackIsPreviewedAndOpensItsFullMap() throws Exception {
        // location was granted at sign-in (the preview map shows the user's position)
        shadowOf((android.app.Application) signedIn()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The distance of 3336.0 matches three legs of 0.01 degrees north, about 1112 m each. The
        // time of 3600 matches the one hour from the first fix to the last.
        JsonObject t = new JsonObject(); // as uploadTrackData stored it, with two photos
        t.addProperty("tg_id", "1");
        t.addProperty("eid", co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.EID);
        t.addProperty("title", "Harbor walk");
        t.addProperty("gpx", GPX);
        t.addProperty("distance", 3336.0);
        t.addProperty("time", 3600);
        t.addProperty("ascent", 300);
        t.addProperty("create_time", "2026-10-03 09:10:00");
        JsonArray photos = new JsonArray();
        for (int i = 0; i < 2; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("lat", 25.01 + i * 0.01);
            p.addProperty("lng", 121.50);
            // Each photo's data is a Base64 string of two fixed bytes, and only the number of
            // photos is checked below.
            p.addProperty("data", Base64.getEncoder().encodeToString(new byte[]{(byte) 0xFF, (byte) 0xD8}));
            photos.add(p);
        }
        t.add("photos", photos);
        // The track is added to the server's tracks collection before my tracks loads, so the list
        // fetch returns it.
        StandInServer.get().collection("tracks").add(t);

        FragmentActivity[] main = new FragmentActivity[1];
        // main is filled by myTracks with the hosting activity, which is where the started intent
        // is read from below.
        Fragment tracks = MyTrackTabFragmentTest.myTracks(main);
        assertTrue(await(() -> MyTrackTabFragmentTest.titles(tracks).contains("Harbor walk")));
        MyTrackTabFragmentTest.rowView(tracks, "Harbor walk", R.id.constraintLayout_mytrackcontent_Frame).performClick();
        // The row click starts the preview asynchronously, so the test waits until an intent is
        // queued before taking it.
        assertTrue(await(() -> shadowOf(main[0]).peekNextStartedActivity() != null));
        Intent open = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(GpxPreviewActivity.class.getName(), open.getComponent().getClassName());

        // The intent from the row is replayed to build the preview, so the preview reads exactly
        // the extras the list put in.
        GpxPreviewActivity preview = Robolectric.buildActivity(GpxPreviewActivity.class, open).setup().get();
        LineChart distance = preview.findViewById(R.id.lineChart_gpxPreview_distance);
        // Waits until all four GPX points are plotted, and the other views are read only after
        // that.
        assertTrue(await(() -> points(distance) == 4));
        assertEquals("Harbor walk", ((TextView) preview.findViewById(R.id.textView_gpxPreview_title)).getText().toString());
        // 3336 m is shown in kilometres to two decimals: 3.336 rounds to 3.34.
        assertEquals("3.34", ((TextView) preview.findViewById(R.id.textView_gpxPreview_distance)).getText().toString());
        assertEquals(4, points(preview.findViewById(R.id.lineChart_gpxPreview_time)));
        // Reads googleMap from the preview or one of its parent classes, then that map's
        // polylines, which hold one line for the whole track.
        List<?> lines = field(field(preview, "googleMap"), "polylines");
        assertEquals(1, lines.size());
        RecyclerView photoList = preview.findViewById(R.id.recyclerView_gpxPreview_photoList);
        // Two photos plus one footer item make three adapter items.
        assertTrue(await(() -> photoList.getAdapter() != null && photoList.getAdapter().getItemCount() == 2 + 1)); // + footer

        preview.findViewById(R.id.constraintLayout_gpxPreview_mapClickListener).performClick();
        // The map click starts the content screen at once, so there is no await here.
        Intent full = shadowOf(preview).getNextStartedActivity();
        assertEquals(GpxContentActivity.class.getName(), full.getComponent().getClassName());
        Activity content = Robolectric.buildActivity(GpxContentActivity.class, full).setup().get();
        // The reflection can fail while googleMap is still unset, so an exception counts as not
        // yet and polling goes on.
        assertTrue(await(() -> {
            try {
                return ((List<?>) field(field(content, "googleMap"), "polylines")).size() == 1;
            } catch (Exception e) {
                return false;
            }
        }));
        assertEquals(4, points(content.findViewById(R.id.lineChart_gpxContent_distance)));
        ViewPager2 pager = content.findViewById(R.id.viewPager2_gpxContent_photoList);
        // The pager holds only the photos, with no footer, unlike the preview list.
        assertTrue(await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2));
    }

    @Test
    public void trailPageGpxLinkPreviewsTheTrail() throws Exception {
        android.content.Context app = signedIn();
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The trail page is built by class name, with extras giving trail 101 and its title.
        Intent open = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity")
                .putExtra("trail_id", "101").putExtra("trail_title", "象山步道").putExtra("is_collect", false);
        @SuppressWarnings("unchecked")
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.webView_trailcontent_container);
        // the trail page's preview link, as a tap on it hands it to the page's client
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "gpx://app?id=101");
        // The link, handled by the page's WebViewClient, starts the preview for trail 101.
        Intent preview = shadowOf(page).getNextStartedActivity();
        assertEquals(GpxPreviewActivity.class.getName(), preview.getComponent().getClassName());

        GpxPreviewActivity screen = Robolectric.buildActivity(GpxPreviewActivity.class, preview).setup().get();
        LineChart distance = screen.findViewById(R.id.lineChart_gpxPreview_distance);
        // Three points here come from the track served for trail 101, not from the GPX constant.
        assertTrue(await(() -> points(distance) == 3));
        assertEquals("象山步道", ((TextView) screen.findViewById(R.id.textView_gpxPreview_title)).getText().toString());
        // The ascent is shown as a whole number without a unit.
        assertEquals("160", ((TextView) screen.findViewById(R.id.textView_gpxPreview_ascent)).getText().toString());
        // its walking time, the trail's "1 小時", reads as the app's own summaries print a time
        assertEquals("01:00", ((TextView) screen.findViewById(R.id.textView_gpxPreview_time)).getText().toString());
    }

    @Test
    public void downloadedGpxIsPreviewedFromItsFileAndImported() throws Exception {
        android.content.Context app = signedIn();
        shadowOf((android.app.Application) app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The test writes its file into HIKING_BIJI/DOWNLOADED_GPX under the app's external files,
        // where the downloaded-track list is expected to find it.
        java.io.File dir = new java.io.File(app.getExternalFilesDir("HIKING_BIJI"), "DOWNLOADED_GPX");
        dir.mkdirs();
        java.io.File gpx = new java.io.File(dir, "Harbor walk.gpx");
        // Written as UTF-8 so the preview parses the same four points as in the server case.
        java.nio.file.Files.write(gpx.toPath(), GPX.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment me = co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.meTabFor(main);
        // Opens the downloaded-track list from the me tab.
        co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_downloadedTrack);
        // Waits until the list fragment exists and has a view before its RecyclerView is looked
        // up.
        assertTrue(await(() -> co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.shownIn(me) != null
                && co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.shownIn(me).getView() != null));
        RecyclerView list = co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.shownIn(me).getView()
                .findViewById(R.id.recyclerView_mytrackContentTab);
        // Row 0 is the only file in the folder.
        assertTrue(await(() -> list.findViewHolderForAdapterPosition(0) != null));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constarintLayout_frame).performClick();
        Intent preview = shadowOf(main[0]).getNextStartedActivity();

        GpxPreviewActivity screen = Robolectric.buildActivity(GpxPreviewActivity.class, preview).setup().get();
        assertTrue(await(() -> points(screen.findViewById(R.id.lineChart_gpxPreview_distance)) == 4));
        assertEquals(1, ((List<?>) field(field(screen, "googleMap"), "polylines")).size());
        screen.findViewById(R.id.button_gpxPreview_import).performClick();
        // Import opens nothing. It finishes with RESULT_OK and hands back the file's absolute path
        // under GPX_URL_LOCAL.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(gpx.getAbsolutePath(), shadowOf(screen).getResultIntent().getStringExtra("GPX_URL_LOCAL"));
    }
}
