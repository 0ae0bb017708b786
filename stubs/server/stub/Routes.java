// Part of the stand-in for the app's server (the real server can't be had).
package stub;

/** One area's routes; add an instance to the list in StubServer.start. */
public interface Routes {
    void register(StubServer s);
}
