/*
 * Starts TrailContentActivity by class name with a trail id, title and collect flag, then checks
 * the address its WebView was given. Because the WebView fetches nothing, the page is read from
 * StandInServer, and its download: link is passed to the WebViewClient as a tap would pass it. The
 * GPX file is read only once the completion toast appears. The test then checks that an address on
 * the app's own site loads in the same WebView, and that the collect button stores a mark for
 * trail 102.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

/**
 * A trail's page opens on the web site; its download: link writes the trail's GPX file and the collect button
 * stores the collection for the user. The WebView does not fetch pages under Robolectric, so the test reads the
 * page the WebView was given from the stand-in web site and follows its link as a tap would.
 */
@RunWith(RobolectricTestRunner.class)
public class TrailContentActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void trailPageDownloadsGpxAndCollects() throws Exception {
        Context app = signedIn();
        Intent open = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.trail.trailcontent.TrailContentActivity")
                .putExtra("trail_id", "102").putExtra("trail_title", "七星山主峰").putExtra("is_collect", false);
        // Built from the Intent so its extras reach onCreate; after setup() the WebView has
        // already been given its address.
        Activity page = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        WebView web = page.findViewById(R.id.webView_trailcontent_container);
        String url = shadowOf(web).getLastLoadedUrl();
        // The address is the failure message, so a wrong page shows what was loaded.
        assertTrue(url, url.contains("act=trail&id=102"));

        // The same service_url-to-web/ swap as HomeTrailTesting.page, done inline.
        String html = new String(new URL(url.replace(app.getString(R.string.service_url), StandInServer.get().base + "web/"))
                .openStream().readAllBytes(), StandardCharsets.UTF_8);
        // [^"]+ requires a non-empty address after download:.
        Matcher link = Pattern.compile("href=\"(download:[^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        // The client receives the link exactly as a tap would give it, with &amp; already turned
        // back into &.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&"));
        // The path is built from the extras: the HIKING_BIJI external files directory, then
        // MY_GPX/102/七星山主峰.gpx.
        File gpx = new File(app.getExternalFilesDir("HIKING_BIJI"), "MY_GPX/102/七星山主峰.gpx");
        // written on a background thread: read it once the app says the download is done
        await(() -> gpx.exists() && org.robolectric.shadows.ShadowToast.showedToast(app.getString(R.string.download_completed_gpx)));
        // Read only after the toast, since the file can exist before writing has finished.
        String written = new String(Files.readAllBytes(gpx.toPath()), StandardCharsets.UTF_8);
        // A <trkpt element shows that track points were written, not just an empty file.
        assertTrue(written, written.contains("<trkpt"));

        // a link to the app's own site (the service_url setting) loads in place
        String own = StandInServer.get().base + "web/index.php?q=app&act=trail&id=101&limited=app";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, own);
        // Equal to own only if the client loaded that exact address in this WebView.
        assertEquals(own, shadowOf(web).getLastLoadedUrl());

        // The main fab is clicked first so the collect fab is reached through it, as a user would
        // reach it.
        page.findViewById(R.id.fab_trailcontent_mainFab).performClick();
        page.findViewById(R.id.fab_trailcontent_collect).performClick();
        await(() -> marked("trail", "102", "collect"));
    }
}
