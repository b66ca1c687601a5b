package jp.selmelor.touchpointerpro.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.base.component.PrefHost;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.component.SupportMailDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportMailTest {

	/**
	 * Support row, OK, then a reason from the list Dialogs.showSupport shows: MailReporter's report asks RootDetector,
	 * whose root command is hidden (""), so Runtime.exec("") stops it before the mail intent is built.
	 */
	@Test
	public void aChosenReasonReachesTheReportUntilTheHiddenRootCommand() {
		final PrefHost host = PrefHost.show();
		final SupportMailDialog pref = (SupportMailDialog) host.findPreference("support_mail");
		host.click(pref);
		((AlertDialog) pref.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog support = DialogFactory.dialog;
		assertEquals(host.getString(R.string.dialog_title_bug_content), shadowOf(support).getTitle().toString());
		assertEquals(host.getResources().getStringArray(R.array.dialog_support_list_pro)[0],
				support.getListView().getAdapter().getItem(0).toString());
		try {
			shadowOf(support).clickOnItem(0);
			fail();
		} catch (IllegalArgumentException e) {
			assertTrue(Arrays.toString(e.getStackTrace()).contains("MailReporter.sendReport"));
		}
		assertNull(shadowOf(host.getActivity()).getNextStartedActivity());
	}

}
