/*
 * Inherits all its behaviour from the umeng WXCallbackActivity and adds nothing.
 */
package com.seltenor.bargain.home.activity.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
