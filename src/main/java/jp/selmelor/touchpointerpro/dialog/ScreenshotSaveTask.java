/*
 * After a 50 ms pause, writes two root commands: textKey57 followed by textKey58, then
 * screenshotCommand with a path. The path is built from textKey58, textKey59, the current time
 * formatted by dateFormat, and textKey60. Half a second later ScreenshotToastTask checks that same
 * path and reports the result.
 */
package jp.selmelor.touchpointerpro.dialog;

import java.util.Date;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class ScreenshotSaveTask implements Runnable {
	
	ScreenshotSaveTask() {}

	@Override
	public final void run() {
		
		try {
			Thread.sleep(50);
		}
		catch (InterruptedException e) {
			e.toString();
		}	
		
		ScreenCapture.writeToRoot(ScreenCapture.textKey57 + ScreenCapture.textKey58);
		String path = ScreenCapture.textKey58 + ScreenCapture.textKey59 + ScreenCapture.dateFormat.format(new Date()) + ScreenCapture.textKey60;
		ScreenCapture.writeToRoot(ScreenCapture.screenshotCommand + path);
		
		ServiceState.getMainHandler().postDelayed(new ScreenshotToastTask(this, path), 500);
	}
}
