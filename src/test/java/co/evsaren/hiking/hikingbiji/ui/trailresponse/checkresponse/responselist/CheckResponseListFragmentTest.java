package co.evsaren.hiking.hikingbiji.ui.trailresponse.checkresponse.responselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.trailreporttype.TrailReportTypeEntity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/**
 * P3: the report list of a trail (as the report map opens it) shows the trail's reports; a report's dialog rates it
 * good, counted for this user on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckResponseListFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void trailReportsAreListedAndOneIsRatedGood() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("BijiNoteUserLoginInfo", Context.MODE_PRIVATE).edit().putString("EID", "E7c1f0a9b3d5e8f21").commit();
        // the report types as the on-start sync (MainPresenter) leaves them in the local database
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            TrailReportTypeEntity type = r.createObject(TrailReportTypeEntity.class, "1");
            type.setType_name("Fallen tree");
            type.setBackground("#795548");
        });
        realm.close();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CheckResponseListFragment list = new CheckResponseListFragment().newInstance();
        Bundle args = new Bundle();
        args.putString("trail_id", "101");
        args.putStringArrayList("chosen_type", new ArrayList<>());
        args.putString("chose_time", "365");
        args.putString("search_from", "Pine Ridge Trail");
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();

        RecyclerView rows = host.findViewById(R.id.recyclerView_checkResponseList);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        assertEquals(2, rows.getAdapter().getItemCount());   // the trail's one report and the load-more row
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(0).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.imageView_response_good).performClick();

        waitFor(() -> !server.received("api/setReportRating").isEmpty());
        JsonObject report = null;
        for (JsonElement e : server.collection("reports")) {
            if (e.getAsJsonObject().get("report_id").getAsString().equals("1")) report = e.getAsJsonObject();
        }
        assertTrue(report.getAsJsonArray("good").toString().contains("E7c1f0a9b3d5e8f21"));
    }
}
