/*
 * Writes textKey73 through ScreenCapture.writeToRoot and ignores whether the write succeeded.
 */
package jp.selmelor.touchpointerpro.dialog;

final class ExitCommandTask implements Runnable {
	
	ExitCommandTask() {}

	@Override
	public final void run() {
	
		ScreenCapture.writeToRoot(ScreenCapture.textKey73);
	}
}
