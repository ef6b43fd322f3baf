/*
 * Stand-in for the app's web servers (its own API, the SSO API, web pages, map mirrors, the SDK's endpoint), which
 * cannot be reached here: a small working HTTP server (JDK com.sun.net.httpserver) on 127.0.0.1 with a free port.
 * start() also points the app at it: every server URL in the app reads a system property "hikingbiji.<NAME>" that
 * start() sets to this server's address. Areas add their endpoints in classes named in AREAS (a static
 * register(StandInServer) each); data lives in memory, seeded from stubs/standin/seed/<collection>.json.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Runs a JDK HttpServer on the loopback address at a free port, on daemon threads. Each request is
 * routed by its exact path, or else by the longest registered prefix ending in "/". start() builds
 * the one instance, then reflectively calls register(StandInServer) on each AREAS class, skipping
 * absent ones; setting() publishes addresses as system properties. serve parses query, url-encoded
 * or multipart fields into a Request and records it in received before dispatch. It then turns the
 * handler's result into a Reply by its type, and any exception becomes a 500 carrying the
 * exception's text. Collections load lazily from seed files and are shared mutable arrays, which
 * callers lock themselves.
 */
public final class StandInServer {
    /** The classes that add endpoints, one an area; a missing one is skipped. */
    static final String[] AREAS = {
            "standin.server.AuthEndpoints", "standin.server.HomeEndpoints", "standin.server.TrailEndpoints",
            "standin.server.MissionEndpoints", "standin.server.RecordEndpoints", "standin.server.UserEndpoints",
            "standin.server.TrackEndpoints", "standin.server.ReportEndpoints", "standin.server.OfflineEndpoints",
            "standin.server.SdkEndpoints", "standin.server.MainEndpoints", "standin.server.MapEndpoints", "standin.server.MissionRecordEndpoints"
    };

    /** A handler's answer: an object written as JSON, a String, a byte[], or a {@link Reply}. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A received request: query and form fields (url-encoded or multipart), uploaded files, the JSON body. */
    public static final class Request {
        public String method, path, contentType;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, List<String>> fields = new LinkedHashMap<>();
        public final Map<String, List<Upload>> files = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String field(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    public static final class Upload {
        public String field, fileName, contentType;
        public byte[] data;
    }

    private static StandInServer instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final List<Request> received = new CopyOnWriteArrayList<>();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> collections = new ConcurrentHashMap<>();
    private final HttpServer http;
    public final String base;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the server once (per class loader) and points the app's URL settings at it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            for (String area : AREAS) {
                try {
                    Class.forName(area).getMethod("register", StandInServer.class).invoke(null, instance);
                } catch (ClassNotFoundException e) {
                    // this area has no endpoints yet
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(area, e);
                }
            }
        }
        return instance;
    }

    public static StandInServer get() {
        return start();
    }

    /** Points the app's setting hikingbiji.NAME at path on this server. */
    public void setting(String name, String path) {
        System.setProperty("hikingbiji." + name, base + path);
    }

    /** Adds an endpoint: path is matched whole ("api/getTrailList"), or as a prefix when it ends with "/". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The endpoint now held by a path (null if none), so an area can hand on the requests it does not serve. */
    public Route routeOf(String path) {
        return routes.get(path);
    }

    /** A seeded collection (stubs/standin/seed/NAME.json, an array), kept in memory and changed in place. */
    public synchronized JsonArray collection(String name) {
        return collections.computeIfAbsent(name, n -> {
            File f = new File(seedDir(), n + ".json");
            try {
                return f.exists() ? JsonParser.parseString(new String(Files.readAllBytes(f.toPath()),
                        StandardCharsets.UTF_8)).getAsJsonArray() : new JsonArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public static File seedDir() {
        File f = new File(System.getProperty("standin.seed", "stubs/standin/seed"));
        return f.isAbsolute() ? f : new File(System.getProperty("user.dir"), f.getPath());
    }

    public List<Request> received(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : received) if (r.path.equals(path)) out.add(r);
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        Request req = new Request();
        try {
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            ex.getRequestHeaders().forEach((k, v) -> req.headers.put(k, String.join(",", v)));
            req.contentType = req.header("Content-Type");
            req.body = readAll(ex.getRequestBody());
            parseQuery(ex.getRequestURI().getRawQuery(), req);
            if (req.contentType != null && req.contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(req.body, StandardCharsets.UTF_8), req);
            } else if (req.contentType != null && req.contentType.startsWith("multipart/")) {
                parseMultipart(req);
            }
            received.add(req);
            Route route = routes.get(req.path);
            if (route == null) {
                String best = null;
                for (String p : routes.keySet())
                    if (p.endsWith("/") && req.path.startsWith(p) && (best == null || p.length() > best.length())) best = p;
                route = best == null ? null : routes.get(best);
            }
            Reply reply = route == null ? new Reply(404, "text/plain", ("no endpoint " + req.path).getBytes())
                    : toReply(route.handle(req));
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
            ex.getResponseHeaders().add("Content-Type", reply.contentType);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(reply.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
        } finally {
            ex.close();
        }
    }

    private Reply toReply(Object o) {
        if (o instanceof Reply) return (Reply) o;
        if (o instanceof byte[]) return new Reply(200, "application/octet-stream", (byte[]) o);
        if (o instanceof String) return new Reply(200, "text/html; charset=utf-8", ((String) o).getBytes(StandardCharsets.UTF_8));
        String json = o instanceof JsonElement ? o.toString() : gson.toJson(o);
        return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseQuery(String q, Request req) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            req.fields.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static void parseMultipart(Request req) {
        String boundary = null;
        for (String p : req.contentType.split(";")) if (p.trim().startsWith("boundary=")) boundary = p.trim().substring(9).replace("\"", "");
        if (boundary == null) return;
        byte[] body = req.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            if (fileName == null) {
                req.fields.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.field = name;
                u.fileName = fileName;
                u.data = data;
                for (String line : headers.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) u.contentType = line.substring(13).trim();
                req.files.computeIfAbsent(name, x -> new ArrayList<>()).add(u);
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
