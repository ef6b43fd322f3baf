/*
 * Hosts HomeFragment2 through the HomeTrailTesting helpers and waits for its WebView to load. It
 * takes the page's HTML and hands two links from it to the WebView's client as if tapped, checking
 * which activity each one starts. A user is signed in before each test.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The home tab shows the web home page; its news: link opens that news item and its more: link the news list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragment2Test {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void user() {
        signedIn();
    }

    @Test
    public void homePageLinksOpenNewsAndTheNewsList() throws Exception {
        Fragment home = host("co.evsaren.hiking.hikingbiji.ui.main.fragment.home.HomeFragment2");
        WebView web = home.getView().findViewById(R.id.webView_home2);
        // Only the URL is awaited; page then reads the HTML that was loaded.
        await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String html = page(web);

        // The client handles a news: link by starting an activity, and the shadow records the
        // intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "news://"));
        Intent news = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals("co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentActivity", news.getComponent().getClassName());
        // The extra key "news id" contains a space; 201 is the id of the linked item.
        assertEquals("201", news.getStringExtra("news id"));

        // The news intent was already taken by getNextStartedActivity, so the next one read is the
        // list's.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link(html, "more://app?type=news"));
        assertEquals("co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListActivity",
                shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
