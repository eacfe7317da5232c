// Stands in for the XRecyclerView library: only the members the app uses, written anew.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A list with a pull-to-refresh header (always the first row, position 0), optional extra header
 * rows after it, and a load-more footer (always the last row). Dragging down at the top past
 * the header's height and letting go calls onRefresh; scrolling to the end of the list calls
 * onLoadMore, once until loadMoreComplete().
 */
public class XRecyclerView extends RecyclerView {
    private static final int STATE_NORMAL = 0;
    private static final int STATE_REFRESHING = 1;

    private final LinearLayout mRefreshHeader;
    private final ImageView mArrow;
    private final ProgressBar mRefreshProgress;
    private final TextView mRefreshText;
    private final View mFooter;
    private final int mRefreshHeight;
    private float mPulled;
    private int mState = STATE_NORMAL;
    private boolean mLoadingMore;
    private LoadingListener mLoadingListener;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRefreshHeight = (int) (50 * density);

        mRefreshHeader = new LinearLayout(context);
        mRefreshHeader.setGravity(Gravity.CENTER);
        mArrow = new ImageView(context);
        mRefreshProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mRefreshProgress.setVisibility(GONE);
        mRefreshText = new TextView(context);
        mRefreshHeader.addView(mArrow);
        mRefreshHeader.addView(mRefreshProgress);
        mRefreshHeader.addView(mRefreshText);
        mRefreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mRefreshHeader.setVisibility(GONE);
        addHeaderRow(mRefreshHeader);

        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (10 * density);
        footer.setPadding(padding, padding, padding, padding);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView loading = new TextView(context);
        loading.setText("正在加载...");
        footer.addView(loading);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
        mFooter = footer;
        addFooterRow(footer);
    }

    /**
     * Adds a row after the refresh header and the headers added before it.
     */
    public void addHeaderView(View view) {
        addHeaderRow(view);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * The stand-in draws a plain progress spinner whatever the style.
     */
    public void setRefreshProgressStyle(int style) {
    }

    /**
     * This is ignored as well, so the footer always shows a plain spinner. The library uses the
     * style for its loading indicator.
     */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setArrowImageView(int resId) {
        mArrow.setImageResource(resId);
    }

    /**
     * Hides the refresh header; harmless when no refresh runs.
     */
    public void refreshComplete() {
        mState = STATE_NORMAL;
        setPulled(0);
    }

    /**
     * Hides the footer and lets the end of the list load more again; harmless when idle.
     */
    public void loadMoreComplete() {
        mLoadingMore = false;
        mFooter.setVisibility(GONE);
    }

    /**
     * At the top, dragging down pulls the refresh header out (at half the finger's distance) and
     * dragging up pushes it back; otherwise the list scrolls.
     */
    @Override
    protected void onDrag(int delta) {
        if (mState == STATE_NORMAL && getScrollY() == 0 && (delta < 0 || mPulled > 0)) {
            setPulled(Math.max(0, mPulled - delta / 2f));
        } else {
            super.onDrag(delta);
        }
    }

    /**
     * Letting go with the header fully out starts a refresh; otherwise the header goes back.
     */
    @Override
    protected void onDragEnd() {
        if (mState == STATE_NORMAL && mPulled > 0) {
            if (mPulled < mRefreshHeight) {
                setPulled(0);
            } else {
                mState = STATE_REFRESHING;
                setPulled(mRefreshHeight);
                if (mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
            }
        }
    }

    /**
     * Shows the refresh header at this height (hidden at 0) with the text for the state.
     */
    private void setPulled(float pulled) {
        mPulled = pulled;
        boolean refreshing = mState == STATE_REFRESHING;
        mRefreshHeader.getLayoutParams().height = (int) pulled;
        mRefreshHeader.setVisibility(pulled > 0 ? VISIBLE : GONE);
        mArrow.setVisibility(refreshing ? GONE : VISIBLE);
        mRefreshProgress.setVisibility(refreshing ? VISIBLE : GONE);
        mRefreshText.setText(refreshing ? "正在刷新..." : pulled < mRefreshHeight ? "下拉刷新" : "释放立即刷新");
        mRefreshHeader.requestLayout();
    }

    /**
     * Reaching the end of the list while scrolling down loads more, unless a load or a refresh
     * is running.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0 && !canScrollVertically(1) && !mLoadingMore && mState == STATE_NORMAL
                && mLoadingListener != null) {
            mLoadingMore = true;
            mFooter.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
