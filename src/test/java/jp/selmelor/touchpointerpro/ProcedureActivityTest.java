package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.touchpointer.R;

@RunWith(RobolectricTestRunner.class)
public class ProcedureActivityTest {

	private static ProcedureActivity start(final Intent intent) {
		return Robolectric.buildActivity(ProcedureActivity.class, intent).setup().get();
	}

	private static String text(final ProcedureActivity a) {
		final ViewGroup scroll = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
		return ((TextView) scroll.getChildAt(0)).getText().toString();
	}

	@Test
	public void windowsByDefaultMacOnRequest() {
		final ProcedureActivity win = start(new Intent());
		assertEquals(win.getString(R.string.activity_title_tcpip_win), win.getTitle().toString());
		assertEquals(win.getString(R.string.procedure_win), text(win));
		final ProcedureActivity mac = start(new Intent().putExtra("isWin", false));
		assertEquals(mac.getString(R.string.activity_title_tcpip_mac), mac.getTitle().toString());
		assertEquals(mac.getString(R.string.procedure_mac), text(mac));
	}

}
