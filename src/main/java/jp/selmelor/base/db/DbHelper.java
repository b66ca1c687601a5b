package jp.selmelor.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import jp.selmelor.base.data.BaseApp;

public final class DbHelper extends SQLiteOpenHelper {
	protected static int openCount = 0;
	protected static DbHelper instance = null;
	
	private DbHelper(Context context) {
		super(context, DbSchema.DB_NAME, null, DbSchema.DB_VERSION);
	}
	
	public static synchronized DbHelper getInstance() {
		if (instance == null) {
			instance = new DbHelper(BaseApp.getContext());
		}
		return instance;
	}
	
	public final synchronized void releaseDatabase(SQLiteDatabase db) {
		if (openCount > 0 && db != null) {
			--openCount;
			if (openCount == 0) {
				db.close();
			}
		}
	}
	
	@Override
	public final synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = super.getWritableDatabase();
		if (db != null) {
			++openCount;
		}
		return db;
	}
	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		for (Object[] statement: (List<Object[]>)DbSchema.CREATE_STATEMENTS) {
			if (statement.length == 1) {
				db.execSQL((String)statement[0]);
			}
			else {
				db.execSQL((String)statement[0], (String[])statement[1]);
			}
		}
	}
	
	@Override
	public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (int changeVersion = newVersion; changeVersion > oldVersion; --changeVersion) {
			for (Object set: (List)DbSchema.DOWNGRADE_STATEMENTS.get(changeVersion)) {
				if (set != null) {
					if (((Object[])set).length == 1) {
						db.execSQL((String)((Object[])set)[0]);
					}
					else {
						db.execSQL((String)((Object[])set)[0], (String[])((Object[])set)[1]);
					}
				}
			}
		}
	}
	
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (int changeVersion = oldVersion; changeVersion < newVersion; ++changeVersion) {
			for (Object set: (List)DbSchema.UPGRADE_STATEMENTS.get(changeVersion)) {
				if (set != null) {
					if (((Object[])set).length == 1) {
						db.execSQL((String)((Object[])set)[0]);
					}
					else {
						db.execSQL((String)((Object[])set)[0], (String[])((Object[])set)[1]);
					}
				}
			}
		}
	}
}
