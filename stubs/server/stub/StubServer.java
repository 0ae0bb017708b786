// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;

/** Small HTTP server answering the app's calls; routes are added by Routes classes. */
public final class StubServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String[] ROOTS = {"/mvc/", "/templates/", "/files/"};

    private final HttpServer http;
    private final Front front;
    private volatile int upgradePort;
    private volatile AutoCloseable upgrades;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastRequestNanos = System.nanoTime();
    private Store store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        front = new Front(port, http.getAddress().getPort(), () -> upgradePort);
    }

    public static StubServer start(int port, Path data) throws IOException {
        StubServer s = new StubServer(port);
        s.store = new Store(data, s.host());
        List<Routes> areas = List.of(
            new AuthRoutes(),
            new LogRoutes(),
            new FileRoutes(),
            new KnowledgeRoutes(),
            new ReadingRoutes(),
            new PageRoutes(),
            new TrainingRoutes(),
            new ExamRoutes(),
            new GroupsChatRoutes(),
            new BarrageRoutes(),
            new HomeRoutes()
        );
        for (Routes r : areas) r.register(s);
        s.http.start();
        return s;
    }

    /** Register a handler; a key ending in "*" matches every route key starting with the rest (longest wins). */
    public void on(String routeKey, Handler h) {
        if (routeKey.endsWith("*")) prefixes.put(routeKey.substring(0, routeKey.length() - 1), h);
        else exact.put(routeKey, h);
    }

    /** WebSocket upgrades on this host go to the server on port (closed with closer on stop). */
    public void upgrades(int port, AutoCloseable closer) { upgradePort = port; upgrades = closer; }

    public int port() { return front.port(); }
    public String host() { return "127.0.0.1:" + port(); }
    public Store store() { return store; }
    public int inFlight() { return inFlight.get(); }
    public long lastRequestNanos() { return lastRequestNanos; }
    public void stop() {
        front.close();
        http.stop(0);
        pool.shutdownNow();
        try { if (upgrades != null) upgrades.close(); } catch (Exception ignored) { }
    }

    /** The request path from the first "/mvc/", "/templates/" or "/files/", else the whole path. */
    public static String routeKey(String path) {
        int best = -1;
        for (String root : ROOTS) {
            int i = path.indexOf(root);
            if (i >= 0 && (best < 0 || i < best)) best = i;
        }
        return best < 0 ? path : path.substring(best);
    }

    private Handler find(String key) {
        Handler h = exact.get(key);
        String bestPrefix = null;
        if (h == null) for (String p : prefixes.keySet())
            if (key.startsWith(p) && (bestPrefix == null || p.length() > bestPrefix.length())) bestPrefix = p;
        return h != null ? h : bestPrefix == null ? null : prefixes.get(bestPrefix);
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        lastRequestNanos = System.nanoTime();
        try {
            String path = ex.getRequestURI().getPath();
            String key = routeKey(path == null || path.isEmpty() ? "/" : path);
            Req req = new Req(ex, key, ex.getRequestBody().readAllBytes(), store);
            if (Boolean.getBoolean("stub.log")) log(req);
            Handler h = find(key);
            Reply reply;
            if (h == null) reply = Reply.notFound();
            else try {
                Object o = h.handle(req);
                reply = o instanceof Reply ? (Reply) o : Reply.ok(o);
            } catch (Fail f) {
                reply = Reply.fail(f.getMessage());
            } catch (Exception | Error e) {
                System.err.println("stub: error in " + key);
                e.printStackTrace();
                reply = Reply.fail("服务出现点小问题");
            }
            send(ex, reply);
        } finally {
            ex.close();
            lastRequestNanos = System.nanoTime();
            inFlight.decrementAndGet();
        }
    }

    private static void send(HttpExchange ex, Reply r) throws IOException {
        byte[] out;
        String type;
        if (r.bean != null) {
            JsonObject env = new JsonObject();
            env.add("resultBean", r.bean);
            out = GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else { out = r.body; type = r.contentType; }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(r.status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static void log(Req r) {
        Map<String, String> p = new LinkedHashMap<>(r.params());
        p.replaceAll((k, v) -> k.toLowerCase().contains("pw") || k.toLowerCase().contains("password") ? "***" : v);
        System.err.println("stub: " + r.method + " " + r.routeKey + " " + p + (r.files().isEmpty() ? "" : " files=" + r.files().keySet()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        StubServer s = start(port, data);
        System.out.println("stub server at http://" + s.host() + " (app address e.g. " + s.host() + "/portal)");
    }
}
