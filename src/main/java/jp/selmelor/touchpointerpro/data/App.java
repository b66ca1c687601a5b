/*
 * After base setup, runs the AppConfig and TouchQueryBase constructors for their side effects,
 * reloading preferences between them.
 */
package jp.selmelor.touchpointerpro.data;

import jp.selmelor.base.data.BaseApp;
import jp.selmelor.library.prefs.PrefsLoader;
import jp.selmelor.touchpointerpro.db.TouchQueryBase;

public class App extends BaseApp {

	@Override
	public void onCreate(){
		super.onCreate();
		new AppConfig(context);
		PrefsLoader.reload(this);
		new TouchQueryBase();
	}

}
