package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.pager.TapPagerAdapter;

final class ResetPagerClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final int index;
	private final TapPagerAdapter pager;
	private final boolean defaultSetting;
	
	ResetPagerClickListener(final Context context, final int index,
			final TapPagerAdapter pager, final boolean defaultSetting) {
		this.context = context;
		this.index = index;
		this.pager = pager;
		this.defaultSetting = defaultSetting;
	}
	
	/**
	 * Clears a single page, index 0 to 3 as in ResetAllClickListener. It then calls notifyDataSetChanged on the
	 * adapter and requests a layout reset.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		CommandListHelper.clearCommands(index, defaultSetting);
		pager.notifyDataSetChanged();
		CommandListHelper.requestLayoutReset(context);
	}

}
