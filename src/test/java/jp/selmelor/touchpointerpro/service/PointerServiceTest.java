package jp.selmelor.touchpointerpro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import jp.selmelor.app.AppStringIds;
import jp.selmelor.base.data.AppState;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.TouchPointerProService;
import jp.selmelor.touchpointerpro.action.CommandDispatcher;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.dialog.Dialogs;
import jp.selmelor.touchpointerpro.dialog.PointerOverlay;
import jp.selmelor.touchpointerpro.dialog.PointerOverlayController;
import jp.selmelor.touchpointerpro.dialog.ShellSession;

@RunWith(RobolectricTestRunner.class)
public class PointerServiceTest {

	private static List<View> windows(Context context) {
		return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	// Behind the hidden DbSchema.DB_NAME: empty corner lists, and the overlay built as onCreate builds it.
	public static PointerOverlay overlay(TouchPointerProService service) {
		AppState.setContext(service);
		ServiceState.getCommandQueue().clear();
		for (int i = 0; i < 4; i++)
			ServiceState.getCommandQueue().add(new ArrayList());
		final PointerOverlay overlay = new PointerOverlay(service);
		final PointerOverlayController monitor = new PointerOverlayController(overlay);
		overlay.setListener(monitor);
		overlay.initOverlay();
		ReflectionHelpers.setField(service, "overlay", overlay);
		ReflectionHelpers.setField(service, "overlayController", monitor);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		return overlay;
	}

	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void dragMovesPointerAndTapGoesToShell() throws InterruptedException {
		final TouchPointerProService service = Robolectric.buildService(TouchPointerProService.class).get();
		final PointerOverlay overlay = overlay(service);
		overlay.unlock();
		final View bubble = overlay.rightHandle.getChildAt(0);
		final WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlay.rightHandle.getLayoutParams();
		touch(bubble, MotionEvent.ACTION_DOWN, 100, 300);
		final int x0 = lp.x, y0 = lp.y;
		touch(bubble, MotionEvent.ACTION_MOVE, 80, 250);
		touch(bubble, MotionEvent.ACTION_MOVE, 60, 200);
		// right bubble: x grows as the finger moves left, y as it moves up (sensitivity 100 %)
		assertEquals(x0 + 40, lp.x);
		assertEquals(y0 + 100, lp.y);
		final int x = lp.x, y = lp.y, half = bubble.getWidth() / 2;
		final Throwable[] stop = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> stop[0] = e);
		touch(bubble, MotionEvent.ACTION_UP, 60, 200);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		Thread.sleep(500);
		Thread.setDefaultUncaughtExceptionHandler(null);
		// the gesture's write finds no shell; the retry thread stops at hidden ShellSession.pathVariable (getenv(""))
		assertEquals("startPtySession", stop[0].getStackTrace()[0].getMethodName());
		// behind it, a session and measured ratios of 1: the release writes the helper's command
		// (pattern slot 0, hold) at the screen point under the moved bubble's centre
		final ByteArrayOutputStream written = new ByteArrayOutputStream();
		ReflectionHelpers.setStaticField(ShellSession.class, "rootWriter", new DataOutputStream(written));
		ServiceState.setWidthRatio(1);
		ServiceState.setHeightRatio(1);
		touch(bubble, MotionEvent.ACTION_DOWN, 60, 200);
		touch(bubble, MotionEvent.ACTION_UP, 60, 200);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ShellSession.closeRootSession();
		assertTrue(written.toString(), written.toString().contains(
				(ServiceState.getScreenWidth() - x - half) + "0.5" + (ServiceState.getScreenHeight() - y - half) + "0.5"));
	}

	@Test
	public void overlayStartChecksLicenceThenNotLicensedDialog() {
		final TouchPointerProService service = Robolectric.buildService(TouchPointerProService.class).get();
		overlay(service);
		final AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(service.getString(AppStringIds.dialog_title_not_licensed), shadowOf(dialog).getTitle().toString());
		assertEquals(service.getString(AppStringIds.dialog_message_not_licensed), shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void cornerCommandsRunThroughDispatcher() {
		final TouchPointerProService service = Robolectric.buildService(TouchPointerProService.class).get();
		final PointerOverlay overlay = overlay(service);
		final CommandItem command = new CommandItem();
		command.code = 1010;
		CommandDispatcher.dispatch(command, overlay, true);
		assertEquals("android.settings.SETTINGS", shadowOf(service).getNextStartedActivity().getAction());
		command.code = 1015;
		command.summary = "com.example.app,com.example.app.Main";
		CommandDispatcher.dispatch(command, overlay, true);
		assertEquals(new ComponentName("com.example.app", "com.example.app.Main"), shadowOf(service).getNextStartedActivity().getComponent());
		// orientation: forced portrait, then released by the same command
		final View keyCatcher = ReflectionHelpers.getField(overlay, "keyCatcher");
		command.code = 1003;
		CommandDispatcher.dispatch(command, overlay, true);
		ShadowLooper.idleMainLooper();
		assertEquals(1, ((WindowManager.LayoutParams) keyCatcher.getLayoutParams()).screenOrientation);
		CommandDispatcher.dispatch(command, overlay, true);
		ShadowLooper.idleMainLooper();
		assertEquals(-1, ((WindowManager.LayoutParams) keyCatcher.getLayoutParams()).screenOrientation);
		// copy with the accessibility service off asks for it
		command.code = 1011;
		CommandDispatcher.dispatch(command, overlay, true);
		assertEquals(service.getString(R.string.dialog_title_check), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void screenshotAndRecordingCommands() {
		final TouchPointerProService service = Robolectric.buildService(TouchPointerProService.class).get();
		final PointerOverlay overlay = overlay(service);
		final CommandItem command = new CommandItem();
		// recording: no session yet, so the time dialog opens
		command.code = 1018;
		CommandDispatcher.dispatch(command, overlay, true);
		assertEquals(service.getString(R.string.dialog_title_set_screenrecord_time), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
		// the user's recording outside root mode is refused
		command.code = 1102;
		CommandDispatcher.dispatch(command, overlay, true);
		assertEquals(service.getString(R.string.toast_run_as_root), ShadowToast.getTextOfLatestToast());
		// screenshot: the root writes find no session (hidden ScreenCapture.screenshotCommand and textKey57-60), no file, the failure toast
		command.code = 1002;
		CommandDispatcher.dispatch(command, overlay, true);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(service.getString(R.string.toast_screen_save_failed), ShadowToast.getTextOfLatestToast());
		// the bubbles' spin ends with the result
		assertNull(((ViewGroup) overlay.rightHandle.getChildAt(0)).getChildAt(1).getAnimation());
	}

	@Test
	public void startStopsAtDatabaseNameThenOverlayHandlesEachExtra() {
		final ServiceController<TouchPointerProService> controller = Robolectric.buildService(TouchPointerProService.class);
		final TouchPointerProService service = controller.get();
		try {
			controller.create();
		} catch (StringIndexOutOfBoundsException e) {
			// hidden DbSchema.DB_NAME "" : getDatabasePath fails when the commands are loaded
			System.out.println("commands not loaded: " + e.getStackTrace()[0]);
		}
		assertNotEquals(0, shadowOf(service).getLastForegroundNotification().icon);
		final PointerOverlay overlay = overlay(service);
		ShadowDialog.getLatestDialog().dismiss(); // the user closes the not-licensed dialog
		assertTrue(windows(service).contains(overlay.rightHandle));
		assertTrue(windows(service).contains(overlay.pointerView));
		assertTrue(ServiceState.isOverlayAttached());

		controller.withIntent(new Intent().putExtra(Intent.ACTION_SCREEN_OFF, true)).startCommand(0, 1);
		assertFalse(windows(service).contains(overlay.rightHandle));
		assertFalse(ServiceState.isOverlayAttached());
		controller.withIntent(new Intent().putExtra(Intent.ACTION_SCREEN_ON, true)).startCommand(0, 2);
		assertTrue(windows(service).contains(overlay.rightHandle));
		controller.withIntent(new Intent().putExtra(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, true)).startCommand(0, 3);
		controller.withIntent(new Intent().putExtra("reset_command_layout", true)).startCommand(0, 4);
		overlay.unlock();
		controller.withIntent(new Intent().putExtra("pointer_disable", true)).startCommand(0, 5);
		assertEquals(0.5f, overlay.rightHandle.getChildAt(0).getAlpha(), 0);
		controller.withIntent(new Intent().putExtra("voice", true)
				.putStringArrayListExtra("voice_list", new ArrayList<>(Arrays.asList("a", "b")))).startCommand(0, 6);
		assertEquals(2, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
		Dialogs.dismissDialog();
		controller.withIntent(new Intent().putExtra("reinitialization", true)).startCommand(0, 7);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		try {
			controller.withIntent(new Intent().putExtra(PrefKeys.settingsChangedExtra, true)).startCommand(0, 8);
		} catch (StringIndexOutOfBoundsException e) {
			// reload: detached, then refreshCommands stops at the same hidden DbSchema.DB_NAME
			assertFalse(ServiceState.isOverlayAttached());
		}
		ShadowLooper.idleMainLooper();
		controller.destroy();
		assertTrue(windows(service).isEmpty());
	}
}
