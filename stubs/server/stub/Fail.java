// Part of the stand-in for the app's server (the real server can't be had).
package stub;

/** Thrown by handlers: its message becomes a failure envelope (successful=false). */
public class Fail extends RuntimeException {
    public Fail(String message) { super(message); }
}
