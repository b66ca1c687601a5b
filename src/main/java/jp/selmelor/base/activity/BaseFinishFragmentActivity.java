/*
 * Fragment-capable version of the finishing base activity: it applies the stored theme, can show
 * Up, finishes on Up, and registers its receiver for the local finish broadcast between onCreate
 * and onDestroy.
 */
package jp.selmelor.base.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MenuItem;

import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.preference.PreferenceHelper;
import jp.selmelor.base.util.ThemeUtil;

@SuppressLint("NewApi")
public abstract class BaseFinishFragmentActivity extends FragmentActivity {

	/**
	 * Protected so subclasses can register extra receivers for the same finish action.
	 */
	protected final IntentFilter filter = new IntentFilter(PrefKeys.finishAction);

	/**
	 * Non-final, so a subclass may replace it, but only before onCreate, because onDestroy
	 * unregisters whatever the field holds at that time.
	 */
	protected BroadcastReceiver finishReceiver = new FinishFragmentActivityReceiver(this);

	/**
	 * Checked in onCreate, so any change must happen before super.onCreate runs.
	 */
	protected boolean showHomeAsUp = true;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(ThemeUtil.resolveTheme(PreferenceHelper.isStoredTrue(this)));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && showHomeAsUp)
			getActionBar().setDisplayHomeAsUpEnabled(true);
		LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			switch (item.getItemId()) {
				// Up closes this activity, and other items go to the superclass.
				case android.R.id.home:
					finish();
					return true;
			}
		return super.onOptionsItemSelected(item);
	}
}
