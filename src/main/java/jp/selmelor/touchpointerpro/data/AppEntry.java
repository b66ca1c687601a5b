/*
 * Plain mutable holder pairing a package and class name with a label and icon.
 */
package jp.selmelor.touchpointerpro.data;

import android.graphics.drawable.Drawable;

public final class AppEntry {
	public String packageName,className;
	public String label;
	public Drawable icon;
}
