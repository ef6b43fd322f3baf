/*
 * The constructor walks the given file or tree once and indexes tiles by name. Later lookups open
 * only the matching file, so calls share just that index. getElevation finds the tile, works out
 * the grid size from the file length, and reads four neighbouring samples.
 */
package co.evsaren.hiking.hikingbiji.data.util.hgt;

import android.location.Location;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads elevations from SRTM .hgt tiles (big-endian 16-bit samples, 1201 or 3601 a side, north row first)
 * found in a directory (searched with its sub-directories) or given as one file. Samples are interpolated
 * bilinearly.
 */
public class HgtReader {

    /**
     * The key is the first seven characters of the file name in upper case, for example N23E120,
     * matching the tile name that ElevationHelper builds.
     */
    private final Map<String, File> tiles = new HashMap<>();

    public HgtReader(File hgt) {
        collect(hgt);
    }

    private void collect(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            if (children != null) for (File c : children) collect(c);
        } else if (f.getName().toLowerCase().endsWith(".hgt")) {
            // When two files share a name prefix, the one found later replaces the earlier.
            tiles.put(f.getName().substring(0, 7).toUpperCase(), f);
        }
    }

    public double getElevationFromHgt(Location location) {
        return getElevation(location.getLatitude(), location.getLongitude());
    }

    public double getElevation(double lat, double lon) {
        File file = tiles.get(ElevationHelper.getHgtFileName(lat, lon).substring(0, 7));
        if (file == null) return ElevationHelper.NO_ELEVATION;
        // Two bytes per sample in a square grid: a 2,884,802-byte file gives sqrt(1,442,401) =
        // 1201.
        int side = (int) Math.round(Math.sqrt(file.length() / 2.0));
        if (side < 2) return ElevationHelper.NO_ELEVATION;
        // Rows count down from the north edge. In a 1201 tile, lat 23.25 gives (24 - 23.25) * 1200
        // = 900, and lon 120.5 gives column 600.
        double row = (Math.floor(lat) + 1 - lat) * (side - 1);
        double col = (lon - Math.floor(lon)) * (side - 1);
        // Capped at side - 2 so the +1 neighbour stays inside the grid. On the tile's edge, 1200
        // becomes 1199 with a fraction of 1.
        int r0 = Math.min((int) row, side - 2);
        int c0 = Math.min((int) col, side - 2);
        double dr = row - r0, dc = col - c0;
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            double h00 = sample(in, side, r0, c0), h01 = sample(in, side, r0, c0 + 1);
            double h10 = sample(in, side, r0 + 1, c0), h11 = sample(in, side, r0 + 1, c0 + 1);
            // One void sample among the four makes the whole result NO_ELEVATION.
            if (h00 == ElevationHelper.NO_ELEVATION || h01 == ElevationHelper.NO_ELEVATION
                    || h10 == ElevationHelper.NO_ELEVATION || h11 == ElevationHelper.NO_ELEVATION) {
                return ElevationHelper.NO_ELEVATION;
            }
            return h00 * (1 - dr) * (1 - dc) + h01 * (1 - dr) * dc + h10 * dr * (1 - dc) + h11 * dr * dc;
        } catch (IOException e) {
            return ElevationHelper.NO_ELEVATION;
        }
    }

    private static double sample(RandomAccessFile in, int side, int row, int col) throws IOException {
        // The byte offset is 2 * (row * side + col), computed in long. RandomAccessFile.readShort
        // reads big-endian, as the format stores it.
        in.seek(2L * ((long) row * side + col));
        return in.readShort();
    }
}
