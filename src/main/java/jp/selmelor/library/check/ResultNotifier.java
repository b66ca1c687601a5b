package jp.selmelor.library.check;

import android.content.Context;
import android.view.WindowManager;

import com.b.a.a.a.m;

import jp.selmelor.app.AppStringIds;
import jp.selmelor.base.data.AppState;
import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.dialog.DialogFactory;

/**
 * Tells the user the result of the licence check. The dialogs are shown from the overlay service,
 * so they use the system alert window type.
 */
public final class ResultNotifier {

	// The licence is confirmed: the licensed feature is on until the service stops.
	public static void notifySuccess(final Context context) {
		AppState.setFeatureFive(true);
	}

	public static void notifyFailure(final Context context) {
		final DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(AppStringIds.dialog_title_not_licensed);
		builder.setMessage(AppStringIds.dialog_message_not_licensed);
		builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		builder.setPositiveListener(null);
		DialogFactory.createAlertDialog(builder);
	}

	// The licence server could not answer: the user may run the same check again.
	public static void retry(final Context context, final m callback) {
		final DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(AppStringIds.dialog_title_not_licensed);
		builder.setMessage(AppStringIds.dialog_message_activation_retry);
		builder.windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		builder.setPositiveListener(new RetryClickListener(context, callback));
		builder.setNegativeListener(null);
		DialogFactory.createAlertDialog(builder);
	}
}
