package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.pager.TapPagerAdapter;

final class ResetAllClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final TapPagerAdapter pager;
	private final boolean flag;
	
	ResetAllClickListener(final Context context, final TapPagerAdapter pager,
			final boolean flag) {
		this.context = context;
		this.pager = pager;
		this.flag = flag;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The bound 4 must match TapPagerAdapter.getCount(); otherwise some pages are left uncleared.
		for(int i = 0; i < 4; i++)
			CommandListHelper.clearCommands(i, flag);
		
		pager.notifyDataSetChanged();
		CommandListHelper.requestLayoutReset(context);
	}
	
}
