/*
 * Ends a capture attempt. On success it exports the file and stores CommandBuilder's binary path
 * in AppPrefs; otherwise it advances TouchCheckState.checkIndex by one. Either way it restarts the
 * touch check on the same target with false.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.shell.CommandBuilder;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class CaptureFinishTask implements Runnable {
	
	final CaptureDelayTask			parent;
	
	private final boolean			success;
	private final PointerControl	target;
			
		CaptureFinishTask(CaptureDelayTask p, boolean s, PointerControl t) {
		
			this.parent  = p;
			this.success = s;
			this.target  = t;
		}

	@Override
	public final void run() {
		
		if (success) {
			ScreenCapture.exportFile();
			AppPrefs.setBinaryPath(CommandBuilder.getBinaryPath());
		}
		else {
			TouchCheckState.checkIndex++;
		}
		TouchCheckState.startTouchCheck(target, false);
	}
}
