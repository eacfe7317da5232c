// Stands in for the SMS verification SDK's EventHandler: only what the app uses, written anew.
package cn.smssdk;

/**
 * Told the outcome of each SMS request, on a background thread.
 */
public abstract class EventHandler {

    /**
     * event 2 = code sent, 3 = code verified; result -1 = done, otherwise data is a Throwable
     * whose message is JSON with "status" and "description" (also as "detail").
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
