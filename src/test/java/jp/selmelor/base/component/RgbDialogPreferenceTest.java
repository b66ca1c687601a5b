package jp.selmelor.base.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import jp.selmelor.base.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class RgbDialogPreferenceTest {

	@Test
	public void seekBarsPreviewAndOkSaveTheColourWhileDefaultFindsNoXmlValue() {
		final PrefHost host = PrefHost.show();
		final RgbDialogPreference pref = (RgbDialogPreference) host.findPreference("pointer_center_color");
		host.click(pref);
		AlertDialog dialog = (AlertDialog) pref.getDialog();
		final SeekBar red = (SeekBar) dialog.findViewById(ViewIds.SeekBarRed);
		// the default from the XML, -16737793, split over the bars
		assertEquals(0, red.getProgress());
		assertEquals(153, ((SeekBar) dialog.findViewById(ViewIds.SeekBarGreen)).getProgress());
		assertEquals(255, ((SeekBar) dialog.findViewById(ViewIds.SeekBarBlue)).getProgress());

		red.setProgress(200);
		assertEquals("200", ((TextView) dialog.findViewById(ViewIds.RedTextView)).getText().toString());
		assertEquals(Color.rgb(200, 153, 255), (int) ReflectionHelpers.getField(dialog.findViewById(ViewIds.ColorView), "color"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.rgb(200, 153, 255), PreferenceManager.getDefaultSharedPreferences(host.getActivity()).getInt("pointer_center_color", 0));

		// Default looks the value up in the XML by attribute names that are hidden (""), finds none and keeps the colour.
		host.click(pref);
		((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Color.rgb(200, 153, 255), PreferenceManager.getDefaultSharedPreferences(host.getActivity()).getInt("pointer_center_color", 0));
	}

}
