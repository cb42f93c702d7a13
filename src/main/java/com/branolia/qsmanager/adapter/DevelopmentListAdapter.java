/*
 * Binds each development record to a row. The row shows its name, its join time, a review badge
 * and, when effective is 1, a marker drawable on the right of the name.
 */
package com.branolia.qsmanager.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.QsFzDetailResultBean;

import java.util.List;

public class DevelopmentListAdapter extends CommonAdapter<QsFzDetailResultBean> {

    public DevelopmentListAdapter(Context context, List<QsFzDetailResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, QsFzDetailResultBean qsFzDetailResultBean, int position) {
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_time = holder.getView(R.id.tv_time);
        ImageView iv_shenhe = holder.getView(R.id.iv_shenhe);
        tv_name.setText(qsFzDetailResultBean.getName());
        tv_time.setText("入驻时间： " + qsFzDetailResultBean.getCreateTime());
        // The badge comes from status 1, 2 or 3 only when infoStatus is 1; other status values set
        // no image, and any infoStatus other than 1 shows the info-error badge.
        if (qsFzDetailResultBean.getInfoStatus() == 1) {
            switch (qsFzDetailResultBean.getStatus()) {
                case 1:
                    //审核中
                    iv_shenhe.setImageResource(R.drawable.zd_qs_mg_shenhezhong);
                    break;
                case 2:
                    //审核通过
                    iv_shenhe.setImageResource(R.drawable.zd_qs_mg_shenhetongguo);
                    break;
                case 3:
                    //审核不通过
                    iv_shenhe.setImageResource(R.drawable.zd_qs_mg_shenhebutongguo);
                    break;
            }
        } else {
            //信息异常
            iv_shenhe.setImageResource(R.drawable.zd_qs_mg_xinxiyichang);
        }
        if (qsFzDetailResultBean.getEffective() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.zd_qs_mg_youxiao);
            // setCompoundDrawables draws a drawable only with bounds already set, so its intrinsic
            // minimum size is applied here first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_name.setCompoundDrawables(null, null, drawable, null);
        } else {
            // Clears the marker so a row whose effective is not 1 shows none.
            tv_name.setCompoundDrawables(null, null, null, null);
        }
    }
}
