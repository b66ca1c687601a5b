package jp.selmelor.library.check;

import android.content.Context;
import android.content.DialogInterface;

import com.b.a.a.a.LicenseChecker;
import com.b.a.a.a.m;

import jp.selmelor.base.data.PrefKeys;

// Runs the licence check again with the same callback.
final class RetryClickListener implements DialogInterface.OnClickListener {
	private final Context context;
	private final m callback;

	RetryClickListener(final Context context, final m callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		new LicenseChecker(context, PrefKeys.salt, PrefKeys.publicKey).checkAccess(callback);
	}
}
