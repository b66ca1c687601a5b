/*
 * Finishes a release on the main thread: menu action 3 runs when no command is selected, otherwise
 * the selected command runs, and then the menu opens.
 */
package jp.selmelor.touchpointerpro.dialog;

final class PostRunnerInner implements Runnable {
	final PostRunner owner;

	PostRunnerInner (PostRunner postRunner) {
		owner = postRunner;
	}

	@Override
	public final void run() {
		if (owner.owner.selectedIndex == -1)
			BubbleTouchListener.runMenuAction(owner.owner, 3);
		else
			BubbleTouchListener.runSelectedAction(owner.owner);
		owner.owner.showMenu();
	}
}
