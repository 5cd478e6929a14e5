/* Stand-in for the app's own back end (which cannot be had here): own code written from the app's callers. It answers the
 * app's host names (the JVM hosts file stubs/server/hosts points them at 127.0.0.1) over http on port 80 and https on
 * port 443 (certificate in stubs/server/server.p12, trusted through stubs/server/truststore.p12), from the content in
 * stubs/server/data/*.json, and keeps what the app writes in memory. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server: routes by path to the endpoint handlers, which read and change {@link #data}.
 */
public final class StandInServer {

    /** App success code (model.http.ApiConstants.RESPONSE_SUCCESS, api.ApiCode). */
    public static final int OK = 0;
    private static final String DIR = System.getProperty("standin.dir", "stubs/server");
    private static final String PASSWORD = "standin";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer http;
    private static HttpsServer https;
    /** The content the app reads, loaded from data/*.json; writes change it. */
    public static JsonObject data;
    private static final Map<String, Handler> ROUTES = new LinkedHashMap<>();

    /** One endpoint: returns the reply's data (wrapped in the app's envelope) or throws {@link Fail}. */
    public interface Handler {
        Object handle(Request request) throws Fail;
    }

    /** An error reply with one of the app's error codes. */
    public static class Fail extends Exception {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that the app reads with more top-level fields than code, msg and data (e.g. file_url, gt). */
    public static final class Wide {
        final JsonObject top = new JsonObject();
        final Object data;

        public Wide(Object data) {
            this.data = data;
        }

        public Wide top(String key, Object value) {
            top.add(key, GSON.toJsonTree(value));
            return this;
        }
    }

    /** A success reply whose code is not {@link #OK}: for the app's calls that check another success code. */
    public static final class Coded {
        final int code;
        final Object data;

        public Coded(int code, Object data) {
            this.code = code;
            this.data = data;
        }
    }

    private StandInServer() {
    }

    /** Starts both servers once per JVM (later calls do nothing). */
    public static synchronized void start() throws IOException {
        if (http != null) {
            return;
        }
        reset();
        InetAddress local = InetAddress.getByName("127.0.0.1");
        HttpServer plain = HttpServer.create(new InetSocketAddress(local, 80), 0);
        HttpsServer secure;
        try {
            secure = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        } catch (BindException e) {
            plain.stop(0);
            throw e;
        }
        plain.createContext("/", StandInServer::serve);
        secure.createContext("/", StandInServer::serve);
        plain.start();
        secure.start();
        http = plain;
        https = secure;
    }

    /** Reloads the content from data/*.json (each file adds its top-level keys), dropping what the app wrote. */
    public static synchronized void reset() throws IOException {
        data = new JsonObject();
        File[] files = new File(DIR, "data").listFiles((dir, name) -> name.endsWith(".json"));
        java.util.Arrays.sort(files);
        for (File file : files) {
            try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> entry : new JsonParser().parse(reader).getAsJsonObject().entrySet()) {
                    data.add(entry.getKey(), entry.getValue());
                }
            }
        }
        ROUTES.clear();
        Endpoints.register();
    }

    /**
     * Reads a value of the content by its dotted path (e.g. "app.update_msg"), as text: for tests and the start example,
     * which see the server only through plain Java types.
     */
    public static synchronized String get(String path) {
        JsonElement value = element(data, path);
        return value.isJsonPrimitive() ? value.getAsString() : GSON.toJson(value);
    }

    /** Starts a session for a user, as a login does, and returns its token: for tests that begin signed in. */
    public static synchronized String newSession(String uid) {
        return UserEndpoints.newSession(uid);
    }

    /** Changes a value of the content by its dotted path (e.g. "app.build_number"), as a test or the start example would. */
    public static synchronized void set(String path, Object value) {
        int last = path.lastIndexOf('.');
        JsonObject parent = last < 0 ? data : element(data, path.substring(0, last)).getAsJsonObject();
        parent.add(path.substring(last + 1), GSON.toJsonTree(value));
    }

    private static JsonElement element(JsonElement root, String path) {
        for (String key : path.split("\\.")) {
            root = root.isJsonArray() ? root.getAsJsonArray().get(Integer.parseInt(key)) : root.getAsJsonObject().get(key);
        }
        return root;
    }

    /** Adds an endpoint; path is matched against the end of the request path, so one route serves every host name. */
    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
    }

    /**
     * Adds a handler to a path that several areas share (likes and comments, by content type): it serves the requests
     * that owns accepts and hands the others to the handler registered for the path before it.
     */
    static void share(String path, java.util.function.Predicate<Request> owns, Handler handler) {
        Handler before = ROUTES.get(path);
        route(path, request -> before == null || owns.test(request) ? handler.handle(request) : before.handle(request));
    }

    private static SSLContext sslContext() throws IOException {
        try {
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(new File(DIR, "server.p12"))) {
                store.load(in, PASSWORD.toCharArray());
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            if ("PUT".equals(request.method)) {
                // the object storage that pictures are put into (OSS): NoteEndpoints checks the upload token
                int status;
                synchronized (StandInServer.class) {
                    status = NoteEndpoints.store(request) ? 200 : 403;
                }
                send(exchange, status, "text/plain", new byte[0]);
                return;
            }
            if (request.path.matches(".*\\.(png|jpg|jpeg|gif|webp)$") || request.path.startsWith("/image")) {
                byte[] stored = NoteEndpoints.stored(request.path);
                send(exchange, 200, "image/png", stored != null ? stored : placeholderImage());
                return;
            }
            if (request.path.endsWith(".mp3")) {
                send(exchange, 200, "audio/wav", placeholderSound());
                return;
            }
            Handler handler = null;
            for (Map.Entry<String, Handler> route : ROUTES.entrySet()) {
                if (request.path.endsWith(route.getKey())) {
                    handler = route.getValue();
                    break;
                }
            }
            if (handler == null) {
                System.err.println("[server stand-in] no endpoint: " + request.method + " " + exchange.getRequestHeaders().getFirst("Host") + request.path);
                send(exchange, 404, "application/json", envelope(404, "not found: " + request.path, null));
                return;
            }
            byte[] reply;
            synchronized (StandInServer.class) {
                try {
                    Object body = handler.handle(request);
                    reply = body instanceof Coded ? envelope(((Coded) body).code, "success", ((Coded) body).data)
                            : envelope(OK, "success", body);
                } catch (Fail fail) {
                    reply = envelope(fail.code, fail.getMessage(), null);
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", reply);
        } catch (RuntimeException e) {
            send(exchange, 500, "application/json", envelope(500, String.valueOf(e), null));
        } finally {
            exchange.close();
        }
    }

    /** The app's envelope: code, msg (and message, which BaseResponse reads too), data. */
    private static byte[] envelope(int code, String msg, Object body) {
        JsonObject reply = new JsonObject();
        if (body instanceof Wide) {
            reply = ((Wide) body).top.deepCopy();
            body = ((Wide) body).data;
        }
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("message", msg);
        reply.add("data", body instanceof JsonElement ? (JsonElement) body : GSON.toJsonTree(body));
        return GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] placeholderImage() throws IOException {
        try (InputStream in = new FileInputStream(new File(DIR, "placeholder.png"))) {
            return readAll(in);
        }
    }

    /** Any audio URL is answered with a plain placeholder sound: one second of silence (WAV, 8 kHz, 8-bit mono). */
    private static byte[] placeholderSound() {
        ByteBuffer wav = ByteBuffer.allocate(44 + 8000).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 8000).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(8000);
        while (wav.hasRemaining()) {
            wav.put((byte) 128);
        }
        return wav.array();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A request: path, headers, and the parameters from the query string, a form body or a JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public JsonObject json = new JsonObject();
        /** Uploaded files: form field -> file name, and their sizes in bytes. */
        public final Map<String, String> files = new LinkedHashMap<>();
        public final Map<String, Integer> fileSizes = new LinkedHashMap<>();
        public final byte[] bytes;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            bytes = readAll(exchange.getRequestBody());
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (body.trim().startsWith("{")) {
                json = new JsonParser().parse(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body);
            } else if (type.startsWith("multipart/form-data")) {
                parseMultipart(new String(bytes, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + 9));
            }
        }

        /** An upload: text parts become params, file parts are kept as field -> file name with their size. */
        private void parseMultipart(String body, String boundary) {
            for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) {
                    continue;
                }
                String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find()) {
                    files.put(name.group(1), file.group(1));
                    fileSizes.put(name.group(1), value.length());
                } else {
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        private void parseForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name, String.valueOf(fallback)));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** A required parameter: missing gives the app's "missing field" error. */
        public String require(String name) throws Fail {
            String value = param(name, null);
            if (value == null) {
                throw new Fail(Endpoints.MISSING_FIELD, "缺少参数 " + name);
            }
            return value;
        }
    }

    /** Items page..page+pageSize of a list (page counts from 1, as the app sends it). */
    public static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** A page of a list in the app's CommonListItem form: list, currentPage, pageSize, totalNumber, totalPage. */
    public static JsonObject listPage(JsonArray all, int page, int pageSize) {
        JsonObject reply = new JsonObject();
        reply.add("list", page(all, page, pageSize));
        reply.addProperty("currentPage", page);
        reply.addProperty("pageSize", pageSize);
        reply.addProperty("totalNumber", all.size());
        reply.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        return reply;
    }
}
