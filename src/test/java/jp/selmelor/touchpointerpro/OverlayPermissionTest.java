package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import jp.selmelor.base.activity.PermissionOverlayActivity;
import jp.selmelor.base.data.Keys;

@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionTest {

	private static Intent askedFor(ShadowActivity activity) {
		final ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
		assertEquals(Uri.parse(Keys.packageUriPrefix + "jp.selmelor.touchpointer"), asked.intent.getData());
		assertEquals(11, asked.requestCode);
		return asked.intent;
	}

	@Test
	public void permissionActivityAsksThenStartsTheServiceOnlyWhenGranted() {
		PermissionOverlayActivity activity = Robolectric.buildActivity(PermissionOverlayActivity.class).setup().get();
		Intent asked = askedFor(shadowOf(activity));
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, null);
		assertEquals(TouchPointerProService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(PermissionOverlayActivity.class).setup().get();
		asked = askedFor(shadowOf(activity));
		ShadowSettings.setCanDrawOverlays(false);
		shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(activity).getNextStartedService());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aSettingChangeWithoutPermissionAsksAndARefusalCloses() {
		// BaseServicePreferenceActivity's request, on an instance that has not run its checked onCreate.
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
		ShadowSettings.setCanDrawOverlays(false);
		activity.onSettingsChanged();
		assertNull(shadowOf(activity).getNextStartedService());
		Intent asked = askedFor(shadowOf(activity));
		shadowOf(activity).receiveResult(asked, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());

		final MainActivity granted = Robolectric.buildActivity(MainActivity.class).get();
		granted.onSettingsChanged();
		asked = askedFor(shadowOf(granted));
		ShadowSettings.setCanDrawOverlays(true);
		shadowOf(granted).receiveResult(asked, Activity.RESULT_OK, null);
		final Intent service = shadowOf(granted).getNextStartedService();
		assertEquals(TouchPointerProService.class.getName(), service.getComponent().getClassName());
		assertFalse(granted.isFinishing());
	}

}
