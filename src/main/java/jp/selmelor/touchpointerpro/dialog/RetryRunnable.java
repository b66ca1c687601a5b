package jp.selmelor.touchpointerpro.dialog;

/**
 * Clears the highlight before the menu is shown again, so the menu opens unhighlighted.
 */
final class RetryRunnable implements Runnable {
	final BubbleTouchListener owner;

	RetryRunnable (BubbleTouchListener bubble) {
		owner = bubble;
	}
	
	@Override
	public final void run() {
		owner.owner.control.unhighlight();
		owner.showMenu();
	}
}
