/*
 * Writes the pressure, wait, swipe and status commands as one string through
 * ScreenCapture.writeToRoot. A false return starts the connection again via
 * TouchCheckState.startConnection with true.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.shell.CommandBuilder;

final class ConnectionCheckTask implements Runnable {
	
	private final PointerControl target;
			
		ConnectionCheckTask(PointerControl t) {
		
			this.target = t;
		}

	@Override
	public final void run() {
	
		String command = CommandBuilder.getPressureCommand() + CommandBuilder.getWaitCommand() + CommandBuilder.getSwipeCommand() + CommandBuilder.getStatusCommand();
		
		if (!ScreenCapture.writeToRoot(command)) {
			TouchCheckState.startConnection(target, true);
		}
	}
}
