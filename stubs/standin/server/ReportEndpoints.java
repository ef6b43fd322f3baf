/*
 * Stand-in for the trail-report part of the app's web API (not reachable here): the trail list
 * for a report, saveTrailReport (multipart; the report and its photos are stored in memory),
 * the report map/list/points (filtered by type, time window in days, trail and area, paged), a
 * report's details and its good/bad rating counted per user. Seeds: seed/report_trails.json,
 * seed/reports.json. Report types with icons are MainEndpoints' getTrailReportType.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReportEndpoints {
    private ReportEndpoints() {
    }

    /** Photos of the stored reports, by file name (served under report/photos/). */
    static final Map<String, byte[]> PHOTOS = new ConcurrentHashMap<>();

    public static void register(StandInServer s) {
        s.route("api/getTrailListForReport", req -> {
            String keyword = nz(req.field("keyword"));
            String city = nz(req.field("city"));
            String type = nz(req.field("type"));
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : s.collection("report_trails")) {
                JsonObject t = e.getAsJsonObject();
                if (!keyword.isEmpty() && !t.get("trail_name").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) continue;
                if (!city.isEmpty() && !t.get("location").getAsString().equals(city)) continue;
                if (!type.isEmpty() && !t.get("type").getAsString().equals(type)) continue;
                JsonObject o = t.deepCopy();
                o.addProperty("gpx_file", s.base + "report/gpx/" + t.get("gpx_file").getAsString());
                hits.add(o);
            }
            return ok(page(hits, req));
        });

        s.route("api/saveTrailReport", req -> {
            JsonArray reports = s.collection("reports");
            String id;
            synchronized (reports) {
                id = String.valueOf(reports.size() + 1);
                JsonObject r = new JsonObject();
                r.addProperty("report_id", id);
                for (String f : new String[]{"eid", "type_id", "trail_id", "trail_name", "content", "lat", "lng", "create_time"})
                    r.addProperty(f, nz(req.field(f)));
                JsonArray photos = new JsonArray();
                List<StandInServer.Upload> ups = req.files.get("photos[]");
                if (ups != null) for (StandInServer.Upload u : ups) {
                    String name = id + "_" + photos.size() + "_" + u.fileName;
                    PHOTOS.put(name, u.data);
                    photos.add(name);
                }
                r.add("photos", photos);
                r.add("good", new JsonArray());
                r.add("bad", new JsonArray());
                reports.add(r);
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("report_id", id);
            return ok(msg);
        });

        s.route("report/photos/", req -> {
            byte[] b = PHOTOS.get(req.path.substring("report/photos/".length()));
            return b == null ? new StandInServer.Reply(404, "text/plain", "no photo".getBytes(StandardCharsets.UTF_8))
                    : new StandInServer.Reply(200, "image/jpeg", b);
        });

        s.route("report/gpx/", req -> {
            String name = req.path.substring("report/gpx/".length());
            for (JsonElement e : s.collection("report_trails"))
                if (e.getAsJsonObject().get("gpx_file").getAsString().equals(name)) return gpx(e.getAsJsonObject(), s);
            return new StandInServer.Reply(404, "text/plain", "no gpx".getBytes(StandardCharsets.UTF_8));
        });

        s.route("api/getReportMap", req -> {
            JsonObject msg = new JsonObject();
            String trailId = nz(req.field("trail_id"));
            String gpx = "";
            for (JsonElement e : s.collection("report_trails"))
                if (e.getAsJsonObject().get("trail_id").getAsString().equals(trailId))
                    gpx = s.base + "report/gpx/" + e.getAsJsonObject().get("gpx_file").getAsString();
            msg.addProperty("gpx_file", gpx);
            msg.add("report_data", points(select(s, req, true, true)));
            return ok(msg);
        });
        s.route("api/getReportPointsByArea", req -> ok(points(select(s, req, false, true))));
        s.route("api/getReportPointsByTrail", req -> ok(points(select(s, req, true, false))));
        s.route("api/getReportList", req -> ok(rows(s, page(select(s, req, true, true), req))));
        s.route("api/getReportListByTrail", req -> ok(rows(s, page(select(s, req, true, false), req))));

        s.route("api/getReportInfo", req -> {
            JsonObject r = find(s, req.field("report_id"));
            if (r == null) return fail("no such report");
            String eid = nz(req.field("eid"));
            JsonObject o = new JsonObject();
            o.addProperty("content", r.get("content").getAsString());
            o.addProperty("type", r.get("type_id").getAsString());
            // the report dialog reads this one as epoch seconds
            o.addProperty("happen_time", String.valueOf(time(r.get("create_time").getAsString()) / 1000));
            o.addProperty("total_good", r.getAsJsonArray("good").size());
            o.addProperty("total_bad", r.getAsJsonArray("bad").size());
            o.addProperty("rating", has(r.getAsJsonArray("good"), eid) ? "good" : has(r.getAsJsonArray("bad"), eid) ? "bad" : "");
            String name = r.get("eid").getAsString(), avatar = "";
            for (JsonElement a : s.collection("accounts"))
                if (a.getAsJsonObject().has("eid") && a.getAsJsonObject().get("eid").getAsString().equals(name)) {
                    avatar = a.getAsJsonObject().get("avatarUrl").getAsString();
                    name = a.getAsJsonObject().get("name").getAsString();
                }
            o.addProperty("username", name);
            o.addProperty("avatar", avatar);
            o.addProperty("trail_name", r.get("trail_name").getAsString());
            JsonArray photos = new JsonArray();
            for (JsonElement p : r.getAsJsonArray("photos")) photos.add(s.base + "report/photos/" + p.getAsString());
            o.add("photos", photos);
            return ok(o);
        });

        // one rating per user: good or bad; rating the same again takes it back
        s.route("api/setReportRating", req -> {
            JsonObject r = find(s, req.field("report_id"));
            String eid = nz(req.field("eid"));
            String status = nz(req.field("status"));
            if (r == null || eid.isEmpty() || !(status.equals("good") || status.equals("bad"))) return fail("bad rating");
            synchronized (r) {
                JsonArray same = r.getAsJsonArray(status), other = r.getAsJsonArray(status.equals("good") ? "bad" : "good");
                remove(other, eid);
                if (!remove(same, eid)) same.add(eid);
            }
            return ok("rating saved");
        });
    }

    private static List<JsonObject> select(StandInServer s, StandInServer.Request req, boolean byTrail, boolean byArea) {
        List<String> types = req.fields.get("type[]");
        String trailId = byTrail ? nz(req.field("trail_id")) : "";
        List<String> sw = req.fields.get("sw_coords[]"), ne = req.fields.get("ne_coords[]");
        long days = 0;
        try {
            days = Long.parseLong(nz(req.field("time")));
        } catch (NumberFormatException ignored) {
        }
        long now = System.currentTimeMillis();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.collection("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (types != null && !types.isEmpty() && !types.contains(r.get("type_id").getAsString())) continue;
            if (!trailId.isEmpty() && !trailId.equals("0") && !r.get("trail_id").getAsString().equals(trailId)) continue;
            if (days > 0 && now - time(r.get("create_time").getAsString()) > days * 86_400_000L) continue;
            if (byArea && sw != null && ne != null && sw.size() == 2 && ne.size() == 2) {
                double lat = num(r.get("lat").getAsString()), lng = num(r.get("lng").getAsString());
                if (lat < num(sw.get(0)) || lat > num(ne.get(0)) || lng < num(sw.get(1)) || lng > num(ne.get(1))) continue;
            }
            out.add(r);
        }
        out.sort((a, b) -> Long.compare(time(b.get("create_time").getAsString()), time(a.get("create_time").getAsString())));
        return out;
    }

    private static JsonArray points(List<JsonObject> reports) {
        JsonArray out = new JsonArray();
        for (JsonObject r : reports) {
            JsonObject o = new JsonObject();
            o.addProperty("report_id", r.get("report_id").getAsString());
            o.addProperty("type", r.get("type_id").getAsString());
            o.addProperty("lat", r.get("lat").getAsString());
            o.addProperty("lng", r.get("lng").getAsString());
            o.addProperty("happen_time", r.get("create_time").getAsString());
            out.add(o);
        }
        return out;
    }

    private static JsonArray rows(StandInServer s, List<JsonObject> reports) {
        JsonArray out = new JsonArray();
        for (JsonObject r : reports) {
            JsonObject o = new JsonObject();
            o.addProperty("report_id", r.get("report_id").getAsString());
            o.addProperty("type", r.get("type_id").getAsString());
            o.addProperty("content", r.get("content").getAsString());
            JsonArray p = r.getAsJsonArray("photos");
            o.addProperty("cover", p.size() == 0 ? "" : s.base + "report/photos/" + p.get(0).getAsString());
            o.addProperty("happen_date", r.get("create_time").getAsString());
            out.add(o);
        }
        return out;
    }

    private static <T> List<T> page(List<T> all, StandInServer.Request req) {
        int index = (int) num(nz(req.field("index"))), rows = (int) num(nz(req.field("rows")));
        if (rows <= 0) return all;
        int from = Math.min(all.size(), Math.max(0, index));   // index is the offset of the first row, as the app counts it
        return all.subList(from, Math.min(all.size(), from + rows));
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) a.add(o);
        return a;
    }

    private static StandInServer.Reply gpx(JsonObject trail, StandInServer s) {
        // a short straight track around the trail's reports, enough for the report map to draw
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"stand-in\"><trk><name>")
                .append(trail.get("trail_name").getAsString()).append("</name><trkseg>");
        for (JsonElement e : s.collection("reports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("trail_id").getAsString().equals(trail.get("trail_id").getAsString()))
                b.append("<trkpt lat=\"").append(r.get("lat").getAsString()).append("\" lon=\"").append(r.get("lng").getAsString()).append("\"/>");
        }
        b.append("</trkseg></trk></gpx>");
        return new StandInServer.Reply(200, "application/gpx+xml", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject find(StandInServer s, String id) {
        for (JsonElement e : s.collection("reports"))
            if (e.getAsJsonObject().get("report_id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static boolean has(JsonArray a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }

    private static boolean remove(JsonArray a, String v) {
        for (int i = 0; i < a.size(); i++) if (a.get(i).getAsString().equals(v)) {
            a.remove(i);
            return true;
        }
        return false;
    }

    private static long time(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static JsonObject ok(Object msg) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "0");
        if (msg instanceof List) {
            @SuppressWarnings("unchecked") List<JsonObject> l = (List<JsonObject>) msg;
            o.add("return_msg", toArray(l));
        } else if (msg instanceof JsonElement) o.add("return_msg", (JsonElement) msg);
        else o.addProperty("return_msg", String.valueOf(msg));
        return o;
    }

    private static JsonObject fail(String why) {
        JsonObject o = new JsonObject();
        o.addProperty("return_code", "1");
        o.addProperty("return_msg", why);
        return o;
    }
}
