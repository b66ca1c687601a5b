/*
 * Routes a command picked from a list dialog. Codes 1011 to 1013 first need AccessibilityChecker
 * to pass. Codes 1008, 1101 and 1015 each open a further dialog that carries the page, slot and
 * chosen item. All other codes are saved at once through CommandListHelper.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.action.CommandListHelper;
import jp.selmelor.touchpointerpro.root.AccessibilityChecker;

final class ItemClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	/**
	 * kind, position, fragment and mode are never read here; they are only forwarded to the next
	 * dialog or to saveCommand.
	 */
	private final int kind;
	private final int position;
	private final android.support.v4.app.FragmentPagerAdapter fragment;
	private final int mode;
	private final List<CommandItem> items;
	
	ItemClickListener(final List<CommandItem> items, final Context context, final int kind,
			final int position, final android.support.v4.app.FragmentPagerAdapter fragment, final int mode) {
		this.items = items;
		this.context = context;
		this.kind = kind;
		this.position = position;
		this.fragment = fragment;
		this.mode = mode;
	}
	
	/**
	 * which indexes items, and the command code is read from that item's code field.
	 */
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// These commands are only usable once the check passes; otherwise explain why.
		if(1011 == items.get(which).code || 1012 == items.get(which).code || 1013 == items.get(which).code) {
			// On failure only the accessibility dialog appears, and nothing is saved or opened.
			if(!AccessibilityChecker.isEnabled(context)) {
				jp.selmelor.touchpointerpro.dialog.Dialogs.showAccessibility(context);
				return;
			}
		}
		
		// These three codes are not saved in this method; each one hands the item to its own
		// dialog instead.
		if(1008 == items.get(which).code) {
			Dialogs.showTouchSelect(context, kind, position, fragment, mode, items.get(which));
		} else if(1101 == items.get(which).code) {
			Dialogs.showPrecautions(context, kind, position, fragment, mode, items.get(which));
		} else if(1015 == items.get(which).code) {
			Dialogs.showProgressWait(context, kind, position, fragment, mode, items.get(which));
		} else {
			// Every remaining code is saved first. 1017 and 1102 then also show a follow-up
			// dialog, and any other code shows nothing more.
			CommandListHelper.saveCommand(context, kind, position, fragment, items.get(which), mode);
			switch(items.get(which).code) {
			case 1017:
				Dialogs.showFullscreenExplanation(context);
				break;
			case 1102:
				Dialogs.showScreenrecord(context);
				break;
			}
		}
	}
}
