package jp.selmelor.touchpointerpro;

import android.support.v4.view.bv;

final class ScreenPageChangeListener extends bv {
    final ScreenSlidePagerActivity activity;

    ScreenPageChangeListener(ScreenSlidePagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int position) {
        activity.invalidateOptionsMenu();
    }
}
