// Part of the stand-in for the app's server (the real server can't be had).
package stub;

import com.google.gson.JsonObject;

/** What a handler returns: an envelope {"resultBean": ...} or raw bytes. */
public final class Reply {
    final JsonObject bean;      // resultBean, when not raw
    final String contentType;   // raw replies only
    final byte[] body;          // raw replies only
    final int status;

    private Reply(JsonObject bean, String contentType, byte[] body, int status) {
        this.bean = bean; this.contentType = contentType; this.body = body; this.status = status;
    }

    public static Reply ok(Object data) { return envelope(true, "", data); }
    public static Reply fail(String message) { return envelope(false, message, null); }
    /** A custom resultBean (e.g. extra fields next to "data"). */
    public static Reply bean(JsonObject resultBean) { return new Reply(resultBean, null, null, 200); }
    /** Served as-is (files, pages). */
    public static Reply raw(String contentType, byte[] body) { return new Reply(null, contentType, body, 200); }
    public static Reply notFound() { return new Reply(null, "text/plain; charset=utf-8", "not found".getBytes(), 404); }

    private static Reply envelope(boolean ok, String message, Object data) {
        JsonObject b = new JsonObject();
        b.addProperty("successful", ok);
        b.addProperty("message", message);
        b.add("data", StubServer.GSON.toJsonTree(data));
        return bean(b);
    }
}
