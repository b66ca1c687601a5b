package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.SimpleAdapter;

import java.util.List;

import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.AppEntry;
import jp.selmelor.touchpointerpro.data.CommandItem;

final class AppPickerDialogRunnable implements Runnable {
    final AppListLoaderRunnable outer;
    private final Context context;
    private final SimpleAdapter adapter;
    private final CommandItem item;
    private final List<AppEntry> apps;
    private final int x;
    private final int y;
    private final FragmentPagerAdapter helper;
    private final int index;

    AppPickerDialogRunnable(AppListLoaderRunnable appListLoaderRunnable, Context context, SimpleAdapter adapter, CommandItem item, List<AppEntry> apps, int x, int y, FragmentPagerAdapter helper, int index) {
        this.outer = appListLoaderRunnable;
        this.context = context;
        this.adapter = adapter;
        this.item = item;
        this.apps = apps;
        this.x = x;
        this.y = y;
        this.helper = helper;
        this.index = index;
    }

    @Override
    public final void run() {
        Dialogs.dismissProgress();

        DialogBuilder db1 = new DialogBuilder(context);
        db1.setTitle(R.string.dialog_title_select_app);
        db1.setAdapter(adapter, new AppPickerClickListener(this, item, apps, context, x, y, helper, index));
        db1.setNegativeListener(null);
        DialogFactory.createAlertDialog(db1);
    }
}
