/*
 * Stand-in for the offline-data hosts of the app (not reachable here): the three vector-map
 * mirrors (settings MAP_MIRROR_1..3) serve the vector map, its render style and the elevation
 * data as zips made here as test data (a small valid mapsforge map of one area, a render theme,
 * one SRTM3 .hgt tile), each with a Last-Modified date; a request carrying If-Modified-Since at or
 * after it gets 304. The push-token endpoints keep the registered FCM tokens per user.
 * (Tiles by z/x/y are MapEndpoints'; mission resource files are MissionRecordEndpoints'.)
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class OfflineEndpoints {
    private OfflineEndpoints() {
    }

    /** The mapped area (microdegrees): a small piece of the central mountains. */
    static final int MIN_LAT = 23_400_000, MIN_LON = 120_900_000, MAX_LAT = 23_500_000, MAX_LON = 121_000_000;

    /** When the mirror files were "published": the server's start, to the second. */
    static final long PUBLISHED = System.currentTimeMillis() / 1000 * 1000;

    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void register(StandInServer s) {
        s.setting("MAP_MIRROR_1", "mirror1/");
        s.setting("MAP_MIRROR_2", "mirror2/");
        s.setting("MAP_MIRROR_3", "mirror3/maps/");
        for (String mirror : new String[]{"mirror1/", "mirror2/", "mirror3/maps/"}) {
            s.route(mirror, req -> mirrorFile(req, req.path.substring(mirror.length())));
        }

        s.route("api/registerNotificationToken", req -> {
            String eid = req.field("eid"), token = req.field("token");
            if (eid == null || eid.isEmpty() || token == null || token.isEmpty()) return fail("eid and token needed");
            JsonArray tokens = s.collection("offline_notification_tokens");
            synchronized (tokens) {
                if (find(tokens, eid, token) < 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("eid", eid);
                    o.addProperty("token", token);
                    tokens.add(o);
                }
            }
            return ok("token registered");
        });

        s.route("api/deleteNotificationToken", req -> {
            JsonArray tokens = s.collection("offline_notification_tokens");
            synchronized (tokens) {
                int i = find(tokens, req.field("eid"), req.field("token"));
                if (i < 0) return fail("no such token");
                tokens.remove(i);
            }
            return ok("token deleted");
        });
    }

    private static Object mirrorFile(StandInServer.Request req, String name) throws IOException {
        byte[] body = FILES.get(name);
        if (body == null) {
            switch (name) {
                case "MOI_OSM_Taiwan_TOPO_Rudy.map.zip": body = zip("MOI_OSM_Taiwan_TOPO_Rudy.map", vectorMap()); break;
                case "MOI_OSM_Taiwan_TOPO_Rudy_style.zip": body = zip("MOI_OSM.xml", renderTheme()); break;
                case "hgtmix.zip": body = zip("N23E120.hgt", hgt()); break;
                default: return new StandInServer.Reply(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            }
            FILES.put(name, body);
        }
        SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        http.setTimeZone(TimeZone.getTimeZone("GMT"));
        String since = req.header("If-Modified-Since");
        if (since != null) {
            try {
                if (http.parse(since).getTime() >= PUBLISHED) {
                    StandInServer.Reply r = new StandInServer.Reply(304, "application/zip", new byte[0]);
                    r.headers.put("Last-Modified", http.format(new Date(PUBLISHED)));
                    return r;
                }
            } catch (ParseException ignored) {
                // an unreadable date asks for the whole file
            }
        }
        StandInServer.Reply r = new StandInServer.Reply(200, "application/zip", body);
        r.headers.put("Last-Modified", http.format(new Date(PUBLISHED)));
        return r;
    }

    private static byte[] zip(String entry, byte[] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(data);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /**
     * A mapsforge binary map (format 3) of the area with no map data: one zoom interval (base 10,
     * zooms 0-22) whose tiles are all empty.
     */
    static byte[] vectorMap() throws IOException {
        int baseZoom = 10;
        long minX = tileX(MIN_LON / 1e6, baseZoom), maxX = tileX(MAX_LON / 1e6, baseZoom);
        long minY = tileY(MAX_LAT / 1e6, baseZoom), maxY = tileY(MIN_LAT / 1e6, baseZoom);
        int tiles = (int) ((maxX - minX + 1) * (maxY - minY + 1));
        int indexSize = tiles * 5;

        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(rest);
        h.writeInt(3);                      // file version
        h.writeLong(0);                     // file size, set below
        h.writeLong(PUBLISHED);             // date of creation
        h.writeInt(MIN_LAT);
        h.writeInt(MIN_LON);
        h.writeInt(MAX_LAT);
        h.writeInt(MAX_LON);
        h.writeShort(256);                  // tile size
        byte[] projection = "Mercator".getBytes(StandardCharsets.UTF_8);
        h.writeByte(projection.length);
        h.write(projection);
        h.writeByte(0);                     // flags: nothing optional
        h.writeShort(0);                    // POI tags
        h.writeShort(0);                    // way tags
        h.writeByte(1);                     // zoom intervals
        h.writeByte(baseZoom);
        h.writeByte(0);
        h.writeByte(22);
        int posOfStart = rest.size();
        h.writeLong(0);                     // sub-file start, set below
        h.writeLong(indexSize);             // sub-file size: the index only (every tile empty)
        h.flush();

        byte[] magic = "mapsforge binary OSM".getBytes(StandardCharsets.US_ASCII);
        byte[] header = rest.toByteArray();
        long subFileStart = magic.length + 4 + header.length;
        long fileSize = subFileStart + indexSize;
        putLong(header, 4, fileSize);
        putLong(header, posOfStart, subFileStart);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(magic);
        d.writeInt(header.length);
        d.write(header);
        for (int i = 0; i < tiles; i++) {   // each tile's block starts where the (empty) data does
            long offset = indexSize;
            d.writeByte((int) (offset >>> 32));
            d.writeInt((int) offset);
        }
        d.flush();
        return out.toByteArray();
    }

    private static long tileX(double lon, int zoom) {
        return (long) Math.floor((lon + 180) / 360 * (1L << zoom));
    }

    private static long tileY(double lat, int zoom) {
        double s = Math.sin(Math.toRadians(lat));
        return (long) Math.floor((0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * (1L << zoom));
    }

    private static void putLong(byte[] b, int at, long v) {
        for (int i = 7; i >= 0; i--) {
            b[at + i] = (byte) v;
            v >>>= 8;
        }
    }

    static byte[] renderTheme() {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<rendertheme xmlns=\"http://mapsforge.org/renderTheme\" version=\"4\" map-background=\"#f8f4e8\">\n"
                + "  <rule e=\"way\" k=\"highway\" v=\"*\">\n"
                + "    <line stroke=\"#a06040\" stroke-width=\"1.5\"/>\n"
                + "  </rule>\n"
                + "  <rule e=\"way\" k=\"natural\" v=\"water\">\n"
                + "    <area fill=\"#a0c8f0\"/>\n"
                + "  </rule>\n"
                + "</rendertheme>\n").getBytes(StandardCharsets.UTF_8);
    }

    /** SRTM3 tile N23E120 (1201 x 1201 big-endian shorts): a slope rising 1 m per row from the south. */
    static byte[] hgt() {
        int n = 1201;
        byte[] b = new byte[n * n * 2];
        for (int row = 0; row < n; row++) {
            int ele = 500 + (n - 1 - row);
            for (int col = 0; col < n; col++) {
                b[(row * n + col) * 2] = (byte) (ele >> 8);
                b[(row * n + col) * 2 + 1] = (byte) ele;
            }
        }
        return b;
    }

    private static int find(JsonArray tokens, String eid, String token) {
        for (int i = 0; i < tokens.size(); i++) {
            JsonElement e = tokens.get(i);
            if (e.getAsJsonObject().get("eid").getAsString().equals(eid) && e.getAsJsonObject().get("token").getAsString().equals(token)) return i;
        }
        return -1;
    }

    private static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "0");
        o.addProperty("return_msg", msg);
        return o;
    }

    private static JsonObject fail(String why) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "1");
        o.addProperty("return_msg", why);
        return o;
    }
}
