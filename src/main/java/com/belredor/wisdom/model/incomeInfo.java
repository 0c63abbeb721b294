/*
 * Holds one transaction record: income and expense amounts as Doubles, an image as a byte array
 * and everything else as strings, each reached through its own getter and setter. An instance is
 * built either empty through the no-argument constructor or with 25 values through the long
 * constructor, which leaves the name fields and beizhutwo null. No method computes, converts or
 * validates anything, so net flow, date order and rate arithmetic all happen in callers.
 */
package com.belredor.wisdom.model;

//账户流水
public class incomeInfo {
    private String	ID;//”主键ID
    private String	glID;//”管理ID
    private String	incomedate;//”日期
    private String	account;//”账户名称ID
    private String	accounttypeID;//”账户类型ID
    private String	typeID;//”业务模块ID
    /**
     * incomemoney and expensemoney are separate boxed Doubles that start null; incomemoney -
     * expensemoney unboxes both and throws NullPointerException if either is missing, so a record
     * with only income needs expensemoney set to 0.0 before such arithmetic.
     */
    private Double	incomemoney;//”收入
    private Double	expensemoney;//”支出
    private String	ywlx;//”业务类型
    private String	handler;//”经办人
    private String	panduanID;//”账户状态
    private String	bz;//”币种
    private String	jkr;//”借款人
    /**
     * nlv is a String although the amounts are Double, so a rate such as 0.05 must be parsed by
     * the caller before it can be used in a calculation.
     */
    private String	nlv;//”年利率
    private String	gzr;//”工作人员
    private String	yjhkrq;//”客户名
    private String	xmid;//”项目ID
    private String	beizhu;//”备注
    private String	beizhuone;//”备注1
    private String	shangjia;//”商家名称
    private String	fukuanfang;//”付款方名称
    private String	chengyuan;//”成员名称
    /**
     * img holds whatever bytes are passed in, and no copy is made, so the constructor, the setter
     * and the getter all share one array with the caller.
     */
    private byte[] img;//image
    private String	AlterDate;//”修改日期
    private String	AccFlag;//”账户标识
    /**
     * Accountname, Typename, Sjname, Fkfname, Proname, accounttypeName, ywlxName and beizhutwo are
     * not constructor parameters, so they stay null until their setters run.
     */
    private String	Accountname;//”账户名称
    private String	Typename;//”账户类型
    private String	Sjname;//”商家名称
    private String	Fkfname;//”付款方名称
    private String	Proname;//”项目名称
    private String	accounttypeName;//”账户分类名称
    private String	accountZR;//”转入账户
    private String	ywlxName;//”业务类型名称
    private String	beizhutwo;//”备注2

    public String getYwlxName() {
        return ywlxName;
    }

    public void setYwlxName(String ywlxName) {
        this.ywlxName = ywlxName;
    }

    public String getAccounttypeName() {
        return accounttypeName;
    }

    public void setAccounttypeName(String accounttypeName) {
        this.accounttypeName = accounttypeName;
    }

    public String getTypename() {
        return Typename;
    }

    public void setTypename(String typename) {
        Typename = typename;
    }

    public String getAccountname() {
        return Accountname;
    }

    public void setAccountname(String accountname) {
        Accountname = accountname;
    }

    public String getSjname() {
        return Sjname;
    }

    public void setSjname(String sjname) {
        Sjname = sjname;
    }

    public String getFkfname() {
        return Fkfname;
    }

    public void setFkfname(String fkfname) {
        Fkfname = fkfname;
    }

    public String getProname() {
        return Proname;
    }

    public void setProname(String proname) {
        Proname = proname;
    }

    /**
     * Creates a record with every field null, to be filled through the setters.
     */
    public incomeInfo(){}

    public String getBeizhutwo() {
        return beizhutwo;
    }

    public void setBeizhutwo(String beizhutwo) {
        this.beizhutwo = beizhutwo;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        this.ID = iD;
    }

    public String getGlID() {
        return glID;
    }

    public void setGlID(String glID) {
        this.glID = glID;
    }

    /**
     * incomedate is compared as text if records are sorted by it, so the order depends on the
     * stored format: a zero-padded form sorts in time order, but an unpadded one need not.
     */
    public String getIncomedate() {
        return incomedate;
    }

    public void setIncomedate(String incomedate) {
        this.incomedate = incomedate;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccounttypeID() {
        return accounttypeID;
    }

    public void setAccounttypeID(String accounttypeID) {
        this.accounttypeID = accounttypeID;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public Double getIncomemoney() {
        return incomemoney;
    }

    /**
     * Accepts null, zero or negative amounts alike, and no sign rule ties income to expense here.
     */
    public void setIncomemoney(Double incomemoney) {
        this.incomemoney = incomemoney;
    }

    public Double getExpensemoney() {
        return expensemoney;
    }

    public void setExpensemoney(Double expensemoney) {
        this.expensemoney = expensemoney;
    }

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getPanduanID() {
        return panduanID;
    }

    public void setPanduanID(String panduanID) {
        this.panduanID = panduanID;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getJkr() {
        return jkr;
    }

    public void setJkr(String jkr) {
        this.jkr = jkr;
    }

    public String getNlv() {
        return nlv;
    }

    public void setNlv(String nlv) {
        this.nlv = nlv;
    }

    public String getGzr() {
        return gzr;
    }

    public void setGzr(String gzr) {
        this.gzr = gzr;
    }

    public String getYjhkrq() {
        return yjhkrq;
    }

    public void setYjhkrq(String yjhkrq) {
        this.yjhkrq = yjhkrq;
    }

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

    public String getBeizhu() {
        return beizhu;
    }

    public void setBeizhu(String beizhu) {
        this.beizhu = beizhu;
    }

    public String getBeizhuone() {
        return beizhuone;
    }

    public void setBeizhuone(String beizhuone) {
        this.beizhuone = beizhuone;
    }

    public String getShangjia() {
        return shangjia;
    }

    public void setShangjia(String shangjia) {
        this.shangjia = shangjia;
    }

    public String getFukuanfang() {
        return fukuanfang;
    }

    public void setFukuanfang(String fukuanfang) {
        this.fukuanfang = fukuanfang;
    }

    public String getChengyuan() {
        return chengyuan;
    }

    public void setChengyuan(String chengyuan) {
        this.chengyuan = chengyuan;
    }

    /**
     * Returns the stored array itself, so writing into the result changes this record's image
     * bytes.
     */
    public byte[] getImg() {
        return img;
    }

    public void setImg(byte[] img) {
        this.img = img;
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

    /**
     * Parameters are positional and most are String, so swapping two neighbours such as jkr and
     * nlv still compiles and silently stores each value in the other's field; callers must match
     * the declared order exactly.
     */
    public incomeInfo(String iD, String glID, String incomedate, String account, String accounttypeID, String typeID,
                      Double incomemoney, Double expensemoney, String ywlx, String handler, String panduanID, String bz, String jkr, String nlv,
                      String gzr, String yjhkrq, String xmid, String beizhu, String beizhuone, String shangjia, String fukuanfang,
                      String chengyuan, byte[] img, String alterDate, String accFlag) {
        // The explicit super() only runs Object's constructor, which would run implicitly anyway.
        super();
        this.ID = iD;
        this.glID = glID;
        this.incomedate = incomedate;
        this.account = account;
        this.accounttypeID = accounttypeID;
        this.typeID = typeID;
        this.incomemoney = incomemoney;
        this.expensemoney = expensemoney;
        this.ywlx = ywlx;
        this.handler = handler;
        this.panduanID = panduanID;
        this.bz = bz;
        this.jkr = jkr;
        this.nlv = nlv;
        this.gzr = gzr;
        this.yjhkrq = yjhkrq;
        this.xmid = xmid;
        this.beizhu = beizhu;
        this.beizhuone = beizhuone;
        this.shangjia = shangjia;
        this.fukuanfang = fukuanfang;
        this.chengyuan = chengyuan;
        this.img = img;
        // AlterDate and AccFlag are assigned without this because the parameters alterDate and
        // accFlag differ from them in case, so nothing shadows the fields.
        AlterDate = alterDate;
        AccFlag = accFlag;
    }
}
