package jp.selmelor.touchpointerpro.data;

import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.selmelor.base.data.AppState;
import jp.selmelor.touchpointerpro.dialog.TouchCheckState;
import jp.selmelor.touchpointerpro.settings.screen.SettingsActivity;

public final class ServiceState extends AppState{

	private static float pointerX = -1;
	private static float pointerY = -1;
	private static ArrayList<List> commandQueue = new ArrayList<List>();
	private static String[] keyLabels = new String[8];
	private static String foregroundPackage,foregroundActivity,foregroundTitle;
	private static List nodeList;
	private static GestureLine overlayCallback;
	private static AccessibilityNodeInfo rootNode;
	private static boolean rootNodeLocked = false;
	private static boolean accessibilityActive = false;
	private static boolean overlayAttached = false;
	protected static final Set registeredListeners = new HashSet();

	public static SettingsActivity getRealWidth(){
		return (SettingsActivity) currentActivity;
	}

	public static void setOverlayAttached(boolean attached){
		overlayAttached = attached;
	}

	public static boolean isOverlayAttached(){
		return overlayAttached;
	}

	// Bubble touches are dropped while a touch check records the screen.
	public static boolean isTouchBlocked(){
		return TouchCheckState.recording;
	}

	public static void setPointerX(float value){
		pointerX = value;
	}

	public static void setPointerY(float value){
		pointerY = value;
	}

	public static float[] getRealHeight(){
		return new float[]{pointerX,pointerY};
	}

	public static void setPointerPosition(float value,boolean ContinuousTransmission){
		if(ContinuousTransmission){
			pointerX = value;
		}
		else{
			pointerY = value;
		}
	}

	public static float getPointerX(){
		return pointerX;
	}

	public static float getPointerY(){
		return pointerY;
	}

	public static void setForegroundPackage(String packageName){
		foregroundPackage = packageName;
	}

	public static String getForegroundPackage(){
		return foregroundPackage;
	}

	public static String getForegroundActivity(){
		return foregroundActivity;
	}

	public static void setForegroundActivity(String activity){
		foregroundActivity = activity;
	}

	public static void setRootNode(AccessibilityNodeInfo node){
		if(rootNodeLocked) return;
		rootNode = node;
	}

	public static void setRootNodeLocked(boolean flg){
		rootNodeLocked = flg;
	}

	public static void setAccessibilityActive(boolean active){
		accessibilityActive = active;
	}

	public static void setForegroundTitle(String title){
		foregroundTitle = title;
	}

	public static String getForegroundTitle(){
		return foregroundTitle;
	}

	public static void setNodeList(List list){
		nodeList = list;
	}

	public static List getNodeList(){
		return nodeList;
	}

	public static ArrayList<List> getCommandQueue(){
		return commandQueue;
	}

	public static String[] getKeyLabels(){
		return keyLabels;
	}

	public static void setOverlayCallback(GestureLine callback){
		overlayCallback = callback;
	}

	public static GestureLine getOverlayCallback(){
		return overlayCallback;
	}

	public static AccessibilityNodeInfo getRootNode(){
		return rootNode;
	}

	public static boolean getAccessibilityActive(){
		return accessibilityActive;
	}

	public static Set getRegisteredListeners(){
		return registeredListeners;
	}

}
