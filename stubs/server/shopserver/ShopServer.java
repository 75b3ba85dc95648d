// Stand-in for the shop's server: a small HTTP server answering the app's API from the state in shop-data.json.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShopServer {

    public interface Endpoint {
        Object handle(Req req) throws Fail;
    }

    public static class Fail extends Exception {
        final int status;
        /** Follow-up code the app reads beside status (0: none). */
        int code;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(int status, String msg, int code) {
            this(status, msg);
            this.code = code;
        }

        /** What the answer carries as result beside the failure (null: nothing). */
        Object result;

        public Fail(int status, String msg, Object result) {
            this(status, msg);
            this.result = result;
        }
    }

    /** A result with its own success message. */
    public static class Reply {
        final String msg;
        final Object result;

        public Reply(String msg, Object result) {
            this.msg = msg;
            this.result = result;
        }

        /** Members the answer carries beside status, msg and result. */
        JsonObject top;

        public Reply(String msg, Object result, JsonObject top) {
            this(msg, result);
            this.top = top;
        }
    }

    /** An answer that is not JSON: a file or a page. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public class Req {
        final Map<String, String> params = new HashMap<>();
        /** File parts of a multipart request, by part name, in their order. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        /** The server's address as the app reached it. */
        String base;
        /** The client's session: the one its cookie names, else a new one that the answer sets. */
        String session;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        }

        public JsonObject user() throws Fail {
            String token = params.get("token");
            if (token != null && !token.isEmpty()) {
                for (JsonElement e : data.getAsJsonArray("users")) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.has("token") && token.equals(u.get("token").getAsString())) {
                        return u;
                    }
                }
            }
            throw new Fail(-100, "请先登录");
        }

        public JsonObject data() {
            return data;
        }

        /** Stores the uploaded files whose part names start with the prefix under /public/upload/folder/; their paths. */
        public JsonArray saveFiles(String prefix, String folder) {
            JsonArray paths = new JsonArray();
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                if (f.getKey().startsWith(prefix)) {
                    String path = "/public/upload/" + folder + "/u" + (uploaded.size() + 1) + ".jpg";
                    uploaded.put(path, f.getValue());
                    paths.add(path);
                }
            }
            return paths;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Files the app uploaded, by the path they are served at. */
    private final Map<String, byte[]> uploaded = new HashMap<>();
    private final JsonObject data;
    private HttpServer http;
    private ExecutorService executor;

    public ShopServer() throws IOException {
        InputStream in = ShopServer.class.getResourceAsStream("shop-data.json");
        if (in == null) {
            in = Files.newInputStream(Paths.get("stubs/server/shopserver/shop-data.json"));
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        }
        HomeEndpoints.register(this);
        CategoryEndpoints.register(this);
        UserEndpoints.register(this);
        UserRequestEndpoints.register(this);
        ShopEndpoints.register(this);
        OrderEndpoints.register(this);
        CheckoutEndpoints.register(this);
    }

    public static ShopServer start() throws IOException {
        return start(0);
    }

    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.executor = Executors.newFixedThreadPool(4);
        s.http.setExecutor(s.executor);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdown();
    }

    public void on(String controller, String action, Endpoint endpoint) {
        endpoints.put(key(controller, action), endpoint);
    }

    public JsonObject data() {
        return data;
    }

    /** The first object of the array whose member key has the given value, or null. */
    public static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /**
     * The file at a /public/ path: the one the app uploaded there, else the placeholder in files/ named like the
     * path's last part, or like its folder (goods.png for /public/upload/goods/1.jpg), or image.png.
     */
    public synchronized Raw file(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String folder = path.substring(0, Math.max(0, path.lastIndexOf('/')));
        byte[] body = uploaded.get(path);
        try {
            for (String placeholder : new String[]{name, folder.substring(folder.lastIndexOf('/') + 1) + ".png", "image.png"}) {
                try (InputStream in = body == null ? ShopServer.class.getResourceAsStream("files/" + placeholder) : null) {
                    body = in != null ? in.readAllBytes() : body;
                }
            }
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(body));
            return new Raw(type != null ? type : "application/octet-stream", body);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String key(String controller, String action) {
        return (controller + "/" + action).toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req.params, req.files);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
        }
        req.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        // the value of the session cookie, else ""
        req.session = String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).replaceFirst("^(.*; )?session=(\\w+).*$|.*", "$2");
        if (req.session.isEmpty()) {
            req.session = UUID.randomUUID().toString().replace("-", "");
            ex.getResponseHeaders().set("Set-Cookie", "session=" + req.session + "; Path=/");
        }
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/public/")) {
            send(ex, 200, file(path));
            return;
        }
        String[] parts = path.replaceFirst("^/+", "").split("/");
        String k = parts.length == 3 && parts[0].equalsIgnoreCase("api") ? key(parts[1], parts[2])
                : key(String.valueOf(req.param("c")), String.valueOf(req.param("a")));
        Endpoint endpoint = endpoints.get(k);
        JsonObject answer = new JsonObject();
        int code = 200;
        if (endpoint == null) {
            code = 404;
            answer.addProperty("status", -1);
            answer.addProperty("msg", "no such action: " + k);
        } else {
            try {
                Object result;
                synchronized (this) {
                    result = endpoint.handle(req);
                }
                if (result instanceof Raw) {
                    send(ex, code, (Raw) result);
                    return;
                }
                String msg = "success";
                if (result instanceof Reply) {
                    if (((Reply) result).top != null) {
                        ((Reply) result).top.entrySet().forEach(m -> answer.add(m.getKey(), m.getValue()));
                    }
                    msg = ((Reply) result).msg;
                    result = ((Reply) result).result;
                }
                answer.addProperty("status", 1);
                answer.addProperty("msg", msg);
                answer.add("result", gson.toJsonTree(result));
            } catch (Fail f) {
                answer.addProperty("status", f.status);
                answer.addProperty("msg", f.getMessage());
                if (f.code != 0) {
                    answer.addProperty("code", f.code);
                }
                if (f.result != null) {
                    answer.add("result", gson.toJsonTree(f.result));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                answer.addProperty("status", -1);
                answer.addProperty("msg", e.toString());
            }
        }
        send(ex, code, new Raw("application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8)));
    }

    private static void send(HttpExchange ex, int code, Raw out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", out.type);
        // one connection a request: the app's pooled connections never outlive a test class's server
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out.body);
        }
    }

    private static void parseUrlEncoded(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    // Text parts into params, file parts into files.
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            int n = head.indexOf("name=\"");
            if (n < 0) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(end + 4).replaceFirst("\r\n$", "");
            if (head.contains("filename=")) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
                continue;
            }
            into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in at " + s.baseUrl());
    }
}
