/*
 * Runs on the main handler to finish the app picker. It dismisses the progress indicator, then
 * builds an alert dialog titled with the select-app string that lists the prepared adapter's rows.
 * It wires row taps to AppPickerClickListener with the same apps list the adapter was built from,
 * so positions line up. The item and the command location values are only forwarded to that
 * listener.
 */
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
    private final int kind;
    private final int position;
    private final FragmentPagerAdapter helper;
    private final int index;

    AppPickerDialogRunnable(AppListLoaderRunnable appListLoaderRunnable, Context context, SimpleAdapter adapter, CommandItem item, List<AppEntry> apps, int kind, int position, FragmentPagerAdapter helper, int index) {
        this.outer = appListLoaderRunnable;
        this.context = context;
        this.adapter = adapter;
        this.item = item;
        this.apps = apps;
        this.kind = kind;
        this.position = position;
        this.helper = helper;
        this.index = index;
    }

    @Override
    public final void run() {
        // Runs before the picker is built, so the progress indicator is closed even if building
        // the dialog throws.
        Dialogs.dismissProgress();

        DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(R.string.dialog_title_select_app);
        builder.setAdapter(adapter, new AppPickerClickListener(this, item, apps, context, kind, position, helper, index));
        builder.setNegativeListener(null);
        DialogFactory.createAlertDialog(builder);
    }
}
