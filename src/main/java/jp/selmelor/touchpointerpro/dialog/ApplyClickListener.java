/*
 * Dialog button handler that copies the saved width and height ratios from AppPrefs into
 * ServiceState, then reports a successful connection for the target through TouchCheckState. The
 * ratios are set first so they are in place when onConnectSuccess runs.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class ApplyClickListener implements android.content.DialogInterface.OnClickListener {
	
	private final PointerControl target;

	ApplyClickListener(final PointerControl target){
		this.target=target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	ServiceState.setWidthRatio(AppPrefs.getWidthRatio());
    	ServiceState.setHeightRatio(AppPrefs.getHeightRatio());
		TouchCheckState.onConnectSuccess(target);
	}

}
