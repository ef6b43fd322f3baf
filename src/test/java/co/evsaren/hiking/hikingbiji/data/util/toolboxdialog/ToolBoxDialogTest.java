/*
 * Opens the toolbox sheet on a MapScreen that records its callbacks, picks the location-search
 * row, fills in degrees, minutes and seconds, and checks the decimal position handed to
 * doLocationSearch. A second case opens the search dialog directly, enters an out-of-range
 * latitude, and checks that nothing is handed back and the dialog stays open. MapScreen keeps the
 * dialog it opened in searchDialog so the test can fill it in, and collects every position it is
 * handed in searched.
 */
package co.evsaren.hiking.hikingbiji.data.util.toolboxdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import co.evsaren.hiking.hikingbiji.R;
import co.evsaren.hiking.hikingbiji.data.util.dialog.LocationSearchDialog;

import standin.server.StandInServer;

/** The map's toolbox: "go to coordinates" asks for a position in degrees/minutes/seconds and hands it back. */
@RunWith(RobolectricTestRunner.class)
public class ToolBoxDialogTest {
    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    @Test
    public void locationSearchHandsBackTheTypedPosition() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // MapScreen is both the toolbox's callback and the search dialog's receiver, since it
        // passes itself to LocationSearchDialog.show.
        MapScreen screen = new MapScreen(activity);

        ToolBoxDialog.newInstance(activity, screen).show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView_toolbox);
        // The list is measured and laid out by hand so it binds its rows and the holder at
        // position 6 exists to be clicked.
        tools.measure(0, 0);
        tools.layout(0, 0, 1000, 2000);
        // Position 6 is the row whose click is expected to reach locationSearchOnClickListener,
        // which fills screen.searchDialog.
        tools.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Set by MapScreen only when the row click reached it, so null here would mean a different
        // row was clicked.
        AlertDialog search = screen.searchDialog;
        type(search, R.id.editText_locationSearch_latDegree, "23");
        type(search, R.id.editText_locationSearch_latMinute, "30");
        // 23° 30' 36" is 23 + 30/60 + 36/3600 = 23 + 0.5 + 0.01 = 23.51, the latitude asserted
        // below.
        type(search, R.id.editText_locationSearch_latSecond, "36");
        type(search, R.id.editText_locationSearch_lngDegree, "121");
        type(search, R.id.editText_locationSearch_lngMinute, "15");
        // 121° 15' 0" is 121 + 15/60 = 121.25.
        type(search, R.id.editText_locationSearch_lngSecond, "0");
        ((android.widget.Spinner) search.findViewById(R.id.spinner_locationSearch_lng)).setSelection(1);
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, screen.searched.size());
        // The 1e-9 tolerance absorbs floating-point rounding in the minute and second fractions.
        assertEquals(23.51, screen.searched.get(0)[0], 1e-9);
        assertEquals(-121.25, screen.searched.get(0)[1], 1e-9);
    }

    @Test
    public void outOfRangePositionKeepsTheDialogOpen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        MapScreen screen = new MapScreen(activity);
        // Opened with the start position 24.0, 121.0 without going through the toolbox. It uses
        // the decimal input fields, not the degree, minute and second ones of the first test.
        AlertDialog search = LocationSearchDialog.show(activity, 24.0, 121.0, screen);
        // 95 is beyond the 90 degrees a latitude can reach.
        type(search, R.id.textInputEditText_locationSearch_lat, "95");
        type(search, R.id.textInputEditText_locationSearch_lng, "121");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The dialog staying open and searched staying empty together show that the positive
        // button refused the value.
        assertTrue(search.isShowing());
        assertTrue(screen.searched.isEmpty());
    }

    private static void type(AlertDialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /** The map screen's side of the toolbox, as the mission map implements it. */
    private static class MapScreen implements ToolBoxInterface {
        final AppCompatActivity activity;
        /**
         * One {lat, lng} entry per doLocationSearch call.
         */
        final List<double[]> searched = new ArrayList<>();
        AlertDialog searchDialog;

        MapScreen(AppCompatActivity activity) {
            this.activity = activity;
        }

        @Override public void locationSearchOnClickListener() {
            searchDialog = LocationSearchDialog.show(activity, 24.0, 121.0, this);
        }
        @Override public void doLocationSearch(double lat, double lng) {
            searched.add(new double[]{lat, lng});
        }
        /**
         * The other callbacks are not exercised here and do nothing, and the flags give the
         * toolbox fixed states to read.
         */
        @Override public void sosOnClickListener() { }
        @Override public void showMarkerOnClickListener() { }
        @Override public void showPhotoMarkerOnClickListener() { }
        @Override public void rangingOnClickListener() { }
        @Override public void compassOnClickListener() { }
        @Override public void myDirectionOnClickListener() { }
        @Override public boolean isShowMarker() { return true; }
        @Override public boolean isShowPhotoMarker() { return false; }
        @Override public boolean isRanging() { return false; }
        @Override public boolean isShowCompass() { return false; }
        @Override public boolean isShowMyDirection() { return false; }
    }
}
