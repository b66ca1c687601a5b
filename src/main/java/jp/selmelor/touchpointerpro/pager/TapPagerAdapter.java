/*
 * Supplies four pages, each a new CommandListFragment given its page index and this adapter.
 */
package jp.selmelor.touchpointerpro.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import jp.selmelor.touchpointerpro.component.CommandListFragment;

public final class TapPagerAdapter extends FragmentPagerAdapter {
	
	public TapPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		final CommandListFragment fragment = new CommandListFragment();
		fragment.setPageIndex(position);
		fragment.setPagerAdapter(this);
		return fragment;
	}
	
	@Override
	public int getCount() {
		return 4;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every item makes notifyDataSetChanged re-create all pages
		// instead of keeping the current ones.
		return POSITION_NONE;
	}
}
