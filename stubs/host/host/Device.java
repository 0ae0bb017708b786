// The device's part: stands in for a phone running the app (boots Robolectric, starts the app and drives it
// from commands on stdin). It is not part of the app.
package host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Entry point: `mvn -q test-compile exec:java -Dexec.args="..."`; see Session for options and commands. */
public class Device {
    public static String[] args = new String[0];

    public static void main(String[] a) {
        args = a;
        System.getProperties().put("host.device.args", a); // the sandbox loads its own copy of this class
        Result r = JUnitCore.runClasses(Run.class);
        for (Failure f : r.getFailures()) System.out.println("failure: " + f.getMessage() + "\n" + f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric needs a JUnit test to boot; this one runs the whole session. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
    public static class Run {
        @Test public void device() throws Exception {
            Object a = System.getProperties().get("host.device.args");
            new Session(a instanceof String[] ? (String[]) a : args).run();
        }
    }
}
