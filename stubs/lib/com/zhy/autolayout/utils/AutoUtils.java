// Stands in for AndroidAutoLayout's AutoUtils: only the members the app uses, written anew.
package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Size scaling of views built from design pixels.
 */
public class AutoUtils {

    /**
     * Leaves the view as it is: the layouts are written in dp.
     */
    public static void autoSize(View view) {
    }
}
