/*
 * Abstract started service base that, on creation, tries to run in the foreground with a minimal
 * notification, records itself in AppState, initializes LibraryCore, listens for screen-on,
 * screen-off and close-system-dialogs broadcasts, then sends a PrefKeys.keyE broadcast. On
 * destruction it clears four AppState feature flags, unregisters the receiver and leaves the
 * foreground state.
 */
package jp.selmelor.base.service;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import jp.selmelor.base.data.AppState;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.receiver.ActionReceiver;
import jp.selmelor.library.core.LibraryCore;

public abstract class BaseService extends Service{

	private BroadcastReceiver actionReceiver;

	@Override
	public IBinder onBind(final Intent intent){
		// Binding is not supported: the service is meant to be started, and a bind request
		// receives no IBinder.
		return null;
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onCreate() {
		super.onCreate();
		try {
			final NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
			// The app icon is set as small icon only above API 16; on API 16 itself the
			// notification is built without one.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN)
				builder.setSmallIcon(getApplicationInfo().icon);
			// Notification id 1 is used because startForeground rejects an id of 0.
			startForeground(1, builder.getNotification());
		} catch (final Exception e) {
			// keep running without a foreground notification
		}
		AppState.setContext(this);

		LibraryCore.initialize(this);

		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		actionReceiver = new ActionReceiver();
		registerReceiver(actionReceiver, filter);

		sendBroadcast(new Intent(PrefKeys.keyE));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppState.setFeatureFive(false);
		AppState.setFeatureThree(false);
		AppState.setFeatureOne(false);
		AppState.setFeatureTwo(false);
		// Null only if onCreate threw before the receiver was created, so unregistering is skipped
		// then.
		if (actionReceiver != null){
			unregisterReceiver(actionReceiver);
		}

		stopForeground(true);
	}

}
