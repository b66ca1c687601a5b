package jp.selmelor.library.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import jp.selmelor.base.XmlIds;
import jp.selmelor.base.data.AppState;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.settings.model.BaseSettings;

/**
 * Builds the settings object of the class AppConfig registers and fills it from the preferences:
 * each stored key goes to the setter named after it ("pointer_size" to setPointer_size), turned
 * into the setter's parameter type. Keys without a setter are skipped.
 */
public final class PrefsLoader {

	public static void reload(final Context context) {
		// Keys never stored yet take their defaults from the preferences XML.
		PreferenceManager.setDefaultValues(context, PackageVariants.isVariantOne() ? XmlIds.propreferences : XmlIds.preferences, false);
		final BaseSettings settings;
		try {
			settings = (BaseSettings) PrefKeys.settingsActivityClass.newInstance();
			for (Map.Entry<String, ?> entry : PreferenceManager.getDefaultSharedPreferences(context).getAll().entrySet()) {
				final Method setter = findSetter(settings.getClass(), entry.getKey());
				if (setter != null)
					setter.invoke(settings, convert(entry.getValue(), setter.getParameterTypes()[0]));
			}
		} catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
			throw new IllegalStateException(e);
		}
		AppState.setSettings(settings);
	}

	private static Method findSetter(final Class<?> type, final String key) {
		final String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == 1)
				return method;
		}
		return null;
	}

	/**
	 * List preferences store their numbers as strings, so "50" goes to an int setter as 50.
	 */
	private static Object convert(final Object value, final Class<?> type) {
		if (type == boolean.class || type == Boolean.class)
			return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
		if (type == int.class || type == Integer.class)
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
		if (type == float.class || type == Float.class)
			return value instanceof Number ? ((Number) value).floatValue() : Float.parseFloat(value.toString());
		if (type == long.class || type == Long.class)
			return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
		return value.toString();
	}

}
