/*
 * Runs on the main handler once BackupTask finishes: it shows a success toast, or an error toast
 * worded for a restore or an import. callback.onDismissed is called only on success.
 */
package jp.selmelor.base.exchanger;

import android.content.Context;
import android.widget.Toast;

import jp.selmelor.base.StringIds;
import jp.selmelor.base.preference.SettingsCallback;

/**
 * バックアップ結果通知クラス<br>
 */

final class ResultNotifier implements Runnable {
	
	final BackupTask task;
	private final Context context;
	private final boolean success;
	private final boolean isRestore;
	private final SettingsCallback callback;
	
	ResultNotifier(BackupTask task, Context context, boolean success, boolean isRestore, SettingsCallback callback) {
		this.task = task;
		this.context = context;
		this.success = success;
		this.isRestore = isRestore;
		this.callback = callback;
	}
	
	@Override
	public final void run() {
		Toast.makeText(context, success ? StringIds.toast_completed : 
			isRestore ? StringIds.toast_restore_error_file : StringIds.toast_import_error,
				Toast.LENGTH_LONG).show();
		
		// On failure the callback is left alone, so the caller's screen stays open.
		if(success) callback.onDismissed();
	}
}
