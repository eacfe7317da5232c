package com.seltenor.bargain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The ScrollView of the payment result screen, around lists that take their full height.
 */
public class MyScrollView extends ScrollView {

    /**
     * Only the two standard constructors, so it can be built from XML and from code.
     */
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
