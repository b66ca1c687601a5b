/*
 * On a button press, records in AppPrefs that the terms were agreed to, then starts the connection
 * through Dialogs.startConnection for the stored PointerControl.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class NoAskClickListener implements DialogInterface.OnClickListener {

	private final PointerControl pointerControl;
	
	NoAskClickListener(final PointerControl pointerControl) {
		this.pointerControl = pointerControl;
	}
	
	/**
	 * Agreement is stored before the connection starts, with false passed.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		AppPrefs.setAgreedToTerms(true);
		Dialogs.startConnection(pointerControl, false);
	}

}
