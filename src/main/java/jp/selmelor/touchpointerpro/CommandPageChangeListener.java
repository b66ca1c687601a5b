package jp.selmelor.touchpointerpro;

import android.app.ActionBar;
import android.support.v4.view.bq;

final class CommandPageChangeListener implements bq {
    final CommandActivity activity;
    private final ActionBar actionBar;

    CommandPageChangeListener(CommandActivity activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public final void a(int position) {
        actionBar.setSelectedNavigationItem(position);
    }
}
