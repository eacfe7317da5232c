package com.seltenor.bargain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px grey line between the rows of a list: under each row of a vertical list
 * (LinearLayoutManager.VERTICAL), right of each item of a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int SIZE = 1;

    private final int orientation;
    private final Paint paint = new Paint();

    /**
     * Any orientation other than VERTICAL is drawn as horizontal. It must match the layout
     * manager.
     */
    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Room below every row, the last one too, so the line fits in the gap.
            outRect.set(0, 0, 0, SIZE);
        } else {
            outRect.set(0, 0, SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Empty rows (the list's own refresh header and footer when idle) get no line.
            if (child.getVisibility() != View.VISIBLE || child.getHeight() == 0) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the row's bottom edge, inside the 1px offset. translationY
                // makes it follow an animated row.
                float top = child.getBottom() + child.getTranslationY();
                // Spans the list's padded width, not the row's, so narrow rows still get a
                // full-width line.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + SIZE, paint);
            } else {
                float left = child.getRight() + child.getTranslationX();
                // Spans the list's padded height, not the item's.
                c.drawRect(left, parent.getPaddingTop(), left + SIZE,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
