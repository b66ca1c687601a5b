/*
 * Handles a pick from a list dialog: the chosen entry's text is sent through
 * MailReporter.sendReport, and then the dialog is closed.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.Context;
import android.content.DialogInterface;

import jp.selmelor.touchpointerpro.action.MailReporter;

final class ChoiceClickListener implements DialogInterface.OnClickListener {

	private final Context context;
	private final CharSequence[] choices;
	
	ChoiceClickListener(final Context context,
			final CharSequence[] choices) {
		this.context = context;
		this.choices = choices;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// which indexes choices, so this must be the same array the dialog lists.
		MailReporter.sendReport(context, choices[which].toString(), true);
		dialog.dismiss();
	}

}
