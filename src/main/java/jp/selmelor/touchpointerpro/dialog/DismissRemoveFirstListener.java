/*
 * When the dialog closes, removes the first entry of the shared list in place and passes the
 * shortened list to Dialogs.showIpAddress.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import java.util.List;

final class DismissRemoveFirstListener implements DialogInterface.OnDismissListener {

	private final List<String> items;
	
	DismissRemoveFirstListener(final List<String> items) {
		this.items = items;
	}
	
	@Override
	public void onDismiss(final DialogInterface dialog) {
		items.remove(0);
		Dialogs.showIpAddress(items);
	}
	
}
