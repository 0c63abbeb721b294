/*
 * A plain holder pairing a project ID with a project name, both strings, with no checks.
 */
package com.belredor.wisdom.model;

//项目
public class projectInfo {
	private String proID;
	private String proName;

	public String getProID() {
		return proID;
	}

	public void setProID(String proID) {
		this.proID = proID;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}
}
