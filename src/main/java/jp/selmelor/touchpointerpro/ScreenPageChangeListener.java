/*
 * Rebuilds ScreenSlidePagerActivity's options menu on each page selection, so its Previous and
 * Next items reflect the current page.
 */
package jp.selmelor.touchpointerpro;

import android.support.v4.view.ViewPager;

final class ScreenPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ScreenSlidePagerActivity activity;

    ScreenPageChangeListener(ScreenSlidePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.invalidateOptionsMenu();
    }
}
