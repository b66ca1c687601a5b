/*
 * Fills shared configuration at startup and holds fixed resource tables for the manual. The
 * constructor measures the screen diagonal, names the activity, fragment and service classes, and
 * builds settingsMap in two passes. It first puts every entry, then, when the package is neither
 * variant one nor variant two, removes the command and pinch entries and narrows the vibration
 * group. Its effects land in fields, so the new instance can be dropped, as App.onCreate does. The
 * manual arrays and orientationMap are static initializers, ready at class load before any
 * constructor runs.
 */
package jp.selmelor.touchpointerpro.data;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.SparseIntArray;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.util.DisplayUtils;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.MainActivity;
import jp.selmelor.touchpointerpro.TouchPointerProService;
import jp.selmelor.touchpointerpro.TouchPointerService;
import jp.selmelor.touchpointerpro.settings.SettingsFragment;
import jp.selmelor.touchpointerpro.settings.screen.SettingsActivity;

public final class AppConfig extends PrefKeys {

	public static boolean manualOpened = false;
	/**
	 * Set by each constructor call, so it is 0.0 until an AppConfig has been built and holds the
	 * last measurement afterwards.
	 */
	public static double screenDiagonal;

	public AppConfig(Context context){
		Point p = DisplayUtils.getScreenSize(context);
		// Hypotenuse of the size DisplayUtils.getScreenSize returns, in its units: 1080 by 1920
		// gives sqrt(1166400 + 3686400) = sqrt(4852800), about 2202.9.
		screenDiagonal = Math.sqrt(p.x*p.x+p.y*p.y);

		mainActivityClass = MainActivity.class;
		settingsActivityClass = SettingsActivity.class;
		// Fragments exist only from API 11 (HONEYCOMB), so on older devices settingsFragmentName
		// keeps whatever value it already had.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) settingsFragmentName = SettingsFragment.class.getName();

		// Entries take two shapes: an Object[] led by 3 or 2 and followed by preference key names,
		// or an Integer[] led by 0 and followed by an array resource id. Apart from the array
		// type, that leading number is what tells them apart.
		settingsMap.put("root",new Object[]{3,"pointer_fast_connection","security_connection_monitoring","security_connection_list_reset"});
		// Variants one and two list all four speed keys under simple_mode; any other package lists
		// only swipe and drag, matching the pinch entries removed further down.
		if(PackageVariants.isVariantOne()||PackageVariants.isVariantTwo()){
			settingsMap.put("simple_mode",new Object[]{3,"touch_swipe_speed","touch_drag_speed","touch_pinch_out_speed","touch_pinch_in_speed"});
		}
		else settingsMap.put("simple_mode",new Object[]{3,"touch_swipe_speed","touch_drag_speed"});
		settingsMap.put("command",new Object[]{2,"command_layout","command_layout_reversal","command_layout_size","command_layout_color","command_layout_color_selected","command_layout_transmittance","command_name_display","touch_list_reset","command_touch_change_disable","command_touch_change_hidden"});
		settingsMap.put("command_layout_size",new Integer[]{0,R.array.entries_command_layout_size_preference});
		settingsMap.put("command_layout_transmittance",new Integer[]{0,R.array.entries_percent_max_list_preference});
		settingsMap.put("touch_swipe_speed",new Integer[]{0,R.array.entries_move_speed_preference});
		settingsMap.put("touch_drag_speed",new Integer[]{0,R.array.entries_move_speed_preference});
		settingsMap.put("touch_pinch_in_speed",new Integer[]{0,R.array.entries_move_speed_preference});
		settingsMap.put("touch_pinch_out_speed",new Integer[]{0,R.array.entries_move_speed_preference});
		settingsMap.put("touch_pressure",new Integer[]{0,R.array.entries_pressure_preference});
		settingsMap.put("pointer_stabilizer",new Integer[]{0,R.array.entries_stabilizer_preference});
		settingsMap.put("pointer_sensitivity",new Integer[]{0,R.array.entries_sensitivity_preference});
		settingsMap.put("pointer_change_sensitivity",new Integer[]{0,R.array.entries_command_layout_size_preference});
		settingsMap.put("pointer_line",new Object[]{2,"pointer_line_color","pointer_line_transmittance"});
		settingsMap.put("pointer_line_transmittance",new Integer[]{0,R.array.entries_percent_max_list_preference});
		settingsMap.put("pointer_fullscreen_display_disable",new Object[]{2,"pointer_fullscreen_disable"});
		settingsMap.put("pointer_indication",new Integer[]{0,R.array.entries_indication_list_preference});
		settingsMap.put("pointer_free_placement",new Object[]{2,"pointer_free_placement_vertical","pointer_free_placement_horizontal","pointer_free_placement_landscape_vertical","pointer_free_placement_landscape_horizontal"});
		settingsMap.put("pointer_free_placement_vertical",new Integer[]{0,R.array.entries_percent_max_list_preference});
		settingsMap.put("pointer_free_placement_horizontal",new Integer[]{0,R.array.entries_percent_horizontal_list_preference});
		settingsMap.put("pointer_free_placement_landscape_vertical",new Integer[]{0,R.array.entries_percent_max_list_preference});
		settingsMap.put("pointer_free_placement_landscape_horizontal",new Integer[]{0,R.array.entries_percent_horizontal_list_preference});
		settingsMap.put("pointer_size",new Integer[]{0,R.array.entries_pointer_size_preference});
		settingsMap.put("pointer_transmittance",new Integer[]{0,R.array.entries_percent_max_list_preference});
		settingsMap.put("pointer_transmittance_unused",new Integer[]{0,R.array.entries_percent_max_list_preference});
		settingsMap.put("pointer_vibration",new Object[]{2,"pointer_vibration_strength","pointer_vibration_sleep","pointer_vibration_repeat_start","pointer_vibration_repeat_change","pointer_vibration_repeat_touch_exec","pointer_vibration_repeat_command_exec"});
		settingsMap.put("pointer_vibration_strength",new Integer[]{0,R.array.entries_vibration_strength_preference});
		settingsMap.put("pointer_vibration_sleep",new Integer[]{0,R.array.entries_vibration_sleep_preference});
		settingsMap.put("pointer_vibration_repeat_start",new Integer[]{0,R.array.entries_vibration_repeat_preference});
		settingsMap.put("pointer_vibration_repeat_change",new Integer[]{0,R.array.entries_vibration_repeat_preference});
		settingsMap.put("pointer_vibration_repeat_touch_exec",new Integer[]{0,R.array.entries_vibration_repeat_preference});
		settingsMap.put("pointer_vibration_repeat_command_exec",new Integer[]{0,R.array.entries_vibration_repeat_preference});

		// Removal has to follow all the puts above; run first, those puts would add the command,
		// pinch and command-exec entries back. For a package that is neither variant,
		// touch_pinch_in_speed is put and then removed, leaving no entry.
		if(!PackageVariants.isVariantOne()&&!PackageVariants.isVariantTwo()){
			settingsMap.remove("command");
			settingsMap.remove("command_layout_size");
			settingsMap.remove("command_layout_transmittance");
			settingsMap.remove("touch_pinch_in_speed");
			settingsMap.remove("touch_pinch_out_speed");
			settingsMap.remove("pointer_vibration_repeat_command_exec");
			// Map.put replaces the six-key pointer_vibration group put earlier with the same list
			// minus pointer_vibration_repeat_command_exec, whose own entry was just removed.
			settingsMap.put("pointer_vibration",new Object[]{2,"pointer_vibration_strength","pointer_vibration_sleep","pointer_vibration_repeat_start","pointer_vibration_repeat_change","pointer_vibration_repeat_touch_exec"});
		}

		publicKey = "YOUR_PUBLIC_KEY";
		salt = new byte[20];
		proServiceClass = TouchPointerProService.class;
		serviceClass = TouchPointerService.class;
	}

	/**
	 * Eight rows of {title string, description string}. manualRelatedArrays and manualRawResources
	 * also hold eight entries numbered alike, so one index picks matching data from all three, and
	 * adding an entry means extending each array.
	 */
	public static final int[][] manualTitleDescriptions = {{R.string.manual_title1,R.string.manual_description1},{R.string.manual_title2,R.string.manual_description2},
			{R.string.manual_title3,R.string.manual_description3},{R.string.manual_title4,R.string.manual_description4},{R.string.manual_title5,R.string.manual_description5},
			{R.string.manual_title6,R.string.manual_description6},{R.string.manual_title7,R.string.manual_description7},{R.string.manual_title8,R.string.manual_description8}};

	public static final int[] manualRelatedArrays = {R.array.manual_related1,R.array.manual_related2,R.array.manual_related3,R.array.manual_related4,R.array.manual_related5,
			R.array.manual_related6,R.array.manual_related7,R.array.manual_related8};

	/**
	 * Row lengths differ: the first five hold one raw resource and the last three hold two, so
	 * readers must walk each row rather than assume a fixed size.
	 */
	public static final int[][] manualRawResources = {{R.raw.manual1},{R.raw.manual2},{R.raw.manual3},{R.raw.manual4},{R.raw.manual5},{R.raw.manual6,R.raw.manual6_},
			{R.raw.manual7,R.raw.manual7_},{R.raw.manual8,R.raw.manual8_}};

	/**
	 * Created when the class loads, independent of the constructor; static but not final, so it
	 * can be replaced at run time.
	 */
	public static SparseIntArray orientationMap = new OrientationMap();

}
