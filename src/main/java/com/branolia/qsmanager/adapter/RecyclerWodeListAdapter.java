/*
 * Builds a fixed menu of icon and name items from two array resources and shows them in a
 * RecyclerView. The tapped position is passed to a CallBack. Items are built once in the
 * constructor, pairing icon and name by index, so the menu's length equals the names array's
 * length.
 */
package com.branolia.qsmanager.adapter;

import android.content.res.TypedArray;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.PersonCenterBean;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecyclerWodeListAdapter extends RecyclerView.Adapter<RecyclerWodeListAdapter.ViewHolder> {

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_item_wode, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder,
			final int position) {
		holder.lg_tv_name.setText(listBeen.get(position).getName());
		holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());
		// Clicks within one second of the first are dropped, so a quick double tap opens one item.
		// callBack must not be null here.
		RxView.clicks(holder.lg_ll_wode_item).throttleFirst(1, TimeUnit.SECONDS)
        .subscribe (o-> callBack.callBack(position));
	}

	@Override
	public int getItemCount() {
		return listBeen == null ? 0 : listBeen.size();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {

		public LinearLayout lg_ll_wode_item;
		public ImageView lg_iv_icon;
		public TextView lg_tv_name;

		public ViewHolder(View v) {
			super(v);
			lg_ll_wode_item = v.findViewById(R.id.lg_ll_wode_item);
			lg_iv_icon = v.findViewById(R.id.lg_iv_icon);
			lg_tv_name = v.findViewById(R.id.lg_tv_name);
		}
	}


	private List<PersonCenterBean> listBeen;

	private CallBack callBack;

	private FragmentActivity context;
	public RecyclerWodeListAdapter(FragmentActivity context, CallBack callBack) {
		this.context = context;
		this.callBack = callBack;
		listBeen = new ArrayList<PersonCenterBean>();
		// Entry i of this array supplies the icon for name i; a missing or non-resource entry
		// yields 0.
		TypedArray icons = context.getResources().obtainTypedArray(R.array.lg_wode_list_icon);
		String[] names = context.getResources().getStringArray(R.array.lg_wode_list_name);
		for (int i = 0; i < names.length; i++) {
			PersonCenterBean listBean = new PersonCenterBean();
			listBean.setIcon(icons.getResourceId(i, 0));
			listBean.setName(names[i]);
			listBeen.add(listBean);
		}
		// Releases the TypedArray after the loop; it must not be read past this point.
		icons.recycle();
	}

}
