package com.seltenor.bargain;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.user.activity.LoginActivity;
import com.seltenor.bargain.utils.OkHttpManager;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import stubserver.StubServer;

/**
 * Test helpers: the stand-in server at the app's base URL, waiting for its replies while the
 * main looper runs, and reading and working the screens.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server, started once and reset to its seed for each test. */
    public static StubServer freshServer() {
        // The port comes from the base URL, so the server sits exactly where the app sends
        // requests. reset() restores the seed.
        StubServer server = StubServer.start(URI.create(Url.BASE_HEAD_URL).getPort());
        server.reset();
        return server;
    }

    /**
     * Runs the action while a plain server stands in the stand-in's place at the app's base URL
     * and answers every request with the body.
     */
    public static void whileServerAnswers(String body, Runnable action) throws IOException {
        int port = URI.create(Url.BASE_HEAD_URL).getPort();
        StubServer server = StubServer.start(port);
        // The server stays unreachable only for the action, and is set back in finally even if the
        // action fails.
        server.setReachable(false);
        // It binds the same port on 127.0.0.1. A backlog of 0 means the system default.
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        plain.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With HttpServer, -1 sends no body, while 0 would mean a chunked body of unknown
            // length.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        plain.start();
        try {
            action.run();
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            plain.stop(0);
            server.setReachable(true);
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock, not the looper's, so slow replies count against the
        // ten seconds.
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
            // Each turn advances the paused looper's clock by 10 ms and runs what is due. The
            // sleep then lets network threads deliver. The do-while runs at least one turn even
            // for 0 ms.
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
        return shownText(activity.getWindow().getDecorView());
    }

    /** The texts shown under the view, one per line, in view order. */
    public static String shownText(View view) {
        StringBuilder text = new StringBuilder();
        appendShown(view, text);
        return text.toString();
    }

    private static void appendShown(View view, StringBuilder text) {
        // isShown is false under any hidden ancestor, so a hidden subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so the result has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendShown(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The texts the latest dialog shows, or "" when there was none. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : shownText(dialog.getWindow().getDecorView());
    }

    /** The text of the TextView with the id under the parent view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The error the activity's field with the id shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** Replaces the field's text as typing does (which also clears its error). */
    public static void type(Activity activity, int id, String text) {
        Editable editable = ((EditText) activity.findViewById(id)).getText();
        // The Editable is edited in place instead of calling setText.
        editable.replace(0, editable.length(), text);
    }

    /** Clicks, then lets the click's own posts run (ButterKnife takes one click per looper turn). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs everything already due without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast says the text, then clears the toasts. */
    public static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // The reset keeps a later waitToast for the same text from matching this toast.
        ShadowToast.reset();
    }

    /** Waits for the activity to start one of the class (other starts are passed over). */
    public static Intent next(Activity from, Class<?> cls) {
        final Intent[] next = new Intent[1];
        // Each call consumes one started intent. Starts of other classes are dropped for good, not
        // kept for a later next().
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(cls.getName()));
        return next[0];
    }

    /** Waits for the activity to start one of the class, as next does, and sets that up. */
    public static <T extends Activity> T openNext(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, next(from, cls)).setup().get();
    }

    /** A request of the logged-in user, sent as the app's biz classes send it; the raw reply. */
    public static String ask(String url, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(MyApplication.user.getId()));
        // Arguments come in key-value pairs; an odd count throws. A "uid" pair replaces the
        // logged-in id put above.
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        final String[] reply = new String[1];
        OkHttpManager.postUser(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // String.valueOf never yields null, so an error also ends the wait below.
                reply[0] = String.valueOf(e);
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        });
        // waitFor runs the main looper, so a callback posted there still arrives.
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Logs in through the login screen, as a user does; the seeded demo user by default. */
    public static void login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The user id leaving -1 marks the login reply as handled.
        waitFor(() -> MyApplication.user.getId() != -1);
    }

    public static void loginDemo() {
        login("13800000000", "123456");
    }
}
