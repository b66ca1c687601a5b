/*
 * Imports or restores a backup zip from a Uri on a background thread. The content is copied into
 * the cache folder shared with BackupExchanger, and the archive is accepted only when its comment
 * equals the simple package name. Entries are then extracted over the preferences, extra file and
 * database paths chosen by mode. The cache folder is deleted afterwards whatever happened, and the
 * outcome is always posted to the main handler as a ResultNotifier.
 */
package jp.selmelor.base.exchanger;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.db.DbSchema;
import jp.selmelor.base.io.ZipUtils;
import jp.selmelor.base.preference.SettingsCallback;
import jp.selmelor.base.util.FileUtils;

/**
 * バックアップ（リストア、インポート）スレッドクラス<br>
 */

final class BackupTask implements Runnable {
	
	private final Context context;
	private final Uri uri;
	private final int mode;
	private final boolean isRestore;
	private final SettingsCallback callback;
	
	BackupTask(Context context, Uri uri, int mode, boolean isRestore, SettingsCallback callback) {
		this.context = context;
		this.uri = uri;
		this.mode = mode;
		this.isRestore = isRestore;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		boolean isSucceeded = false;
		
		// ファイルキャッシュ用フォルダ
		File cacheDir = new File(context.getFilesDir() + BackupExchanger.cacheDirName);
		// Clearing first means the existence check below cannot be satisfied by a file left from
		// an earlier run.
		FileUtils.delete(cacheDir);
		cacheDir.mkdir();
		
		// キャッシュファイルパス
		final File cache = new File(context.getFilesDir() + BackupExchanger.cacheDirName + BackupExchanger.cacheFileSuffix);
		
		if(FileUtils.copyFromUri(context, uri, cache.getPath())) {
			if(cache.exists()) {
				
				String comment = ZipUtils.readZipComment(cache);
				
				if(comment != null) {
					// An archive with a missing or different comment leaves isSucceeded false, so
					// it is reported as an error.
					if(comment.equals(PackageNames.getSimplePackageName(context))) {
						Context con = context;
						
						Map<String, String> items = new HashMap<String, String>();
						String dataDirPath = PackageNames.getDataDirPath(con);
						
						// Mode 0 restores both groups, 1 only settings and 2 only the database.
						if(mode == 0 || mode == 1) {
							// Four possible entry names, one per package-name variant, all map
							// onto this app's single preferences file, so an archive written under
							// any variant restores into it.
							items.put(con.getPackageName().replace(Keys.packageInfix, "") + PrefKeys.prefsFileExtension, dataDirPath + PrefKeys.prefsDirPath + con.getPackageName() + PrefKeys.prefsFileExtension);
							items.put(PackageNames.getSimplePackageNameWithSuffix(con) + PrefKeys.prefsFileExtension, dataDirPath + PrefKeys.prefsDirPath + con.getPackageName() + PrefKeys.prefsFileExtension);
							items.put(PackageNames.getPrefixedPackageName(con) + PrefKeys.prefsFileExtension, dataDirPath + PrefKeys.prefsDirPath + con.getPackageName() + PrefKeys.prefsFileExtension);
							items.put(PackageNames.getPrefixedPackageName(con) + Keys.packageSuffix + PrefKeys.prefsFileExtension, dataDirPath + PrefKeys.prefsDirPath + con.getPackageName() + PrefKeys.prefsFileExtension);
							items.put(PrefKeys.extraEntryName, dataDirPath + PrefKeys.extraFilePath);
						}
						
						if(mode == 0 || mode == 2) {
							items.put(DbSchema.DB_NAME, dataDirPath + PrefKeys.dbFilePath);
							items.put(DbSchema.DB_NAME + PrefKeys.dbJournalSuffix, dataDirPath + PrefKeys.dbJournalFilePath);
						}
						
						if(ZipUtils.extractEntries(cache, items)) isSucceeded = true;
					}
				}
			}
		}
		
		// バックアップファイル削除
		FileUtils.delete(cacheDir);
		
		// Posted on failure as well, so the user always gets a toast.
		BackupExchanger.mainHandler.post(new ResultNotifier(this, context, isSucceeded, isRestore, callback));
	}
}
