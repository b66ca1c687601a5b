/*
 * Posted through the main handler by PollTask; it starts the stage animation on one content child
 * unless the key was released in the meantime.
 */
package jp.selmelor.touchpointerpro.dialog;

final class AnimationStarter implements Runnable {
	final PollTask owner;
	private final int childIndex;

	AnimationStarter(PollTask pollTask, int childIndex) {
		this.childIndex = childIndex;
		owner = pollTask;
	}

	@Override
	public final void run() {
		if (!owner.owner.released) {
			owner.owner.animated = true;
			// Child 0 gets the shallow press animation; any other index gets the deep one.
			owner.owner.contentLayout.getChildAt(
					childIndex).startAnimation((childIndex == 0) ? 
							owner.owner.pressAnimShallow : 
								owner.owner.pressAnimDeep);
		}
	}
}
