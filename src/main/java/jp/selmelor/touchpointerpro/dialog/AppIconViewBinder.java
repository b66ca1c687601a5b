/*
 * Binds Drawable values into ImageViews for the app-list SimpleAdapter. For anything else it
 * returns false, so the adapter falls back to its default binding, such as setting text.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

final class AppIconViewBinder implements SimpleAdapter.ViewBinder {
    final AppListLoaderRunnable outer;

    AppIconViewBinder(AppListLoaderRunnable appListLoaderRunnable) {
        outer = appListLoaderRunnable;
    }

    @Override
    public final boolean setViewValue(View view, Object data, String s) {
        if (view instanceof ImageView && data instanceof Drawable) {
            ((ImageView) view).setImageDrawable((Drawable) data);
            return true;
        } else return false;
    }
}
