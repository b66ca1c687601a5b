/*
 * On a button press, updates the record named by the list's first entry with the current time. All
 * records are reloaded into ServiceState only when that update returns true.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import java.util.List;

final class ListFirstClickListener implements DialogInterface.OnClickListener {

	private final List<String> items;
	
	ListFirstClickListener(final List<String> items) {
		this.items = items;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		if(jp.selmelor.touchpointerpro.db.TouchRepository.updateLabel(items.get(0),
				System.currentTimeMillis()))
			jp.selmelor.touchpointerpro.data.ServiceState.setNodeList(
					jp.selmelor.touchpointerpro.db.TouchRepository.loadAll());
	}
}
