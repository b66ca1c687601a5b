package jp.selmelor.base.component;

import android.preference.Preference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test public void probe() {
		PrefHost h = PrefHost.show();
		for (String t : new String[]{"Backup","Restore","Import","Reset"}) {}
		Preference p = h.findPreference("");
		System.out.println("KEY [" + p.getKey() + "] " + p.getTitle() + " " + p.getClass());
		try { h.click(p); } catch (Throwable e) { e.printStackTrace(System.out); }
		Preference rgb = h.findPreference("pointer_center_color");
		try { h.click(rgb); System.out.println("rgb dialog " + ((android.preference.DialogPreference) rgb).getDialog()); } catch (Throwable e) { e.printStackTrace(System.out); }
		Preference del = h.findPreference("touch_list_reset");
		try { h.click(del); System.out.println("del dialog " + ((android.preference.DialogPreference) del).getDialog()); } catch (Throwable e) { e.printStackTrace(System.out); }
		Preference sm = h.findPreference("support_mail");
		try { h.click(sm); System.out.println("sm dialog " + ((android.preference.DialogPreference) sm).getDialog()); } catch (Throwable e) { e.printStackTrace(System.out); }
	}
}
