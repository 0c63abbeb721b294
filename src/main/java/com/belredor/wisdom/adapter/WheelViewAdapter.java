/*
 * Contract for a wheel picker's data source: the item count, a view for each index, a view for
 * empty slots, and registration of observers for data changes.
 */
package com.belredor.wisdom.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
	public int getItemsCount();

	   public View getItem(int index, View convertView, ViewGroup parent);

	    public View getEmptyItem(View convertView, ViewGroup parent);

	    public void registerDataSetObserver(DataSetObserver observer);

	    public void unregisterDataSetObserver(DataSetObserver observer);
}
