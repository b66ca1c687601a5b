/*
 * Receives the connection outcome through its two a methods. Success notifies and posts
 * ConnectSuccessRunner. Failure retries with this same callback when the code is 291, otherwise
 * notifies failure, and in both cases posts ConnectFailedRunner.
 */
package jp.selmelor.touchpointerpro.dialog;

import jp.selmelor.library.check.ResultNotifier;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class ConnectCallback implements com.b.a.a.a.m {
	final PointerOverlayController controller;
	
	ConnectCallback (PointerOverlayController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void a() {
		ResultNotifier.notifySuccess(ServiceState.getContext());
		ServiceState.getMainHandler().post(new ConnectSuccessRunner(this));
	}

	@Override
	public final void a(int i) {
		if (i == 291) {
			ResultNotifier.retry(
					ServiceState.getContext(), this);
		} else {
			ResultNotifier.notifyFailure(ServiceState.getContext());
		}
		// Posted even after a retry is requested, so the control is locked while the retry is
		// pending.
		ServiceState.getMainHandler().post(new ConnectFailedRunner(this));
	}
}
