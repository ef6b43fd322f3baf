/*
 * Covers the me tab's track list, which mixes Realm records kept on the phone with the user's
 * tracks on the server. clear() empties both before every test, and serverTrack and localRecord
 * seed them. myTracks opens the page; titles, rowView, confirm and stored read the list, press row
 * buttons, accept dialogs and look at what the server holds. The tests upload a local record and
 * follow it into its summary, then search, delete and download server tracks, delete a local
 * record, and upload a mission record whose treasures the server then records. The helpers are
 * public static, so other tests can call them.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.user.mytrack.mytracktab;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.GpxLocation;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord.NormalRecordSummeryActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The track button of the me tab lists the local records and the user's server tracks; a local record is
 * uploaded (a mission record's treasures synced), a server track searched, deleted and downloaded, a local record
 * deleted. Preview and repair, which start from here, are GpxPreviewActivityTest's and TrackRepairActivityTest's.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTrackTabFragmentTest {
    /**
     * A two-point track. String.format fills %s with the track name, so a downloaded file can be
     * recognized by its name element.
     */
    private static final String GPX = "<?xml version=\"1.0\"?><gpx version=\"1.1\"><trk><name>%s</name><trkseg>"
            + "<trkpt lat=\"25.03\" lon=\"121.56\"><ele>100</ele><time>2026-10-03T08:00:00Z</time></trkpt>"
            + "<trkpt lat=\"25.04\" lon=\"121.57\"><ele>150</ele><time>2026-10-03T08:30:00Z</time></trkpt>"
            + "</trkseg></trk></gpx>";

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    /** Each test starts with no tracks on the server or the phone (both outlive a test in this JVM). */
    @Before
    public void clear() {
        // Removing index 0 until the array is empty clears it in place, so the app sees the change
        // in the same JsonArray the server holds; giving the local variable a new array would not
        // touch it.
        JsonArray tracks = StandInServer.get().collection("tracks");
        while (tracks.size() > 0) tracks.remove(0);
        Realm realm = Realm.getDefaultInstance();
        // Deletes every RecordGpxEntity in one transaction. Each getDefaultInstance in this class
        // is paired with a close.
        realm.executeTransaction(r -> r.where(RecordGpxEntity.class).findAll().deleteAllFromRealm());
        realm.close();
    }

    /** A track of hiker01 already on the server. */
    static void serverTrack(String title) {
        // tg_id is the collection size plus one, so after clear() the first track gets "1" and the
        // second "2". The download test's MY_GPX/tg_1 folder depends on this.
        JsonArray tracks = StandInServer.get().collection("tracks");
        JsonObject t = new JsonObject();
        t.addProperty("tg_id", String.valueOf(tracks.size() + 1));
        t.addProperty("eid", UserTrackTestSupport.EID);
        t.addProperty("title", title);
        t.addProperty("gpx", String.format(GPX, title));
        // Every seeded track gets the same distance, 1450.0, and time, 1800.
        t.addProperty("distance", 1450.0);
        t.addProperty("time", 1800);
        t.addProperty("create_time", "2026-10-03 09:00:00");
        tracks.add(t);
    }

    /** A finished record kept on the phone: two fixes, no GPX file written yet. */
    static void localRecord(String id, String name) {
        // Creates the record under its primary key id, completed and public, with two fixes that
        // are 0.01 degrees apart in lat and lng, 50 apart in altitude and 1800000 ms apart. The
        // totals match: totalUpAltitude "50" and totalTime "1800". Realm's createObject fails if a
        // record with the same id already exists, which clear() rules out between tests.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            RecordGpxEntity e = r.createObject(RecordGpxEntity.class, id);
            e.setGpxName(name);
            e.setCreateDate("2026-10-04 07:00:00");
            e.setCompleted(true);
            e.setPublic("true");
            for (int i = 0; i < 2; i++) {
                GpxLocation l = new GpxLocation();
                l.setLat(25.03 + i * 0.01);
                l.setLng(121.56 + i * 0.01);
                l.setAltitude(100 + i * 50);
                l.setTime(1790000000000L + i * 1800000L);
                e.getGpxLocations().add(l);
            }
            e.setTotalDistance("1.45");
            e.setTotalTime("1800");
            e.setTotalUpAltitude("50");
            e.setTotalDownAltitude("0");
        });
        realm.close();
    }

    public static Fragment myTracks(FragmentActivity[] main) throws Exception {
        Fragment me = UserTrackTestSupport.meTabFor(main);
        // Opens the me tab's track row and waits for a MyTrackTabFragment with a view.
        UserTrackTestSupport.clickRowFor(me, 1, R.id.constraintLayout_mainfuncation_track);
        assertTrue(await(() -> UserTrackTestSupport.shownIn(me) instanceof MyTrackTabFragment
                && UserTrackTestSupport.shownIn(me).getView() != null));
        return UserTrackTestSupport.shownIn(me);
    }

    public static RecyclerView list(Fragment tracks) {
        return tracks.getView().findViewById(R.id.recyclerView_mytrackContentTab);
    }

    /** The titles of the rows now in the list (title rows included). */
    public static List<String> titles(Fragment tracks) {
        // Each adapter position is scrolled to, and the list is measured and laid out at 1080 by
        // 1920 by hand, so the holder is bound now rather than on a later frame. A position that
        // still has no holder is skipped.
        RecyclerView list = list(tracks);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h == null) continue;
            // Track rows carry textView_mytrackcontent_title and section rows carry
            // textView_mytracktitle; a row with neither adds nothing.
            TextView t = h.itemView.findViewById(R.id.textView_mytrackcontent_title);
            if (t == null) t = h.itemView.findViewById(R.id.textView_mytracktitle);
            if (t != null) out.add(t.getText().toString()); // the footer has none
        }
        return out;
    }

    public static View rowView(Fragment tracks, String title, int viewId) throws InterruptedException {
        // Returns the viewId child of the first track row whose title equals title. Section titles
        // are never matched, and each position is awaited after scrolling. When nothing matches,
        // the AssertionError lists the titles present.
        RecyclerView list = list(tracks);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            int p = i;
            await(() -> list.findViewHolderForAdapterPosition(p) != null);
            TextView t = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView_mytrackcontent_title);
            if (t != null && title.contentEquals(t.getText())) return list.findViewHolderForAdapterPosition(i).itemView.findViewById(viewId);
        }
        throw new AssertionError("no row " + title + " in " + titles(tracks));
    }

    public static void confirm() throws InterruptedException {
        // Waits for a showing dialog and presses its positive button. Both AlertDialog classes are
        // handled because each declares getButton and they share no type that does; a dialog of
        // neither kind fails the cast.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    static JsonObject stored(String title) {
        // Returns the first server track with this title, or null. Entries without a title are
        // skipped, so get("title") is never called on a missing field.
        JsonArray tracks = StandInServer.get().collection("tracks");
        synchronized (tracks) { // the server's threads add and drop tracks under this lock
            for (JsonElement e : tracks) {
                if (e.getAsJsonObject().has("title") && title.equals(e.getAsJsonObject().get("title").getAsString())) return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void localAndServerTracksAreListedAndALocalRecordIsUploaded() throws Exception {
        signedIn();
        serverTrack("Harbor walk");
        localRecord("rec-1", "Sunrise ridge");
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment tracks = myTracks(main);
        // Awaited because the server's tracks come back after a request; the local record is
        // expected to be listed by then too.
        assertTrue(await(() -> titles(tracks).contains("Harbor walk")));
        assertTrue(titles(tracks).contains("Sunrise ridge"));

        rowView(tracks, "Sunrise ridge", R.id.imageView_mytrackcontent_upload).performClick();
        // the app has the server's answer (the server fills in the track before it answers):
        // the list is asked again: the track shows among the server's, the record stays until its summary is seen
        assertTrue(await(() -> java.util.Collections.frequency(titles(tracks), "Sunrise ridge") == 2));
        assertTrue(await(() -> stored("Sunrise ridge") != null));
        JsonObject up = stored("Sunrise ridge");
        assertEquals(UserTrackTestSupport.EID, up.get("eid").getAsString());
        assertTrue(up.get("distance").getAsDouble() > 1000); // computed by the server from the GPX sent
        // A time of 1800 matches the record's totalTime.
        assertEquals(1800, up.get("time").getAsLong());

        // the store's review flow done, the record's summary opens; once it is shown, the record is no longer
        // kept on the phone as one waiting for its upload
        android.content.Intent[] summary = new android.content.Intent[1];
        // The assignment in the lambda keeps the intent that ended the wait, since
        // getNextStartedActivity consumes it.
        assertTrue(await(() -> (summary[0] = org.robolectric.Shadows.shadowOf(main[0]).getNextStartedActivity()) != null));
        assertEquals(NormalRecordSummeryActivity.class.getName(), summary[0].getComponent().getClassName());
        assertEquals("rec-1", summary[0].getStringExtra("gpxId"));
        // setup() runs the summary's lifecycle through resume, which is expected to remove the
        // record from Realm. Each poll opens and closes its own Realm instance.
        org.robolectric.Robolectric.buildActivity(NormalRecordSummeryActivity.class, summary[0]).setup();
        assertTrue(await(() -> {
            Realm realm = Realm.getDefaultInstance();
            boolean gone = realm.where(RecordGpxEntity.class).equalTo("id", "rec-1").findAll().isEmpty();
            realm.close();
            return gone;
        }));
    }

    @Test
    public void searchAsksTheServerForTheKeyword() throws Exception {
        signedIn();
        serverTrack("Harbor walk");
        serverTrack("Ridge loop");
        Fragment tracks = myTracks(new FragmentActivity[1]);
        assertTrue(await(() -> titles(tracks).contains("Harbor walk")));

        ((EditText) tracks.getView().findViewById(R.id.editText_mytrackContentTab_filter)).setText("Ridge");
        tracks.getView().findViewById(R.id.imageView_mytrackContentTab_search).performClick();
        // The exact list means the server answered with only the matching track, and no other row
        // with a title view is left, section rows included.
        assertTrue(await(() -> titles(tracks).equals(java.util.Arrays.asList("Ridge loop"))));
    }

    @Test
    public void serverTrackIsDeletedOnConfirm() throws Exception {
        signedIn();
        serverTrack("Harbor walk");
        serverTrack("Ridge loop");
        Fragment tracks = myTracks(new FragmentActivity[1]);
        assertTrue(await(() -> titles(tracks).contains("Harbor walk")));

        rowView(tracks, "Harbor walk", R.id.imageView_mytrackcontent_delete).performClick();
        confirm();
        // Harbor walk must be gone both from the server and from the list, and the other track
        // must stay on both sides.
        assertTrue(await(() -> stored("Harbor walk") == null && titles(tracks).equals(java.util.Arrays.asList("Ridge loop"))));
        assertTrue(stored("Ridge loop") != null);
    }

    @Test
    public void serverTrackIsDownloadedIntoMyGpx() throws Exception {
        android.content.Context app = signedIn();
        serverTrack("Harbor walk");
        Fragment tracks = myTracks(new FragmentActivity[1]);
        assertTrue(await(() -> titles(tracks).contains("Harbor walk")));

        rowView(tracks, "Harbor walk", R.id.imageView_mytrackcontent_download).performClick();
        confirm();
        // The path is MY_GPX, then tg_ plus the track's tg_id, then the title as file name; tg_1
        // holds because clear() left the collection empty before serverTrack. String.valueOf below
        // turns a missing toast into "null", so the endsWith check fails instead of throwing.
        File saved = new File(app.getExternalFilesDir("HIKING_BIJI"), "MY_GPX/tg_1/Harbor walk.gpx");
        // written on a background thread: read it once the app says the download is done
        assertTrue(await(() -> saved.exists() && String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).endsWith(app.getString(R.string.download_completed))));
        // The saved file is the server's gpx field, so it carries the name the template put in.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath())).contains("<name>Harbor walk</name>"));
    }

    @Test
    public void localRecordIsDeletedOnConfirm() throws Exception {
        signedIn();
        localRecord("rec-1", "Sunrise ridge");
        localRecord("rec-2", "Misty valley");
        Fragment tracks = myTracks(new FragmentActivity[1]);
        assertTrue(await(() -> titles(tracks).contains("Misty valley")));

        rowView(tracks, "Misty valley", R.id.imageView_mytrackcontent_delete).performClick();
        confirm();
        // The other record must stay listed; the Realm checks below confirm that only rec-2 was
        // removed.
        assertTrue(await(() -> !titles(tracks).contains("Misty valley") && titles(tracks).contains("Sunrise ridge")));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(RecordGpxEntity.class).equalTo("id", "rec-2").findAll().size());
        assertEquals(1, realm.where(RecordGpxEntity.class).equalTo("id", "rec-1").findAll().size());
        realm.close();
    }

    @Test
    public void missionRecordUploadSyncsItsTreasures() throws Exception {
        signedIn();
        localRecord("rec-m", "Treasure hunt");
        Realm realm = Realm.getDefaultInstance();
        // Turns the seeded record into a mission record of mission 101, trail 501 holding treasure
        // t5011. This is done before the page opens, so the list reads it in this form.
        realm.executeTransaction(r -> {
            RecordGpxEntity e = r.where(RecordGpxEntity.class).equalTo("id", "rec-m").findFirst();
            e.setMissionId("101"); // a trail of mission 101 of stubs/standin/seed/mission_resources.json, mt id 9001 there; none stored here
            e.setMissionTitle("Mission 101");
            e.setMissionType("normal");
            e.setTrailId("501");
            e.setTrailTitle("Trail 501");
            e.getObtainTreasureIdList().add("t5011");
        });
        realm.close();
        FragmentActivity[] main = new FragmentActivity[1];
        Fragment tracks = myTracks(main);
        assertTrue(await(() -> titles(tracks).contains("Treasure hunt")));

        rowView(tracks, "Treasure hunt", R.id.imageView_mytrackcontent_upload).performClick();
        // the app has the server's answers (the summary opens): the server has filled in the track
        assertTrue(await(() -> org.robolectric.Shadows.shadowOf(main[0]).peekNextStartedActivity() != null));
        assertTrue(await(() -> stored("Treasure hunt") != null));
        assertEquals("101", stored("Treasure hunt").get("mission_id").getAsString());
        // The record carries no mt_id, so 9001 can only come from the server side.
        assertEquals("9001", stored("Treasure hunt").get("mt_id").getAsString());
        // The treasure sync is awaited on its own, because it may finish after the track is
        // stored.
        assertTrue(await(() -> StandInServer.get().collection("earned_treasures").toString().contains("t5011")));
        android.content.Intent summary = org.robolectric.Shadows.shadowOf(main[0]).getNextStartedActivity();
        // A mission record opens the mission summary, not the NormalRecordSummeryActivity that a
        // plain upload opens.
        assertEquals("co.evsaren.hiking.hikingbiji.ui.recordSummery.missionRecord.MissionRecordSummeryActivity",
                summary.getComponent().getClassName());
        assertTrue(summary.hasExtra("sync_treasures_record"));
    }
}
