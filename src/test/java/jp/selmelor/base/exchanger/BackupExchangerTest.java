package jp.selmelor.base.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import jp.selmelor.base.StringIds;
import jp.selmelor.base.activity.ImportActivity;
import jp.selmelor.base.io.ZipUtils;

@RunWith(RobolectricTestRunner.class)
public class BackupExchangerTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** Statics outlive a test here while each test gets a new files folder: drop FileProvider's cached roots. */
	@Before
	public void forgetProviderRoots() {
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
	}

	/** The comment of the zip the Uri resolves to, read through the content resolver as the receiving app would. */
	private String comment(final Uri uri) throws IOException {
		assertEquals("content", uri.getScheme());
		assertEquals(activity.getPackageName(), uri.getAuthority());
		final File copy = new File(activity.getCacheDir(), "received.zip");
		// The stream stays open: closing a provider's descriptor needs java.io opened to Robolectric.
		final InputStream in = activity.getContentResolver().openInputStream(uri);
		try (OutputStream out = new FileOutputStream(copy)) {
			final byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
		}
		return ZipUtils.readZipComment(copy);
	}

	@Test
	public void shareBackupOffersTheZipThroughTheFileProvider() throws IOException {
		BackupExchanger.shareBackup(activity);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals(PackageNames.getSimplePackageName(activity), comment((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
	}

	@Test
	public void saveBackupToStorageCopiesTheZipOutAndSaysWhere() {
		BackupExchanger.saveBackupToStorage(activity);
		final String toast = ShadowToast.getTextOfLatestToast();
		final String path = Environment.getExternalStorageDirectory().getPath();
		assertTrue(toast, toast.startsWith(activity.getString(StringIds.toast_backup_save, path)));
		final File saved = new File(toast.substring(toast.indexOf(path)));
		assertEquals(PackageNames.getSimplePackageName(activity), ZipUtils.readZipComment(saved));
	}

	private ImportActivity importFor(final String callingPackage) {
		final ActivityController<ImportActivity> controller = Robolectric.buildActivity(ImportActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		shadowOf(controller.get()).setCallingActivity(new ComponentName(callingPackage, "Caller"));
		return controller.create().get();
	}

	/** The other edition (the package name with the hidden suffix) gets the backup; anyone else gets nothing. */
	@Test
	public void importActivityHandsTheBackupOnlyToTheOtherEdition() throws IOException {
		final Context context = activity;
		ImportActivity imported = importFor(PackageNames.getSimplePackageNameWithSuffix(context));
		assertTrue(imported.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(imported).getResultCode());
		final Intent result = shadowOf(imported).getResultIntent();
		assertTrue((result.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals(PackageNames.getSimplePackageName(context), comment(result.getData()));

		imported = importFor("another.app");
		assertTrue(imported.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(imported).getResultCode());
	}

}
