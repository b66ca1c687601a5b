/*
 * Resets every command page. Each of the four pages is cleared with the stored defaultSetting
 * flag, then the pager is told its data changed and a layout reset is requested.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.pager.TapPagerAdapter;

final class ResetAllClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final TapPagerAdapter pager;
	private final boolean defaultSetting;
	
	ResetAllClickListener(final Context context, final TapPagerAdapter pager,
			final boolean defaultSetting) {
		this.context = context;
		this.pager = pager;
		this.defaultSetting = defaultSetting;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The bound 4 must match TapPagerAdapter.getCount(); otherwise some pages are left uncleared.
		for(int i = 0; i < 4; i++)
			CommandListHelper.clearCommands(i, defaultSetting);
		
		// Because TapPagerAdapter returns POSITION_NONE for every item, this makes the ViewPager
		// re-create each page's view, so the cleared lists appear.
		pager.notifyDataSetChanged();
		CommandListHelper.requestLayoutReset(context);
	}
	
}
