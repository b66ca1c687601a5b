/*
 * Holds string constants, each produced once by LicenseUrl.decode, plus a shared date format and
 * the command table. Every field is static final and is assigned in declaration order when
 * Constants is first touched. All decode calls therefore run together at that moment, and their
 * results never change afterwards. Public fields can be read from any class; protected ones only
 * from this package and subclasses.
 */
package jp.selmelor.touchpointerpro.data;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import jp.selmelor.base.io.LicenseUrl;

public class Constants {

	/**
	 * If any decode call here throws, initialization of Constants fails as a whole. Every later
	 * use of the class in the same process then fails with NoClassDefFoundError rather than
	 * rerunning the decode.
	 */
	protected static final String exitCommand = LicenseUrl.decode("");
	protected static final String pathVariable = LicenseUrl.decode("");
	protected static final String textKey3 = LicenseUrl.decode("");
	protected static final String pathEnvPrefix = LicenseUrl.decode("");
	protected static final String textKey5 = LicenseUrl.decode("");
	protected static final String textKey6 = LicenseUrl.decode("");
	protected static final String textKey7 = LicenseUrl.decode("");
	protected static final String shellPath = LicenseUrl.decode("");
	protected static final String textKey9 = LicenseUrl.decode("");
	protected static final String lineEnd = LicenseUrl.decode("");
	protected static final String pathSeparator = LicenseUrl.decode("");
	protected static final String textKey12 = LicenseUrl.decode("");
	protected static final String textKey13 = LicenseUrl.decode("");
	protected static final String textKey14 = LicenseUrl.decode("");
	public static final String textKey15 = LicenseUrl.decode("");
	protected static final String textKey16 = LicenseUrl.decode("");
	protected static final String textKey17 = LicenseUrl.decode("");
	public static final String rootShellCommand = LicenseUrl.decode("");
	public static final String rootCheckCommand = LicenseUrl.decode("");
	public static final String textKey20 = LicenseUrl.decode("");
	public static final String textKey21 = LicenseUrl.decode("");
	public static final String textKey22 = LicenseUrl.decode("");
	public static final String textKey23 = LicenseUrl.decode("");
	protected static final String textKey24 = LicenseUrl.decode("");
	protected static final String textKey25 = LicenseUrl.decode("");
	public static final String textKey26 = LicenseUrl.decode("");
	public static final String textKey27 = LicenseUrl.decode("");
	public static final String textKey28 = LicenseUrl.decode("");
	public static final String textKey29 = LicenseUrl.decode("");
	public static final String textKey30 = LicenseUrl.decode("");
	protected static final String textKey31 = LicenseUrl.decode("");
	protected static final String textKey32 = LicenseUrl.decode("");
	protected static final String textKey33 = LicenseUrl.decode("");
	protected static final String textKey34 = LicenseUrl.decode("");
	protected static final String textKey35 = LicenseUrl.decode("");
	protected static final String textKey36 = LicenseUrl.decode("");
	public static final String argSeparator = LicenseUrl.decode("");
	protected static final String textKey38 = LicenseUrl.decode("");
	protected static final String textKey39 = LicenseUrl.decode("");
	protected static final String textKey40 = LicenseUrl.decode("");
	protected static final String textKey41 = LicenseUrl.decode("");
	protected static final String textKey42 = LicenseUrl.decode("");
	protected static final String textKey43 = LicenseUrl.decode("");
	protected static final String textKey44 = LicenseUrl.decode("");
	protected static final String textKey45 = LicenseUrl.decode("");
	protected static final String textKey46 = LicenseUrl.decode("");
	protected static final String textKey47 = LicenseUrl.decode("");
	protected static final String textKey48 = LicenseUrl.decode("");
	protected static final String textKey49 = LicenseUrl.decode("");
	protected static final String textKey50 = LicenseUrl.decode("");
	protected static final String textKey51 = LicenseUrl.decode("");
	protected static final String textKey52 = LicenseUrl.decode("");
	protected static final String textKey53 = LicenseUrl.decode("");
	public static final String ipAddressPattern = LicenseUrl.decode("");
	protected static final String textKey55 = LicenseUrl.decode("");
	public static final String screenshotCommand = LicenseUrl.decode("");
	public static final String textKey57 = LicenseUrl.decode("");
	public static final String textKey58 = LicenseUrl.decode("");
	public static final String textKey59 = LicenseUrl.decode("");
	public static final String textKey60 = LicenseUrl.decode("");
	protected static final String textKey61 = LicenseUrl.decode("");
	protected static final String textKey62 = LicenseUrl.decode("");
	protected static final String textKey63 = LicenseUrl.decode("");
	protected static final String textKey64 = LicenseUrl.decode("");
	public static final String textKey65 = LicenseUrl.decode("");
	public static final String textKey66 = LicenseUrl.decode("");
	protected static final String textKey67 = LicenseUrl.decode("");
	protected static final String textKey68 = LicenseUrl.decode("");
	protected static final String textKey69 = LicenseUrl.decode("");
	protected static final String textKey70 = LicenseUrl.decode("");
	protected static final String textKey71 = LicenseUrl.decode("");
	public static final String tcpipSuccessMarker = LicenseUrl.decode("");
	public static final String textKey73 = LicenseUrl.decode("");
	public static final String recordCommand = LicenseUrl.decode("");
	public static final String textKey75 = LicenseUrl.decode("");
	public static final String textKey76 = LicenseUrl.decode("");
	public static final String textKey77 = LicenseUrl.decode("");
	protected static final String textKey78 = LicenseUrl.decode("");
	public static final String timeLimitOption = LicenseUrl.decode("");
	public static final String textKey80 = LicenseUrl.decode("");
	protected static final String textKey81 = LicenseUrl.decode("");
	public static final String textKey82 = LicenseUrl.decode("");
	protected static final String textKey83 = LicenseUrl.decode("");
	protected static final String textKey84 = LicenseUrl.decode("");

	/**
	 * Both the pattern and Locale.getDefault() are read once at class load, so a later change of
	 * the device locale does not reach this formatter; one instance serves every caller.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(LicenseUrl.decode(""),Locale.getDefault());//$NON-NLS-1$
	/**
	 * Built here, so CommandMap's constructor and its Build.BRAND check run once, at class load.
	 * final fixes only the reference: entries can still be put or removed through it, and any
	 * change is seen by every reader. Iteration keeps CommandMap's insertion order.
	 */
	@SuppressLint("InlinedApi")
	public static final Map<Integer,Integer[]> commandMap = new CommandMap();
}
