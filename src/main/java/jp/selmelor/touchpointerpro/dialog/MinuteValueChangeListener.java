/*
 * Watches one NumberPicker and narrows the range of another. A new value of 3 locks the other
 * picker to 0, a value of 0 allows 1 to 59, and any other value allows 0 to 59.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.widget.NumberPicker;

final class MinuteValueChangeListener implements NumberPicker.OnValueChangeListener {
    private final NumberPicker picker;

    MinuteValueChangeListener(NumberPicker numberPicker) {
        this.picker = numberPicker;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Example: moving the watched picker from 2 to 3 forces the other to 0. Moving it to 0
        // raises the other's minimum to 1, so a current 0 there is clamped up to 1.
        switch (newVal) {
            case 3:
                picker.setMinValue(0);
                picker.setMaxValue(0);
                break;
            case 0:
                picker.setMinValue(1);
                picker.setMaxValue(59);
                break;
            default:
                picker.setMinValue(0);
                picker.setMaxValue(59);
        }
    }
}
