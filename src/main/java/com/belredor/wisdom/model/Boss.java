/*
 * Plain holder for one settings record with eight string fields and five int fields. It is built
 * either empty or through the thirteen-argument constructor. Each field is then read and changed
 * through its own getter and setter, and toString lists all thirteen values.
 */
package com.belredor.wisdom.model;

public class Boss {
    private String bianhao;
    private String kaijiqidong;
    private String kkk;
    private String backupxx;
    private String path;
    private String JZtime;
    private String TBtime;
    private String HandPassword;
    private int HLGXPL;
    private int HKday;
    private int JZday;
    private int TBday;
    private int BudgetPercent;

    /**
     * Leaves every string null and every int 0.
     */
    public Boss() {
    }

    /**
     * Arguments follow the field order, eight strings then five ints, so two swapped strings or
     * two swapped ints still compile and land in the wrong fields.
     */
    public Boss(String bianhao, String kaijiqidong, String kkk, String backupxx, String path, String JZtime, String TBtime,String HandPassword, int HLGXPL, int HKday, int JZday, int TBday, int budgetPercent) {
        this.bianhao = bianhao;
        this.kaijiqidong = kaijiqidong;
        this.kkk = kkk;
        this.backupxx = backupxx;
        this.path = path;
        this.JZtime = JZtime;
        this.TBtime = TBtime;
        this.HandPassword = HandPassword;    //设置手势密码
        this.HLGXPL = HLGXPL;
        this.HKday = HKday;                  //还款提醒
        this.JZday = JZday;                  //记账提醒
        this.TBday = TBday;
        // The parameter budgetPercent differs from the field BudgetPercent only in case, so the
        // assignment targets the field either way.
        this.BudgetPercent = budgetPercent;
    }

    public void setBianhao(String bianhao) {
        this.bianhao = bianhao;
    }

    public void setKaijiqidong(String kaijiqidong) {
        this.kaijiqidong = kaijiqidong;
    }

    public void setKkk(String kkk) {
        this.kkk = kkk;
    }

    public void setBackupxx(String backupxx) {
        this.backupxx = backupxx;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setJZtime(String JZtime) {
        this.JZtime = JZtime;
    }

    public void setTBtime(String TBtime) {
        this.TBtime = TBtime;
    }

    /**
     * No this. is needed: the parameter handPassword starts lowercase and the field HandPassword
     * uppercase.
     */
    public void setHandPassword(String handPassword) {
        HandPassword = handPassword;
    }

    /**
     * None of the int setters enforces a range; negative or zero day values are stored as given.
     */
    public void setHLGXPL(int HLGXPL) {
        this.HLGXPL = HLGXPL;
    }

    public void setHKday(int HKday) {
        this.HKday = HKday;
    }

    public void setJZday(int JZday) {
        this.JZday = JZday;
    }

    public void setTBday(int TBday) {
        this.TBday = TBday;
    }

    public void setBudgetPercent(int budgetPercent) {
        BudgetPercent = budgetPercent;
    }

    /**
     * Getters return the fields directly; nothing is computed or defaulted.
     */
    public String getBianhao() {
        return bianhao;
    }

    public String getKaijiqidong() {
        return kaijiqidong;
    }

    public String getKkk() {
        return kkk;
    }

    public String getBackupxx() {
        return backupxx;
    }

    public String getPath() {
        return path;
    }

    public String getJZtime() {
        return JZtime;
    }

    public String getTBtime() {
        return TBtime;
    }

    public String getHandPassword() {
        return HandPassword;
    }

    public int getHLGXPL() {
        return HLGXPL;
    }

    public int getHKday() {
        return HKday;
    }

    public int getJZday() {
        return JZday;
    }

    public int getTBday() {
        return TBday;
    }

    public int getBudgetPercent() {
        return BudgetPercent;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints printed bare, so a null string shows as
        // 'null'. HandPassword is included in the output as stored.
        return "Boss{" +
                "bianhao='" + bianhao + '\'' +
                ", kaijiqidong='" + kaijiqidong + '\'' +
                ", kkk='" + kkk + '\'' +
                ", backupxx='" + backupxx + '\'' +
                ", path='" + path + '\'' +
                ", JZtime='" + JZtime + '\'' +
                ", TBtime='" + TBtime + '\'' +
                ", HandPassword='" + HandPassword + '\'' +
                ", HLGXPL=" + HLGXPL +
                ", HKday=" + HKday +
                ", JZday=" + JZday +
                ", TBday=" + TBday +
                ", BudgetPercent=" + BudgetPercent +
                '}';
    }
}
