package jp.selmelor.base.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.content.Context;
import android.net.Uri;

public final class FileUtils {

	public static boolean copy(final File from, final File to) {
		try {
			return copy(new FileInputStream(from), new FileOutputStream(to));
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean copyFromUri(final Context context, final Uri uri, final String path) {
		try {
			final InputStream in = context.getContentResolver().openInputStream(uri);
			return in != null && copy(in, new FileOutputStream(path));
		} catch (IOException | SecurityException e) {
			return false;
		}
	}

	/** Deletes the file, or the folder with all it holds. */
	public static void delete(final File file) {
		final File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) delete(child);
		}
		file.delete();
	}

	private static boolean copy(final InputStream in, final OutputStream out) throws IOException {
		try {
			final byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
			return true;
		} finally {
			in.close();
			out.close();
		}
	}

}
