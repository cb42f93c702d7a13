/*
 * Shows each supported bank's name as a single text row.
 */
package com.branolia.qsmanager.adapter;

import android.content.Context;
import android.widget.TextView;

import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.BindBankInfoResultBean;

import java.util.List;

public class SupportBankListAdapter extends CommonAdapter<BindBankInfoResultBean>{

	public SupportBankListAdapter(Context context, List<BindBankInfoResultBean> datas, int layoutId) {
		super(context, datas, layoutId);
	}

	@Override
	public void convert(ViewHolder holder, BindBankInfoResultBean bindBankInfoResultBean, int position) {
		// Only the bank name is bound; other fields of the bean are not shown.
		TextView textView = holder.getView(R.id.tv_support_bank_name);
		textView.setText(bindBankInfoResultBean.getBankName());
	}
}
