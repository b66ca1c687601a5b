package jp.selmelor.base.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

final class TextWatcherAdapter implements TextWatcher {

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int count, final int after) {
		// Enables the positive button only while the text is non-empty. This acts on the latest
		// created dialog.
		DialogFactory.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!s.toString().equals(""));
	}

	@Override
	public final void afterTextChanged(final Editable s) {}

}
