/*
 * Holds the pointer, command layout, vibration, log and touch gesture settings as one object with
 * camel-case getters and underscore-named setters. Most setters store their argument unchanged,
 * but some convert it. Values from 0 to 100 for transmittance become alpha values from 255 down to
 * 0, free-placement values become fractions, and a pattern string is deserialized into a
 * TouchPattern. The gesture speed getters check the root flag on each read, so the returned speed
 * can differ from the stored one.
 */
package jp.selmelor.touchpointerpro.settings.model;

import jp.selmelor.base.settings.model.BaseSettings;
import jp.selmelor.library.serialization.PatternSerializer;
import jp.selmelor.touchpointerpro.data.pattern.TouchPattern;

public class PointerSettings extends BaseSettings {
	
	private boolean command;
	private boolean commandLayoutReversal;
	private int commandLayoutColor;
	private int commandLayoutColorSelected;
	private int commandLayoutSize;
	/**
	 * Holds the alpha value worked out by setCommand_layout_transmittance, not the 0-100 input.
	 */
	private int commandLayoutTransmittance;
	
	private String indication;
	
	/// pointer layout
	private boolean freePlacement;
	/**
	 * Fractions of the 0-100 input, so 50 is kept as 0.5; these boxed fields are null until the
	 * matching setter runs.
	 */
	private Float freePlacementVertical;
	private Float freePlacementHorizontal;
	private Float freePlacementLandscapeVertical;
	private Float freePlacementLandscapeHorizontal;
	private int pointerSize;
	private int pointerInsideColor;
	private int pointerCenterColor;
	private int pointerCenterColorExtension;
	private int pointerOutsideColor;
	/**
	 * Alpha from a 0-100 input, like commandLayoutTransmittance; pointerTransmittanceUnused and
	 * pointerLineTransmittance are stored the same way.
	 */
	private int pointerTransmittance;
	private int pointerTransmittanceUnused;
	private boolean pointerCenterAnimation;
	private boolean pointerVibration;
	private int pointerVibrationStrength;
	private int pointerVibrationSleep;
	private int pointerVibrationRepeatStart;
	private int pointerVibrationRepeatChange;
	private int pointerVibrationRepeatTouchExec;
	private int pointerVibrationRepeatCommandExec;
	/**
	 * Filled by setPointer_log, setPointer_log_host, setPointer_log_port and setPointer_log_path;
	 * the flag is called logEnabled, not after its setter.
	 */
	private boolean logEnabled;
	private String logHost;
	private int logPort;
	private String logPath;
	
	private boolean securityConnectionMonitoring;
	private boolean root;
	private boolean simpleMode;
	/**
	 * Starts as a fresh TouchPattern, so reads made before setTouch_pattern get a default object
	 * instead of null.
	 */
	private TouchPattern touchPattern = new TouchPattern();
	/**
	 * Raw speeds as set, null until set; the getters scale them when root is off.
	 */
	private Float touchSwipeSpeed;
	private Float touchDragSpeed;
	private Float touchPinchInSpeed;
	private Float touchPinchOutSpeed;
	private int touchPressure;
	private boolean touchNameDisplay;
	private boolean commandNameDisplay;
	private boolean commandTouchChangeDisable;
	private boolean commandTouchChangeHidden;
	private boolean pointerFastConnection;
	private int pointerStabilizer;
	private int pointerSensitivity;
	private int pointerChangeSensitivity;
	private boolean pointerLine;
	private int pointerLineColor;
	private int pointerLineTransmittance;
	private boolean fullscreenDisable;
	private boolean fullscreenDisplayDisable;
	
	public final boolean isFullscreenDisable() {
		return fullscreenDisable;
	}

	/**
	 * Setter names use an underscored form that does not match the field names; this one writes
	 * fullscreenDisable. Renaming a setter changes the name its callers must use.
	 */
	public void setPointer_fullscreen_disable(boolean fullscreen_disable) {
		this.fullscreenDisable = fullscreen_disable;
	}
	
	public final String getIndication() {
		return indication;
	}

	public final boolean isFreePlacement() {
		return freePlacement;
	}
	
	/**
	 * A fraction from 0 to 1 when the setter got 0-100, or null if it was never set.
	 */
	public final Float getFreePlacementVertical() {
		return freePlacementVertical;
	}
	
	public final Float getFreePlacementHorizontal() {
		return freePlacementHorizontal;
	}
	
	public final Float getFreePlacementLandscapeVertical() {
		return freePlacementLandscapeVertical;
	}
	
	public final Float getFreePlacementLandscapeHorizontal() {
		return freePlacementLandscapeHorizontal;
	}
	
	public final int getPointerSize() {
		return pointerSize;
	}
	
	public final int getPointerInsideColor() {
		return pointerInsideColor;
	}
	
	public final int getPointerCenterColor() {
		return pointerCenterColor;
	}
	
	public final int getPointerCenterColorExtension() {
		return pointerCenterColorExtension;
	}
	
	public final int getPointerOutsideColor() {
		return pointerOutsideColor;
	}
	
	/**
	 * Returns the alpha, 255 for an input of 0 and 0 for 100, not the percentage.
	 */
	public final int getPointerTransmittance() {
		return pointerTransmittance;
	}

	/**
	 * Same alpha conversion as getPointerTransmittance.
	 */
	public final int getPointerTransmittanceUnused() {
		return pointerTransmittanceUnused;
	}
	
	public final boolean isPointerCenterAnimation() {
		return pointerCenterAnimation;
	}
	
	public final boolean isPointerVibration() {
		return pointerVibration;
	}
	
	public final int getPointerVibrationStrength() {
		return pointerVibrationStrength;
	}
	
	public final int getPointerVibrationSleep() {
		return pointerVibrationSleep;
	}
	
	public final int getPointerVibrationRepeatStart() {
		return pointerVibrationRepeatStart;
	}
	
	public final int getPointerVibrationRepeatChange() {
		return pointerVibrationRepeatChange;
	}
	
	public final int getPointerVibrationRepeatTouchExec() {
		return pointerVibrationRepeatTouchExec;
	}
	
	public final int getPointerVibrationRepeatCommandExec() {
		return pointerVibrationRepeatCommandExec;
	}
	
	public final boolean isLogEnabled() {
		return logEnabled;
	}
	
	public final String getLogHost() {
		return logHost;
	}
	
	public final int getLogPort() {
		return logPort;
	}
	
	public final String getLogPath() {
		return logPath;
	}

	public final boolean isSecurityConnectionMonitoring() {
		return securityConnectionMonitoring;
	}
	
	/**
	 * Read by the four speed getters on every call, so changing root rescales their results at
	 * once, without setting the speeds again.
	 */
	public final boolean isRoot() {
		return root;
	}
	
	public final boolean isSimpleMode() {
		return simpleMode;
	}
	
	public final boolean isCommand() {
		return command;
	}
	
	/**
	 * When this is false, CommandListHelper.reversePositionIfNeeded swaps non-root positions 0
	 * with 2 and 1 with 3.
	 */
	public final boolean isCommandLayoutReversal() {
		return commandLayoutReversal;
	}
	
	public final int getCommandLayoutColor() {
		return commandLayoutColor;
	}
	
	public final int getCommandLayoutColorSelected() {
		return commandLayoutColorSelected;
	}
	
	public final int getCommandLayoutSize() {
		return commandLayoutSize;
	}
	
	/**
	 * Alpha value, from 255 for input 0 down to 0 for input 100.
	 */
	public final int getCommandLayoutTransmittance() {
		return commandLayoutTransmittance;
	}
	
	/**
	 * Returns the object held in the field itself, so changes made to it affect these settings.
	 */
	public final TouchPattern getTouchPattern() {
		return this.touchPattern;
	}
	
	/**
	 * With root on, the stored speed is returned; otherwise it is tripled, so 1.5 gives 4.5.
	 * Because one operand is a primitive float, the conditional unboxes in both branches, and a
	 * null stored speed throws NullPointerException whether or not root is set.
	 */
	public final Float getTouchSwipeSpeed() {
		return isRoot() ? touchSwipeSpeed : touchSwipeSpeed * 3f;
	}
	
	/**
	 * Same rule as the swipe speed: the stored value with root, three times it without.
	 */
	public final Float getTouchDragSpeed() {
		return isRoot() ? touchDragSpeed : touchDragSpeed * 3f;
	}
	
	/**
	 * Same root-dependent tripling as the swipe speed.
	 */
	public final Float getTouchPinchInSpeed() {
		return isRoot() ? touchPinchInSpeed : touchPinchInSpeed * 3f;
	}
	
	/**
	 * Same root-dependent tripling as the swipe speed.
	 */
	public final Float getTouchPinchOutSpeed() {
		return isRoot() ? touchPinchOutSpeed : touchPinchOutSpeed * 3f;
	}
	
	public final int getTouchPressure() {
		return touchPressure;
	}
	
	public final boolean isTouchNameDisplay() {
		return touchNameDisplay;
	}
	
	public final boolean isCommandNameDisplay() {
		return commandNameDisplay;
	}
	
	public final boolean isCommandTouchChangeDisable() {
		return commandTouchChangeDisable;
	}
	
	public final boolean isCommandTouchChangeHidden() {
		return commandTouchChangeHidden;
	}

	public final boolean isPointerFastConnection() {
		return pointerFastConnection;
	}
	
	public final int getPointerStabilizer() {
		return pointerStabilizer;
	}

	public final int getPointerSensitivity() {
		return pointerSensitivity;
	}
	
	public final int getPointerChangeSensitivity() {
		return pointerChangeSensitivity;
	}
	
	public final boolean isPointerLine() {
		return pointerLine;
	}
	
	public final int getPointerLineColor() {
		return pointerLineColor;
	}
	
	/**
	 * Alpha from setPointer_line_transmittance, 255 when the input was 0.
	 */
	public final int getPointerLineTransmittance() {
		return pointerLineTransmittance;
	}
	
	public final boolean isFullscreenDisplayDisable() {
		return fullscreenDisplayDisable;
	}
	
	public void setCommand(boolean command) {
		this.command = command;
	}

	public void setCommand_layout_color(int command_layout_color) {
		this.commandLayoutColor = command_layout_color;
	}

	public void setCommand_layout_color_selected(int command_layout_color_selected) {
		this.commandLayoutColorSelected = command_layout_color_selected;
	}

	public void setCommand_layout_reversal(boolean command_layout_reversal) {
		this.commandLayoutReversal = command_layout_reversal;
	}

	public void setCommand_layout_size(int command_layout_size) {
		this.commandLayoutSize = command_layout_size;
	}

	/**
	 * Converts 0-100 to alpha as 255 minus value times 2.55, truncated toward zero: 0 gives 255,
	 * 50 gives 127 (127.5 truncated) and 100 gives 0. Inputs outside 0-100 give results outside
	 * 0-255; for example, 120 gives -51.
	 */
	public void setCommand_layout_transmittance(int value /* 0 to 100 */) {
		commandLayoutTransmittance = (int) (255f - (value * 0.01f * 255f));
	}

	public void setCommand_name_display(boolean command_name_display) {
		this.commandNameDisplay = command_name_display;
	}

	public void setCommand_touch_change_disable(
			boolean command_touch_change_disable) {
		this.commandTouchChangeDisable = command_touch_change_disable;
	}

	public void setCommand_touch_change_hidden(boolean command_touch_change_hidden) {
		this.commandTouchChangeHidden = command_touch_change_hidden;
	}

	public void setPointer_center_animation(boolean pointer_center_animation) {
		this.pointerCenterAnimation = pointer_center_animation;
	}

	public void setPointer_center_color(int pointer_center_color) {
		this.pointerCenterColor = pointer_center_color;
	}

	public void setPointer_center_color_extension(int pointer_center_color_extension) {
		this.pointerCenterColorExtension = pointer_center_color_extension;
	}

	public void setPointer_change_sensitivity(int pointer_change_sensitivity) {
		this.pointerChangeSensitivity = pointer_change_sensitivity;
	}

	public void setPointer_fast_connection(boolean pointer_fast_connection) {
		this.pointerFastConnection = pointer_fast_connection;
	}

	public void setPointer_free_placement(boolean pointer_free_placement) {
		this.freePlacement = pointer_free_placement;
	}

	/**
	 * Stores the 0-100 input as a fraction, so 25 becomes 0.25; a null argument throws
	 * NullPointerException when it is unboxed. The other three free-placement setters work the
	 * same way.
	 */
	public void setPointer_free_placement_horizontal(
			/* 0 to 100 */Float pointer_free_placement_horizontal) {
		this.freePlacementHorizontal = pointer_free_placement_horizontal * 0.01f;
	}
	
	public void setPointer_free_placement_landscape_horizontal(
			/* 0 to 100 */Float pointer_free_placement_landscape_horizontal) {
		this.freePlacementLandscapeHorizontal = pointer_free_placement_landscape_horizontal * 0.01f;
	}
	
	public void setPointer_free_placement_landscape_vertical(
			/* 0 to 100 */Float pointer_free_placement_landscape_vertical) {
		this.freePlacementLandscapeVertical = pointer_free_placement_landscape_vertical * 0.01f;
	}
	
	public void setPointer_free_placement_vertical(
			/* 0 to 100 */Float pointer_free_placement_vertical) {
		this.freePlacementVertical = pointer_free_placement_vertical * 0.01f;
	}
	
	public void setPointer_fullscreen_display_disable(
			boolean pointer_fullscreen_display_disable) {
		this.fullscreenDisplayDisable = pointer_fullscreen_display_disable;
	}
	
	public void setPointer_indication(String pointer_indication) {
		this.indication = pointer_indication;
	}
	
	public void setPointer_inside_color(int pointer_inside_color) {
		this.pointerInsideColor = pointer_inside_color;
	}

	public void setPointer_line(boolean pointer_line) {
		this.pointerLine = pointer_line;
	}
	
	public void setPointer_line_color(int pointer_line_color) {
		this.pointerLineColor = pointer_line_color;
	}
	
	/**
	 * Same 0-100 to alpha conversion as setCommand_layout_transmittance.
	 */
	public void setPointer_line_transmittance(int value /* 0 to 100 */) {
		this.pointerLineTransmittance = (int) (255f - (value * 0.01f * 255f));
	}
	
	public void setPointer_outside_color(int pointer_outside_color) {
		this.pointerOutsideColor = pointer_outside_color;
	}
	
	public void setPointer_sensitivity(int pointer_sensitivity) {
		this.pointerSensitivity = pointer_sensitivity;
	}
	
	public void setPointer_size(int pointer_size) {
		this.pointerSize = pointer_size;
	}
	
	public void setPointer_stabilizer(int pointer_stabilizer) {
		this.pointerStabilizer = pointer_stabilizer;
	}
	
	/**
	 * Same 0-100 to alpha conversion as setCommand_layout_transmittance; 0 gives fully opaque 255.
	 */
	public void setPointer_transmittance(int value /* 0 to 100 */) {
		this.pointerTransmittance = (int) (255f - (value * 0.01f * 255f));
	}
	
	/**
	 * Same 0-100 to alpha conversion as setPointer_transmittance.
	 */
	public void setPointer_transmittance_unused(int value /* 0 to 100 */) {
		this.pointerTransmittanceUnused = (int) (255f - (value * 0.01f * 255f));
	}
	
	public void setPointer_vibration(boolean pointer_vibration) {
		this.pointerVibration = pointer_vibration;
	}
	
	public void setPointer_vibration_repeat_change(int pointer_vibration_repeat_change) {
		this.pointerVibrationRepeatChange = pointer_vibration_repeat_change;
	}
	
	public void setPointer_vibration_repeat_command_exec(
			int pointer_vibration_repeat_command_exec) {
		this.pointerVibrationRepeatCommandExec = pointer_vibration_repeat_command_exec;
	}
	
	public void setPointer_vibration_repeat_start(int pointer_vibration_repeat_start) {
		this.pointerVibrationRepeatStart = pointer_vibration_repeat_start;
	}
	
	public void setPointer_vibration_repeat_touch_exec(
			int pointer_vibration_repeat_touch_exec) {
		this.pointerVibrationRepeatTouchExec = pointer_vibration_repeat_touch_exec;
	}
	
	public void setPointer_vibration_sleep(int pointer_vibration_sleep) {
		this.pointerVibrationSleep = pointer_vibration_sleep;
	}
	
	public void setPointer_vibration_strength(int pointer_vibration_strength) {
		this.pointerVibrationStrength = pointer_vibration_strength;
	}
	
	public void setPointer_log(boolean pointer_log) {
		this.logEnabled = pointer_log;
	}
	
	public void setPointer_log_host(String pointer_log_host) {
		this.logHost = pointer_log_host;
	}
	
	public void setPointer_log_port(int pointer_log_port) {
		this.logPort = pointer_log_port;
	}
	
	public void setPointer_log_path(String pointer_log_path) {
		this.logPath = pointer_log_path;
	}
	
	public void setRoot(boolean root) {
		this.root = root;
	}
	
	public void setSecurity_connection_monitoring(boolean security_connection_monitoring) {
		this.securityConnectionMonitoring = security_connection_monitoring;
	}
	
	public void setSimple_mode(boolean simple_mode) {
		this.simpleMode = simple_mode;
	}
	
	public void setTouch_drag_speed(Float touch_drag_speed) {
		this.touchDragSpeed = touch_drag_speed;
	}

	public void setTouch_name_display(boolean touch_name_display) {
		this.touchNameDisplay = touch_name_display;
	}

	/**
	 * A null pattern replaces the current one with a fresh TouchPattern instead of keeping it; any
	 * other string is deserialized by PatternSerializer into a TouchPattern.
	 */
	public void setTouch_pattern(String pattern) {
		if (pattern != null) {
			touchPattern = (TouchPattern) PatternSerializer.deserialize(pattern, TouchPattern.class);
		} else {
			touchPattern = new TouchPattern();
		}
	}
	
	public void setTouch_pinch_in_speed(Float touch_pinch_in_speed) {
		this.touchPinchInSpeed = touch_pinch_in_speed;
	}

	public void setTouch_pinch_out_speed(Float touch_pinch_out_speed) {
		this.touchPinchOutSpeed = touch_pinch_out_speed;
	}
	
	public void setTouch_pressure(int touch_pressure) {
		this.touchPressure = touch_pressure;
	}
	
	/**
	 * Stored as given; the getter applies the root-dependent scaling each time it is read.
	 */
	public void setTouch_swipe_speed(Float touch_swipe_speed) {
		this.touchSwipeSpeed = touch_swipe_speed;
	}

}
