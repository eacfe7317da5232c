package com.seltenor.bargain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 1px grey lines right of and below each cell of a grid (or each row of a one-column list).
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Thickness in px, not dp. The same value is used for the offsets and the drawing.
     */
    private static final int SIZE = 1;

    private final Paint paint = new Paint();

    public DividerGridItemDecoration(Context context) {
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell, including those on the edges, reserves 1px to the right and below. The last
        // column and row get lines too.
        outRect.set(0, 0, SIZE, SIZE);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Empty rows (the list's own refresh header and footer when idle) get no lines.
            if (child.getVisibility() != View.VISIBLE || child.getHeight() == 0) {
                continue;
            }
            // Translation is added so the lines follow the cells during item animations.
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            float right = child.getRight() + child.getTranslationX();
            float bottom = child.getBottom() + child.getTranslationY();
            // below the cell, reaching under the right line too
            c.drawRect(left, bottom, right + SIZE, bottom + SIZE, paint);
            // right of the cell
            c.drawRect(right, top, right + SIZE, bottom, paint);
        }
    }
}
