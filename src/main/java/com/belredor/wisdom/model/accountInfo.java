/*
 * Carries ten string fields describing one account, each behind its own getter and setter, with no
 * logic beyond storing and returning them. accID and glID start as empty strings while the other
 * eight start null, so code that checks whether a value was set must test for both cases.
 */
package com.belredor.wisdom.model;

//账户信息
public class accountInfo {
    /**
     * The comma list declares all ten fields with one type, but only the first two have
     * initializers, so a new instance reports accID and glID as empty text rather than null.
     */
    private String accID="",	//账户ID
                    glID="",	//管理ID
                    accNameString,	//账户名称
                    accMoneyString,		//余额
                    accTypeString,		//账户类型
                    accTypeNameString,		//账户分类
                    accBzString,   //币种
                    acczhsyzt,		//账户状态所有者
                    accFlag,		//账户判断标识
                    kongzhi;		//账户控制


    public accountInfo() {
    }

    public String getGlID() {
        return glID;
    }

    public void setGlID(String glID) {
        this.glID = glID;
    }

    public String getKongzhi() {
        return kongzhi;
    }

    public void setKongzhi(String kongzhi) {
        this.kongzhi = kongzhi;
    }

    public String getAccTypeNameString() {
        return accTypeNameString;
    }

    public void setAccTypeNameString(String accTypeNameString) {
        this.accTypeNameString = accTypeNameString;
    }

    public String getAccFlag() {
        return accFlag;
    }

    public void setAccFlag(String accFlag) {
        this.accFlag = accFlag;
    }

    public String getAcczhsyzt() {
        return acczhsyzt;
    }

    public void setAcczhsyzt(String acczhsyzt) {
        this.acczhsyzt = acczhsyzt;
    }

    public String getAccID() {
        return accID;
    }

    public void setAccID(String accID) {
        this.accID = accID;
    }

    public String getAccBzString() {
        return accBzString;
    }

    public void setAccBzString(String accBzString) {
        this.accBzString = accBzString;
    }

    public String getAccTypeString() {
        return accTypeString;
    }

    public void setAccTypeString(String accTypeString) {
        this.accTypeString = accTypeString;
    }

    public String getAccNameString() {
        return accNameString;
    }

    public void setAccNameString(String accNameString) {
        this.accNameString = accNameString;
    }

    /**
     * The amount is held as text, so summing or comparing balances needs parsing by the caller,
     * and a null or non-numeric value fails there rather than here.
     */
    public String getAccMoneyString() {
        return accMoneyString;
    }

    public void setAccMoneyString(String accMoneyString) {
        this.accMoneyString = accMoneyString;
    }

    @Override
    public String toString() {
        // Quotes every field, so a new instance shows accID='' while an unset accNameString shows
        // accNameString='null'.
        return "accountInfo{" +
                "accID='" + accID + '\'' +
                ", glID='" + glID + '\'' +
                ", accNameString='" + accNameString + '\'' +
                ", accMoneyString='" + accMoneyString + '\'' +
                ", accTypeString='" + accTypeString + '\'' +
                ", accTypeNameString='" + accTypeNameString + '\'' +
                ", accBzString='" + accBzString + '\'' +
                ", acczhsyzt='" + acczhsyzt + '\'' +
                ", accFlag='" + accFlag + '\'' +
                ", kongzhi='" + kongzhi + '\'' +
                '}';
    }
}
