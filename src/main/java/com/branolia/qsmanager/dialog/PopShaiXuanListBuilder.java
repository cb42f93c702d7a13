/*
 * Builds one filter popup with three choices and reuses it on every createPop call, ignoring that
 * method's arguments. A tap on any choice goes through onClick to callBack. callBack dismisses the
 * popup and forwards the tapped view's id to the CallBack given at construction.
 */
package com.branolia.qsmanager.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.R;
import com.branolia.widget.MyPopupWindow;

public class PopShaiXuanListBuilder extends PopBuilder implements CallBack, View.OnClickListener {

    private MyPopupWindow myPopupWindow;
    private CallBack callBack;

    public PopShaiXuanListBuilder(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }


    @Override
    public MyPopupWindow createPop(Object... objects) {
        // Created only once; later calls return the same cached window.
        if (myPopupWindow == null) {
            View view = View.inflate(context, R.layout.pop_shaixuan_list, null);
            view.findViewById(R.id.tv_shenhetongguo).setOnClickListener(this);
            view.findViewById(R.id.tv_shenhebutongguo).setOnClickListener(this);
            view.findViewById(R.id.tv_shenhezhong).setOnClickListener(this);
            myPopupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            myPopupWindow.setOutsideTouchable(true);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // A showing window is dismissed before it is returned, so the caller shows it fresh each
        // time.
        if (myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }

        return myPopupWindow;
    }

    @Override
    public void callBack(Object... objects) {
        if (myPopupWindow != null)
            myPopupWindow.dismiss();
        if (callBack != null)
            callBack.callBack(objects);

    }

    @Override
    public void onClick(View v) {
        // The id is boxed into the varargs, so receivers tell the three choices apart by comparing
        // view ids.
        callBack(v.getId());
    }
}
