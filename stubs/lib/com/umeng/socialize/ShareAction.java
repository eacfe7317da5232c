// Stands in for the share SDK's ShareAction (a service, plain stand-in): only what the app uses.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * A share to other apps. No other apps exist here: open() reports the share as done on the first
 * platform of the display list, to every listener, on the main thread. The content is not sent
 * anywhere.
 */
public class ShareAction {
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener[] listeners = new UMShareListener[0];

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withTargetUrl(String url) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction setListenerList(UMShareListener... list) {
        listeners = list;
        return this;
    }

    public void open() {
        if (displayList.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = displayList[0];
        final UMShareListener[] targets = listeners;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : targets) {
                    listener.onResult(platform);
                }
            }
        });
    }
}
