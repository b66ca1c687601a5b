/*
 * Runs ScreenCapture.prepareFiles when posted; CommandDispatcher schedules it for code 1101.
 */
package jp.selmelor.touchpointerpro.action;

import jp.selmelor.touchpointerpro.dialog.ScreenCapture;

final class DeferredAction implements Runnable {

	DeferredAction() {
	}

	@Override
	public final void run() {
		ScreenCapture.prepareFiles();
	}
}
