/*
 * Extends BaseDialog with a message view in its content area. createTipDialog builds a ready
 * dialog with two buttons. The left one, labelled 退出, dismisses the dialog and then clears all
 * activities through ActivityManager. The right one only dismisses it.
 */
package com.branolia.qsmanager.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.base.ActivityManager;

public class TipLoginDialog extends BaseDialog {
    private String TAG = TipLoginDialog.class.getSimpleName();
    private TextView mMessageTxt;

    public TipLoginDialog(Context context) {
        super(context);
        // Runs after BaseDialog's constructor, so the content area already exists when the message
        // view is added.
        initDialog();
    }

    private void initDialog() {
        View msgView = View.inflate(getContext(), R.layout.dialog_login, null);
        mMessageTxt = msgView.findViewById(R.id.txt_dialog_content);
        setContent(msgView);
    }

    public TipLoginDialog setMessage(String contentMsg) {
        // An empty message hides the text view. A later non-empty call sets the text but leaves
        // the view hidden.
        if (!TextUtils.isEmpty(contentMsg)) {
            mMessageTxt.setText(contentMsg);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }


    public static TipLoginDialog createTipDialog(Context context, String title, String message) {
        TipLoginDialog dialog = new TipLoginDialog(context);
        // An empty title hides the header through setTitleText.
        dialog.setMessage(message).setTitleText(title);
        dialog.setLeftBtnText("退出");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityManager.getInstance().clearAllActivity();
            }
        });
        dialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
