package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mb.picvisionlive.business.biz.bean.Page;
import com.mb.picvisionlive.frame.base.app.GsonHolder;
import com.mb.picvisionlive.frame.http.Result;
import com.mb.picvisionlive.frame.utils.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.IMServerApi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's server (the Retrofit services AppService, BizApiService and LiveService,
 * normally at http://api.example/v1/): an HTTP server on 127.0.0.1 that answers every endpoint in
 * the app's envelope (frame.http.Result) with data built from the app's own beans. This file holds
 * the server, the request parsing, the envelope, the bean builder, paging, sessions, uploaded
 * images and the calls a test makes; the endpoints themselves are in AccountRoutes, ContentRoutes
 * and StarLiveRoutes, the state in Store, the catalogue in catalogue.json.
 *
 * Sessions: a login answer carries UserBean.token; the app then adds to every request
 * tokenSign = MD5("token=" + token + "&appSecret=YOUR_APP_SECRET") (AuthInterceptor), and the
 * stand-in finds the caller by that value. The per-call "sign" values are not checked.
 */
public final class ServerStandIn {

    static final Gson GSON = GsonHolder.gson;
    static final String NO_SESSION = "token不存在，请登录";

    private static HttpServer http;
    private static ExecutorService pool;
    private static String root;

    /** One handler per endpoint, keyed "METHOD path" (path relative to /v1/). */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static final Map<String, Handler> ROUTES = new HashMap<>();

    static void on(String method, String path, Handler h) {
        ROUTES.put(method + " " + path, h);
    }

    static {
        AccountRoutes.register();
        ContentRoutes.register();
        StarLiveRoutes.register();
    }

    private ServerStandIn() {
    }

    // ---------------------------------------------------------------- API for runs and tests

    /** Starts the server on a free port of 127.0.0.1 and returns the base URL, e.g. http://127.0.0.1:PORT/v1/. */
    public static synchronized String start() throws IOException {
        if (http == null) {
            synchronized (Store.class) {
                Store.init();
            }
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            pool = Executors.newCachedThreadPool(run -> {
                Thread t = new Thread(run, "server-stand-in");
                t.setDaemon(true);
                return t;
            });
            http.setExecutor(pool);
            http.createContext("/", ServerStandIn::serve);
            http.start();
            root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public static String baseUrl() {
        return root + "v1/";
    }

    /** Forgets every account, post, order... and reloads the catalogue. */
    public static synchronized void reset() {
        synchronized (Store.class) {
            Store.reset();
        }
        IMServerApi.reset();
    }

    /** The last SMS code sent to phone, or null. */
    public static String smsOutbox(String phone) {
        synchronized (Store.class) {
            return Store.sms.get(phone);
        }
    }

    /** Ids of the orders (recharge and support) the user created, oldest first. */
    public static List<String> orders(int userId) {
        synchronized (Store.class) {
            List<String> ids = new ArrayList<>();
            for (Store.Order o : Store.orders.values()) {
                if (o.userId == userId) {
                    ids.add(o.id);
                }
            }
            return ids;
        }
    }

    /** Marks an order paid, as the payment provider's notice would: credits the recharge or the support. */
    public static void markPaid(String orderId) {
        synchronized (Store.class) {
            AccountRoutes.pay(Store.orders.get(orderId));
        }
    }

    /** The advert events logged, oldest first, each as "event advertId", e.g. "home/click 1". */
    public static List<String> advertEvents() {
        synchronized (Store.class) {
            List<String> out = new ArrayList<>();
            for (Map<String, Object> e : Store.advertEvents) {
                out.add(e.get("event") + " " + e.get("advertId"));
            }
            return out;
        }
    }

    /** Decides a pending "anchor" or "stationmaster" application, as the operators would. */
    public static void reviewAuth(int userId, String kind, boolean pass) {
        synchronized (Store.class) {
            AccountRoutes.review(Store.accounts.get(userId), kind, pass);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Store.Upload up;
                synchronized (Store.class) {
                    up = Store.images.get(path.substring("/files/".length()));
                }
                if (up == null) {
                    reply(ex, 404, "text/plain", new byte[0]);
                } else {
                    reply(ex, 200, up.type, up.bytes);
                }
                return;
            }
            if (path.startsWith("/pages/")) {
                // Web pages that banners link to, beside the catalogue.
                java.nio.file.Path page = catalogueFile().resolveSibling("pages").resolve(path.substring("/pages/".length()));
                boolean found = Files.isRegularFile(page);
                reply(ex, found ? 200 : 404, "text/html; charset=utf-8", found ? Files.readAllBytes(page) : new byte[0]);
                return;
            }
            Handler h = path.startsWith("/v1/") ? ROUTES.get(ex.getRequestMethod() + " " + path.substring(4)) : null;
            if (h == null) {
                reply(ex, 404, "text/plain", ("no endpoint " + ex.getRequestMethod() + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex);
            String json;
            synchronized (Store.class) {
                try {
                    Object data = h.handle(r);
                    json = envelope(1, r.msg, data, r.page);
                } catch (Fail f) {
                    json = envelope(f.status, f.getMessage(), f.data, null);
                }
            }
            reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static String envelope(int status, String msg, Object data, Page page) throws Exception {
        Result<Object> res = new Result<>();
        set(res, "status", status);
        set(res, "msg", msg);
        set(res, "data", data);
        set(res, "page", page);
        return GSON.toJson(res);
    }

    private static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    /** One request: its parameters from the query, a url-encoded form or multipart text parts, and its files. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Store.Upload> files = new ArrayList<>();
        String msg = "success";
        Page page;

        Req(HttpExchange ex) throws IOException {
            decode(ex.getRequestURI().getRawQuery(), p);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8), p);
            } else if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        /** The value, or null when missing or empty. */
        String s(String key) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? null : v;
        }

        String s(String key, String dflt) {
            String v = s(key);
            return v == null ? dflt : v;
        }

        String need(String key) {
            String v = s(key);
            if (v == null) {
                throw fail("缺少参数" + key);
            }
            return v;
        }

        int i(String key) {
            String v = s(key);
            try {
                return v == null ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + key + "有误");
            }
        }

        long l(String key) {
            String v = s(key);
            try {
                return v == null ? 0 : Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + key + "有误");
            }
        }

        double d(String key) {
            String v = s(key);
            try {
                return v == null ? 0 : Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + key + "有误");
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int next = indexOf(body, sep, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename != null) {
                    String ctype = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            ctype = line.substring(13).trim();
                        }
                    }
                    files.add(new Store.Upload(name, filename, ctype, content));
                } else if (name != null) {
                    p.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf("; " + key + "=\"");
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 4;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static void decode(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    // ---------------------------------------------------------------- errors, sessions

    /** A refused call: answered with this status (0 = error, 2 = no session, 3 = third account without phone). */
    static final class Fail extends RuntimeException {
        final int status;
        final Object data;

        Fail(int status, String msg, Object data) {
            super(msg);
            this.status = status;
            this.data = data;
        }
    }

    static Fail fail(String msg) {
        return new Fail(0, msg, null);
    }

    static String tokenSign(String token) {
        return Md5Utils.md5("token=" + token + "&appSecret=YOUR_APP_SECRET");
    }

    /** The caller, found by tokenSign, or null. */
    static Store.Account viewer(Req r) {
        Integer id = Store.sessions.get(r.s("tokenSign", ""));
        return id == null ? null : Store.accounts.get(id);
    }

    /** The caller, who must have a session and, when the call names a userId, be that user. */
    static Store.Account me(Req r) {
        Store.Account a = viewer(r);
        if (a == null || (r.s("userId") != null && !r.s("userId").equals("" + a.id))) {
            throw new Fail(2, NO_SESSION, null);
        }
        return a;
    }

    // ---------------------------------------------------------------- beans

    private static final Set<String> warned = new HashSet<>();

    /** A map whose keys a bean may partly lack without notice: the shared views of a person. */
    static final class Loose extends LinkedHashMap<String, Object> {
    }

    static Map<String, Object> loose(Object... kv) {
        Map<String, Object> m = new Loose();
        m.putAll(map(kv));
        return m;
    }

    /** Key/value pairs, in order. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /**
     * An instance of the app's bean class c with the given fields, nested maps and lists becoming
     * the field's own bean types. Names the bean does not declare are dropped (reported once on
     * stderr), so a field renamed in the bean shows up instead of silently answering a wrong name.
     */
    static <T> T bean(Class<T> c, Object... kv) {
        return make(c, map(kv));
    }

    static <T> T make(Type t, Object value) {
        return GSON.fromJson(tree(t, value), t);
    }

    static <T> List<T> list(Class<T> c, List<?> values) {
        List<T> out = new ArrayList<>();
        for (Object v : values) {
            out.add(make(c, v));
        }
        return out;
    }

    private static JsonElement tree(Type t, Object v) {
        Class<?> c = raw(t);
        if (c == Object.class || Map.class.isAssignableFrom(c)) {
            return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
        }
        if (v instanceof Map || v instanceof JsonObject) {
            JsonObject out = new JsonObject();
            if (v instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    add(out, c, (String) e.getKey(), e.getValue(), v instanceof Loose);
                }
            } else {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) v).entrySet()) {
                    add(out, c, e.getKey(), e.getValue(), false);
                }
            }
            return out;
        }
        if ((v instanceof List || v instanceof JsonArray) && List.class.isAssignableFrom(c)) {
            Type item = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            JsonArray out = new JsonArray();
            for (Object o : v instanceof List ? (List<?>) v : toList((JsonArray) v)) {
                out.add(tree(item, o));
            }
            return out;
        }
        return v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v);
    }

    private static void add(JsonObject out, Class<?> c, String key, Object value, boolean loose) {
        Field f = field(c, key);
        if (f == null) {
            if (!loose && warned.add(c.getName() + "." + key)) {
                System.err.println("ServerStandIn: " + c.getName() + " has no field " + key + ", value dropped");
            }
            return;
        }
        if (value != null) {
            out.add(key, tree(f.getGenericType(), value));
        }
    }

    private static List<Object> toList(JsonArray a) {
        List<Object> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private static Field field(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                return k.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    private static Class<?> raw(Type t) {
        return t instanceof Class ? (Class<?>) t : t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType() : Object.class;
    }

    // ---------------------------------------------------------------- paging

    /** The page of all that the call's pageNo (or page) asks for, with r.page filled. */
    static <T> List<T> page(Req r, List<T> all) {
        return page(r, all, Math.max(1, r.i(r.s("pageNo") != null ? "pageNo" : "page")), Store.rule("pageSize"));
    }

    static <T> List<T> page(Req r, List<T> all, int pageNo, int size) {
        int from = Math.min(all.size(), (pageNo - 1) * size);
        int to = Math.min(all.size(), from + size);
        r.page = pageOf(all.size(), pageNo, size);
        return new ArrayList<>(all.subList(from, to));
    }

    static Page pageOf(int total, int pageNo, int size) {
        return bean(Page.class, "pageNo", pageNo, "pageSize", size, "totalCount", total,
                "totalPage", (total + size - 1) / size, "limitStart", (pageNo - 1) * size, "limitEnd", pageNo * size);
    }

    // ---------------------------------------------------------------- catalogue

    /** The catalogue: stubs/server/catalogue.json relative to the working directory, or the file named by -Dstandin.catalogue. */
    static JsonObject readCatalogue() {
        try {
            return new JsonParser().parse(new String(Files.readAllBytes(catalogueFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("catalogue not readable", e);
        }
    }

    private static java.nio.file.Path catalogueFile() {
        return Paths.get(System.getProperty("standin.catalogue", "stubs/server/catalogue.json"));
    }

    static <T> List<T> sorted(List<T> l, java.util.Comparator<? super T> by) {
        List<T> out = new ArrayList<>(l);
        Collections.sort(out, by);
        return out;
    }

    /** A catalogue url made absolute: "/pages/x.html" is served here, other urls stay as they are. */
    static String siteUrl(String url) {
        return url.startsWith("/") ? root + url.substring(1) : url;
    }

    /** The public URL of an uploaded image. */
    static String fileUrl(String name) {
        return root + "files/" + name;
    }
}
