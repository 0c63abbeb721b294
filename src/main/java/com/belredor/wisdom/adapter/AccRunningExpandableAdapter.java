/*
 * Binds a two-level list of incRunningInfo rows to an expandable list, where group and child are
 * parallel lists indexed by group position. child.get(i) holds the rows under group i, and a null
 * entry counts as no children. A child row whose col1 is "Head" gets a header layout with no data
 * bound. Other child rows use one of two layouts, chosen by whether col5 is "CNY". A fresh view is
 * inflated on every call, so convertView is never reused.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredor.wisdom.R;
import com.belredor.wisdom.model.incRunningInfo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 账户查看，Expandable数据适配器。
 */
public class AccRunningExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Used only to get a LayoutInflater in the two view methods.
	 */
	private Context mContext;

	// 分组
	private List<incRunningInfo> group;

	// 子项
	private List<List<incRunningInfo>> child;

	/**
	 * Keeps the caller's list references, so later changes to those lists show up on the next
	 * redraw.
	 */
	public AccRunningExpandableAdapter(Context mContext,
			List<incRunningInfo> groupmod, List<List<incRunningInfo>> childmod) {
		this.mContext = mContext;
		this.group = groupmod;
		this.child = childmod;
	}

	/**
	 * 获取子项数据
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns null when the group's list is null or too short; for example, with 3 children,
		// childPosition 3 gives 3 < 4, so null. An out-of-range groupPosition still throws from
		// child.get.
		return (child.get(groupPosition) == null || child
				.get(groupPosition).size() < (childPosition + 1)) ? null
				: child.get(groupPosition).get(childPosition);
	}

	/**
	 * 获取子项Id
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the child's index inside its group, so different groups reuse the same ids.
		return childPosition;
	}

	/**
	 * 设置子项
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout clayout = null;
		// When child has no entry for this group, clayout stays null and null is returned.
		if (child.size() >= groupPosition + 1) {
			if (getChild(groupPosition, childPosition) == null) {
				return null;
			}
			if (child.get(groupPosition).size() < (childPosition + 1)) {
				return null;
			}
			incRunningInfo model = (incRunningInfo) getChild(groupPosition,
					childPosition);
			// Header rows are matched on the exact text "Head"; equals throws if col1 is null.
			if (model.getCol1().equals("Head")) {
				clayout = (LinearLayout) LayoutInflater.from(mContext).inflate(
						R.layout.account_running_expandablelistview_child_head,
						null);
			} else {
				// CNY rows show a single amount, col3, prefixed with col5.
				if (model.getCol5().equals("CNY")) {
					clayout = (LinearLayout) LayoutInflater.from(mContext)
							.inflate(
									R.layout.account_running_expandablelistview_child,
									null);
					TextView tvmonth = (TextView) clayout.findViewById(R.id.ctvmonth);
					tvmonth.setText(model.getCol1());
					tvmonth.setTag(model.getID());
					TextView tvex = (TextView) clayout.findViewById(R.id.ctvex);
					tvex.setText(model.getCol2());
					// Groups thousands and always prints two decimals: 1234.5 becomes "1,234.50",
					// and 0.5 becomes "0.50".
					DecimalFormat df = new DecimalFormat("#,###,###,##0.00");
					TextView tvin = (TextView) clayout.findViewById(R.id.ctvin);
					tvin.setText(model.getCol5() + " "
							+ df.format(new BigDecimal(model.getCol3())));
					TextView tvvi = (TextView) clayout.findViewById(R.id.ctvvi);
					tvvi.setText(model.getCol4());
				}else{
					clayout = (LinearLayout) LayoutInflater.from(mContext)
							.inflate(
									R.layout.account_running_expandablelistview_childtwo,
									null);
					TextView tvmonth = (TextView) clayout.findViewById(R.id.ctvmonth);
					tvmonth.setText(model.getCol1());
					tvmonth.setTag(model.getID());
					TextView tvex = (TextView) clayout.findViewById(R.id.ctvex);
					tvex.setText(model.getCol2());
					DecimalFormat df = new DecimalFormat("#,###,###,##0.00");
					TextView tvinb = (TextView) clayout.findViewById(R.id.ctvinb);
					// Non-CNY rows show two amounts: col6 is always labelled CNY, and col3 gets
					// col5's label. For example, col5 "USD", col3 "10", col6 "70" gives "CNY
					// 70.00" and "USD 10.00".
					tvinb.setText("CNY "+df.format(new BigDecimal(model.getCol6())));
					TextView tvinw = (TextView) clayout.findViewById(R.id.ctvinw);
					tvinw.setText(model.getCol5() + " "+ df.format(new BigDecimal(model.getCol3())));
					TextView tvvi = (TextView) clayout.findViewById(R.id.ctvvi);
					tvvi.setText(model.getCol4());
				}
			}

		}

		return clayout;
	}

	/**
	 * 获取子项个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A null child list reports 0, so the group can expand with nothing under it.
		return child.get(groupPosition) == null ? 0 : child.get(
				groupPosition).size();
	}

	/**
	 * 获取父项数据
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	/**
	 * 获取父项个数
	 */
	@Override
	public int getGroupCount() {
		return group.size();
	}

	/**
	 * 获取父项Id
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 设置父项
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// 取得布局文件ID
		LinearLayout glayout = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.account_running_expandablelistview_group,
						null);
		// 设置参数
		DecimalFormat df = new DecimalFormat("#,###,###,##0.00");
		// Group rows read col2, col3 and col4 as numeric strings, and any non-numeric value
		// throws.
		incRunningInfo model = (incRunningInfo) getGroup(groupPosition);
		TextView tvMonth = (TextView) glayout.findViewById(R.id.gtvmonth);
		tvMonth.setText(model.getCol1());
		TextView tvex = (TextView) glayout.findViewById(R.id.gtvex);
		// The signs are literal text: col2 "1234.5" shows "-1,234.50" and col3 "8" shows "+8.00".
		tvex.setText("-" + df.format(new BigDecimal(model.getCol2())));
		TextView tvin = (TextView) glayout.findViewById(R.id.gtvin);
		tvin.setText("+" + df.format(new BigDecimal(model.getCol3())));
		TextView tvvi = (TextView) glayout.findViewById(R.id.gtvvi);
		tvvi.setText(df.format(new BigDecimal(model.getCol4())));

		return glayout;
	}

	/**
	 * Id是否稳定
	 */
	@Override
	public boolean hasStableIds() {
		// Reports stable ids even though ids are plain positions.
		return true;
	}

	// 子项是否可选择
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
