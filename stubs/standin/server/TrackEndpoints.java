/*
 * Stand-in for the app server's track endpoints (not reachable here), part of the stand-in server. Tracks are the
 * ones uploaded through api/uploadTrackData (RecordEndpoints' "tracks" collection: tg_id, eid, title, gpx, figures,
 * photos, public, create_time) plus the seeded "main_tracks" (tg_id, title, gpx_file, create_time, points).
 * - api/getMyTrackList (eid, keyword, index, rows): the user's uploaded tracks whose title contains the keyword,
 *   newest first, paged, with their figures (km, seconds, m).
 * - api/getTrackList (keyword, index, rows): the public tracks (uploaded ones not marked public=false, and the
 *   seeded ones) whose title contains the keyword, paged.
 * - api/getTrackPhotosByTrack (tg_id, index, rows): the photos stored with an uploaded track.
 * - api/deleteMyTrack (tg_id, eid): removes the user's own track; api/deleteTrackPhoto (tgp_id, eid): removes one
 *   photo of the user's track (tgp_id is TGID_N).
 * - track/gpx/NAME: the GPX file of a track by name (tg_TGID.gpx for an uploaded one, or a seeded gpx_file); list
 *   rows carry it as a full address in gpx_file.
 * - track/photo/TGID_N: one stored photo.
 * - gpx/NAME (GPX_URL, the trail area's route): a name that is not a trail's falls back to the track files above.
 * - trackInfo(): api/getTrackInfo's answer for an uploaded track or a trail (the trail page's gpx: link names a
 *   trail_id); MainEndpoints serves the seeded main_tracks and asks here for the rest.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * Registers track routes over the shared "tracks" collection and the seeded "main_tracks". They
 * list the user's own tracks (by eid) or the public and seeded ones, newest upload first, filtered
 * by a title substring and paged. They also list, serve and delete photos, delete tracks and serve
 * GPX files. The "gpx/" route wraps the handler already held at that path: names that gpxFile
 * resolves are answered here, and all others go to the earlier handler. Photo ids are TGID_N
 * positions, so deleting a photo leaves an empty object in its slot. trackInfo falls back to a
 * trail, whose walking time is the leading number of time_spent read as hours.
 */
public final class TrackEndpoints {
    private TrackEndpoints() {
    }

    public static void register(StandInServer s) {
        // GPX_URL itself is the trail area's gpx/ (TrailEndpoints); the names it does not know (tg_ID.gpx of an
        // uploaded track, a seeded track's gpx_file) are handed to gpxFile().
        StandInServer.Route trailGpx = s.routeOf("gpx/");
        s.route("gpx/", req -> {
            StandInServer.Reply reply = gpxFile(s, req.path.substring("gpx/".length()));
            return reply != null ? reply : trailGpx.handle(req);
        });
        s.route("api/getMyTrackList", req -> {
            JsonObject account = UserEndpoints.user(req);
            if (account == null) return UserEndpoints.fail(req);
            String keyword = req.field("keyword") == null ? "" : req.field("keyword");
            JsonArray rows = new JsonArray();
            JsonArray tracks = s.collection("tracks");
            synchronized (tracks) {
                for (int i = tracks.size() - 1; i >= 0; i--) {
                    JsonObject t = tracks.get(i).getAsJsonObject();
                    if (!str(account, "eid").equals(str(t, "eid")) || !str(t, "title").contains(keyword)) continue;
                    rows.add(row(s, t));
                }
            }
            return UserEndpoints.result("0", UserEndpoints.page(rows, req));
        });

        s.route("api/getTrackList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return UserEndpoints.result("2", JsonNull.INSTANCE);
            String keyword = req.field("keyword") == null ? "" : req.field("keyword");
            JsonArray rows = new JsonArray();
            JsonArray tracks = s.collection("tracks");
            synchronized (tracks) {
                for (int i = tracks.size() - 1; i >= 0; i--) {
                    JsonObject t = tracks.get(i).getAsJsonObject();
                    if ("false".equals(str(t, "public")) || !str(t, "title").contains(keyword)) continue;
                    rows.add(row(s, t));
                }
            }
            for (JsonElement e : s.collection("main_tracks")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "title").contains(keyword)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("tg_id", str(t, "tg_id"));
                row.addProperty("title", str(t, "title"));
                row.addProperty("gpx_file", s.base + "track/gpx/" + str(t, "gpx_file"));
                row.addProperty("create_date", str(t, "create_time"));
                // distance, time, speed and climb from the track's points, as getTrackInfo figures them
                MainEndpoints.figures(t.getAsJsonArray("points"), row);
                rows.add(row);
            }
            return UserEndpoints.result("0", UserEndpoints.page(rows, req));
        });

        s.route("api/getTrackPhotosByTrack", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return UserEndpoints.result("2", JsonNull.INSTANCE);
            JsonObject t = track(s, req.field("tg_id"));
            JsonArray rows = new JsonArray();
            if (t != null && t.has("photos")) {
                JsonArray photos = t.getAsJsonArray("photos");
                for (int i = 0; i < photos.size(); i++) {
                    JsonObject p = photos.get(i).getAsJsonObject();
                    JsonObject row = new JsonObject();
                    row.addProperty("tgp_id", str(t, "tg_id") + "_" + i);
                    row.addProperty("photo", s.base + "track/photo/" + str(t, "tg_id") + "_" + i);
                    row.addProperty("lat", num(p, "lat"));
                    row.addProperty("lng", num(p, "lng"));
                    row.addProperty("date", str(p, "time").isEmpty() ? str(t, "create_time") : str(p, "time"));
                    rows.add(row);
                }
            }
            return UserEndpoints.result("0", UserEndpoints.page(rows, req));
        });

        s.route("api/deleteMyTrack", req -> {
            JsonObject account = UserEndpoints.user(req);
            if (account == null) return UserEndpoints.fail(req);
            JsonArray tracks = s.collection("tracks");
            synchronized (tracks) {
                for (int i = 0; i < tracks.size(); i++) {
                    JsonObject t = tracks.get(i).getAsJsonObject();
                    if (str(t, "tg_id").equals(req.field("tg_id")) && str(t, "eid").equals(str(account, "eid"))) {
                        tracks.remove(i);
                        return UserEndpoints.result("0", new JsonPrimitive("success"));
                    }
                }
            }
            return UserEndpoints.result("1", JsonNull.INSTANCE);
        });

        s.route("api/deleteTrackPhoto", req -> {
            JsonObject account = UserEndpoints.user(req);
            if (account == null) return UserEndpoints.fail(req);
            String id = req.field("tgp_id") == null ? "" : req.field("tgp_id");
            int cut = id.lastIndexOf('_');
            JsonObject t = cut < 0 ? null : track(s, id.substring(0, cut));
            if (t == null || !str(t, "eid").equals(str(account, "eid"))) return UserEndpoints.result("1", JsonNull.INSTANCE);
            synchronized (t) {
                JsonArray photos = t.getAsJsonArray("photos");
                int n = Integer.parseInt(id.substring(cut + 1));
                if (photos == null || n >= photos.size()) return UserEndpoints.result("1", JsonNull.INSTANCE);
                // the slot stays (ids are positions); the photo is gone
                photos.set(n, new JsonObject());
            }
            return UserEndpoints.result("0", new JsonPrimitive("success"));
        });

        s.route("track/gpx/", req -> {
            StandInServer.Reply reply = gpxFile(s, req.path.substring("track/gpx/".length()));
            return reply != null ? reply : new StandInServer.Reply(404, "text/plain", new byte[0]);
        });

        s.route("track/photo/", req -> {
            String id = req.path.substring("track/photo/".length());
            int cut = id.lastIndexOf('_');
            JsonObject t = cut < 0 ? null : track(s, id.substring(0, cut));
            if (t == null || !t.has("photos")) return new StandInServer.Reply(404, "text/plain", new byte[0]);
            JsonArray photos = t.getAsJsonArray("photos");
            int n = Integer.parseInt(id.substring(cut + 1));
            if (n >= photos.size() || str(photos.get(n).getAsJsonObject(), "data").isEmpty()) {
                return new StandInServer.Reply(404, "text/plain", new byte[0]);
            }
            return new StandInServer.Reply(200, "image/jpeg",
                    Base64.getDecoder().decode(str(photos.get(n).getAsJsonObject(), "data")));
        });
    }

    /** The GPX file named tg_TGID.gpx (an uploaded track) or a seeded track's gpx_file; null when there is none. */
    public static StandInServer.Reply gpxFile(StandInServer s, String name) {
        JsonObject t = name.startsWith("tg_") ? track(s, name.substring(3).replaceFirst("\\.gpx$", "")) : null;
        if (t != null && t.has("gpx")) {
            return new StandInServer.Reply(200, "application/gpx+xml", str(t, "gpx").getBytes(StandardCharsets.UTF_8));
        }
        for (JsonElement e : s.collection("main_tracks")) {
            JsonObject m = e.getAsJsonObject();
            if (name.equals(str(m, "gpx_file"))) {
                return new StandInServer.Reply(200, "application/gpx+xml", gpx(m).getBytes(StandardCharsets.UTF_8));
            }
        }
        return null;
    }

    /** getTrackInfo's row of an uploaded track (figures from its stored GPX), or null when there is none. */
    public static JsonArray trackInfo(StandInServer s, String tgId) {
        JsonObject t = track(s, tgId);
        if (t == null) return trailInfo(s, tgId);
        JsonObject o = new JsonObject();
        o.addProperty("title", str(t, "title"));
        o.addProperty("gpx_file_url", s.base + "track/gpx/tg_" + str(t, "tg_id") + ".gpx");
        o.addProperty("total_distance", String.format(Locale.US, "%.2f", num(t, "distance") / 1000));
        o.addProperty("total_ascent", String.valueOf(Math.round(num(t, "ascent"))));
        o.addProperty("total_descent", String.valueOf(Math.round(num(t, "descent"))));
        o.addProperty("total_time", hoursMinutes((long) num(t, "time")));
        o.addProperty("average_speed", String.format(Locale.US, "%.2f",
                num(t, "time") == 0 ? 0 : num(t, "distance") / 1000 / (num(t, "time") / 3600)));
        o.addProperty("elevation_diff", String.valueOf(Math.round(num(t, "elevation_diff"))));
        o.addProperty("create_time", str(t, "create_time"));
        JsonArray out = new JsonArray();
        out.add(o);
        return out;
    }

    /** A time of seconds as the app's own track summaries print it: hours and minutes, "08:00". */
    static String hoursMinutes(long seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }

    /** getTrackInfo's row of a trail (the trail page's gpx: link names its trail_id): figures from its points. */
    private static JsonArray trailInfo(StandInServer s, String trailId) {
        for (JsonElement e : s.collection("trails")) {
            JsonObject t = e.getAsJsonObject();
            if (!str(t, "trail_id").equals(trailId)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("title", str(t, "trail_name"));
            o.addProperty("gpx_file_url", s.base + "gpx/" + trailId + ".gpx");
            // a trail's points carry no times: its walking time is the trail's time_spent (hours, e.g. "3 小時", "3h")
            java.util.regex.Matcher hours = java.util.regex.Pattern.compile("^\\s*(\\d+(?:\\.\\d+)?)").matcher(str(t, "time_spent"));
            MainEndpoints.figures(t.getAsJsonArray("track"), o, Math.round((hours.find() ? Double.parseDouble(hours.group(1)) : 0) * 3600));
            JsonArray out = new JsonArray();
            out.add(o);
            return out;
        }
        return null;
    }

    private static JsonObject row(StandInServer s, JsonObject t) {
        JsonObject row = new JsonObject();
        row.addProperty("tg_id", str(t, "tg_id"));
        row.addProperty("title", str(t, "title"));
        row.addProperty("create_date", str(t, "create_time"));
        row.addProperty("gpx_file", s.base + "track/gpx/tg_" + str(t, "tg_id") + ".gpx");
        row.addProperty("total_distance", String.format(Locale.US, "%.2f", num(t, "distance") / 1000));
        row.addProperty("total_time", String.valueOf((long) num(t, "time")));
        row.addProperty("total_ascent", String.valueOf((long) num(t, "ascent")));
        row.addProperty("total_descent", String.valueOf((long) num(t, "descent")));
        row.addProperty("mission_id", str(t, "mission_id"));
        return row;
    }

    private static JsonObject track(StandInServer s, String tgId) {
        JsonArray tracks = s.collection("tracks");
        synchronized (tracks) {
            for (JsonElement e : tracks) if (str(e.getAsJsonObject(), "tg_id").equals(tgId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A GPX text from a seeded track's points [lat, lng, ele, time]. */
    private static String gpx(JsonObject m) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"stand-in\"><trk><name>")
                .append(str(m, "title")).append("</name><trkseg>");
        if (m.has("points")) {
            for (JsonElement p : m.getAsJsonArray("points")) {
                JsonArray a = p.getAsJsonArray();
                sb.append("<trkpt lat=\"").append(a.get(0).getAsString()).append("\" lon=\"").append(a.get(1).getAsString())
                        .append("\"><ele>").append(a.get(2).getAsString()).append("</ele><time>").append(a.get(3).getAsString())
                        .append("</time></trkpt>");
            }
        }
        return sb.append("</trkseg></trk></gpx>").toString();
    }

    private static double num(JsonObject o, String key) {
        try {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        return UserEndpoints.str(o, key);
    }
}
