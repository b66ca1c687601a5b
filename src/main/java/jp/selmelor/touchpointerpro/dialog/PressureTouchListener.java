/*
 * Records touch pressure into the pressure text field. On touch down the value is written if it is
 * above zero, and on each later event in the gesture it is replaced only when higher.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import jp.selmelor.touchpointer.R;

final class PressureTouchListener implements View.OnTouchListener {

	private EditText pressureEdit;
	private final LinearLayout layout;
	
	PressureTouchListener(final LinearLayout layout) {
		this.layout = layout;
	}
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		// The pressure is scaled by 100 and truncated, so 0.456 gives 45.
		final int inputPressure = (int) (event.getPressure() * 100);
		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressureEdit = (EditText) layout.findViewById(R.id.pressureEditText);
			if(inputPressure > 0) {
				pressureEdit.setText(Integer.toString(inputPressure));
				pressureEdit.setSelection(pressureEdit.getText().toString().length());
			}
			break;
		default:
			// Keep the highest pressure seen during the gesture.
			if(Integer.parseInt(pressureEdit.getText().toString()) < inputPressure) {
				pressureEdit.setText(Integer.toString(inputPressure));
				pressureEdit.setSelection(pressureEdit.getText().toString().length());
			}
		}
		// Returning false leaves the event unconsumed, so the view's other touch handling still
		// runs.
		return false;
	}

}
