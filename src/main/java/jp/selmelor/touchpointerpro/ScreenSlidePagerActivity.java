/*
 * Manual viewer built on a ViewPager, with Previous and Next or Finish menu items and a back key
 * that steps back one page. pageCount comes from the manual title list and is shared with
 * ScreenSlideAdapter. ScreenPageChangeListener rebuilds the menu on each page change, so Previous
 * is disabled on the first page and Next reads Finish on the last.
 */
package jp.selmelor.touchpointerpro;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import jp.selmelor.base.activity.BaseFinishFragmentActivity;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.AppConfig;
import jp.selmelor.touchpointerpro.dialog.Dialogs;

public class ScreenSlidePagerActivity extends BaseFinishFragmentActivity {
    static final int pageCount = AppConfig.manualTitleDescriptions.length;
    private ViewPager pager;
    private PagerAdapter adapter;

    /**
     * Click handler: the view's tag must be numeric and is passed to the SVG image dialog, while
     * untagged views are ignored.
     */
    public void expansion(View v) {
        if (v.getTag() != null) {
            Dialogs.showSvgImage(this, Integer.parseInt(v.getTag().toString()));
        }
    }

    @Override
    public void onBackPressed() {
        // Back on the first page leaves the activity; on any other page it moves one page back.
        if (pager.getCurrentItem() == 0)
            super.onBackPressed();
        else
            pager.setCurrentItem(pager.getCurrentItem() - 1);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forces every page to be rebuilt for the new configuration, through the adapter's
        // POSITION_NONE.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_slide);

        pager = (ViewPager) findViewById(R.id.pager);
        adapter = new ScreenSlideAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        pager.setOffscreenPageLimit(2);

        pager.setOnPageChangeListener(new ScreenPageChangeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_screen_slide, menu);
        menu.findItem(R.id.action_previous).setEnabled(pager.getCurrentItem() > 0);

        // The label is chosen from the current page: with 5 pages, index 4 shows Finish and
        // indices 0 to 3 show Next.
        MenuItem nextItem = menu.add(Menu.NONE, R.id.action_next, Menu.NONE,
                (pager.getCurrentItem() == adapter.getCount() - 1) ? R.string.action_finish : R.string.action_next);

        nextItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case R.id.action_previous:
                pager.setCurrentItem(pager.getCurrentItem() - 1);
                break;
            case R.id.action_next:
                // On the last page this finishes instead of advancing past the end.
                if (pager.getCurrentItem() >= pageCount - 1) {
                    finish();
                } else {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
        }

        return isHandled;
    }
}
