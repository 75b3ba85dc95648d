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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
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

    public class Req {
        final Map<String, String> params = new HashMap<>();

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
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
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

    private static String key(String controller, String action) {
        return (controller + "/" + action).toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseUrlEncoded(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req.params);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.params);
        }
        String path = ex.getRequestURI().getPath();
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
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // one connection a request: the app's pooled connections never outlive a test class's server
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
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

    // Text parts only; file parts are skipped.
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + boundary)) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            int n = head.indexOf("name=\"");
            if (n < 0 || head.contains("filename=")) {
                continue;
            }
            String name = head.substring(n + 6, head.indexOf('"', n + 6));
            String value = part.substring(end + 4).replaceFirst("\r\n$", "");
            into.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop stand-in at " + s.baseUrl());
    }
}
