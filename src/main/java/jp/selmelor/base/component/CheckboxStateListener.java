package jp.selmelor.base.component;

import android.app.Dialog;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Enables the positive button (button1) only while at least one of the two checkboxes (text1,
 * text2) is checked, whichever one changed.
 */
final class CheckboxStateListener implements CompoundButton.OnCheckedChangeListener {

	final DataManagementDialogPreference preference;

	CheckboxStateListener(final DataManagementDialogPreference preference) {
		this.preference = preference;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton v, final boolean isChecked) {
		Dialog dialog = preference.getDialog();
		((Button) dialog.findViewById(android.R.id.button1)).setEnabled(
				((CheckBox) dialog.findViewById(android.R.id.text1)).isChecked() ||
				((CheckBox) dialog.findViewById(android.R.id.text2)).isChecked()
		);
	}

}
