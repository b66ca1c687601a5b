package jp.selmelor.touchpointerpro;

import android.support.v4.app.ai;
import android.support.v4.app.k;
import android.support.v4.app.v;

import jp.selmelor.touchpointerpro.component.ManualPageFragment;

final class ScreenSlideAdapter extends ai {
    final ScreenSlidePagerActivity activity;

    public ScreenSlideAdapter(ScreenSlidePagerActivity activity, v fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final k a(int position) {
        ManualPageFragment fragment = new ManualPageFragment();
        fragment.setPageIndex(position);
        return fragment;
    }

    @Override
    public final int c() {
        return ScreenSlidePagerActivity.pageCount;
    }

    @Override
    public final int d() {
        return -2;
    }
}
