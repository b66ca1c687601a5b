/*
 * Main settings screen. On creation it decides whether the overlay service starts on resume, and
 * it resets device-specific settings when the device model changes. It starts native library
 * extraction on first launch, after a version change, or when the executable or its stored path is
 * missing. The ADB over TCP/IP and USB menu items are shown or enabled by API level, root status
 * and the "root" preference.
 */
package jp.selmelor.touchpointerpro;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;

import jp.selmelor.base.activity.BaseServicePreferenceActivity;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.dialog.Dialogs;
import jp.selmelor.touchpointerpro.dialog.TouchCheckState;
import jp.selmelor.touchpointerpro.root.RootDetector;
import jp.selmelor.touchpointerpro.settings.AppPrefs;

public class MainActivity extends BaseServicePreferenceActivity {
    /**
     * A stored version code of 0 marks a first launch, and the current code is saved on that path
     * so the next call returns false. If the package lookup fails, it still reports a first launch
     * but leaves 0 stored.
     */
    private boolean isFirstLaunch() {
        boolean firstLaunch;

        if (AppPrefs.getAppVersionCode() == 0) {
            try {
                int versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
                AppPrefs.setAppVersionCode(versionCode);
            } catch (PackageManager.NameNotFoundException ex) {
                ex.toString();
            }
            firstLaunch = true;
        } else {
            firstLaunch = false;
        }

        return firstLaunch;
    }

    /**
     * Stores the package's version code when it differs from the saved one, so each change is
     * reported as true only once. A lookup failure reports false.
     */
    private boolean isVersionChanged() {
        boolean isHandled;
        try {

            int packageVersionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionCode;
            int localVersionCode = AppPrefs.getAppVersionCode();

            if(localVersionCode != packageVersionCode)
            {
                AppPrefs.setAppVersionCode(packageVersionCode);
                isHandled = true;
                return isHandled;
            }

            isHandled = false;
            return isHandled;

        } catch (PackageManager.NameNotFoundException ex) {

            ex.toString();
            isHandled = false;
            return isHandled;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate runs. True on API 22 or lower, or on a rooted device.
        serviceOnResume = ((Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) || (RootDetector.isDeviceRooted()));

        super.onCreate(savedInstanceState);

        // A first run only records the model. A changed model also resets the connection flag, the
        // touch event path, the width and height ratios (to -1.0) and the binary path.
        if (AppPrefs.getDeviceModel() == null)
            AppPrefs.setDeviceModel(Build.MODEL);
        else if (!AppPrefs.getDeviceModel().equals(Build.MODEL)) {
            AppPrefs.setDeviceModel(Build.MODEL);
            AppPrefs.setOnceConnected(false);
            AppPrefs.setTouchEventPath(null);
            AppPrefs.setWidthRatio(-1.0F);
            AppPrefs.setHeightRatio(-1.0F);
            AppPrefs.setBinaryPath(null);
        }

        // Short-circuit order matters: isVersionChanged runs only when isFirstLaunch is false.
        // Without a first launch or version change, extraction runs only if the executable or the
        // binary path is missing.
        if ((!isFirstLaunch()) && (!isVersionChanged())) {
            if ((!TouchCheckState.hasExecutableFile()) || (AppPrefs.getBinaryPath() == null)) {
                TouchCheckState.startLibsExtract(getApplicationContext());
            }
        } else {
            TouchCheckState.startLibsExtract(getApplicationContext());
        }

        // The promotion appears only when the service does not start on resume, meaning API 23 or
        // higher on an unrooted device.
        if (!serviceOnResume) {
            Dialogs.showPromotion(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // TCP/IP is hidden unless the device runs API 19 to 22 and is rooted, and USB is hidden
        // above API 22.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) || (!RootDetector.isDeviceRooted()) || (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1)) {
            menu.findItem(R.id.action_tcpip).setVisible(false);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                menu.findItem(R.id.action_usb).setVisible(false);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        boolean result;
        switch (menuitem.getItemId()) {
            case R.id.action_tcpip:
                Dialogs.showAdbTcpip(this);
                result = true;
                break;
            case R.id.action_reinitialization:
                Dialogs.showReinitializeConfirm(this);
                result = true;
                break;
            case R.id.action_usb:
                Dialogs.showAdbUsbConfirm(this);
                result = true;
                break;
            case R.id.action_finish:
                // The overlay service is stopped before the activity finishes.
                stopOverlayService();
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(menuitem);
                break;
        }

        return result;
    }

    /**
     * Walks every item: USB is enabled only when the "root" preference is false and TCP/IP only
     * when it is true, so the two are never enabled together.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result;
        int i = 0;
        while (true) {
            if (i >= menu.size()) {
                result = true;
                break;
            }
            MenuItem menuitem = menu.getItem(i);
            if (menuitem.getItemId() == R.id.action_usb) {
                if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("root", false)) {
                    menuitem.setEnabled(true);
                } else {
                    menuitem.setEnabled(false);
                }
            }
            if (menuitem.getItemId() == R.id.action_tcpip) {
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("root", false)) {
                    menuitem.setEnabled(true);
                } else {
                    menuitem.setEnabled(false);
                }
            }
            i++;
        }
        return result;
    }
}
