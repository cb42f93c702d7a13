/*
 * Shows two account summaries for the logged-in user in a pull-to-refresh list, one for the QISHI
 * query type and one for DRIVER. The two requests run as one merged stream. Each response is
 * written into a fixed slot, and the adapter is redrawn. onResume starts a refresh on every return
 * to the screen. A posted "finishWalletActivity" string on the EventBus closes it, and the
 * EventBus registration made in init is undone in onDestroy.
 */
package com.branolia.qsmanager.activity;

import butterknife.BindView;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.adapter.CommonAdapter;
import com.branolia.qsmanager.adapter.WalletAdapter;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.PerformanceAccountBean;
import com.branolia.qsmanager.bean.PerformanceAccountResultBean;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletActivity extends BaseActivity {


    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;

    private List<PerformanceAccountResultBean> performanceAccountResultBeanList;
    private CommonAdapter commonAdapter;

    @Override
    protected void init() {
        // Two null placeholders fix the slots up front, so set(0) and set(1) in
        // handlerSuccessDialogData never go out of range. WalletAdapter is given these null rows
        // until the responses fill them.
        performanceAccountResultBeanList = new ArrayList<>();
        performanceAccountResultBeanList.add(null);
        performanceAccountResultBeanList.add(null);
        commonAdapter = new WalletAdapter(this, performanceAccountResultBeanList, R.layout.wallet_item);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);

        setRefreshListener(pull_to_refresh, 0);
        pull_to_refresh.setScrollLoadEnabled(false);
        // Paired with unregister in onDestroy; init must not run twice without that, or EventBus
        // rejects the second registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only this exact string finishes the screen; other String events are ignored.
        if ("finishWalletActivity".equals(event)) {
            finish();
        }
    }

    @Override
    protected String setTitle() {
        return "奖励提现";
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
    protected void askNetData(Object... params) {
        super.askNetData(params);
        // Only netType 1 or 2 starts the requests; any other value does nothing beyond the super
        // call.
        switch (netType) {
            case 1:
            case 2:
                final Observable<PerformanceAccountBean> qishiAccount = AskService.createService(WalletActivity.this, Constant.BASE_URL_1).performanceAccount(getLoginUser().getToken(), Constant.QUERY_TYPE_QISHI);
                final Observable<PerformanceAccountBean> driverAccount = AskService.createService(WalletActivity.this, Constant.BASE_URL_1).performanceAccount(getLoginUser().getToken(), Constant.QUERY_TYPE_DRIVER);
                // merge emits each response as it arrives, in either order, so
                // handlerSuccessDialog runs up to twice per refresh; the Disposable is kept in the
                // inherited subscribe field.
                subscribe = Observable.merge(qishiAccount, driverAccount).subscribe(o -> handlerSuccessDialog(o), throwable -> handlerFailureDialog(throwable));
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if (baseBean instanceof PerformanceAccountBean) {
            // Called for each response, so the indicator stops on whichever account arrives first.
            pull_to_refresh.onPullDownRefreshComplete();
            PerformanceAccountResultBean performanceAccountBean = ((PerformanceAccountBean) baseBean).getResult();
            // A null result leaves both slots as they were. For example, a DRIVER result replaces
            // only slot 1 and leaves the QISHI row in slot 0 untouched.
            if (performanceAccountBean != null) {
                if (Constant.QUERY_TYPE_QISHI.equals(performanceAccountBean.getQueryType())) {
                    performanceAccountResultBeanList.set(0, performanceAccountBean);
                } else if (Constant.QUERY_TYPE_DRIVER.equals(performanceAccountBean.getQueryType())) {
                    performanceAccountResultBeanList.set(1, performanceAccountBean);
                }
                commonAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void handlerFailureDialog(Throwable throwable) {
        // Replaces the inherited failure handling: only the refresh indicator is stopped, and the
        // slots keep their last values.
        if (pull_to_refresh != null) {
            pull_to_refresh.onPullDownRefreshComplete();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads both accounts on every resume, including the first one after init.
        autoRefresh(pull_to_refresh);
    }

}
