/*
 * Fires on the Timer thread when the recording limit set by SessionTimeoutTask ends. It clears the
 * pid, closes the shell session, and posts ScreenshotResultTask to the main handler.
 */
package jp.selmelor.touchpointerpro.dialog;

import java.util.TimerTask;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class TimeoutTask extends TimerTask {
	
	final SessionTimeoutTask	parent;
	
		TimeoutTask(SessionTimeoutTask parent) {
		
			this.parent = parent;
		}
	
	@Override
    public final void run() {
    
        ScreenCapture.recordingPid = null;
        ScreenCapture.closeShellSession();
        ServiceState.getMainHandler().post(new ScreenshotResultTask(this));
    }
}
