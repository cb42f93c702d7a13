/*
 * Runs the first step of bank-card binding. The user enters a bank card number and, when that
 * field is visible, an ID card number, shown next to the logged-in user's name. Tapping next
 * validates the input, sets netType to 3 and calls askNetData. A successful BindBankInfoBean with
 * a result opens BindBank1Activity with that result. This screen stays open underneath and listens
 * on EventBus from init to onDestroy, closing when the second step posts its completion string.
 */
package com.branolia.qsmanager.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.BindBankInfoBean;
import com.branolia.qsmanager.bean.BindBankInfoResultBean;
import com.branolia.qsmanager.utils.ToastUtil;
import com.branolia.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindBankActivity extends BaseActivity {

    @BindView(R.id.tc_et_idcard)
    ClearEditText tc_et_idcard;
    @BindView(R.id.tc_et_banknum)
    ClearEditText tc_et_banknum;
    @BindView(R.id.tc_tv_name)
    TextView tc_tv_name;
    @BindView(R.id.tc_next)
    TextView tc_next;

    @Override
    public boolean isNeedUser() {
        return true;
    }

    @Override
    protected void init() {
        // Matched by the unregister in onDestroy; without it the bus would keep delivering to this
        // activity after it is destroyed.
        EventBus.getDefault().register(this);
        tc_tv_name.setText(getLoginUser().getUserName());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if ("finishBindBankActivity".equals(message))
            finish();
    }

    @Override
    protected String setTitle() {
        return "实名认证";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_bind_bank;
    }

    @OnClick({R.id.tc_next})
    public void onClicks(View v) {
        switch (v.getId()) {
            case R.id.tc_next:
                String banknum = tc_et_banknum.getText().toString();
                String idCard = tc_et_idcard.getText().toString();
                // The ID card is required only while its field is visible; a hidden field lets an
                // empty value through.
                if (TextUtils.isEmpty(idCard) && tc_et_idcard.getVisibility() == View.VISIBLE) {
                    ToastUtil.getIstance().showToastShort(this, "请输入身份证号码");
                    return;
                }
                if (TextUtils.isEmpty(banknum)) {
                    ToastUtil.getIstance().showToastShort(this, "请输入银行卡号");
                    return;
                }
                showLoadingDialog();
                netType = 3;
                // Order matters: askNetData reads the card number at index 0 and the ID card at
                // index 1.
                askNetData(banknum, idCard);
                break;
        }
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 3:
                // The service receives the ID card first and the card number second, the reverse
                // of the argument order.
                if (objects.length == 2)
                    subscribe = AskService.createService(this, Constant.BASE_URL_1)
                            .empBindingBankInfo(getLoginUser().getToken(), (String) objects[1], (String) objects[0])
                            .subscribe((t) -> handlerSuccessDialog(t), (t) -> handlerFailureDialog(t));
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if (baseBean instanceof BindBankInfoBean) {
            BindBankInfoResultBean result = ((BindBankInfoBean) baseBean).getResult();
            // With a null result nothing happens after the base handling, and the user stays on
            // this screen.
            if (result != null) {
                startActivity(new Intent(this, BindBank1Activity.class).putExtra("BindBankInfoResultBean", result));
            }
        }
    }
}
