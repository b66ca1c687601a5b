package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.dialog.Dialogs;

/** MainActivity's menu on an instance that has not run onCreate (its signature check never passes here). */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();

	private Menu menuOn(int sdk) {
		final int real = Build.VERSION.SDK_INT;
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		try {
			final Menu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			return menu;
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", real);
		}
	}

	@Test
	public void adbItemsShowByVersionAndRoot() {
		// A rooted build (test-keys) answers before the shell root check, whose command is hidden.
		ShadowBuild.setTags("test-keys");
		Menu menu = menuOn(35);
		assertFalse(menu.findItem(R.id.action_tcpip).isVisible());
		assertFalse(menu.findItem(R.id.action_usb).isVisible());
		assertTrue(menu.findItem(R.id.action_reinitialization).isVisible());
		assertTrue(menu.findItem(R.id.action_finish).isVisible());
		menu = menuOn(22);
		assertTrue(menu.findItem(R.id.action_tcpip).isVisible());
		assertTrue(menu.findItem(R.id.action_usb).isVisible());
		ShadowBuild.setTags("release-keys");
		menu = menuOn(18);
		assertFalse(menu.findItem(R.id.action_tcpip).isVisible());
		assertTrue(menu.findItem(R.id.action_usb).isVisible());
	}

	@Test
	public void rootModeEnablesTcpipAndDisablesUsb() {
		ShadowBuild.setTags("test-keys");
		final Menu menu = menuOn(22);
		activity.onPrepareOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.action_usb).isEnabled());
		assertFalse(menu.findItem(R.id.action_tcpip).isEnabled());
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("root", true).commit();
		activity.onPrepareOptionsMenu(menu);
		assertFalse(menu.findItem(R.id.action_usb).isEnabled());
		assertTrue(menu.findItem(R.id.action_tcpip).isEnabled());
	}

	@Test
	public void itemsOpenTheirDialogsAndFinishStopsTheService() {
		Dialogs.dismissDialog();
		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_tcpip)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.doNotShowAgainCheckBox) != null);
		Dialogs.dismissDialog();

		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_usb)));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.dialog_message_adb_usb), shadowOf(dialog).getMessage().toString());
		Dialogs.dismissDialog();

		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_reinitialization)));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.dialog_message_reinitialization), shadowOf(dialog).getMessage().toString());
		Dialogs.dismissDialog();

		assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_finish)));
		assertEquals(TouchPointerProService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

}
