/*
 * Returns the device's primary ABI: the first supported ABI on Lollipop and later, and the CPU_ABI
 * field before that.
 */
package jp.selmelor.touchpointerpro.root;

import android.annotation.SuppressLint;
import android.os.Build;

public final class AbiUtils {
	
	@SuppressLint("NewApi")
	public static String getCpuAbi() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ?
				Build.SUPPORTED_ABIS[0] : Build.CPU_ABI;
	}
}
