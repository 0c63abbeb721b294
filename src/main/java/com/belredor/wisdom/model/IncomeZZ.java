/*
 * Value object for one account's expense and income totals, with an ID and an account string. The
 * amounts are primitive doubles, so an unset amount reads 0.0.
 */
package com.belredor.wisdom.model;

/**
  账户的收支情况
*/
public class IncomeZZ {
    private String ID;
    private String account;
    private double expensemoney;
    private double incomemoney;

    public IncomeZZ() {

    }

    /**
     * Amounts are stored as passed, with no net total or sign check.
     */
    public IncomeZZ(String ID, String account, double expensemoney, double incomemoney) {
        this.ID = ID;
        this.account = account;
        this.expensemoney = expensemoney;
        this.incomemoney = incomemoney;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public double getExpensemoney() {
        return expensemoney;
    }

    public void setExpensemoney(double expensemoney) {
        this.expensemoney = expensemoney;
    }

    public double getIncomemoney() {
        return incomemoney;
    }

    public void setIncomemoney(double incomemoney) {
        this.incomemoney = incomemoney;
    }

    @Override
    public String toString() {
        // Strings are single-quoted and amounts printed as doubles, e.g. incomemoney=12.5.
        return "IncomeZZ{" +
                "ID='" + ID + '\'' +
                ", account='" + account + '\'' +
                ", expensemoney=" + expensemoney +
                ", incomemoney=" + incomemoney +
                '}';
    }
}
