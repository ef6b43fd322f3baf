/*
 * Stand-in for the app server's record endpoints (not reachable here), part of the stand-in server:
 * - api/uploadTrackData (multipart: title, gpx file, photos[] files, photos_data[], trails[], distinces, total_time,
 *   total_ascent, total_descent, eid, mission_id, round_id, treasures, mt_id, trail_id, system, model, public,
 *   photo_upload, mission_type, app_version): stores the track in the collection "tracks" (one object a track, with
 *   the GPX text and the photos) and answers the figures it computes from the GPX itself: distance (m, great circle
 *   between the track points), time (s, first to last point), ascent and descent (m, sums of the rises and falls of
 *   <ele>), elevation difference (highest minus lowest) and the new track id.
 * - api/getDefaultFrame: the default share frame of the app, an image URL on this server.
 * - frames/NAME.png: a frame image (a transparent square with a coloured border, the colour taken from NAME).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class RecordEndpoints {
    private RecordEndpoints() {
    }

    public static void register(StandInServer s) {
        s.route("api/uploadTrackData", req -> uploadTrackData(s, req));
        s.route("frames/", req -> {
            String name = req.path.substring("frames/".length()).replaceFirst("\\.png$", "");
            return new StandInServer.Reply(200, "image/png", frame(name));
        });
    }

    /** The figures of one GPX text: distance (m), time (s), ascent, descent, elevation difference (m). */
    public static final class Figures {
        public double distance, ascent, descent, elevationDiff;
        public long time;
    }

    private static Object uploadTrackData(StandInServer s, StandInServer.Request req) throws Exception {
        List<StandInServer.Upload> gpxFiles = req.files.get("gpx");
        if (gpxFiles == null || gpxFiles.isEmpty()) return answer("1", new JsonObject());
        String gpx = new String(gpxFiles.get(0).data, StandardCharsets.UTF_8);
        Figures f;
        try {
            f = figures(gpx);
        } catch (Exception e) {
            return answer("2", new JsonObject());
        }

        JsonArray tracks = s.collection("tracks");
        JsonObject track = new JsonObject();
        String id;
        synchronized (tracks) {
            id = String.valueOf(tracks.size() + 1);
            track.addProperty("tg_id", id);
            tracks.add(track);
        }
        track.addProperty("eid", nz(req.field("eid")));
        track.addProperty("title", nz(req.field("title")));
        track.addProperty("gpx_name", gpxFiles.get(0).fileName);
        track.addProperty("gpx", gpx);
        track.addProperty("distance", f.distance);
        track.addProperty("time", f.time);
        track.addProperty("ascent", f.ascent);
        track.addProperty("descent", f.descent);
        track.addProperty("elevation_diff", f.elevationDiff);
        for (String name : new String[]{"distinces", "total_time", "total_ascent", "total_descent", "mission_id",
                "round_id", "treasures", "mt_id", "trail_id", "system", "model", "public", "photo_upload",
                "mission_type", "app_version"}) {
            track.addProperty(name, req.field(name));
        }
        track.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        track.add("trails", jsonList(req.fields.get("trails[]")));
        JsonArray photoData = jsonList(req.fields.get("photos_data[]"));
        JsonArray photos = new JsonArray();
        List<StandInServer.Upload> photoFiles = req.files.get("photos[]");
        if (photoFiles != null && "true".equals(req.field("photo_upload"))) {
            for (int i = 0; i < photoFiles.size(); i++) {
                JsonObject photo = i < photoData.size() && photoData.get(i).isJsonObject()
                        ? photoData.get(i).getAsJsonObject().deepCopy() : new JsonObject();
                photo.addProperty("file_name", photoFiles.get(i).fileName);
                photo.addProperty("data", Base64.getEncoder().encodeToString(photoFiles.get(i).data));
                photos.add(photo);
            }
        }
        track.add("photos", photos);

        JsonObject msg = new JsonObject();
        msg.addProperty("tg_id", id);
        msg.addProperty("distance", f.distance);
        msg.addProperty("time", f.time);
        msg.addProperty("ascent", f.ascent);
        msg.addProperty("descent", f.descent);
        msg.addProperty("elevation_diff", f.elevationDiff);
        return answer("0", msg);
    }

    /** Reads the track points (trkpt, else rtept/wpt) of a GPX text and sums up its figures. */
    public static Figures figures(String gpx) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(false);
        Document doc = dbf.newDocumentBuilder().parse(new ByteArrayInputStream(gpx.getBytes(StandardCharsets.UTF_8)));
        NodeList points = doc.getElementsByTagName("trkpt");
        if (points.getLength() == 0) points = doc.getElementsByTagName("rtept");
        Figures f = new Figures();
        double lastLat = 0, lastLng = 0, lastEle = Double.NaN, min = Double.NaN, max = Double.NaN;
        long first = -1, last = -1;
        for (int i = 0; i < points.getLength(); i++) {
            Element p = (Element) points.item(i);
            double lat = Double.parseDouble(p.getAttribute("lat"));
            double lng = Double.parseDouble(p.getAttribute("lon"));
            if (i > 0) f.distance += TrailEndpoints.km(lastLat, lastLng, lat, lng) * 1000;
            lastLat = lat;
            lastLng = lng;
            String ele = text(p, "ele");
            if (ele != null) {
                double e = Double.parseDouble(ele);
                if (!Double.isNaN(lastEle)) {
                    if (e > lastEle) f.ascent += e - lastEle;
                    else f.descent += lastEle - e;
                }
                lastEle = e;
                min = Double.isNaN(min) ? e : Math.min(min, e);
                max = Double.isNaN(max) ? e : Math.max(max, e);
            }
            String time = text(p, "time");
            if (time != null) {
                long t = parseTime(time);
                if (first < 0) first = t;
                last = t;
            }
        }
        f.distance = round2(f.distance);
        f.ascent = round2(f.ascent);
        f.descent = round2(f.descent);
        f.elevationDiff = Double.isNaN(min) ? 0 : round2(max - min);
        f.time = first < 0 ? 0 : (last - first) / 1000;
        return f;
    }

    private static long parseTime(String s) throws Exception {
        String t = s.trim();
        String pattern = t.contains(".") ? "yyyy-MM-dd'T'HH:mm:ss.SSS" : "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (t.endsWith("Z")) t = t.substring(0, t.length() - 1);
        if (t.contains(".")) t = t.substring(0, Math.min(t.length(), t.indexOf('.') + 4));
        return format.parse(t).getTime();
    }

    private static String text(Element parent, String tag) {
        NodeList l = parent.getElementsByTagName(tag);
        return l.getLength() == 0 ? null : l.item(0).getTextContent();
    }

    private static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    // Each list part (trails[], photos_data[]) is one JSON object, as the app's converter writes it.
    private static JsonArray jsonList(List<String> parts) {
        JsonArray out = new JsonArray();
        if (parts == null) return out;
        for (String part : parts) {
            try {
                out.add(JsonParser.parseString(part));
            } catch (RuntimeException e) {
                out.add(part);
            }
        }
        return out;
    }

    private static Map<String, Object> answer(String code, JsonElement msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("return_code", code);
        out.put("return_msg", msg);
        return out;
    }

    private static byte[] frame(String name) throws Exception {
        int size = 540, border = 40;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x40A060 ^ (name.hashCode() & 0x3F3F3F)));
        g.fillRect(0, 0, size, border);
        g.fillRect(0, size - border, size, border);
        g.fillRect(0, 0, border, size);
        g.fillRect(size - border, 0, border, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
