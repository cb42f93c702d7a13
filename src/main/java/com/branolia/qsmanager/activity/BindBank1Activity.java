/*
 * Runs the second step of bank-card binding. It shows the card number and bank name returned by
 * the first step, and the user can pick a bank from SupportBankActivity. Tapping complete sets
 * netType to 3 and calls askNetData, and the response comes back through handlerSuccessDialogData.
 * On success it posts an EventBus string that closes BindBankActivity, then finishes itself.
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

import org.greenrobot.eventbus.EventBus;

public class BindBank1Activity extends BaseActivity {

    @BindView(R.id.tc_tv_bank_name_1)
    TextView tc_tv_bank_name_1;
    @BindView(R.id.tc_tv_banknum_1)
    TextView tc_tv_banknum_1;

    /**
     * Result of the first binding step; it supplies the card number shown here and sent again on
     * completion.
     */
    private BindBankInfoResultBean bindBankInfoResultBean;

    @Override
    public boolean isNeedUser() {
        return true;
    }

    @Override
    protected void init() {
        // A missing extra yields null and the next line then throws, so callers must always supply
        // it; BindBankActivity starts this screen only with a non-null result.
        bindBankInfoResultBean = (BindBankInfoResultBean) getIntent().getSerializableExtra("BindBankInfoResultBean");
        tc_tv_banknum_1.setText(bindBankInfoResultBean.getCardNum());
        tc_tv_bank_name_1.setText(bindBankInfoResultBean.getBankName());
        setLeft("", 0, null);
    }

    @Override
    protected String setTitle() {
        return "实名认证";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_bind_bank_1;
    }

    @Override
    protected void askNetData(Object... objects) {
        // The base call runs first. The request goes out only for netType 3 with exactly two
        // values, card number then bank name, and the service receives them in the opposite order.
        super.askNetData(objects);
        switch (netType) {
            case 3:
                if (objects.length == 2)
                    subscribe = AskService.createService(this, Constant.BASE_URL_1)
                            .empBindingSecondBankInfo(getLoginUser().getToken(), (String) objects[1], (String) objects[0])
                            .subscribe((t) -> handlerSuccessDialog(t), (t) -> handlerFailureDialog(t));
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if (baseBean instanceof BindBankInfoBean) {
            ToastUtil.getIstance().showToastShort(this, baseBean.getMessage());
            // BindBankActivity listens for this exact string on the main thread and finishes, so
            // both binding screens close together.
            EventBus.getDefault().post("finishBindBankActivity");
            finish();
        }
    }

    @OnClick({R.id.tv_support_bank, R.id.tc_complete})
    public void onClicks(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_support_bank:
                String bankName = tc_tv_bank_name_1.getText().toString().trim();
                // An empty name, the literal text null, or the prompt text counts as no choice, so
                // the bank list opens with code 1; any other name opens it with code 2.
                if (TextUtils.isEmpty(bankName) || "null".equals(bankName) || "请选择银行类别".equals(bankName))
                    intent = new Intent(this, SupportBankActivity.class).putExtra("code", 1);
                else intent = new Intent(this, SupportBankActivity.class).putExtra("code", 2);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(intent, 1);
                break;
            case R.id.tc_complete:
                bankName = tc_tv_bank_name_1.getText().toString().trim();
                // Unlike the bank-list branch, only the prompt text or an empty name blocks
                // submission here.
                if ("请选择银行类别".equals(bankName) || TextUtils.isEmpty(bankName)) {
                    ToastUtil.getIstance().showToastShort(this, "请选择银行类别");
                    return;
                }
                showLoadingDialog();
                netType = 3;
                askNetData(bindBankInfoResultBean.getCardNum(), bankName);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 2 carries a chosen bank; other results are ignored.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String bankName = data.getStringExtra("bankName");
                // The pick is applied only while the name field is empty, so a name already shown
                // is kept.
                if (TextUtils.isEmpty(tc_tv_bank_name_1.getText().toString().trim()))
                    tc_tv_bank_name_1.setText(bankName);
            }
        }
    }

    //不让返回
    @Override
    public void onBackPressed() {
    }
}
