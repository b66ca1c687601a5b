package jp.selmelor.base.dialog;

import android.content.DialogInterface;

import jp.selmelor.base.data.DialogBuilder;

final class ItemClickListener implements DialogInterface.OnClickListener {

	private final DialogBuilder params;

	ItemClickListener(final DialogBuilder params) {
		this.params = params;
	}

	@Override
	public final void onClick(final DialogInterface d, final int which) {
		// Writes the tapped row to params.checkedItem so the choice can be read after the dialog
		// closes.
		params.checkedItem = which;
	}

}
