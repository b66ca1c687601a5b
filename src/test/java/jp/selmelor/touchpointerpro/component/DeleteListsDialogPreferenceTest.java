package jp.selmelor.touchpointerpro.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.base.component.PrefHost;
import jp.selmelor.touchpointer.R;

@RunWith(RobolectricTestRunner.class)
public class DeleteListsDialogPreferenceTest {

	/**
	 * Each key's dialog opens with its own empty-list message; reading the list then stops on the database, whose name
	 * (DbSchema.DB_NAME) is hidden "": SQLiteOpenHelper cannot resolve a path for it.
	 */
	@Test
	public void eachListOpensWithItsMessageThenStopsOnTheHiddenDatabaseName() {
		final PrefHost host = PrefHost.show();
		final String[][] cases = {
				{"security_connection_list_reset", host.getString(R.string.pref_security_connection_list_nothing_message_dialog)},
				{"touch_list_reset", host.getString(R.string.dialog_message_touch_not_found)}};
		for (String[] c : cases) {
			final DeleteListsDialogPreference pref = (DeleteListsDialogPreference) host.findPreference(c[0]);
			try {
				host.click(pref);
				fail();
			} catch (StringIndexOutOfBoundsException e) {
				assertTrue(Arrays.toString(e.getStackTrace()).contains("SQLiteOpenHelper.getWritableDatabase"));
			}
			assertTrue(pref.getDialog().isShowing());
			assertEquals(c[1], ((TextView) pref.getDialog().findViewById(android.R.id.text1)).getText().toString());
		}
	}

}
