/*
 * RecyclerView adapter that lists users by login name and reports taps through a CallBack. A tap
 * on the icon passes the name and position, while a tap on the whole row passes the name only. The
 * list and callback both come from the constructor; a null list gives zero items.
 */
package com.branolia.qsmanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolia.qsmanager.CallBack;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.bean.UserResultBean;

import java.util.List;

public class RecyclerUserListAdapter extends RecyclerView.Adapter<RecyclerUserListAdapter.ViewHolder> {

	@Override
	public RecyclerUserListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		View v = LayoutInflater.from(parent.getContext())
				               .inflate(R.layout.list_item_user_list, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerUserListAdapter.ViewHolder holder,
			final int position) {
		holder.lg_tv_name.setText(listBeen.get(position).getLoginName());
		// Each bind replaces both listeners, and they read the list at the position captured in
		// that bind.
		holder.lg_iv_icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null callback makes taps do nothing.
				if(callBack!=null) {
					callBack.callBack(listBeen.get(position).getLoginName(), position);
				}
			}
		});
		holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(callBack!=null) {
					// The one-argument overload is what tells a row tap apart from an icon tap.
					callBack.callBack(listBeen.get(position).getLoginName());
				}
			}
		});

	}
	
	@Override
	public int getItemCount() {
		// A null list reports 0, so onBindViewHolder is never asked to index it.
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


	private List<UserResultBean> listBeen;

	private CallBack callBack;


	public RecyclerUserListAdapter(List<UserResultBean> listBeen, CallBack callBack) {
		this.callBack = callBack;
		// The reference is stored as given and read again at each bind.
		this.listBeen = listBeen;
	}

}
