/*
 * Edits four command lists, one per tab, each titled after a screen corner. Action-bar tabs and a
 * ViewPager stay in step: choosing a tab moves the pager, and CommandPageChangeListener selects
 * the tab after a swipe. The selected tab index also picks the in-memory queue in ServiceState and
 * the stored rows in TouchRepository. Deleting a command rewrites that tab's rows from the queue,
 * then refreshes the adapter and asks for a layout reset. Menu items send reset and clear
 * requests, for one tab or for all tabs, to confirmation dialogs.
 */
package jp.selmelor.touchpointerpro;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import jp.selmelor.base.activity.BaseFinishFragmentActivity;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;
import jp.selmelor.touchpointerpro.dialog.Dialogs;
import jp.selmelor.touchpointerpro.pager.TapPagerAdapter;

public class CommandActivity extends BaseFinishFragmentActivity implements ActionBar.TabListener {
    private ViewPager pager;
    private TapPagerAdapter adapter;
    private String[] tabTitles;


    /**
     * Click handler for a row's delete button; the row's position is read from its sibling
     * commandPositionTextView, so that text must hold a valid integer index into the current
     * queue.
     */
    public void deleteButton(View v) {
        // Stored rows for the current tab are cleared first, and the queue is changed and
        // rewritten only when removeByKind reports success.
        if (TouchRepository.removeByKind(getActionBar().getSelectedNavigationIndex())) {
            ((List) ServiceState.getCommandQueue().get(getActionBar().getSelectedNavigationIndex()))
                    .remove(Integer.parseInt(((TextView) ((LinearLayout) v.getParent())
                            .findViewById(R.id.commandPositionTextView)).getText().toString()));

            // Re-saves each remaining command with indices 0, 1, 2 and so on, keeping stored
            // positions contiguous: deleting position 1 of three commands saves the former
            // position 2 as index 1.
            int index = 0;
            for (CommandItem command : (List<CommandItem>) ServiceState.getCommandQueue().get(getActionBar().getSelectedNavigationIndex())) {
                TouchRepository.saveEntry(getActionBar().getSelectedNavigationIndex(), index, command.code,
                        command.value, command.summary);
                index++;
            }

            adapter.notifyDataSetChanged();
            CommandListHelper.requestLayoutReset(CommandActivity.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_command);

        // Tab order matters, because tab index i maps to pager page i and to queue and repository
        // kind i.
        tabTitles = new String[]{
                getString(R.string.txt_left_top),
                getString(R.string.txt_left_bottom),
                getString(R.string.txt_right_top),
                getString(R.string.txt_right_bottom)
        };
        final ActionBar actionBar = getActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new TapPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(adapter);

        for (String tabTitle : tabTitles) {
            actionBar.addTab(actionBar.newTab().setText(tabTitle).setTabListener(this));
        }

        // Registered after the tabs exist, so a page change always has a tab at the same index to
        // select.
        pager.setOnPageChangeListener(new CommandPageChangeListener(this, actionBar));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.command, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.action_command_reset:
                Dialogs.showCommandClearConfirm(this, getActionBar().getSelectedNavigationIndex(),
                        true, adapter, tabTitles);
                break;
            case R.id.action_command_clear:
                Dialogs.showCommandClearConfirm(this, getActionBar().getSelectedNavigationIndex(),
                        false, adapter, tabTitles);
                break;
            case R.id.action_command_reset_all:
                Dialogs.showCommandClearAllConfirm(this, true, adapter);
                break;
            case R.id.action_command_clear_all:
                Dialogs.showCommandClearAllConfirm(this, false, adapter);
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // do nothing
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        // Drives the pager from the tab, the reverse of CommandPageChangeListener.
        pager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
        // do nothing
    }
}
