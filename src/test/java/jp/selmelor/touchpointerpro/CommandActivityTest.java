package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.SpannableString;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Map;
import java.util.List;

import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.action.AppListHelper;
import jp.selmelor.touchpointerpro.data.CommandItem;
import jp.selmelor.touchpointerpro.data.Constants;
import jp.selmelor.touchpointerpro.data.ServiceState;

@RunWith(RobolectricTestRunner.class)
public class CommandActivityTest {

	/** The command queue as the service loads it, {@code n} commands per corner, then the screen. */
	private static CommandActivity start(final int n) {
		ServiceState.getCommandQueue().clear();
		for (int kind = 0; kind < 4; kind++) {
			final List list = new ArrayList();
			for (int i = 0; i < n; i++) {
				final CommandItem c = new CommandItem();
				c.name = "Home " + kind + "." + i;
				c.code = 3;
				c.iconRes = R.drawable.ic_action_home;
				list.add(c);
			}
			ServiceState.getCommandQueue().add(list);
		}
		return Robolectric.buildActivity(CommandActivity.class, new Intent()).setup().get();
	}

	private static String title(final AlertDialog d) {
		return shadowOf(d).getTitle().toString();
	}

	@Test
	public void fourCornerTabsListsAndAdd() {
		final CommandActivity a = start(2);
		assertEquals(4, a.getActionBar().getTabCount());
		assertEquals(a.getString(R.string.txt_right_bottom), a.getActionBar().getTabAt(3).getText().toString());
		final ListView list = (ListView) a.findViewById(R.id.commandListView);
		assertEquals(2, list.getCount());
		assertEquals("Home 0.1", ((TextView) list.getChildAt(1).findViewById(R.id.commandNameTextView)).getText().toString());
		final ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		a.getActionBar().selectTab(a.getActionBar().getTabAt(2));
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(1);
		assertEquals(1, a.getActionBar().getSelectedNavigationIndex());

		a.findViewById(R.id.commandAddButton).performClick();
		final AlertDialog add = DialogFactory.dialog;
		assertEquals(a.getString(R.string.dialog_title_command_add), title(add));
		// Saving writes the database first: DbSchema.DB_NAME is hidden (""), so the helper cannot open it.
		assertThrows(StringIndexOutOfBoundsException.class, () -> shadowOf(add.getListView()).performItemClick(0));
	}

	@Test
	public void fiveIsTheLimitRowsEditAndMenuNamesTheTab() {
		final CommandActivity a = start(5);
		a.findViewById(R.id.commandAddButton).performClick();
		assertEquals(a.getString(R.string.dialog_message_command_limit), shadowOf(DialogFactory.dialog).getMessage().toString());

		final ListView list = (ListView) a.findViewById(R.id.commandListView);
		shadowOf(list).performItemClick(4);
		assertEquals(a.getString(R.string.dialog_title_command_update), title(DialogFactory.dialog));

		shadowOf(a).clickMenuItem(R.id.action_command_clear);
		assertEquals(a.getString(R.string.dialog_message_command_clear, a.getString(R.string.txt_left_top)),
				shadowOf(DialogFactory.dialog).getMessage().toString());
		shadowOf(a).clickMenuItem(R.id.action_command_reset_all);
		assertEquals(a.getString(R.string.dialog_message_command_reset_all), shadowOf(DialogFactory.dialog).getMessage().toString());
	}

	@Test
	public void launchAppListsInstalledAppsWhateverTheirLabelType() throws InterruptedException {
		final ResolveInfo styled = new ResolveInfo();
		styled.nonLocalizedLabel = new SpannableString("Styled");
		styled.activityInfo = new ActivityInfo();
		styled.activityInfo.name = "org.example.Main";
		styled.activityInfo.packageName = "org.example";
		styled.activityInfo.applicationInfo = new ApplicationInfo();
		styled.activityInfo.applicationInfo.packageName = "org.example";
		final CommandActivity a = start(1);
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), styled);
		a.findViewById(R.id.commandAddButton).performClick();
		shadowOf(DialogFactory.dialog.getListView()).performItemClick(new ArrayList<>(Constants.commandMap.keySet()).indexOf(1015));
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog picker = DialogFactory.dialog;
		assertEquals(a.getString(R.string.dialog_title_select_app), title(picker));
		final ListView apps = picker.getListView();
		final List<Object> labels = new ArrayList<>();
		for (int i = 0; i < apps.getCount(); i++)
			labels.add(((Map) apps.getItemAtPosition(i)).get(AppListHelper.appKeys[1]));
		assertTrue(labels.toString(), labels.contains("Styled"));
	}

}
