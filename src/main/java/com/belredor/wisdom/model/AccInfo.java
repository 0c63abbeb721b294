/*
 * Plain data holder for one account record, filled and read only through its getters and setters.
 * Identifiers, dates and day settings are kept as strings with no format check. The five money and
 * rate values are boxed Doubles, so an unset value stays null. toString prints every field in
 * declaration order and shows unset ones as null.
 */
package com.belredor.wisdom.model;

public class AccInfo {
	private String accountID;// 账户ID
	private String glID;// 关连科目
	private String accounttype;// 账户类别
	private String accountname;// 账户名称
	private String bankNameID;// 开户行
	/**
	 * Date fields such as this one are free text; nothing here parses or compares them.
	 */
	private String riqi;// 启用日期
	private String kaihurenID;// 开户人ID
	private String chiyourenID;// 持有人ID
	private String kaihudate;// 开户日期
	/**
	 * The maturity date is not checked against the opening date.
	 */
	private String daoqidate;// 到期日期
	private String zhanghao;// 账号
	private String bizhongoneID;// 主币种
	/**
	 * Boxed, so it may be null; unboxing a null into a double throws NullPointerException.
	 */
	private Double nianlilv;// 年利率
	private Double cunrunmoney;// 存入金额
	private Double daoqimoney;// 到期金额
	/**
	 * Because these field names are capitalized, the matching setters assign without this, since
	 * the parameter differs only in case.
	 */
	private Double Overdraftlinit1;// 透支额度
	private Double Vurrentbalance1;// 本期余额

	/**
	 * The term is a string with no link to the two dates above.
	 */
	private String cunqi;// 存期
	private String billri;// 账单日
	private String Repaymentdate;// 还款日
	private String Linmitremind;// 额度提醒
	private String kongzhi;// 控制
	private String zhsyzt;// 账户使用状态
	private String beizhu;// 备注
	private String AlterDate;// 编辑日期
	/**
	 * AccFlag and Flag are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String AccFlag;// 标记位
	private String Flag;

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getGlID() {
		return glID;
	}

	public void setGlID(String glID) {
		this.glID = glID;
	}

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String accounttype) {
		this.accounttype = accounttype;
	}

	public String getAccountname() {
		return accountname;
	}

	public void setAccountname(String accountname) {
		this.accountname = accountname;
	}

	public String getBankNameID() {
		return bankNameID;
	}

	public void setBankNameID(String bankNameID) {
		this.bankNameID = bankNameID;
	}

	public String getRiqi() {
		return riqi;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public String getKaihurenID() {
		return kaihurenID;
	}

	public void setKaihurenID(String kaihurenID) {
		this.kaihurenID = kaihurenID;
	}

	public String getChiyourenID() {
		return chiyourenID;
	}

	public void setChiyourenID(String chiyourenID) {
		this.chiyourenID = chiyourenID;
	}

	public String getKaihudate() {
		return kaihudate;
	}

	public void setKaihudate(String kaihudate) {
		this.kaihudate = kaihudate;
	}

	public String getDaoqidate() {
		return daoqidate;
	}

	public void setDaoqidate(String daoqidate) {
		this.daoqidate = daoqidate;
	}

	public String getZhanghao() {
		return zhanghao;
	}

	public void setZhanghao(String zhanghao) {
		this.zhanghao = zhanghao;
	}

	public String getBizhongoneID() {
		return bizhongoneID;
	}

	public void setBizhongoneID(String bizhongoneID) {
		this.bizhongoneID = bizhongoneID;
	}

	/**
	 * Returns the stored Double as is, including null when no rate was set.
	 */
	public Double getNianlilv() {
		return nianlilv;
	}

	public void setNianlilv(Double nianlilv) {
		this.nianlilv = nianlilv;
	}

	public Double getCunrunmoney() {
		return cunrunmoney;
	}

	public void setCunrunmoney(Double cunrunmoney) {
		this.cunrunmoney = cunrunmoney;
	}

	/**
	 * Nothing is derived here: the maturity amount is stored independently of the deposit amount
	 * and the rate.
	 */
	public Double getDaoqimoney() {
		return daoqimoney;
	}

	public void setDaoqimoney(Double daoqimoney) {
		this.daoqimoney = daoqimoney;
	}

	public Double getOverdraftlinit1() {
		return Overdraftlinit1;
	}

	/**
	 * overdraftlinit1 and Overdraftlinit1 differ only in the first letter, so the left side here
	 * is the field.
	 */
	public void setOverdraftlinit1(Double overdraftlinit1) {
		Overdraftlinit1 = overdraftlinit1;
	}

	public Double getVurrentbalance1() {
		return Vurrentbalance1;
	}

	public void setVurrentbalance1(Double vurrentbalance1) {
		Vurrentbalance1 = vurrentbalance1;
	}

	public String getCunqi() {
		return cunqi;
	}

	public void setCunqi(String cunqi) {
		this.cunqi = cunqi;
	}

	public String getBillri() {
		return billri;
	}

	public void setBillri(String billri) {
		this.billri = billri;
	}

	public String getRepaymentdate() {
		return Repaymentdate;
	}

	public void setRepaymentdate(String repaymentdate) {
		Repaymentdate = repaymentdate;
	}

	public String getLinmitremind() {
		return Linmitremind;
	}

	public void setLinmitremind(String linmitremind) {
		Linmitremind = linmitremind;
	}

	public String getKongzhi() {
		return kongzhi;
	}

	public void setKongzhi(String kongzhi) {
		this.kongzhi = kongzhi;
	}

	public String getZhsyzt() {
		return zhsyzt;
	}

	public void setZhsyzt(String zhsyzt) {
		this.zhsyzt = zhsyzt;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	/**
	 * No other setter touches AlterDate; it changes only when setAlterDate is called.
	 */
	public String getAlterDate() {
		return AlterDate;
	}

	public void setAlterDate(String alterDate) {
		AlterDate = alterDate;
	}

	public String getAccFlag() {
		return AccFlag;
	}

	public void setAccFlag(String accFlag) {
		AccFlag = accFlag;
	}

	public String getFlag() {
		return Flag;
	}

	public void setFlag(String flag) {
		Flag = flag;
	}

	@Override
	public String toString() {
		// String concatenation turns null fields into the text null and prints Doubles in decimal
		// form, e.g. nianlilv=0.035.
		return "AccInfo [accountID=" + accountID + ", glID=" + glID
				+ ", accounttype=" + accounttype + ", accountname="
				+ accountname + ", bankNameID=" + bankNameID + ", riqi="
				+ riqi + ", kaihurenID=" + kaihurenID + ", chiyourenID="
				+ chiyourenID + ", kaihudate=" + kaihudate + ", daoqidate="
				+ daoqidate + ", zhanghao=" + zhanghao + ", bizhongoneID="
				+ bizhongoneID + ", nianlilv=" + nianlilv + ", cunrunmoney="
				+ cunrunmoney + ", daoqimoney=" + daoqimoney
				+ ", Overdraftlinit1=" + Overdraftlinit1 + ", Vurrentbalance1="
				+ Vurrentbalance1 + ", cunqi=" + cunqi + ", billri=" + billri
				+ ", Repaymentdate=" + Repaymentdate + ", Linmitremind="
				+ Linmitremind + ", kongzhi=" + kongzhi + ", zhsyzt=" + zhsyzt
				+ ", beizhu=" + beizhu + ", AlterDate=" + AlterDate
				+ ", AccFlag=" + AccFlag + ", Flag=" + Flag + "]";
	}
}
