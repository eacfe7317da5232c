// Stands in for recyclerview-v7's LinearLayoutManager: only the members the app uses, written anew.
package android.support.v7.widget;

import android.content.Context;

/**
 * Lays the items out one after another, top to bottom or left to right.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is not supported: items always run from the start.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Stored unchecked; the real class throws on other orientations.
        mOrientation = orientation;
    }

    @Override
    boolean isVerticalList() {
        return mOrientation == VERTICAL;
    }
}
