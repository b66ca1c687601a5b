/*
 * Dialog button handler that ignores which button was pressed and opens the event check dialog for
 * its PointerControl target.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

final class StopClickListener implements android.content.DialogInterface.OnClickListener {

	private final PointerControl target;
	
	StopClickListener(final PointerControl target){
		this.target=target;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Dialogs.showEventCheck(target);
	}

}
