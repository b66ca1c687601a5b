package jp.selmelor.touchpointerpro.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.db.DbSchema;
import jp.selmelor.touchpointerpro.MainActivity;
import jp.selmelor.touchpointerpro.TouchPointerProService;
import jp.selmelor.touchpointerpro.TouchPointerService;
import jp.selmelor.touchpointerpro.settings.SettingsFragment;
import jp.selmelor.touchpointerpro.settings.screen.SettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void onCreateSetsUpClassesLinkedKeysAndSchema() {
		final App app = (App) RuntimeEnvironment.getApplication();
		DbSchema.CREATE_STATEMENTS.clear();
		app.onCreate();
		assertEquals(TouchPointerProService.class, PrefKeys.proServiceClass);
		assertEquals(TouchPointerService.class, PrefKeys.serviceClass);
		assertEquals(MainActivity.class, PrefKeys.mainActivityClass);
		assertEquals(SettingsActivity.class, PrefKeys.settingsActivityClass);
		assertEquals(SettingsFragment.class.getName(), PrefKeys.settingsFragmentName);
		assertArrayEquals(new Object[]{3, "pointer_fast_connection", "security_connection_monitoring", "security_connection_list_reset"},
				PrefKeys.settingsMap.get("root"));
		// this build is both variants, so the command and pinch settings stay linked
		assertTrue(PrefKeys.settingsMap.containsKey("command") && PrefKeys.settingsMap.containsKey("touch_pinch_in_speed"));
		// DbSchema's own statement and the seven of TouchQueryBase
		assertEquals(8, DbSchema.CREATE_STATEMENTS.size());
		assertTrue(ServiceState.getSettings() instanceof SettingsActivity);
	}

}
