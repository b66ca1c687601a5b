package jp.selmelor.touchpointerpro.dialog;

/**
 * Takes the touch layer away before the menu is shown again, so the menu opens without it.
 */
final class RetryRunnable implements Runnable {
	final BubbleTouchListener owner;

	RetryRunnable (BubbleTouchListener bubble) {
		owner = bubble;
	}
	
	@Override
	public final void run() {
		owner.owner.control.hideTouchLayer();
		owner.showMenu();
	}
}
