/*
 * On confirm, reads the two pickers as hours and minutes and converts them to a total in minutes.
 * It passes that total to ScreenCapture.toggleRecording with false.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;
import android.widget.NumberPicker;

final class TimePickerClickListener implements DialogInterface.OnClickListener {
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;

    TimePickerClickListener(NumberPicker hourPicker, NumberPicker minutePicker) {
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final int hours = hourPicker.getValue();
        final int minutes = minutePicker.getValue();
        // Example: 1 hour and 30 minutes gives 1 * 60 + 30 = 90.
        final int toTimeout = hours * 60 + minutes;
        ScreenCapture.toggleRecording(false, toTimeout);
    }
}
