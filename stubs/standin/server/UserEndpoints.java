/*
 * Stand-in for the app server's "me" endpoints (not reachable here), part of the stand-in server. The user is the
 * account whose eid is sent (the "accounts" collection); every call needs a valid app token in Authorization.
 * - api/modifyUserInfo (multipart eid, username, avatar file, email, birthday, gender, phone, website, desc): stores
 *   the fields on the account; an avatar is kept and served at user/avatar/EID_N.EXT (avatarUrl points there).
 * - api/getMyNewsCollection / getMyReviewCollection / getMyTrailCollection / getMyEventCollection (eid, index, rows):
 *   the items the user collected (the "marks" collection {kind, id, eid, mark:"collect"} that the set*Collection
 *   endpoints toggle), joined with the "news", "reviews", "trails", "events" collections, newest mark first, paged.
 * - api/getTrackPhotosByUser (index, rows, eid): the photos of the user's uploaded tracks ("tracks" collection).
 * - api/getBadgeList (eid, index, rows), api/getBadgeInfo (badge_id, eid): the badges of the mission trails whose
 *   treasures the user has all earned ("mission_resources" and "earned_treasures").
 * - api/getCertificateList (eid, index, rows): every mission certificate with is_acted (earned as above) and
 *   is_completed (made); api/getCertificateInfo (eid, cert_id); api/getCertificateField (cert_id): the fields to
 *   fill (a name and a photo); api/createCertificate (multipart cert_id, eid, fields[], photos[]): stores the made
 *   certificate in "certificates" (only an earned one; otherwise return_code 1).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class UserEndpoints {
    /** Avatar files by name (EID_N.EXT). */
    static final Map<String, StandInServer.Upload> AVATARS = new ConcurrentHashMap<>();

    private UserEndpoints() {
    }

    public static void register(StandInServer s) {
        s.route("api/modifyUserInfo", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            synchronized (account) {
                put(account, "name", req.field("username"));
                put(account, "email", req.field("email"));
                put(account, "birthday", req.field("birthday"));
                put(account, "gender", req.field("gender"));
                put(account, "phone", req.field("phone"));
                put(account, "websiteUrl", req.field("website"));
                put(account, "description", req.field("desc"));
                List<StandInServer.Upload> avatar = req.files.get("avatar");
                if (avatar != null && !avatar.isEmpty()) {
                    String ext = avatar.get(0).fileName == null || !avatar.get(0).fileName.contains(".") ? "jpg"
                            : avatar.get(0).fileName.substring(avatar.get(0).fileName.lastIndexOf('.') + 1);
                    String name = str(account, "eid") + "_" + (AVATARS.size() + 1) + "." + ext;
                    AVATARS.put(name, avatar.get(0));
                    account.addProperty("avatarUrl", s.base + "user/avatar/" + name);
                }
            }
            return result("0", new JsonPrimitive("success"));
        });
        s.route("user/avatar/", req -> {
            StandInServer.Upload u = AVATARS.get(req.path.substring("user/avatar/".length()));
            if (u == null) return new StandInServer.Reply(404, "text/plain", new byte[0]);
            return new StandInServer.Reply(200, u.contentType == null ? "image/jpeg" : u.contentType, u.data);
        });

        s.route("api/getMyNewsCollection", req -> collected(s, req, "news", "news", "news_id",
                new String[]{"news_id", "news_title", "news_image", "post_date", "avatar", "username"}));
        s.route("api/getMyReviewCollection", req -> collected(s, req, "review", "reviews", "review_id",
                new String[]{"review_id", "title", "cover", "post_date", "avatar", "username"}));
        s.route("api/getMyTrailCollection", req -> {
            Object out = collected(s, req, "trail", "trails", "trail_id",
                    new String[]{"trail_id", "trail_name", "trail_img", "location", "mileage", "time_spent"});
            if (out instanceof JsonObject && ((JsonObject) out).get("return_msg").isJsonArray()) {
                for (JsonElement e : ((JsonObject) out).getAsJsonArray("return_msg")) {
                    e.getAsJsonObject().addProperty("collect_status", true);
                }
            }
            return out;
        });
        s.route("api/getMyEventCollection", req -> {
            Object out = collected(s, req, "event", "events", "event_id",
                    new String[]{"event_id", "title", "event_date_1", "city", "place"});
            if (out instanceof JsonObject && ((JsonObject) out).get("return_msg").isJsonArray()) {
                for (JsonElement e : ((JsonObject) out).getAsJsonArray("return_msg")) {
                    JsonObject o = e.getAsJsonObject();
                    o.add("event_date", o.remove("event_date_1"));
                }
            }
            return out;
        });

        s.route("api/getTrackPhotosByUser", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            JsonArray photos = new JsonArray();
            for (JsonElement e : s.collection("tracks")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(account, "eid").equals(str(t, "eid")) || !t.has("photos")) continue;
                JsonArray list = t.getAsJsonArray("photos");
                for (int i = 0; i < list.size(); i++) {
                    JsonObject row = new JsonObject();
                    row.addProperty("tgp_id", str(t, "tg_id") + "_" + i);
                    row.addProperty("title", str(t, "title"));
                    row.addProperty("photo_url", s.base + "track/photo/" + str(t, "tg_id") + "_" + i);
                    photos.add(row);
                }
            }
            return result("0", page(photos, req));
        });

        s.route("api/getBadgeList", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            JsonArray badges = new JsonArray();
            for (JsonObject m : completedMissions(s, str(account, "eid"))) {
                if (!m.has("badge") || !m.get("badge").isJsonObject()) continue;
                badges.add(badgeRow(s, m.getAsJsonObject("badge")));
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("badge_count", String.valueOf(badges.size()));
            msg.add("badge_list", page(badges, req));
            return result("0", msg);
        });
        s.route("api/getBadgeInfo", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            for (JsonElement e : s.collection("mission_resources")) {
                JsonObject m = e.getAsJsonObject();
                if (m.has("badge") && m.get("badge").isJsonObject()
                        && str(m.getAsJsonObject("badge"), "badge_id").equals(req.field("badge_id"))) {
                    JsonObject info = badgeRow(s, m.getAsJsonObject("badge"));
                    info.addProperty("condition_description", "取得「" + str(m, "title") + "」的全部寶物");
                    return result("0", info);
                }
            }
            return result("1", JsonNull.INSTANCE);
        });

        s.route("api/getCertificateList", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            Set<String> done = new HashSet<>();
            for (JsonObject m : completedMissions(s, str(account, "eid"))) {
                if (m.has("certificate") && m.get("certificate").isJsonObject()) {
                    done.add(str(m.getAsJsonObject("certificate"), "cert_id"));
                }
            }
            JsonArray rows = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement e : s.collection("mission_resources")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("certificate") || !m.get("certificate").isJsonObject()) continue;
                JsonObject c = m.getAsJsonObject("certificate");
                String id = str(c, "cert_id");
                if (!seen.add(id)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("cert_id", id);
                row.addProperty("title", str(c, "certificate_title"));
                row.addProperty("certificate_image", s.base + str(c, "certificate_image"));
                row.addProperty("is_acted", done.contains(id));
                row.addProperty("is_completed", made(s, str(account, "eid"), id) != null);
                rows.add(row);
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("certificate_count", rows.size());
            msg.add("certificate_list", page(rows, req));
            return result("0", msg);
        });
        s.route("api/getCertificateInfo", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            String id = req.field("cert_id");
            for (JsonElement e : s.collection("mission_resources")) {
                JsonObject m = e.getAsJsonObject();
                if (!m.has("certificate") || !m.get("certificate").isJsonObject()
                        || !id.equals(str(m.getAsJsonObject("certificate"), "cert_id"))) continue;
                JsonObject c = m.getAsJsonObject("certificate");
                JsonObject made = made(s, str(account, "eid"), id);
                JsonObject info = new JsonObject();
                info.addProperty("title", str(c, "certificate_title"));
                info.addProperty("summary", made == null ? "完成「" + str(m, "title") + "」即可獲得"
                        : "為 " + str(made, "name") + " 製作於 " + str(made, "created_at"));
                info.addProperty("mission_id", str(m, "mission_id"));
                info.addProperty("certificate_image", s.base + str(c, "certificate_image"));
                return result("0", info);
            }
            return result("1", JsonNull.INSTANCE);
        });
        s.route("api/getCertificateField", req -> {
            JsonArray fields = new JsonArray();
            fields.add(field("1", "customText", "證書上的姓名"));
            fields.add(field("2", "image", "照片"));
            return result("0", fields);
        });
        s.route("api/createCertificate", req -> {
            JsonObject account = user(req);
            if (account == null) return fail(req);
            String id = req.field("cert_id");
            boolean earned = false;
            for (JsonObject m : completedMissions(s, str(account, "eid"))) {
                if (m.has("certificate") && m.get("certificate").isJsonObject()
                        && str(m.getAsJsonObject("certificate"), "cert_id").equals(id)) earned = true;
            }
            if (!earned) return result("1", new JsonPrimitive("certificate not earned"));
            JsonObject made = new JsonObject();
            made.addProperty("eid", str(account, "eid"));
            made.addProperty("cert_id", id);
            made.addProperty("name", str(account, "name"));
            List<String> fields = req.fields.get("fields[]");
            if (fields != null) {
                for (String f : fields) {
                    try {
                        JsonObject o = com.google.gson.JsonParser.parseString(f).getAsJsonObject();
                        if ("1".equals(str(o, "set_id"))) made.addProperty("name", str(o, "value"));
                    } catch (RuntimeException ignored) {
                        // a field that is not JSON is kept as it came
                    }
                }
                made.add("fields", s.gson.toJsonTree(fields));
            }
            List<StandInServer.Upload> photos = req.files.get("photos[]");
            made.addProperty("photos", photos == null ? 0 : photos.size());
            made.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            JsonArray certificates = s.collection("certificates");
            synchronized (certificates) {
                certificates.add(made);
            }
            return result("0", new JsonPrimitive("success"));
        });
    }

    /** The signed-in user (by eid) when the app token is valid, else null. */
    static JsonObject user(StandInServer.Request req) {
        if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return null;
        return AuthEndpoints.accountByEid(req.field("eid"));
    }

    static JsonObject fail(StandInServer.Request req) {
        return result(AuthEndpoints.validAppToken(req.header("Authorization")) ? "3" : "2", JsonNull.INSTANCE);
    }

    private static Object collected(StandInServer s, StandInServer.Request req, String kind, String items, String key,
                                    String[] fields) {
        JsonObject account = user(req);
        if (account == null) return fail(req);
        List<String> ids = new ArrayList<>();
        JsonArray marks = s.collection("marks");
        synchronized (marks) {
            for (JsonElement e : marks) {
                JsonObject m = e.getAsJsonObject();
                if (kind.equals(str(m, "kind")) && "collect".equals(str(m, "mark")) && str(account, "eid").equals(str(m, "eid"))) {
                    ids.add(str(m, "id"));
                }
            }
        }
        Collections.reverse(ids);
        JsonArray rows = new JsonArray();
        for (String id : ids) {
            for (JsonElement e : s.collection(items)) {
                JsonObject item = e.getAsJsonObject();
                if (!id.equals(str(item, key))) continue;
                JsonObject row = new JsonObject();
                for (String f : fields) row.addProperty(f, str(item, f));
                rows.add(row);
            }
        }
        return result("0", page(rows, req));
    }

    /** The mission trails whose treasures the user has all earned. */
    static List<JsonObject> completedMissions(StandInServer s, String eid) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray earned = s.collection("earned_treasures");
        for (JsonElement e : s.collection("mission_resources")) {
            JsonObject m = e.getAsJsonObject();
            if (!m.has("treasures") || m.getAsJsonArray("treasures").size() == 0) continue;
            boolean all = true;
            for (JsonElement t : m.getAsJsonArray("treasures")) {
                String tp = str(t.getAsJsonObject(), "tp_id");
                boolean got = false;
                synchronized (earned) {
                    for (JsonElement x : earned) {
                        JsonObject o = x.getAsJsonObject();
                        if (eid.equals(str(o, "eid")) && tp.equals(str(o, "tp_id"))
                                && str(m, "mission_id").equals(str(o, "mission_id"))) {
                            got = true;
                            break;
                        }
                    }
                }
                if (!got) {
                    all = false;
                    break;
                }
            }
            if (all) out.add(m);
        }
        return out;
    }

    private static JsonObject made(StandInServer s, String eid, String certId) {
        JsonArray certificates = s.collection("certificates");
        synchronized (certificates) {
            for (int i = certificates.size() - 1; i >= 0; i--) {
                JsonObject o = certificates.get(i).getAsJsonObject();
                if (eid.equals(str(o, "eid")) && certId.equals(str(o, "cert_id"))) return o;
            }
        }
        return null;
    }

    private static JsonObject badgeRow(StandInServer s, JsonObject badge) {
        JsonObject row = new JsonObject();
        row.addProperty("badge_id", str(badge, "badge_id"));
        row.addProperty("badge_title", str(badge, "badge_title"));
        row.addProperty("badge_image_url", s.base + str(badge, "badge_img"));
        return row;
    }

    private static JsonObject field(String id, String type, String desc) {
        JsonObject f = new JsonObject();
        f.addProperty("set_id", id);
        f.addProperty("type", type);
        f.addProperty("field_desc", desc);
        return f;
    }

    /** Rows from index (an offset), at most rows of them; both default to everything. */
    static JsonArray page(JsonArray all, StandInServer.Request req) {
        int index = num(req.field("index"), 0), rows = num(req.field("rows"), Integer.MAX_VALUE);
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, index); i < all.size() && out.size() < rows; i++) out.add(all.get(i));
        return out;
    }

    private static int num(String v, int dflt) {
        try {
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private static void put(JsonObject o, String key, String value) {
        if (value != null) o.addProperty(key, value);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject result(String code, JsonElement msg) {
        JsonObject out = new JsonObject();
        out.addProperty("return_code", code);
        out.add("return_msg", msg);
        return out;
    }
}
