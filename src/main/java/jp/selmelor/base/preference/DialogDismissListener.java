package jp.selmelor.base.preference;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	
	final PreferenceController owner;
	
	DialogDismissListener (PreferenceController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog) {
		owner.installDialogShown = false;
	}

}
