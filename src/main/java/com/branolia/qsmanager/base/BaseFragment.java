/*
 * Base for fragments that load network data into a shared frame. A common layout with loading,
 * failure/empty and content areas is inflated, the subclass layout goes into the content frame,
 * and views are bound before init runs. Subclasses override askNetData to start a request held in
 * subscribe, and send its result to handlerSuccessPage/handlerFailurePage for page state or to
 * handlerSuccessDialog/handlerFailureDialog for dialog-style requests. Once a
 * PullToRefreshListView is registered, pull-down sets netType 1 and page 1, pull-up sets netType
 * 2, and the success handler uses netType to pick addFirstData or addMoreData while currentPage
 * tracks the next page.
 */
package com.branolia.qsmanager.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.activity.LoginActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.qsmanager.utils.DensityUtil;
import com.branolia.qsmanager.utils.ToastUtil;
import com.branolia.widget.CustomProgressDialog;
import com.branolia.widget.pulltorefresh.PullToRefreshBase;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.HttpException;

public abstract class BaseFragment extends Fragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    /**
     * 1 while a first page loads and 2 while more loads; handlerSuccessPage reads it, and any
     * other value makes a successful page result only clear the loading state.
     */
    public int netType;
    /**
     * Page number for the subclass request: it is reset to 1 on pull-down, becomes 2 after a first
     * page that reports more pages, and then grows by one per further page while totalPage is
     * larger.
     */
    protected int currentPage;
    /**
     * Set in initOnCreate and used in onDestroy to null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.loading_fm)
    ProgressBar loading;
    @BindView(R.id.tv_fail_des_fm)
    TextView tv_fail_des;
    @BindView(R.id.rl_fail_loading_fm)
    RelativeLayout rl_fail_loading;
    @BindView(R.id.ll_fail_fm)
    LinearLayout ll_fail;
    @BindView(R.id.bt_reload_fm)
    Button bt_reload;
    @BindView(R.id.fl_content_fm)
    FrameLayout fl_content;
    /**
     * fragment对应的activity
     */
    public FragmentActivity activity;
    /**
     * True once a first page returned a non-empty list; while true, a failed request keeps the
     * current rows instead of showing the failure view.
     */
    private boolean hasData;
    /**
     * Created on the first showLoadingDialog and reused afterwards.
     */
    CustomProgressDialog progressDialog;

    /**
     * Null until setRefreshListener is called, and the paging helpers do nothing while it is null.
     */
    PullToRefreshListView pullToRefreshListView;
    /**
     * Latest request; askNetData and onDestroy dispose it if it is still running.
     */
    protected Disposable subscribe;//Rxjava

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // init runs after views are bound and activity is set.
        View v = initOnCreate(inflater, savedInstanceState);
        // activity is assigned only after initOnCreate returns, so the initOnCreate(Bundle) hook
        // still sees it as null.
        activity = getActivity();
        init();
        return v;
    }

    public View initOnCreate(LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        // Inflating without a parent means the root's XML layout parameters are not resolved
        // against container.
        View view = inflater.inflate(R.layout.layout_base_fm, null);
        // A subclass returning 0 gets only the shared loading/failure frame with an empty content
        // area.
        if (getResourceId() != 0) {
            // Passing fl_content_fm as parent attaches the subclass layout inside it, so the
            // binding below can reach views from both layouts.
            View.inflate(getContext(), getResourceId(), (ViewGroup) view.findViewById(R.id.fl_content_fm));
        }
        // Binding runs after both layouts are in place, so bound fields can point at views of the
        // subclass layout.
        unbinder = ButterKnife.bind(this, view);
        initOnCreate(savedInstanceState);
        // The result is discarded; the call caches the logged-in user and finishes the host
        // activity when none is stored.
        if (isNeedUser()) {
            getUser();
        }
        return view;
    }

    public void initOnCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        // unbinder is still null if the view was never created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // A disposed request never reaches hideLoadingDialog, so it is called here.
        hideLoadingDialog();
        super.onDestroy();
    }

    protected abstract int getResourceId();

    protected abstract void init();

    /**
     * A single dialog instance is kept, so repeated calls re-show the same dialog.
     */
    protected void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(getContext());
        }
        progressDialog.show();
    }

    protected void hideLoadingDialog() {
        // Resetting to transparent undoes the white background that setFailView sets.
        if (rl_fail_loading != null) {
            rl_fail_loading.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the failure block and shows the spinner; reload uses it before starting a new request.
     */
    protected void showLoadingPage() {
        if (ll_fail.getVisibility() == View.VISIBLE)
            ll_fail.setVisibility(View.GONE);
        if (loading != null)
            loading.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载画面
     */
    protected void hideLoadingPage() {
        if (rl_fail_loading != null) {
            rl_fail_loading.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (ll_fail != null && ll_fail.getVisibility() == View.VISIBLE) {
            ll_fail.setVisibility(View.GONE);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Bound to the reload button; the page spinner replaces the failure view while askNetData runs
     * again.
     */
    protected void reload() {
        showLoadingPage();
        askNetData();
    }

    /**
     * 显示空画面
     */
    protected void setEmptyView() {
        // Clearing hasData means a later failed request shows the failure view again instead of
        // keeping the empty state.
        hasData = false;
        if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
            ll_fail.setVisibility(View.VISIBLE);
        }
        // The reload button is hidden and disabled because an empty result offers no retry.
        if (bt_reload != null) {
            bt_reload.setEnabled(false);
            bt_reload.setVisibility(View.GONE);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (tv_fail_des != null) {
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied first.
            Drawable drawable = getResources().getDrawable(R.drawable.tc_empty);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_fail_des.setCompoundDrawables(null, drawable, null, null);
            // 43.5 dp is converted to pixels for the activity's density to set the gap between
            // icon and text.
            tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(activity, 43.5f));
            tv_fail_des.setVisibility(View.VISIBLE);
            tv_fail_des.setText(Constant.NO_DATA);
        }
    }

    /**
     * 设置失败画面
     *
     * @param failDes
     */
    protected void setFailView(String failDes) {
        // White background, which hideLoadingPage and hideLoadingDialog later reset to
        // transparent.
        if (rl_fail_loading != null) {
            rl_fail_loading.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
            ll_fail.setVisibility(View.VISIBLE);
        }
        // Unlike the empty view, the failure view enables the reload button so the user can retry
        // through onBaseClick.
        if (bt_reload != null) {
            bt_reload.setEnabled(true);
            bt_reload.setVisibility(View.VISIBLE);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (tv_fail_des != null) {
            Drawable drawable = getResources().getDrawable(R.drawable.wangluoyichangicon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_fail_des.setCompoundDrawables(null, drawable, null, null);
            tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(activity, 43.5f));
            tv_fail_des.setVisibility(View.VISIBLE);
            tv_fail_des.setText(failDes);
        }
    }

    @OnClick({R.id.bt_reload_fm})
    public void onBaseClick(View view) {
        // Only bt_reload_fm is wired to this method here, so any other id falls through.
        switch (view.getId()) {
            case R.id.bt_reload_fm:
                reload();
                break;
            default:
                break;
        }
    }

    /**
     * 请求网络数据
     */
    protected void askNetData(Object... o){
        // Base version only cancels the previous request; an override that calls super first keeps
        // an older request from running alongside the new one.
        if (subscribe != null && !subscribe.isDisposed()) subscribe.dispose();
    }

    /**
     * 请求网络dialog数据成功
     */
    public void handlerSuccessDialog(BaseBean<?> baseBean) {
        // The dialog is dismissed before any branch, so handlerSuccessDialogData overrides need
        // not do it.
        hideLoadingDialog();
        if (baseBean.getStatus() == 1) {
            handlerSuccessDialogData(baseBean);
        } else if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998 || baseBean.getStatus() == 206) {
            if (getActivity() instanceof LoginActivity) {
                Logger.d("this instanceof LoginActivity");
                ToastUtil.getIstance().showToastShort(getContext(), baseBean.getMessage());
            } else {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            }
        } else {
            // Any other status only shows its message; the page state is left unchanged.
            ToastUtil.getIstance().showToastShort(getContext(), baseBean.getMessage());
        }
    }

    /**
     * 避免每次成功为后都要调用hideLoadingDialog方法
     */
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
    }

    /**
     * 请求网络dialog数据失败
     */
    public void handlerFailureDialog(Throwable throwable) {
        hideLoadingDialog();
        // For HTTP errors, the error body is parsed as a BaseBean to show the server's message; if
        // reading or parsing throws, the generic network error is shown instead.
        if (throwable instanceof HttpException) {
            try {
                String error = ((HttpException) throwable).response().errorBody().string();
                BaseBean baseBean = new Gson().fromJson(error, BaseBean.class);
                ToastUtil.getIstance().showToastShort(getContext(), baseBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getIstance().showToastShort(getContext(), Constant.NETWORK_ERROR);
            }
        } else {
            ToastUtil.getIstance().showToastShort(getContext(), Constant.NETWORK_ERROR);
        }
    }

    /**
     * 请求网络page数据成功
     */
    public void handlerSuccessPage(BaseBean<?> baseBean) {
        // Loading state and both pull indicators are cleared first, whatever the status.
        hideLoadingPage();
        refreshComplete();
        // Hidden up front; setEmptyView or setFailView below show it again when needed.
        tv_fail_des.setVisibility(View.GONE);
        if (baseBean.getStatus() == 1) {
            // netType comes from the pull that started the request: onPullDownToRefresh sets 1 and
            // onPullUpToRefresh sets 2.
            if (netType == 1) {
                addfirst(baseBean);
            } else if (netType == 2) {
                addmore(baseBean);
            }
        } else if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998 || baseBean.getStatus() == 206) {
            if (getActivity() instanceof LoginActivity) {
                Logger.d("fm this instanceof LoginActivity");
                ToastUtil.getIstance().showToastShort(getContext(), baseBean.getMessage());
            } else {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            }
        } else {
            // Unlike the dialog path, a non-success status here replaces the page with the failure
            // view showing the server message.
            setFailView(baseBean.getMessage());
        }
    }

    /**
     * Exactly one extra argument skips the initial automatic refresh, while zero or two or more
     * trigger it; e.g. setRefreshListener(list) refreshes at once, and setRefreshListener(list,
     * true) does not.
     */
    public void setRefreshListener(PullToRefreshListView pullToRefreshListView, Object... objects) {
        this.pullToRefreshListView = pullToRefreshListView;
        pullToRefreshListView.setOnRefreshListener(this);
        // Scroll-to-bottom loading is used instead of pull-up, and it starts with no more data
        // until a first page reports further pages.
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
        pullToRefreshListView.getRefreshableView().setDivider(null);
        if (objects.length != 1) {
            autoRefresh(pullToRefreshListView);
        }
    }

    public void autoRefresh(PullToRefreshListView pullToRefreshListView) {
        // The page spinner is hidden so only the list's own pull indicator shows while refreshing.
        hideLoadingPage();
        pullToRefreshListView.doPullRefreshing(true, 0);
    }

    /**
     * 刷新界面
     */
    public void autoRefresh() {
        // Does nothing before setRefreshListener has registered a list.
        if (pullToRefreshListView != null) {
            hideLoadingPage();
            pullToRefreshListView.doPullRefreshing(true, 0);
        }
    }

    /**
     * 添加更多数据
     */
    public void addMoreData(BaseBean<?> baseBean) {

    }

    /**
     * currentPage grows only while the server reports more pages; e.g. totalPage 5 with
     * currentPage 2 gives 3 and keeps loading enabled, and with currentPage 5 loading stops. Rows
     * go to addMoreData in both cases, while a null, empty or non-list result just stops loading.
     */
    private void addmore(BaseBean<?> baseBean) {
        if (pullToRefreshListView != null) {
            refreshComplete();
            if (baseBean.getResult() == null) {
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            } else if (baseBean.getResult() instanceof List && ((List) baseBean.getResult()).size() > 0) {
                if (baseBean.getTotalPage() > currentPage) {
                    currentPage++;
                    pullToRefreshListView.setHasMoreData(true);
                } else
                    pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                addMoreData(baseBean);
            } else
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
        }
    }

    /**
     * 添加数据
     */
    public void addFirstData(BaseBean<?> baseBean) {

    }

    /**
     * Runs after loadData has set currentPage to 1, so any totalPage above 1 sets currentPage to 2
     * and enables loading; e.g. totalPage 3 gives 2 with more data, and totalPage 1 gives no more
     * data.
     */
    private void addfirst(BaseBean<?> baseBean) {
        if (pullToRefreshListView != null) {
            refreshComplete();
            // The instanceof test comes before the List casts, so a non-list result is treated as
            // empty rather than failing the cast.
            if (baseBean.getResult() == null || !(baseBean.getResult() instanceof List) || ((List) baseBean.getResult()).size() <= 0) {
                setEmptyView();
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            } else {
                // Set before addFirstData, so a later failed request keeps these rows instead of
                // showing the failure view.
                hasData = true;
                if (baseBean.getTotalPage() > currentPage) {
                    currentPage = 2;
                    pullToRefreshListView.setHasMoreData(true);
                } else if (((List) baseBean.getResult()).size() < 10) {
                    pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                } else
                    pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                addFirstData(baseBean);
            }
        }
    }


    /**
     * 请求头刷新完成
     */
    private void refreshComplete() {
        // Both indicators are ended because the finishing request may have come from either a
        // pull-down or a scroll load.
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onPullUpRefreshComplete();
            pullToRefreshListView.onPullDownRefreshComplete();
        }
    }

    /**
     * 请求网络page数据失败
     */
    public void handlerFailurePage(Throwable t) {
        // The error message is taken from the HTTP error body when it parses, else the generic
        // network error; setLoadPageFail decides whether it is shown at all.
        hideLoadingPage();
        if (t instanceof HttpException) {
            try {
                String error = ((HttpException) t).response().errorBody().string();
                BaseBean baseBean = new Gson().fromJson(error, BaseBean.class);
                setLoadPageFail(baseBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                setLoadPageFail(Constant.NETWORK_ERROR);
            }
        } else {
            setLoadPageFail(Constant.NETWORK_ERROR);
        }
    }

    /**
     * With rows already shown, a failure only ends the indicators and leaves the list and its
     * more-data state as they were.
     */
    private void setLoadPageFail(String error) {
        refreshComplete();
        if (!hasData) {
            if (pullToRefreshListView != null) {
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            }
            setFailView(error);
        }
    }


    /**
     * 第一次加载数据
     */
    private void loadData() {
        // netType and page 1 are set before askNetData, so both the subclass request and addfirst
        // see them.
        netType = 1;
        currentPage = 1;
        askNetData();
    }

    /**
     * 上拉加载更多数据
     */
    private void loadMoreData() {
        // currentPage is left as addfirst or addmore set it, so it already names the next page to
        // fetch.
        netType = 2;
        askNetData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadMoreData();
    }

    /**
     * Subclasses return true to have getUser run during view creation.
     */
    public boolean isNeedUser() {
        return false;
    }

    /**
     * Looks up the user stored as logged in, marks it logged out with the current time, clears
     * tracked activities and starts LoginActivity. Status 998 passes the message as the DialogMsg
     * extra, and the other statuses show it as a toast. Query errors are only printed.
     */
    private void startLoginByServer(final BaseBean<?> baseBean) {
        // The application context is captured up front so the callback does not rely on the
        // fragment; it needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        final Context context = getContext().getApplicationContext();
        RXSQLite.rx(SQLite.select().from(UserResultBean.class).where(UserResultBean_Table.isLogin.eq(true))).querySingle().subscribe(new Consumer<UserResultBean>() {
            @Override
            public void accept(UserResultBean userResultBean) throws Exception {//是在登录过后判断的，肯定会存在一个登录用户
                userResultBean.setLogin(false);
                userResultBean.setUpdateTime(System.currentTimeMillis());
                FlowManager.getModelAdapter(UserResultBean.class).update(userResultBean);
                final Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (baseBean.getStatus() == 998) {
                    intent.putExtra("DialogMsg", baseBean.getMessage());
                } else {
                    ToastUtil.getIstance().showToastShort(context, baseBean.getMessage());
                }
                ActivityManager.getInstance().clearAllActivity();
                context.startActivity(intent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (throwable != null) {
                    throwable.printStackTrace();
                }
            }
        });
    }

    /**
     * 对应activity的user实体类
     */
    private UserResultBean userResultBean;

    /**
     * The first query result is cached, and later calls skip the query. When no logged-in user
     * exists, an empty UserResultBean is cached and returned, so the result is never null, and the
     * host activity is finished.
     */
    public UserResultBean getUser() {
        if (userResultBean == null) {
            userResultBean = SQLite.select().from(UserResultBean.class).where(UserResultBean_Table.isLogin.eq(true)).querySingle();
        }
        if (userResultBean == null) {
            userResultBean = new UserResultBean();
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        return userResultBean;
    }
}
