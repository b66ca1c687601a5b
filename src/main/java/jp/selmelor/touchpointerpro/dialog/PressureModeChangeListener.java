/*
 * As the radio selection changes, shows either the wait panel or the pressure panel of the
 * dialog's custom view. It records the choice in the shared DialogBuilder's checkedItem, 0 for
 * wait and 1 for pressure.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.view.View;
import android.widget.RadioGroup;

import jp.selmelor.touchpointer.R;

final class PressureModeChangeListener implements RadioGroup.OnCheckedChangeListener {
	
	private final jp.selmelor.base.data.DialogBuilder dialogState;
	
	PressureModeChangeListener(final jp.selmelor.base.data.DialogBuilder settings) {
		this.dialogState = settings;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		// Any other radio id leaves both panels and checkedItem unchanged.
		// TouchPatternSaveListener treats checkedItem 1 as pressure mode.
		switch(checkedId) {
		case R.id.waitRadioButton:
			dialogState.customView.findViewById(R.id.waitSpinnerLinearLayout).setVisibility(View.VISIBLE);
			dialogState.customView.findViewById(R.id.pressureLinearLayout).setVisibility(View.GONE);
			dialogState.checkedItem = 0;
			break;
		case R.id.pressureRadioButton:
			dialogState.customView.findViewById(R.id.waitSpinnerLinearLayout).setVisibility(View.GONE);
			dialogState.customView.findViewById(R.id.pressureLinearLayout).setVisibility(View.VISIBLE);
			dialogState.checkedItem = 1;
			break;
		}
	}
	
}
