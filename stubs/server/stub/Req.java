// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** One request: query + form/multipart parameters merged, file parts, session user. */
public final class Req {
    /** A file part of a multipart body. */
    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] bytes;
        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name; this.filename = filename; this.contentType = contentType; this.bytes = bytes;
        }
    }

    public final String method, routeKey;
    public final HttpExchange exchange;
    private final Store store;
    private final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, List<Part>> files = new LinkedHashMap<>();

    Req(HttpExchange ex, String routeKey, byte[] body, Store store) {
        this.exchange = ex; this.method = ex.getRequestMethod(); this.routeKey = routeKey;
        this.body = body; this.store = store;
        parseForm(ex.getRequestURI().getRawQuery());
        String ct = Optional.ofNullable(ex.getRequestHeaders().getFirst("Content-Type")).orElse("").toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, StandardCharsets.UTF_8));
        else if (ct.startsWith("multipart/form-data")) parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"));
    }

    public Store store() { return store; }
    public String param(String name) { List<String> v = params.get(name); return v == null ? null : v.get(0); }
    public String param(String name, String def) { String v = param(name); return v == null ? def : v; }
    public int intParam(String name, int def) { String v = param(name); return v == null || v.isBlank() ? def : Integer.parseInt(v.trim()); }
    public int intParam(String name) { return intParam(name, 0); }
    public long longParam(String name, long def) { String v = param(name); return v == null || v.isBlank() ? def : Long.parseLong(v.trim()); }
    public long longParam(String name) { return longParam(name, 0L); }
    public List<String> params(String name) { return params.getOrDefault(name, List.of()); }
    /** First value of every parameter. */
    public Map<String, String> params() {
        Map<String, String> m = new LinkedHashMap<>();
        params.forEach((k, v) -> m.put(k, v.get(0)));
        return m;
    }
    public Map<String, List<Part>> files() { return files; }
    public Part file(String name) { List<Part> l = files.get(name); return l == null ? null : l.get(0); }
    public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
    public byte[] bytes() { return body; }
    public String body() { return new String(body, StandardCharsets.UTF_8); }

    /** The user whose current "ck" equals param ck; else Fail("登录已失效，请重新登录"). */
    public JsonObject user() {
        JsonObject u = store.find("users", "ck", param("ck"));
        if (u == null) throw new Fail("登录已失效，请重新登录");
        return u;
    }

    private void add(String k, String v) { params.computeIfAbsent(k, x -> new ArrayList<>()).add(v); }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            add(dec(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : dec(pair.substring(i + 1)));
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    // Bytes are mapped 1:1 to chars (ISO-8859-1) so positions match the raw body.
    private void parseMultipart(String contentType) {
        int b = contentType.toLowerCase().indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(boundary);
        while (pos >= 0) {
            int start = pos + boundary.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(boundary, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            part = part.startsWith("\r\n") ? part.substring(2) : part;
            part = part.endsWith("\r\n") ? part.substring(0, part.length() - 2) : part;
            int sep = part.indexOf("\r\n\r\n");
            if (sep >= 0) {
                String head = new String(part.substring(0, sep).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                byte[] data = part.substring(sep + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name"), filename = attr(head, "filename"), type = null;
                for (String line : head.split("\r\n"))
                    if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                if (name != null && filename != null)
                    files.computeIfAbsent(name, x -> new ArrayList<>()).add(new Part(name, filename, type, data));
                else if (name != null) add(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        String disp = "";
        for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-disposition:")) disp = line;
        for (String item : disp.split(";")) {
            String t = item.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }
}
