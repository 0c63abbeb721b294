/*
 * Holds one record of 27 values with no behaviour beyond storing and returning them. It is filled
 * either through the no-argument constructor and setters or through the positional constructor
 * that takes every field in declaration order. Two separate boxed Double amounts sit beside a set
 * of String fields and one byte array. Nothing is validated, converted or derived, so any field
 * can be null, and every String, including those holding dates or identifiers, is kept exactly as
 * given. toString dumps every field on one line.
 */
package com.belredor.wisdom.model;

import java.util.Arrays;

public class Model_Income {
    private String _ID;
    private String _glID;
    private String _incomedate;
    private String _account;
    private String _accounttypeID;
    private String _typeID;
    /**
     * This amount and _expensemoney are independent boxed Doubles. Nothing here keeps them
     * consistent or requires one of them to be zero, so a record can carry both, neither, or null
     * in either. Code reading them must decide how to handle each of those cases.
     */
    private Double _incomemoney;
    private Double _expensemoney;
    private String _ywlx;
    private String _handler;
    private String _panduanID;
    private String _bz;
    private String _zqzwlb;
    private String _jkr;
    private String _nlv;
    private String _gzr;
    private String _yjhkrq;
    private String _hkwb;
    private String _beizhu;
    private String _beizhuone;
    private String _beizhutwo;
    /**
     * Stored by reference: set_img and the constructor keep the caller's array, and get_img hands
     * back that same object, so changes to it are shared with whoever else holds it.
     */
    private byte[] _img;
    private String _xmid;
    private String _shangjia;
    private String _fukuanfang;
    private String _chengyuan;
    private String alertString;

    /**
     * Every field starts as null; nothing is defaulted.
     */
    public Model_Income() {
    }

    /**
     * Takes all 27 fields by position. Most are Strings, so two swapped arguments compile without
     * complaint and land in the wrong fields. The two Doubles come seventh and eighth, and the
     * byte array twenty-second.
     */
    public Model_Income(String _ID, String _glID, String _incomedate, String _account, String _accounttypeID, String _typeID, Double _incomemoney, Double _expensemoney, String _ywlx, String _handler, String _panduanID, String _bz, String _zqzwlb, String _jkr, String _nlv, String _gzr, String _yjhkrq, String _hkwb, String _beizhu, String _beizhuone, String _beizhutwo, byte[] _img, String _xmid, String _shangjia, String _fukuanfang, String _chengyuan, String alertString) {
        this._ID = _ID;
        this._glID = _glID;
        this._incomedate = _incomedate;
        this._account = _account;
        this._accounttypeID = _accounttypeID;
        this._typeID = _typeID;
        this._incomemoney = _incomemoney;
        this._expensemoney = _expensemoney;
        this._ywlx = _ywlx;
        this._handler = _handler;
        this._panduanID = _panduanID;
        this._bz = _bz;
        this._zqzwlb = _zqzwlb;
        this._jkr = _jkr;
        this._nlv = _nlv;
        this._gzr = _gzr;
        this._yjhkrq = _yjhkrq;
        this._hkwb = _hkwb;
        this._beizhu = _beizhu;
        this._beizhuone = _beizhuone;
        this._beizhutwo = _beizhutwo;
        this._img = _img;
        this._xmid = _xmid;
        this._shangjia = _shangjia;
        this._fukuanfang = _fukuanfang;
        this._chengyuan = _chengyuan;
        this.alertString=alertString;
    }

    @Override
    public String toString() {
        // Unlike Model_Debt, both amounts are wrapped in quotes here, so 12.5 prints as
        // _incomemoney='12.5' and null prints as 'null'. Arrays.toString expands the byte array
        // into its elements, for example [1, 2], or null when none is set.
        return "Model_Income{" +
                "_ID='" + _ID + '\'' +
                ", _glID='" + _glID + '\'' +
                ", _incomedate='" + _incomedate + '\'' +
                ", _account='" + _account + '\'' +
                ", _accounttypeID='" + _accounttypeID + '\'' +
                ", _typeID='" + _typeID + '\'' +
                ", _incomemoney='" + _incomemoney + '\'' +
                ", _expensemoney='" + _expensemoney + '\'' +
                ", _ywlx='" + _ywlx + '\'' +
                ", _handler='" + _handler + '\'' +
                ", _panduanID='" + _panduanID + '\'' +
                ", _bz='" + _bz + '\'' +
                ", _zqzwlb='" + _zqzwlb + '\'' +
                ", _jkr='" + _jkr + '\'' +
                ", _nlv='" + _nlv + '\'' +
                ", _gzr='" + _gzr + '\'' +
                ", _yjhkrq='" + _yjhkrq + '\'' +
                ", _hkwb='" + _hkwb + '\'' +
                ", _beizhu='" + _beizhu + '\'' +
                ", _beizhuone='" + _beizhuone + '\'' +
                ", _beizhutwo='" + _beizhutwo + '\'' +
                ", _img=" + Arrays.toString(_img) +
                ", _xmid='" + _xmid + '\'' +
                ", _shangjia='" + _shangjia + '\'' +
                ", _fukuanfang='" + _fukuanfang + '\'' +
                ", _chengyuan='" + _chengyuan + '\'' +
                ", alertString='" + alertString + '\'' +
                '}';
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

    public String get_accounttypeID() {
        return _accounttypeID;
    }

    public void set_accounttypeID(String _accounttypeID) {
        this._accounttypeID = _accounttypeID;
    }

    public String get_typeID() {
        return _typeID;
    }

    public void set_typeID(String _typeID) {
        this._typeID = _typeID;
    }

    /**
     * Returns the boxed value as stored. Assigning it to a primitive double throws a
     * NullPointerException when the field was never set.
     */
    public Double get_incomemoney() {
        return _incomemoney;
    }

    public void set_incomemoney(Double _incomemoney) {
        this._incomemoney = _incomemoney;
    }

    /**
     * Same rule as get_incomemoney: null until set, and unboxing null throws.
     */
    public Double get_expensemoney() {
        return _expensemoney;
    }

    public void set_expensemoney(Double _expensemoney) {
        this._expensemoney = _expensemoney;
    }

    public String get_ywlx() {
        return _ywlx;
    }

    public void set_ywlx(String _ywlx) {
        this._ywlx = _ywlx;
    }

    public String get_handler() {
        return _handler;
    }

    public void set_handler(String _handler) {
        this._handler = _handler;
    }

    public String get_panduanID() {
        return _panduanID;
    }

    public void set_panduanID(String _panduanID) {
        this._panduanID = _panduanID;
    }

    public String get_bz() {
        return _bz;
    }

    public void set_bz(String _bz) {
        this._bz = _bz;
    }

    public String get_zqzwlb() {
        return _zqzwlb;
    }

    public void set_zqzwlb(String _zqzwlb) {
        this._zqzwlb = _zqzwlb;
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

    public String get_hkwb() {
        return _hkwb;
    }

    public void set_hkwb(String _hkwb) {
        this._hkwb = _hkwb;
    }

    public String get_beizhu() {
        return _beizhu;
    }

    public void set_beizhu(String _beizhu) {
        this._beizhu = _beizhu;
    }

    public String get_beizhuone() {
        return _beizhuone;
    }

    public void set_beizhuone(String _beizhuone) {
        this._beizhuone = _beizhuone;
    }

    public String get_beizhutwo() {
        return _beizhutwo;
    }

    public void set_beizhutwo(String _beizhutwo) {
        this._beizhutwo = _beizhutwo;
    }

    /**
     * Returns the stored array itself rather than a copy, so writing into it changes this record
     * too.
     */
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

    public String get_shangjia() {
        return _shangjia;
    }

    public void set_shangjia(String _shangjia) {
        this._shangjia = _shangjia;
    }

    public String get_fukuanfang() {
        return _fukuanfang;
    }

    public void set_fukuanfang(String _fukuanfang) {
        this._fukuanfang = _fukuanfang;
    }

    public String get_chengyuan() {
        return _chengyuan;
    }

    public void set_chengyuan(String _chengyuan) {
        this._chengyuan = _chengyuan;
    }

    /**
     * Like every other accessor here, this only stores and returns the value; no code in this
     * class reads alertString except toString.
     */
    public String getAlertString() {
        return alertString;
    }

    public void setAlertString(String alertString) {
        this.alertString = alertString;
    }
}
