/*
 * Binds a reward record row: the applicant name, the amount with a 元 suffix, and the recommend
 * time followed by its review state.
 */
package com.branolia.qsmanager.adapter;

import android.content.Context;
import android.widget.TextView;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.NotTradeRewardResultBean;

import java.util.List;

public class NotTradeRewoardListAdapter extends CommonAdapter<NotTradeRewardResultBean>{

	public NotTradeRewoardListAdapter(Context context, List<NotTradeRewardResultBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, NotTradeRewardResultBean notTradeRewardResultBean, int position) {
		TextView tv_name = holder.getView(R.id.tv_name);
		TextView tv_time = holder.getView(R.id.tv_time);
		TextView tv_amount = holder.getView(R.id.tv_amount);
		tv_name.setText(notTradeRewardResultBean.getApplicantUserName());
		tv_amount.setText(notTradeRewardResultBean.getAmount()+"元");
		// Status 1, 2 or 3 each append a different review-state text to the time; any other value
		// does not set tv_time.
		switch (notTradeRewardResultBean.getStatus()) {
			case 1:
				tv_time.setText(notTradeRewardResultBean.getRecommendTime()+"审核中");
				break;
			case 2:
				tv_time.setText(notTradeRewardResultBean.getRecommendTime()+"审核通过");
				break;
			case 3:
				tv_time.setText(notTradeRewardResultBean.getRecommendTime()+"审核未通过");
				break;
		}
	}
}
