package jp.selmelor.touchpointerpro.data;

import android.graphics.drawable.Drawable;

public final class CommandItem {
	public String name,summary;
	public Drawable icon;
	public long updateTime;
	public int position,type,count,color;
}
