package jp.selmelor.touchpointerpro.host;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Test host only: a device's AssetManager.list names the folder's own entries, Robolectric's
 * names every file below it with its relative path ("jb/x86/helper" for "libs"). This shadow
 * keeps the first part of each name, so asset folders list as they do on a device.
 */
@Implements(AssetManager.class)
public class DeviceAssetListing extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		final String[] names = ShadowArscAssetManager14.nativeList(ptr, path);
		if (names == null)
			return null;
		final Set<String> own = new LinkedHashSet<>();
		for (String name : names)
			own.add(name.split("/", 2)[0]);
		return own.toArray(new String[0]);
	}
}
