package jp.selmelor.base.debug;

import java.util.ArrayList;
import java.util.List;

public final class DebugLog {
	private static List<String> items = new ArrayList<String>();
	public static void reset() {
	}
	public static void log(String s) {
		if (s == null) s = "null";
		s.toString();
	}
}
