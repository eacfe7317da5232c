// Stands in for recyclerview-v7's RecyclerView: only the members the app uses, written anew.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A small scrolling list: every adapter item gets its own bound child view (no recycling), laid
 * out by the layout manager in rows or span cells, with item decorations applied. A wrap_content
 * size measures to the whole content. Subclasses may add fixed rows before and after the items;
 * positions count those header rows.
 */
public class RecyclerView extends ViewGroup {
    private static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mDecorations = new ArrayList<>();
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    private final ArrayList<View> mHeaders = new ArrayList<>();
    private final State mState = new State();
    private final Rect mTmpRect = new Rect();
    private final int mTouchSlop;
    private int mContentWidth;
    private int mContentHeight;
    private float mDownPos;
    private float mLastPos;
    private boolean mDragging;
    private boolean mItemsPending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /**
     * Drops the old adapter's item views; the new one's item views are made and bound at the next
     * measure (or notifyDataSetChanged), as a real list asks its adapter only when laying out.
     */
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
            while (!mHolders.isEmpty()) {
                recycleLast();
            }
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
            mItemsPending = true;
            requestLayout();
        }
    }

    public void addItemDecoration(ItemDecoration decoration) {
        mDecorations.add(decoration);
        setWillNotDraw(false);
        requestLayout();
        invalidate();
    }

    /**
     * Adds a fixed row after the header rows already there, before the items (for subclasses).
     */
    protected void addHeaderRow(View view) {
        addView(view, mHeaders.size());
        mHeaders.add(view);
    }

    /**
     * Adds a fixed row after everything else (for subclasses).
     */
    protected void addFooterRow(View view) {
        addView(view);
    }

    private boolean isVerticalList() {
        return mLayout == null || mLayout.isVerticalList();
    }

    /**
     * One view per item: existing holders are bound again, missing ones created, surplus ones
     * removed and handed to onViewRecycled.
     */
    @SuppressWarnings("unchecked")
    private void syncItems() {
        mItemsPending = false;
        int count = mAdapter.getItemCount();
        while (mHolders.size() > count) {
            recycleLast();
        }
        for (int i = 0; i < count; i++) {
            ViewHolder holder;
            if (i < mHolders.size()) {
                holder = mHolders.get(i);
            } else {
                // The view type is always 0 here; the real list passes getItemViewType(position).
                holder = mAdapter.onCreateViewHolder(this, 0);
                holder.mOwner = this;
                mHolders.add(holder);
                addView(holder.itemView, mHeaders.size() + i);
            }
            mAdapter.onBindViewHolder(holder, i);
        }
    }

    @SuppressWarnings("unchecked")
    private void recycleLast() {
        ViewHolder holder = mHolders.remove(mHolders.size() - 1);
        removeView(holder.itemView);
        holder.mOwner = null;
        mAdapter.onViewRecycled(holder);
    }

    /**
     * Binds again the item in the row at this position (header rows count).
     */
    @SuppressWarnings("unchecked")
    private void rebindRow(int position) {
        int index = position - mHeaders.size();
        if (index >= 0 && index < mHolders.size()) {
            mAdapter.onBindViewHolder(mHolders.get(index), index);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mItemsPending) {
            syncItems();
        }
        boolean vertical = isVerticalList();
        int spans = mLayout == null ? 1 : mLayout.spanCount();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossPad = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        // Room across the list shared by the span cells; -1 when the parent sets no limit.
        int avail = crossMode == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad);
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int itemEnd = mHeaders.size() + mHolders.size();
        int count = getChildCount();
        int[] rowSizes = new int[count + 1];
        int row = 0;
        int span = 0;
        int maxCell = 0;
        // Pass 1: decoration insets, span cells (fixed rows take a whole row) and child sizes.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            boolean item = i >= mHeaders.size() && i < itemEnd;
            int size = item && mLayout != null ? Math.max(1, Math.min(spans, mLayout.spanSizeAt(i))) : spans;
            if (span > 0 && span + size > spans) {
                row++;
                span = 0;
            }
            lp.mRow = row;
            lp.mSpan = span;
            lp.mSpanSize = size;
            span += size;
            Rect insets = lp.mInsets;
            insets.setEmpty();
            for (ItemDecoration decoration : mDecorations) {
                mTmpRect.setEmpty();
                decoration.getItemOffsets(mTmpRect, child, this, mState);
                insets.left += mTmpRect.left;
                insets.top += mTmpRect.top;
                insets.right += mTmpRect.right;
                insets.bottom += mTmpRect.bottom;
            }
            int horizontal = insets.left + insets.right + lp.leftMargin + lp.rightMargin;
            int verticalUsed = insets.top + insets.bottom + lp.topMargin + lp.bottomMargin;
            int cellSpec = avail < 0 ? unspecified : MeasureSpec.makeMeasureSpec(cellSize(avail, spans, lp.mSpan, size),
                    crossMode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            int childWidthSpec = getChildMeasureSpec(vertical ? cellSpec : unspecified, horizontal, lp.width);
            int childHeightSpec = getChildMeasureSpec(vertical ? unspecified : cellSpec, verticalUsed, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            int main = vertical ? child.getMeasuredHeight() + verticalUsed : child.getMeasuredWidth() + horizontal;
            int cross = vertical ? child.getMeasuredWidth() + horizontal : child.getMeasuredHeight() + verticalUsed;
            rowSizes[row] = Math.max(rowSizes[row], main);
            maxCell = Math.max(maxCell, (cross + size - 1) / size);
        }
        // Pass 2: where each child goes, in content coordinates.
        int mainStart = vertical ? getPaddingTop() : getPaddingLeft();
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int[] rowStarts = new int[row + 1];
        int offset = mainStart;
        for (int r = 0; r <= row; r++) {
            rowStarts[r] = offset;
            offset += rowSizes[r];
        }
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cellStart = crossStart + (avail < 0 ? maxCell * lp.mSpan : avail * lp.mSpan / spans);
            int rowStart = rowStarts[lp.mRow];
            lp.mLeft = (vertical ? cellStart : rowStart) + lp.mInsets.left + lp.leftMargin;
            lp.mTop = (vertical ? rowStart : cellStart) + lp.mInsets.top + lp.topMargin;
        }
        int contentMain = offset + (vertical ? getPaddingBottom() : getPaddingRight());
        int contentCross = (avail >= 0 && spans > 1 ? avail : maxCell * spans) + crossPad;
        int width = resolveSize(vertical ? contentCross : contentMain, widthSpec);
        int height = resolveSize(vertical ? contentMain : contentCross, heightSpec);
        mContentWidth = vertical ? width : contentMain;
        mContentHeight = vertical ? contentMain : height;
        setMeasuredDimension(width, height);
    }

    /**
     * Width of a cell of size spans starting at span, out of avail split into equal columns.
     */
    private static int cellSize(int avail, int spans, int span, int size) {
        return avail * (span + size) / spans - avail * span / spans;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.mLeft, lp.mTop, lp.mLeft + child.getMeasuredWidth(),
                        lp.mTop + child.getMeasuredHeight());
            }
        }
        // Content that shrank below the scrolled position brings the list back to its end.
        int maxX = Math.max(0, mContentWidth - getWidth());
        int maxY = Math.max(0, mContentHeight - getHeight());
        if (getScrollX() > maxX || getScrollY() > maxY) {
            scrollTo(Math.min(getScrollX(), maxX), Math.min(getScrollY(), maxY));
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : mDecorations) {
            decoration.onDraw(c, this, mState);
        }
    }

    /**
     * Scrolls along the list's axis, kept within the content, then reports it to onScrolled.
     */
    @Override
    public void scrollBy(int x, int y) {
        boolean vertical = isVerticalList();
        int from = vertical ? getScrollY() : getScrollX();
        int max = Math.max(0, vertical ? mContentHeight - getHeight() : mContentWidth - getWidth());
        int to = Math.max(0, Math.min(max, from + (vertical ? y : x)));
        if (to != from) {
            scrollTo(vertical ? getScrollX() : to, vertical ? to : getScrollY());
            onScrolled(vertical ? 0 : to - from, vertical ? to - from : 0);
        }
    }

    /**
     * Called after the list scrolled by dx, dy.
     */
    public void onScrolled(int dx, int dy) {
    }

    @Override
    protected int computeVerticalScrollRange() {
        return mContentHeight;
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return mContentWidth;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        trackTouch(e);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        trackTouch(e);
        return true;
    }

    /**
     * A drag starts once the finger moved past the touch slop along the list; each later move
     * goes to onDrag.
     */
    private void trackTouch(MotionEvent e) {
        float pos = isVerticalList() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownPos = pos;
                mLastPos = pos;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(pos - mDownPos) > mTouchSlop) {
                    mDragging = true;
                    mLastPos = pos;
                }
                int delta = Math.round(mLastPos - pos);
                if (mDragging && delta != 0) {
                    mLastPos = pos;
                    onDrag(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onDragEnd();
                }
                break;
        }
    }

    /**
     * One step of a touch drag; positive delta moves the content toward its end. Scrolls by
     * default.
     */
    protected void onDrag(int delta) {
        boolean vertical = isVerticalList();
        scrollBy(vertical ? 0 : delta, vertical ? delta : 0);
    }

    /**
     * The finger left the screen after a drag.
     */
    protected void onDragEnd() {
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    /**
     * Child layout params; also hold the decoration insets and cell the list gave the child.
     */
    public static class LayoutParams extends MarginLayoutParams {
        final Rect mInsets = new Rect();
        int mRow;
        int mSpan;
        int mSpanSize;
        int mLeft;
        int mTop;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Makes and binds the item views. Notifications reach every list the adapter is set on.
     */
    public static abstract class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> mRecyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * The holder's view has left the list.
         */
        public void onViewRecycled(VH holder) {
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                // Binds at once; the real list only marks the data changed and binds at its next
                // layout pass.
                view.syncItems();
            }
        }

        /**
         * Binds again the item shown in the row at this position; header rows count.
         */
        public final void notifyItemChanged(int position) {
            for (RecyclerView view : new ArrayList<>(mRecyclerViews)) {
                // Binds at once; the real list rebinds the item at its next layout pass.
                view.rebindRow(position);
            }
        }
    }

    /**
     * An item view and the list it is in.
     */
    public static abstract class ViewHolder {
        public final View itemView;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * The row of this item in its list, header rows included; -1 when not in a list.
         */
        public final int getLayoutPosition() {
            int index = mOwner == null ? -1 : mOwner.mHolders.indexOf(this);
            return index < 0 ? NO_POSITION : mOwner.mHeaders.size() + index;
        }

        @Deprecated
        public final int getPosition() {
            return getLayoutPosition();
        }
    }

    /**
     * Places the items; its subclasses choose the direction and the span cells.
     */
    public static abstract class LayoutManager {
        boolean isVerticalList() {
            return true;
        }

        int spanCount() {
            return 1;
        }

        int spanSizeAt(int position) {
            return 1;
        }
    }

    /**
     * Adds space around items and draws under them.
     */
    public static abstract class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /**
     * Passed to decorations; carries nothing here.
     */
    public static class State {
    }
}
