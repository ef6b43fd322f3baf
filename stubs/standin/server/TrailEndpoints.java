/*
 * Stand-in for the trail tab's part of the app's API and web site (not reachable here): the trail list (keyword,
 * city, time, level and type filters, paged by index/rows), the filter list built from the trails, themes and a
 * theme's trails, trails near a point ordered by great-circle distance (within range km), trail info, the
 * collection of a trail stored per user (eid, shared with HomeEndpoints' marks), the trail web page with its
 * download: and gpx: links, a theme's web page listing its trails, and the trail's GPX file (setting GPX_URL -> "gpx/<trail_id>.gpx"), written from
 * the trail's seeded track points. Seeds: stubs/standin/seed/{trails,trail_themes}.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.server.HomeEndpoints.copy;
import static standin.server.HomeEndpoints.find;
import static standin.server.HomeEndpoints.html;
import static standin.server.HomeEndpoints.link;
import static standin.server.HomeEndpoints.marked;
import static standin.server.HomeEndpoints.notFound;
import static standin.server.HomeEndpoints.num;
import static standin.server.HomeEndpoints.ok;
import static standin.server.HomeEndpoints.result;
import static standin.server.HomeEndpoints.str;

public final class TrailEndpoints {
    private TrailEndpoints() {
    }

    public static void register(StandInServer s) {
        s.setting("GPX_URL", "gpx/");
        JsonArray trails = s.collection("trails");
        JsonArray themes = s.collection("trail_themes");

        s.route("api/getTrailList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            String keyword = req.field("keyword");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement e : trails) {
                JsonObject t = e.getAsJsonObject();
                if (keyword != null && !keyword.isEmpty() && !str(t, "trail_name").contains(keyword) && !str(t, "location").contains(keyword)) continue;
                if (!matches(req.field("city"), str(t, "geo_id")) || !matches(req.field("time"), str(t, "time"))
                        || !matches(req.field("level"), str(t, "level")) || !matches(req.field("type"), str(t, "type"))) continue;
                hits.add(t);
            }
            return ok(rows(s, HomeEndpoints.page(hits, req), req.field("eid"), "trail_img"));
        });
        s.route("api/getTrailFilterList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            Map<String, String> cities = new LinkedHashMap<>();
            Set<String> level = new LinkedHashSet<>(), time = new LinkedHashSet<>(), type = new LinkedHashSet<>();
            for (JsonElement e : trails) {
                JsonObject t = e.getAsJsonObject();
                cities.put(str(t, "geo_id"), str(t, "location"));
                level.add(str(t, "level"));
                time.add(str(t, "time"));
                type.add(str(t, "type"));
            }
            JsonArray location = new JsonArray();
            cities.forEach((id, name) -> {
                JsonObject c = new JsonObject();
                c.addProperty("geo_id", id);
                c.addProperty("name", name);
                location.add(c);
            });
            JsonObject msg = new JsonObject();
            msg.add("location", location);
            msg.add("level", s.gson.toJsonTree(level));
            msg.add("time", s.gson.toJsonTree(time));
            msg.add("type", s.gson.toJsonTree(type));
            return ok(msg);
        });
        s.route("api/getThemeTrailList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonArray out = new JsonArray();
            for (JsonElement e : themes) out.add(copy(e.getAsJsonObject(), "tp_id", "title", "cover"));
            return ok(out);
        });
        s.route("api/getTrailFromTheme", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject theme = find(themes, "tp_id", req.field("tp_id"));
            if (theme == null) return result("1", JsonNull.INSTANCE);
            List<JsonObject> hits = new ArrayList<>();
            for (JsonElement id : theme.getAsJsonArray("trail_ids")) {
                JsonObject t = find(trails, "trail_id", id.getAsString());
                if (t != null) hits.add(t);
            }
            return ok(rows(s, HomeEndpoints.page(hits, req), req.field("eid"), "trail_img"));
        });
        s.route("api/getNearbyTrail", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            double lat, lng;
            try {
                lat = Double.parseDouble(req.field("lat"));
                lng = Double.parseDouble(req.field("lng"));
            } catch (RuntimeException e) {
                return result("1", JsonNull.INSTANCE);
            }
            double range = req.field("range") == null || req.field("range").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(req.field("range"));
            List<JsonObject> hits = new ArrayList<>();
            Map<JsonObject, Double> distance = new LinkedHashMap<>();
            for (JsonElement e : trails) {
                JsonObject t = e.getAsJsonObject();
                double d = km(lat, lng, num(t, "lat"), num(t, "lng"));
                if (d <= range) {
                    hits.add(t);
                    distance.put(t, d);
                }
            }
            hits.sort(Comparator.comparingDouble(distance::get));
            return ok(rows(s, hits, req.field("eid"), "trail_image_url"));
        });
        s.route("api/getTrailInfo", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject t = find(trails, "trail_id", req.field("trail_id"));
            if (t == null) return result("1", JsonNull.INSTANCE);
            JsonObject msg = copy(t, "trail_id", "trail_name");
            msg.addProperty("collect_status", marked(s, "trail", str(t, "trail_id"), req.field("eid"), "collect"));
            return ok(msg);
        });
        s.route("api/setTrailCollection", req -> HomeEndpoints.toggle(s, trails, "trail", "trail_id", req.field("trail_id"), req, "collect"));

        // the GPX file of a trail: gpx/<trail_id>.gpx
        s.route("gpx/", req -> {
            String name = req.path.substring("gpx/".length());
            JsonObject t = find(trails, "trail_id", name.endsWith(".gpx") ? name.substring(0, name.length() - 4) : name);
            if (t == null) return notFound();
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<gpx version=\"1.1\" creator=\"stand-in\">\n<trk><name>")
                    .append(str(t, "trail_name")).append("</name><trkseg>\n");
            for (JsonElement p : t.getAsJsonArray("track")) {
                JsonArray pt = p.getAsJsonArray();
                b.append("<trkpt lat=\"").append(pt.get(0).getAsString()).append("\" lon=\"").append(pt.get(1).getAsString())
                        .append("\"><ele>").append(pt.size() > 2 ? pt.get(2).getAsString() : "0").append("</ele></trkpt>\n");
            }
            b.append("</trkseg></trk>\n</gpx>\n");
            return new StandInServer.Reply(200, "application/gpx+xml", b.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The trail page (index.php?q=app&act=trail&id=): a download: link to its GPX file and a gpx: preview link. */
    static Object webPage(StandInServer s, StandInServer.Request req) {
        if ("app".equals(req.field("q")) && "theme".equals(req.field("act"))) return themePage(s, req);
        if (!"app".equals(req.field("q")) || !"trail".equals(req.field("act"))) return notFound();
        JsonObject t = find(s.collection("trails"), "trail_id", req.field("id"));
        if (t == null) return notFound();
        String id = str(t, "trail_id"), title = enc(str(t, "trail_name"));
        return html(str(t, "trail_name"), "<p>" + str(t, "location") + " " + str(t, "mileage") + " " + str(t, "time_spent") + "</p>\n"
                + link("download://app?title=" + title + "&url=" + enc(s.base + "gpx/" + id + ".gpx"), "下載 GPX")
                + link("gpx://app?id=" + id, "預覽"));
    }

    /** A theme's page (index.php?q=app&act=theme&id=, the address of a shared theme): links to its trails' pages. */
    private static Object themePage(StandInServer s, StandInServer.Request req) {
        JsonObject theme = find(s.collection("trail_themes"), "tp_id", req.field("id"));
        if (theme == null) return notFound();
        StringBuilder b = new StringBuilder();
        for (JsonElement id : theme.getAsJsonArray("trail_ids")) {
            JsonObject t = find(s.collection("trails"), "trail_id", id.getAsString());
            if (t != null) b.append(link("index.php?q=app&act=trail&id=" + id.getAsString(), str(t, "trail_name")));
        }
        return html(str(theme, "title"), b.toString());
    }

    private static JsonArray rows(StandInServer s, List<JsonObject> trails, String eid, String imageKey) {
        JsonArray out = new JsonArray();
        for (JsonObject t : trails) {
            JsonObject row = copy(t, "trail_id", "trail_name", "location", "mileage", "time_spent");
            row.addProperty(imageKey, str(t, "trail_img"));
            row.addProperty("collect_status", marked(s, "trail", str(t, "trail_id"), eid, "collect"));
            out.add(row);
        }
        return out;
    }

    private static boolean matches(String wanted, String value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value);
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }
}
