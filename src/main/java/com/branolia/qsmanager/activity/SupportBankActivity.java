/*
 * Lists the banks returned by getHoldBank and, unless the screen was opened with code 2, lets the
 * user pick one and returns its name to the caller. init disables pull refresh and scroll loading,
 * then sends one request with netType 1. The reply reaches addFirstData through handlerSuccessPage
 * and becomes a fresh SupportBankListAdapter.
 */
package com.branolia.qsmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.adapter.SupportBankListAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.BindBankInfoResultBean;
import com.branolia.qsmanager.bean.BindBankInfosBean;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

import io.reactivex.functions.Consumer;


public class SupportBankActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    /**
     * Taken from the launching Intent, and -1 when absent; the value 2 makes the list view-only.
     */
    int code;

    @Override
    protected void init() {
        code = getIntent().getIntExtra("code", -1);
        setRefreshListener(pull_to_refresh, 0);
        // With both refresh and paging off, the single request made in init is the only load.
        pull_to_refresh.setPullRefreshEnabled(false);
        pull_to_refresh.setScrollLoadEnabled(false);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        netType = 1;
        askNetData();
    }

    @Override
    protected String setTitle() {
        return "支持的银行";
    }

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 1:
                // Shows the loading page while the single request runs.
                showLoadingPage();
                subscribe = AskService.createService(this, Constant.BASE_URL_1)
                        .getHoldBank(getLoginUser().getToken(), "").subscribe(new Consumer<BindBankInfosBean>() {
                            @Override
                            public void accept(BindBankInfosBean result) throws Exception {
                                handlerSuccessPage(result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handlerFailurePage(throwable);
                            }
                        });
                break;
        }
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        if (baseBean instanceof BindBankInfosBean) {
            // A new adapter is set on each first-data result, so no adapter field is kept.
            pull_to_refresh.getRefreshableView().setAdapter(new SupportBankListAdapter(this,
                    ((BindBankInfosBean) baseBean).getResult(), R.layout.support_bank_item));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With code 2, taps are ignored; any other code, including the default -1, returns the
        // choice.
        if (code != 2) {
            BindBankInfoResultBean item = (BindBankInfoResultBean) pull_to_refresh.getRefreshableView().getItemAtPosition(position);
            if (item != null) {
                // Result code 2 with the extra bankName carries the pick back to the caller's
                // onActivityResult.
                setResult(2, new Intent().putExtra("bankName", item.getBankName()));
                finish();
            }
        }
    }
}
