/*
 * Builds one full-width popup listing users in a RecyclerView and caches it for later createPop
 * calls. The adapter receives this builder as its CallBack, so anything it reports passes through
 * callBack. callBack dismisses the popup and forwards the arguments to the CallBack supplied at
 * construction.
 */
package com.branolia.qsmanager.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.adapter.RecyclerUserListAdapter;
import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.widget.MyPopupWindow;

import java.util.List;

public class PopUserListBuilder extends PopBuilder implements CallBack {

    private MyPopupWindow myPopupWindow;
    private CallBack callBack;

    public PopUserListBuilder(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    //第一个参数 List
    @Override
    public MyPopupWindow createPop(Object... objects) {
        if (myPopupWindow == null) {
            View view = View.inflate(context, R.layout.pop_user_list, null);
            RecyclerView lv = view.findViewById(R.id.rc_lv);

            // The list is read only when exactly one argument is passed on the first call.
            // Otherwise, or if the list is null, the RecyclerView gets no adapter and stays empty.
            // Lists passed on later calls are ignored because the window already exists.
            if (objects.length == 1) {
                List<UserResultBean> items = (List) objects[0];
                if (items != null) {
                    lv.setLayoutManager(new LinearLayoutManager(context));
                    lv.setAdapter(new RecyclerUserListAdapter(items, this));
                }
            }
            myPopupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            myPopupWindow.setOutsideTouchable(true);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }

        // Dismissed if showing, so the returned window can be shown again.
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


}
