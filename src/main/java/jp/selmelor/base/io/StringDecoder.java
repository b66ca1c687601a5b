package jp.selmelor.base.io;

/**
 * The app's hidden strings pass through here. This build holds no decoder: it hands back what it
 * is given.
 */
public final class StringDecoder {

	public static String decode(String s) {
		return s;
	}

}
