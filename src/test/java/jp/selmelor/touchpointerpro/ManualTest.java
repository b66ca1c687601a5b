package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;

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

	/**
	 * Started without the first layout pass: that pass builds the pages, and each page's SVG
	 * (androidsvg on the JVM's SAX parser, not namespace aware) parses as empty and fails.
	 */
	@Test
	public void eightPagesMenuAndBackPaging() {
		final ScreenSlidePagerActivity a = Robolectric.buildActivity(ScreenSlidePagerActivity.class, new Intent())
				.create().start().postCreate(null).resume().get();
		final ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		assertEquals(8, pager.getAdapter().getCount());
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
