/*
 * Holds the static state and the steps of the connection and touch-check flows. startConnection
 * checks root mode and ADB and opens the matching dialog. showConnectDialog detaches the control
 * and starts ConnectWorker, whose ConnectResult reattaches it. startTouchCheck steps through
 * orientations while RawTouchListener records touches into these fields. runTouchRange either
 * reports a timeout flagged by DialogDismisser or starts a capture thread. Every dialog built here
 * is stored in Dialogs.currentDialog or Dialogs.progressDialog after the previous one is
 * dismissed.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.ScreenSlidePagerActivity;
import jp.selmelor.touchpointerpro.data.AppConfig;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

public class TouchCheckState {
	/**
	 * First touch of a range check divided by scale. RawTouchListener sets it only while null; a
	 * range failure or onSettingsComplete clears it for the next check.
	 */
	public static float[] scaledOrigin = null;
	/**
	 * Latest raw touch (x, y) seen while not recording.
	 */
	public static float[] lastTouch = null;
	/**
	 * Index into AppConfig.orientationMap for the current check step. startTouchCheck continues
	 * only below 4, and the (0, 0) release saves the orientation at this index as the base.
	 */
	public static int checkIndex = 0;
	/**
	 * Set by any touch on the overlay; startTouchCheck requires it for every step after the first.
	 */
	public static boolean touched = false;
	/**
	 * True from startTouchCheck until a release at (0, 0) ends recording.
	 */
	public static boolean recording = false;
	/**
	 * Set by DialogDismisser when a dialog timed out, and consumed by the next runTouchRange.
	 */
	public static boolean rangeFailed = false;
	/**
	 * Divisor applied to the first touch to get scaledOrigin; 1 leaves the coordinates raw.
	 */
	public static float scale = 1;
	/**
	 * PointerSettings entries appended on each recorded release; cleared by onSettingsComplete.
	 */
	public static final List touchLog = new ArrayList();
	
	/**
	 * In root mode, goes straight to the connect dialog. Otherwise USB debugging must be
	 * on and ADB must be ready, and each missing step shows its own dialog instead.
	 */
	public static void startConnection(PointerControl control, boolean wifi) {
		if (ServiceState.getSettings().isRoot()) {
			showConnectDialog(control, wifi);
		} else {
			// ADB_ENABLED defaults to 0 when absent, so a missing setting counts as USB debugging
			// off.
			if (Settings.Secure.getInt(ServiceState.getContext()
					.getContentResolver(), 
					Settings.Global.ADB_ENABLED, 0) == 0) {
				Dialogs.dismissDialog();
				final DialogBuilder builder = new DialogBuilder(
						ServiceState.getContext());
				builder.setTitle(R.string.dialog_title_usbdebug);
				builder.setCustomView(R.layout.dialog_usb_debug);
				builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				builder.setPositiveListener(new DeveloperSettingsClickListener());
				builder.setNegativeListener(null);
				Dialogs.currentDialog = DialogFactory.createAlertDialog(builder);
			} else {
				// When ScreenCapture reports root available, the connection starts at once;
				// otherwise the dialog_tcpip_step dialog is shown and manualOpened is set.
				if (ScreenCapture.isRootAvailable()) {
					if (!AppConfig.manualOpened) {}
					showConnectDialog(control, wifi);
				} else {
					AppConfig.manualOpened = true;
					Dialogs.dismissDialog();
					final DialogBuilder builder = new DialogBuilder(
							ServiceState.getContext());
					builder.setTitle(R.string.dialog_title_tcpip);
					builder.setCustomView(R.layout.dialog_tcpip_step);
					builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
					builder.positiveTextRes = R.string.dialog_button_mac;
					// Before Lollipop, the dialog_button_win text and ProcedureWinClickListener
					// sit on the neutral button; from Lollipop they move to the negative button
					// with the retry listeners.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
						builder.setPositiveListener(
								new ProcedureLossClickListener());
						builder.neutralTextRes = R.string.dialog_button_win;
						builder.setNeutralListener(
								new ProcedureWinClickListener());
						builder.setNegativeListener(null);
					} else {
						builder.setPositiveListener(
								new ProcedureLossRetryClickListener());
						builder.negativeTextRes = R.string.dialog_button_win;
						builder.setNegativeListener(
								new ProcedureWinRetryClickListener());
						builder.setNeutralListener(null);
					}
					Dialogs.currentDialog = DialogFactory.createAlertDialog(builder);
				}
			}
		}
	}
	
	public static void runTouchRange(PointerControl control, 
			boolean horizontal, boolean fit, int steps, boolean restart) {
		// The flag is cleared first so only one call reports the failure. scaledOrigin is reset so
		// the next touch is captured again.
		if (rangeFailed) {
			rangeFailed = false;
			scaledOrigin = null;
			Dialogs.dismissProgress();
			Dialogs.dismissDialog();
			// ダイアログの作成
			final String message = ServiceState.getContext()
					.getString(R.string.dialog_message_invalid_range_failed) + 
					ServiceState.getContext().getString(R.string
							.dialog_message_invalid_range_failed_caution);
			final DialogBuilder builder = new DialogBuilder(
					ServiceState.getContext());
			builder.setTitle(R.string.dialog_title_invalid_range_failed);
			builder.messageTextSize = 15;
			builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			builder.setPositiveListener(new DismissClickListener());
			builder.neutralTextRes = R.string.dialog_button_ignore;
			// The neutral "ignore" button passes the control to ResetScaleClickListener.
			builder.setNeutralListener(new ResetScaleClickListener(control));
			builder.setNegativeListener(null);
			builder.message = message;
			Dialogs.currentDialog = DialogFactory.createAlertDialog(builder);
			// The control is refreshed and unlocked here because no capture starts on this path.
			control.refresh();
			control.unlock();
		} else {
			// Otherwise the capture runs on its own thread with the given orientation, fit, step
			// count and restart flags.
			new Thread(new CaptureScheduleTask(control, restart, horizontal, fit, steps)).start();
		}
	}
	
	public static void startTouchCheck(final PointerControl control,
			final boolean pulse) {
		// Recording stays on until RawTouchListener sees the (0, 0) release.
		recording = true;
		// A step proceeds while checkIndex is below 4 and either a touch was seen or this is step
		// 0. For example, checkIndex 2 with touched false ends the check with a failure dialog.
		if (checkIndex < 4 && 
				(touched || checkIndex == 0)) {
			// Step 0 sends its orientation command only for a pulse; later steps always send
			// theirs.
			if (pulse || checkIndex > 0)
				control.setCommand(AppConfig.orientationMap.get(checkIndex));
			// CaptureDelayTask runs 1000 ms after the command, through the main handler.
			ServiceState.getMainHandler()
			.postDelayed(new CaptureDelayTask(control, pulse), 1000);
		} else {
			control.refresh();
			Dialogs.dismissProgress();
			// If a touch was seen but the steps ran out, message 3 appears with a stop button; if
			// there was no touch at all, the root or non-root message appears.
			if (touched) {
				Dialogs.dismissDialog();
				final DialogBuilder builder = new DialogBuilder(
						ServiceState.getContext());
				builder.setTitle(R.string.dialog_title_touch_check_failed);
				builder.setMessage(R.string.dialog_message_touch_check_failed3);
				builder.messageTextSize = 15;
				builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				builder.setPositiveListener(null);
				builder.setPositiveListener(new StopClickListener(control));
				builder.setNegativeListener(null);
				Dialogs.currentDialog = DialogFactory.createAlertDialog(builder);
			} else {
				Dialogs.dismissDialog();
				final DialogBuilder builder = new DialogBuilder(
						ServiceState.getContext());
				builder.setTitle(R.string.dialog_title_touch_check_failed);
				// Root mode gets a different message.
				builder.setMessage(ServiceState.getSettings().isRoot() ? 
						R.string.dialog_message_touch_check_failed2 : 
							R.string.dialog_message_touch_check_failed);
				builder.messageTextSize = 15;
				builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
				builder.setPositiveListener(null);
				Dialogs.currentDialog = DialogFactory.createAlertDialog(builder);
			}
		}
	}
	
	/**
	 * In root mode this only shows a toast. Otherwise it shows a non-cancelable progress
	 * dialog that times out after 30000 ms (30 s).
	 */
	private static void showConnectDialog(PointerControl control, boolean wifi) {
		// Any earlier progress dialog is dismissed before the new one is stored.
		Dialogs.dismissProgress();
		if (ServiceState.getSettings().isRoot()) {
			Toaster.showToast((wifi) ? R.string.dialog_message_reconnction : 
				R.string.dialog_message_wait, null, 0);
		} else {
			final DialogBuilder builder = new DialogBuilder(
					ServiceState.getContext());
			builder.setTitle((wifi) ? R.string.dialog_title_reconnction : 
					R.string.dialog_title_connction);
			builder.setMessage((wifi) ? R.string.dialog_message_reconnction : 
					R.string.dialog_message_wait);
			// A non-cancelable overlay at the top that leaves the screen behind it undimmed.
			builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
			builder.gravity = Gravity.TOP;
			builder.cancelable = false;
			builder.noDimBehind = true;
			builder.shownCallback = PointerOverlayController.defaultCallback;
			builder.dismissDelay = 30000;
			builder.dismissMessageRes = R.string.toast_dialog_timeout;
			Dialogs.progressDialog = DialogFactory.createProgressDialog(builder);
		}
		// The control is detached for the attempt; ConnectResult reattaches it on the main thread.
		control.detach(false);
		// ConnectWorker runs off the main thread and posts its result back as a ConnectResult.
		new Thread(new ConnectWorker(wifi, control)).start();
	}

	/**
	 * Also reached from onSettingsComplete; it resets the control and may start device polling.
	 */
	public static void onConnectSuccess(PointerControl control) {
		Toaster.showToast(R.string.toast_connect_success, null, Toast.LENGTH_SHORT);
		control.reset();
		startWaitForDevices();
		// Only variant one stops the control's animation here.
		if (PackageVariants.isVariantOne())
			control.stopAnimation();
	}

	// 設定完了後の処理
	public static void onSettingsComplete(PointerControl control) {
		// Cleared so that a later touch check starts from an empty log and a fresh origin.
		scaledOrigin = null;
		touchLog.clear();
		// Persists the width and height ratios currently held in ServiceState.
		AppPrefs.setWidthRatio(ServiceState.getWidthRatio());
		AppPrefs.setHeightRatio(ServiceState.getHeightRatio());
		Dialogs.dismissProgress();
		control.refresh();
		control.unlock();
		// onConnectSuccess runs before the completion dialog, so its toast and device polling
		// start first.
		onConnectSuccess(control);
		Dialogs.dismissDialog();
		final DialogBuilder builder = new DialogBuilder(ServiceState.getContext());
		builder.setTitle(R.string.dialog_title_settings_completed);
		builder.setMessage(R.string.dialog_message_settings_completed);
		builder.messageTextSize = 15;
		builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		builder.setPositiveListener(null);
		Dialogs.currentDialog = DialogFactory.createAlertDialog(builder);
		// FLAG_ACTIVITY_NEW_TASK is required when starting from a context that is not an activity;
		// CLEAR_TOP removes activities above an existing instance.
		final Intent intent = new Intent(ServiceState.getContext(), ScreenSlidePagerActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ServiceState.getContext().startActivity(intent);
	}
	
	/**
	 * Extraction runs on a new thread, so hasExecutableFile reflects it only after it finishes.
	 */
	public static void startLibsExtract(Context context) {
		new Thread(new LibsExtractor(context)).start();
	}
	
	/**
	 * True only when a binary path is stored and that file exists and is executable; a null path
	 * gives false.
	 */
	public static boolean hasExecutableFile() {
		boolean executable = false;
		if (AppPrefs.getBinaryPath() != null) {
			File file = new File(AppPrefs.getBinaryPath());
			if (file.exists() && file.canExecute())
				executable = true;
		}
		return executable;
	}
	
	public static void startWaitForDevices() {
		// Polls for devices only outside root mode with security connection monitoring on.
		if (!ServiceState.getSettings().isRoot() && 
				ServiceState.getSettings().isSecurityConnectionMonitoring())
			new Thread(new DeviceListChecker()).start();
	}

	// USBデバッグ無効されてる場合警告
	public static void startAdbUsbWait(Context context) {
		// Waits only when root is reported available and ADB is enabled. In that case a timed
		// progress dialog is shown and AdbUsbTask runs on its own thread; otherwise a failure
		// toast appears.
		if (ScreenCapture.isRootAvailable() && 
				Settings.Secure.getInt(ServiceState.getContext()
				.getContentResolver(), 
				Settings.Global.ADB_ENABLED, 0) != 0) {
			Dialogs.dismissProgress();
			final DialogBuilder builder = new DialogBuilder(
					ServiceState.getContext());
			builder.setTitle(R.string.dialog_title_wait_adb_usb);
			builder.setMessage(R.string.dialog_message_wait_adb_usb);
			builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
			builder.gravity = Gravity.TOP;
			builder.cancelable = false;
			builder.noDimBehind = true;
			builder.shownCallback = PointerOverlayController.defaultCallback;
			builder.dismissDelay = 30000;
			builder.dismissMessageRes = R.string.toast_dialog_timeout;
			Dialogs.progressDialog = DialogFactory.createProgressDialog(builder);
			new Thread(new AdbUsbTask(context)).start();
		} else {
			Toaster.showToast(R.string.toast_adb_usb_failed, null, Toast.LENGTH_SHORT);
		}
	}
}
