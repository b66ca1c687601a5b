/*
 * Holds thirteen view IDs as int constants that fill 2131427342 to 2131427354 once each;
 * restoreAccountTableRow at 2131427344 is declared before dataExchangerTextView at 2131427343.
 */
package jp.selmelor.base;

/**
 * {@link android.view.View} のIDが含まれるクラスです。
 * 
 */
public final class ViewIds {

	public static final int licenseWebView = 2131427342;
	public static final int restoreAccountTableRow = 2131427344;
	public static final int dataExchangerTextView = 2131427343;

	public static final int ColorView = 2131427345;

	/**
	 * Each TextView ID is one below its SeekBar, e.g. RedTextView 2131427346 and SeekBarRed
	 * 2131427347.
	 */
	public static final int RedTextView = 2131427346;
	public static final int SeekBarRed = 2131427347;
	public static final int GreenTextView = 2131427348;
	public static final int SeekBarGreen = 2131427349;
	public static final int BlueTextView = 2131427350;
	public static final int SeekBarBlue = 2131427351;
	public static final int AlphaTextView = 2131427352;
	public static final int SeekBarAlpha = 2131427353;

	public static final int indicator = 2131427354;

}
