/*
 * Stores one InitActModel as fastjson text in row id 1 of table init_act in app.db, and reads it
 * back. Each call builds a new helper, opens the database, does its one query or insert, then
 * closes the helper.
 */
package com.jalsavan.jinxiangApp.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.jalsavan.jinxiangApp.application.App;
import com.jalsavan.jinxiangApp.model.act.InitActModel;

/** Keeps the last answer of act init in the app's SQLite database, as one JSON row. */
public class InitActDBModelDao
{
	private static final String TABLE = "init_act";

	private static SQLiteOpenHelper openHelper()
	{
		return new SQLiteOpenHelper(App.getApplication(), "app.db", null, 1)
		{
			@Override
			public void onCreate(SQLiteDatabase db)
			{
				// Runs only when app.db is first created at version 1.
				db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, json TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
			{
			}
		};
	}

	public static void saveInitDB(InitActModel model)
	{
		ContentValues values = new ContentValues();
		// The fixed id with CONFLICT_REPLACE makes every save overwrite the single row instead of
		// adding rows.
		values.put("id", 1);
		values.put("json", JSON.toJSONString(model));
		SQLiteOpenHelper helper = openHelper();
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		helper.close();
	}

	/** The saved answer, or an empty one (red_bonus 0) before init has answered. */
	public static InitActModel readInitDB()
	{
		SQLiteOpenHelper helper = openHelper();
		// Opens a writable database even for reading, so a missing file is created and onCreate
		// makes the table first.
		Cursor cursor = helper.getWritableDatabase().query(TABLE, new String[] { "json" }, "id = ?", new String[] { "1" }, null, null, null);
		try
		{
			// With no saved row yet, it returns a freshly constructed model.
			return cursor.moveToFirst() ? JSON.parseObject(cursor.getString(0), InitActModel.class) : new InitActModel();
		} finally
		{
			// The finally block closes the cursor and helper even if parsing throws.
			cursor.close();
			helper.close();
		}
	}
}
