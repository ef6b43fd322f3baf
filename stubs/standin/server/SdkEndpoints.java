/*
 * Stand-in for the embedded analytics SDK's servers (remote config, batched event upload, user server with in-app
 * campaigns and geofences, badge images), which cannot be reached here. Config: GET sdk/config?appId= (the app's
 * setting hikingbiji.CONFIG_URL) names the other endpoints on this server. Upload: POST sdk/dback/{appId}/data/ is
 * checked against the app secret (SHA-256 of the app id) and stores every event of the batch (collection
 * "sdk_events") and the user's profile attributes ("sdk_profiles"). User server: GET sdk/user?appId&userId&inapp&
 * geofencing answers the app's stored campaigns ("sdk_campaigns") and geofences ("sdk_geofences").
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.imageio.ImageIO;

public final class SdkEndpoints {
    private SdkEndpoints() {
    }

    public static void register(StandInServer s) {
        s.setting("CONFIG_URL", "sdk/config");

        s.route("sdk/config", req -> {
            String appId = req.field("appId");
            if (appId == null || appId.isEmpty()) return error(400, "appId missing");
            JsonObject endpoints = new JsonObject();
            endpoints.addProperty("dback", s.base + "sdk/dback");
            endpoints.addProperty("user", s.base + "sdk/user");
            endpoints.addProperty("recommendation", s.base + "sdk/recommendation");
            endpoints.addProperty("personalization", s.base + "sdk/personalization");
            JsonObject config = new JsonObject();
            config.add("endpoints", endpoints);
            return config;
        });

        // POST sdk/dback/{appId}/data/
        s.route("sdk/dback/", req -> {
            String[] parts = req.path.split("/");
            if (!"POST".equals(req.method) || parts.length < 4 || !"data".equals(parts[3])) return error(404, "no endpoint");
            String appId = parts[2];
            if (!sha256(appId).equals(req.header("appSecret"))) return error(403, "bad app secret");
            JsonObject batch = req.json();
            String userId = batch.has("userId") ? batch.get("userId").getAsString() : "";
            JsonArray stored = s.collection("sdk_events");
            synchronized (stored) {
                if (batch.has("events")) {
                    for (JsonElement e : batch.getAsJsonArray("events")) {
                        JsonObject event = e.getAsJsonObject().deepCopy();
                        event.addProperty("appId", appId);
                        event.addProperty("userId", userId);
                        event.addProperty("batch", s.received(req.path).size());
                        stored.add(event);
                    }
                }
            }
            JsonArray profiles = s.collection("sdk_profiles");
            synchronized (profiles) {
                JsonObject profile = null;
                for (JsonElement p : profiles) {
                    JsonObject o = p.getAsJsonObject();
                    if (appId.equals(o.get("appId").getAsString()) && userId.equals(o.get("userId").getAsString())) profile = o;
                }
                if (profile == null) {
                    profile = new JsonObject();
                    profile.addProperty("appId", appId);
                    profile.addProperty("userId", userId);
                    profile.add("attributes", new JsonObject());
                    profiles.add(profile);
                }
                JsonObject attributes = profile.getAsJsonObject("attributes");
                if (batch.has("profiles")) {
                    for (Map.Entry<String, JsonElement> a : batch.getAsJsonObject("profiles").entrySet()) attributes.add(a.getKey(), a.getValue());
                }
                if (batch.has("user_details")) {
                    for (Map.Entry<String, JsonElement> a : batch.getAsJsonObject("user_details").entrySet()) attributes.add(a.getKey(), a.getValue());
                }
            }
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            return ok;
        });

        s.route("sdk/user", req -> {
            String appId = req.field("appId");
            if (appId == null || appId.isEmpty()) return error(400, "appId missing");
            JsonObject reply = new JsonObject();
            if ("1".equals(req.field("inapp"))) {
                JsonArray campaigns = forApp(s.collection("sdk_campaigns"), appId);
                // a badge image given as a path lives on this server
                for (JsonElement c : campaigns) {
                    JsonObject o = c.getAsJsonObject();
                    if (o.has("imageUrl") && !o.get("imageUrl").getAsString().startsWith("http")) {
                        o.addProperty("imageUrl", s.base + o.get("imageUrl").getAsString());
                    }
                }
                reply.add("inApps", campaigns);
            }
            if ("1".equals(req.field("geofencing"))) reply.add("geofences", forApp(s.collection("sdk_geofences"), appId));
            reply.addProperty("pushNotifications", "1".equals(req.field("pushNotifications")));
            return reply;
        });

        // A round badge image per name: sdk/images/{name}.png
        s.route("sdk/images/", req -> {
            String name = req.path.substring("sdk/images/".length());
            if (!name.endsWith(".png")) return error(404, "no image");
            int size = 96;
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = image.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(new Color(Math.abs(name.hashCode()) & 0xFFFFFF));
            g.fillOval(0, 0, size, size);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return new StandInServer.Reply(200, "image/png", out.toByteArray());
        });
    }

    /** The entries of a collection that belong to the app (an entry without "appId" belongs to every app). */
    private static JsonArray forApp(JsonArray all, String appId) {
        JsonArray out = new JsonArray();
        synchronized (all) {
            for (JsonElement e : all) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("appId") || appId.equals(o.get("appId").getAsString())) out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static StandInServer.Reply error(int status, String message) {
        return new StandInServer.Reply(status, "text/plain", message.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
        return hex.toString();
    }
}
