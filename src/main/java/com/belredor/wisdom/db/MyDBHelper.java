/*
 * Holds one SQLiteDatabase handle opened from DatabaseHelper and runs raw SQL strings against it.
 * Call open or openRead first, then any mix of statement, transaction and query methods, then
 * close, which closes the helper's database. insert and delete only pass text to execSQL, so
 * either one can run any statement. trans and transByte run a map of statements as one
 * transaction.
 */
package com.belredor.wisdom.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;
import java.util.Set;

public class MyDBHelper {
    private DatabaseHelper dbhelper = null;
    /**
     * Null until open or openRead is called; every other method dereferences it.
     */
    private SQLiteDatabase db = null;

    public MyDBHelper(Context context) {
        dbhelper = new DatabaseHelper(context);
    }

    public void open() throws SQLException {
        db = dbhelper.getWritableDatabase();
    }

    public void openRead() throws SQLException {
        db = dbhelper.getReadableDatabase();
    }

    public void close() {
        dbhelper.close();
    }

    public void insert(String table, String FieldNames, String FieldValues) {
        // Names and values are inserted verbatim, so text values must carry their own quotes:
        // insert("t","a,b","'x',1") runs insert into t(a,b) values('x',1).
        insert("insert into " + table + "(" + FieldNames + ") values(" + FieldValues + ")");
    }

    public void insert(String tsql) {
        db.execSQL(tsql);
    }

    public void delete(String table, String FieldName, String FieldValue) {
        delete("delete from " + table + " where " + FieldName + "=" + FieldValue);
    }

    public void delete(String tsql) {
        db.execSQL(tsql);
    }

    public Boolean trans(Map<Integer, String> maps) {
        Boolean resualt = false;
        db.beginTransaction();  //手动设置开始事务
        try {
            Set<Integer> sets = maps.keySet();
            // Statements run in the order the passed map's key set iterates, which depends on the
            // map type.
            for (Integer i : sets) {
                db.execSQL(maps.get(i));
            }
            db.setTransactionSuccessful();  //设置事务标志为成功，如果不成功事务不会生效
            resualt = true;
        } finally {
            db.endTransaction(); //处理完成
        }
        // If any statement throws, endTransaction rolls everything back and the exception
        // propagates, so false is never returned; the result is either true or an exception.
        return resualt;
    }

    /*
    * 含占位符（？）的sql语句绑定img执行，其余直接执行
    * */
    public Boolean transByte(Map<Integer, String> maps, byte[] img) {
        Boolean resualt = false;
        db.beginTransaction();  //手动设置开始事务
        try {
            Set<Integer> sets = maps.keySet();
            for (Integer i : sets) {
                // Every statement containing a ? gets img as its only bound argument.
                if (maps.get(i).contains("?")) {
                    db.execSQL(maps.get(i), new Object[]{img});
                } else {
                    db.execSQL(maps.get(i));
                }
            }
            db.setTransactionSuccessful();  //设置事务标志为成功，如果不成功事务不会生效
            resualt = true;
        } finally {
            db.endTransaction(); //处理完成
        }
        return resualt;
    }
    /*
   * 含占位符（？）的sql语句绑定img中同一键的byte[]执行，其余直接执行
   * */
    public Boolean transByte(Map<Integer, String> maps, Map<Integer, byte[]> img) {
        Boolean resualt = false;
        db.beginTransaction();  //手动设置开始事务
        try {
            Set<Integer> sets = maps.keySet();
            for (Integer i : sets) {
                if (maps.get(i).contains("?")) {
                    // The byte array is matched to its statement by the same map key.
                    db.execSQL(maps.get(i), new Object[]{img.get(i)});
                } else {
                    db.execSQL(maps.get(i));
                }
            }
            db.setTransactionSuccessful();  //设置事务标志为成功，如果不成功事务不会生效
            resualt = true;
        } finally {
            db.endTransaction(); //处理完成
        }
        return resualt;
    }

    /**
     * The cursor stays open; the caller must close it before calling close().
     */
    public Cursor Query(String tsql) {
        return db.rawQuery(tsql, null);
    }

    public String GetString(String tsql) {
        String result = "";
        // Returns the first column of the first row, or an empty string when there is no row or
        // the value is null.
        Cursor mycursor = db.rawQuery(tsql, null);
        if (mycursor.moveToNext()) {
            result = mycursor.getString(0);
            if (result == null) {
                result = "";
            }
            if (result.length() <= 0) {
                result = "";
            }
        }
        mycursor.close();
        return result;
    }

    //清空数据表
    public void clear() {
        String tsql;
        // Needs an open handle. Each clear statement runs, then the same default rows as onCreate
        // are inserted again, skipping empty entries.
        for (int i = 0; i < DataBaseInfo.getTableClear().length; i++) {
            tsql = DataBaseInfo.getTableClear()[i];
            db.execSQL(tsql);
        }
        //重新生成数据库中有必要的数据
        for (int i = 0; i < DataBaseInfo.getFieldValues().length; i++) {
            tsql = DataBaseInfo.getFieldValues()[i];
            if (!tsql.equals("")) {
                db.execSQL(tsql);
            }
        }
    }
}
