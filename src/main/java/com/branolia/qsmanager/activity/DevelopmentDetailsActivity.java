/*
 * Shows a pull-to-refresh, paged list of development details for the logged-in user. The list is
 * filtered by a query type from the launching intent and by an optional review status chosen from
 * a popup. Each refresh or page load sends the token, status, current page and query type through
 * askNetData. Pages come back through addFirstData, which replaces the list, and addMoreData,
 * which appends to it. The divider in the list header appears once a first page arrives and is
 * hidden again by setEmptyView.
 */
package com.branolia.qsmanager.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.adapter.CommonAdapter;
import com.branolia.qsmanager.adapter.DevelopmentListAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.QsFzDetailBean;
import com.branolia.qsmanager.dialog.PopBuilder;
import com.branolia.qsmanager.dialog.PopDirecter;
import com.branolia.qsmanager.dialog.PopShaiXuanListBuilder;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class DevelopmentDetailsActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    private CommonAdapter commonAdapter;
    /**
     * Divider inside the list header; it starts hidden so an empty list shows no line.
     */
    private View line;
    private String queryType;
    /**
     * Review-status filter sent with every request; only the filter popup sets it, and it is kept
     * across refreshes.
     */
    private String status = "";

    @Override
    protected void init() {
        View header = View.inflate(this, R.layout.list_header_line, null);
        line = header.findViewById(R.id.line);
        line.setVisibility(View.GONE);
        pull_to_refresh.getRefreshableView().addHeaderView(header);
        // Starts with null data; rows come only from reload and addMore.
        commonAdapter = new DevelopmentListAdapter(this, null, R.layout.list_item_fazhan);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        // One callback does two jobs: called with a single view id it applies a filter, and called
        // any other way it opens the filter popup.
        setRight("筛选", new CallBack() {
            @Override
            public void callBack(Object... objects) {
                if (objects.length == 1) {
                    // The three choices map to status codes 2, 3 and 1; any other id leaves status
                    // as it was but still refreshes.
                    switch ((int) objects[0]) {
                        case R.id.tv_shenhetongguo:
                            status = "2";
                            break;
                        case R.id.tv_shenhebutongguo:
                            status = "3";
                            break;
                        case R.id.tv_shenhezhong:
                            status = "1";
                            break;
                    }
                    // Reattaching the same adapter resets the list view's scroll position before
                    // the refresh reloads it.
                    pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
                    autoRefresh(pull_to_refresh);
                } else {
                    // Here this is the callback itself, handed to the popup builder.
                    PopBuilder builder = new PopShaiXuanListBuilder(DevelopmentDetailsActivity.this, this);
                    PopDirecter directer = new PopDirecter(builder);
                    directer.getMyPopupWindow().showAsDropDown(title_right, 5, 8);
                }
            }
        });
        // Read before the refresh listener is set, so any request started by a refresh carries it.
        queryType = getIntent().getStringExtra("queryType");
        setRefreshListener(pull_to_refresh);
    }

    @Override
    protected String setTitle() {
        return "发展详情";
    }

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    public boolean isNeedUser() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            // Both request types make the same call; currentPage, kept by the base class, selects
            // the page.
            case 1:
            case 2:
                subscribe = AskService.createService(this, Constant.BASE_URL_1)
                        .recommendDetails(getLoginUser().getToken(), status, currentPage, queryType)
                        .subscribe((t) -> handlerSuccessPage(t), (t) -> handlerFailurePage(t));
                break;
        }
    }


    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        if (baseBean instanceof QsFzDetailBean) {
            line.setVisibility(View.VISIBLE);
            commonAdapter.reload(((QsFzDetailBean) baseBean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> baseBean) {
        super.addMoreData(baseBean);
        if (baseBean instanceof QsFzDetailBean) {
            commonAdapter.addMore(((QsFzDetailBean) baseBean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        line.setVisibility(View.GONE);
        // Empties the adapter so rows from an earlier filter do not stay under the empty view.
        commonAdapter.reload(new ArrayList<>());
    }
}
