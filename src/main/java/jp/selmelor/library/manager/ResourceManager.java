package jp.selmelor.library.manager;

import jp.selmelor.base.data.AppState;

/**
 * Lets go of what the overlay service left in the shared state when it stops.
 */
public final class ResourceManager {

	private static final ResourceManager instance = new ResourceManager();

	public static ResourceManager getInstance() {
		return instance;
	}

	/**
	 * The service set itself as the shared context when it started; dropping it keeps the stopped
	 * service from being held.
	 */
	public void release() {
		AppState.setContext(null);
	}

}
