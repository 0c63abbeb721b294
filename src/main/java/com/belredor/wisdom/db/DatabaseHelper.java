/*
 * Creates and upgrades the app's SQLite file at schema version 2. On a fresh install, onCreate
 * runs the DataBaseInfo table statements, then the default rows, then the views. An existing
 * version 1 file goes through onUpgrade instead, which adds the Boss column and the useApp table
 * that version 2 expects.
 */
package com.belredor.wisdom.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belredor.wisdom.util.LogHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DBNAME="JMST.db";
    private static final int VERSION=2;
    public DatabaseHelper(Context context) {
        super(context, DBNAME, null, VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        String tsql;
        if(DataBaseInfo.getTableText()!=null)
        {
            //生成空表
            for (int i = 0; i < DataBaseInfo.getTableText().length; i++) {
                tsql=DataBaseInfo.getTableText()[i];
                // Tables are built first because the default rows and views that follow refer to
                // them.
                db.execSQL(tsql);
            }
            //给空表赋默认的值
            for (int i = 0; i < DataBaseInfo.getFieldValues().length; i++) {
                tsql=DataBaseInfo.getFieldValues()[i];
                if(!tsql.equals(""))
                {
                    db.execSQL(tsql);
                }
            }
            //生成视图
            for (int i = 0; i < DataBaseInfo.getviews().length; i++) {
                tsql=DataBaseInfo.getviews()[i];
                if(!tsql.equals(""))
                {
                    db.execSQL(tsql);
                }
            }
        }
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogHelper.i("onUpgrade[oldVersion=" + oldVersion + ",newVersion=" + newVersion + "]");
        // Only the exact step from 1 to 2 runs statements; any other version pair is logged and
        // left unchanged.
        if(oldVersion==1&&newVersion==2){
            LogHelper.i("onUpgrade");
            //Boss中新增TBcount字段，并新建useApp表
            String  sql = "alter table Boss add TBcount INTEGER default 0";
            db.execSQL(sql);
            sql = "CREATE TABLE useApp(usedate TEXT,usecount INTEGER default 0)";
            db.execSQL(sql);
        }
    }
}
