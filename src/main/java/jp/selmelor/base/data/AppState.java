/*
 * Holds process-wide static state: the context, settings, preference callback, a main-thread
 * Handler, five feature flags, a full-screen flag and a screen-size Point. setContext must run
 * before hasAnyFeature or any orientation-based size method, because each of them dereferences
 * context directly and a null context throws there. hasAnyFeature combines stored preferences with
 * the in-memory flags. The width and height helpers swap axes according to the current
 * configuration orientation, reading either the cached Point or a fresh display measurement.
 */
package jp.selmelor.base.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Handler;
import android.preference.PreferenceManager;

import jp.selmelor.base.preference.callback.PreferenceCallback;
import jp.selmelor.base.settings.model.BaseSettings;
import jp.selmelor.base.util.DisplayUtils;

public abstract class AppState {

    protected static PreferenceCallback callback = null;
    /**
     * The Handler is created when the class is initialized, and the no-argument constructor binds
     * it to the looper of the thread doing that initialization.
     */
    protected static final Handler mainHandler = new Handler();
    protected static Context context = null;
    protected static BaseSettings settings = null;

    private static boolean featureOne = false;
    private static boolean featureTwo = false;
    private static boolean featureThree = false;
    private static boolean featureFour = false;
    private static boolean featureFive = false;
    private static boolean fullScreen;
    /**
     * The Point is final and getScreenSize returns it by reference, so callers read or change it
     * in place; x and y stay 0 until something writes them.
     */
    private static final Point screenSize = new Point();

    public static Context getContext() {
        return context;
    }

    public static void setContext(final Context context) {
        AppState.context = context;
    }

    public static void setSettings(final BaseSettings settings) {
        AppState.settings = settings;
    }

    public static void setCallback(final PreferenceCallback newCallback) {
        callback = newCallback;
    }

    public static void setFeatureOne(boolean b) {
        featureOne = b;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void setFeatureTwo(boolean b) {
        featureTwo = b;
    }

    public static void setFeatureThree(boolean b) {
        featureThree = b;
    }

    public static boolean isFeatureFive() {
        return featureFive;
    }

    public static void setFeatureFour(boolean b) {
        featureFour = b;
    }

    // A feature counts only when it is both enabled in the preferences and active.
    public static boolean hasAnyFeature() {
        // Each preference defaults to false when it is absent, so an unset key disables its flag
        // even when the flag itself is true.
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        boolean f1 = prefs.getBoolean(PrefKeys.keyG, false) && featureOne;
        boolean f2 = prefs.getBoolean(PrefKeys.keyH, false) && featureTwo;
        boolean f3 = prefs.getBoolean(PrefKeys.keyF, false) && featureThree;
        boolean f4 = prefs.getBoolean(PrefKeys.keyI, false) && featureFour;
        // featureFive is not gated by any preference, so setting it alone makes the result true;
        // by contrast keyG stored true with featureOne false still gives f1 false.
        return f1 || f2 || f3 || f4 || featureFive;
    }

    public static Point getScreenSize() {
        return screenSize;
    }

    public static void setFeatureFive(boolean b) {
        featureFive = b;
    }

    public static int getScreenWidth() {
        return screenSize.x;
    }

    public static void setFullScreen(boolean fullScreen) {
        AppState.fullScreen = fullScreen;
    }

    public static int getScreenHeight() {
        return screenSize.y;
    }

    /**
     * Portrait returns x and anything else returns y; with screenSize 1080x1920, a landscape
     * configuration yields 1920 here and 1080 from getHeightForOrientation.
     */
    public static int getWidthForOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? screenSize.x : screenSize.y;
    }

    public static int getHeightForOrientation() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? screenSize.y : screenSize.x;
    }

    /**
     * Same axis swap, but it uses a size measured from the display through DisplayUtils on each
     * call instead of the cached screenSize.
     */
    public static int getNaturalWidth() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? getRealWidth() : getRealHeight();
    }

    public static int getNaturalHeight() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? getRealHeight() : getRealWidth();
    }

    public static boolean isFullScreen() {
        return fullScreen;
    }

    private static int getRealWidth() {
        return DisplayUtils.getDisplaySize(context).x;
    }

    private static int getRealHeight() {
        return DisplayUtils.getDisplaySize(context).y;
    }

}
