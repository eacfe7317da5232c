// Stands in for the share SDK's WeChat callback screen (a plain stand-in): only what the app uses.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Where WeChat reports back; no WeChat exists here, so it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
