/*
 * Holds one row as an ID and six text columns, exposed only through plain getters and setters. The
 * class adds no checks, formats or meaning to any column, so whatever fills it decides what each
 * column carries.
 */
package com.belredor.wisdom.model;

//流水账一行：月份汇总、表头或明细
public class incRunningInfo {
	private String ID;
	private String Col1;
	private String Col2;
	private String Col3;
	private String Col4;
	private String Col5;
	private String Col6;

	public String getID() {
		return ID;
	}

	public void setID(String id) {
		this.ID = id;
	}

	public String getCol1() {
		return Col1;
	}

	public void setCol1(String col1) {
		this.Col1 = col1;
	}

	public String getCol2() {
		return Col2;
	}

	public void setCol2(String col2) {
		this.Col2 = col2;
	}

	public String getCol3() {
		return Col3;
	}

	public void setCol3(String col3) {
		this.Col3 = col3;
	}

	public String getCol4() {
		return Col4;
	}

	public void setCol4(String col4) {
		this.Col4 = col4;
	}

	public String getCol5() {
		return Col5;
	}

	public void setCol5(String col5) {
		this.Col5 = col5;
	}

	public String getCol6() {
		return Col6;
	}

	public void setCol6(String col6) {
		this.Col6 = col6;
	}
}
