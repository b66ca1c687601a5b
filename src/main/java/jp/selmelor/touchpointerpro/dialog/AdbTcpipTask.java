/*
 * Ensures a root process exists and writes two commands to it. It scans the output for an address,
 * then writes a third command built from that address and a random odd port, and reads on until it
 * sees tcpipSuccessMarker. Each outcome (no root process, no address, success, failure, or an
 * IOException) shows its own toast through Toaster.showToastOnUiThread. The progress dialog is
 * closed by posting DismissDialogTask to the main handler rather than by dismissing it here.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.app.ProgressDialog;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.base.util.ThreadUtil;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class AdbTcpipTask implements Runnable {
	
	private final ProgressDialog dialog;
	
		AdbTcpipTask(ProgressDialog d) {
			
			this.dialog = d;
		}
		
    @Override
    public final void run() {
    
        try {
            String ip;
            boolean succeeded;
        
            // openInputShell is tried only when no root process exists yet. The check after it
            // runs again, so an open that leaves no root process falls through to the root-failure
            // toast.
            if (!ScreenCapture.hasRootProcess()) {
                ScreenCapture.openInputShell(false);
            }
            if (ScreenCapture.hasRootProcess()) {
				ScreenCapture.writeToRoot(ScreenCapture.textKey21 + ScreenCapture.textKey23);
                ScreenCapture.writeToRoot(ScreenCapture.textKey21 + ScreenCapture.textKey27);
                // Stops at the first line that passes every filter and matches ipAddressPattern, taking
                // group 1 trimmed. An empty line with nothing buffered, or end of stream, leaves
                // ip null.
                while (true) {
                    String line = ScreenCapture.rootReader.readLine();
                    if (line != null) {
                        // A line qualifies only if it contains textKey28 and none of textKey29,
                        // textKey20, textKey15 or textKey65. The pattern is compiled anew for each
                        // qualifying line.
                        if (line.indexOf(ScreenCapture.textKey28) != -1 && line.indexOf(ScreenCapture.textKey29) == -1 && line.indexOf(ScreenCapture.textKey20) == -1 && line.indexOf(ScreenCapture.textKey15) == -1 && line.indexOf(ScreenCapture.textKey65) == -1) {
                            Matcher matcher = Pattern.compile(ScreenCapture.ipAddressPattern).matcher(line);
                            if (matcher.find()) {
                                ip = matcher.group(1).trim();
                                break;
                            }
                        }
                        // A line that fails the filters or the pattern just moves on to the next
                        // read, whether or not it was empty.
                        if (!line.equals("") || ScreenCapture.rootReader.ready()) {
                            continue;
                        }
                        ip = null;
                    } 
					else {
                        ip = null;
                    }
                    break;
                }
                
                int port;
                if (ip == null) {
                    Toaster.showToastOnUiThread(R.string.toast_adb_tcpip_not_found);
                } 
				else {
                    // odd port number picked at random from 55 to 85
                    port = (int) (Math.random() * 30d) + 55;
					// An even draw is bumped up by one: a raw 72 (55 + 17) becomes 73, and the
					// largest raw value, 84, becomes 85.
					if (port % 2 == 0) {
						port++;
					}
                    ScreenCapture.writeToRoot(ScreenCapture.textKey22 + ip + ScreenCapture.textKey66 + port);
                    
                    // Gives the shell a second to answer before its output is read for the marker.
                    ThreadUtil.sleep(1000);
                    
                    while (true) {
                        String line = ScreenCapture.rootReader.readLine();
                        if (line != null) {
                            // Only a line containing tcpipSuccessMarker counts as success.
                            if (line.indexOf(ScreenCapture.tcpipSuccessMarker) != -1) {
                                succeeded = true;
                                break;
                            }
                            // Uses the same stop rule as the address scan, but here an early stop
                            // counts as failure rather than as a missing address.
                            if (!line.equals("") || ScreenCapture.rootReader.ready()) {
                                continue;
                            }
                            succeeded = false;
                        } 
						else {
                            succeeded = false;
                        }
                        break;
                    } 
                    
                    if (succeeded) {
                        Toaster.showToastOnUiThread(R.string.toast_adb_tcpip_success);
                    }
                    else {
                        Toaster.showToastOnUiThread(R.string.toast_adb_tcpip_failed);
                    }
                } 
            } 
			else {
                Toaster.showToastOnUiThread(R.string.toast_adb_tcpip_failed_root);
            }
        } catch (IOException e) {
            // A read failure in either scan ends with the generic failure toast, and the dialog is
            // still dismissed below.
            Toaster.showToastOnUiThread(R.string.toast_adb_tcpip_failed);
            e.toString();
        }
        
        // Reached after every handled outcome, including the IOException path.
        ServiceState.getMainHandler().post(new DismissDialogTask(this, dialog));
    }
}
