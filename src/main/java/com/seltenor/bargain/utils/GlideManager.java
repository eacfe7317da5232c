/*
 * Loads images into ImageViews through Glide using one stored Context. Every load method sets a
 * default placeholder and error image. The methods differ in source (URL or File), default image
 * (general or head), whether override resizes the result, whether DiskCacheStrategy.ALL is set,
 * and whether the result goes straight into the ImageView or through a SimpleTarget.
 */
package com.seltenor.bargain.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.seltenor.bargain.R;

import java.io.File;

public class GlideManager {

    /**
     * The field is typed Context, so every load calls Glide.with(Context) whichever constructor
     * was used.
     */
    private Context context;

    public GlideManager(Context context) {
        this.context = context;
    }

    public GlideManager(Activity context) {
        this.context = context;
    }

    public GlideManager(FragmentActivity context) {
        this.context = context;
    }

    /**
     * dontAnimate shows the image without a transition; DiskCacheStrategy.ALL keeps both the
     * source and the resized result on disk.
     */
    public void loadImageByUrl(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Same chain as loadImageByUrl, but with the head default image as placeholder and on error.
     */
    public void loadHeadByUrl(String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * override decodes at width by height pixels; this chain has no dontAnimate call, so Glide's
     * default animation is left on.
     */
    public void loadReszImageByUrl(String url, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .into(imageView);
    }


    /**
     * No disk cache strategy is set, so Glide's default applies. Only the loaded drawable reaches
     * imageView, set by hand in onResourceReady of the SimpleTarget.
     */
    public void loadImageByFile(File file, final ImageView imageView) {
        Glide.with(context)
                .load(file)
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        imageView.setImageDrawable(resource);
                    }
                });
    }

    /**
     * Same as loadReszImageByUrl with a local File as source, except that dontAnimate is not
     * called in either.
     */
    public void loadReszImageByFile(File file, ImageView imageView, int width, int height) {
        Glide.with(context)
                .load(file)
                .placeholder(R.mipmap.image_default)
                .error(R.mipmap.image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .into(imageView);
    }

}
