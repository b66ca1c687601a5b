/*
 * Dialog button handler that saves a command item chosen before the dialog opened. It takes
 * everything CommandListHelper.saveCommand needs at construction and passes it on unchanged when
 * clicked.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;

import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.action.CommandListHelper;

final class ActionClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final int kind;
    private final int position;
    private final FragmentPagerAdapter helper;
    private final CommandItem item;
    private final int index;

    ActionClickListener(Context context, int kind, int position, FragmentPagerAdapter helper, CommandItem item, int index) {
        this.context = context;
        this.kind = kind;
        this.position = position;
        this.helper = helper;
        this.item = item;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The clicked button (which) is ignored, so the same item is saved at the same index
        // whichever button carries this listener.
        CommandListHelper.saveCommand(context, kind, position, helper, item, index);
    }
}
