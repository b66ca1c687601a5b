/*
 * Builds a plain-text diagnostic report and hands it to a mail app through an ACTION_SENDTO
 * intent. The body starts with a header chosen by createOnly, then lists device, display,
 * calibration, root and locale details and the app version. When sending with recorded touches, it
 * adds one line per TouchCheckState.touchLog entry. The subject is the formatted mail_subject,
 * filled with the pro or standard app name, followed by the caller's reason.
 */
package jp.selmelor.touchpointerpro.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.List;
import java.util.Locale;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.dialog.TouchCheckState;
import jp.selmelor.touchpointerpro.data.PointerSettings;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.root.AbiUtils;
import jp.selmelor.touchpointerpro.root.RootDetector;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

public final class MailReporter {

	public static void sendReport(Context context, String reason, boolean createOnly) {
		final Point res = DisplayUtils.getDisplaySize(context);
		final Point size = DisplayUtils.getScreenSize(context);

		// createOnly picks the header text and also suppresses the measurement section further
		// down.
		String log = createOnly
				? context.getString(R.string.mail_detail)
				: context.getString(R.string.mail_detail_send);
		// START Device Information
		log += "\nModel: " + Build.MODEL;
		log += "\nBrand: " + Build.BRAND;
		log += "\nManufacturer: " + Build.MANUFACTURER;
		log += "\nVersion: " + Build.VERSION.RELEASE;
		// This is the same ABI string AssetExtractor uses to pick the folder it copies from.
		log += "\nCPU: " + AbiUtils.getCpuAbi();
		log += "\nResolution: " + res.x + "x" + res.y;
		log += "\nScreen: " + size.x + "x" + size.y;
		// -1 marks a ratio that has not been stored
		log += "\nWidthRatio: " +
				(AppPrefs.getWidthRatio() != -1.0F ? AppPrefs.getWidthRatio() : ServiceState.getWidthRatio());
		log += "\nHeightRatio: " +
				(AppPrefs.getHeightRatio() != -1.0F ? AppPrefs.getHeightRatio() : ServiceState.getHeightRatio());
		log += "\nEventPath: " + AppPrefs.getTouchEventPath();
		log += "\nBinary: " + Boolean.toString(TouchCheckState.hasExecutableFile());
		log += "\nBaseOrientation: " + AppPrefs.getBaseOrientation();
		log += "\nRoot: " + Boolean.toString(RootDetector.isDeviceRooted());
		log += "\nRootMode: " + Boolean.toString(ServiceState.getSettings().isRoot());
		log += "\nSimpleMode: " + Boolean.toString(ServiceState.getSettings().isSimpleMode());
		log += "\nLocale: " + Locale.getDefault();
		// START App Information
		try {
			// If the package lookup throws, the AppVersion line is left out of the body and the
			// report is still sent.
			log += "\nAppVersion: "
					+ context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.toString();
		}
		// START Measurement
		if (!createOnly && TouchCheckState.touchLog.size() > 0) {
			log += "\n\nMeasurement:";
			// Each entry prints horizontal, fit, steps and the two ratios, e.g. "true false 3
			// [1.0, 1.0]", followed by lastTouch only when touched is set.
			for (PointerSettings status : (List<PointerSettings>) TouchCheckState.touchLog) {
				log += "\n";
				log += Boolean.toString(status.horizontal) + " ";
				log += Boolean.toString(status.fit) + " ";
				log += status.steps + " ";
				log += "[" + status.ratios[0] + ", " + status.ratios[1] + "]";
				if (status.touched) {
					// When lastTouch has more than two values, entries 2 and 3 are printed as
					// a size, e.g. " [10, 20] 1080x1920".
					log += " [" + status.lastTouch[0] + ", " + status.lastTouch[1] + "]" +
							(status.lastTouch.length > 2
									? " " + status.lastTouch[2] + "x" + status.lastTouch[3]
									: "");
				}
			}
		}
		final Intent mail = new Intent();
		mail.setAction(Intent.ACTION_SENDTO);
		// The recipient comes entirely from the mail_to string resource, parsed as the intent's
		// data URI.
		mail.setData(Uri.parse(context.getString(R.string.mail_to)));
		mail.putExtra(Intent.EXTRA_SUBJECT,
				context.getString(R.string.mail_subject,
						context.getString(
								PackageVariants.isVariantOne() ? R.string.app_name_pro : R.string.app_name)) +
						reason);
		mail.putExtra(Intent.EXTRA_TEXT, log);
		// FLAG_ACTIVITY_NEW_TASK is required here because the given context need not be an
		// Activity.
		mail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(mail);
		} catch (Exception e) {
			// Any launch failure, such as no installed app handling the intent, ends in a long
			// toast instead of an exception reaching the caller.
			Toast.makeText(context, R.string.toast_not_found_mailer, Toast.LENGTH_LONG).show();
			e.toString();
		}
	}
}
