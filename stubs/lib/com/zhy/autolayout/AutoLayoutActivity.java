// Stands in for AndroidAutoLayout's AutoLayoutActivity: only what the app uses, written anew.
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

/**
 * Base activity of the screens. The layouts are written in dp, so nothing is scaled here.
 */
public class AutoLayoutActivity extends FragmentActivity {
}
