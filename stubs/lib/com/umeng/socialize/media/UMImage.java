// Stands in for the share SDK's UMImage: only the members the app uses, written anew.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image attached to a share.
 */
public class UMImage {
    /**
     * The stand-in sends no shares, so the bitmap is not kept.
     */
    public UMImage(Context context, Bitmap bitmap) {
    }
}
