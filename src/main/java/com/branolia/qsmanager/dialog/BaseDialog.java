/*
 * Builds a centred, dimmed dialog from one shared layout with a title, an optional tip image, a
 * content area, and either a left/right button pair or a single button. The constructor binds the
 * views and sizes the window. The other methods each return this, so configuration can be chained
 * before show(). The two-button bottom bar and the single button are alternatives:
 * setSingleBtnText hides the bar and shows the single button, and nothing here shows the bar again
 * afterwards.
 */
package com.branolia.qsmanager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolia.qsmanager.R;

public class BaseDialog extends Dialog {
    private Button mSureBtn, mCancelBtn, mSingleBtn;
    private TextView mTitleTxt;
    /**
     * Public and also returned by getContentLayout, so callers can add views straight into it, as
     * setContent does.
     */
    public LinearLayout mContentLayout;
    private ImageView mTipImage;
    private LinearLayout mBottomLayout;

    public BaseDialog(Context context) {
        super(context, R.style.SelectDialogStyle);
        setContentView(R.layout.dialog_base);
        mTitleTxt = findViewById(R.id.txt_dialog_title);
        mTipImage = findViewById(R.id.img_dialog_tip);
        mCancelBtn = findViewById(R.id.btn_bottom_cancel);
        mSureBtn = findViewById(R.id.btn_bottom_sure);
        mSingleBtn = findViewById(R.id.btn_single);
        mContentLayout = findViewById(R.id.layout_bottom_content);
        mBottomLayout = findViewById(R.id.layout_dialog_bottom);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.3f;
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // Integer arithmetic multiplies first, so a screen 1080 pixels wide gives 1080 * 3 / 4 =
        // 810 pixels.
        lp.width = d.widthPixels * 3 / 4; // 宽度为屏幕3/4
        // The window animation reuses the same style the dialog theme is built from.
        lp.windowAnimations =  R.style.SelectDialogStyle; // 添加动画
        getWindow().setAttributes(lp);
        // FLAG_DIM_BEHIND makes the dimAmount above take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public BaseDialog setTitleText(String title) {
        // A null or empty title hides the title view instead of showing a blank header.
        if (!TextUtils.isEmpty(title)) {
            mTitleTxt.setText(title);
        } else {
            hideTitleText();
        }
        return this;
    }

    public BaseDialog setTitleText(int textRes) {
        mTitleTxt.setText(textRes);
        return this;
    }

    public BaseDialog hideTitleText() {
        // Acts only when the title is currently visible, so hiding an already hidden title does
        // nothing.
        if (mTitleTxt != null && mTitleTxt.getVisibility() == View.VISIBLE) {
            mTitleTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public BaseDialog showTitleText() {
        if (mTitleTxt != null) {
            mTitleTxt.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public BaseDialog setContentImageRes(int res) {
        mTipImage.setVisibility(View.VISIBLE);
        mTipImage.setImageResource(res);
        return this;
    }

    public BaseDialog setContent(int viewRes) {
        // Inflates the layout and attaches it to the content area, after any views added earlier.
        View.inflate(getContext(), viewRes, mContentLayout);
        return this;
    }

    public BaseDialog setContent(View contentView) {
        if (contentView != null) {
            mContentLayout.addView(contentView);
        }
        return this;
    }

    /**
     * This sets the click listener of the left (cancel) button. It overloads Dialog's
     * setOnCancelListener rather than overriding it, so closing the dialog any other way does not
     * invoke it.
     */
    public BaseDialog setOnCancelListener(View.OnClickListener listener) {
        mCancelBtn.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setOnSureListener(View.OnClickListener listener) {
        mSureBtn.setOnClickListener(listener);
        return this;
    }

    public BaseDialog setLeftBtnText(String text) {
        mCancelBtn.setText(text);
        return this;
    }

    public BaseDialog setLeftBtnText(int textRes) {
        mCancelBtn.setText(textRes);
        return this;
    }

    public BaseDialog setRightBtnText(String text) {
        mSureBtn.setText(text);
        return this;
    }

    public BaseDialog setRightBtnText(int textRes) {
        mSureBtn.setText(textRes);
        return this;
    }

    public BaseDialog setSingleBtnTextColor(int color) {
        mSingleBtn.setTextColor(color);
        return this;
    }

    public BaseDialog setSingleBtnText(String text) {
        mSingleBtn.setVisibility(View.VISIBLE);
        mSingleBtn.setText(text);
        // hideBottomLayout also hides the divider line, so the next line turns that line back on.
        // Swapping the two steps would leave it hidden.
        hideBottomLayout();
        findViewById(R.id.view_layout_line).setVisibility(View.VISIBLE);
        return this;
    }
    public String getSingleBtnText() {
        // Trims surrounding whitespace from the button's current text.
        return mSingleBtn.getText().toString().trim();
    }

    public BaseDialog setOnSingleBtnListener(View.OnClickListener listener) {
        mSingleBtn.setOnClickListener(listener);
        return this;
    }

    public LinearLayout getContentLayout() {
        return mContentLayout;
    }

    public BaseDialog hideBottomLayout() {
        findViewById(R.id.view_layout_line).setVisibility(View.GONE);
        findViewById(R.id.view_dialog_spliter).setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        return this;
    }
}
