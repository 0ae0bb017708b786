// Part of the stand-in for the app's server (the real server can't be had).
package stub;

/** Handles one route. Return a Reply, or any other object (sent as Reply.ok(it)), or null (ok(null)). */
public interface Handler {
    Object handle(Req r) throws Exception;
}
