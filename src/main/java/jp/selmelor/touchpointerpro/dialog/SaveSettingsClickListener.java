/*
 * Saves a new record built from the dialog's text field. Slot 0 holds the entered text, slot 1
 * holds the current time in milliseconds, and ServiceState's key labels follow from slot 2.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;
import android.widget.EditText;

import jp.selmelor.touchpointerpro.data.ServiceState;

final class SaveSettingsClickListener implements DialogInterface.OnClickListener {
	
	private final jp.selmelor.base.data.DialogBuilder dialogState;
	
	SaveSettingsClickListener(final jp.selmelor.base.data.DialogBuilder settings) {
		this.dialogState = settings;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		final EditText editText = dialogState.inputField;
		// The array is two slots longer than the key labels, so three labels give five slots.
		final String[] newNode = new String[ServiceState.getKeyLabels().length + 2];
		newNode[0] = editText.getText().toString();
		newNode[1] = Long.toString(System.currentTimeMillis());
		System.arraycopy(ServiceState.getKeyLabels(), 0, newNode, 2,
				ServiceState.getKeyLabels().length);
		jp.selmelor.touchpointerpro.db.TouchRepository.insertRecord(newNode);
	}
	
}
