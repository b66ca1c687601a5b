package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.library.serialization.PatternSerializer;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.data.pattern.TouchPattern;

@RunWith(RobolectricTestRunner.class)
public class TouchPatternActivityTest {

	private static TouchPatternActivity start(final String dark) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("theme_change", dark).commit();
		return Robolectric.buildActivity(TouchPatternActivity.class, new Intent()).setup().get();
	}

	private static Button button(final TouchPatternActivity a, final int i) {
		return (Button) a.findViewById(a.getResources().getIdentifier("touchButton" + i, "id", a.getPackageName()));
	}

	@Test
	public void patternDialogSavesAndResetClears() {
		final TouchPatternActivity a = start("true");
		final String[] types = a.getResources().getStringArray(R.array.touch_type_list);
		assertEquals(types[0], button(a, 1).getText().toString());
		assertEquals(a.getString(R.string.txt_none), button(a, 2).getText().toString());
		assertTrue(button(a, 2).isEnabled());
		assertFalse(button(a, 3).isEnabled());
		assertFalse(a.findViewById(R.id.waitTextView1).isEnabled());

		button(a, 2).performClick();
		AlertDialog d = DialogFactory.dialog;
		final ListView list = (ListView) d.findViewById(R.id.touchListView);
		assertEquals(4, list.getCount());
		list.setItemChecked(2, true);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(types[1], button(a, 2).getText().toString());
		assertTrue(button(a, 3).isEnabled());
		assertTrue(a.findViewById(R.id.waitTextView1).isEnabled());
		final TouchPattern saved = (TouchPattern) PatternSerializer.deserialize(PreferenceManager.getDefaultSharedPreferences(a)
				.getString("touch_pattern", null), TouchPattern.class);
		assertArrayEquals(ServiceState.getSettings().getTouchPattern().getTouch(), saved.getTouch());
		assertEquals(1, saved.getTouch()[1]);

		shadowOf(a).clickMenuItem(R.id.action_pattern_reset);
		DialogFactory.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(PreferenceManager.getDefaultSharedPreferences(a).getString("touch_pattern", null));
		assertEquals(a.getString(R.string.txt_none), button(a, 2).getText().toString());
	}

	@Test
	public void enablingFollowsThePatternInTheLightLayout() {
		final int[] touch = ServiceState.getSettings().getTouchPattern().getTouch();
		System.arraycopy(new int[]{0, 3, 4, 1, -1, -1, -1}, 0, touch, 0, 7);
		ServiceState.getSettings().getTouchPattern().getIsPressureMode()[0] = true;
		final TouchPatternActivity a = start("false");
		for (int i = 1; i <= 7; i++)
			assertEquals("button " + i, i <= 5, button(a, i).isEnabled());
		final TextView wait1 = (TextView) a.findViewById(R.id.waitTextView1);
		assertEquals(a.getString(R.string.txt_pressure) + 20, wait1.getText().toString());
		assertTrue(wait1.isEnabled());
		assertFalse(a.findViewById(R.id.waitTextView4).isEnabled());
	}

	@Test
	public void advancedSlotAfterAStoredSimpleTypeOpensWithNoneChecked() {
		final int[] touch = ServiceState.getSettings().getTouchPattern().getTouch();
		System.arraycopy(new int[]{0, 1, 1, 0, -1, -1, -1}, 0, touch, 0, 7);
		final TouchPatternActivity a = start("true");
		assertTrue(button(a, 4).isEnabled());
		button(a, 4).performClick();
		final ListView list = (ListView) DialogFactory.dialog.findViewById(R.id.touchListView);
		assertEquals(2, list.getCount());
		assertEquals(0, list.getCheckedItemPosition());
	}

}
