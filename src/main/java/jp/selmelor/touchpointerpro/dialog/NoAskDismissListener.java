/*
 * When the dialog closes, calls AppPrefs.hideAdbTcpipReminder only if the checkbox is ticked; an
 * unticked box changes nothing.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;
import android.widget.CheckBox;

import jp.selmelor.touchpointerpro.settings.AppPrefs;

final class NoAskDismissListener implements DialogInterface.OnDismissListener {
	
	private final CheckBox checkBox;
	
	NoAskDismissListener(final CheckBox checkBox) {
		this.checkBox = checkBox;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		if(checkBox.isChecked())
			AppPrefs.hideAdbTcpipReminder();
	}
	
}
