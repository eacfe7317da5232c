package com.seltenor.bargain.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltenor.bargain.utils.GlideManager;

import java.util.List;

/**
 * A banner: one image per URL, stacked, with one shown at a time; auto play moves on to the next
 * every few seconds.
 */
public class BannerDetailLayout extends FrameLayout {
    /**
     * Milliseconds between switches.
     */
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself, so a single post keeps the cycle going until removeCallbacks. There must be
     * children here, because zero children make the modulo throw.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // For example, with 3 images the order is 0, 1, 2, 0, and so on.
            show((current + 1) % getChildCount());
            handler.postDelayed(this, INTERVAL);
        }
    };
    private int current;
    private boolean autoPlay;

    public BannerDetailLayout(Context context) {
        super(context);
    }

    public BannerDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the images with the given full URLs; the first is shown.
     */
    public void setViewUrls(List<String> urls) {
        removeAllViews();
        GlideManager glideManager = new GlideManager(getContext());
        for (String url : urls) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            glideManager.loadImageByUrl(url, image);
        }
        // Also resets current, so auto play continues from the first image.
        show(0);
    }

    /**
     * Switches to the next image every few seconds while the banner is on screen.
     */
    public void startAutoPlay() {
        autoPlay = true;
        // Removing first keeps a single chain even when this is called again, as from
        // onAttachedToWindow.
        handler.removeCallbacks(next);
        // With fewer than two images nothing is posted, but autoPlay stays true for a later
        // attach.
        if (getChildCount() > 1) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a banner that was started before restarts on reattach.
        if (autoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // No switching while off screen, so a closed page leaves nothing posted.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
