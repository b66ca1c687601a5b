/*
 * Dialog button handler that ignores which button was pressed and always shows the support mail
 * dialog.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

final class DismissClickListener implements android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Dialogs.showSupportMail();
	}

}
