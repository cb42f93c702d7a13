/*
 * Shows each rider's phone number and a work-status line derived from sendStatus.
 */
package com.branolia.qsmanager.adapter;

import android.content.Context;
import android.widget.TextView;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.QsStatusResultBean;

import java.util.List;

public class QsListAdapter extends CommonAdapter<QsStatusResultBean> {

    public QsListAdapter(Context context, List<QsStatusResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, QsStatusResultBean qsStatusResultBean, int position) {
        TextView tv_phone = holder.getView(R.id.tv_phone);
        TextView tv_status = holder.getView(R.id.tv_status);
        tv_phone.setText(qsStatusResultBean.getUserPhone());
        // Only 1 shows the working text; 0 and every other value, such as 5, fall to the resting
        // text.
        switch (qsStatusResultBean.getSendStatus()) {
            case 0:
                tv_status.setText("骑手休息了");
                break;
            case 1:
                tv_status.setText("骑手工作中");
                break;
            default:
                tv_status.setText("骑手休息了");
                break;
        }
    }
}
