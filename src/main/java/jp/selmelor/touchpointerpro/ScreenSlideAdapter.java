/*
 * Feeds ScreenSlidePagerActivity's pager a new ManualPageFragment for each index, with one page
 * per entry in AppConfig's manual title list.
 */
package jp.selmelor.touchpointerpro;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import jp.selmelor.touchpointerpro.component.ManualPageFragment;

final class ScreenSlideAdapter extends FragmentStatePagerAdapter {
    final ScreenSlidePagerActivity activity;

    public ScreenSlideAdapter(ScreenSlidePagerActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        ManualPageFragment fragment = new ManualPageFragment();
        fragment.setPageIndex(position);
        return fragment;
    }

    @Override
    public final int getCount() {
        return ScreenSlidePagerActivity.pageCount;
    }

    /**
     * POSITION_NONE makes every notifyDataSetChanged discard and rebuild all pages, which the
     * activity triggers after a configuration change.
     */
    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
