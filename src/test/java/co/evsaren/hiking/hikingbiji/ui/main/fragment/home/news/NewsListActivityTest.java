/*
 * Signs in and syncs the filters before each test, then opens the news list by class name and
 * checks its first page. It filters the list by a keyword, then opens news 203's page and collects
 * it through its floating buttons. Row counts and the requests StandInServer received show that
 * each step took effect.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.trail.HomeTrailTesting.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import co.evsaren.hiking.hikingbiji.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * The news list shows the seeded news a page at a time and a keyword narrows it; a news item can be collected.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Before
    public void user() throws Exception {
        signedIn();
        filtersSynced();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newsListSearchesAndNewsIsCollected() throws Exception {
        // signedIn was already called before the test; calling it again gives back the application
        // context.
        Context app = signedIn();
        Activity list = Robolectric.buildActivity((Class<Activity>) Class.forName(
                "co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newslist.NewsListActivity")).setup().get();
        View root = list.getWindow().getDecorView();
        // The list loads asynchronously, so the test waits for the row count.
        await(() -> rows(root, R.id.recyclerView_newsList) == 15 + 1); // a page and the footer

        root.findViewById(R.id.materialButton_newsList_filter).performClick();
        ((EditText) root.findViewById(R.id.textInputEditText_newsFilter_keyword)).setText("封閉");
        sleep(java.time.Duration.ofMillis(300)); // the text reaches the view model through the binding on the next frame
        // The filter button sends the keyword in a new list request.
        root.findViewById(R.id.materialButton_newsList_doFilter).performClick();
        // 10 rows: the 9 matches and the footer.
        await(() -> rows(root, R.id.recyclerView_newsList) == 9 + 1); // the 9 closure notices

        // The key "news id" contains a space, as the home page link's extra does.
        Intent open = new Intent().setClassName(app, "co.evsaren.hiking.hikingbiji.ui.main.fragment.home.news.newscontent.NewsContentActivity")
                .putExtra("news id", "203");
        Activity news = Robolectric.buildActivity((Class<Activity>) Class.forName(open.getComponent().getClassName()), open).setup().get();
        // The page's buttons are tapped only after getNewsInfo has been requested and its answer
        // has wired them.
        await(() -> StandInServer.get().received("api/getNewsInfo").size() > 0);
        await(() -> news.findViewById(R.id.fab_newsContent_mainFab).hasOnClickListeners()); // the page has the server's answer: its buttons are wired
        news.findViewById(R.id.fab_newsContent_mainFab).performClick();
        news.findViewById(R.id.fab_newsContent_collect).performClick();
        // marked waits until news 203 carries the collect mark.
        await(() -> marked("news", "203", "collect"));
        // Some getNewsList request carried the keyword as its keyword field, so the filter reached
        // the server.
        assertTrue(StandInServer.get().received("api/getNewsList").stream().anyMatch(r -> "封閉".equals(r.field("keyword"))));
    }
}
