package net.renvonia.haoyixue.ecp.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import net.renvonia.haoyixue.ecp.android.utils.SharedPreferencesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import stub.StubServer;

/** Runs the app under Robolectric against a fresh in-process stand-in of its server. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class StandInTest {

    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/data"));
        context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.saveServerAddress(context, server.host() + "/portal");
        // HTTPS to the fixed hosts that the app names reaches the stand-in through the proxy setting, as on the device.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        server.stop();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the server. */
    protected void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Runs step; fails if the main thread crashed meanwhile (an error handed to its uncaught-exception handler). */
    protected void noCrash(Callable<?> step) throws Exception {
        Throwable[] crash = new Throwable[1];
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler was = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            step.call();
        } finally {
            main.setUncaughtExceptionHandler(was);
        }
        if (crash[0] != null) {
            throw new AssertionError("crashed", crash[0]);
        }
    }

    protected void waitForToast() throws InterruptedException {
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
