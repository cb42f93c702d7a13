/*
 * Shows a withdrawal dialog built from a WithdrawalsInfoResultBean passed in the arguments. It
 * displays the usable amount with a ￥ prefix, the employee name, and the first bank entry's name
 * with the last four digits of its card number. Tapping the bank row only shows a toast saying
 * cards cannot be switched. Tapping the withdraw button hands control to the CallBack set through
 * setCallBack. That CallBack should be set before the user can tap, because a null one makes the
 * button do nothing.
 */
package com.branolia.qsmanager.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.BankInfoBean;
import com.branolia.qsmanager.bean.WithdrawalsInfoResultBean;
import com.branolia.qsmanager.utils.ToastUtil;
import com.branolia.widget.pulltorefresh.PullToRefreshListView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class DialogTixianFragment extends DialogFragment {


    private PullToRefreshListView pull_to_refresh;
    private LinearLayout ll_select_bank;
    private FrameLayout fm_list_bank;
    private LinearLayout ll_tixian_info;
    private TextView tv_name;
    private TextView tv_title;
    private TextView tv_bank_info;
    private Button bt_tixian;
    WithdrawalsInfoResultBean withdrawalsInfoResultBean;
    private CallBack callBack;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Called before super.onCreateDialog builds the dialog, so the no-title style and the
        // SelectDialogStyle theme take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE,
                R.style.SelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sizes the window on every start to 90% of the screen width, with the height wrapping
            // the content. For example, 1080 pixels gives 972.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Requires arguments holding the bean under this exact key, because getArguments() returns
        // null when none were set.
        withdrawalsInfoResultBean = (WithdrawalsInfoResultBean) getArguments().getSerializable("WithdrawalsInfoResultBean");
        View view = inflater.inflate(R.layout.fragment_dialog_tixian, container);
        ll_tixian_info = view.findViewById(R.id.ll_tixian_info);
        ll_select_bank = view.findViewById(R.id.ll_select_bank);
        fm_list_bank = view.findViewById(R.id.fm_list_bank);
        pull_to_refresh = view.findViewById(R.id.pull_to_refresh);
        tv_name = view.findViewById(R.id.tv_name);
        tv_title = view.findViewById(R.id.tv_title);
        tv_bank_info = view.findViewById(R.id.tv_bank_info);
        bt_tixian = view.findViewById(R.id.bt_tixian);
        tv_title.setText("￥" + withdrawalsInfoResultBean.getUsableAmount());
        tv_name.setText(withdrawalsInfoResultBean.getEmpName());
        // Uses only the first bank entry, so the list must hold at least one. The card number
        // needs four or more characters: a 16-character number gives substring(12), its last four
        // digits.
        BankInfoBean bankInfoBean = withdrawalsInfoResultBean.getBankInfo().get(0);
        tv_bank_info.setText(bankInfoBean.getBankName() + " (" + bankInfoBean.getBankCardNum().substring(bankInfoBean.getBankCardNum().length() - 4) + ")");
        // throttleFirst lets through only the first click in each one-second window, so repeated
        // taps do not stack toasts or callbacks.
        RxView.clicks(ll_select_bank)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    ToastUtil.getIstance().showToastShort(getContext(), "暂不支持切换银行卡！");

                });

        RxView.clicks(bt_tixian)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    if (callBack != null) {
                        callBack.callBack();
                    }

                });
        return view;
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Committing with state loss allowed avoids the IllegalStateException that a plain commit
        // throws once the activity has saved its state.
        ft.commitAllowingStateLoss();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
