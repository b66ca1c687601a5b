/*
 * Completes a reference-point command once a symbol is picked. It fills the stored CommandItem
 * from the chosen CommandData and the symbol list, saves it through CommandListHelper under the
 * page and slot it was built with, and closes the dialog.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.action.CommandListHelper;

final class SymbolSelectClickListener implements DialogInterface.OnClickListener {

	private final CommandItem action;
	private final CommandData option;
	private final Context context;
	private final int kind;
	private final int position;
	private final android.support.v4.app.FragmentPagerAdapter fragment;
	private final int mode;
	
	SymbolSelectClickListener(final CommandItem action, final CommandData option,
			final Context context, final int kind, final int position,
			final android.support.v4.app.FragmentPagerAdapter fragment, final int mode) {
		this.action = action;
		this.option = option;
		this.context = context;
		this.kind = kind;
		this.position = position;
		this.fragment = fragment;
		this.mode = mode;
	}
	
	/**
	 * Fills the command before saving. value takes the saved touch's id, name is symbol plus touch
	 * label, and summary is the symbol kind (which 2 gives "2"). which must kind
	 * reference_point_symbol_list.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The item is changed in place, so every holder of this CommandItem sees the new value,
		// name and summary.
		action.value = option.id;
		// The symbol text comes first, and the label is joined to it directly with no separator.
		action.name = context.getResources().getStringArray(R.array.reference_point_symbol_list)[which] + option.label;
		action.summary = Integer.toString(which);
		CommandListHelper.saveCommand(context, kind, position, fragment, action, mode);
		dialog.dismiss();
	}
	
}
