package jp.selmelor.base.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.base.StringIds;

@RunWith(RobolectricTestRunner.class)
public class DataManagementDialogPreferenceTest {

	/**
	 * The four rows' keys are hidden (""), and so are the key constants: "" matches the last-backup key first, the variant
	 * check (hidden "" found in any name) sends it to the backup branch, which asks the listener. No settings map entry
	 * (type 4, under the hidden key) joins a listener, so the tap stops there and no dialog shows.
	 */
	@Test
	public void tappingBackupStopsAtTheUnjoinedListener() {
		final PrefHost host = PrefHost.show();
		final DataManagementDialogPreference pref = (DataManagementDialogPreference) host.byTitle(host.getString(StringIds.pref_backup));
		assertEquals("", pref.getKey());
		try {
			host.click(pref);
			fail();
		} catch (NullPointerException e) {
			assertEquals("showDialog", e.getStackTrace()[0].getMethodName());
		}
		assertNull(pref.getDialog());
	}

}
