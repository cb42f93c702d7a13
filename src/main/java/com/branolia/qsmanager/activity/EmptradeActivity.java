/*
 * Shows a pull-to-refresh list of records fetched page by page from a remote service. init wires
 * an adapter and a refresh listener to the list and reads a query type from the launching intent.
 * askNetData sends one request for the current page using the logged-in user's token and the query
 * type. addFirstData replaces the adapter contents, addMoreData appends to them, and setEmptyView
 * clears them.
 */
package com.branolia.qsmanager.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.adapter.CommonAdapter;
import com.branolia.qsmanager.adapter.EmptradeListAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.EmptradeBean;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

public class EmptradeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    private CommonAdapter commonAdapter;
    private String queryType;

    @Override
    protected void init() {
        // The adapter is created with no initial data; rows arrive later through reload or
        // addMore.
        commonAdapter = new EmptradeListAdapter(this, null, R.layout.list_item_emptade);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        // If the intent has no "queryType" extra this is null, and it is still passed unchanged to
        // getEmpTrade.
        queryType = getIntent().getStringExtra("queryType");
        setRefreshListener(pull_to_refresh);
    }

    @Override
    protected String setTitle() {
        return "财务明细";
    }

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    public boolean isNeedUser() {
        // A logged-in user is required because askNetData reads getLoginUser().getToken() for
        // every request.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long l) {

    }

    @Override
    protected void askNetData(Object... args) {
        super.askNetData(args);
        switch (netType) {
            // 1: first page, 2: next page
            case 1:
            case 2:
                // First-page and next-page loads send the same request and differ only in
                // currentPage. Success goes to handlerSuccessPage and errors go to
                // handlerFailurePage.
                subscribe = AskService.createService(this, Constant.BASE_URL_1).getEmpTrade(getLoginUser().getToken(), currentPage, queryType).subscribe(o -> handlerSuccessPage(o), throwable -> handlerFailurePage(throwable));
                break;
        }
    }

    @Override
    public void addFirstData(BaseBean<?> bean) {
        super.addFirstData(bean);
        // The instanceof guard skips any other bean type, so such a response leaves the list
        // unchanged.
        if (bean instanceof EmptradeBean) {
            commonAdapter.reload(((EmptradeBean) bean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> bean) {
        super.addMoreData(bean);
        if (bean instanceof EmptradeBean) {
            commonAdapter.addMore(((EmptradeBean) bean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Reloading with an empty list removes rows left over from an earlier load.
        commonAdapter.reload(new ArrayList());
    }
}
