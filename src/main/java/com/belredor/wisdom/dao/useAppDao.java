/*
 * Keeps a per-date usage count in the useApp table and reads rows back as JSON text. setUseCount
 * looks up the given date, then either inserts a row with count 1 or adds 1 to the existing row.
 * getuseAppAry turns the selected rows into a JSON array string. Each method opens its own
 * connection and closes it before returning, so the calls need no particular order.
 */
package com.belredor.wisdom.dao;

import android.content.Context;
import android.database.Cursor;

import com.belredor.wisdom.bean.ProjectBean;
import com.belredor.wisdom.db.MyDBHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class useAppDao {
    MyDBHelper dbHelper;

    public useAppDao(Context context) {
        dbHelper = new MyDBHelper(context);
    }

    public void setUseCount(String date) {
        dbHelper.openRead();
        Cursor cs = dbHelper.Query("select count(*) from useApp where usedate='" + date + "'");
        if (cs.moveToNext()) {
            int result = cs.getInt(0);
            if (result == 0) {
                // Writes go through delete, which just executes whatever SQL string it receives.
                dbHelper.delete("insert into useApp(usedate,usecount) values('" + date + "',1)");
            } else {
                dbHelper.delete("update useApp set usecount=usecount+1 where usedate='" + date + "'");
            }
        } else {
            dbHelper.delete("insert into useApp(usedate,usecount) values('" + date + "',1)");
        }
        cs.close();
        dbHelper.close();
    }

    public String getuseAppAry(String where){
        JSONArray jsonarray =new JSONArray();
        dbHelper.openRead();
        // where is appended after a space. Pass an empty string for all rows, or a clause such as
        // where usedate='x'.
        Cursor myitemCursor = dbHelper.Query("select * from useApp "+where);
        while (myitemCursor.moveToNext()) {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("usedate", myitemCursor.getString(myitemCursor.getColumnIndex("usedate")));
                jsonObj.put("usecount", myitemCursor.getInt(myitemCursor.getColumnIndex("usecount")));
                jsonObj.put("Userid", ProjectBean.Userid);
                jsonarray.put(jsonObj);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        myitemCursor.close();
        dbHelper.close();
        return jsonarray.toString();
    }
}
