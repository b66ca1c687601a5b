/*
 * Builds the app picker in two stages. This runnable queries launcher activities and turns each
 * one into an AppEntry with icon, label, package and activity class name. It wraps the entries in
 * a SimpleAdapter and posts AppPickerDialogRunnable to the main handler, so the dialog is created
 * on the main thread. The same mappedApps list feeds both the adapter and the click listener, so
 * dialog row positions match list indices.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getMainHandler;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.AppEntry;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.action.AppListHelper;

final class AppListLoaderRunnable implements Runnable {
    private final Context context;
    private final CommandItem item;
    private final int kind;
    private final int position;
    private final FragmentPagerAdapter helper;
    private final int index;

    AppListLoaderRunnable(Context context, CommandItem item, int kind, int position, FragmentPagerAdapter helper, int index) {
        this.context = context;
        this.item = item;
        this.kind = kind;
        this.position = position;
        this.helper = helper;
        this.index = index;
    }

    @Override
    public final void run() {
        final List<AppEntry> mappedApps = new ArrayList<>();
        final PackageManager packageManager = context.getPackageManager();

        final List<ResolveInfo> apps = AppListHelper.queryLauncherApps(packageManager);
        // A null result ends the run without posting anything: no picker appears and the progress
        // indicator is not dismissed here.
        if (apps == null) return;

        for (ResolveInfo app : apps) {
            final AppEntry appEntry = new AppEntry();
            appEntry.icon = app.loadIcon(packageManager);
            appEntry.label = app.loadLabel(packageManager).toString();
            final ActivityInfo info = app.activityInfo;
            final ApplicationInfo appInfo = info.applicationInfo;
            appEntry.packageName = appInfo.packageName;
            appEntry.className = info.name;
            mappedApps.add(appEntry);
        }

        // toAppMaps gives one map per entry. SimpleAdapter copies the value under appKeys[i] into
        // the view with id appViewIds[i] on each row.
        final SimpleAdapter adapter = new SimpleAdapter(context, AppListHelper.toAppMaps(mappedApps), R.layout.list_app_dialog_simple_adapter, AppListHelper.appKeys, AppListHelper.appViewIds);
        adapter.setViewBinder(new AppIconViewBinder(this));

        getMainHandler().post(new AppPickerDialogRunnable(this, context, adapter, item, mappedApps, kind, position, helper, index));
    }
}
