package jp.selmelor.base.dialog;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Returning false from onCreateActionMode stops the selection action mode, so the field offers no
 * copy or paste menu.
 */
final class ActionModeCallback implements ActionMode.Callback {

	@Override
	public final boolean onCreateActionMode(final ActionMode mode, final Menu menu) {
		return false;
	}

	@Override
	public final boolean onPrepareActionMode(final ActionMode mode, final Menu menu) {
		return false;
	}

	@Override
	public final boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
		return false;
	}

	@Override
	public final void onDestroyActionMode(final ActionMode mode) {}

}
