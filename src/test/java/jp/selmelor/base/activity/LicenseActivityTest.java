package jp.selmelor.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.base.ViewIds;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.io.LicenseUrl;

@RunWith(RobolectricTestRunner.class)
public class LicenseActivityTest {

	@Test
	public void showsTheLicencePageAndClosesOnTheFinishBroadcast() {
		final LicenseActivity activity = Robolectric.buildActivity(LicenseActivity.class).setup().get();
		final WebView webView = (WebView) activity.findViewById(ViewIds.licenseWebView);
		assertEquals(View.VISIBLE, webView.getVisibility());
		assertEquals(LicenseUrl.build(""), shadowOf(webView).getLastLoadedUrl());
		assertFalse(activity.isFinishing());

		LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent(PrefKeys.finishAction));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

}
