package jp.selmelor.touchpointerpro.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import jp.selmelor.touchpointerpro.host.DeviceAssetListing;
import jp.selmelor.touchpointerpro.root.AbiUtils;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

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

	@Test
	@Config(shadows = DeviceAssetListing.class)
	public void helperForThisAbiIsExtractedAndStored() throws Exception {
		AppPrefs.setBinaryPath(null);
		new LibsExtractor(RuntimeEnvironment.getApplication()).run();
		assertTrue(TouchCheckState.hasExecutableFile());
		final File helper = new File(AppPrefs.getBinaryPath());
		assertEquals(RuntimeEnvironment.getApplication().getDir("libs", 0), helper.getParentFile());
		// the copy is the asset under this device's ABI folder
		assertEquals(new String(Files.readAllBytes(new File("src/main/assets/libs/jb/" + AbiUtils.getCpuAbi() + "/helper").toPath())),
				new String(Files.readAllBytes(helper.toPath())));
	}
}
