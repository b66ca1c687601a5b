/*
 * Handles the mode pick in a selection dialog. It closes that dialog and opens the base-position
 * dialog, passing along the command and context it was built with plus the chosen CommandData.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import jp.selmelor.touchpointerpro.data.CommandData;
import jp.selmelor.touchpointerpro.data.CommandItem;

final class ModeSelectClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final int kind;
	private final int position;
	private final android.support.v4.app.FragmentPagerAdapter fragment;
	private final int mode;
	private final CommandItem action;
	private final ArrayAdapter adapter;
	
	ModeSelectClickListener(final Context context, final int kind, final int position,
			final android.support.v4.app.FragmentPagerAdapter fragment, final int mode, final CommandItem action,
			final ArrayAdapter adapter) {
		this.context = context;
		this.kind = kind;
		this.position = position;
		this.fragment = fragment;
		this.mode = mode;
		this.action = action;
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		// which indexes the adapter, and its items must be CommandData or the cast throws
		// ClassCastException.
		Dialogs.showBasePositionSelect(context, kind, position, fragment, mode, action,
				(CommandData) adapter.getItem(which));
	}

}
