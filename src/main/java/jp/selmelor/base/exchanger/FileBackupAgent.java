/*
 * Android backup agent that registers helpers for the settings file and the database, each
 * depending on its own flag in AppPrefs. onBackup stamps a time for each enabled flag and then
 * clears both flags. The helpers were already added in onCreate, so the current pass still runs
 * them. Backup and restore both hold the shared lock.
 */
package jp.selmelor.base.exchanger;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.db.DbSchema;
import jp.selmelor.base.debug.DebugLog;
import jp.selmelor.base.io.LicenseUrl;
import jp.selmelor.base.preference.AppPrefs;

/**
 * バックアップ処理クラス<br>
 */

public class FileBackupAgent extends BackupAgentHelper {
	
	static final String prefsHelperKey = LicenseUrl.decode("cHJlZnM=");
	static final String databaseHelperKey = LicenseUrl.decode("ZGF0YWJhc2U=");
	/**
	 * The empty array serves only as a monitor object.
	 */
	static final Object[] lock = new Object[0];
	
	@Override
	public File getFilesDir() {
		// FileBackupHelper resolves its file names against getFilesDir, so returning the database
		// folder makes the names below point at the database and its journal.
		return this.getDatabasePath(DbSchema.DB_NAME).getParentFile();
	}

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
			ParcelFileDescriptor newState) throws IOException {
		
		// バックアップAgentのトリガー確認
		DebugLog.log("BackupState:" + oldState + "," + newState);
		
		// 設定変数の時刻記録
		if(AppPrefs.isSettingsBackupEnabled(this)) AppPrefs.setSettingsBackupTime(this, java.lang.System.currentTimeMillis());
		if(AppPrefs.isDataBackupEnabled(this)) AppPrefs.setDataBackupTime(this, java.lang.System.currentTimeMillis());
		
		// 設定変数のリセット
		AppPrefs.setSettingsBackupEnabled(this, false);
		// Clearing both flags means a later agent instance registers no helper until the app
		// enables a flag again.
		AppPrefs.setDataBackupEnabled(this, false);
		
		synchronized (lock) {
			super.onBackup(oldState, data, newState);
		}
	}

	@Override
	public void onCreate() {
		
		DebugLog.log("onCreate");
		
		// ヘルパーを追加してバックアップ対象の指定
		if(AppPrefs.isSettingsBackupEnabled(this)) {
			DebugLog.log("Pref backup");
			// Two preference files are covered: one named after the package plus a decoded suffix,
			// and AppPrefs.prefsFileName.
			SharedPreferencesBackupHelper helper = new SharedPreferencesBackupHelper(this, 
					getPackageName() + LicenseUrl.decode("X3ByZWZlcmVuY2Vz"), 
					AppPrefs.prefsFileName);
			addHelper(prefsHelperKey, helper);
		}
		if(AppPrefs.isDataBackupEnabled(this)) {
			DebugLog.log("DB backup");
			FileBackupHelper helper = new FileBackupHelper(this, 
					DbSchema.DB_NAME, 
					DbSchema.DB_NAME + PrefKeys.dbJournalSuffix);
			addHelper(databaseHelperKey, helper);
		}
		
	}

	@Override
	public void onRestore(BackupDataInput data, int appVersionCode,
			ParcelFileDescriptor newState) throws IOException {
		
		// リストアAgentのトリガー確認
		DebugLog.log("RestoreState:" + appVersionCode + "," + newState);
		
		synchronized (lock) {
			super.onRestore(data, appVersionCode, newState);
		}
	}

}
