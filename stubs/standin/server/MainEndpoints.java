/*
 * Stand-in for the app's own API (BASE_URL), the part the main shell calls at start (MainActivity / MainPresenter):
 * app version, C1 banner popup and its analytics, default photo frame, the offline data stamp with the data it
 * stamps (report types, all trail data, trail/event/review/news filter lists), track info for a web GPX, and the deep-link
 * login authenticationUser. Answers use the app's envelope {return_code, return_msg}. Data is kept in memory,
 * seeded from stubs/standin/seed/main_*.json; stamps are computed from the data, so a change shows as a new stamp.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

public final class MainEndpoints {
    private MainEndpoints() {
    }

    public static void register(StandInServer s) {
        s.setting("BASE_URL", "api/");

        // forced-upgrade check: the version stored for the system decides
        s.route("api/getAppVersion", req -> {
            String system = req.field("system");
            for (JsonElement e : s.collection("main_app_version")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("system").getAsString().equals(system)) {
                    JsonObject msg = new JsonObject();
                    msg.addProperty("version", v.get("version").getAsString());
                    return ok(msg);
                }
            }
            return fail("unknown system");
        });

        // banners of one unit (C1 popup, I1 home, E1 events), in their order
        s.route("api/getBannerInfo", req -> {
            String unit = req.field("unit");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.collection("main_banners")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("unit").getAsString().equals(unit)) {
                    JsonObject o = b.deepCopy();
                    o.remove("unit");
                    o.addProperty("photo", s.base + "main/files/" + b.get("photo").getAsString());
                    out.add(o);
                }
            }
            return ok(out);
        });

        // one count per banner and type (view / click)
        s.route("api/recordBannerAnalytics", req -> {
            String bannerId = req.field("banner_id");
            String type = req.field("type");
            if (bannerId == null || type == null) return fail("banner_id and type are required");
            JsonArray counts = s.collection("main_banner_analytics");
            synchronized (counts) {
                JsonObject row = null;
                for (JsonElement e : counts) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("banner_id").getAsString().equals(bannerId) && c.get("type").getAsString().equals(type)) row = c;
                }
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("banner_id", bannerId);
                    row.addProperty("type", type);
                    row.addProperty("count", 0);
                    counts.add(row);
                }
                row.addProperty("count", row.get("count").getAsInt() + 1);
            }
            return ok("success");
        });

        s.route("api/getDefaultFrame", req -> {
            JsonObject msg = new JsonObject();
            String name = s.collection("main_frames").get(0).getAsJsonObject().get("file").getAsString();
            msg.addProperty("default_frame", s.base + "main/files/" + name);
            return ok(msg);
        });

        // pictures named by the data above: a plain image of the size and colour the name's row gives
        s.route("main/files/", req -> {
            String name = req.path.substring("main/files/".length());
            for (JsonElement e : s.collection("main_images")) {
                JsonObject i = e.getAsJsonObject();
                if (i.get("file").getAsString().equals(name)) {
                    return new StandInServer.Reply(200, "image/png", png(i.get("width").getAsInt(),
                            i.get("height").getAsInt(), Color.decode(i.get("color").getAsString())));
                }
            }
            return new StandInServer.Reply(404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
        });

        s.route("api/getOfflineDataStamp", req -> {
            JsonObject msg = new JsonObject();
            msg.addProperty("report_type", stamp(s.collection("main_report_types")));
            msg.addProperty("trail_list", stamp(s.collection("main_trails")));
            msg.addProperty("trail_filter", stamp(s.collection("main_trail_filter")));
            msg.addProperty("event_filter", stamp(s.collection("main_event_filter")));
            msg.addProperty("review_filter", stamp(s.collection("main_review_filter")));
            msg.addProperty("news_filter", stamp(s.collection("main_news_filter")));
            return ok(msg);
        });

        s.route("api/getTrailReportType", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.collection("main_report_types")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("type_icon", s.base + "main/files/" + o.get("type_icon").getAsString());
                o.addProperty("type_marker", s.base + "main/files/" + o.get("type_marker").getAsString());
                out.add(o);
            }
            return ok(out);
        });

        s.route("api/getAllTrailData", req -> ok(s.collection("main_trails")));

        // the event filter's choices: categories (tag_id as the event list's type) and places
        s.route("api/getEventFilterList", req -> ok(s.collection("main_event_filter").get(0)));

        s.route("api/getReviewFilterList", req -> ok(labels(s.collection("main_review_filter"))));

        s.route("api/getNewsFilterList", req -> ok(labels(s.collection("main_news_filter"))));

        // a web track picked for import: its figures and where its GPX is
        s.route("api/getTrackInfo", req -> {
            String tgId = req.field("tg_id");
            for (JsonElement e : s.collection("main_tracks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("tg_id").getAsString().equals(tgId)) {
                    JsonObject o = t.deepCopy();
                    o.addProperty("gpx_file_url", s.base + "main/gpx/" + t.get("gpx_file").getAsString());
                    o.remove("gpx_file");
                    o.remove("points");
                    figures(t.getAsJsonArray("points"), o);
                    JsonArray out = new JsonArray();
                    out.add(o);
                    return ok(out);
                }
            }
            JsonArray uploaded = TrackEndpoints.trackInfo(s, tgId);
            return uploaded != null ? ok(uploaded) : fail("no track " + tgId);
        });

        s.route("main/gpx/", req -> {
            String name = req.path.substring("main/gpx/".length());
            for (JsonElement e : s.collection("main_tracks")) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("gpx_file").getAsString().equals(name)) return gpx(t);
            }
            return new StandInServer.Reply(404, "text/plain", ("no gpx " + name).getBytes(StandardCharsets.UTF_8));
        });

        // deep link screen=authentication&token=...: a login token handed out by the web site, good once
        s.route("api/authenticationUser", req -> {
            String auth = req.header("Authorization");
            String token = auth == null ? "" : auth.replaceFirst("^Bearer ", "");
            JsonArray tokens = s.collection("main_login_tokens");
            synchronized (tokens) {
                for (int i = 0; i < tokens.size(); i++) {
                    JsonObject t = tokens.get(i).getAsJsonObject();
                    if (t.get("token").getAsString().equals(token)) {
                        tokens.remove(i);
                        JsonObject msg = new JsonObject();
                        msg.addProperty("eid", t.get("eid").getAsString());
                        msg.addProperty("user_id", t.get("user_id").getAsString());
                        return ok(msg);
                    }
                }
            }
            return fail("token not valid");
        });
    }

    private static JsonObject ok(Object msg) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "0");
        if (msg instanceof JsonElement) o.add("return_msg", (JsonElement) msg);
        else o.addProperty("return_msg", String.valueOf(msg));
        return o;
    }

    private static JsonObject fail(String why) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "1");
        o.addProperty("return_msg", why);
        return o;
    }

    private static JsonObject labels(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("label", rows);
        return o;
    }

    /** A version stamp of a data set: the first 12 hex digits of the SHA-1 of its JSON. */
    public static String stamp(JsonArray data) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(data.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) sb.append(String.format("%02x", d[i]));
        return sb.toString();
    }

    private static byte[] png(int w, int h, Color color) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Distance (km), ascent, descent, elevation difference (m), time (hh:mm) and average speed (km/h) of [lat, lng, ele, time] points. */
    static void figures(JsonArray points, JsonObject o) {
        figures(points, o, points.size() < 2 ? 0 : java.time.Instant.parse(points.get(points.size() - 1).getAsJsonArray().get(3).getAsString()).getEpochSecond()
                - java.time.Instant.parse(points.get(0).getAsJsonArray().get(3).getAsString()).getEpochSecond());
    }

    /** The figures of points [lat, lng, ele (0 when missing)] walked in the given seconds. */
    static void figures(JsonArray points, JsonObject o, long seconds) {
        double km = 0, up = 0, down = 0, min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            JsonArray p = points.get(i).getAsJsonArray();
            double ele = p.size() > 2 ? p.get(2).getAsDouble() : 0;
            min = Math.min(min, ele);
            max = Math.max(max, ele);
            if (i == 0) continue;
            JsonArray q = points.get(i - 1).getAsJsonArray();
            km += TrailEndpoints.km(q.get(0).getAsDouble(), q.get(1).getAsDouble(), p.get(0).getAsDouble(), p.get(1).getAsDouble());
            double dEle = ele - (q.size() > 2 ? q.get(2).getAsDouble() : 0);
            if (dEle > 0) up += dEle; else down -= dEle;
        }
        o.addProperty("total_distance", String.format(java.util.Locale.US, "%.2f", km));
        o.addProperty("total_ascent", String.valueOf(Math.round(up)));
        o.addProperty("total_descent", String.valueOf(Math.round(down)));
        o.addProperty("elevation_diff", String.valueOf(points.size() == 0 ? 0 : Math.round(max - min)));
        o.addProperty("total_time", TrackEndpoints.hoursMinutes(seconds));
        o.addProperty("average_speed", String.format(java.util.Locale.US, "%.2f", seconds == 0 ? 0 : km / (seconds / 3600.0)));
    }

    /** The track's points as GPX 1.1. */
    private static StandInServer.Reply gpx(JsonObject t) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<gpx version=\"1.1\" creator=\"stand-in\" xmlns=\"http://www.topografix.com/GPX/1/1\">\n<trk><name>")
                .append(t.get("title").getAsString()).append("</name><trkseg>\n");
        for (JsonElement p : t.getAsJsonArray("points")) {
            JsonArray a = p.getAsJsonArray();
            sb.append("<trkpt lat=\"").append(a.get(0).getAsString()).append("\" lon=\"").append(a.get(1).getAsString())
                    .append("\"><ele>").append(a.get(2).getAsString()).append("</ele><time>").append(a.get(3).getAsString())
                    .append("</time></trkpt>\n");
        }
        sb.append("</trkseg></trk>\n</gpx>\n");
        return new StandInServer.Reply(200, "application/gpx+xml", sb.toString().getBytes(StandardCharsets.UTF_8));
    }
}
