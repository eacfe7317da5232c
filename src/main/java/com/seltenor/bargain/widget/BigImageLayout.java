/*
 * Shows photos in a ViewPager that fills this layout. setViewUrls copies the paths into urls and
 * installs a new ImagePagerAdapter that reads that list. The adapter builds one ImageView per
 * page, loads Url.BASE_HEAD_URL plus the path through the shared GlideManager, and passes taps to
 * whatever listener is set when the tap happens.
 */
package com.seltenor.bargain.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.seltenor.bargain.config.Url;
import com.seltenor.bargain.utils.GlideManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen pager of photos, one per page; a tap on a photo is reported with its position.
 */
public class BigImageLayout extends FrameLayout {

    public interface OnImageItemClickListener {
        void onItemClick(int position);
    }

    private final ViewPager pager;
    private final GlideManager glideManager;
    /**
     * The layout keeps its own copy, so the caller changing its list later does not change the
     * pages.
     */
    private final List<String> urls = new ArrayList<>();
    private OnImageItemClickListener listener;

    public BigImageLayout(Context context) {
        // Delegating to the other constructor means both constructors create the pager.
        this(context, null);
    }

    public BigImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        glideManager = new GlideManager(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The paths are relative to the server root (as in sd_photolist); the pager opens at
     * startPosition, or at the first photo when that is out of range.
     */
    public void setViewUrls(List<String> urls, int startPosition) {
        this.urls.clear();
        // A null list leaves urls empty, so the pager has no pages.
        if (urls != null) {
            this.urls.addAll(urls);
        }
        // A new adapter replaces every page at once, so the pager starts again at page 0.
        pager.setAdapter(new ImagePagerAdapter());
        // With three paths, startPosition 2 jumps to the last photo without animation. 3 or -1
        // stays at page 0, and 0 is skipped because the pager is already there.
        if (startPosition > 0 && startPosition < this.urls.size()) {
            pager.setCurrentItem(startPosition, false);
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the pages were built
                    // still gets the taps; while it is null, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            // A path like "a.jpg" is loaded from Url.BASE_HEAD_URL + "a.jpg".
            glideManager.loadImageByUrl(Url.BASE_HEAD_URL + urls.get(position), image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page object is the ImageView itself, so removing it drops a page the pager no
            // longer keeps.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view as its key, so identity comparison is enough.
            return view == object;
        }
    }
}
