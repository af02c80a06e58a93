/*
 * Builds and fills one list row for a development income record. initView inflates the app_adpter
 * layout and keeps its four TextViews, then refreshView writes the record's date, income and
 * remark into them and picks the badge text and background. The badge follows the type given to
 * the constructor, so every row drawn by one holder gets the same badge.
 */
package com.evdedor.ab.androidbussinessperson.bean;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evdedor.ab.androidbussinessperson.R;
import com.evdedor.ab.androidbussinessperson.holder.BaseHolder;

public class Gov_Sch_ComHolder extends BaseHolder<GoV_Sch_ComBean> {

	private TextView createDate, app_state, app_income, remark;
	/**
	 * Set once in the constructor; refreshView reads this value rather than data.type.
	 */
	private int type;

	public Gov_Sch_ComHolder(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	public View initView() {
		// Inflating with a null root returns the row without attaching it to any parent here.
		View view = View.inflate(context, R.layout.app_adpter, null);
		createDate = (TextView) view.findViewById(R.id.createDate);// 领取日期
		app_state = (TextView) view.findViewById(R.id.app_state);
		app_income = (TextView) view.findViewById(R.id.app_income);// 奖励金额
		remark = (TextView) view.findViewById(R.id.remark);

		return view;
	}

	@Override
	public void refreshView(GoV_Sch_ComBean data, int pos) {
		// refreshView uses the fields set in initView, so initView must run first on this holder
		// or these calls throw NullPointerException.
		createDate.setText(data.incomeTimeString);
		// For example, type 4 gives the red enterprise badge, 5 gives the green school badge, and
		// any other value, such as 0 or 6, falls through to the blue government badge.
		if (type == 4) {
			app_state.setText("企业\n开发");
			app_state.setBackgroundResource(R.drawable.order_high_red_shape);
		} else if (type == 5) {
			app_state.setText("学校\n开发");
			app_state.setBackgroundResource(R.drawable.order_green_light_shape);
		} else {
			app_state.setText("政府\n开发");
			app_state.setBackgroundResource(R.drawable.order_high_blue_shape);
		}

		app_income.setText(data.income);
		remark.setText(data.remark);
	}

}
