/*
 * Holds one type entry: a name, an id, an image string and a few flags. A further group of String
 * fields is used by the cyclic-debt screens. It is built with either a name and id, a name, id and
 * image, or nothing followed by setters. toString returns only the name, so wherever the object is
 * turned into text, just that name appears.
 */
package com.belredor.wisdom.model;

/**
 * 用来存收支类型的信息
 */
public class SZtypeInfo {
    private boolean typelx;//支出和收入的标志
    private boolean flag;//listview是否选中状态

    /**
     * Defaults to 0 because it is a primitive int; no code here assigns it a meaning.
     */
    private int typesx;
    private String typeName;//支出和收入的类别名
    /**
     * Starts as an empty string rather than null. Both argument constructors overwrite it with
     * whatever ID they receive, including null.
     */
    private String typeID = "";//id
    private String Img;
    /*循环债务使用*/
    private String visi;//当前条目字段，判断使用
    private String AlterDate;//获取现在日期时间
    private String AccFlag;//从那个流水表来的标志
    private String DingLv;

    /**
     * Leaves typeID as "", both booleans false, typesx 0 and every other String null.
     */
    public SZtypeInfo() {

    }

    public SZtypeInfo(String name,String ID){
        this.typeName=name;
        this.typeID=ID;
    }

    public SZtypeInfo(String name,String ID,String Img){
        this.typeName=name;
        this.typeID=ID;
        this.Img=Img;
    }

    public boolean isTypelx() {
        return typelx;
    }

    public void setTypelx(boolean typelx) {
        this.typelx = typelx;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getTypesx() {
        return typesx;
    }

    public void setTypesx(int typesx) {
        this.typesx = typesx;
    }

    public String getVisi() {
        return visi;
    }

    public void setVisi(String visi) {
        this.visi = visi;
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

    public String getDingLv() {
        return DingLv;
    }

    public void setDingLv(String dingLv) {
        DingLv = dingLv;
    }

    public String gettypeName() {
        return typeName;
    }

    public void settypeName(String typeName) {
        this.typeName = typeName;
    }

    public String gettypeID() {
        return typeID;
    }

    public void settypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    /**
     * Returns the stored name directly, so the result is null when no name was set.
     */
    @Override
    public String toString() {
        return this.typeName;
    }

}
