/*
 * Builds a calendar grid for the current month. The constructor pads the day list with zeros
 * before day 1 and then appends each day number, while a parallel status list of the same length
 * marks which cells are highlighted. setStatus flips entries in the status list to true, and
 * getView hides zero cells and colors and badges the marked ones.
 */
package com.welderex.yo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welderex.yo.R;
import com.welderex.yo.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class DateAdapter extends BaseAdapter {
	private List<Integer> days = new ArrayList<Integer>();
	private List<Boolean> status = new ArrayList<Boolean>();
	private Context context;


	public DateAdapter(Context context) {
		this.context = context;
		final int currentMonthLastDay = DateUtils.getCurrentMonthLastDay();
		// The padding count is getFirstDayOfMonth() - 1. If that returns 3 and the month has 30
		// days, days holds 0, 0, 1 to 30 and getCount is 32.
		for(int i=0;i<DateUtils.getFirstDayOfMonth() - 1; i++){
			days.add(0);
			status.add(false);
		}
		for(int i=0;i<currentMonthLastDay; i++){
			days.add(i+1);
			status.add(false);
		}
	}


	/**
	 * Each value is used directly as a position in status, so it must lie between 0 and getCount()
	 * - 1 or set throws IndexOutOfBoundsException. Marks are only ever set here, never cleared.
	 */
	public void setStatus(List<Integer> days){
		for(int i=0;i<days.size(); i++){
			//状态下标对应每个月下标
			status.set(days.get(i),true);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemRl = (RelativeLayout) convertView.findViewById(R.id.item_rl);
        viewHolder.weekTv = (TextView) convertView.findViewById(R.id.week_tv);
        viewHolder.statusImg = (ImageView) convertView.findViewById(R.id.status_img);
		viewHolder.weekTv.setText(""+String.valueOf(days.get(position)));

		// Zero entries are the padding cells; hiding item_rl leaves the grid slot empty but still
		// occupied.
		if (days.get(position) == 0) {
			viewHolder.itemRl.setVisibility(View.GONE);
		} else {
			viewHolder.itemRl.setVisibility(View.VISIBLE);
		}
		if(status.get(position)){
			viewHolder.weekTv.setTextColor(Color.parseColor("#FD0000"));
			viewHolder.statusImg.setVisibility(View.VISIBLE);
		}else{
			viewHolder.weekTv.setTextColor(Color.parseColor("#666666"));
			viewHolder.statusImg.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder{
		RelativeLayout itemRl;
        TextView weekTv;
        ImageView statusImg;
    }

}
