package jp.selmelor.touchpointerpro.dialog;

import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import jp.selmelor.base.util.ThreadUtil;
import jp.selmelor.touchpointerpro.data.ServiceState;

/**
 * Runs on a worker thread. It blocks on the shell and root readers, then arms a timer that fires
 * after the given seconds.
 */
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
		// Stored statically so ScreenshotResultTask checks this same path later.
		ScreenCapture.lastSavedPath = ScreenCapture.textKey75 + ScreenCapture.textKey76 + ScreenCapture.dateFormat.format(new Date()) + ScreenCapture.textKey77;
		
		try {
			// In root mode, the shell must answer the first command with a non-empty line before
			// recording goes on.
			if (ServiceState.getRealWidth().isRoot()) {
				boolean hasOutput = false;
				
				ScreenCapture.startShellProcess(ScreenCapture.textKey18);
				
				if (ScreenCapture.writeToShell(ScreenCapture.textKey19)) {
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
			
			ScreenCapture.writeToShell(ScreenCapture.textKey74 + ScreenCapture.textKey37 + ScreenCapture.textKey79 + seconds + ScreenCapture.textKey37 + ScreenCapture.lastSavedPath);
		
			ThreadUtil.sleep(500);
			
			ScreenCapture.writeToRoot(ScreenCapture.textKey80 + ScreenCapture.textKey74);
			
			while (true) {
				
				String line = ScreenCapture.rootReader.readLine();
				
				if (line == null) {
					break;
				}
				// Lines containing textKey26 are skipped. Once any token equals textKey74, sp[1]
				// becomes pendingFileName.
				if (line.indexOf(ScreenCapture.textKey26) == -1) {
					
					String[] sp = line.trim().split(ScreenCapture.textKey82);
					
					for (String s : sp) {
						if (s.equals(ScreenCapture.textKey74)) {
							ScreenCapture.pendingFileName = sp[1];
							break;
						}
					}
					// Stops on a found name, or on an empty line with nothing more buffered.
					if (ScreenCapture.pendingFileName != null || line.equals("") && !ScreenCapture.rootReader.ready()) {
						break;
					}
				}
			}
			
			ScreenCapture.timer = new Timer();
			// Delay in milliseconds, e.g. 10 seconds gives 10000.
			ScreenCapture.timer.schedule(new TimeoutTask(this), seconds * 1000);
		}
		catch (IOException e) {
			e.toString();
		}
	}
}
