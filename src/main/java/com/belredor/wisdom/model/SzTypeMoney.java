/*
 * Pairs a type name and id with a float amount; toString returns only the name.
 */
package com.belredor.wisdom.model;

/**
 *   收支类型，类型金额信息
 */
public class SzTypeMoney {

    private String typeName;//支出和收入的类别名
    /**
     * A float keeps about seven significant digits, so an amount such as 12345678.9 is stored as
     * 12345679.0.
     */
    private float typeMoney;//支出与收入的金额
    private String typeID;

    /**
     * This is the only constructor, so every instance needs its name, amount and id up front.
     */
    public SzTypeMoney(String typeName,float typeMoney,String typeID){
        this.typeName=typeName;
        this.typeMoney=typeMoney;
        this.typeID= typeID;
    }

    /**
     * Returns just the name, or null if the name passed in was null.
     */
    @Override
    public String toString() {
        return this.typeName;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public float getTypeMoney() {
        return typeMoney;
    }

    public void setTypeMoney(float typeMoney) {
        this.typeMoney = typeMoney;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
