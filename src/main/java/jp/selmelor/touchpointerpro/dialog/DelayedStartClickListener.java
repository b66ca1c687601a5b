/*
 * Dialog button handler that shows the target's touch layer and sets its command from the saved
 * base orientation. It then resets both ratios to 1 and schedules DelayedStartRunnable on the main
 * handler.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class DelayedStartClickListener implements android.content.DialogInterface.OnClickListener {

	private final PointerControl target;
	
	DelayedStartClickListener(final PointerControl target){
		this.target=target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        target.showTouchLayer();
        target.setCommand(AppPrefs.getBaseOrientation());
    	ServiceState.setWidthRatio(1);
    	ServiceState.setHeightRatio(1);
    	// The range check starts 1000 ms later, after the layer and ratios above are in place.
    	ServiceState.getMainHandler().postDelayed(
    			new DelayedStartRunnable(this, target)
    			, 1000);
	}

}
