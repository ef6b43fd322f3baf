/*
 * Stand-in for the app server's mission-record endpoints (not reachable here), part of the stand-in server. Missions
 * come from the seed collection "mission_resources" (one object a mission trail: mission_id, trail_id, title, type
 * normal/repeat/duplicate, bdate, edate, mt_id, trail_cover, treasures [{tp_id, lat, lng, jewel_img, is_hidden}],
 * travel_tour, gpx_text, badge, certificate, certificate_goal). What each user earned is kept in the collection
 * "earned_treasures" ({eid, mission_id, trail_id, tp_id, round_id, tg_id, earned_at}).
 * - api/getMissionResources (mission_id, trail_id, eid): the mission trail with each treasure's is_achieved/earned_at
 *   for that user (a repeat mission: in the user's current round, a new round once the last one is complete; its
 *   treasures carry is_times, picked up again at each pass).
 * - api/syncTreasuresRecord (mission_id, trail_id, eid, treasures_data[] {tp_id, is_acted}): stores the acted
 *   treasures once each and answers the user's progress on the trail and the mission (badge, certificate).
 * - api/syncRepeatTreasures (mission_id, mt_id, round_id, tg_id, eid, treasures_data[] {tp_id, earned_at}): stores the
 *   treasures in that round and answers whether the round is complete.
 * - api/syncDuplicateTreasures (mission_id, trail_id, tg_id, eid, treasures_data[] {tp_id, earned_at}): stores every
 *   pick-up (repeats count) and answers the counts.
 * - missionfiles/gpx/MISSION_TRAIL.gpx and gpx/MISSION_TRAIL.gpx (GPX_URL, where the offline pack asks): the trail's GPX; missionfiles/img/NAME.png: a treasure or cover image (a
 *   plain coloured disc, the colour taken from NAME).
 * uploadTrackData (with its mission fields) is RecordEndpoints'.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public final class MissionRecordEndpoints {
    private MissionRecordEndpoints() {
    }

    public static void register(StandInServer s) {
        s.route("api/getMissionResources", req -> missionResources(s, req));
        s.route("api/syncTreasuresRecord", req -> syncTreasuresRecord(s, req));
        s.route("api/syncRepeatTreasures", req -> syncRepeatTreasures(s, req));
        s.route("api/syncDuplicateTreasures", req -> syncDuplicateTreasures(s, req));
        s.route("missionfiles/gpx/", req -> missionGpx(s, req.path.substring("missionfiles/gpx/".length())));
        // MissionResourceController.downloadGpxFile asks GPX_URL for the mission GPX file's name (MISSION_TRAIL.gpx):
        // the names GPX_URL's route does not know are looked up among the mission trails
        StandInServer.Route gpxUrl = s.routeOf("gpx/");
        s.route("gpx/", req -> {
            StandInServer.Reply reply = missionGpx(s, req.path.substring("gpx/".length()));
            return reply.status == 200 ? reply : gpxUrl.handle(req);
        });
        s.route("missionfiles/img/", req -> new StandInServer.Reply(200, "image/png",
                disc(req.path.substring("missionfiles/img/".length()).replaceFirst("\\.png$", ""))));
    }

    /** The GPX of the mission trail named MISSION_TRAIL.gpx, or 404. */
    private static StandInServer.Reply missionGpx(StandInServer s, String name) {
        String key = name.replaceFirst("\\.gpx$", "");
        for (JsonElement e : s.collection("mission_resources")) {
            JsonObject m = e.getAsJsonObject();
            if (key.equals(str(m, "mission_id") + "_" + str(m, "trail_id")))
                return new StandInServer.Reply(200, "application/gpx+xml", str(m, "gpx_text").getBytes(StandardCharsets.UTF_8));
        }
        return new StandInServer.Reply(404, "text/plain", ("no gpx " + key).getBytes(StandardCharsets.UTF_8));
    }

    private static Object missionResources(StandInServer s, StandInServer.Request req) {
        JsonObject m = mission(s, req.field("mission_id"), req.field("trail_id"));
        if (m == null) return answer("1", JsonNull.INSTANCE);
        String eid = nz(req.field("eid"));
        String roundId = "";
        if ("repeat".equals(str(m, "type"))) roundId = currentRound(s, m, eid);
        JsonObject msg = new JsonObject();
        for (String k : new String[]{"title", "type", "bdate", "edate", "mt_id", "corner", "travel_tour"})
            msg.add(k, m.has(k) ? m.get(k) : JsonNull.INSTANCE);
        msg.addProperty("gpx", s.base + "missionfiles/gpx/" + str(m, "mission_id") + "_" + str(m, "trail_id") + ".gpx");
        msg.addProperty("trail_cover", s.base + "missionfiles/img/cover_" + str(m, "trail_id") + ".png");
        msg.addProperty("map_pin", s.base + "missionfiles/img/map_pin.png");
        msg.addProperty("complete_tip", s.base + "missionfiles/img/complete_tip.png");
        msg.addProperty("default_share", s.base + "missionfiles/img/default_share.png");
        msg.add("photo_frames", new JsonArray());
        msg.addProperty("round_id", roundId);
        JsonArray treasures = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("treasures")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("jewel_img", s.base + "missionfiles/img/" + str(t, "jewel_img") + ".png");
            JsonObject earned = null;
            for (JsonObject r : earned(s, eid, str(m, "mission_id"), str(m, "trail_id")))
                if (str(r, "tp_id").equals(str(t, "tp_id")) && (roundId.isEmpty() || roundId.equals(str(r, "round_id"))))
                    earned = r;
            t.addProperty("is_achieved", earned != null);
            t.addProperty("earned_at", earned == null ? "" : str(earned, "earned_at"));
            t.addProperty("is_times", "repeat".equals(str(m, "type")));
            treasures.add(t);
        }
        msg.add("treasures", treasures);
        return answer("0", msg);
    }

    private static Object syncTreasuresRecord(StandInServer s, StandInServer.Request req) {
        String eid = nz(req.field("eid"));
        JsonObject m = mission(s, req.field("mission_id"), req.field("trail_id"));
        if (m == null || eid.isEmpty()) return answer("1", treasuresRecord(0, 0, false));
        Set<String> have = new LinkedHashSet<>();
        for (JsonObject r : earned(s, eid, str(m, "mission_id"), str(m, "trail_id"))) have.add(str(r, "tp_id"));
        for (JsonObject part : parts(req, "treasures_data[]")) {
            String tp = str(part, "tp_id");
            if (part.has("is_acted") && part.get("is_acted").getAsBoolean() && hasTreasure(m, tp) && have.add(tp))
                store(s, eid, m, tp, "", "", now());
        }
        int total = m.getAsJsonArray("treasures").size();
        boolean trailDone = have.size() >= total;
        JsonObject msg = treasuresRecord(total, have.size(), trailDone);
        int completeTrails = completeTrails(s, eid, str(m, "mission_id"));
        int trails = trailsOf(s, str(m, "mission_id")).size();
        msg.addProperty("complete_trail", completeTrails);
        msg.addProperty("next_goal", Math.max(trails - completeTrails, 0));
        int certificateGoal = m.has("certificate_goal") ? m.get("certificate_goal").getAsInt() : 0;
        msg.addProperty("certificate_goal", certificateGoal);
        if (completeTrails >= trails && m.has("badge")) msg.add("complete_badge", withBase(s, m.get("badge")));
        if (certificateGoal > 0 && completeTrails >= certificateGoal && m.has("certificate"))
            msg.add("complete_certificate", withBase(s, m.get("certificate")));
        msg.addProperty("message", trailDone ? "已找到「" + str(m, "title") + "」的全部寶物"
                : "已找到 " + have.size() + " / " + total + " 個寶物");
        msg.addProperty("subtitle", "已完成 " + completeTrails + " / " + trails + " 條步道");
        return answer("0", msg);
    }

    private static Object syncRepeatTreasures(StandInServer s, StandInServer.Request req) {
        String eid = nz(req.field("eid"));
        String roundId = nz(req.field("round_id"));
        List<JsonObject> parts = parts(req, "treasures_data[]");
        JsonObject m = null;
        for (JsonObject part : parts) if (m == null) m = missionOfTreasure(s, req.field("mission_id"), str(part, "tp_id"));
        JsonObject msg = new JsonObject();
        msg.addProperty("completed_status", false);
        msg.add("complete_badge", JsonNull.INSTANCE);
        msg.add("complete_certificate", JsonNull.INSTANCE);
        msg.addProperty("certificate_goal", 0);
        if (m == null || eid.isEmpty() || roundId.isEmpty()) {
            msg.addProperty("message", "");
            msg.addProperty("subtitle", "");
            return answer("1", msg);
        }
        Set<String> have = new LinkedHashSet<>();
        for (JsonObject r : earned(s, eid, str(m, "mission_id"), str(m, "trail_id")))
            if (roundId.equals(str(r, "round_id"))) have.add(str(r, "tp_id"));
        for (JsonObject part : parts) {
            String tp = str(part, "tp_id");
            if (hasTreasure(m, tp) && have.add(tp))
                store(s, eid, m, tp, roundId, nz(req.field("tg_id")), nz(str(part, "earned_at")).isEmpty() ? now() : str(part, "earned_at"));
        }
        int total = m.getAsJsonArray("treasures").size();
        boolean done = have.size() >= total;
        msg.addProperty("completed_status", done);
        if (done && m.has("badge")) msg.add("complete_badge", withBase(s, m.get("badge")));
        msg.addProperty("message", done ? "本輪已完成" : "本輪已找到 " + have.size() + " / " + total + " 個寶物");
        msg.addProperty("subtitle", str(m, "title"));
        return answer("0", msg);
    }

    private static Object syncDuplicateTreasures(StandInServer s, StandInServer.Request req) {
        String eid = nz(req.field("eid"));
        JsonObject m = mission(s, req.field("mission_id"), req.field("trail_id"));
        JsonObject msg = new JsonObject();
        if (m == null || eid.isEmpty()) {
            msg.add("treasure_info", JsonNull.INSTANCE);
            return answer("1", msg);
        }
        int picked = 0;
        for (JsonObject part : parts(req, "treasures_data[]")) {
            String tp = str(part, "tp_id");
            if (!hasTreasure(m, tp)) continue;
            store(s, eid, m, tp, "", nz(req.field("tg_id")), nz(str(part, "earned_at")).isEmpty() ? now() : str(part, "earned_at"));
            picked++;
        }
        JsonObject info = new JsonObject();
        info.addProperty("total_treasure", m.getAsJsonArray("treasures").size());
        info.addProperty("earned_treasure", earned(s, eid, str(m, "mission_id"), str(m, "trail_id")).size());
        msg.add("treasure_info", info);
        msg.addProperty("complete_trail", completeTrails(s, eid, str(m, "mission_id")));
        msg.addProperty("lottery_chance", picked);
        return answer("0", msg);
    }

    private static JsonObject treasuresRecord(int total, int got, boolean done) {
        JsonObject msg = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("total_treasure", total);
        info.addProperty("got_treasure", got);
        msg.add("treasure_info", info);
        msg.add("complete_badge", JsonNull.INSTANCE);
        msg.add("complete_certificate", JsonNull.INSTANCE);
        msg.addProperty("complete_trail", 0);
        msg.addProperty("next_goal", 0);
        msg.addProperty("certificate_goal", 0);
        msg.addProperty("message", "");
        msg.addProperty("subtitle", "");
        msg.addProperty("completed_status", done);
        return msg;
    }

    /** The user's round of a repeat mission: the last one stored, or a new one once that one holds every treasure. */
    private static String currentRound(StandInServer s, JsonObject m, String eid) {
        String last = "";
        Set<String> inLast = new LinkedHashSet<>();
        for (JsonObject r : earned(s, eid, str(m, "mission_id"), str(m, "trail_id"))) {
            if (!str(r, "round_id").equals(last)) {
                last = str(r, "round_id");
                inLast.clear();
            }
            inLast.add(str(r, "tp_id"));
        }
        if (last.isEmpty() || inLast.size() >= m.getAsJsonArray("treasures").size()) return UUID.randomUUID().toString();
        return last;
    }

    private static int completeTrails(StandInServer s, String eid, String missionId) {
        int n = 0;
        for (JsonObject t : trailsOf(s, missionId)) {
            Set<String> have = new LinkedHashSet<>();
            for (JsonObject r : earned(s, eid, missionId, str(t, "trail_id"))) have.add(str(r, "tp_id"));
            if (have.size() >= t.getAsJsonArray("treasures").size()) n++;
        }
        return n;
    }

    private static List<JsonObject> trailsOf(StandInServer s, String missionId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.collection("mission_resources"))
            if (str(e.getAsJsonObject(), "mission_id").equals(missionId)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject mission(StandInServer s, String missionId, String trailId) {
        // An empty trail_id asks for the mission itself (its page title, type): its first trail answers.
        for (JsonObject m : trailsOf(s, nz(missionId))) if (str(m, "trail_id").equals(nz(trailId)) || nz(trailId).isEmpty()) return m;
        return null;
    }

    private static JsonObject missionOfTreasure(StandInServer s, String missionId, String tpId) {
        for (JsonObject m : trailsOf(s, nz(missionId))) if (hasTreasure(m, tpId)) return m;
        return null;
    }

    private static boolean hasTreasure(JsonObject m, String tpId) {
        for (JsonElement t : m.getAsJsonArray("treasures")) if (str(t.getAsJsonObject(), "tp_id").equals(tpId)) return true;
        return false;
    }

    private static List<JsonObject> earned(StandInServer s, String eid, String missionId, String trailId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray all = s.collection("earned_treasures");
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "eid").equals(eid) && str(r, "mission_id").equals(missionId) && str(r, "trail_id").equals(trailId))
                    out.add(r);
            }
        }
        return out;
    }

    private static void store(StandInServer s, String eid, JsonObject m, String tpId, String roundId, String tgId, String at) {
        JsonObject r = new JsonObject();
        r.addProperty("eid", eid);
        r.addProperty("mission_id", str(m, "mission_id"));
        r.addProperty("trail_id", str(m, "trail_id"));
        r.addProperty("tp_id", tpId);
        r.addProperty("round_id", roundId);
        r.addProperty("tg_id", tgId);
        r.addProperty("earned_at", at);
        JsonArray all = s.collection("earned_treasures");
        synchronized (all) {
            all.add(r);
        }
    }

    // Each list part (treasures_data[]) is one JSON object, as the app's converter writes it.
    private static List<JsonObject> parts(StandInServer.Request req, String name) {
        List<JsonObject> out = new ArrayList<>();
        List<String> raw = req.fields.get(name);
        if (raw == null) return out;
        for (String p : raw) {
            try {
                JsonElement e = JsonParser.parseString(p);
                if (e.isJsonObject()) out.add(e.getAsJsonObject());
            } catch (RuntimeException ignored) {
                // not JSON: not a treasure
            }
        }
        return out;
    }

    /** A copy of a seeded object whose "missionfiles/..." values become URLs on this server. */
    private static JsonElement withBase(StandInServer s, JsonElement e) {
        JsonObject o = e.getAsJsonObject().deepCopy();
        for (String k : new ArrayList<>(o.keySet()))
            if (o.get(k).isJsonPrimitive() && o.get(k).getAsString().startsWith("missionfiles/"))
                o.addProperty(k, s.base + o.get(k).getAsString());
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> answer(String code, JsonElement msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("return_code", code);
        out.put("return_msg", msg);
        return out;
    }

    private static byte[] disc(String name) throws Exception {
        int size = 64;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xC08020 ^ (name.hashCode() & 0x3F3F3F)));
        g.fillOval(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
