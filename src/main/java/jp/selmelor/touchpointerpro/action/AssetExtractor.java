/*
 * Copies helper files bundled under one asset directory into an app-private directory and reports
 * where the copy for this device's CPU ABI went. extract starts the recursive walk in copyAssets.
 * That walk enters only the root and paths holding the platform marker, unzips .zip assets into
 * the output directory, and copies files from the ABI folder, making them world-readable and
 * executable. isAssetDirectory tells folders from files, while unzip and copyStream do the byte
 * copying.
 */
package jp.selmelor.touchpointerpro.action;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.selmelor.touchpointerpro.root.AbiUtils;

public final class AssetExtractor {
    private final String assetDirName;
    /**
     * getDir creates the directory when needed, so copies can write into it without calling mkdirs
     * first.
     */
    public final File outputDir;
    private final AssetManager assets;
    /**
     * Read once at class load and shared by all instances; it is matched in asset paths as a
     * segment followed by a slash.
     */
    private final static String cpuAbi = AbiUtils.getCpuAbi();
    /**
     * Stays null until a file under the ABI folder is copied, so extract returns null when no
     * asset matches.
     */
    private String extractedPath = null;

    public AssetExtractor(Context context, String assetDirName) {
        this.assetDirName = assetDirName;
        this.assets = context.getResources().getAssets();
        this.outputDir = context.getDir(assetDirName, Context.MODE_PRIVATE);
    }

    private static void unzip(InputStream source, File targetDir) throws IOException {
        ZipInputStream zipIn = null;

        try {
            zipIn = new ZipInputStream(source);
            ZipEntry entry;
            while ((entry = zipIn.getNextEntry()) != null) {
                final String name = entry.getName().replace('\\', File.separatorChar);
                File outFile = new File(targetDir, name);
                if (entry.isDirectory()) {
                    outFile.mkdirs();
                } else {
                    // copyStream closes only the file stream it wraps, so zipIn stays open and the
                    // loop can move on to the next entry.
                    copyStream(zipIn, new FileOutputStream(outFile));
                    zipIn.closeEntry();
                }
            }
        } finally {
            if (null != zipIn) {
                try {
                    zipIn.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static void copyStream(InputStream source, OutputStream destination) throws IOException {
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(destination);
            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = source.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
        } finally {
            if (null != out) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void copyAssets(String key, String name, File destination) throws IOException {
        String srcPath = (key != null) ? key + File.separator + name : name;

        // Only the root asset directory and paths containing the platform marker pass: jb on API
        // 16 and later, ics below that. For example, on API 21 a path containing ics but not jb is
        // skipped with its whole subtree.
        if (srcPath.equals(assetDirName) || srcPath.indexOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? "jb" : "ics") != -1) {
            if (isAssetDirectory(srcPath)) {
                for (String n : assets.list(srcPath)) {
                    // Every child's destination is set directly under outputDir at any depth, so
                    // both unzip and the ABI copy below write into outputDir itself.
                    copyAssets(srcPath, n, new File(outputDir, n));
                }
            } else {
                if (srcPath.toLowerCase(Locale.getDefault()).endsWith(".zip")) {
                    unzip(assets.open(srcPath, AssetManager.ACCESS_BUFFER), destination.getParentFile());
                } else if (srcPath.indexOf(cpuAbi + "/") != -1) {
                    // Recorded on every ABI match, so when several files match, the last one
                    // copied is what extract returns.
                    extractedPath = destination.getPath();
                    File outputFile = new File(destination.getParentFile(), name);
                    OutputStream out = new FileOutputStream(outputFile);
                    InputStream in = assets.open(srcPath);
                    BufferedInputStream bufIn = new BufferedInputStream(in);
                    try {
                        copyStream(bufIn, out);
                    } finally {
                        try {
                            bufIn.close();
                        } catch (IOException e) {}
                    }
                    // Passing false for owner-only makes the copied file readable and executable
                    // by every user, not only this app.
                    outputFile.setReadable(true, false);
                    outputFile.setExecutable(true, false);
                }
            }
        }
    }

    private boolean isAssetDirectory(String target) throws IOException {
        try {
            String[] files = assets.list(target);
            // list returns an empty array for plain files as well as for empty folders, so opening
            // the path is what tells the two apart.
            if (files.length <= 0) {
                assets.open(target).close();
                return false;
            }
            return true;
        } catch (FileNotFoundException e) {
            // an entry that cannot be opened as a file is treated as a directory
            return true;
        }
    }

    public final String extract() throws IOException {
        this.copyAssets(null, this.assetDirName, this.outputDir);
        return this.extractedPath;
    }
}
