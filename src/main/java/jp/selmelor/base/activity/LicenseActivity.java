/*
 * Shows the license page in a WebView from its layout, and takes its theme, Up navigation and
 * broadcast finishing from BaseFinishActivity.
 */
package jp.selmelor.base.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;

import jp.selmelor.base.ViewIds;
import jp.selmelor.base.LayoutIds;
import jp.selmelor.base.io.LicenseUrl;

@SuppressLint("Registered")
public class LicenseActivity extends BaseFinishActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.base_activity_license);
		((WebView) findViewById(ViewIds.licenseWebView)).loadUrl(LicenseUrl.build(""));
	}
}
