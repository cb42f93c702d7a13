/*
 * Runs a login screen. It fills the phone field from the most recently updated stored account
 * whose isLogin flag is false, checks the phone and password, sends them to the login service, and
 * on success marks the returned account as logged in, saves it and opens the home screen. Login
 * goes through the inherited askNetData, so netType must be set to 3 before that call. callBack
 * takes one argument as a phone to fill in, and two arguments as a login name whose stored rows
 * are deleted. A "DialogMsg" intent extra, at creation or on a new intent, is shown in a dialog
 * that cannot be cancelled.
 */
package com.branolia.qsmanager.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.UserBean;
import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.qsmanager.dialog.PopBuilder;
import com.branolia.qsmanager.dialog.PopDirecter;
import com.branolia.qsmanager.dialog.PopUserListBuilder;
import com.branolia.qsmanager.dialog.TipLoginDialog;
import com.branolia.qsmanager.utils.ToastUtil;
import com.branolia.widget.ClearEditText;
import com.jakewharton.rxbinding2.view.RxView;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LoginActivity extends BaseActivity implements CallBack {
    @BindView(R.id.tc_et_phone)
    ClearEditText tc_et_phone;
    @BindView(R.id.tc_et_pwd)
    ClearEditText tc_et_pwd;
    @BindView(R.id.bt_login)
    Button bt_login;
    /**
     * Holds the latest "DialogMsg" extra read by initIntent.
     */
    String dialogMsg;
    /**
     * Created on first need and then reused, so repeated messages update one dialog instead of
     * stacking new ones.
     */
    TipLoginDialog tipDialog;

    @Override
    protected void init() {
        // setFilters replaces every filter on the field, including any layout maxLength, so only
        // login() checks the length.
        tc_et_pwd.setFilters(new InputFilter[]{});
        setTitleVisibility(View.GONE);
        setSwipeBackEnable(false);

        // throttleFirst passes the first tap and drops further taps for one second, so a double
        // tap sends one request.
        RxView.clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> login());

        // SQLite returns the bare columns from the row that holds the max updateTime, so this
        // yields the newest account still marked as not logged in.
        RXSQLite.rx(SQLite.select(Method.ALL_PROPERTY, Method.max(UserResultBean_Table.updateTime)).from(UserResultBean.class).where(UserResultBean_Table.isLogin.eq(false)))
                .querySingle()
                .subscribe(userResultBean -> {
                    if (userResultBean != null) {
                        // Catches the NullPointerException from length() when the stored login
                        // name is null.
                        try {
                            tc_et_phone.setText(userResultBean.getLoginName());
                            tc_et_phone.setSelection(userResultBean.getLoginName().length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    if (throwable != null) {
                        throwable.printStackTrace();
                    }
                });


        // Handles the extra at launch; onNewIntent covers later deliveries.
        initIntent(getIntent());
    }

    /**
     * 登录的操作
     */
    private void login() {
        String phone = tc_et_phone.getText().toString().trim();
        String pwd = tc_et_pwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            //如果为空值提醒
            ToastUtil.getIstance().showToastShort(LoginActivity.this, "请输入手机号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.getIstance().showToastShort(LoginActivity.this, getString(R.string.input_pwd));
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtil.getIstance().showToastShort(LoginActivity.this, getString(R.string.pwd_len_hint));
        } else {
            showLoadingDialog();
            // Selects the login branch in askNetData.
            netType = 3;
            askNetData(phone, pwd);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in line with the newest intent.
        setIntent(intent);
        initIntent(intent);
    }

    private void initIntent(Intent intent) {
        dialogMsg = intent.getStringExtra("DialogMsg");
        if (!TextUtils.isEmpty(dialogMsg)) {
            if (tipDialog == null)
                //实例化dialog
                tipDialog = TipLoginDialog.createTipDialog(this, "", dialogMsg);
            tipDialog.setMessage(dialogMsg);
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            // When the dialog is already visible, only its message changes.
            if (!tipDialog.isShowing())
                //弹dialog
                tipDialog.show();
        }
    }

    @Override
    protected String setTitle() {
        return null;
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.tv_find_pwd, R.id.iv_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_find_pwd:
                ToastUtil.getIstance().showToastShort(LoginActivity.this, "找回密码功能暂未开放");
                break;
            case R.id.iv_phone:
                showLoadingDialog();

                // The second argument false sorts updateTime in descending order, newest account
                // first.
                RXSQLite.rx(SQLite.select()
                        .from(UserResultBean.class)
                        .where(UserResultBean_Table.isLogin.eq(false))
                        .orderBy(UserResultBean_Table.updateTime, false))
                        .queryList()
                        .subscribe(userResultBean -> {
                            hideLoadingDialog();

                            // With no stored accounts nothing is shown; only the loading dialog is
                            // hidden.
                            if (userResultBean != null && userResultBean.size() != 0) {
                                PopBuilder popBuilder = new PopUserListBuilder(LoginActivity.this, this);
                                PopDirecter popDirecter = new PopDirecter(popBuilder);
                                // Anchors the list 2 pixels below the phone field.
                                popDirecter.getMyPopupWindow(userResultBean).showAsDropDown(tc_et_phone, 0, 2);
                            }
                        }, throwable -> {
                            hideLoadingDialog();
                            if (throwable != null) {
                                throwable.printStackTrace();
                            }
                        });

                break;
            default:
                break;
        }
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 3:
                // Expects exactly phone and password. Any other count hides the loading dialog so
                // it does not stay on screen.
                if (objects.length == 2) {
                    login((String) objects[0], (String) objects[1]);
                } else {
                    hideLoadingDialog();
                }
                break;
            default:
                break;
        }
    }

    @OnCheckedChanged(R.id.tc_cb_pwd)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked shows the password as plain text; checked masks it.
        if (!isChecked) {
            //显示密码
            tc_et_pwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            //隐藏密码
            tc_et_pwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        // Changing the transformation moves the cursor, so it is put back at the end of the text.
        if (!TextUtils.isEmpty(tc_et_pwd.getText().toString()))
            //调整光标到文字末尾
            tc_et_pwd.setSelection(tc_et_pwd.getText().toString().length());
    }

    private void login(String phone, String pwd) {
        // Keeps the subscription in the inherited field and passes the result or error to the base
        // class's dialog handlers.
        subscribe = AskService.createService(LoginActivity.this, Constant.BASE_URL_1)
                .login(phone, pwd)
                .subscribe(
                        result -> handlerSuccessDialog(result),
                        throwable -> handlerFailureDialog(throwable)
                );
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // Only a UserBean result logs in. Setting isLogin true removes this account from the
        // prefill and drop-down queries, which select only rows with isLogin false. The timestamp
        // orders it among the stored accounts.
        if (baseBean instanceof UserBean) {
            ((UserBean) baseBean).getResult().setLogin(true);
            ((UserBean) baseBean).getResult().setUpdateTime(System.currentTimeMillis());

            // save inserts the row or updates an existing one.
            FlowManager.getModelAdapter(UserResultBean.class).save(((UserBean) baseBean).getResult());

            startActivity(new Intent(this, HomeActivity.class));

            // Finishing removes the login screen, so Back from home does not return to it.
            finish();
        }
    }

    @Override
    public void callBack(Object... objects) {
        // The number of arguments picks the action: one means fill in a phone, two means delete an
        // account.
        if (objects.length == 1) {
            String phone = (String) objects[0];
            if (!TextUtils.isEmpty(phone)) {
                tc_et_phone.setText(phone);
                tc_et_phone.setSelection(phone.length());
            }
        } else if (objects.length == 2) {
            showLoadingDialog();

            String loginName = (String) objects[0];

            RXSQLite.rx(SQLite.delete(UserResultBean.class)
                    .where(UserResultBean_Table.loginName.eq(loginName)))
                    .executeUpdateDelete()
                    .subscribe(aVoid -> {
                        hideLoadingDialog();
                        // Clears the phone field after the delete, whatever it held.
                        tc_et_phone.setText("");
                    }, throwable -> {
                        hideLoadingDialog();
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    });

        }

    }

}
