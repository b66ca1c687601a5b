package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jp.selmelor.base.preference.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class TapImageActivityTest {

	@Test
	public void closesOnItsBroadcastAndMarksDone() {
		final ActivityController<TapImageActivity> c = Robolectric.buildActivity(TapImageActivity.class, new Intent()).setup();
		final TapImageActivity a = c.get();
		assertFalse(a.isFinishing());
		AppPrefs.prefs.edit().clear().commit();

		a.sendBroadcast(new Intent(TapImageActivity.class.getName()));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		c.destroy();
		assertTrue(AppPrefs.isDone());
	}

}
