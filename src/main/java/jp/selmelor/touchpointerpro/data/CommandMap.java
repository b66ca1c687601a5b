/*
 * Builds the command table that Constants.commandMap exposes. Keys are Android key codes and other
 * ids from 1000 upward, each mapped to a three-value Integer array. LinkedHashMap iterates in
 * insertion order, so the order of the put calls here is the order callers see when they walk the
 * map. The table is filled once, in the constructor. Only the voice entry depends on the device:
 * it is left out when Build.BRAND matches Keys.brandName.
 */
package jp.selmelor.touchpointerpro.data;

import android.os.Build;
import android.view.KeyEvent;

import java.util.LinkedHashMap;

import jp.selmelor.base.data.Keys;
import jp.selmelor.touchpointer.R;

// key code or command id -> {int, label string, icon drawable}
final class CommandMap extends LinkedHashMap<Integer,Integer[]>{
	CommandMap(){
		// Icon 0 marks no drawable, since Android never issues 0 as a resource id; this is the
		// only entry here without an icon.
		put(1000,new Integer[]{14,R.string.COMMAND_NOTHING,0});
		put(KeyEvent.KEYCODE_POWER,new Integer[]{14,R.string.KEYCODE_POWER,android.R.drawable.ic_lock_power_off});
		put(KeyEvent.KEYCODE_BACK,new Integer[]{14,R.string.KEYCODE_BACK,R.drawable.ic_action_undo});
		put(KeyEvent.KEYCODE_HOME,new Integer[]{14,R.string.KEYCODE_HOME,R.drawable.ic_action_home});
		put(KeyEvent.KEYCODE_MENU,new Integer[]{14,R.string.KEYCODE_MENU,R.drawable.ic_action_overflow});
		put(KeyEvent.KEYCODE_APP_SWITCH,new Integer[]{14,R.string.KEYCODE_APP_SWITCH,R.drawable.ic_recent_white});
		put(KeyEvent.KEYCODE_SEARCH,new Integer[]{14,R.string.KEYCODE_SEARCH,R.drawable.ic_action_search});
		put(KeyEvent.KEYCODE_CAMERA,new Integer[]{14,R.string.KEYCODE_CAMERA,R.drawable.ic_action_camera});
		put(KeyEvent.KEYCODE_ASSIST,new Integer[]{14,R.string.KEYCODE_ASSIST,R.drawable.ic_action_assist});
		put(KeyEvent.KEYCODE_BRIGHTNESS_UP,new Integer[]{18,R.string.KEYCODE_BRIGHTNESS_UP,R.drawable.ic_action_brightness_high});
		put(KeyEvent.KEYCODE_BRIGHTNESS_DOWN,new Integer[]{18,R.string.KEYCODE_BRIGHTNESS_DOWN,R.drawable.ic_action_brightness_medium});
		put(KeyEvent.KEYCODE_VOLUME_UP,new Integer[]{14,R.string.KEYCODE_VOLUME_UP,R.drawable.ic_action_volume_on});
		put(KeyEvent.KEYCODE_VOLUME_DOWN,new Integer[]{14,R.string.KEYCODE_VOLUME_DOWN,R.drawable.ic_action_volume_down});
		put(KeyEvent.KEYCODE_ENTER,new Integer[]{14,R.string.KEYCODE_ENTER,R.drawable.ic_action_enter});
		put(KeyEvent.KEYCODE_DEL,new Integer[]{14,R.string.KEYCODE_DEL,R.drawable.ic_action_backspace});
		put(KeyEvent.KEYCODE_TAB,new Integer[]{14,R.string.KEYCODE_TAB,R.drawable.ic_action_tab});
		put(KeyEvent.KEYCODE_MOVE_HOME,new Integer[]{14,R.string.KEYCODE_MOVE_HOME,R.drawable.ic_action_move_home});
		put(KeyEvent.KEYCODE_MOVE_END,new Integer[]{14,R.string.KEYCODE_MOVE_END,R.drawable.ic_action_move_end});
		put(KeyEvent.KEYCODE_PAGE_UP,new Integer[]{14,R.string.KEYCODE_SCROLL_UP,R.drawable.ic_action_collapse});
		put(KeyEvent.KEYCODE_PAGE_DOWN,new Integer[]{14,R.string.KEYCODE_SCROLL_DOWN,R.drawable.ic_action_expand});
		// From here most keys are ids of 1000 and up rather than KeyEvent codes. Both kinds share
		// one key space, so a put with an existing key replaces that entry's value but keeps its
		// original position, as LinkedHashMap does on re-insertion.
		put(1001,new Integer[]{14,R.string.COMMAND_NOTIFICATIONS,R.drawable.ic_action_notifications});
		put(1002,new Integer[]{14,R.string.COMMAND_SCREENSHOT,R.drawable.ic_action_camera});
		put(1003,new Integer[]{14,R.string.COMMAND_ORIENTATION_PORTRAIT,R.drawable.ic_action_phone});
		put(1004,new Integer[]{14,R.string.COMMAND_ORIENTATION_REVERSE_PORTRAIT,R.drawable.ic_action_phone_reverse});
		put(1005,new Integer[]{14,R.string.COMMAND_ORIENTATION_LANDSCAPE,R.drawable.ic_action_screen_rotation});
		put(1006,new Integer[]{14,R.string.COMMAND_ORIENTATION_REVERSE_LANDSCAPE,R.drawable.ic_action_screen_rotation_reverse});
		put(1007,new Integer[]{14,R.string.COMMAND_TOUCH_SAVE,R.drawable.ic_action_save});
		put(1008,new Integer[]{14,R.string.COMMAND_TOUCH_LOAD,R.drawable.ic_action_play});
		put(1009,new Integer[]{14,R.string.OPEN_APP_SETTINGS,R.drawable.ic_action_app_pro});
		put(1010,new Integer[]{14,R.string.OPEN_SYSTEM_SETTINGS,R.drawable.ic_action_settings});
		put(1011,new Integer[]{18,R.string.COMMAND_COPY,R.drawable.ic_action_copy});
		put(1012,new Integer[]{18,R.string.COMMAND_PASTE,R.drawable.ic_action_paste});
		// Keys.brandName is the receiver of equals, so a null Build.BRAND counts as a different
		// brand and the voice entry is added; when the brand matches, 1013 is simply absent from
		// the map.
		if(!Keys.brandName.equals(Build.BRAND)){
			put(1013,new Integer[]{18,R.string.COMMAND_VOICE_RECOGNITION,R.drawable.ic_action_mic});
		}
		put(1015,new Integer[]{14,R.string.OPEN_APP,R.drawable.ic_apps_white});
		put(1017,new Integer[]{19,R.string.COMMAND_FULLSCREEN,R.drawable.ic_action_full_screen});
		// Listing order follows these put calls, not numeric order: 1101 comes right after 1017,
		// 1102 after 1018, and 1016 and 1100 come last.
		put(1101,new Integer[]{14,R.string.ROOT_FULLSCREEN,R.drawable.ic_action_full_screen});
		put(1018,new Integer[]{19,R.string.COMMAND_SCREENRECORD,R.drawable.ic_action_video});
		put(1102,new Integer[]{19,R.string.ROOT_SCREENRECORD,R.drawable.ic_action_video});
		put(1016,new Integer[]{14,R.string.COMMAND_REBOOT,R.drawable.ic_action_replay});
		put(1100,new Integer[]{14,R.string.COMMAND_END,R.drawable.ic_action_remove});
	}

}
