/*
 * Holds one record that moves an amount between two account identifiers. It has a date string, an
 * optional byte array and several String fields, with no logic beyond storing and returning
 * values. It is filled either through the no-argument constructor and setters or through the
 * positional constructor that takes every field in declaration order. No field is checked, so any
 * of them can be null until set.
 */
package com.belredor.wisdom.model;

public class Model_ZCQ {
    private String _ID;
    private String _glID;
    private String _incomedate;
    /**
     * This id and _ZRuAccID are independent Strings. Nothing here stops them from being equal,
     * empty or null.
     */
    private String _ZChuACCID;
    private String _ZRuAccID;
    /**
     * A boxed Double, so it may be null. Unboxing get_ZCQMoney into a double then throws a
     * NullPointerException.
     */
    private Double _ZCQMoney;
    private String _FuJian;
    private String _SM;
    /**
     * Kept by reference: the caller's array is stored as is, and get_img returns that same object.
     */
    private byte[] _img;

    private String _xmid;
    private String _chengyuan;
    private String _shangjia;
    private String alertString;

    public String getAlertString() {
        return alertString;
    }

    public void setAlertString(String alertString) {
        this.alertString = alertString;
    }

    public String get_ID() {
        return _ID;
    }

    public void set_ID(String _ID) {
        this._ID = _ID;
    }

    public String get_glID() {
        return _glID;
    }

    public void set_glID(String _glID) {
        this._glID = _glID;
    }

    public String get_incomedate() {
        return _incomedate;
    }

    public void set_incomedate(String _incomedate) {
        this._incomedate = _incomedate;
    }

    public String get_ZChuACCID() {
        return _ZChuACCID;
    }

    public void set_ZChuACCID(String _ZChuACCID) {
        this._ZChuACCID = _ZChuACCID;
    }

    public String get_ZRuAccID() {
        return _ZRuAccID;
    }

    public void set_ZRuAccID(String _ZRuAccID) {
        this._ZRuAccID = _ZRuAccID;
    }

    public Double get_ZCQMoney() {
        return _ZCQMoney;
    }

    public void set_ZCQMoney(Double _ZCQMoney) {
        this._ZCQMoney = _ZCQMoney;
    }

    public String get_FuJian() {
        return _FuJian;
    }

    public void set_FuJian(String _FuJian) {
        this._FuJian = _FuJian;
    }

    public String get_SM() {
        return _SM;
    }

    public void set_SM(String _SM) {
        this._SM = _SM;
    }

    public byte[] get_img() {
        return _img;
    }

    public void set_img(byte[] _img) {
        this._img = _img;
    }

    public String get_xmid() {
        return _xmid;
    }

    public void set_xmid(String _xmid) {
        this._xmid = _xmid;
    }

    public String get_chengyuan() {
        return _chengyuan;
    }

    public void set_chengyuan(String _chengyuan) {
        this._chengyuan = _chengyuan;
    }

    public String get_shangjia() {
        return _shangjia;
    }

    public void set_shangjia(String _shangjia) {
        this._shangjia = _shangjia;
    }

    /**
     * Leaves every field null.
     */
    public Model_ZCQ() {
    }

    /**
     * Arguments are positional. The two account ids are adjacent Strings in fourth and fifth
     * place, so swapping them compiles and silently reverses the direction of the move.
     */
    public Model_ZCQ(String _ID, String _glID, String _incomedate, String _ZChuACCID, String _ZRuAccID, Double _ZCQMoney, String _FuJian, String _SM, byte[] _img, String _xmid, String _chengyuan, String _shangjia, String alertString) {
        this._ID = _ID;
        this._glID = _glID;
        this._incomedate = _incomedate;
        this._ZChuACCID = _ZChuACCID;
        this._ZRuAccID = _ZRuAccID;
        this._ZCQMoney = _ZCQMoney;
        this._FuJian = _FuJian;
        this._SM = _SM;
        this._img = _img;
        this._xmid = _xmid;
        this._chengyuan = _chengyuan;
        this._shangjia = _shangjia;
        this.alertString=alertString;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null string prints as 'null', while
        // _ZCQMoney is written bare.
        return "Model_ZCQ{" +
                "_ID='" + _ID + '\'' +
                ", _glID='" + _glID + '\'' +
                ", _incomedate='" + _incomedate + '\'' +
                ", _ZChuACCID='" + _ZChuACCID + '\'' +
                ", _ZRuAccID='" + _ZRuAccID + '\'' +
                ", _ZCQMoney=" + _ZCQMoney +
                ", _FuJian='" + _FuJian + '\'' +
                ", _SM='" + _SM + '\'' +
                ", _img=" + _img +
                ", _xmid='" + _xmid + '\'' +
                ", _chengyuan='" + _chengyuan + '\'' +
                ", _shangjia='" + _shangjia + '\'' +
                '}';
    }
}
