package jp.selmelor.base.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class ZipUtils {
	
	public static String readZipComment(File zip) {
		String comment = null;
		try {
			int length = (int)zip.length();
			FileInputStream fis = new FileInputStream(zip);
			byte[] buffer = new byte[Math.min(length, 8*1024)];
			fis.skip(length - buffer.length);
			int rsize = fis.read(buffer);
			if (rsize > 0) {
				comment = findZipComment(buffer, rsize);
			}
			fis.close();
		}
		catch(Exception e) { e.toString(); }
		return comment;
	}
	private static String findZipComment(byte[] buffer, int rsize){
		byte[] eocdir = new byte[]{0x50, 0x4b, 0x05, 0x06};
		int bsize = Math.min(buffer.length, rsize);
		for (int i = bsize - eocdir.length - 22; i >= 0; --i) {
			boolean detect = true;
			for (int j = 0; j < eocdir.length; ++j) {
				if (buffer[i+j] != eocdir[j]) {
					detect = false;
					break;
				}
			}
			if (detect) {
				// comment length is an unsigned little-endian 16-bit value
				int cbyte = (buffer[i + 20] & 0xff) + ((buffer[i + 21] & 0xff) * 256);
				int remain = bsize - i - 22;
				return new String(buffer, i + 22, Math.min(cbyte, remain));
			}
		}
		return null;
	}
	
	public static boolean extractEntries(File zip, Map<String, String> pathnameMap) {
		boolean didExtract = false;
		try {
			ZipInputStream zis = new ZipInputStream(new FileInputStream(zip));
			ZipEntry entry = null;
			while ((entry = zis.getNextEntry()) != null) {
				File zipSrc = new File(entry.getName());
				if (pathnameMap.containsKey(zipSrc.getName())) {
					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(pathnameMap.get(zipSrc.getName())));
					int len;
					byte[] buffer = new byte[1024];
					while ((len = zis.read(buffer)) != -1) {
						bos.write(buffer, 0, len);
					}
					zis.closeEntry();
					bos.close();
					didExtract = true;
				}
			}
			zis.close();
		}
		catch (FileNotFoundException fnfe) { fnfe.toString(); }
		catch (IOException ioe) { ioe.toString(); }
		return didExtract;
	}
	
	public static boolean createZip(List<File> fileList, File outputFile, String zipComment) {
		int len;
		byte[] buffer = new byte[1024];
		try {
			ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(outputFile));
			zos.setComment(zipComment);
			for (File src: fileList) {
				if (src.exists()) {
					InputStream is = new FileInputStream(src);
					ZipEntry zippedEntry = new ZipEntry(src.getName());
					zos.putNextEntry(zippedEntry);
					while ((len = is.read(buffer)) != -1) {
						zos.write(buffer, 0, len);
					}
					is.close();
					zos.closeEntry();
				}
			}
			zos.close();
		}
		catch (FileNotFoundException fnfe) { fnfe.toString(); }
		catch (IOException ioe) { ioe.toString(); }
		return outputFile.exists();
	}
}
