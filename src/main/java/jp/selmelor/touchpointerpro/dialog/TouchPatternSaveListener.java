/*
 * The checked list position becomes a code in the touch array at index, either almost directly in
 * simple mode or mapped so that paired slots take counterpart codes. When the wait panel is
 * present, the wait time, pressure and pressure mode of the slot tagged on that panel are stored
 * too, and pressures are raised to keep them ordered. index, its neighbours index + 1 or index - 1
 * as used, and the panel tag must all be valid indexes into the pattern's arrays.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.util.regex.Pattern;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.ServiceState;

/**
 * Writes the dialog's choices into the pattern held by ServiceState.getSettings, then persists it
 * under "touch_pattern".
 */
final class TouchPatternSaveListener implements DialogInterface.OnClickListener {

	/**
	 * True stores the list position almost unchanged. False maps positions to codes 3 and up, with
	 * position 0 meaning -1.
	 */
	private final boolean useSimpleMode;
	private final int index;
	private final ListView list;
	/**
	 * Used only in simple mode: true stores the position as is, and false subtracts one so
	 * position 0 becomes -1.
	 */
	private final boolean includeNone;
	/**
	 * Used only outside simple mode. True means this slot also sets its partner at index + 1.
	 * False means this slot is the partner and takes its code from index - 1.
	 */
	private final boolean pairMode;
	private final RelativeLayout waitLayout;
	private final Context context;
	private final Spinner timeSpinner;
	private final LinearLayout pressureLayout;
	private final jp.selmelor.base.data.DialogBuilder settings;
	private final jp.selmelor.touchpointerpro.callback.OnFinishListener refresher;
	
	TouchPatternSaveListener(final boolean simpleMode, final int index,
			final ListView list, final boolean includeNone, final boolean pairMode,
			final RelativeLayout waitLayout, final Context context, final Spinner timeSpinner,
			final LinearLayout pressureLayout, final jp.selmelor.base.data.DialogBuilder settings,
					final jp.selmelor.touchpointerpro.callback.OnFinishListener refresher) {
		this.useSimpleMode = simpleMode;
		this.index = index;
		this.list = list;
		this.includeNone = includeNone;
		this.pairMode = pairMode;
		this.waitLayout = waitLayout;
		this.context = context;
		this.timeSpinner = timeSpinner;
		this.pressureLayout = pressureLayout;
		this.settings = settings;
		this.refresher = refresher;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// For example, with includeNone false, position 3 stores 2, and with includeNone true it
		// stores 3.
		if(useSimpleMode)
			ServiceState.getSettings().getTouchPattern().getTouch()[index] = list.getCheckedItemPosition() - (includeNone ? 0 : 1);
		else {
			// Position 0 becomes -1 and any other position gains two, so position 1 gives 3 and
			// position 4 gives 6.
			final int selection =
					(list.getCheckedItemPosition() == 0) ?
							-1 : list.getCheckedItemPosition() + 2;
			ServiceState.getSettings().getTouchPattern().getTouch()[index] = selection;
			if(pairMode) {
				// The following slot takes the counterpart of the chosen value.
				switch(selection) {
				// Codes pair as 3 with 4 and 5 with 6, and -1 is copied as is; any other code
				// leaves index + 1 unchanged.
				case 3:
					ServiceState.getSettings().getTouchPattern().getTouch()[index + 1] = 4;
					break;
				case 4:
					ServiceState.getSettings().getTouchPattern().getTouch()[index + 1] = 3;
					break;
				case 5:
					ServiceState.getSettings().getTouchPattern().getTouch()[index + 1] = 6;
					break;
				case 6:
					ServiceState.getSettings().getTouchPattern().getTouch()[index + 1] = 5;
					break;
				case -1:
					ServiceState.getSettings().getTouchPattern().getTouch()[index + 1] = -1;
					break;
				}
			} else {
				// The code stored above is overwritten here. Position 0 gives -1, and otherwise
				// the slot takes the counterpart of index - 1, so 5 there makes this slot 6. If
				// index - 1 holds any other code, the code computed above stays.
				if(list.getCheckedItemPosition() == 0)
					ServiceState.getSettings().getTouchPattern().getTouch()[index] = -1;
				else switch(ServiceState.getSettings().getTouchPattern().getTouch()[index - 1]) {
				case 3:
					ServiceState.getSettings().getTouchPattern().getTouch()[index] = 4;
					break;
				case 4:
					ServiceState.getSettings().getTouchPattern().getTouch()[index] = 3;
					break;
				case 5:
					ServiceState.getSettings().getTouchPattern().getTouch()[index] = 6;
					break;
				case 6:
					ServiceState.getSettings().getTouchPattern().getTouch()[index] = 5;
					break;
				}
			}
		}
		// Wait and pressure are saved only when waitLayout has more than one child. Its first
		// child's tag, an integer string, names the slot in the wait, pressure and isPressureMode
		// arrays.
		if(waitLayout.getChildCount() > 1) {
			// The spinner position indexes the entry values array, whose string is parsed as the
			// wait value, so both must list entries in the same order.
			ServiceState.getSettings().getTouchPattern().getWait()[Integer.parseInt((String) waitLayout.getChildAt(0).getTag())] =
					Integer.parseInt(context.getResources().getStringArray(R.array.entryvalues_pointer_change_time_preference)[timeSpinner.getSelectedItemPosition()]);
			final EditText pressureEdit = (EditText) pressureLayout.findViewById(R.id.pressureEditText);
			// Nine digits always fit in an int, so once the pattern below matches, parseInt cannot
			// overflow.
			final String pressure = pressureEdit.getText().toString();
			// Only an optionally signed integer of at most nine digits is accepted; any other text
			// keeps the slot's stored pressure.
			final int pressureResult =
					Pattern.compile("\\A[-]?[0-9]{1,9}\\z").matcher(pressure).find() ?
							Integer.parseInt(pressureEdit.getText().toString()) :
								ServiceState.getSettings().getTouchPattern().getPressure()[Integer.parseInt((String) waitLayout.getChildAt(0).getTag())];
			ServiceState.getSettings().getTouchPattern().getPressure()[Integer.parseInt((String) waitLayout.getChildAt(0).getTag())] = pressureResult;
			// Pressure mode is on only when checkedItem is 1, the value PressureModeChangeListener
			// sets for the pressure radio button.
			ServiceState.getSettings().getTouchPattern().getIsPressureMode()[Integer.parseInt((String) waitLayout.getChildAt(0).getTag())] = settings.checkedItem == 1;
			// These steps keep pressure 0 below pressures 1 and 2, and pressure 2 below pressure
			// 3, lifting the larger one to one above. For example, 50, 40, 60, 60 becomes 50, 51,
			// 60, 61. Pressure 1 is not compared with pressure 2 or 3.
			if(ServiceState.getSettings().getTouchPattern().getPressure()[0] >= ServiceState.getSettings().getTouchPattern().getPressure()[1])
				ServiceState.getSettings().getTouchPattern().getPressure()[1] = ServiceState.getSettings().getTouchPattern().getPressure()[0] + 1;
			if(ServiceState.getSettings().getTouchPattern().getPressure()[0] >= ServiceState.getSettings().getTouchPattern().getPressure()[2])
				ServiceState.getSettings().getTouchPattern().getPressure()[2] = ServiceState.getSettings().getTouchPattern().getPressure()[0] + 1;
			if(ServiceState.getSettings().getTouchPattern().getPressure()[2] >= ServiceState.getSettings().getTouchPattern().getPressure()[3])
				ServiceState.getSettings().getTouchPattern().getPressure()[3] = ServiceState.getSettings().getTouchPattern().getPressure()[2] + 1;
		}
		// The pattern is serialized after all edits, and commit completes before the refresher
		// runs.
		PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext()).edit().putString("touch_pattern",
				jp.selmelor.library.serialization.PatternSerializer.serialize(ServiceState.getSettings().getTouchPattern())).commit();
		refresher.onFinish();
	}
}
