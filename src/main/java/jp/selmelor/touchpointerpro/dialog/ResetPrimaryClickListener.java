/*
 * Dialog button handler that reloads the touch event path from AppPrefs into ServiceState, then
 * reapplies the pointer settings for the target through ScreenCapture. The path is set first so it
 * is in place for that call.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class ResetPrimaryClickListener implements android.content.DialogInterface.OnClickListener {

	private final PointerControl target;
	
	ResetPrimaryClickListener(final PointerControl target){
		this.target=target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServiceState.setTouchEventPath(AppPrefs.getTouchEventPath());
		ScreenCapture.applyPointerSettings(target);
	}

}
