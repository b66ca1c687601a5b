package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import jp.selmelor.touchpointer.R;

@RunWith(RobolectricTestRunner.class)
public class ManualTest {

	private static Menu menu(final ScreenSlidePagerActivity a) {
		final Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		return menu;
	}

	@Test
	public void eightPagesMenuAndBackPaging() {
		final ScreenSlidePagerActivity a = Robolectric.buildActivity(ScreenSlidePagerActivity.class, new Intent())
				.setup().get();
		final ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals(8, pager.getAdapter().getCount());
		assertEquals(a.getString(R.string.manual_title1), ((TextView) pager.findViewById(R.id.manualTitle)).getText().toString());
		assertNotNull(((ImageView) pager.findViewById(R.id.manualImage1)).getDrawable());
		assertFalse(menu(a).findItem(R.id.action_previous).isEnabled());
		a.onOptionsItemSelected(menu(a).findItem(R.id.action_next));
		assertEquals(1, pager.getCurrentItem());
		assertTrue(menu(a).findItem(R.id.action_previous).isEnabled());
		a.onBackPressed();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(a.isFinishing());

		pager.setCurrentItem(7);
		assertEquals(a.getString(R.string.action_finish), menu(a).findItem(R.id.action_next).getTitle().toString());
		a.onOptionsItemSelected(menu(a).findItem(R.id.action_next));
		assertTrue(a.isFinishing());
	}

}
