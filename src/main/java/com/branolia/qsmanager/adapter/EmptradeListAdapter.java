/*
 * Renders one trade record row with its title, time, amount with a 元 suffix and usable amount. A
 * sign and a status text are then chosen by trade type "YC", "JL" or "TX". YC and JL show status
 * in tv_status and hide tv_status_1; TX does the reverse.
 */
package com.branolia.qsmanager.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.EmptradeResultBean;

import java.util.List;

public class EmptradeListAdapter extends CommonAdapter<EmptradeResultBean> {

    public EmptradeListAdapter(Context context, List<EmptradeResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, EmptradeResultBean emptradeBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_plus = holder.getView(R.id.tv_plus);
        TextView tv_amount = holder.getView(R.id.tv_amount);
        TextView tv_usablemount = holder.getView(R.id.tv_usablemount);
        TextView tv_status = holder.getView(R.id.tv_status);
        TextView tv_status_1 = holder.getView(R.id.tv_status_1);
        tv_name.setText(emptradeBean.getTitleName());
        tv_time.setText(emptradeBean.getCreateTime());
        tv_amount.setText(emptradeBean.getAmount() + "元");
        tv_usablemount.setText(emptradeBean.getUsableAmount());
        // A switch on a String throws NullPointerException for a null trade type; an unrecognized
        // type sets no sign or status views.
        switch (emptradeBean.getTradeType()) {
            case "YC":
                //异常的

                tv_status.setVisibility(View.VISIBLE);
                tv_status_1.setVisibility(View.GONE);

                tv_plus.setText("-");
                tv_status.setText("信息异常    ");

                break;
            case "JL":
                //奖励的

                tv_status.setVisibility(View.VISIBLE);
                tv_status_1.setVisibility(View.GONE);

                tv_plus.setText("+");
                // Status values other than 1–3 leave tv_status text unchanged.
                switch (emptradeBean.getStatusX()) {
                    case 1:
                        tv_status.setText("审核中        ");
                        break;
                    case 2:
                        tv_status.setText("审核通过    ");
                        break;
                    case 3:
                        tv_status.setText("审核未通过");
                        break;
                }
                break;
            case "TX":
                //提现的

                tv_status.setVisibility(View.GONE);
                tv_status_1.setVisibility(View.VISIBLE);

                tv_plus.setText("-");
                // Only 2 and 4 produce text; any other status also hides tv_status_1, so a TX row
                // then shows no status at all.
                switch (emptradeBean.getStatusX()) {
                    case 2:
                        tv_status_1.setText("付款中");
                        break;
                    case 4:
                        tv_status_1.setText("付款失败");
                        break;
                    default:
                        tv_status_1.setVisibility(View.GONE);
                }
                break;
        }
    }
}
