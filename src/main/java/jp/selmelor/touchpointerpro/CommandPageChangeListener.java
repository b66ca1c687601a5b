/*
 * Keeps the action-bar tab selection in step with the ViewPager by selecting the tab whose index
 * equals the newly shown page, the reverse of CommandActivity.onTabSelected.
 */
package jp.selmelor.touchpointerpro;

import android.app.ActionBar;
import android.support.v4.view.ViewPager;

final class CommandPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final CommandActivity activity;
    private final ActionBar actionBar;

    CommandPageChangeListener(CommandActivity activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    @Override
    public final void onPageSelected(int position) {
        actionBar.setSelectedNavigationItem(position);
    }
}
