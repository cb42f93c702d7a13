/*
 * Base screen for the app's activities. It sets a shared layout with a title bar, a status-bar
 * spacer and a loading/fail overlay, inflates the subclass content into fl_content, binds views,
 * and registers the activity with ActivityManager. Requests report back through
 * handlerSuccessDialog/handlerFailureDialog for dialog-style calls, or
 * handlerSuccessPage/handlerFailurePage for list pages. On list pages, pull-down sets netType 1
 * and page 1, pull-up sets netType 2, and both call askNetData. Success then routes to addfirst or
 * addmore, which track currentPage and call the addFirstData/addMoreData hooks. Server statuses
 * 999, 998 and 206 log the stored user out and restart at LoginActivity.
 */
package com.branolia.qsmanager.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.activity.LoginActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.qsmanager.utils.DensityUtil;
import com.branolia.qsmanager.utils.ToastUtil;
import com.branolia.qsmanager.utils.Utils;
import com.branolia.widget.CustomProgressDialog;
import com.branolia.widget.pulltorefresh.PullToRefreshBase;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import retrofit2.HttpException;

/**
 * Subclasses supply getResourceId, init and the no-argument setTitle. The class implements the
 * refresh listener so that setRefreshListener can register the activity itself on a list.
 */
public abstract class BaseActivity extends SwipeBackActivity implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    //当前页
    protected int currentPage;
    /**
     * 该页面是否有数据
     */
    private boolean hasData;
    /**
     * 第一次加载跟多次加载 ；第一次为1、多次为2
     */
    public int netType;
    /**
     * 加载时dialog
     */
    @Nullable
    CustomProgressDialog progressDialog;
    /**
     * Subscribe:获取数据;unbinder:取消绑定
     */
    protected Disposable subscribe;
    /**
     * Set by ButterKnife.bind in initOnCreate and released in onDestroy.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.title_left)
    TextView title_left;
    @BindView(R.id.title_middle)
    TextView title_middle;
    @BindView(R.id.title_right)
    public TextView title_right;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.bt_reload)
    Button bt_reload;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_fail_des)
    TextView tv_fail_des;
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    /**
     * This overlay's background is turned white by setFailView and back to transparent by
     * hideLoadingDialog and hideLoadingPage.
     */
    @BindView(R.id.rl_fail_loading)
    RelativeLayout rl_fail_loading;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.status_bar_base)
    View status_bar_base;
    /**
     * Stays null until setRefreshListener runs. addfirst, addmore and refreshComplete check for
     * null, so screens without a list skip all paging work.
     */
    PullToRefreshListView pullToRefreshListView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the status-bar code below, because status_bar_base is only bound inside
        // initOnCreate and would still be null here otherwise.
        initOnCreate(savedInstanceState);
        //添加Activity到堆栈
        ActivityManager.getInstance().addActivity(this);
        // 根据版本号添加状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast requires the spacer's parent in layout_base to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) status_bar_base.getLayoutParams();
            layoutParams.height = Utils.getStatusBarHeight(this);
            // A height of 0 from Utils leaves the spacer at the height set in the layout.
            if (layoutParams.height > 0) {
                status_bar_base.setLayoutParams(layoutParams);
            }
            status_bar_base.setVisibility(View.VISIBLE);
        } else {
            status_bar_base.setVisibility(View.GONE);
        }
        // Runs last, so subclass init sees bound views, the title and the sized status bar.
        init();
    }

    /**
     * Public and overridable. An override must still set the content view and bind before onCreate
     * touches status_bar_base.
     */
    public void initOnCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.layout_base);
        // A resource id of 0 means the screen shows only the base layout.
        if (getResourceId() != 0) {
            View.inflate(this, getResourceId(), (ViewGroup) findViewById(R.id.fl_content));
        }
        unbinder = ButterKnife.bind(this);
        // The no-argument setTitle is an overload acting as a subclass hook that returns text. The
        // activity's own window title is not changed.
        title_middle.setText(setTitle());
        // If no logged-in user is stored, getLoginUser finishes this activity, but onCreate still
        // goes on to init().
        if (isNeedUser()) {
            getLoginUser();
        }
    }

    public void setTitleText(String text) {
        title_middle.setText(text);
    }

    /**
     * Expects a View visibility constant and applies it to both the title bar and the status
     * spacer together.
     */
    public void setTitleVisibility(int visible) {
        rl_title.setVisibility(visible);
        status_bar_base.setVisibility(visible);
    }

    @Override
    public void onBackPressed() {
        // Back goes through onFinish, so a subclass that overrides onFinish handles both the back
        // key and the left title click.
        onFinish();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Disposing here stops a pending request's callbacks from reaching views that were just
        // unbound.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // A disposed request never reaches hideLoadingDialog, so it is called here.
        hideLoadingDialog();
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void setLeft(String text, int bg, final CallBack callBack) {
        if (bg != 0) {
            Drawable drawable = getResources().getDrawable(bg);
            // setCompoundDrawables draws nothing without bounds, so the drawable is given its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            title_left.setCompoundDrawables(drawable, null, null, null);
        }
        if (bg == 0 && TextUtils.isEmpty(text)) {
            title_left.setVisibility(View.GONE);
        } else {
            title_left.setVisibility(View.VISIBLE);
            title_left.setText(text);
            title_left.setOnClickListener(view -> callBack.callBack());
        }
    }

    /**
     * Always makes the right item visible, even for empty text; callBack must be non-null.
     */
    protected void setRight(String text, final CallBack callBack) {
        title_right.setVisibility(View.VISIBLE);
        title_right.setText(text);
        title_right.setOnClickListener(view -> callBack.callBack());
    }

    protected abstract int getResourceId();

    protected abstract void init();

    protected abstract String setTitle();

    /**
     * The dialog is created lazily on first use and then reused on every later show.
     */
    protected void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialog(this);
        }
        progressDialog.show();
    }

    protected void hideLoadingDialog() {
        if (rl_fail_loading != null) {
            rl_fail_loading.setBackgroundColor(Color.parseColor("#00000000"));
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Used by reload before askNetData, swapping the fail panel for the spinner.
     */
    protected void showLoadingPage() {
        if (ll_fail != null && ll_fail.getVisibility() == View.VISIBLE) {
            ll_fail.setVisibility(View.GONE);
        }
        if (loading != null) {
            loading.setVisibility(View.VISIBLE);
        }
    }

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
     * Handler for bt_reload. It leaves netType and currentPage as they were, so a retry repeats
     * the last kind of request.
     */
    protected void reload() {
        showLoadingPage();
        askNetData();
    }

    /**
     * 一般用来处理，页面没数据的样式
     */
    protected void setEmptyView() {
        // Clearing hasData lets a later page failure show the fail view again. Unlike setFailView,
        // the empty state has no retry button.
        hasData = false;
        if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
            ll_fail.setVisibility(View.VISIBLE);
        }
        if (bt_reload != null) {
            bt_reload.setEnabled(false);
            bt_reload.setVisibility(View.GONE);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (tv_fail_des != null) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.tc_empty);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            tv_fail_des.setCompoundDrawables(null, drawable, null, null);
            // Converts 43.5dp to pixels for the gap between the icon and the text.
            tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(this, 43.5f));
            tv_fail_des.setVisibility(View.VISIBLE);
            tv_fail_des.setText(Constant.NO_DATA);
        }
    }

    /*
     * 网络请求异常时显示
     * */
    protected void setFailView(String failDes) {
        if (ll_fail != null && ll_fail.getVisibility() == View.GONE) {
            ll_fail.setVisibility(View.VISIBLE);
        }
        if (bt_reload != null) {
            bt_reload.setEnabled(true);
            bt_reload.setVisibility(View.VISIBLE);
        }
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        if (tv_fail_des != null && rl_fail_loading != null) {
            // The white background covers the content behind the overlay until a hide method
            // resets it to transparent.
            rl_fail_loading.setBackgroundColor(Color.parseColor("#ffffff"));
            Drawable drawable = getResources().getDrawable(
                    R.drawable.wangluoyichangicon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
                    .getMinimumHeight());
            tv_fail_des.setCompoundDrawables(null, drawable, null, null);
            tv_fail_des.setCompoundDrawablePadding(DensityUtil.dip2px(this, 43.5f));
            tv_fail_des.setVisibility(View.VISIBLE);
            tv_fail_des.setText(failDes);
        }
    }

    @OnClick({R.id.title_left, R.id.bt_reload})
    public void onBaseClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                //左标题按钮，统一销毁界面
                onFinish();
                break;
            case R.id.bt_reload:
                reload();
                break;
            default:
                break;
        }
    }

    public void onFinish() {
        finish();
    }

    /**
     * Status 1 goes to the handlerSuccessDialogData hook. Statuses 999, 998 and 206 force a
     * logout, but on LoginActivity itself they only show a toast. Any other status, such as 500,
     * shows the server message as a toast.
     */
    public void handlerSuccessDialog(BaseBean<?> baseBean) {
        hideLoadingDialog();
        if (baseBean.getStatus() == 1) {
            handlerSuccessDialogData(baseBean);
        } else if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998 || baseBean.getStatus() == 206) {
            //强制退出
            if (this instanceof LoginActivity) {
                Logger.d("this instanceof LoginActivity");
                ToastUtil.getIstance().showToastShort(this, baseBean.getMessage());
            } else {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            }
        } else {
            ToastUtil.getIstance().showToastShort(this, baseBean.getMessage());
        }
    }

    /**
     * Empty hook that subclasses override to use the data from a successful dialog-style request.
     */
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
    }

    /**
     * 网络错误处理
     *
     * @param throwable
     */
    public void handlerFailureDialog(Throwable throwable) {
        hideLoadingDialog();
        // For HTTP errors, the error body is parsed as BaseBean JSON to get the server message. A
        // null body or unparsable JSON throws, and the catch falls back to NETWORK_ERROR.
        if (throwable instanceof HttpException) {
            try {
                //统一处理错误信息
                String string = ((HttpException) throwable).response().errorBody().string();
                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                // The toast uses the context DBFlow was initialised with rather than this
                // activity.
                ToastUtil.getIstance().showToastShort(FlowManager.getContext(), baseBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getIstance().showToastShort(FlowManager.getContext(), Constant.NETWORK_ERROR);
            }
        } else {
            ToastUtil.getIstance().showToastShort(FlowManager.getContext(), Constant.NETWORK_ERROR);
        }
    }

    /**
     * The base version only disposes the request still held in subscribe. loadData, loadMoreData
     * and reload call it with no arguments, so the actual request has to come from an override.
     */
    protected void askNetData(Object... obj) {
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * Runs on every resource lookup, including the getDrawable calls above. setToDefaults sets
     * fontScale to 1, so text size does not follow the system font setting.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * tv_fail_des is used without a null check, so binding must have succeeded. With status 1,
     * netType picks the branch: 1 calls addfirst and 2 calls addmore. Any other netType, including
     * the initial 0, drops the data.
     */
    public void handlerSuccessPage(BaseBean<?> baseBean) {
        hideLoadingPage();
        refreshComplete();
        tv_fail_des.setVisibility(View.GONE);
        if (baseBean.getStatus() == 1) {
            if (netType == 1) {
                addfirst(baseBean);
            } else if (netType == 2) {
                addmore(baseBean);
            }
        } else if (baseBean.getStatus() == 999 || baseBean.getStatus() == 998 || baseBean.getStatus() == 206) {
            //强制退出
            if (this instanceof LoginActivity) {
                Logger.d("this instanceof LoginActivity");
                ToastUtil.getIstance().showToastShort(this, baseBean.getMessage());
            } else {
                Logger.d("正常强制退出");
                startLoginByServer(baseBean);
            }
        } else {
            // Shows the fail view with the server message whether or not data is already on
            // screen, unlike setLoadPageFail.
            setFailView(baseBean.getMessage());
        }
    }

    /**
     * Queries the logged-in user asynchronously, clears its login flag, stamps the update time and
     * saves it. Status 998 passes the message to LoginActivity as the "DialogMsg" extra, while the
     * other codes show it as a toast. All tracked activities are then cleared before login starts.
     */
    private void startLoginByServer(BaseBean<?> baseBean) {
        // The application context is used because this activity is about to be cleared, and
        // starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        final Context context = getApplicationContext();
        RXSQLite.rx(SQLite.select()
                .from(UserResultBean.class)
                .where(UserResultBean_Table.isLogin.eq(true)))
                .querySingle()
                .subscribe(
                        userResultBean -> {
                            userResultBean.setLogin(false);
                            userResultBean.setUpdateTime(System.currentTimeMillis());
                            FlowManager.getModelAdapter(UserResultBean.class).update(userResultBean);
                            Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (baseBean.getStatus() == 998) {
                                intent.putExtra("DialogMsg", baseBean.getMessage());
                            } else {
                                ToastUtil.getIstance().showToastShort(context, baseBean.getMessage());
                            }
                            ActivityManager.getInstance().clearAllActivity();
                            context.startActivity(intent);
                        },
                        throwable -> {
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        }
                );
    }

    /**
     * Configures the list for scroll-to-load with pull-up loading off, starting with no more data.
     * The varargs only act as a switch: exactly one extra argument skips the first automatic
     * refresh, while zero or two arguments start it.
     */
    public void setRefreshListener(PullToRefreshListView pullToRefreshListView, Object... obj) {
        this.pullToRefreshListView = pullToRefreshListView;
        pullToRefreshListView.setOnRefreshListener(this);
        pullToRefreshListView.setScrollLoadEnabled(true);
        pullToRefreshListView.setPullRefreshEnabled(true);
        pullToRefreshListView.setPullLoadEnabled(false);
        pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
        pullToRefreshListView.getRefreshableView().setDivider(null);
        if (obj.length != 1) {
            autoRefresh(pullToRefreshListView);
        }
    }

    /**
     * 自动刷新
     *
     * @param pullToRefreshListView
     */
    public void autoRefresh(PullToRefreshListView pullToRefreshListView) {
        // The page spinner is hidden first, so only the list's own refresh indicator shows.
        hideLoadingPage();
        pullToRefreshListView.doPullRefreshing(true, 0);
    }

    /**
     * 加载更多
     *
     * @param baseBean
     */
    public void addMoreData(BaseBean<?> baseBean) {
    }

    /**
     * With totalPage 5 and currentPage 2, the page advances to 3 and loading stays on. With
     * totalPage 2 and currentPage 2, loading stops. The page is advanced before addMoreData runs,
     * so the hook sees the next page number. A null, non-list or empty result stops loading
     * without calling the hook.
     */
    private void addmore(BaseBean<?> baseBean) {
        if (pullToRefreshListView != null) {
            refreshComplete();
            if (baseBean.getResult() == null) {
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            } else if (baseBean.getResult() instanceof List) {
                if (((List) baseBean.getResult()).size() > 0) {
                    if (baseBean.getTotalPage() > currentPage) {
                        currentPage++;
                        pullToRefreshListView.setHasMoreData(true);
                    } else {
                        pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                    }
                    addMoreData(baseBean);
                } else {
                    pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                }
            } else {
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            }
        }
    }

    /**
     * 第一次加载数据
     *
     * @param baseBean
     */
    public void addFirstData(BaseBean<?> baseBean) {
    }

    /**
     * currentPage is 1 here after loadData, so with totalPage 3 it becomes 2 and the next pull-up
     * asks for page 2. A non-empty list marks hasData. A null, non-list or empty result shows the
     * empty view instead of calling addFirstData.
     */
    private void addfirst(BaseBean<?> baseBean) {
        if (pullToRefreshListView != null) {
            refreshComplete();
            if (baseBean.getResult() != null) {
                if (baseBean.getResult() instanceof List) {
                    if (((List) baseBean.getResult()).size() > 0) {
                        hasData = true;
                        if (baseBean.getTotalPage() > currentPage) {
                            currentPage = 2;
                            pullToRefreshListView.setHasMoreData(true);
                        } else if (((List) baseBean.getResult()).size() < 10) {
                            pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                        } else {
                            pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                        }
                        addFirstData(baseBean);
                    } else {
                        setEmptyView();
                        pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                    }
                } else {
                    setEmptyView();
                    pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
                }
            } else {
                setEmptyView();
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            }
        }
    }

    /**
     * Both indicators are stopped because the request may have come from either gesture.
     */
    private void refreshComplete() {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.onPullUpRefreshComplete();
            pullToRefreshListView.onPullDownRefreshComplete();
        }
    }

    /*
     * 网络请求异常
     *
     * */
    public void handlerFailurePage(Throwable throwable) {
        // Gets the message the same way as handlerFailureDialog, but reports it on the page
        // instead of in a toast.
        hideLoadingPage();
        if (throwable instanceof HttpException) {
            try {
                //统一处理错误信息
                String string = ((HttpException) throwable).response().errorBody().string();
                BaseBean baseBean = new Gson().fromJson(string, BaseBean.class);
                setLoadPageFail(baseBean.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                setLoadPageFail(Constant.NETWORK_ERROR);
            }
        } else {
            setLoadPageFail(Constant.NETWORK_ERROR);
        }
    }

    private void setLoadPageFail(String msg) {
        refreshComplete();
        // Once a first page has loaded, a failure only stops the refresh indicators and keeps the
        // list. The fail view appears only while hasData is false.
        if (!hasData) {
            if (pullToRefreshListView != null) {
                pullToRefreshListView.setHasMoreData(false, Constant.NO_MORE_DATA);
            }
            setFailView(msg);
        }
    }

    private void loadData() {
        netType = 1;
        // Resetting to 1 before the request makes addfirst compare totalPage against page 1.
        currentPage = 1;
        askNetData();
    }

    private void loadMoreData() {
        netType = 2;
        // currentPage is kept as addfirst or addmore last advanced it.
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

    @Override
    public void finish() {
        // The keyboard is hidden before super.finish, while the window still exists.
        hideSoftKey();
        super.finish();
    }

    public void hideSoftKey() {
        // peekDecorView returns null before the window's decor exists, in which case there is no
        // keyboard to hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, and the event is always passed on to super afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (Utils.isShouldHideInput(v, ev)) {
                hideSoftKey();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Subclasses return true to have initOnCreate load the logged-in user.
     */
    public boolean isNeedUser() {
        return false;
    }

    @Nullable
    private UserResultBean userResultBean;

    /**
     * The stored user is queried only while the cached value is null. If no logged-in row exists,
     * the activity is finished and null is returned, so callers must handle null.
     */
    public UserResultBean getLoginUser() {
        if (userResultBean == null) {
            userResultBean = SQLite.select().from(UserResultBean.class).where(UserResultBean_Table.isLogin.eq(true)).querySingle();
        }
        if (userResultBean == null) {
            new UserResultBean();
            finish();
        }
        return userResultBean;
    }
}
