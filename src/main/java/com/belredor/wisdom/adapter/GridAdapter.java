/*
 * Grid adapter for SZtypeInfo items. Each cell shows an image looked up by the item's image name,
 * plus the item's type name. Cells are reused through convertView, and the list is kept as it was
 * passed in.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belredor.wisdom.R;
import com.belredor.wisdom.model.SZtypeInfo;

import java.util.List;

/**
 * 常用收支分类网格：图标（按名称取图片）和名称。
 */
public class GridAdapter extends BaseAdapter {

	private Context context;
	private List<SZtypeInfo> list;
	private LayoutInflater inflater;

	/**
	 * Takes two contexts: the first only builds the inflater, and baseContext is kept for resource
	 * lookups in getView.
	 */
	public GridAdapter(Context context, List<SZtypeInfo> list, Context baseContext) {
		this.context = baseContext;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item ID.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_item_imgtext, parent, false);
		}
		SZtypeInfo info = list.get(position);
		ImageView image = (ImageView) convertView.findViewById(R.id.ItemImage);
		TextView text = (TextView) convertView.findViewById(R.id.ItemText);
		// getIdentifier resolves the image name to a drawable ID in this package at runtime, and
		// gives 0 when the name is unknown.
		image.setImageResource(context.getResources().getIdentifier(info.getImg(),
				"drawable", context.getPackageName()));
		text.setText(info.gettypeName());
		return convertView;
	}
}
