package com.branolia.widget.pulltorefresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A pull-to-refresh ListView. With scroll loading on, bringing the last row into view, or ending a
 * scroll there, loads more. A footer row shows the load state.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private final TextView footerView;
    private int lastVisible = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ListView listView = new ListView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(padding, padding, padding, padding);
        footerView.setVisibility(View.GONE);
        // The text sits in a container so that hiding it leaves a row of no height.
        FrameLayout footer = new FrameLayout(context);
        footer.addView(footerView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        listView.addFooterView(footer, null, false);
        listView.setOnScrollListener(this);
        addRefreshableView(listView);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    /**
     * True when the list has rows and its last row is in view.
     */
    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        int lastRow = listView.getCount() - listView.getFooterViewsCount() - 1;
        return lastRow >= listView.getHeaderViewsCount() && listView.getLastVisiblePosition() >= lastRow;
    }

    @Override
    protected void showLoadState(boolean loading, boolean hasMoreData, String noMoreDataText) {
        if (loading) {
            footerView.setText("正在加载...");
            footerView.setVisibility(View.VISIBLE);
        } else if (!hasMoreData && !TextUtils.isEmpty(noMoreDataText)) {
            footerView.setText(noMoreDataText);
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && isScrollLoadEnabled() && isReadyForPullUp()) {
            startLoading();
        }
    }

    /**
     * Loads only when the last visible row changes, so a failed load is not retried on every layout.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int last = firstVisibleItem + visibleItemCount - 1;
        if (last != lastVisible) {
            lastVisible = last;
            if (isScrollLoadEnabled() && isReadyForPullUp()) {
                startLoading();
            }
        }
    }
}
