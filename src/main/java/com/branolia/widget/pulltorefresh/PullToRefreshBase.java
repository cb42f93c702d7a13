package com.branolia.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout of a header and a refreshable view. Pulling the view down while it is at its
 * top opens the header; releasing it past the header height starts a refresh. Loading more is
 * started by the subclass (or by a pull up at the end when pull-load is on) while more data is
 * announced and nothing else is running. The listener ends each with the matching *Complete call.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final TextView headerView;
    private final int headerHeight;
    private final int touchSlop;
    private T refreshableView;
    private OnRefreshListener<T> onRefreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData;
    private String noMoreDataText = "";
    private boolean refreshing;
    private boolean loading;
    private boolean pulling;
    private float startY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        setHeader(0, "下拉刷新");
    }

    /**
     * Called once by the subclass constructor with the view that fills the space below the header.
     */
    protected void addRefreshableView(T view) {
        refreshableView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    /**
     * Shows the load-more state: loading, or the text given for no more data when there is none.
     */
    protected abstract void showLoadState(boolean loading, boolean hasMoreData, String noMoreDataText);

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    protected boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMoreData) {
        setHasMoreData(hasMoreData, "");
    }

    public void setHasMoreData(boolean hasMoreData, String noMoreDataText) {
        this.hasMoreData = hasMoreData;
        this.noMoreDataText = noMoreDataText;
        showLoadState(loading, hasMoreData, noMoreDataText);
    }

    /**
     * Opens the header and calls onPullDownToRefresh after delay milliseconds, as a pull would.
     */
    public void doPullRefreshing(boolean smoothScroll, long delay) {
        postDelayed(this::startRefreshing, delay);
    }

    public void onPullDownRefreshComplete() {
        refreshing = false;
        setHeader(0, "下拉刷新");
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        showLoadState(false, hasMoreData, noMoreDataText);
    }

    private void startRefreshing() {
        refreshing = true;
        setHeader(headerHeight, "正在刷新...");
        if (onRefreshListener != null) {
            onRefreshListener.onPullDownToRefresh(this);
        }
    }

    /**
     * Calls onPullUpToRefresh unless more data is not announced or a refresh or load is running.
     */
    protected void startLoading() {
        if (loading || refreshing || !hasMoreData || onRefreshListener == null) {
            return;
        }
        loading = true;
        showLoadState(true, hasMoreData, noMoreDataText);
        onRefreshListener.onPullUpToRefresh(this);
    }

    private void setHeader(int height, String text) {
        headerView.setText(text);
        headerView.getLayoutParams().height = height;
        headerView.setVisibility(height > 0 ? VISIBLE : GONE);
        headerView.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return true;
    }

    /**
     * Returns true while a pull down is being dragged, so the layout takes the gesture from the view.
     */
    private boolean trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                if (!pulling && dy > touchSlop && pullRefreshEnabled && !refreshing && isReadyForPullDown()) {
                    pulling = true;
                    startY = ev.getY();
                    dy = 0;
                } else if (!pulling && dy < -touchSlop && pullLoadEnabled && isReadyForPullUp()) {
                    startLoading();
                }
                if (pulling) {
                    int height = (int) Math.max(0, dy / 2);
                    setHeader(height, height >= headerHeight ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    if (headerView.getLayoutParams().height >= headerHeight) {
                        startRefreshing();
                    } else {
                        setHeader(0, "下拉刷新");
                    }
                    return true;
                }
                break;
        }
        return pulling;
    }
}
