/*
 * Builds one command string from CommandBuilder parts, in order: tap, touch X from index, touch Y
 * from offset, status, pressure, wait, swipe and status again. It writes the string with
 * ScreenCapture.writeToRoot. If that write returns false, the connection is started again through
 * TouchCheckState.startConnection.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.shell.CommandBuilder;

final class ComposedCommandTask implements Runnable {
	
	private final int				index;
	private final int				offset;
	private final PointerControl	target;
			
		ComposedCommandTask(int i, int o, PointerControl t) {
		
			this.index	 = i;
			this.offset  = o;
			this.target  = t;
		}

	@Override
	public final void run() {
	
		String command = CommandBuilder.getTapCommand() + CommandBuilder.getTouchXCommand(index) + CommandBuilder.getTouchYCommand(offset) + CommandBuilder.getStatusCommand() + CommandBuilder.getPressureCommand() + CommandBuilder.getWaitCommand() + CommandBuilder.getSwipeCommand() + CommandBuilder.getStatusCommand();
		
		if (!ScreenCapture.writeToRoot(command)) {
			TouchCheckState.startConnection(target, true);
		}
	}
}
