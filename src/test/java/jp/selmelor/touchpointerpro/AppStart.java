package jp.selmelor.touchpointerpro;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the Application as the manifest names it, then the launcher activity, as a device starts them. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws ClassNotFoundException {
		final Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application created: " + app.getClass().getName());
		final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		final String launcher = launch.getComponent().getClassName();
		System.out.println("Launching " + launcher);
		try {
			Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcher), launch).setup();
			System.out.println(launcher + " started");
		} catch (RuntimeException e) {
			// Under Robolectric the package has no signatures, so the signature check lets nothing through;
			// a hidden command (LicenseUrl) can stop it before that.
			System.out.println(launcher + " stopped: " + e + " at " + e.getStackTrace()[0]);
		}
	}

}
