package jp.selmelor.base.component;

import android.app.Activity;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.robolectric.Robolectric;

import jp.selmelor.base.XmlIds;

/** The app's propreferences XML in a PreferenceFragment of a plain Activity (the settings screen's own check stays in front). */
public final class PrefHost extends PreferenceFragment {

	@Override
	public void onCreate(final android.os.Bundle state) {
		super.onCreate(state);
		addPreferencesFromResource(XmlIds.propreferences);
	}

	public static PrefHost show() {
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final PrefHost host = new PrefHost();
		activity.getFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
		return host;
	}

	/** The preference titled so (keys of some are hidden ""). */
	public Preference byTitle(final CharSequence title) {
		return byTitle(getPreferenceScreen(), title);
	}

	private static Preference byTitle(final PreferenceGroup group, final CharSequence title) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			final Preference p = group.getPreference(i);
			if (title.toString().equals(String.valueOf(p.getTitle()))) return p;
			if (p instanceof PreferenceGroup && byTitle((PreferenceGroup) p, title) != null) return byTitle((PreferenceGroup) p, title);
		}
		return null;
	}

	/** Shows the preference's row in the list and taps it, as the user would. */
	public void click(final Preference preference) {
		final ListView list = (ListView) getView().findViewById(android.R.id.list);
		final ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == preference) list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
	}

}
