/*
 * Dialog button handler that sends a report through MailReporter, titled with a failure string,
 * and then clears the shared touch log in TouchCheckState.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.content.DialogInterface;

import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.MailReporter;
import jp.selmelor.touchpointerpro.data.ServiceState;

final class ClearErrorClickListener implements android.content.DialogInterface.OnClickListener {

	/**
	 * The only constructor sets this to false, so the report always uses the invalid-range failure
	 * title.
	 */
	private final boolean isTouchCheck;
	
	ClearErrorClickListener(){
		this.isTouchCheck=false;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MailReporter.sendReport(ServiceState.getContext(), ServiceState.getContext().getString(
			! isTouchCheck ? R.string.dialog_title_invalid_range_failed : R.string.dialog_title_touch_check_failed
		), false);
		// The log is cleared only after sendReport returns.
		TouchCheckState.touchLog.clear();
	}

}
