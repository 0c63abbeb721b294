/*
 * Pairs a display name with a detail ID; toString returns only the name.
 */
package com.belredor.wisdom.model;

//主数据的明细信息
public class DataSJZDMXInfo {
	private String name;
	private String mxID;

	public DataSJZDMXInfo() {

	}

	public DataSJZDMXInfo(String name, String mxID) {
		this.name = name;
		this.mxID = mxID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMxID() {
		return mxID;
	}

	public void setMxID(String mxID) {
		this.mxID = mxID;
	}

	@Override
	public String toString() {
		// Returns null when name was never set.
		return name;
	}
}
