/*
 * Handles a row tap in the app picker. It copies the chosen app's label and icon into the command
 * item, stores its launch target as the summary, then saves the item at the carried kind, position
 * and index.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import jp.selmelor.touchpointerpro.data.AppEntry;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.action.CommandListHelper;

final class AppPickerClickListener implements DialogInterface.OnClickListener {
    final AppPickerDialogRunnable outer;
    private final CommandItem item;
    private final List<AppEntry> apps;
    private final Context context;
    private final int kind;
    private final int position;
    private final FragmentPagerAdapter helper;
    private final int index;

    AppPickerClickListener(AppPickerDialogRunnable appPickerDialogRunnable, CommandItem item, List<AppEntry> apps, Context context, int kind, int position, FragmentPagerAdapter helper, int index) {
        this.outer = appPickerDialogRunnable;
        this.item = item;
        this.apps = apps;
        this.context = context;
        this.kind = kind;
        this.position = position;
        this.helper = helper;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row, valid as a list index because the adapter was built from this
        // same list in the same order.
        item.name = apps.get(which).label;
        item.icon = apps.get(which).icon;
        // Example: package com.example.app with activity com.example.app.Main gives the summary
        // "com.example.app,com.example.app.Main".
        item.summary = apps.get(which).packageName + "," + apps.get(which).className;
        CommandListHelper.saveCommand(context, kind, position, helper, item, index);
    }
}
