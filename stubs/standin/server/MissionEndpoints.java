/*
 * Stand-in for the app server's mission endpoints and mission web pages (not reachable here), part of the stand-in
 * server. Missions come from the seed collection "missions" ({mission_id, title, cover, bdate, edate, lock_status,
 * password, minisite_title, nav [{title, url}], parts [{part_id, trails [{trail_id, trail_name, location, trail_level,
 * time_spent, mileage}]}]}); each mission trail's treasures are MissionRecordEndpoints' "mission_resources", and what a
 * user earned is its "earned_treasures" (both read here, never routed twice: getMissionResources is MissionRecordEndpoints').
 * - api/getMissionList (token, eid): the missions open today (bdate <= today <= edate, dates as yyyy-MM-dd text, as
 *   the list prints them), locked ones with their password.
 * - api/getMissionPartTrail (mission_id, part_id, index, rows, eid): one part's trails, paged, each with its jewels
 *   (treasures found by that user / treasures on the trail).
 * - api/getMinisiteInfo, api/getMinisiteNav (minisite_id = a mission id): the mission's site title and its menu.
 * - web/index.php?q=app&id=M: the mission page, with a trail:// link per trail, a more:// link per part and a
 *   certificate-list:// link; q=app&act=mission_trail&id=T&mission_id=M: the mission trail page (download:/gpx: links);
 *   q=minisite&id=M: the minisite page. Other pages go on to the route that held web/index.php before (HomeEndpoints').
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MissionEndpoints {
    private MissionEndpoints() {
    }

    public static void register(StandInServer s) {
        s.setting("service_url", "web/");
        JsonArray missions = s.collection("missions");
        s.route("api/getMissionList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return answer("2", JsonNull.INSTANCE);
            String today = java.time.LocalDate.now().toString();
            JsonArray out = new JsonArray();
            for (JsonElement e : missions) {
                JsonObject m = e.getAsJsonObject();
                // dates as the list prints them, yyyy-MM-dd (ISO: they compare as text)
                if (str(m, "bdate").compareTo(today) > 0 || str(m, "edate").compareTo(today) < 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("mission_id", str(m, "mission_id"));
                row.addProperty("title", str(m, "title"));
                row.addProperty("cover_url", s.base + "missionfiles/img/cover_" + str(m, "mission_id") + ".png");
                row.addProperty("bdate", str(m, "bdate"));
                row.addProperty("edate", str(m, "edate"));
                row.addProperty("lock_status", m.get("lock_status").getAsBoolean());
                row.addProperty("password", m.get("lock_status").getAsBoolean() ? str(m, "password") : "");
                out.add(row);
            }
            return answer("0", out);
        });
        s.route("api/getMissionPartTrail", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return answer("2", JsonNull.INSTANCE);
            JsonObject m = find(missions, req.field("mission_id"));
            if (m == null) return answer("1", new JsonArray());
            List<JsonObject> trails = new ArrayList<>();
            for (JsonElement p : m.getAsJsonArray("parts"))
                if (str(p.getAsJsonObject(), "part_id").equals(nz(req.field("part_id"))))
                    for (JsonElement t : p.getAsJsonObject().getAsJsonArray("trails")) trails.add(t.getAsJsonObject());
            int index = num(req.field("index"), 0), rows = num(req.field("rows"), 15);
            JsonArray out = new JsonArray();
            for (int i = Math.max(index, 0); i < Math.min(trails.size(), index + rows); i++) {
                JsonObject t = trails.get(i).deepCopy();
                t.addProperty("trail_img_url", s.base + "missionfiles/img/cover_" + str(t, "trail_id") + ".png");
                t.add("jewel_list", jewels(s, str(m, "mission_id"), str(t, "trail_id"), nz(req.field("eid"))));
                out.add(t);
            }
            return answer("0", out);
        });
        s.route("api/getMinisiteInfo", req -> {
            JsonObject m = find(missions, req.field("minisite_id"));
            if (m == null) return answer("1", JsonNull.INSTANCE);
            JsonObject info = new JsonObject();
            info.addProperty("minisite_id", str(m, "mission_id"));
            info.addProperty("minisite_title", str(m, "minisite_title"));
            info.addProperty("minisite_url", s.base + "web/index.php?q=minisite&id=" + str(m, "mission_id"));
            return answer("0", info);
        });
        s.route("api/getMinisiteNav", req -> {
            JsonObject m = find(missions, req.field("minisite_id"));
            if (m == null) return answer("1", new JsonArray());
            JsonArray nav = new JsonArray();
            for (JsonElement n : m.getAsJsonArray("nav")) {
                JsonObject row = n.getAsJsonObject().deepCopy();
                row.addProperty("url", s.base + "web/" + str(row, "url"));
                nav.add(row);
            }
            return answer("0", nav);
        });
        StandInServer.Route before = s.routeOf("web/index.php");
        s.route("web/index.php", req -> {
            Object page = page(s, missions, req);
            if (page != null) return page;
            return before != null ? before.handle(req) : new StandInServer.Reply(404, "text/plain; charset=utf-8", "找不到頁面".getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The mission pages; null for a page that is not a mission one. */
    private static Object page(StandInServer s, JsonArray missions, StandInServer.Request req) {
        String q = nz(req.field("q")), act = nz(req.field("act"));
        if ("app".equals(q) && act.isEmpty() || "minisite".equals(q)) {
            JsonObject m = find(missions, req.field("id"));
            if (m == null) return null;
            StringBuilder b = new StringBuilder("<p>" + str(m, "title") + "</p>");
            for (JsonElement p : m.getAsJsonArray("parts")) {
                JsonObject part = p.getAsJsonObject();
                for (JsonElement t : part.getAsJsonArray("trails")) {
                    JsonObject trail = t.getAsJsonObject();
                    int[] got = count(s, str(m, "mission_id"), str(trail, "trail_id"), nz(req.field("eid")));
                    b.append(link("trail://app?id=" + str(trail, "trail_id") + "&name=" + enc(str(trail, "trail_name")),
                            str(trail, "trail_name") + " " + got[0] + "/" + got[1]));
                }
                b.append(link("more://app?part=" + str(part, "part_id"), "更多"));
            }
            b.append(link("certificate-list://app", "證書"));
            return html(str(m, "title"), b.toString());
        }
        if ("app".equals(q) && "mission_trail".equals(act)) {
            JsonObject r = null;
            for (JsonElement e : s.collection("mission_resources")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "trail_id").equals(nz(req.field("id"))) && (nz(req.field("mission_id")).isEmpty() || str(o, "mission_id").equals(req.field("mission_id")))) r = o;
            }
            if (r == null) return null;
            String gpx = s.base + "missionfiles/gpx/" + str(r, "mission_id") + "_" + str(r, "trail_id") + ".gpx";
            return html(str(r, "title"), "<p>" + r.getAsJsonArray("treasures").size() + " 個寶物</p>"
                    + link("download://app?title=" + enc(str(r, "title")) + "&url=" + enc(gpx), "下載 GPX")
                    + link("gpx://app?id=" + str(r, "trail_id") + "&url=" + enc(gpx), "預覽"));
        }
        return null;
    }

    /** One jewel row a treasure kind on the trail: how many of that jewel the user found, of how many there are. */
    private static JsonArray jewels(StandInServer s, String missionId, String trailId, String eid) {
        Map<String, int[]> byJewel = new LinkedHashMap<>();
        Set<String> earned = earned(s, missionId, trailId, eid);
        for (JsonElement e : s.collection("mission_resources")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "mission_id").equals(missionId) || !str(r, "trail_id").equals(trailId)) continue;
            for (JsonElement t : r.getAsJsonArray("treasures")) {
                JsonObject tr = t.getAsJsonObject();
                int[] c = byJewel.computeIfAbsent(str(tr, "jewel_img"), k -> new int[2]);
                c[1]++;
                if (earned.contains(str(tr, "tp_id"))) c[0]++;
            }
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, int[]> j : byJewel.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("jewel_image_url", s.base + "missionfiles/img/" + j.getKey() + ".png");
            row.addProperty("achieved_jewel", String.valueOf(j.getValue()[0]));
            row.addProperty("total_jewel", String.valueOf(j.getValue()[1]));
            out.add(row);
        }
        return out;
    }

    private static int[] count(StandInServer s, String missionId, String trailId, String eid) {
        int[] c = new int[2];
        for (JsonElement j : jewels(s, missionId, trailId, eid)) {
            c[0] += Integer.parseInt(str(j.getAsJsonObject(), "achieved_jewel"));
            c[1] += Integer.parseInt(str(j.getAsJsonObject(), "total_jewel"));
        }
        return c;
    }

    private static Set<String> earned(StandInServer s, String missionId, String trailId, String eid) {
        Set<String> out = new LinkedHashSet<>();
        JsonArray all = s.collection("earned_treasures");
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "eid").equals(eid) && str(r, "mission_id").equals(missionId) && str(r, "trail_id").equals(trailId))
                    out.add(str(r, "tp_id"));
            }
        }
        return out;
    }

    private static JsonObject find(JsonArray missions, String id) {
        for (JsonElement e : missions) if (str(e.getAsJsonObject(), "mission_id").equals(nz(id))) return e.getAsJsonObject();
        return null;
    }

    private static StandInServer.Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>\n" + body + "</body></html>";
        return new StandInServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>\n";
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private static int num(String v, int dflt) {
        try {
            return Integer.parseInt(v);
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static Map<String, Object> answer(String code, JsonElement msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("return_code", code);
        out.put("return_msg", msg);
        return out;
    }
}
