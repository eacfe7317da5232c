package com.seltenor.bargain.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid layout manager for lists nested in a scroll view; the list itself already measures a
 * wrap_content height to all its rows, so nothing is added here.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * Adds nothing to GridLayoutManager. spanCount is the number of columns.
     */
    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
