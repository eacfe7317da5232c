package com.seltenor.bargain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.seltenor.bargain.config.Url;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test helpers: the stand-in server at the app's base URL, and waiting for its replies while
 * the main looper runs.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server, started once and reset to its seed for each test. */
    public static StubServer freshServer() {
        StubServer server = StubServer.start(URI.create(Url.BASE_HEAD_URL).getPort());
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            idleFor(20);
        }
    }

    /**
     * Runs the main looper for about the given time, letting replies arrive; the looper's clock
     * moves with the real one, so delayed posts and timers run too.
     */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }
}
