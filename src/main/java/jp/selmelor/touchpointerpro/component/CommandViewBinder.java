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
	public final boolean setViewValue(View arg0, Object arg1, String arg2) {
		// This returns true only for a Drawable bound to an ImageView. Returning false lets
		// SimpleAdapter bind text and other values itself.
		if (arg0 instanceof ImageView && arg1 instanceof Drawable){
			ImageView iv=(ImageView)arg0;
			iv.setImageDrawable((Drawable)arg1);
			return true;
		}
		return false;
	}

}
