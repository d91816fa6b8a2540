// Stand-in for the wallpaper API server, which can't be had: a small local HTTP server that
// answers WallpaperService's endpoints from stubs/data (page JSON and placeholder PNGs) and
// stores uploads. Not part of the app.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Endpoints:
 * GET  /v1/api/wallpaper/page/{page}?offset=N&fetch_size=M  items N..N+M-1 of the page, in their
 *      sections; "offset" of the answer is the next offset, -1 after the last item
 * GET  /v1/api/wallpaper/resource/{key}                     one item by key
 * POST /v1/api/wallpaper/user/upload (also without the leading /v1 path base) multipart upload;
 *      the "resource" part is stored in the upload folder, the answer carries its resourceKey
 * GET  /time                                                {"unixtime": seconds}
 * GET  /images/..., /videos/...                             files under the data folder
 * "{base}" in the page files stands for this server's base URL.
 */
public class WallpaperStubServer {

    /** System properties the app's remote source reads (WallpapersRemoteDataSource). */
    public static final String PROP_BASE_URL = "wallpaper.api.base_url";
    public static final String PROP_TIME_URL = "wallpaper.api.time_url";

    private final HttpServer server;
    private final File dataDir;
    private final File uploadDir;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final AtomicInteger uploads = new AtomicInteger();

    private WallpaperStubServer(File dataDir, File uploadDir, int port) throws IOException {
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Unlike the remote API host, this server binds to the loopback address only, so only
        // processes on the same machine can reach it. Port 0 lets the system pick a free port, and
        // the base URL is then built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Starts on a free port (0) or the given one. */
    public static WallpaperStubServer start(File dataDir, File uploadDir, int port) throws IOException {
        WallpaperStubServer s = new WallpaperStubServer(dataDir, uploadDir, port);
        s.server.start();
        return s;
    }

    /** Starts from the project root's stubs/data on a free port and points the app at it. */
    public static WallpaperStubServer startAndPointApp() throws IOException {
        File data = new File(System.getProperty("wallpaper.stub.data", "stubs/data"));
        File uploads = new File(System.getProperty("wallpaper.stub.uploads", "target/stub-uploads"));
        WallpaperStubServer s = start(data, uploads, 0);
        s.pointApp();
        return s;
    }

    public void pointApp() {
        System.setProperty(PROP_BASE_URL, baseUrl + "/");
        System.setProperty(PROP_TIME_URL, baseUrl + "/time");
        // The raw DIY background lists name files on the API's own host (plain http); as a
        // network would, requests for that host reach this server.
        final InetSocketAddress self = server.getAddress();
        // This replaces the JVM-wide default proxy selector rather than resolving the API host the
        // way a real network would. Every request in the process to API_HOST goes through this
        // server as an HTTP proxy, all other hosts go direct, and failed connections are silently
        // ignored.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(API_HOST.equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, self) : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** The host of the app's default API URL. */
    public static final String API_HOST = "api.wallpaper.example";

    public String getBaseUrl() {
        return baseUrl;
    }

    public File getUploadDir() {
        return uploadDir;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/v1/api/wallpaper/page/")) {
                String page = path.substring("/v1/api/wallpaper/page/".length());
                int offset = parseInt(query.get("offset"), 0);
                int size = parseInt(query.get("fetch_size"), 20);
                JsonObject pageData = readPage(page);
                if (pageData == null) {
                    sendJson(ex, result(404, "no page " + page, JsonNull.INSTANCE));
                } else {
                    sendJson(ex, result(0, "", slice(pageData, offset, size)));
                }
            } else if (path.startsWith("/v1/api/wallpaper/resource/")) {
                String key = path.substring("/v1/api/wallpaper/resource/".length());
                JsonObject item = findItem(key);
                if (item == null) {
                    sendJson(ex, result(404, "no resource " + key, JsonNull.INSTANCE));
                } else {
                    JsonObject wrapper = new JsonObject();
                    wrapper.add("item", item);
                    sendJson(ex, result(0, "", wrapper));
                }
            } else if (path.endsWith("/api/wallpaper/user/upload") && "POST".equals(ex.getRequestMethod())) {
                String key = storeUpload(ex);
                JsonObject data = new JsonObject();
                data.addProperty("resourceKey", key);
                sendJson(ex, key == null ? result(400, "no resource part", JsonNull.INSTANCE) : result(0, "", data));
            } else if (path.equals("/time")) {
                JsonObject time = new JsonObject();
                time.addProperty("unixtime", System.currentTimeMillis() / 1000);
                sendJson(ex, time);
            } else if (path.startsWith("/images/") || path.startsWith("/videos/")) {
                File file = new File(dataDir, path.substring(1));
                if (!file.getCanonicalPath().startsWith(dataDir.getCanonicalPath()) || !file.isFile()) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
                    send(ex, 200, type, Files.readAllBytes(file.toPath()));
                }
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        o.add("data", data);
        return o;
    }

    private JsonObject readPage(String page) throws IOException {
        File file = new File(dataDir, "pages/" + page + ".json");
        if (page.contains("/") || !file.isFile()) return null;
        // Page content comes from fixed JSON files under the data folder, not from a live
        // catalogue. Each "{base}" is rewritten to this server's own address, so URLs written with
        // it resolve back here instead of at the API host.
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** Items offset..offset+size-1 across the sections, each kept in a copy of its section. */
    private JsonObject slice(JsonObject page, int offset, int size) {
        JsonArray outSections = new JsonArray();
        int index = 0;
        int end = offset < 0 ? offset : offset + size;
        int total = 0;
        for (JsonElement s : page.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            JsonArray items = section.getAsJsonArray("items");
            total += items.size();
            JsonArray picked = new JsonArray();
            for (JsonElement item : items) {
                if (offset >= 0 && index >= offset && index < end) picked.add(item);
                index++;
            }
            if (picked.size() > 0) {
                JsonObject copy = section.deepCopy();
                copy.add("items", picked);
                outSections.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        data.add("sections", outSections);
        data.addProperty("offset", offset >= 0 && end < total ? end : -1);
        return data;
    }

    private JsonObject findItem(String key) throws IOException {
        File[] files = new File(dataDir, "pages").listFiles();
        if (files == null) return null;
        for (File f : files) {
            String name = f.getName();
            if (!name.endsWith(".json")) continue;
            JsonObject page = readPage(name.substring(0, name.length() - 5));
            for (JsonElement s : page.getAsJsonArray("sections")) {
                for (JsonElement item : s.getAsJsonObject().getAsJsonArray("items")) {
                    if (key.equals(item.getAsJsonObject().get("key").getAsString())) return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Stores the "resource" part as upload_N.ext and the text parts beside it as upload_N.json. */
    private String storeUpload(HttpExchange ex) throws IOException {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        byte[] body = readAll(ex.getRequestBody());
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        String key = "upload_" + uploads.incrementAndGet();
        JsonObject fields = new JsonObject();
        boolean stored = false;
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (filename != null) {
                String ext = filename.contains(".") ? filename.substring(filename.lastIndexOf('.')) : "";
                uploadDir.mkdirs();
                File out = new File(uploadDir, key + ext);
                try (OutputStream os = Files.newOutputStream(out.toPath())) {
                    os.write(body, contentStart, Math.max(0, contentEnd - contentStart));
                }
                fields.addProperty(name == null ? "resource" : name, out.getName());
                stored = true;
            } else if (name != null) {
                fields.addProperty(name, new String(body, contentStart, Math.max(0, contentEnd - contentStart), StandardCharsets.UTF_8));
            }
            pos = next;
        }
        if (!stored) return null;
        Files.write(new File(uploadDir, key + ".json").toPath(), gson.toJson(fields).getBytes(StandardCharsets.UTF_8));
        return key;
    }

    private static String headerParam(String headers, String param) {
        String marker = " " + param + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) marker = ";" + param + "=\"";
        i = headers.indexOf(marker);
        if (i < 0) return null;
        int from = i + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    /** Start command: serves stubs/data until stopped, printing its base URL. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        WallpaperStubServer s = start(new File("stubs/data"), new File("target/stub-uploads"), port);
        System.out.println("wallpaper stub server at " + s.getBaseUrl());
    }
}
