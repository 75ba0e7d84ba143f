/*
 * Backs BusiHallSecondQuery's ListView with one row per Config, showing its confvalues. A row is
 * reused from convertView when one is given and inflated from businesshall_child_item otherwise.
 * getItem and getItemId both return the position, so callers take the Config from the list itself.
 */
package com.zenbevio.mall.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callatra.busi.domain.Config;
import com.zenbevio.mall.R;

import java.util.List;

class ListAdapter extends BaseAdapter{
	final BusiHallSecondQuery activity;
	Context context;
	List<Config> lists;
	/**
	 * The list is the same reference the activity holds, so row positions match its click handler.
	 */
	public ListAdapter(BusiHallSecondQuery busiHallSecondQuery, Context context, List lists) {
		activity=busiHallSecondQuery;
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeLayout layout;
		if (convertView == null) {
		    layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.businesshall_child_item, null);
		} else {
			layout = (RelativeLayout) convertView;
		}
		TextView textView = (TextView) layout.findViewById(R.id.businesshall_child_item_text);
		Config config = lists.get(position);
		String confvalues = config.getConfvalues();
		// Text longer than 14 characters is cut to 14 plus "...". For example, a 20-character
		// value shows as 17 characters; 14 or fewer are shown unchanged.
		if (confvalues.length() > 14){
			confvalues = confvalues.substring(0, 14) + "...";
		}
		textView.setText(confvalues);
		// Clears any background set on the text view in the row.
		textView.setBackgroundDrawable(null);
		return layout;
	}
}
