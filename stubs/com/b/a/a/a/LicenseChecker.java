/* Stand-in for the licensing library's checker, which no registry serves. There is no licence server here:
 * every check is refused with reason 561 (not licensed), answered on the calling thread's looper; it never allows. */
package com.b.a.a.a;

import android.content.Context;
import android.os.Handler;

public final class LicenseChecker {
	public static final int NOT_LICENSED = 561;

	public LicenseChecker(final Context context, final byte[] salt, final String publicKey) {
	}

	public void checkAccess(final m callback) {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				callback.a(NOT_LICENSED);
			}
		});
	}
}
