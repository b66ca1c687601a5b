package jp.selmelor.touchpointerpro.shell;

import jp.selmelor.base.io.LicenseUrl;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

/**
 * The pieces of the shell commands that simulate touches. Simple mode sends plain event lines;
 * otherwise each step is handed to the helper binary at the binary path, which replays it on the
 * event device at its time value.
 */
public final class CommandBuilder {

	private static final String keyCommand = LicenseUrl.decode("");
	private static final String slotPrefix = LicenseUrl.decode("");
	private static final String tapCommand = LicenseUrl.decode("");
	private static final String touchXPrefix = LicenseUrl.decode("");
	private static final String touchYPrefix = LicenseUrl.decode("");
	private static final String statusCommand = LicenseUrl.decode("");
	private static final String pressureCommand = LicenseUrl.decode("");
	private static final String waitCommand = LicenseUrl.decode("");
	private static final String swipeCommand = LicenseUrl.decode("");
	private static final String deviceInfoCommand = LicenseUrl.decode("");
	private static final String xTextPrefix = LicenseUrl.decode("");
	private static final String yTextPrefix = LicenseUrl.decode("");
	private static final String pointerQueryCommand = LicenseUrl.decode("");
	private static final String xPrefix = LicenseUrl.decode("");
	private static final String yPrefix = LicenseUrl.decode("");
	private static final String resetCommand = LicenseUrl.decode("");
	private static final String delayCommand = LicenseUrl.decode("");
	private static final String eventCommand = LicenseUrl.decode("");
	private static final String moveCommand = LicenseUrl.decode("");

	/**
	 * Samples along a path as long as the screen diagonal; shorter paths get proportionally fewer.
	 */
	private static final float swipeSteps = 20f;

	/**
	 * Set once the binary has been copied out by ScreenCapture.exportFile. Until then the path the
	 * extraction stored is used.
	 */
	private static String binaryPath = null;

	public static String getBinaryPath() {
		return (binaryPath != null) ? binaryPath : AppPrefs.getBinaryPath();
	}

	public static void setBinaryPath(final String path) {
		binaryPath = path;
	}

	public static float getSwipeSteps() {
		return swipeSteps;
	}

	public static String getKeyCommand() {
		return keyCommand;
	}

	public static String buildSlotCommand(final String slot) {
		return slotPrefix + slot;
	}

	public static String getTapCommand() {
		return tapCommand;
	}

	public static String getTouchXCommand(final int x) {
		return touchXPrefix + x;
	}

	public static String getTouchYCommand(final int y) {
		return touchYPrefix + y;
	}

	public static String getStatusCommand() {
		return statusCommand;
	}

	public static String getPressureCommand() {
		return pressureCommand;
	}

	public static String getWaitCommand() {
		return waitCommand;
	}

	public static String getSwipeCommand() {
		return swipeCommand;
	}

	public static String getDeviceInfoCommand() {
		return deviceInfoCommand;
	}

	public static String buildXCoordinateFromText(final String text) {
		return xTextPrefix + text;
	}

	public static String buildYCoordinateFromText(final String text) {
		return yTextPrefix + text;
	}

	public static String getPointerQueryCommand() {
		return pointerQueryCommand;
	}

	public static String buildXCoordinate(final int x) {
		return xPrefix + x;
	}

	public static String buildYCoordinate(final int y) {
		return yPrefix + y;
	}

	public static String getResetCommand() {
		return resetCommand;
	}

	public static String getDelayCommand() {
		return delayCommand;
	}

	public static String getEventCommand() {
		return eventCommand;
	}

	public static String getMoveCommand() {
		return moveCommand;
	}
}
