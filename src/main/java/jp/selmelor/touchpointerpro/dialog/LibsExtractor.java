/*
 * Runs on the thread from startLibsExtract. After a 500 ms pause it extracts the "libs" assets and
 * stores the resulting path, which hasExecutableFile checks later.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;

import java.io.IOException;

import jp.selmelor.base.util.ThreadUtil;
import jp.selmelor.touchpointerpro.settings.AppPrefs;
import jp.selmelor.touchpointerpro.action.AssetExtractor;

final class LibsExtractor implements Runnable {
	private final Context context;

	LibsExtractor(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		ThreadUtil.sleep(500L);
		final AssetExtractor extractor = new AssetExtractor(
				context, "libs");
		// On IOException the stored binary path stays as it was.
		try {
			AppPrefs.setBinaryPath(extractor.extract());
		} catch (IOException e) {
			e.toString();
		}
	}
}
