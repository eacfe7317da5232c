package com.seltenor.bargain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.user.activity.LoginActivity;

import org.robolectric.Robolectric;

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

    /** The texts the activity's window shows, one per line, in view order. */
    public static String shownText(Activity activity) {
        StringBuilder text = new StringBuilder();
        appendShown(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void appendShown(View view, StringBuilder text) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendShown(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Logs in through the login screen, as a user does; the seeded demo user by default. */
    public static void login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> MyApplication.user.getId() != -1);
    }

    public static void loginDemo() {
        login("13800000000", "123456");
    }
}
