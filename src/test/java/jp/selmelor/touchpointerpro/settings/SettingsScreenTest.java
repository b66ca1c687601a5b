package jp.selmelor.touchpointerpro.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.preference.SettingsCallback;
import jp.selmelor.touchpointerpro.MainActivity;
import jp.selmelor.touchpointerpro.TouchPointerProService;

import static org.robolectric.Shadows.shadowOf;

/** The settings fragment behind the signature check, hosted by a plain activity that takes its callbacks. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

	public static class Host extends Activity implements SettingsCallback {
		int changed;
		public void onSettingsChanged() { changed++; }
		public void onItemSelected(int id) { }
		public void onItemChanged(int id) { }
		public boolean isEnabled() { return true; }
		public void onDismissed() { }
	}

	private SettingsFragment start(Host host) {
		final SettingsFragment fragment = new SettingsFragment();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return fragment;
	}

	@Test
	public void showsListSummariesAndLinkedEnablingFromTheStoredValues() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("pointer_vibration", false).putBoolean("root", true).putString("touch_pressure", "70")
				.putString("touch_swipe_speed", "2.0").commit();
		final SettingsFragment fragment = start(Robolectric.buildActivity(Host.class).setup().get());
		for (Map.Entry<String, Object[]> e : PrefKeys.settingsMap.entrySet()) {
			if (!e.getValue()[0].equals(0) || fragment.findPreference(e.getKey()) == null) continue;
			final ListPreference list = (ListPreference) fragment.findPreference(e.getKey());
			assertEquals(e.getKey(), list.getEntry(), list.getSummary());
		}
		assertEquals("70", ((ListPreference) fragment.findPreference("touch_pressure")).getValue());
		// the largest time added per step is the slowest swipe
		assertEquals("Very slow", fragment.findPreference("touch_swipe_speed").getSummary());
		assertFalse(fragment.findPreference("pointer_vibration_strength").isEnabled());
		assertFalse(fragment.findPreference("pointer_fast_connection").isEnabled());
		assertTrue(fragment.findPreference("pointer_line_color").isEnabled());
	}

	@Test
	public void aChangedSettingRelinksUpdatesSummariesAndTellsTheScreen() {
		final Host host = Robolectric.buildActivity(Host.class).setup().get();
		final SettingsFragment fragment = start(host);
		final CheckBoxPreference vibration = (CheckBoxPreference) fragment.findPreference("pointer_vibration");
		vibration.setChecked(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(fragment.findPreference("pointer_vibration_strength").isEnabled());
		assertFalse(fragment.findPreference("pointer_vibration_sleep").isEnabled());
		assertEquals(1, host.changed);
		vibration.setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fragment.findPreference("pointer_vibration_strength").isEnabled());

		final ListPreference size = (ListPreference) fragment.findPreference("pointer_size");
		size.setValueIndex(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(size.getEntries()[0], size.getSummary());
		final EditTextPreference port = (EditTextPreference) fragment.findPreference("pointer_log_port");
		port.setText("8080");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("8080", port.getSummary());
		assertEquals(4, host.changed);

		// Root mode turned on disables its linked settings and asks first.
		((CheckBoxPreference) fragment.findPreference("root")).setChecked(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(fragment.findPreference("pointer_fast_connection").isEnabled());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
	}

	@Test
	public void theActivityRestartsTheServiceOnAChangeAndItselfOnATheme() {
		// The callbacks the settings activity gives the fragment, on an instance that has not run its checked onCreate.
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		ShadowSettings.setCanDrawOverlays(true);
		activity.onSettingsChanged();
		final Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(TouchPointerProService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getBooleanExtra(PrefKeys.settingsChangedExtra, false));

		activity.onDismissed();
		assertEquals(TouchPointerProService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		final Intent restart = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
	}

}
