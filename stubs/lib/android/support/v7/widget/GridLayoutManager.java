// Stands in for recyclerview-v7's GridLayoutManager: only the members the app uses, written anew.
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays the items out top to bottom in rows of spanCount equal columns; the span size lookup says
 * how many columns the item at a position takes.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int mSpanCount;
    private SpanSizeLookup mSpanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // Clamps values below 1 to 1; the real class throws IllegalArgumentException.
        mSpanCount = Math.max(1, spanCount);
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        mSpanSizeLookup = spanSizeLookup;
    }

    @Override
    int spanCount() {
        return mSpanCount;
    }

    @Override
    int spanSizeAt(int position) {
        return mSpanSizeLookup == null ? 1 : mSpanSizeLookup.getSpanSize(position);
    }

    /**
     * Columns taken by the item at a list position (header rows count); 1 by default.
     */
    public static abstract class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
