// Stands in for the MaterialDesign library's ProgressBarDeterminate: only what the app uses.
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flat bar filled from the left in proportion to progress / max.
 */
public class ProgressBarDeterminate extends View {
    private final Paint track = new Paint();
    private final Paint fill = new Paint();
    private int max = 100;
    private int progress;

    public ProgressBarDeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(0xFFDDDDDD);
        fill.setColor(0xFF4EBBFF);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        float part = max > 0 ? Math.max(0, Math.min(1, progress / (float) max)) : 0;
        canvas.drawRect(0, 0, getWidth() * part, getHeight(), fill);
    }
}
