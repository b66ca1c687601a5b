/*
 * Dialog click listener that ignores both the dialog and which button was pressed, and calls
 * applyInitialState on the RootStateListener given at construction.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.settings.RootStateListener;

final class DialogClickListener implements android.content.DialogInterface.OnClickListener {
	
	private final RootStateListener	action;
	
		DialogClickListener(RootStateListener action) {
		
			this.action = action;
		}
		
	@Override
    public final void onClick(DialogInterface dialog, int which) {
        
        action.applyInitialState();
    }
}
