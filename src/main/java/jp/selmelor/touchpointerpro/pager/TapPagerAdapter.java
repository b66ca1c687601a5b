package jp.selmelor.touchpointerpro.pager;

import android.support.v4.app.af;
import android.support.v4.app.k;
import android.support.v4.app.v;

import jp.selmelor.touchpointerpro.component.CommandListFragment;

public final class TapPagerAdapter extends af {
	
	public TapPagerAdapter(v fm) {
		super(fm);
	}

	/**
	 * Each call builds a new CommandListFragment bound to the given position and to this adapter.
	 */
	@Override
	public k a(int position) {
		final CommandListFragment fragment = new CommandListFragment();
		fragment.setPageIndex(position);
		fragment.setFragmentManager(this);
		return fragment;
	}
	
	/**
	 * The 4 must match the four page indices ResetAllClickListener clears.
	 */
	@Override
	public int c() {
		return 4;
	}
	
	@Override
	public int d() {
		return -2;
	}
}
