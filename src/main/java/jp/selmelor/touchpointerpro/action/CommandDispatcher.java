/*
 * Runs one command chosen by the numeric code of a CommandItem, reaching the system, the
 * accessibility root node and the pointer through the context, node and handler kept in
 * ServiceState. Each case either acts directly, such as opening settings or copying text, or hands
 * the work to PointerControl, ScreenCapture, Dialogs or TouchRepository. When a precondition
 * fails, several cases show a toast instead of acting: accessibility is off, there is no node, a
 * touch was deleted, or an app cannot start. Codes with no case, such as 1014, do nothing.
 */
package jp.selmelor.touchpointerpro.action;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.List;

import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.VoiceRecognitionActivity;
import jp.selmelor.touchpointerpro.data.AppConfig;
import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.Constants;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;
import jp.selmelor.touchpointerpro.dialog.Dialogs;
import jp.selmelor.touchpointerpro.dialog.PointerControl;
import jp.selmelor.touchpointerpro.dialog.ScreenCapture;
import jp.selmelor.touchpointerpro.root.AccessibilityChecker;

public final class CommandDispatcher extends Constants {

	/**
	 * Per-code arguments travel in the command: value selects the saved touch for 1008, and
	 * summary holds the reference point for 1008 or the component pair for 1015. The state flag is
	 * read only by 1002.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public static void dispatch(CommandItem mCommand, PointerControl pc, boolean state) {
		switch (mCommand.code) {

		// expand the notification panel
		case 1001:
			try {
				// The status bar service is fetched by its string name and driven by reflection on
				// the private StatusBarManager class. Any failure, such as a missing method, is
				// caught below, and the command then does nothing.
				final Object statusbarService = ServiceState.getContext().getSystemService("statusbar");
				@SuppressLint("PrivateApi") final Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
				final Method expandMethod;
				// Releases after Jelly Bean (API 16) name the method expandNotificationsPanel;
				// Jelly Bean and earlier use expand.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
					expandMethod = statusbarManager.getDeclaredMethod("expandNotificationsPanel");
				} else {
					expandMethod = statusbarManager.getDeclaredMethod("expand");
				}
				expandMethod.invoke(statusbarService);
			} catch (Exception e) {
				e.toString();
			}
			break;

		case 1002:
			// The pointer leaves full screen, takes the given state and starts its animation
			// before ScreenCapture takes the screenshot.
			pc.exitFullScreen();
			pc.applyState(state);
			pc.startAnimation();
			ScreenCapture.takeScreenshot();
			break;

		// pointer opacity modes
		case 1003:
			// Codes 1003 to 1006 each pass one fixed orientation to toggleOrientation: portrait,
			// reverse portrait, landscape and reverse landscape.
			pc.toggleOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;

		case 1004:
			pc.toggleOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
			break;

		case 1005:
			pc.toggleOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;

		case 1006:
			pc.toggleOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			break;

		case 1007:
			// Touch input is offered only when the first key label is set; a null first label
			// shows the not-found toast.
			if (!(ServiceState.getKeyLabels()[0] != null)) {
				Toaster.showToast(
						R.string.toast_touch_not_found,
						null,
						Toast.LENGTH_SHORT);
			} else {
				Dialogs.showTouchInput();
			}
			break;

		// run a saved touch
		case 1008:
			// Saved touches are looked up by the command's value. An empty result means the
			// touch was deleted.
			List<CommandData> cd = TouchRepository.loadItems(mCommand.value);
			if (!(cd.size() != 0)) {
				Toaster.showToast(
						R.string.toast_touch_is_delete,
						null,
						Toast.LENGTH_SHORT);
			} else {
				// summary must parse as an integer or parseInt throws. It becomes the reference
				// point of the first loaded touch before that touch is replayed, and only the
				// first row is used.
				cd.get(0).referencePoint = Integer.parseInt(mCommand.summary);
				CommandData data = cd.get(0);
				// kind picks the gesture. 0 tap, 1 long press and 2 double tap use only the start
				// point; 3 swipe, 4 drag, 5 pinch out and 6 pinch in also use the end point. Any
				// other kind replays nothing. Coordinates are stored as strings and parsed here.
				switch (data.kind) {
				case 0:
					ScreenCapture.runTapGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), -1, false, data, false);
					break;
				case 1:
					ScreenCapture.runLongPressGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), -1, false, data);
					break;
				case 2:
					ScreenCapture.runDoubleTapGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), -1, false, data);
					break;
				case 3:
					ScreenCapture.runSwipeGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), Integer.parseInt(data.endX), Integer.parseInt(data.endY), -1, false, data);
					break;
				case 4:
					ScreenCapture.runDragGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), Integer.parseInt(data.endX), Integer.parseInt(data.endY), -1, false, data);
					break;
				case 5:
					ScreenCapture.runPinchOutGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), Integer.parseInt(data.endX), Integer.parseInt(data.endY), -1, false, data);
					break;
				case 6:
					ScreenCapture.runPinchInGesture(pc, Integer.parseInt(data.startX), Integer.parseInt(data.startY), Integer.parseInt(data.endX), Integer.parseInt(data.endY), -1, false, data);
					break;
				}
			}
			break;

		case 1009:
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
			// context, not from an activity; CLEAR_TOP drops any activities above an existing main
			// activity.
			Intent intent2 = new Intent(ServiceState.getContext(), AppConfig.mainActivityClass);
			intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ServiceState.getContext().startActivity(intent2);
			break;

		// system settings
		case 1010:
			Intent intent = new Intent("android.settings.SETTINGS");
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ServiceState.getContext().startActivity(intent);
			break;

		// copy the text of the focused node
		case 1011:
			// Codes 1011 to 1013 act on the accessibility root node, so each first asks for
			// accessibility to be enabled and then needs a non-null node.
			if (!AccessibilityChecker.isEnabled(ServiceState.getContext())) {
				Dialogs.showAccessibility(ServiceState.getContext());
			} else {
				if (ServiceState.getRootNode() != null) {
					// Null or empty text counts as nothing to copy; otherwise the text is shown in
					// the toast and put on the clipboard as plain text.
					if (!(ServiceState.getRootNode().getText() != null && !ServiceState.getRootNode().getText().equals(""))) {
						Toaster.showToast(R.string.toast_text_not_found, null, Toast.LENGTH_SHORT);
					} else {
						Toaster.showToast(R.string.toast_text_copy, ServiceState.getRootNode().getText().toString(), Toast.LENGTH_SHORT);
						ClipboardManager c = (ClipboardManager) ServiceState.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("text_data", ServiceState.getRootNode().getText());
						c.setPrimaryClip(clip);
					}
				} else {
					Toaster.showToast(R.string.toast_textarea_not_found, null, Toast.LENGTH_SHORT);
				}
			}
			break;

		// paste into the focused node
		case 1012:
			if (!AccessibilityChecker.isEnabled(ServiceState.getContext())) {
				Dialogs.showAccessibility(ServiceState.getContext());
			} else {
				if (ServiceState.getRootNode() != null) {
					ServiceState.getRootNode().performAction(AccessibilityNodeInfo.ACTION_PASTE);
				} else {
					Toaster.showToast(R.string.toast_textarea_not_found, null, Toast.LENGTH_SHORT);
				}
			}
			break;

		// voice input into the focused node
		case 1013:
			if (!AccessibilityChecker.isEnabled(ServiceState.getContext())) {
				Dialogs.showAccessibility(ServiceState.getContext());
			} else {
				if (ServiceState.getRootNode() != null) {
					// The finish broadcast goes out and the root node is locked before
					// VoiceRecognitionActivity starts.
					LocalBroadcastManager.getInstance(ServiceState.getContext()).sendBroadcast(new Intent(AppConfig.finishAction));
					ServiceState.setRootNodeLocked(true);
					Intent voiceIntent = new Intent(ServiceState.getContext(), VoiceRecognitionActivity.class);
					voiceIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ServiceState.getContext().startActivity(voiceIntent);
				} else {
					Toaster.showToast(R.string.toast_textarea_not_found, null, Toast.LENGTH_SHORT);
				}
			}
			break;

		// launch the app given as "package,activity"
		case 1015:
			ComponentName componentName = null;
			// Without a comma, splitter[1] throws ArrayIndexOutOfBoundsException outside the try.
			// Only a failure to start the component is caught and turned into the not-found toast.
			String[] splitter = mCommand.summary.split(",");
			componentName = new ComponentName(splitter[0], splitter[1]);
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.setComponent(componentName);
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			try {
				ServiceState.getContext().startActivity(mainIntent);
			} catch (Exception e) {
				e.toString();
				Toaster.showToast(
						R.string.toast_not_found_app,
						null,
						Toast.LENGTH_SHORT);
				break;
			}
			break;

		case 1016:
			ScreenCapture.scheduleDelayedTask();
			break;

		case 1017:
			pc.toggleFullScreen();
			break;

		case 1018:
			ScreenCapture.toggleRecording(false, 0);
			break;

		// stop the service
		case 1100:
			// The finish broadcast is sent before stopSelf. The context must be a Service, or the
			// cast throws ClassCastException.
			LocalBroadcastManager.getInstance(ServiceState.getContext()).sendBroadcast(new Intent(AppConfig.finishAction));
			((Service) ServiceState.getContext()).stopSelf();
			break;

		case 1101:
			// DeferredAction calls ScreenCapture.prepareFiles on the main handler after 500 ms.
			ServiceState.getMainHandler().postDelayed(new DeferredAction(), 500L);
			break;

		case 1102:
			// Calls the same toggleRecording as 1018, but passes true and 180 instead of false and
			// 0.
			ScreenCapture.toggleRecording(true, 180);
			break;

		}
	}

}
