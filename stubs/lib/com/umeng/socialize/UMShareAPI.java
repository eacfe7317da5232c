// Stands in for the share SDK's UMShareAPI (a service, plain stand-in): only what the app uses.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Receives the results of share screens; the stand-in opens none, so there is nothing to handle.
 */
public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
