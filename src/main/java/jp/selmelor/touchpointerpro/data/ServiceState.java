/*
 * Keeps state shared across the process in static fields behind plain getters and setters, so
 * every caller reads and writes one copy. Most accessors store or return references as they are.
 * getCommandQueue, getKeyLabels, getNodeList and getRegisteredListeners return the live
 * collections, so edits made through them reach all readers. setRootNode is the only setter that
 * can skip its store: it ignores calls while setRootNodeLocked(true) is in force.
 */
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

	/**
	 * -1 until a setter runs, so getRatios returns {-1, -1} before any ratio is stored.
	 */
	private static float widthRatio = -1;
	private static float heightRatio = -1;
	private static ArrayList<List> commandQueue = new ArrayList<List>();
	/**
	 * Eight slots, all null until filled; the array itself is handed out, so its size stays fixed
	 * at eight.
	 */
	private static String[] keyLabels = new String[8];
	private static String touchEventPath,foregroundActivity,foregroundTitle;
	private static List nodeList;
	private static GestureLine gestureLine;
	private static AccessibilityNodeInfo rootNode;
	private static boolean rootNodeLocked = false;
	private static boolean accessibilityActive = false;
	private static boolean overlayAttached = false;
	protected static final Set registeredListeners = new HashSet();

	/**
	 * Casts the inherited settings field; a null passes through, but any other type there throws
	 * ClassCastException.
	 */
	public static SettingsActivity getSettings(){
		return (SettingsActivity) settings;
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

	public static void setWidthRatio(float value){
		widthRatio = value;
	}

	public static void setHeightRatio(float value){
		heightRatio = value;
	}

	/**
	 * A fresh array per call, width first: writing into it leaves the stored ratios unchanged.
	 */
	public static float[] getRatios(){
		return new float[]{widthRatio,heightRatio};
	}

	/**
	 * true writes the width and false the height; setRatio(0.5f, false) sets heightRatio to 0.5
	 * and leaves widthRatio alone.
	 */
	public static void setRatio(float value,boolean horizontal){
		if(horizontal){
			widthRatio = value;
		}
		else{
			heightRatio = value;
		}
	}

	public static float getWidthRatio(){
		return widthRatio;
	}

	public static float getHeightRatio(){
		return heightRatio;
	}

	public static void setTouchEventPath(String path){
		touchEventPath = path;
	}

	public static String getTouchEventPath(){
		return touchEventPath;
	}

	public static String getForegroundActivity(){
		return foregroundActivity;
	}

	public static void setForegroundActivity(String activity){
		foregroundActivity = activity;
	}

	public static void setRootNode(AccessibilityNodeInfo node){
		// While locked, new nodes are dropped and the node stored before locking stays in place.
		// Until setRootNodeLocked(false) is called, every later update is discarded.
		if(rootNodeLocked) return;
		rootNode = node;
	}

	public static void setRootNodeLocked(boolean locked){
		rootNodeLocked = locked;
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

	public static void setGestureLine(GestureLine line){
		gestureLine = line;
	}

	public static GestureLine getGestureLine(){
		return gestureLine;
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
