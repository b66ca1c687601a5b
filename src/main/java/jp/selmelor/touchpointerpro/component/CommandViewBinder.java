/*
 * Lets the command list adapter put Drawable values into ImageViews, which SimpleAdapter's default
 * binding does not handle.
 */
package jp.selmelor.touchpointerpro.component;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class CommandViewBinder implements SimpleAdapter.ViewBinder {
	
	final CommandListFragment fragment;
	
	CommandViewBinder(CommandListFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public final boolean setViewValue(View view, Object data, String textRepresentation) {
		// Returning false hands every other view and value back to SimpleAdapter's default
		// binding.
		if (view instanceof ImageView && data instanceof Drawable){
			ImageView iv=(ImageView)view;
			iv.setImageDrawable((Drawable)data);
			return true;
		}
		return false;
	}

}
