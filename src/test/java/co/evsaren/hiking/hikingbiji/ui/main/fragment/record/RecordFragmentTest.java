/*
 * Each test signs in and opens MainActivity's record tab through openRecordTab, which keeps the
 * activity, its controller and the location manager in fields for the helpers. recordAndSave then
 * drives a whole recording: the start click, bindWhenAsked standing in for the system's bind,
 * location reports via fix and time via walk, then the save screen, whose result is handed back to
 * MainActivity. The other tests use the same tab for the report, route, toolbox and permission
 * paths, while one builds the record info pager alone. The server is started once and shared, so
 * tests pick their own requests by title, and tearDown destroys the activity and resets the Rx
 * scheduler hooks that bindWhenAsked installs.
 */
package co.evsaren.hiking.hikingbiji.ui.main.fragment.record;

import static co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseActivity;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.delayresponse.DelayResponseActivityTest;
import co.evsaren.hiking.hikingbiji.ui.trailresponse.trailresponse.TrailResponseActivity;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxDao;
import co.evsaren.hiking.hikingbiji.data.db.recordgpx.RecordGpxEntity;
import co.evsaren.hiking.hikingbiji.data.gps.LocationUpdatesService;
import co.evsaren.hiking.hikingbiji.data.moshiwebservice.normal.cleanarchitecture.response.uploadtrackdata.TrackData;
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfo;
import co.evsaren.hiking.hikingbiji.data.util.recordinfopager.RecordInfoPagerAdapter;
import co.evsaren.hiking.hikingbiji.data.util.toolboxdialog.ToolBoxDialog;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.record.recordsave.RecordSaveActivity;
import co.evsaren.hiking.hikingbiji.ui.main.fragment.user.UserTrackTestSupport;
import co.evsaren.hiking.hikingbiji.ui.recordSummery.normalRecord.NormalRecordSummeryActivity;
import co.evsaren.hiking.hikingbiji.ui.rescue.RescueActivity;
import co.evsaren.hiking.hikingbiji.ui.track.trackloader.TrackLoaderActivity;
import co.evsaren.hiking.hikingbiji.ui.track.trackloader.biji.TL_BijiTrackFragment;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import io.realm.Realm;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystem;

import standin.server.StandInServer;

/**
 * Recording a track from the record tab, then saving it on RecordSaveActivity and uploading it. MainActivity's
 * record tab starts, pauses, resumes and stops a recording run by LocationUpdatesService; fixes come in through
 * the location manager. The service's package is instrumented so that its clock is Robolectric's (it stamps each
 * point); its one-second timer runs on the computation scheduler, driven here.
 */
@Config(instrumentedPackages = "co.evsaren.hiking.hikingbiji.data.gps")
@RunWith(RobolectricTestRunner.class)
public class RecordFragmentTest {
    /**
     * MainActivity is reached only by this name, through Class.forName in buildMain.
     */
    private static final String MAIN = "co.evsaren.hiking.hikingbiji.MainActivity";
    /** Before the pause, one fix while paused, then after the resume. */
    private static final double[][] BEFORE = {{25.0330, 121.5650}, {25.0339, 121.5652}, {25.0348, 121.5660}};
    /**
     * Sent while paused: neither the leg from the last BEFORE point to it nor that minute may
     * count.
     */
    private static final double[] PAUSED = {25.0400, 121.5700};
    private static final double[] AFTER = {25.0409, 121.5711};
    /**
     * Seconds between location reports; the recorded time is three such steps, two between the
     * BEFORE points and one after the resume, so 3 * 60 = 180 seconds.
     */
    private static final long STEP_S = 60;

    /**
     * One server for every test in the class, so uploads from earlier tests are still among its
     * received requests.
     */
    private static StandInServer server;
    /**
     * Becomes the computation scheduler once bindWhenAsked installs it, so the service's
     * one-second timer moves only when walk advances it.
     */
    private final TestScheduler clock = new TestScheduler();
    private ActivityController<? extends FragmentActivity> mainController;
    private FragmentActivity main;
    private LocationManager locationManager;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
    }

    @After
    public void tearDown() {
        // gone with its tab, whose receivers would otherwise answer the next test's broadcasts too
        if (mainController != null) mainController.destroy();
        // Drops the scheduler handlers bindWhenAsked set, so the next test starts on the normal
        // schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    public void aTrackRecordedWithAPauseKeepsOnlyTheWalkedDistanceAndTime() throws Exception {
        double walked = recordAndSave("Morning walk");

        Realm realm = Realm.getDefaultInstance();
        // The record is read back from the app's default Realm, where the save screen left it.
        RecordGpxEntity record = new RecordGpxDao(realm).getLastCompletedEntity();
        assertNotNull(record);
        assertEquals("Morning walk", record.getGpxName());
        assertEquals("true", record.isPublic());
        assertEquals("Qixing Trail", record.getTrails().first().getName());
        // The stretch walked while paused and the paused minute count for nothing.
        assertEquals(walked, Double.parseDouble(record.getTotalDistance()), walked * 0.01);
        // 180 seconds: the paused minute, the five seconds on the save screen and the last two
        // seconds of recordAndSave are all outside the recorded time.
        assertEquals(String.valueOf(3 * STEP_S), record.getTotalTime());
        realm.close();
    }

    @Test
    public void theSavedTrackIsUploadedAndItsSummaryShown() throws Exception {
        double walked = recordAndSave("Evening walk");

        Intent[] summary = new Intent[1];
        // The summary screen is started only after the save, so the test polls for it; the
        // one-element array carries the intent out of the lambda.
        assertTrue(await(() -> (summary[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(NormalRecordSummeryActivity.class.getName(), summary[0].getComponent().getClassName());
        StandInServer.Request upload = null;
        // Every test's uploads gather on the shared server, so the one with this title is chosen;
        // if several match, the last wins.
        for (StandInServer.Request r : server.received("api/uploadTrackData")) {
            if ("Evening walk".equals(r.field("title"))) upload = r;
        }
        assertNotNull(upload);
        assertEquals(UserTrackTestSupport.EID, upload.field("eid"));
        // "distinces" carries the uploaded distance, held to the same 1% margin as the saved
        // record.
        assertEquals(walked, Double.parseDouble(upload.field("distinces")), walked * 0.01);
        assertEquals(String.valueOf(3 * STEP_S), upload.field("total_time"));
        JsonObject track = null;
        // The server's tracks collection holds what it stored from the upload, found again by
        // title.
        for (JsonElement t : server.collection("tracks")) {
            if ("Evening walk".equals(t.getAsJsonObject().get("title").getAsString())) track = t.getAsJsonObject();
        }
        assertEquals("true", track.get("public").getAsString());
        assertEquals("Qixing Trail", track.get("trails").getAsJsonArray().get(0).getAsJsonObject().get("name").getAsString());
        // Only the start of gpx_name is checked, so the server may add to the title.
        assertTrue(track.get("gpx_name").getAsString().startsWith("Evening walk"));
        // The summary shows the track the server stored.
        TrackData shown = (TrackData) summary[0].getSerializableExtra("summary");
        // The TrackData in the summary intent must carry the tg_id the server stored for this
        // track.
        assertEquals(track.get("tg_id").getAsString(), shown.getGpxId());
    }

    @Test
    public void theRecordMapReportsOnTheSpotAtTheLastFix() throws Exception {
        RecordFragment record = openRecordTab();
        // A location must reach the fragment before the report button is pressed, so the test
        // waits until getMyLocation is set.
        fix(BEFORE[0]);
        assertTrue(await(() -> record.getMyLocation() != null));
        record.getView().findViewById(R.id.fab_record_trailResponse).performClick();
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Row 0 of the choice dialog opens the on-the-spot report, which must carry the first
        // BEFORE point to 1e-9.
        shadowOf(choice.getListView()).performItemClick(0);
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(TrailResponseActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(BEFORE[0][0], report.getDoubleExtra("response_lat", 0), 1e-9);
        assertEquals(BEFORE[0][1], report.getDoubleExtra("response_lng", 0), 1e-9);
    }

    @Test
    public void theRecordMapReportsLaterWithNoFixYetAndItsPhotosShowSideBySide() throws Exception {
        RecordFragment record = openRecordTab();
        record.getView().findViewById(R.id.fab_record_trailResponse).performClick();
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Row 2 is first checked to be the report-later label; no location has been sent in this
        // test.
        assertEquals(main.getString(R.string.report_label_later), choice.getListView().getAdapter().getItem(2));
        shadowOf(choice.getListView()).performItemClick(2);
        Intent later = shadowOf(main).getNextStartedActivity();
        assertEquals(DelayResponseActivity.class.getName(), later.getComponent().getClassName());
        // The later report is built as its own activity from the started intent, and the
        // test.gallery provider serves the files the picker hands back.
        Activity report = Robolectric.buildActivity(DelayResponseActivity.class, later).setup().get();
        Robolectric.setupContentProvider(DelayResponseActivityTest.Gallery.class, "test.gallery");
        RecyclerView photos = report.findViewById(R.id.recyclerView_delayResponse_photos);
        report.findViewById(R.id.constraintLayout_delayResponse_photoFrame).performClick();
        // After one photo the list holds the photo and the add tile, 2 items.
        pickPhoto(report, "first.jpg", photos, 2);
        // the add tile after the first photo asks for a second
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        pickPhoto(report, "second.jpg", photos, 3);
        // Tiles are 88 dp square: 88 px at density 1.0, 176 px at 2.0.
        int size = Math.round(88 * report.getResources().getDisplayMetrics().density);
        View first = photos.getChildAt(0), second = photos.getChildAt(1), add = photos.getChildAt(2);
        assertEquals(size, first.getWidth());
        assertEquals(size, first.getHeight());
        // Side by side means each view starts at or right of the previous one's right edge, on the
        // same top line as the add tile.
        assertTrue(second.getLeft() >= first.getRight() && add.getLeft() >= second.getRight());
        assertEquals(first.getTop(), add.getTop());
        assertNotNull(((android.widget.ImageView) first.findViewById(R.id.imageView_photo)).getDrawable());
        first.findViewById(R.id.imageView_photo_close).performClick();
        idle();
        // Closing the first photo leaves the second one and the add tile, so the count falls from
        // 3 to 2.
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /** Hands the report's open picker a fresh photo from the gallery and waits until the list holds count items. */
    private static void pickPhoto(Activity report, String name, RecyclerView photos, int count) throws Exception {
        // An 8 by 8 JPEG is written to the cache directory under the same name as the content Uri
        // returned below.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(report.getCacheDir(), name))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowActivity shadow = shadowOf(report);
        // The report's next started activity must be an ACTION_OPEN_DOCUMENT picker; its result is
        // delivered as if the user chose the file.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://test.gallery/" + name)));
        // Both the adapter count and the laid-out children must reach count, so the view
        // measurements that follow see every tile.
        assertTrue(await(() -> photos.getAdapter().getItemCount() == count && photos.getChildCount() == count));
    }

    @Test
    public void aRoutePickedFromTheRecordTabIsDrawnOnItsMap() throws Exception {
        RecordFragment record = openRecordTab();
        record.getView().findViewById(R.id.fab_record_getRoute).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(TrackLoaderActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The route pick is a started-for-result TrackLoaderActivity, checked by its request code.
        assertEquals(1008, pick.requestCode); // MainActivity.CHOOSE_GPX

        // the shared tracks' tab: the seeded track of stubs/standin/seed/main_tracks.json
        FragmentActivity loader = Robolectric.buildActivity(TrackLoaderActivity.class, pick.intent).setup().get();
        ((TabLayout) loader.findViewById(R.id.tabLayout_trackloader)).getTabAt(2).select();
        View[] row = new View[1];
        // The row appears only once the list has loaded from the server, so the test polls for it.
        assertTrue(await(() -> (row[0] = row(loader, "稜線環線晨走")) != null));
        row[0].findViewById(R.id.constarintLayout_frame).performClick();
        assertTrue(loader.isFinishing());
        // The loader and MainActivity are built separately, so the loader's result is handed back
        // to MainActivity by hand.
        shadowOf(main).receiveResult(pick.intent, shadowOf(loader).getResultCode(), shadowOf(loader).getResultIntent());

        // drawn from its first point, 25.0330, 121.5654
        Object map = field(record, "mMap");
        // The map object and its polylines list are read by reflection, so these field names must
        // match the map's class.
        assertTrue(await(() -> !((List<?>) field(map, "polylines")).isEmpty()));
        LatLng start = ((List<LatLng>) field(((List<?>) field(map, "polylines")).get(0), "points")).get(0);
        assertEquals(25.0330, start.latitude, 1e-6);
        assertEquals(121.5654, start.longitude, 1e-6);
    }

    @Test
    public void theToolBoxCallsForRescueAtTheLastFix() throws Exception {
        RecordFragment record = openRecordTab();
        fix(BEFORE[0]);
        assertTrue(await(() -> record.getMyLocation() != null));
        record.getView().findViewById(R.id.fab_record_toolBox).performClick();
        idle();
        Dialog toolbox = ShadowDialog.getLatestDialog();
        assertTrue(toolbox instanceof ToolBoxDialog && toolbox.isShowing());
        RecyclerView tools = toolbox.findViewById(R.id.recyclerView_toolbox);
        // The dialog's list is measured and laid out by hand so the view holder at position 0
        // exists to be clicked.
        tools.measure(0, 0);
        tools.layout(0, 0, 1000, 2000);
        tools.findViewHolderForAdapterPosition(0).itemView.performClick(); // SOS
        Intent rescue = shadowOf(main).getNextStartedActivity();
        assertEquals(RescueActivity.class.getName(), rescue.getComponent().getClassName());
        // RescueActivity receives the fragment's location as a Location under CURRENT_LOCATION.
        assertEquals(BEFORE[0][0], ((Location) rescue.getParcelableExtra("CURRENT_LOCATION")).getLatitude(), 1e-9);
    }

    @Test
    public void theTabIsLeftAfterTheLocationPermissionCameLate() throws Exception {
        Application app = (Application) UserTrackTestSupport.signedIn();
        mainController = buildMain(app);
        // The location permission is not granted yet while the activity is set up.
        main = mainController.setup().get();
        // allowed only once the record tab is up (it resumed with the app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ((TabLayout) main.findViewById(R.id.tabLayout_main_bottomBar)).getTabAt(2).select();
        idle();
        // the user leaves the app (the tab's pause failed on its location callback)
        mainController.pause().stop();
        // The activity sits in CREATED after stop, so the test passes only if pause and stop ran
        // through.
        assertEquals(androidx.lifecycle.Lifecycle.State.CREATED, main.getLifecycle().getCurrentState());
    }

    /** The record info's GPS page names each value it shows: the current speed sits under its own title. */
    @Test
    public void theRecordInfoGpsPageTitlesTheSpeedItShows() {
        // A bare FragmentActivity is enough to host the pager's views; no MainActivity, sign-in or
        // server is involved.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordInfoPagerAdapter pager = new RecordInfoPagerAdapter(screen,
                new RecordInfo("1.2km", "00:30:00", "300m", 22f, "5m", "3.6km/h"));
        // Page 1 is the GPS page; the sixth RecordInfo value, the speed, is shown in its third
        // slot.
        View gpsPage = pager.getPageViews().get(1);
        assertEquals("3.6km/h", ((TextView) gpsPage.findViewById(R.id.textView_recordInfo_info3)).getText().toString());
        assertEquals(screen.getString(R.string.info_current_speed),
                ((TextView) gpsPage.findViewById(R.id.textView_recordInfo_title3)).getText().toString());
    }

    /** The tab's row titled title in the track loader's shared tracks, once listed. */
    private static View row(FragmentActivity loader, String title) {
        for (Fragment f : loader.getSupportFragmentManager().getFragments()) {
            // Only shared-track fragments that have a view are searched.
            if (!(f instanceof TL_BijiTrackFragment) || f.getView() == null) continue;
            RecyclerView list = f.getView().findViewById(R.id.recyclerView_mytrackContentTab);
            // Only laid-out children are compared, so a row that has not been bound yet yields
            // null and the caller keeps polling.
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                TextView name = child.findViewById(R.id.textView_title);
                if (name != null && title.contentEquals(name.getText())) return child;
            }
        }
        return null;
    }

    private static Object field(Object owner, String name) {
        try {
            // getDeclaredField looks only at the owner's own class, not its superclasses; a
            // missing field fails the test with an AssertionError.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends FragmentActivity> buildMain(Application app) throws Exception {
        Intent launch = new Intent();
        launch.setClassName(app, MAIN);
        // The unchecked cast takes MainActivity to be a FragmentActivity, which the tests need for
        // its support fragment manager.
        return Robolectric.buildActivity((Class<? extends FragmentActivity>) Class.forName(MAIN), launch);
    }

    /** Signed in and online, MainActivity's record tab as the user opens it. */
    private RecordFragment openRecordTab() throws Exception {
        Application app = (Application) UserTrackTestSupport.signedIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The phone is online.
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Only the active network's capabilities are set, with NET_CAPABILITY_INTERNET as the one
        // capability added.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), internet);
        mainController = buildMain(app);
        // setup takes MainActivity through create, start and resume and makes it visible before
        // the tab is chosen.
        main = mainController.setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout_main_bottomBar)).getTabAt(2).select();
        Fragment[] tab = new Fragment[1];
        // The tag is the one FragmentPagerAdapter gives page 2 of viewPager_main_container; the
        // wait ends when that fragment is a resumed RecordFragment.
        assertTrue(await(() -> (tab[0] = main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager_main_container + ":2")) instanceof RecordFragment
                && tab[0].isResumed()));
        return (RecordFragment) tab[0];
    }

    /** Records BEFORE, pauses, PAUSED, resumes, AFTER, stops and saves; returns the distance walked while recording. */
    private double recordAndSave(String name) throws Exception {
        RecordFragment record = openRecordTab();
        Application app = (Application) main.getApplication();

        record.getView().findViewById(R.id.fab_record_start).performClick();
        // bindWhenAsked has to follow the start click, since it waits for the recording flag that
        // the click leads to.
        bindWhenAsked(app);

        double walked = 0;
        // The first report only starts the track; each later BEFORE point comes after STEP_S and
        // adds one leg, two legs for three points.
        for (int i = 0; i < BEFORE.length; i++) {
            if (i > 0) {
                walk(STEP_S);
                walked += distance(BEFORE[i - 1], BEFORE[i]);
            }
            fix(BEFORE[i]);
        }
        record.getView().findViewById(R.id.fab_record_pause).performClick();
        walk(STEP_S);
        // This report arrives while paused; neither the leg up to it nor the paused minute is
        // added to walked.
        fix(PAUSED);
        record.getView().findViewById(R.id.fab_record_resume).performClick();
        walk(STEP_S);
        fix(AFTER);
        // walked is now BEFORE[0] to BEFORE[1], plus BEFORE[1] to BEFORE[2], plus PAUSED to AFTER.
        walked += distance(PAUSED, AFTER);

        record.getView().findViewById(R.id.fab_record_stop).performClick();
        // The user takes a moment over the save screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Stopping must start RecordSaveActivity from MainActivity; the test builds that screen
        // from the intent.
        Intent saveIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(RecordSaveActivity.class.getName(), saveIntent.getComponent().getClassName());
        Activity save = Robolectric.buildActivity(RecordSaveActivity.class, saveIntent).setup().get();
        ((EditText) save.findViewById(R.id.editText_recordSave_gpxName)).setText(name);
        AutoCompleteTextView trailName = save.findViewById(R.id.textView_recordSave_trailName);
        trailName.setText("Qixing Trail");
        // The drop-down offers to add the typed trail; the user taps that row.
        assertTrue(await(() -> trailName.getAdapter().getCount() > 0));
        ListAdapter offers = trailName.getAdapter();
        // The listener is called directly with row 0's view, so no popup has to be shown; the
        // parent argument is null.
        trailName.getOnItemClickListener().onItemClick(null, offers.getView(0, null, null), 0, 0);
        // This choice makes the track public, which both recording tests check as "true".
        save.findViewById(R.id.materialButton_recordSave_showGPXYes).performClick();
        save.findViewById(R.id.materialButton_recordSave_confirm).performClick();
        assertTrue(await(save::isFinishing));
        // The save screen's result reaches MainActivity only this way, since the two activities
        // are built separately.
        shadowOf(main).receiveResult(saveIntent, shadowOf(save).getResultCode(), shadowOf(save).getResultIntent());
        // Two more seconds on the clock and the looper, then the test waits until the recording
        // flag reads false.
        walk(2);
        assertTrue(await(() -> !LocationUpdatesService.getIsRecording(app)));
        return walked;
    }

    /**
     * The host's part of BIND_AUTO_CREATE: once the tab has opened its new record (and its recording flag is
     * written, a second later) and asks for the service, the service is created, bound, and its binder handed
     * to the tab.
     */
    private void bindWhenAsked(Application app) throws Exception {
        // Polls up to 500 times at 50 ms, 25 seconds at most; if the flag never turns true the
        // code goes on, and the await at the end of this method fails.
        for (int i = 0; i < 500 && !LocationUpdatesService.getIsRecording(app); i++) Thread.sleep(50);
        // From here the service's writes run in place and its timer ticks when the test moves the clock.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // Trampoline runs io work at once on the calling thread, and computation work goes to
        // clock, which moves only in walk.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        Intent intent = new Intent(app, LocationUpdatesService.class);
        ServiceController<LocationUpdatesService> service = Robolectric.buildService(LocationUpdatesService.class, intent);
        // Any bind to LocationUpdatesService is answered with a LocalBinder of this controller's
        // own service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationUpdatesService.class), service.get().new LocalBinder());
        // create() runs onCreate, then the main looper, where the tab's bind is answered.
        service.create().bind();
        // The method returns once the service reports that recording has started.
        assertTrue(await(() -> service.get().isStartRecord()));
    }

    /** Time passes: the service's one-second timer and the main looper move on. */
    private void walk(long seconds) {
        // The test scheduler fires the service's one-second ticks, and the looper runs the UI work
        // for the same span.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void fix(double[] at) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setAltitude(300);
        fix.setAccuracy(1);
        fix.setSpeed(1.5f);
        // Stamped with Robolectric's current time, the same clock the service reads for each
        // point.
        fix.setTime(ShadowSystem.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The simulated location goes to the location manager's registered listeners, and idle
        // runs the main-looper work that follows.
        shadowOf(locationManager).simulateLocation(fix);
        idle();
    }

    private static double distance(double[] a, double[] b) {
        float[] d = new float[1];
        // distanceBetween writes metres into d[0]: from BEFORE[0] to BEFORE[1], 0.0009° north is
        // about 100 m and 0.0002° east at 25° about 20 m, roughly 102 m in all.
        Location.distanceBetween(a[0], a[1], b[0], b[1], d);
        return d[0];
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
