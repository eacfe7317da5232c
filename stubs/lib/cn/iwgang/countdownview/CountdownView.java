// Stands in for the CountdownView library: only the members the app uses, written anew.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows a remaining time as hours:minutes:seconds:hundredths. The owner may redraw it from its
 * own timer (updateShow) or let it count down by itself (start).
 */
public class CountdownView extends TextView {
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = endTime - SystemClock.elapsedRealtime();
            updateShow(left);
            if (left > 0) {
                postDelayed(this, 10);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        allShowZero();
    }

    /**
     * Counts down from ms, redrawing every 10 ms until zero.
     */
    public void start(long ms) {
        removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + ms;
        tick.run();
    }

    /**
     * Shows ms left; a negative value shows zero.
     */
    public void updateShow(long ms) {
        long t = Math.max(0, ms);
        // The format is fixed here. The library picks which fields show from its view attributes.
        setText(String.format(Locale.US, "%02d:%02d:%02d:%02d",
                t / 3600000, t / 60000 % 60, t / 1000 % 60, t / 10 % 100));
    }

    public void allShowZero() {
        updateShow(0);
    }
}
