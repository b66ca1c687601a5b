/*
 * Forwards to the main handler, so PostRunnerInner's menu work runs there whichever thread runs
 * this.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class PostRunner implements Runnable {
	final BubbleTouchListener owner;

	PostRunner (BubbleTouchListener bubble) {
		owner = bubble;
	}

	@Override
	public final void run() {
		ServiceState.getMainHandler().post(new PostRunnerInner(this));
	}
}
