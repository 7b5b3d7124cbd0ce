package com.garvolin.host.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: the HTTP API that NetWorkUtil (Retrofit), CommonUploadUtil,
 * UploadHelper and OtaUploadUtils call under HttpUtil.BaseUrl. A JDK HttpServer on 127.0.0.1 (an
 * ephemeral port) answers every path the app uses from an in-memory Store (see Routes), in the
 * app's envelope {"code":200,"msg":"success","data":...}; errors keep HTTP 200 and carry the app's
 * codes (900 wrong account, password or code; 10021 unknown or expired token; 500 other refusals).
 * Unknown paths get HTTP 404. Uploaded and seeded files are served back by GET at files/NAME.
 *
 * In a test: call start() before HttpUtil is first loaded in the Robolectric sandbox (HttpUtil
 * reads the setting "garvolin.baseUrl" once, in its static initializer; NetWorkUtil,
 * CommonUploadUtil, UploadHelper and OtaUploadUtils copy it into static fields), i.e. in
 * {@code @BeforeClass}; reset() in {@code @Before} empties the store and the log and seeds again.
 * start() rebinds the port the setting already names if it can, so a sandbox that has HttpUtil
 * loaded keeps reaching the server after a stop() and start().
 */
public final class BackendServer {

    public static final String BASE_URL_PROPERTY = "garvolin.baseUrl";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final Store store = new Store();
    private static final List<Request> log = new CopyOnWriteArrayList<>();
    private static final Map<String, Raw> files = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<String, Route> routes = new LinkedHashMap<>();
    private static HttpServer http;
    private static ExecutorService pool;
    private static String baseUrl;
    static Duration tokenLifetime = Duration.ofDays(30);
    static Duration codeLifetime = Duration.ofMinutes(5);

    static {
        Routes.register(routes);
    }

    /** One request as it reached the server, with the envelope it got back. */
    public static final class Request {
        public final String method;
        /** Path without the leading "/", as the app's services name it, e.g. "token/refresh2". */
        public final String path;
        public final Map<String, String> query;
        /** The body as UTF-8 text (JSON for the app's calls; multipart text for uploads). */
        public final String body;
        /** The Authorization header (the user's token), "" when absent. */
        public final String token;
        public volatile int replyCode;
        public volatile String reply;

        Request(String method, String path, Map<String, String> query, String body, String token) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.token = token;
        }

        /** The body parsed as JSON (JsonNull when empty or not JSON). */
        public JsonElement json() {
            try {
                JsonElement e = JsonParser.parseString(body);
                return e == null ? com.google.gson.JsonNull.INSTANCE : e;
            } catch (RuntimeException e) {
                return com.google.gson.JsonNull.INSTANCE;
            }
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query) + (body.isEmpty() ? "" : " " + body) + " -> " + reply;
        }
    }

    /** A refusal: the envelope carries this code and message. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply that is not an envelope (a served file). */
    static final class Raw {
        final String type;
        final byte[] bytes;

        Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Route {
        Object run(Call c) throws Exception;
    }

    /** What a handler sees of a request. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] raw;
        final String token;
        final String contentType;

        Call(String method, String path, Map<String, String> query, byte[] raw, String token, String contentType) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.token = token;
            this.contentType = contentType == null ? "" : contentType;
        }

        String q(String name) {
            return query.get(name);
        }

        String need(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) {
                throw new ApiError(500, "missing parameter " + name);
            }
            return v;
        }

        long ql(String name, long def) {
            String v = query.get(name);
            try {
                return v == null || v.isEmpty() ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(500, "bad parameter " + name);
            }
        }

        int qi(String name, int def) {
            return (int) ql(name, def);
        }

        JsonElement json() {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            try {
                return JsonParser.parseString(text);
            } catch (RuntimeException e) {
                throw new ApiError(500, "body is not JSON");
            }
        }

        JsonObject body() {
            JsonElement e = json();
            if (!e.isJsonObject()) {
                throw new ApiError(500, "body must be a JSON object");
            }
            return e.getAsJsonObject();
        }

        JsonArray bodyArray() {
            JsonElement e = json();
            if (!e.isJsonArray()) {
                throw new ApiError(500, "body must be a JSON array");
            }
            return e.getAsJsonArray();
        }

        /** The signed-in user; an unknown or expired token is refused with 10021. */
        JsonObject me() {
            JsonObject user = Routes.userOfToken(store, token);
            if (user == null) {
                throw new ApiError(10021, "Login expired, please log in again");
            }
            return user;
        }

        /** The signed-in user, or null for a call without a valid token. */
        JsonObject meOrNull() {
            return Routes.userOfToken(store, token);
        }
    }

    // ---------------------------------------------------------------- life cycle

    /**
     * Starts the server (once; later calls return the same URL), sets the system property
     * "garvolin.baseUrl" to its URL and returns it, e.g. "http://127.0.0.1:41234/". Fails if the
     * app's HttpUtil in this class loader already points elsewhere (it was loaded too early).
     */
    public static synchronized String start() {
        if (http == null) {
            listen();
        }
        // HttpUtil keeps the address it read when this class loader first loaded it.
        String pinned = com.garvolin.connect.util.HttpUtil.BaseUrl;
        if (!pinned.equals(baseUrl)) {
            throw new IllegalStateException("HttpUtil.BaseUrl is " + pinned + " in this sandbox, not the stand-in's " + baseUrl
                    + ": HttpUtil was loaded before BackendServer.start() or while another server owned " + BASE_URL_PROPERTY);
        }
        return baseUrl;
    }

    private static void listen() {
        int wanted = 0;
        String prior = System.getProperty(BASE_URL_PROPERTY);
        if (prior != null && prior.matches("http://127\\.0\\.0\\.1:\\d+/")) {
            wanted = Integer.parseInt(prior.substring(17, prior.length() - 1));
        }
        try {
            try {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wanted), 0);
            } catch (BindException e) {
                http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1", e);
        }
        pool = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", BackendServer::handle);
        http.start();
        String url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        System.setProperty(BASE_URL_PROPERTY, url);
        if (!url.equals(baseUrl)) {
            // The seeded URLs name the server, so they are made (again) for this address.
            baseUrl = url;
            reset();
        }
    }

    /** Stops listening; the store keeps its contents (reset() empties it; start() again reuses the port). */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
            pool = null;
        }
    }

    /** Empties the store, the request log and the uploaded files, then seeds the vendor data again. */
    public static void reset() {
        synchronized (store) {
            store.clear();
            log.clear();
            files.clear();
            tokenLifetime = Duration.ofDays(30);
            codeLifetime = Duration.ofMinutes(5);
            Seed.seed(store);
        }
    }

    /** The server's URL ("http://127.0.0.1:PORT/"), or the setting's value before start(). */
    public static String baseUrl() {
        return baseUrl != null ? baseUrl : System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
    }

    // ---------------------------------------------------------------- accessors for tests

    public static Store store() {
        return store;
    }

    /** Every request so far, oldest first. */
    public static List<Request> requests() {
        return new ArrayList<>(log);
    }

    /** The requests whose path ends with the given text (e.g. "loginByEmailCode"). */
    public static List<Request> requests(String pathEnd) {
        List<Request> out = new ArrayList<>();
        for (Request r : log) {
            if (r.path.endsWith(pathEnd)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The latest request whose path ends with the given text, or null. */
    public static Request lastRequest(String pathEnd) {
        List<Request> list = requests(pathEnd);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public static void clearRequests() {
        log.clear();
    }

    /** The code last "mailed" (or texted) to an email address or phone number, or null. */
    public static String lastCode(String emailOrTel) {
        synchronized (store) {
            JsonObject c = store.first("codes", "to", emailOrTel);
            return c == null ? null : c.get("code").getAsString();
        }
    }

    /**
     * Registers an account with a password (as the email-code registration would) and returns its
     * userId; an existing account is returned as it is.
     */
    public static long registerUser(String email, String nickName) {
        synchronized (store) {
            JsonObject user = Routes.account(store, email, true);
            user.addProperty("pwdCheck", true);
            if (nickName != null) {
                user.addProperty("nickName", nickName);
            }
            return user.get("userId").getAsLong();
        }
    }

    /** Issues a fresh token for a registered account (what a login would hand out). */
    public static String tokenFor(String email) {
        synchronized (store) {
            JsonObject user = store.first("users", "email", email);
            if (user == null) {
                throw new IllegalArgumentException("no account " + email);
            }
            return Routes.issueToken(store, user).get("token").getAsString();
        }
    }

    /** Makes every token issued so far expired, so the next authenticated call gets 10021. */
    public static void expireTokens() {
        synchronized (store) {
            for (JsonObject t : store.all("tokens")) {
                t.addProperty("expires", System.currentTimeMillis() - 1000);
            }
        }
    }

    /** Lifetime of tokens issued from now on (default 30 days). */
    public static void setTokenLifetime(Duration lifetime) {
        tokenLifetime = lifetime;
    }

    /** The vendor's staff answers a feedback: the user sees a new reply. */
    public static void replyToFeedback(String feedbackId, String text) {
        synchronized (store) {
            Routes.addFeedbackReply(store, feedbackId, "0", "Garvolin", text);
        }
    }

    /** The vendor sends a notice: it lands in the user's "advise" message list. */
    public static void notifyUser(long userId, String text) {
        synchronized (store) {
            Routes.message(store, "advise", userId, null, 0, text, null, null);
        }
    }

    /**
     * Publishes (or replaces) the firmware of a model: getGarvolinOtaLast(model) then offers this
     * version, and its downloadUrl serves these bytes.
     */
    public static void putOta(String headphoneModel, String version, byte[] firmware) {
        synchronized (store) {
            Seed.ota(store, headphoneModel, version, firmware);
        }
    }

    /** The same, published as a forced update (the record's forceUpgrade flag). */
    public static void putOta(String headphoneModel, String version, byte[] firmware, boolean forceUpgrade) {
        synchronized (store) {
            Seed.ota(store, headphoneModel, version, firmware);
            store.first("otaVersions", "headphoneModel", headphoneModel).addProperty("forceUpgrade", forceUpgrade);
        }
    }

    /** Stores a file and returns the URL that serves it. */
    public static String putFile(String name, String contentType, byte[] bytes) {
        files.put(name, new Raw(contentType, bytes));
        return baseUrl() + "files/" + name;
    }

    /** The bytes served at a URL this server handed out (upload or seed), or null. */
    public static byte[] file(String url) {
        int at = url.indexOf("files/");
        Raw raw = at < 0 ? null : files.get(url.substring(at + 6));
        return raw == null ? null : raw.bytes;
    }

    // ---------------------------------------------------------------- serving

    private static void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8).substring(1);
        Map<String, String> query = new LinkedHashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        byte[] raw = ex.getRequestBody().readAllBytes();
        String token = ex.getRequestHeaders().getFirst("Authorization");
        Request rec = new Request(method, path, Collections.unmodifiableMap(query),
                new String(raw, StandardCharsets.UTF_8), token == null ? "" : token);
        log.add(rec);
        Call call = new Call(method, path, query, raw, rec.token, ex.getRequestHeaders().getFirst("Content-Type"));

        int status = HttpURLConnection.HTTP_OK;
        String type = "application/json; charset=utf-8";
        byte[] out;
        Route route = routes.get(method + " " + path);
        if (route == null && method.equals("GET") && path.startsWith("files/")) {
            Raw file = files.get(path.substring(6));
            route = file == null ? null : c -> file;
        }
        JsonObject envelope = new JsonObject();
        if (route == null) {
            status = HttpURLConnection.HTTP_NOT_FOUND;
            envelope.addProperty("code", 404);
            envelope.addProperty("msg", "no such endpoint: " + method + " " + path);
            out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            rec.replyCode = 404;
        } else {
            Object data;
            try {
                synchronized (store) {
                    data = route.run(call);
                }
                if (data instanceof Raw) {
                    type = ((Raw) data).type;
                    out = ((Raw) data).bytes;
                    rec.replyCode = 200;
                    rec.reply = "(" + out.length + " bytes of " + type + ")";
                    reply(ex, status, type, out);
                    return;
                }
                envelope.addProperty("code", 200);
                envelope.addProperty("msg", "success");
                envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("msg", e.getMessage());
                envelope.add("data", com.google.gson.JsonNull.INSTANCE);
            } catch (Exception | AssertionError e) {
                envelope.addProperty("code", 500);
                envelope.addProperty("msg", "server error: " + e);
                envelope.add("data", com.google.gson.JsonNull.INSTANCE);
            }
            rec.replyCode = envelope.get("code").getAsInt();
            out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        }
        rec.reply = new String(out, StandardCharsets.UTF_8);
        reply(ex, status, type, out);
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Stores an uploaded or seeded file under a unique name; returns its URL. */
    static String storeFile(String name, String contentType, byte[] bytes) {
        String clean = name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_");
        return putFile(store.nextId("files") + "-" + clean, contentType, bytes);
    }

    private BackendServer() {
    }
}
