/*
 * Checks GPXFileController's chart and summary helpers on small tracks. setUp builds four points
 * 90 s apart with altitudes of 500, 530, 560 and 540 m, and sums their distanceTo into length. The
 * chart tests pass these points to createLineData and to the distance or time entry builders, then
 * read back the data set by its label. A third test writes a two-segment GPX without times to a
 * temporary folder, parses it with gpxParse and summarises it with parseTrackInfo.
 */
package co.evsaren.hiking.hikingbiji.data.util.controller.gpx;

import static org.junit.Assert.assertEquals;

import android.location.Location;

import co.evsaren.hiking.hikingbiji.data.webService.gettrackinfo.GetTrackInfo;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The altitude charts of a track start at its first point and end at its full length and duration. */
@RunWith(RobolectricTestRunner.class)
public class GPXFileControllerTest {

    @BeforeClass
    public static void startServer() {
        // the app's start-up token request goes to the stand-in server
        StandInServer.start();
    }

    /**
     * Rebuilt for every test, since JUnit creates a new instance per test method; length is the
     * sum of consecutive distanceTo values.
     */
    private final List<Location> track = new ArrayList<>();
    private double length;

    @Before
    public void setUp() {
        double[][] points = {{24.100, 121.200, 500}, {24.101, 121.201, 530}, {24.103, 121.202, 560}, {24.104, 121.204, 540}};
        for (int i = 0; i < points.length; i++) {
            Location location = new Location("gpx");
            location.setLatitude(points[i][0]);
            location.setLongitude(points[i][1]);
            location.setAltitude(points[i][2]);
            // Times of 1 000 000, 1 090 000, 1 180 000 and 1 270 000 ms.
            location.setTime(1_000_000L + i * 90_000L);
            if (i > 0) length += track.get(i - 1).distanceTo(location);
            track.add(location);
        }
    }

    @Test
    public void distanceChartCoversEverySpan() {
        LineData lineData = GPXFileController.createLineData();
        GPXFileController.lineDataInitDistanceEntry(lineData, track, GPXFileController.SUMMARY);
        LineDataSet dataSet = (LineDataSet) lineData.getDataSetByLabel(GPXFileController.SUMMARY, true);
        // One entry per point.
        assertEquals(track.size(), dataSet.getEntryCount());
        // An entry's y is the altitude: the second point's 530 m.
        assertEquals(530f, dataSet.getEntryForIndex(1).getY(), 0);
        // The last x is the cumulative distance in metres, within 0.5.
        assertEquals(length, dataSet.getEntryForIndex(track.size() - 1).getX(), 0.5);
    }

    @Test
    public void timeChartCoversEverySpan() {
        LineData lineData = GPXFileController.createLineData();
        GPXFileController.lineDataInitTimeEntry(lineData, track, GPXFileController.GPX);
        LineDataSet dataSet = (LineDataSet) lineData.getDataSetByLabel(GPXFileController.GPX, true);
        assertEquals(track.size(), dataSet.getEntryCount());
        // The time axis counts from the first point: 3 × 90 000 = 270 000.
        assertEquals(3 * 90_000f, dataSet.getEntryForIndex(track.size() - 1).getX(), 0);
    }

    /**
     * A fresh temporary directory for each test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void twoSegmentsWithoutTimesGiveTheWholeElevationRangeAndNoSpeed() throws Exception {
        // a ridge segment at 800 m and a valley segment at 300 m, as a hand-drawn GPX without <time>
        File gpx = folder.newFile("ridge and valley.gpx");
        Files.write(gpx.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\" creator=\"test\"><trk>"
                + "<trkseg><trkpt lat=\"24.100\" lon=\"121.200\"><ele>800</ele></trkpt><trkpt lat=\"24.102\" lon=\"121.200\"><ele>800</ele></trkpt></trkseg>"
                + "<trkseg><trkpt lat=\"24.110\" lon=\"121.200\"><ele>300</ele></trkpt><trkpt lat=\"24.112\" lon=\"121.200\"><ele>300</ele></trkpt></trkseg>"
                + "</trk></gpx>").getBytes(StandardCharsets.UTF_8));
        // parseTrackInfo takes both the path and the routes parsed from it.
        GetTrackInfo info = GPXFileController.parseTrackInfo(gpx.getAbsolutePath(), GPXFileController.gpxParse(0, gpx.getAbsolutePath()));
        // 800 − 300 = 500: the range spans both segments, not the zero range inside either one.
        assertEquals("500", info.getElevation_diff());
        // With no times, the average speed comes out as the string "0.0".
        assertEquals("0.0", info.getAverageSpeed());
    }
}
