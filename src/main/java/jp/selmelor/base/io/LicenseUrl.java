package jp.selmelor.base.io;

/**
 * The app's hidden strings pass through here. This build holds no decoder: each method hands back
 * what it is given.
 */
public final class LicenseUrl {

	public static String decode(String s) {
		return s;
	}

	public static String get(String s) {
		return s;
	}

	public static String build(String s) {
		return s;
	}

}
