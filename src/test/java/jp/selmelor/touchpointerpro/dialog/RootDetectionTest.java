package jp.selmelor.touchpointerpro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.touchpointerpro.root.RootDetector;

@RunWith(RobolectricTestRunner.class)
public class RootDetectionTest {

	@Test
	public void rootDetectionFindsNoSuThenStopsAtHiddenRootCommand() {
		try {
			assertFalse(RootDetector.isDeviceRooted());
		} catch (IllegalArgumentException e) {
			// no test-keys, no Superuser.apk, no which/su here; then ScreenCapture.rootCmd is "" (exec: Empty command)
			assertEquals("Empty command", e.getMessage());
		}
	}
}
