/*
 * Supplies a grid with a fixed set of drawable images, one per position, in the order of
 * mThumbIds. Views are recycled: the ImageView is found once when a cell is inflated, cached in
 * the view's tag, and read back from the tag when the cell is reused.
 */
package com.belredor.wisdom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belredor.wisdom.R;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	/**
	 * The order of this array fixes which image sits at each grid position, and its length is the
	 * item count.
	 */
	private Integer[] mThumbIds = { R.drawable.a10101, R.drawable.a10102,
			R.drawable.a10103, R.drawable.a10104, R.drawable.a10105,
			R.drawable.a10106, R.drawable.a10201, R.drawable.a10202,
			R.drawable.a10203, R.drawable.a10204, R.drawable.a10205,
			R.drawable.a10206, R.drawable.a10207, R.drawable.a10208,
			R.drawable.a10209, R.drawable.a10301, R.drawable.a10302,
			R.drawable.a10303, R.drawable.a10304, R.drawable.a10305,
			R.drawable.a10306, R.drawable.a10307, R.drawable.a10401,
			R.drawable.a10402, R.drawable.a10403, R.drawable.a10404,
			R.drawable.a10405, R.drawable.a10406, R.drawable.a10407,
			R.drawable.a10408, R.drawable.a10409, R.drawable.a10410,
			R.drawable.a10502, R.drawable.a10503, R.drawable.a10504,
			R.drawable.a10505, R.drawable.a10506, R.drawable.a10507,
			R.drawable.a10508, R.drawable.a10509, R.drawable.a10510,
			R.drawable.a10511, R.drawable.a10512, R.drawable.a10513,
			R.drawable.a10514, R.drawable.a10515, R.drawable.a10601,
			R.drawable.a10602, R.drawable.a10603, R.drawable.a10604,
			R.drawable.a10605, R.drawable.a10606, R.drawable.a10607,
			R.drawable.a10608, R.drawable.a10701, R.drawable.a10702,
			R.drawable.a10703, R.drawable.a10704, R.drawable.a10705,
			R.drawable.a10706, R.drawable.a10707, R.drawable.a10708,
			R.drawable.a10709, R.drawable.a10710, R.drawable.a10801,
			R.drawable.a10802, R.drawable.a10803, R.drawable.a10804,
			R.drawable.a10805, R.drawable.a10901, R.drawable.a10902,
			R.drawable.a10903, R.drawable.a10904, R.drawable.a10905,
			R.drawable.a10906, R.drawable.a11001, R.drawable.a11002,
			R.drawable.a11003, R.drawable.a11004, R.drawable.a11005,
			R.drawable.a11006, R.drawable.a11007, R.drawable.a11008,
			R.drawable.a11101, R.drawable.a11102, R.drawable.a11103,
			R.drawable.a11104, R.drawable.a20101, R.drawable.a20102,
			R.drawable.a20103, R.drawable.a20104, R.drawable.a20105,
			R.drawable.a20106, R.drawable.a20201, R.drawable.a20202,
			R.drawable.a20203, R.drawable.a20204, R.drawable.a20301,
			R.drawable.a20302, R.drawable.a20303, R.drawable.a20304,
			R.drawable.a20401, R.drawable.a20402,R.drawable.a20403};

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		// The count is the array length, so adding or removing an entry resizes the grid.
		return mThumbIds.length;
	}

	public Object getItem(int position) {
		// Returns the boxed drawable resource id at that position; an out-of-range position throws
		// ArrayIndexOutOfBoundsException.
		return mThumbIds[position];
	}

	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	// reuse the recycled view's ImageView, kept in its tag
	public View getView(final int position, View convertView, ViewGroup parent) {
		ImageView imageview;
		// The tag is set only on this branch, so any convertView passed back is assumed to be a
		// grid_item_img view created here.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.grid_item_img, null);
			imageview = (ImageView) convertView.findViewById(R.id.Item_SZImage);
			convertView.setTag(imageview);
		} else {
			imageview = (ImageView) convertView.getTag();
		}
		// The image is set on every call because a recycled cell may still show another position's
		// image.
		imageview.setImageResource(mThumbIds[position]);
		return convertView;
	}
}
