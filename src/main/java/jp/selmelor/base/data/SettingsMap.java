/*
 * Maps preference keys to arrays describing them. The first element is an Integer code; an
 * optional second element is either another key string or an Integer from PreferenceEntries. All
 * entries are put in the constructor from PrefKeys statics, so PrefKeys must be initialized first.
 */
package jp.selmelor.base.data;

import java.util.HashMap;

import jp.selmelor.base.PreferenceEntries;

final class SettingsMap extends HashMap<String, Object[]> {

    final PrefKeys owner;

    SettingsMap(PrefKeys prefKeys) {
        super();
        owner = prefKeys;
        // This entry stores code 2 plus the autoStartDelayKey string, so it needs an Object[]. The
        // others are Integer[] arrays stored as Object[], and writing a non-Integer into one of
        // those throws ArrayStoreException.
        put(PrefKeys.keyOo, new Object[]{
                Integer.valueOf(2), PrefKeys.autoStartDelayKey
        });
        put(PrefKeys.autoStartDelayKey, new Integer[]{
                Integer.valueOf(0), PreferenceEntries.entries_auto_start_delay_preference
        });
        put(PrefKeys.themeKey, new Integer[]{
                Integer.valueOf(0), PreferenceEntries.entries_theme_preference
        });
        // These four keys carry only code 4 and no second element. If two keys decode to equal
        // strings, the later put replaces the earlier entry.
        put(PrefKeys.keyRR, new Integer[]{
                Integer.valueOf(4)
        });
        put(PrefKeys.keySs, new Integer[]{
                Integer.valueOf(4)
        });
        put(PrefKeys.keyTt, new Integer[]{
                Integer.valueOf(4)
        });
        put(PrefKeys.keyUu, new Integer[]{
                Integer.valueOf(4)
        });
    }

}
