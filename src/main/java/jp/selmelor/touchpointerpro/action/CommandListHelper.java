/*
 * Supplies list maps and slot positions for the per-kind command lists, and keeps TouchRepository
 * in step with the in-memory command queue in ServiceState. Saves and clears write the repository
 * first and change the in-memory list only when that write succeeds. saveCommand then restarts the
 * service with a flag asking it to reset its command layout.
 */
package jp.selmelor.touchpointerpro.action;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;

public final class CommandListHelper {

	/**
	 * Parallel to commandViewIds: index i of each array forms one key and view pair.
	 */
	public static final String[] commandKeys = { "position", "image_id",
			"command_name" };

	public static final int[] commandViewIds = { R.id.commandPositionTextView,
			R.id.commandImageView, R.id.commandNameTextView };

	public static int reversePosition(int position, boolean isRoot) {
		return reversePositionIfNeeded(position, isRoot, false);
	}

	public static int reversePositionIfNeeded(int position, boolean isRoot, boolean forcedReverse) {
		if (!isRoot) {
			// For non-root lists, positions 0 and 2 swap and 1 and 3 swap when the reversal is
			// forced or the reversal setting is off; for example, position 1 becomes 3. Other
			// positions, and every position in root lists, come back unchanged.
			if (forcedReverse || !ServiceState.getSettings().isCommandLayoutReversal()) {
				switch (position) {
				case 0:
					position = 2;
					break;
				case 1:
					position = 3;
					break;
				case 2:
					position = 0;
					break;
				case 3:
					position = 1;
					break;
				}
			}
		}
		return position;
	}

	public static List toCommandMaps(List queryResults) {
		List commandMaps = new ArrayList();
		int i = 0;
		for (CommandItem commandItem : (List<CommandItem>)queryResults) {
			Map data = new HashMap();
			data.put(commandKeys[0], i);
			// Uses the icon when there is one, otherwise the iconRes resource id boxed as an
			// Integer; position is the list index counted from 0.
			data.put(commandKeys[1],
					commandItem.icon == null ? Integer.valueOf(commandItem.iconRes)
							: commandItem.icon);
			data.put(commandKeys[2], commandItem.name);
			commandMaps.add(data);
			i++;
		}
		return commandMaps;
	}

	public static void requestLayoutReset(Context c) {
		final Intent intent = new Intent(c,
				PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass);
		intent.putExtra("reset_command_layout", true);
		c.startService(intent);
	}

	public static void saveCommand(Context c, int kind, int position,
			FragmentPagerAdapter adapter, CommandItem command, int editPosition) {
		// -1 means append: the row is saved at the given position and added to the queue only if
		// the save succeeded.
		if (editPosition == -1) {
			if (TouchRepository.saveEntry(kind,
					position, command.code, command.value,
					command.summary)) {
				((List) ServiceState.getCommandQueue().get(kind)).add(command);
				adapter.notifyDataSetChanged();
			}
		} else {
			// An edit deletes every row of the kind, replaces the entry in memory and rewrites all
			// rows with positions renumbered from 0. If the delete fails, neither store changes.
			if (TouchRepository.removeByKind(kind)) {
				((List) ServiceState.getCommandQueue().get(kind)).set(editPosition, command);
				position = 0;
				for (CommandItem items : (List<CommandItem>) ServiceState.getCommandQueue().get(kind)) {
					TouchRepository.saveEntry(kind,
							position, items.code, items.value,
							items.summary);
					position++;
				}
				adapter.notifyDataSetChanged();
			}
		}
		// Runs after either branch, even when the repository write failed.
		requestLayoutReset(c);
	}

	public static void clearCommands(int kind, boolean defaultSetting) {
		if (TouchRepository.removeByKind(kind)) {
			((List) ServiceState.getCommandQueue().get(kind)).clear();
			if (defaultSetting) {
				// default key code per kind
				int keyCode;
				// Kinds other than 0-2 all fall back to Back.
				switch (kind) {
				case 0:
					keyCode = KeyEvent.KEYCODE_APP_SWITCH;
					break;
				case 1:
					keyCode = KeyEvent.KEYCODE_HOME;
					break;
				case 2:
					keyCode = KeyEvent.KEYCODE_MENU;
					break;
				default:
					keyCode = KeyEvent.KEYCODE_BACK;
					break;
				}
				// The default is a single entry at position 0 with value 0 and no summary; the
				// queue is refilled from the repository so that it matches the stored rows.
				if (TouchRepository.saveEntry(kind, 0, keyCode, 0L, null)) {
					((List) ServiceState.getCommandQueue().get(kind)).addAll(TouchRepository.loadByKind(kind));
				}
			}

		}
	}

}
