package jp.selmelor.base.dialog;

import android.widget.CompoundButton;

import jp.selmelor.base.data.DialogBuilder;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final DialogBuilder params;

	CheckedChangeListener(final DialogBuilder params) {
		this.params = params;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton c, final boolean isChecked) {
		params.passwordShown = isChecked;
		// Changing the input type moves the cursor, so the selection end is saved and restored.
		// Checked gives 128 and unchecked gives 129, as at creation.
		final int selectionEnd = params.inputField.getSelectionEnd();
        params.inputField.setInputType(isChecked ? 128 : 129);
        params.inputField.setSelection(selectionEnd);
	}

}
