/*
 * Edits a touch pattern as numbered touch buttons and wait or pressure labels. Variant one or two
 * gets 7 buttons and 4 labels, and other variants get 4 and 2. onFinish reads the pattern from
 * ServiceState settings and refreshes the texts and enabled states. It runs at creation and again
 * as the callback of the settings and reset dialogs. A button click opens settings for the slot
 * named by its parent layout's tag.
 */
package jp.selmelor.touchpointerpro;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.selmelor.base.activity.BaseFinishActivity;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.callback.OnFinishListener;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.dialog.Dialogs;

public class TouchPatternActivity extends BaseFinishActivity implements View.OnClickListener, OnFinishListener {
    @Override
    public void onClick(View v) {
        // The parent's tag must be a numeric string, and whether the button has a tag of its own
        // is passed as a flag.
        Dialogs.showPatternSettings(this, Integer.parseInt((String) ((RelativeLayout) v.getParent()).getTag()),
                (RelativeLayout) v.getParent(), v.getTag() != null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The "theme_change" string preference is parsed as a boolean; "true" picks the plain
        // layout, and any other value picks the white one.
        if(!PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo())
            setContentView(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("theme_change", "false"))
                    ? R.layout.activity_touch_pattern
                    : R.layout.activity_touch_pattern_white);
        else
            setContentView(Boolean.parseBoolean(PreferenceManager.getDefaultSharedPreferences(this).getString("theme_change", "false"))
                    ? R.layout.activity_touch_pattern_pro
                    : R.layout.activity_touch_pattern_pro_white);

        onFinish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.pattern, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.action_pattern_reset:
                Dialogs.showPatternResetConfirm(this, this);
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public final void onFinish() {
        String[] touchTypes = getResources().getStringArray(R.array.touch_type_list);
        boolean isButtonEnabled = true;
        int count = 7;

        if (!PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo())
            count = 4;

        for (int index = 1; index <= count; index++) {
            // A touch value of -1 means the slot is empty and shows txt_none, while any other
            // value indexes touch_type_list.
            int touch = ServiceState.getSettings().getTouchPattern().getTouch()[index - 1];
            String description = (touch == -1) ? getString(R.string.txt_none) : touchTypes[touch];

            // Buttons are found by the id names touchButton1 to touchButtonN, so the chosen layout
            // must define each of them.
            int identifier = getResources().getIdentifier("touchButton" + index, "id", getPackageName());

            ((Button) findViewById(identifier)).setOnClickListener(this);
            ((Button) findViewById(identifier)).setText(description);
            ((Button) findViewById(identifier)).setEnabled(isButtonEnabled);

            // Once slot 2 or 5 is empty, every later button is disabled: with slot 2 at -1, slot 2
            // stays enabled but slots 3 onward do not.
            if ((isButtonEnabled) && (touch == -1) && ((index == 2) || (index == 5)))
                isButtonEnabled = false;

            // Slots 4 and 7 also need the slot before them (3 or 6) set: slot 3 at -1 disables
            // slot 4 even if slots 1 and 2 are filled.
            if ((index == 4) || (index == 7))
                ((Button) findViewById(identifier)).setEnabled((ServiceState.getSettings().getTouchPattern().getTouch()[index - 2] != -1) && (isButtonEnabled));
        }

        count = 4;

        if (!PackageVariants.isVariantOne() && !PackageVariants.isVariantTwo())
            count = 2;

        for (int i = 1; i <= count; i++) {
            TextView textView = (TextView) findViewById(getResources().getIdentifier("waitTextView" + i, "id", getPackageName()));
            // The button paired with each label is the second child of the label's parent layout.
            Button button = (Button) ((RelativeLayout) textView.getParent()).getChildAt(1);

            if (ServiceState.getSettings().getTouchPattern().getIsPressureMode()[i - 1])
                textView.setText(getString(R.string.txt_pressure) + ServiceState.getSettings().getTouchPattern().getPressure()[(i - 1)]);
            else {
                // The wait is stored in tenths of a second, so 15 is shown as 1.5 followed by the
                // seconds text.
                textView.setText(getString(R.string.txt_wait_time) + String.format("%.1f", new Object[]{Float.valueOf(ServiceState.getSettings().getTouchPattern().getWait()[(i - 1)] / 10.0F)}) + getString(R.string.txt_second));
            }

            // A label is enabled only when its paired button is enabled and holds a touch.
            textView.setEnabled(button.isEnabled() && (!button.getText().equals(getString(R.string.txt_none))));
        }
    }
}
