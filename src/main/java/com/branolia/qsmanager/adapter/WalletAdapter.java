/*
 * Binds each PerformanceAccountResultBean row to its layout and wires three tap targets that open
 * follow-up screens for that row. The row position alone picks the account type: position 0 gets
 * the first title, icon and Constant.QUERY_TYPE_QISHI, and every other position gets the second
 * title, icon and Constant.QUERY_TYPE_DRIVER. That queryType string is passed under the key
 * "queryType" to EmptradeActivity, NotTradeRewoardListAcitivity or DialogJiangliFragment, so each
 * opened screen receives the type of the row that was tapped.
 */
package com.branolia.qsmanager.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.activity.EmptradeActivity;
import com.branolia.qsmanager.activity.NotTradeRewoardListAcitivity;
import com.branolia.qsmanager.bean.PerformanceAccountResultBean;
import com.branolia.qsmanager.dialog.DialogJiangliFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Keeps no state of its own; the context, data list and layout id go straight to CommonAdapter.
 */
public class WalletAdapter extends CommonAdapter<PerformanceAccountResultBean> {


    public WalletAdapter(Context context, List<PerformanceAccountResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, PerformanceAccountResultBean item, int position) {
        LinearLayout ll_jiangli = holder.getView(R.id.ll_jiangli);
        TextView tc_tv_account = holder.getView(R.id.tc_tv_account);
        TextView zd_mg_tv_usableamount = holder.getView(R.id.zd_mg_tv_usableamount);
        TextView zd_mg_tv_totalamount = holder.getView(R.id.zd_mg_tv_totalamount);
        TextView zd_mg_tv_recommendcount = holder.getView(R.id.zd_mg_tv_recommendcount);
        TextView tv_chayundan = holder.getView(R.id.tv_chayundan);
        TextView tv_jiesuan = holder.getView(R.id.tv_jiesuan);
        ImageView iv = holder.getView(R.id.iv);
        // Only position 0 takes the first branch, so positions 1, 2 and later all show the driver
        // title and icon.
        if (position == 0) {
            tc_tv_account.setText("众包骑手业绩核算");
            iv.setImageResource(R.drawable.zd_mg_tixian_icon);
        } else {
            tc_tv_account.setText("众包司机业绩核算");
            iv.setImageResource(R.drawable.zd_mg_tixian_icon_driver);
        }
        // A null item leaves the three amount views untouched, while the title, icon and click
        // handlers are still set up below.
        if (item != null) {
            zd_mg_tv_usableamount.setText(item.getUsableAmount());
            zd_mg_tv_totalamount.setText(item.getTotalAmount());
            zd_mg_tv_recommendcount.setText(item.getRecommendCount());
        }
        // throttleFirst passes the first click and drops any further clicks for one second, so a
        // quick double tap starts the screen once.
        RxView.clicks(tv_chayundan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(event -> {
                    // position is captured when convert runs, so the click uses the row index from
                    // bind time.
                    String queryType = position == 0 ? Constant.QUERY_TYPE_QISHI : Constant.QUERY_TYPE_DRIVER;
                    mContext.startActivity(new Intent(mContext, EmptradeActivity.class).putExtra("queryType", queryType));
                });
        RxView.clicks(tv_jiesuan).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            String queryType = position == 0 ? Constant.QUERY_TYPE_QISHI : Constant.QUERY_TYPE_DRIVER;
            mContext.startActivity(new Intent(mContext, NotTradeRewoardListAcitivity.class).putExtra("queryType", queryType));
        });
        // The dialog gets queryType through its arguments Bundle, which the fragment manager
        // restores if the fragment is recreated; mContext must be a FragmentActivity for the cast
        // on show to succeed.
        RxView.clicks(ll_jiangli).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            String queryType = position == 0 ? Constant.QUERY_TYPE_QISHI : Constant.QUERY_TYPE_DRIVER;
            DialogJiangliFragment dialogJiangliFragment = new DialogJiangliFragment();
            Bundle bundle = new Bundle();
            bundle.putString("queryType", queryType);
            dialogJiangliFragment.setArguments(bundle);
            dialogJiangliFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), "DialogJiangliFragment");
        });

    }
}
