/*
 * Dialog button handler that resets both width and height ratios to 1 in ServiceState before
 * telling TouchCheckState that settings are complete for the target.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class ResetScaleClickListener implements android.content.DialogInterface.OnClickListener {

	private final PointerControl target;
	
	ResetScaleClickListener(final PointerControl target){
		this.target=target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ServiceState.setWidthRatio(1);
		ServiceState.setHeightRatio(1);
		TouchCheckState.onSettingsComplete(target);
	}

}
