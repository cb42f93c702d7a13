/*
 * Shows a paged list of rewards for the queryType taken from the launching Intent, and runs a
 * two-step withdrawal from it. The netType field picks the request in askNetData: types 1 and 2
 * fetch list pages into the shared adapter, type 3 fetches withdrawal info when the button is
 * tapped, and type 4, fired by the dialog's callBack, submits the withdrawal. Page results arrive
 * in addFirstData or addMoreData. Dialog results arrive in handlerSuccessDialogData, which sends
 * the user to bind a bank card, opens the withdrawal dialog, or, after submission, opens
 * EmptradeActivity and closes this screen.
 */
package com.branolia.qsmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import butterknife.BindView;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.adapter.CommonAdapter;
import com.branolia.qsmanager.adapter.NotTradeRewoardListAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.NotTradeRewardBean;
import com.branolia.qsmanager.bean.WithdrawalsInfoBean;
import com.branolia.qsmanager.bean.WithdrawalsInfoResultBean;
import com.branolia.qsmanager.dialog.DialogTixianFragment;
import com.branolia.qsmanager.utils.ToastUtil;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class NotTradeRewoardListAcitivity extends BaseActivity implements AdapterView.OnItemClickListener, CallBack {
    /**
     * Created empty in init. It is refilled by reload on a first page or an empty result, and
     * extended by addMore on later pages.
     */
    private CommonAdapter commonAdapter;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    @BindView(R.id.bt_tixian)
    Button bt_tixian;
    /**
     * Read once in init and sent with every request, then passed on to EmptradeActivity after a
     * withdrawal is submitted.
     */
    private String queryType;
    /**
     * Kept so the type 4 success path can dismiss the dialog it opened; it stays null until
     * withdrawal info with bank cards arrives.
     */
    DialogTixianFragment dialogTixianFragment;

    @Override
    protected void init() {
        // Starts with no data; rows only appear once addFirstData reloads it.
        commonAdapter = new NotTradeRewoardListAdapter(this, null, R.layout.list_item_not_trade_rewoard);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        // Hidden until a first page or an empty result decides whether withdrawal is possible.
        bt_tixian.setVisibility(View.GONE);
        queryType = getIntent().getStringExtra("queryType");
        setRefreshListener(pull_to_refresh);
        // throttleFirst passes the first tap and drops any further taps for one second, so a
        // double tap sends only one withdrawal-info request.
        RxView.clicks(bt_tixian)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showLoadingDialog();
                        // Type 3 sends the withdrawal-info request, whose reply lands in
                        // handlerSuccessDialogData.
                        netType = 3;
                        askNetData();
                    }
                });
    }

    @Override
    protected String setTitle() {
        return "业绩奖励";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_not_trade_rewoard_list;
    }

    @Override
    public boolean isNeedUser() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // netType is shared state that callers set before each call; any value other than 1 to 4
        // sends no request.
        switch (netType) {
            case 1:
            case 2:
                // Types 1 and 2 share one request; the base activity's currentPage selects the
                // page, and the reply goes to the page handlers.
                subscribe = AskService.createService(this, Constant.BASE_URL_1)
                        .notTradeRewardList(getLoginUser().getToken(), currentPage, queryType).subscribe(new Consumer<NotTradeRewardBean>() {
                            @Override
                            public void accept(NotTradeRewardBean result) throws Exception {
                                handlerSuccessPage(result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handlerFailurePage(throwable);
                            }
                        });
                break;
            case 3:
                subscribe = AskService.createService(this, Constant.BASE_URL_1)
                        .withdrawalsInfo(getLoginUser().getToken(), queryType).subscribe(new Consumer<WithdrawalsInfoBean>() {
                            @Override
                            public void accept(WithdrawalsInfoBean result) throws Exception {
                                handlerSuccessDialog(result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handlerFailureDialog(throwable);
                            }
                        });
                break;
            case 4:
                // Sent only after the dialog calls back. Its plain BaseBean reply takes the
                // non-WithdrawalsInfoBean branch in handlerSuccessDialogData.
                subscribe = AskService.createService(this, Constant.BASE_URL_1)
                        .empWithdrawals(getLoginUser().getToken(), queryType).subscribe(new Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean result) throws Exception {
                                handlerSuccessDialog(result);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                handlerFailureDialog(throwable);
                            }
                        });
                break;
        }
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        // A first page of rewards enables the button in opaque blue, the counterpart of the
        // disabled look set in setEmptyView.
        if (baseBean instanceof NotTradeRewardBean) {
            bt_tixian.setVisibility(View.VISIBLE);
            bt_tixian.setBackgroundColor(Color.parseColor("#29a1f7"));
            bt_tixian.setEnabled(true);
            commonAdapter.reload(((NotTradeRewardBean) baseBean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> baseBean) {
        super.addMoreData(baseBean);
        if (baseBean instanceof NotTradeRewardBean) {
            commonAdapter.addMore(((NotTradeRewardBean) baseBean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        bt_tixian.setVisibility(View.VISIBLE);
        // The same blue with alpha 0x80 in #AARRGGBB form, about half opacity, marks the button as
        // disabled.
        bt_tixian.setBackgroundColor(Color.parseColor("#8029a1f7"));
        bt_tixian.setEnabled(false);
        // Clears rows left from an earlier load so the list matches the empty result.
        commonAdapter.reload(new ArrayList<>());
    }


    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if (baseBean instanceof WithdrawalsInfoBean) {
            WithdrawalsInfoResultBean withdrawalsInfoResultBean = ((WithdrawalsInfoBean) baseBean).getResult();
            // With no result, or no bank card on file, the user is sent to BindBankActivity
            // instead of the dialog.
            if (withdrawalsInfoResultBean == null || withdrawalsInfoResultBean.getBankInfo() == null || withdrawalsInfoResultBean.getBankInfo().size() <= 0) {
                startActivity(new Intent(this, BindBankActivity.class));
            } else {
                dialogTixianFragment = new DialogTixianFragment();
                dialogTixianFragment.setCallBack(this);
                Bundle bundle = new Bundle();
                // Passed to the dialog as a Serializable argument under the key
                // WithdrawalsInfoResultBean.
                bundle.putSerializable("WithdrawalsInfoResultBean", withdrawalsInfoResultBean);
                dialogTixianFragment.setArguments(bundle);
                dialogTixianFragment.show(getSupportFragmentManager(), "DialogTixianFragment");
            }
        } else {
            // Any other successful dialog result here is the type 4 withdrawal reply. The dialog
            // is closed, the server message is shown, and this screen is replaced by
            // EmptradeActivity for the same queryType.
            if (dialogTixianFragment != null) {
                dialogTixianFragment.dismiss();
            }
            ToastUtil.getIstance().showToastShort(this, baseBean.getMessage());
            startActivity(new Intent(this, EmptradeActivity.class).putExtra("queryType", queryType));
            finish();
        }
    }

    @Override
    public void callBack(Object... obj) {
        // Registered on the withdrawal dialog through setCallBack. Its arguments are ignored, and
        // type 4 submits the withdrawal.
        showLoadingDialog();
        netType = 4;
        askNetData();
    }
}
