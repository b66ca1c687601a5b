/*
 * Plain mutable record of one command's texts, icon, value and integer fields.
 */
package jp.selmelor.touchpointerpro.data;

import android.graphics.drawable.Drawable;

public final class CommandItem {
	public String name,summary;
	public Drawable icon;
	public long value;
	public int position,type,code,iconRes;
}
