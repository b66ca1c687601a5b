package jp.selmelor.base.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class EditorActionListener implements android.widget.TextView.OnEditorActionListener {

	@Override
	public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
		// Done from the keyboard (no event) or the Enter key clicks the positive button only if it
		// is enabled. Returning false keeps the default handling.
		if (
				(event == null && actionId == EditorInfo.IME_ACTION_DONE) ||
				(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) {
			if (DialogFactory.dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled()) DialogFactory.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		return false;
	}

}
