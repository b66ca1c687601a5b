/*
 * Starts a timed recording. It writes a setup command, stamps lastSavedPath with the current time,
 * and opens a shell process, which in root mode must first answer rootCheckCommand. It then sends
 * recordCommand with the time limit and path, looks up the recording's process id through the root
 * reader, and schedules TimeoutTask after the given number of seconds.
 */
package jp.selmelor.touchpointerpro.dialog;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import jp.selmelor.base.util.ThreadUtil;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class SessionTimeoutTask implements Runnable {
	
	private final int seconds;
					
		SessionTimeoutTask(int s) {
		
			this.seconds = s;
		}

	@Override
	public final void run() {
		
		try {
			Thread.sleep(100);
		}
		catch (InterruptedException e) {
			e.toString();
		}
		
		ScreenCapture.writeToRoot(ScreenCapture.textKey57 + ScreenCapture.textKey75);
		// Kept in the shared field because ScreenshotResultTask reads it later instead of
		// receiving it.
		ScreenCapture.lastSavedPath = ScreenCapture.textKey75 + ScreenCapture.textKey76 + ScreenCapture.dateFormat.format(new Date()) + ScreenCapture.textKey77;
		
		try {
			// In root mode, the shell must answer the first command with a non-empty line before
			// recording goes on.
			if (ServiceState.getSettings().isRoot()) {
				boolean hasOutput = false;
				
				ScreenCapture.startShellProcess(ScreenCapture.rootShellCommand);
				
				if (ScreenCapture.writeToShell(ScreenCapture.rootCheckCommand)) {
					String line;
					
					do {
						line = ScreenCapture.shellReader.readLine();
						
						if (line == null) {
							break;
						}
						if (line.length() > 0) {
							hasOutput = true;
							break;
						}
					} while (!line.equals("") || ScreenCapture.shellReader.ready());
				}
				
				// the shell gave no output, so give up
				if (!hasOutput) {
					ScreenCapture.closeShellSession();
					return;
				}
			}
			else {
				ScreenCapture.startShellProcess(ScreenCapture.textKey22 + ServiceState.getForegroundTitle() + ScreenCapture.textKey30);
			}
			
			ScreenCapture.writeToShell(ScreenCapture.recordCommand + ScreenCapture.argSeparator + ScreenCapture.timeLimitOption + seconds + ScreenCapture.argSeparator + ScreenCapture.lastSavedPath);
		
			ThreadUtil.sleep(500);
			
			// The half-second wait lets the recording process start before the root shell is asked
			// about recordCommand.
			ScreenCapture.writeToRoot(ScreenCapture.textKey80 + ScreenCapture.recordCommand);
			
			while (true) {
				
				String line = ScreenCapture.rootReader.readLine();
				
				if (line == null) {
					break;
				}
				// Lines containing textKey26 are skipped. Once any token equals recordCommand, sp[1]
				// becomes recordingPid.
				if (line.indexOf(ScreenCapture.textKey26) == -1) {
					
					String[] sp = line.trim().split(ScreenCapture.textKey82);
					
					for (String s : sp) {
						if (s.equals(ScreenCapture.recordCommand)) {
							ScreenCapture.recordingPid = sp[1];
							break;
						}
					}
					// Stops once a pid is found, or on an empty line with nothing ready. An empty
					// line passes the textKey26 filter, so it always reaches this check.
					if (ScreenCapture.recordingPid != null || line.equals("") && !ScreenCapture.rootReader.ready()) {
						break;
					}
				}
			}
			
			ScreenCapture.timer = new Timer();
			// The delay is seconds × 1000 ms, so 30 s gives 30000 ms; TimeoutTask then clears
			// recordingPid and closes the shell session.
			ScreenCapture.timer.schedule(new TimeoutTask(this), seconds * 1000);
		}
		catch (IOException e) {
			e.toString();
		}
	}
}
