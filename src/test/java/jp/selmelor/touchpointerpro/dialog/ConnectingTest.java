package jp.selmelor.touchpointerpro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.ScreenSlidePagerActivity;
import jp.selmelor.touchpointerpro.TouchPointerProService;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.service.PointerServiceTest;
import jp.selmelor.touchpointerpro.settings.AppPrefs;
import jp.selmelor.touchpointerpro.shell.CommandBuilder;

@RunWith(RobolectricTestRunner.class)
public class ConnectingTest {

	private TouchPointerProService service;
	private PointerOverlay overlay;

	@Before
	public void overlayOnService() {
		Dialogs.currentDialog = null;
		Dialogs.progressDialog = null;
		service = Robolectric.buildService(TouchPointerProService.class).get();
		ServiceState.setAccessibilityActive(false);
		overlay = PointerServiceTest.overlay(service);
	}

	@After
	public void closeSession() {
		ShellSession.closeRootSession();
		TouchCheckState.rangeFailed = false;
	}

	private String title() {
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
	}

	private void click(int button) {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void agreedTermsThenUsbDebuggingAskedOrRootSessionStopsAtHiddenCommand() throws InterruptedException {
		ServiceState.getSettings().setRoot(false);
		Dialogs.showTermsAgreement(overlay);
		assertEquals(service.getString(R.string.dialog_title_terms), title());
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(AppPrefs.getAgreedToTerms());
		// USB debugging is off on this device: asked for, no connection tried
		assertEquals(service.getString(R.string.dialog_title_usbdebug), title());

		ServiceState.getSettings().setRoot(true);
		final Throwable[] stop = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> stop[0] = e);
		TouchCheckState.startConnection(overlay, false);
		assertEquals(service.getString(R.string.dialog_message_wait), ShadowToast.getTextOfLatestToast());
		assertFalse(ServiceState.isOverlayAttached());
		Thread.sleep(500);
		Thread.setDefaultUncaughtExceptionHandler(null);
		// the worker's root session: hidden ScreenCapture.rootCmd is "" (exec: Empty command)
		assertEquals("Empty command", stop[0].getMessage());
	}

	// Behind the hidden session commands: the worker's result as ConnectWorker posts it.
	@Test
	public void sessionResultShowsFailureOrEventCheckOrReusesSavedRatios() {
		ServiceState.getSettings().setRoot(false);
		ServiceState.getSettings().setSimple_mode(false);
		new ConnectResult(null, overlay, false, false).run();
		assertEquals(service.getString(R.string.dialog_title_connect_failed), title());
		assertTrue(ServiceState.isOverlayAttached());

		AppPrefs.setTouchEventPath(null);
		new ConnectResult(null, overlay, true, false).run();
		assertEquals(service.getString(R.string.dialog_title_initialise), title());

		final ByteArrayOutputStream written = new ByteArrayOutputStream();
		ReflectionHelpers.setStaticField(ShellSession.class, "rootWriter", new DataOutputStream(written));
		CommandBuilder.setBinaryPath(null);
		AppPrefs.setBinaryPath("/data/helper");
		AppPrefs.setTouchEventPath("/dev/input/event4");
		AppPrefs.setWidthRatio(0.5f);
		AppPrefs.setHeightRatio(0.75f);
		new ConnectResult(null, overlay, true, false).run();
		assertTrue(written.toString(), written.toString().startsWith("/data/helper/dev/input/event4"));
		assertEquals(0.5f, ServiceState.getWidthRatio(), 0);
		assertEquals(0.75f, ServiceState.getHeightRatio(), 0);
		assertEquals(service.getString(R.string.toast_connect_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedRangeCheckIgnoredSavesWholeScreenRatiosAndCompletes() {
		TouchCheckState.rangeFailed = true;
		TouchCheckState.runTouchRange(overlay, true, false, 0, false);
		assertEquals(service.getString(R.string.dialog_title_invalid_range_failed), title());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(1f, AppPrefs.getWidthRatio(), 0);
		assertEquals(1f, AppPrefs.getHeightRatio(), 0);
		assertEquals(service.getString(R.string.dialog_title_settings_completed), title());
		assertEquals(ScreenSlidePagerActivity.class.getName(),
				shadowOf(service).getNextStartedActivity().getComponent().getClassName());
	}
}
