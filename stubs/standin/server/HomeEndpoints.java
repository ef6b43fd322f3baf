/*
 * Stand-in for the home tab's part of the app's API and web site (not reachable here): the user's totals, news,
 * reviews and events (lists filtered by label/category, keyword, place and date, paged by index/rows; info),
 * collections and claps stored per user (eid), and the home, news, review and event web pages the WebViews open
 * (under "web/"). Banners, their analytics and the news/review filter lists are MainEndpoints'.
 * Seeds: stubs/standin/seed/{news,reviews,events}.json.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class HomeEndpoints {
    private HomeEndpoints() {
    }

    public static void register(StandInServer s) {
        JsonArray news = s.collection("news");
        JsonArray reviews = s.collection("reviews");
        JsonArray events = s.collection("events");

        s.route("api/getUserAnalytics", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            if (AuthEndpoints.accountByEid(req.field("eid")) == null) return result("1", JsonNull.INSTANCE);
            // totals over the user's uploaded tracks (the "tracks" collection of the track area), seconds and km
            long seconds = 0;
            double km = 0;
            for (JsonElement e : s.collection("tracks")) {
                JsonObject t = e.getAsJsonObject();
                if (!str(t, "eid").equals(req.field("eid"))) continue;
                seconds += (long) num(t, "total_time");
                km += num(t, "total_mileage");
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("total_time", String.valueOf(seconds));
            msg.addProperty("total_mileage", String.format(java.util.Locale.ROOT, "%.1f", km));
            return ok(msg);
        });

        // ---- news
        s.route("api/getNewsList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonArray out = new JsonArray();
            for (JsonObject n : page(filter(news, "label_id", req.field("type"), "news_title", req.field("keyword")), req)) {
                JsonObject row = copy(n, "news_id", "news_title", "news_image", "click_times", "post_date", "avatar", "username");
                row.addProperty("collect_count", String.valueOf(count(s, "news", str(n, "news_id"), "collect")));
                out.add(row);
            }
            return ok(out);
        });
        s.route("api/getNewsInfo", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject n = find(news, "news_id", req.field("news_id"));
            if (n == null) return result("1", JsonNull.INSTANCE);
            JsonObject msg = new JsonObject();
            msg.addProperty("collect_status", marked(s, "news", str(n, "news_id"), req.field("eid"), "collect"));
            msg.addProperty("news_title", str(n, "news_title"));
            msg.addProperty("share_url", s.base + "web/app/news?id=" + str(n, "news_id"));
            return ok(msg);
        });
        s.route("api/setNewsCollection", req -> toggle(s, news, "news", "news_id", req.field("news_id"), req, "collect"));

        // ---- reviews
        s.route("api/getReviewList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonArray out = new JsonArray();
            for (JsonObject r : page(filter(reviews, "label_id", req.field("type"), "title", req.field("keyword")), req)) {
                String id = str(r, "review_id");
                JsonObject row = copy(r, "review_id", "title", "cover", "post_date", "click_times", "username", "avatar");
                row.addProperty("clap_count", String.valueOf(count(s, "review", id, "clap")));
                row.addProperty("collect_count", String.valueOf(count(s, "review", id, "collect")));
                row.addProperty("collect_status", String.valueOf(marked(s, "review", id, req.field("eid"), "collect")));
                row.addProperty("clap_status", String.valueOf(marked(s, "review", id, req.field("eid"), "clap")));
                out.add(row);
            }
            return ok(out);
        });
        s.route("api/getReviewInfo", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject r = find(reviews, "review_id", req.field("review_id"));
            if (r == null) return result("1", JsonNull.INSTANCE);
            JsonObject msg = new JsonObject();
            msg.addProperty("collect_status", marked(s, "review", str(r, "review_id"), req.field("eid"), "collect"));
            msg.addProperty("clap_status", marked(s, "review", str(r, "review_id"), req.field("eid"), "clap"));
            msg.addProperty("review_title", str(r, "title"));
            msg.addProperty("share_url", s.base + "web/app/review?id=" + str(r, "review_id"));
            return ok(msg);
        });
        s.route("api/setReviewCollection", req -> toggle(s, reviews, "review", "review_id", req.field("review_id"), req, "collect"));
        s.route("api/setReviewClap", req -> toggle(s, reviews, "review", "review_id", req.field("review_id"), req, "clap"));

        // ---- events
        s.route("api/getEventList", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            String location = req.field("location"), date = req.field("date");
            List<JsonObject> hits = new ArrayList<>();
            for (JsonObject ev : filter(events, "category_id", req.field("type"), "title", req.field("keyword"))) {
                if (location != null && !location.isEmpty() && !location.equals("全部") && !location.equals(str(ev, "city"))) continue;
                if (date != null && !date.isEmpty() && !within(date, str(ev, "event_date_1"), str(ev, "event_date_2"))) continue;
                hits.add(ev);
            }
            JsonArray out = new JsonArray();
            for (JsonObject ev : page(hits, req)) {
                JsonObject row = copy(ev, "event_id", "title", "event_date_1", "event_date_2", "city", "place");
                row.addProperty("collect_status", marked(s, "event", str(ev, "event_id"), req.field("eid"), "collect"));
                out.add(row);
            }
            return ok(out);
        });
        s.route("api/getEventInfo", req -> {
            if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
            JsonObject ev = find(events, "event_id", req.field("event_id"));
            if (ev == null) return result("1", JsonNull.INSTANCE);
            JsonObject msg = new JsonObject();
            msg.addProperty("collect_status", marked(s, "event", str(ev, "event_id"), req.field("eid"), "collect"));
            msg.addProperty("event_name", str(ev, "title"));
            msg.addProperty("share_url", s.base + "web/index.php?q=event&act=detail&id=" + str(ev, "event_id"));
            return ok(msg);
        });
        s.route("api/setEventCollection", req -> toggle(s, events, "event", "event_id", req.field("event_id"), req, "collect"));

        // ---- web pages
        s.route("web/index.php", req -> page(s, req, news, reviews, events));
        s.route("web/app/news", req -> {
            JsonObject n = find(news, "news_id", req.field("id"));
            return n == null ? notFound() : html(str(n, "news_title"), "<p>" + str(n, "content") + "</p>");
        });
        s.route("web/app/review", req -> {
            JsonObject r = find(reviews, "review_id", req.field("id"));
            return r == null ? notFound() : html(str(r, "title"), "<p>" + str(r, "content") + "</p>");
        });
    }

    /** The home page (q=app&act=index) links news:, review:, event:, more: rows; an event page (q=event&act=detail). */
    private static Object page(StandInServer s, StandInServer.Request req, JsonArray news, JsonArray reviews, JsonArray events) {
        String q = req.field("q"), act = req.field("act");
        if ("event".equals(q) && "detail".equals(act)) {
            JsonObject ev = find(events, "event_id", req.field("id"));
            if (ev == null) return notFound();
            return html(str(ev, "title"), "<p>" + str(ev, "event_date_1") + " - " + str(ev, "event_date_2") + " " + str(ev, "city")
                    + " " + str(ev, "place") + "</p>" + (str(ev, "trail_id").isEmpty() ? "" : "<a href=\"trail://app?id=" + str(ev, "trail_id") + "\">步道</a>"));
        }
        if ("app".equals(q) && "index".equals(act)) {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : news) b.append(link("news://app?id=" + str(e.getAsJsonObject(), "news_id"), str(e.getAsJsonObject(), "news_title")));
            b.append(link("more://app?type=news", "更多最新消息"));
            for (JsonElement e : reviews) b.append(link("review://app?id=" + str(e.getAsJsonObject(), "review_id"), str(e.getAsJsonObject(), "title")));
            b.append(link("more://app?type=review", "更多山友心得"));
            for (JsonElement e : events) b.append(link("event://app?id=" + str(e.getAsJsonObject(), "event_id"), str(e.getAsJsonObject(), "title")));
            b.append(link("more://app?type=event", "更多活動"));
            return html("首頁", b.toString());
        }
        return TrailEndpoints.webPage(s, req);
    }

    // ---- per-user marks (collect / clap) kept in the "marks" collection: {kind, id, eid, mark}

    static Object toggle(StandInServer s, JsonArray items, String kind, String key, String id, StandInServer.Request req, String mark) {
        if (!AuthEndpoints.validAppToken(req.header("Authorization"))) return result("2", JsonNull.INSTANCE);
        String eid = req.field("eid");
        if (eid == null || AuthEndpoints.accountByEid(eid) == null) return result("3", JsonNull.INSTANCE);
        if (find(items, key, id) == null) return result("1", JsonNull.INSTANCE);
        JsonArray marks = s.collection("marks");
        synchronized (marks) {
            for (int i = 0; i < marks.size(); i++) {
                JsonObject m = marks.get(i).getAsJsonObject();
                if (str(m, "kind").equals(kind) && str(m, "id").equals(id) && str(m, "eid").equals(eid) && str(m, "mark").equals(mark)) {
                    marks.remove(i);
                    return ok(new com.google.gson.JsonPrimitive("removed"));
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("kind", kind);
            m.addProperty("id", id);
            m.addProperty("eid", eid);
            m.addProperty("mark", mark);
            marks.add(m);
        }
        return ok(new com.google.gson.JsonPrimitive("added"));
    }

    static boolean marked(StandInServer s, String kind, String id, String eid, String mark) {
        if (eid == null || eid.isEmpty()) return false;
        JsonArray marks = s.collection("marks");
        synchronized (marks) {
            for (JsonElement e : marks) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "kind").equals(kind) && str(m, "id").equals(id) && str(m, "eid").equals(eid) && str(m, "mark").equals(mark)) return true;
            }
        }
        return false;
    }

    private static int count(StandInServer s, String kind, String id, String mark) {
        int n = 0;
        JsonArray marks = s.collection("marks");
        synchronized (marks) {
            for (JsonElement e : marks) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "kind").equals(kind) && str(m, "id").equals(id) && str(m, "mark").equals(mark)) n++;
            }
        }
        return n;
    }

    // ---- helpers shared with TrailEndpoints

    /** Rows whose field equals value (none or "" = any) and whose text field contains keyword (none or "" = any). */
    private static List<JsonObject> filter(JsonArray items, String field, String value, String textField, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && !value.isEmpty() && !value.equals(str(o, field))) continue;
            if (keyword != null && !keyword.isEmpty() && !str(o, textField).contains(keyword)) continue;
            out.add(o);
        }
        return out;
    }

    static <T> List<T> page(List<T> rows, StandInServer.Request req) {
        int index = parse(req.field("index"), 0), rows2 = parse(req.field("rows"), rows.size());
        if (index >= rows.size() || index < 0) return new ArrayList<>();
        return new ArrayList<>(rows.subList(index, Math.min(rows.size(), index + Math.max(rows2, 0))));
    }

    private static boolean within(String date, String from, String to) {
        try {
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
            LocalDate d = LocalDate.parse(date, f);
            LocalDate a = LocalDate.parse(from.split(" ")[0], f), b = LocalDate.parse(to.split(" ")[0], f);
            return !d.isBefore(a) && !d.isAfter(b);
        } catch (RuntimeException e) {
            return false;
        }
    }

    static int parse(String v, int def) {
        try {
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, str(from, k));
        return o;
    }

    static JsonObject find(JsonArray items, String key, String id) {
        if (id == null) return null;
        for (JsonElement e : items) if (id.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject ok(JsonElement msg) {
        return result("0", msg);
    }

    static JsonObject result(String code, JsonElement msg) {
        JsonObject out = new JsonObject();
        out.addProperty("return_code", code);
        out.add("return_msg", msg);
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>\n";
    }

    static String html(String title, String body) {
        return "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1>\n" + body + "</body></html>";
    }

    static StandInServer.Reply notFound() {
        return new StandInServer.Reply(404, "text/plain; charset=utf-8", "找不到頁面".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
