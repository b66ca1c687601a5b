package jp.selmelor.base.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import jp.selmelor.base.StringIds;
import jp.selmelor.base.io.ZipUtils;

@RunWith(RobolectricTestRunner.class)
public class BackupZipTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private File zip(final String name, final String comment) throws IOException {
		final File entry = new File(context.getCacheDir(), "entry.txt");
		try (FileWriter writer = new FileWriter(entry)) {
			writer.write("data");
		}
		final File zip = new File(context.getCacheDir(), name);
		assertTrue(ZipUtils.createZip(Collections.singletonList(entry), zip, comment));
		return zip;
	}

	@Test
	public void theCommentWrittenIsReadBack() throws IOException {
		final String comment = PackageNames.getSimplePackageName(context);
		assertEquals(comment, ZipUtils.readZipComment(zip("backup.zip", comment)));
	}

	@Test
	public void aZipOfAnotherAppIsRejected() throws IOException {
		final File other = zip("other.zip", "another.app");
		new BackupTask(context, Uri.fromFile(other), 0, true, null).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(context.getString(StringIds.toast_restore_error_file), ShadowToast.getTextOfLatestToast());
	}

}
