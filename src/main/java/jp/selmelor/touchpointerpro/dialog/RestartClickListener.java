/*
 * Dialog button handler that restarts the touch check. It shows the touch layer and the check
 * dialog, clears the touched flag, sets checkIndex back to 0 and then starts the check again for
 * the target.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

final class RestartClickListener implements android.content.DialogInterface.OnClickListener {

	private final PointerControl target;
	
	RestartClickListener(final PointerControl target){
		this.target=target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
        target.showTouchLayer();
        Dialogs.showTouchCheck();
    	TouchCheckState.touched=false;
    	TouchCheckState.checkIndex=0;
    	TouchCheckState.startTouchCheck(target, true);
	}

}
