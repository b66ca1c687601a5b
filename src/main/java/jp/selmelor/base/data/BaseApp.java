/*
 * Application subclass that stores itself in a static field during onCreate, so getContext returns
 * null before then.
 */
package jp.selmelor.base.data;

import android.app.Application;
import android.content.Context;

public abstract class BaseApp extends Application {

	public static Context context;

	public BaseApp() {
		super();
	}

	public static Context getContext() {
		return context;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
	}

}
