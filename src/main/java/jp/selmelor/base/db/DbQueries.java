package jp.selmelor.base.db;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import jp.selmelor.base.debug.DebugLog;

public final class DbQueries {
	
	public static List<String[]> query(String sql, String[] parameter) {
		DebugLog.log(sql);
		Cursor cursor = null;
		SQLiteDatabase db = DbHelper.getInstance().getWritableDatabase();
		List<String[]> result = new ArrayList();
		try {
			cursor = db.rawQuery(sql, parameter);
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				String[] row = new String[cursor.getColumnCount()];
				for (int i = 0; i < cursor.getColumnCount(); ++i) {
					row[i] = cursor.getString(i);
				}
				result.add(row);
			}
		}
		catch (SQLException sqle) { sqle.toString(); }
		finally {
			DbHelper.getInstance().releaseDatabase(db);
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}
	
	public static boolean execute(String sql, String[] parameter) {
		DebugLog.log(sql);
		boolean isSuccess = false;
		SQLiteDatabase db = DbHelper.getInstance().getWritableDatabase();
		try {
			if (parameter == null) {
				db.execSQL(sql);
			}
			else {
				db.execSQL(sql, parameter);
			}
			isSuccess = true;
		}
		catch (SQLException sqle) { sqle.toString(); }
		finally {
			DbHelper.getInstance().releaseDatabase(db);
		}
		return isSuccess;
	}
	
}
