/*
 * Holds one row of account details as a flat set of String and Double fields, each read and
 * written only through its own getter and setter. No method derives, converts or validates a
 * value: IDs, codes and dates stay text, and amounts and rates are stored exactly as handed in. No
 * constructor or initializer is declared, so every field starts null and readers must expect null
 * for anything not set. toString is the only method that reads several fields together, and it
 * lists all of them in declaration order.
 */
package com.belredor.wisdom.model;

//账户情况视图实体类
public class View_Account {
    /**
     * accountID and the other ID fields are plain strings with no format check, and equals and
     * hashCode are inherited from Object, so two instances with the same accountID are still
     * treated as different objects.
     */
    private String accountID;//主键账户ID
    private String glID;//管理ID
    private String accounttype;//账户分类
    private String accountname;//账户名称
    private String bankNameID;//开户银行表主键
    /**
     * riqi, kaihudate, daoqidate and AlterDate are raw strings, so ordering or comparing them
     * depends on whatever text format the caller stored.
     */
    private String riqi;//日期
    private String kaihurenID;//关联开户人表主键
    private String chiyourenID;//关联持有人表主键
    private String kaihudate;//开户日期
    private String daoqidate;//到期日期
    /**
     * zhanghao is text rather than a number, so any leading zeros in it are kept exactly as given.
     */
    private String  zhanghao;//账号
    private String  bizhongoneID;//币种1
    private String  cunqi;//存期
    private String billri;//账单日
    /**
     * Fields that start with a capital letter, such as Repaymentdate, still expose lower-case bean
     * properties through their accessors; getRepaymentdate gives the property repaymentdate.
     */
    private String Repaymentdate;//还款日
    private String Linmitremind;//额度提醒
    private String kongzhi;//控制状态
    private String zhsyzt;//状态所有者
    private String beizhu;//备注
    private String AlterDate;//修改日期
    private String AccFlag;//账户标志
    private String Flag;//得到账户信息
    private String gplx;//股票代码
    /**
     * kaihuren and chiyouren are kept alongside kaihurenID and chiyourenID with nothing tying a
     * name to its ID, so setting one never updates the other.
     */
    private String kaihuren	;//开户人名字
    private String chiyouren;//持有人名字
    private String acctypeName;//账户类型cx
    private String bzName;//币种名称
    private String bankName;//银行名称
    private String accType;//账户类型
    private String lxname;//利息名称
    /**
     * type, typelx, accType, accounttype and acctypeName are separate strings with no link kept
     * between them, so each must be set on its own.
     */
    private String type	;//投资账户标志
    private String typelx;//账户分类ID
    private String zqbz	;//证券币种
    /**
     * The Double fields are boxed and default to null; arithmetic on a getter result unboxes it,
     * so getNianlilv() * getCunrunmoney() throws NullPointerException when either value was never
     * set.
     */
    private Double nianlilv;//年利率
    private Double cunrunmoney;//存入资金
    private Double daoqimoney;//到期资金
    private Double Overdraftlinit1;//账户额度
    private Double Vurrentbalance1;//当前余额
    private Double HuiLv;//汇率
    /**
     * CS and YE are only stored as given: nothing here computes YE from CS or nianlilv, so
     * changing CS or nianlilv leaves YE as it was until YE is set again.
     */
    private Double CS;//存款本金
    private Double YE;//乘以年利率和年利率加1.0的余额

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

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field without needing this.
     */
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

    public String getGplx() {
        return gplx;
    }

    public void setGplx(String gplx) {
        this.gplx = gplx;
    }

    public String getKaihuren() {
        return kaihuren;
    }

    public void setKaihuren(String kaihuren) {
        this.kaihuren = kaihuren;
    }

    public String getChiyouren() {
        return chiyouren;
    }

    public void setChiyouren(String chiyouren) {
        this.chiyouren = chiyouren;
    }

    public String getAcctypeName() {
        return acctypeName;
    }

    public void setAcctypeName(String acctypeName) {
        this.acctypeName = acctypeName;
    }

    public String getBzName() {
        return bzName;
    }

    public void setBzName(String bzName) {
        this.bzName = bzName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAccType() {
        return accType;
    }

    public void setAccType(String accType) {
        this.accType = accType;
    }

    public String getLxname() {
        return lxname;
    }

    public void setLxname(String lxname) {
        this.lxname = lxname;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypelx() {
        return typelx;
    }

    public void setTypelx(String typelx) {
        this.typelx = typelx;
    }


    public String getZqbz() {
        return zqbz;
    }

    public void setZqbz(String zqbz) {
        this.zqbz = zqbz;
    }

    public Double getNianlilv() {
        return nianlilv;
    }

    /**
     * Stores the rate as given with no range or unit check, so 0.035 and 3.5 are both accepted
     * unchanged.
     */
    public void setNianlilv(Double nianlilv) {
        this.nianlilv = nianlilv;
    }

    public Double getCunrunmoney() {
        return cunrunmoney;
    }

    public void setCunrunmoney(Double cunrunmoney) {
        this.cunrunmoney = cunrunmoney;
    }

    public Double getDaoqimoney() {
        return daoqimoney;
    }

    public void setDaoqimoney(Double daoqimoney) {
        this.daoqimoney = daoqimoney;
    }

    public Double getOverdraftlinit1() {
        return Overdraftlinit1;
    }

    public void setOverdraftlinit1(Double overdraftlinit1) {
        Overdraftlinit1 = overdraftlinit1;
    }

    public Double getVurrentbalance1() {
        return Vurrentbalance1;
    }

    /**
     * Replaces the balance outright and does not compare it with Overdraftlinit1, so a balance
     * beyond that limit is stored without complaint.
     */
    public void setVurrentbalance1(Double vurrentbalance1) {
        Vurrentbalance1 = vurrentbalance1;
    }

    public Double getHuiLv() {
        return HuiLv;
    }

    /**
     * The rate is kept as handed in; no amount in this class is ever converted with it.
     */
    public void setHuiLv(Double huiLv) {
        HuiLv = huiLv;
    }

    /**
     * Because the name starts with two capitals, JavaBeans introspection keeps the property name
     * as CS rather than lower-casing it, and the same holds for YE.
     */
    public Double getCS() {
        return CS;
    }

    public void setCS(Double CS) {
        this.CS = CS;
    }

    public Double getYE() {
        return YE;
    }

    public void setYE(Double YE) {
        this.YE = YE;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order. String values are wrapped in single
        // quotes and Double values are not, so an unset String prints as accountID='null' while an
        // unset Double prints as nianlilv=null. A String that holds the text null prints the same
        // as a null one.
        return "View_Account{" +
                "accountID='" + accountID + '\'' +
                ", glID='" + glID + '\'' +
                ", accounttype='" + accounttype + '\'' +
                ", accountname='" + accountname + '\'' +
                ", bankNameID='" + bankNameID + '\'' +
                ", riqi='" + riqi + '\'' +
                ", kaihurenID='" + kaihurenID + '\'' +
                ", chiyourenID='" + chiyourenID + '\'' +
                ", kaihudate='" + kaihudate + '\'' +
                ", daoqidate='" + daoqidate + '\'' +
                ", zhanghao='" + zhanghao + '\'' +
                ", bizhongoneID='" + bizhongoneID + '\'' +
                ", cunqi='" + cunqi + '\'' +
                ", billri='" + billri + '\'' +
                ", Repaymentdate='" + Repaymentdate + '\'' +
                ", Linmitremind='" + Linmitremind + '\'' +
                ", kongzhi='" + kongzhi + '\'' +
                ", zhsyzt='" + zhsyzt + '\'' +
                ", beizhu='" + beizhu + '\'' +
                ", AlterDate='" + AlterDate + '\'' +
                ", AccFlag='" + AccFlag + '\'' +
                ", Flag='" + Flag + '\'' +
                ", gplx='" + gplx + '\'' +
                ", kaihuren='" + kaihuren + '\'' +
                ", chiyouren='" + chiyouren + '\'' +
                ", acctypeName='" + acctypeName + '\'' +
                ", bzName='" + bzName + '\'' +
                ", bankName='" + bankName + '\'' +
                ", accType='" + accType + '\'' +
                ", lxname='" + lxname + '\'' +
                ", type='" + type + '\'' +
                ", typelx='" + typelx + '\'' +
                ", zqbz='" + zqbz + '\'' +
                ", nianlilv=" + nianlilv +
                ", cunrunmoney=" + cunrunmoney +
                ", daoqimoney=" + daoqimoney +
                ", Overdraftlinit1=" + Overdraftlinit1 +
                ", Vurrentbalance1=" + Vurrentbalance1 +
                ", HuiLv=" + HuiLv +
                ", CS=" + CS +
                ", YE=" + YE +
                '}';
    }
}
