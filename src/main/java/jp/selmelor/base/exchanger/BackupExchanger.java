/*
 * Builds a backup zip of the preferences file, an extra data file, the database and its journal,
 * then hands it out in one of three ways: through a share chooser, as a copy under external
 * storage, or as a content Uri returned to the caller. All three call createBackupFile, which
 * wipes and recreates a cache folder under the files directory, so only the newest archive is left
 * there. Imports and restores are sent to a background thread through BackupTask, which reuses the
 * same cache folder and reports back through mainHandler.
 */
package jp.selmelor.base.exchanger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.selmelor.base.StringIds;
import jp.selmelor.base.data.Keys;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.io.LicenseUrl;
import jp.selmelor.base.io.ZipUtils;
import jp.selmelor.base.preference.SettingsCallback;
import jp.selmelor.base.util.FileUtils;

/**
 * バックアップ（書き出し）ユーティリティクラス<br>
 */

public final class BackupExchanger {
	
	private static final SimpleDateFormat timestampFormat = new SimpleDateFormat(LicenseUrl.decode(""), Locale.getDefault());
	private static final String exportDirPath = LicenseUrl.decode("");
	private static final String nameSeparator = LicenseUrl.decode("");
	private static final String archiveExtension = LicenseUrl.decode("");
	private static final String fileNamePrefix = LicenseUrl.decode("");
	/**
	 * Package-private so that BackupTask builds its import cache path from the same folder and
	 * suffix.
	 */
	static final String cacheDirName = exportDirPath + fileNamePrefix + exportDirPath;
	static final String cacheFileSuffix = fileNamePrefix + archiveExtension;
	
	/**
	 * The no-argument Handler binds to the looper of the thread that loads this class. BackupTask
	 * posts its ResultNotifier here so the toast and the callback leave the worker thread.
	 */
	static final Handler mainHandler = new Handler();
	
	/**
	 * バックアップファイルを共有
	 * @param context
	 */
	public static void shareBackup(Context context) {
		
		// バックアップファイル作成
		File result = createBackupFile(context);
		
		// バックアップファイルのUri
		Uri uri = null;
		if(result != null) {
			// The package name serves as the FileProvider authority, so it must match the provider
			// declared for the app.
			uri = FileProvider.getUriForFile(context, context.getPackageName(), result);
		}
		
		if(uri != null) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType(Keys.shareMimeType);
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			
			// Read access on the Uri is also granted by hand to each package that can receive the
			// share, on top of the flag set on the intent.
			List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
			for (ResolveInfo resolveInfo : resInfoList) {
				String packageName = resolveInfo.activityInfo.packageName;
				context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			
			context.startActivity(Intent.createChooser(intent, null));
		} else {
			// Reached when the zip could not be built or no Uri could be made for it.
			Toast.makeText(context, StringIds.toast_backup_error, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * インポート／リストア実行（非同期処理）
	 * @param context
	 * @param uri
	 * @param mode
	 * @param isRestore
	 * @param callback
	 */
	public static void runBackupAsync(Context context, Uri uri, int mode, boolean isRestore, SettingsCallback callback) {
		new Thread(new BackupTask(context, uri, mode, isRestore, callback)).start();
	}
	
	/**
	 * バックアップファイルを外部ストレージへ保存
	 * @param context
	 */
	public static void saveBackupToStorage(Context context) {
		File result = createBackupFile(context);
		// output is only built when an archive exists, and the short-circuit in the toast below
		// means copy is never attempted with a null file.
		File output = result == null ? null
				: new File(Environment.getExternalStorageDirectory().getPath() + exportDirPath + result.getName());
		
		Toast.makeText(
				context,
				result != null && FileUtils.copy(result, output)
					? context.getString(StringIds.toast_backup_save, output.getPath())
					: context.getString(StringIds.toast_backup_error),
				Toast.LENGTH_LONG).show();
	}
	
	/**
	 * バックアップファイルのUriを取得
	 * @param context
	 */
	public static Uri getBackupUri(Context context) {
		File result = createBackupFile(context);
		
		return result == null ? null : FileProvider.getUriForFile(context, context.getPackageName(), result);
	}
	
	private static File createBackupFile(Context context) {
		// バックアップキャッシュ用フォルダ
		File cacheDir = new File(context.getFilesDir() + cacheDirName);
		// Deleting the whole folder first also clears anything a previous import left behind,
		// since BackupTask shares this folder.
		FileUtils.delete(cacheDir);
		cacheDir.mkdir();
		
		// The name joins the prefix, the package name with the prefix and infix patterns removed,
		// the device model and a timestamp, so successive backups get distinct names.
		File zipArchive = new File(cacheDir, fileNamePrefix + nameSeparator 
				+ context.getPackageName().replaceAll(Keys.packagePrefix, "").replaceAll(Keys.packageInfix, "") 
				+ nameSeparator + Build.MODEL 
				+ nameSeparator + timestampFormat.format(new Date()) + archiveExtension);
		
		String path = PackageNames.getDataDirPath(context);
		List<File> files = new ArrayList<File>();
		files.add(new File(path + PrefKeys.prefsDirPath + context.getPackageName() + PrefKeys.prefsFileExtension));
		files.add(new File(path + PrefKeys.extraFilePath));
		files.add(new File(path + PrefKeys.dbFilePath));
		files.add(new File(path + PrefKeys.dbJournalFilePath));
		
		// A failed zip yields null, which every caller turns into the backup error toast. The
		// simple package name is passed here; BackupTask accepts an archive only when its comment
		// equals that same name.
		return !ZipUtils.createZip(files, zipArchive, PackageNames.getSimplePackageName(context)) ? null : zipArchive;
	}
	
}
