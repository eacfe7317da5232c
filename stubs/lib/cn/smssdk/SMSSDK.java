// Stands in for the SMS verification SDK (SMSSDK): only the members the app uses, written anew.
package cn.smssdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends and checks SMS codes through the stand-in server: POST form phone to
 * &lt;base&gt;sms/send, phone and code to &lt;base&gt;sms/verify, which answer {"status":1} or
 * {"status":0,"message":"..."}. &lt;base&gt; is the system property smssdk.server, by default
 * http://127.0.0.1:8086/. Outcomes go to the registered handlers on a background thread.
 */
public class SMSSDK {
    private static final int EVENT_GET_VERIFICATION_CODE = 2;
    private static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    private static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Nothing to set up: the stand-in needs no keys.
     */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterAllEventHandler() {
        handlers.clear();
    }

    public static void getVerificationCode(String country, String phone) {
        // The country is dropped here and only the phone is posted. SMSSDK uses the country code
        // to reach the number.
        send(EVENT_GET_VERIFICATION_CODE, "sms/send", new FormBody.Builder().add("phone", phone).build());
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        send(EVENT_SUBMIT_VERIFICATION_CODE, "sms/verify",
                new FormBody.Builder().add("phone", phone).add("code", code).build());
    }

    private static void send(final int event, String path, FormBody body) {
        String base = System.getProperty("smssdk.server", "http://127.0.0.1:8086/");
        Request request = new Request.Builder().url(base + path).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(event, 0, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject reply = new JSONObject(response.body().string());
                    if (reply.optInt("status") == 1) {
                        for (EventHandler handler : handlers) {
                            handler.afterEvent(event, RESULT_COMPLETE, null);
                        }
                    } else {
                        fail(event, reply.optInt("status"), reply.optString("message"));
                    }
                } catch (IOException | JSONException e) {
                    fail(event, 0, "bad reply " + response.code() + ": " + e.getMessage());
                }
            }
        });
    }

    /**
     * Tells the handlers of a failure, the message being JSON as the SDK gives it.
     */
    private static void fail(int event, int status, String message) {
        String quoted = JSONObject.quote(message);
        Throwable error = new Throwable("{\"status\":" + status + ",\"description\":" + quoted
                + ",\"detail\":" + quoted + "}");
        for (EventHandler handler : handlers) {
            handler.afterEvent(event, RESULT_ERROR, error);
        }
    }
}
