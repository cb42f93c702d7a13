/*
 * Shows a reward explanation dialog whose text depends on the queryType argument. onCreateDialog
 * sets a titleless style. onCreateView shows the driver text only when queryType equals
 * QUERY_TYPE_DRIVER and the qishi text for any other value. onStart sizes the window, and show
 * commits with state loss allowed, so it does not throw after the host has saved its state.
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
import android.widget.TextView;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;

/**
 * Reward explanation dialog. The argument "queryType" ("qishi" or "driver") picks the account
 * whose explanation is shown; the button closes it.
 */
public class DialogJiangliFragment extends DialogFragment {

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog, which reads the theme when it builds the
        // Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SelectDialogStyle);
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
            // The width is 90% of the screen: on a screen 1080 pixels wide the dialog is 972
            // pixels wide, and its height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments must be set before the dialog is shown; without a bundle this line throws.
        String queryType = getArguments().getString("queryType");
        View view = inflater.inflate(R.layout.fragment_dialog_jiangli, container);
        TextView tv_jiangli_content = view.findViewById(R.id.tv_jiangli_content);
        tv_jiangli_content.setText(Constant.QUERY_TYPE_DRIVER.equals(queryType) ? R.string.jiangli_driver : R.string.jiangli_qishi);
        view.findViewById(R.id.bt_know).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
