/*
 * Holds one record as a plain mutable set of values, with no logic, checks or derived fields.
 * There are two ways to fill it: the no-argument constructor followed by setters, or the full
 * constructor that takes every field in declaration order. Each getter returns exactly what was
 * last stored, so any field can be null until it is set. All fields except the Double amount and
 * the byte array are Strings, so no date or number format is enforced on them. toString writes
 * every field into one line.
 */
package com.belredor.wisdom.model;

import java.util.Arrays;

public class Model_Debt {
    private String _ID;
    private String _glID;
    private String _incomedate;
    private String _account;
    /**
     * This is a boxed Double, so it may be null. Concatenation then prints _Money=null, but
     * unboxing the get_Money result into a double throws a NullPointerException.
     */
    private Double _Money;
    private String _ywlx;
    private String _jkr;
    private String _nlv;
    private String _gzr;
    private String _yjhkrq;
    private String _beizhu;
    private String _FuJian;
    /**
     * The array is kept by reference. The constructor and set_img store the caller's own array,
     * and get_img returns that same object, so changes made to it elsewhere show up in this
     * record.
     */
    private byte[] _img;

    private String _xmid;
    private String _chengyuan;
    private String _shangjia;
    private String alertString;

    /**
     * Leaves every field null; callers are expected to fill in what they need through the setters.
     */
    public Model_Debt() {
    }

    /**
     * Arguments are positional, and most share the type String. Swapping two of them still
     * compiles but silently stores values in the wrong fields, so call sites must follow this
     * exact order, with _Money fifth and _img thirteenth.
     */
    public Model_Debt(String _ID, String _glID, String _incomedate, String _account, Double _Money, String _ywlx, String _jkr, String _nlv, String _gzr, String _yjhkrq, String _beizhu, String _FuJian, byte[] _img, String _xmid, String _chengyuan, String _shangjia, String alertString) {
        this._ID = _ID;
        this._glID = _glID;
        this._incomedate = _incomedate;
        this._account = _account;
        this._Money = _Money;
        this._ywlx = _ywlx;
        this._jkr = _jkr;
        this._nlv = _nlv;
        this._gzr = _gzr;
        this._yjhkrq = _yjhkrq;
        this._beizhu = _beizhu;
        this._FuJian = _FuJian;
        this._img = _img;
        this._xmid = _xmid;
        this._chengyuan = _chengyuan;
        this._shangjia = _shangjia;
        this.alertString=alertString;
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

    public String get_account() {
        return _account;
    }

    public void set_account(String _account) {
        this._account = _account;
    }

    public Double get_Money() {
        return _Money;
    }

    public void set_Money(Double _Money) {
        this._Money = _Money;
    }

    public String get_ywlx() {
        return _ywlx;
    }

    public void set_ywlx(String _ywlx) {
        this._ywlx = _ywlx;
    }

    public String get_jkr() {
        return _jkr;
    }

    public void set_jkr(String _jkr) {
        this._jkr = _jkr;
    }

    public String get_nlv() {
        return _nlv;
    }

    public void set_nlv(String _nlv) {
        this._nlv = _nlv;
    }

    public String get_gzr() {
        return _gzr;
    }

    public void set_gzr(String _gzr) {
        this._gzr = _gzr;
    }

    public String get_yjhkrq() {
        return _yjhkrq;
    }

    public void set_yjhkrq(String _yjhkrq) {
        this._yjhkrq = _yjhkrq;
    }

    public String get_beizhu() {
        return _beizhu;
    }

    public void set_beizhu(String _beizhu) {
        this._beizhu = _beizhu;
    }

    public String get_FuJian() {
        return _FuJian;
    }

    public void set_FuJian(String _FuJian) {
        this._FuJian = _FuJian;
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

    public String getAlertString() {
        return alertString;
    }

    public void setAlertString(String alertString) {
        this.alertString = alertString;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null string prints as 'null', while _Money is
        // written bare (12.5 gives _Money=12.5). Arrays.toString lists the array elements, so {1,
        // 2} becomes [1, 2], a null array becomes null, and a large array makes this string long.
        return "Model_Debt{" +
                "_ID='" + _ID + '\'' +
                ", _glID='" + _glID + '\'' +
                ", _incomedate='" + _incomedate + '\'' +
                ", _account='" + _account + '\'' +
                ", _Money=" + _Money +
                ", _ywlx='" + _ywlx + '\'' +
                ", _jkr='" + _jkr + '\'' +
                ", _nlv='" + _nlv + '\'' +
                ", _gzr='" + _gzr + '\'' +
                ", _yjhkrq='" + _yjhkrq + '\'' +
                ", _beizhu='" + _beizhu + '\'' +
                ", _FuJian='" + _FuJian + '\'' +
                ", _img=" + Arrays.toString(_img) +
                ", _xmid='" + _xmid + '\'' +
                ", _chengyuan='" + _chengyuan + '\'' +
                ", _shangjia='" + _shangjia + '\'' +
                ", alertString='" + alertString + '\'' +
                '}';
    }
}
