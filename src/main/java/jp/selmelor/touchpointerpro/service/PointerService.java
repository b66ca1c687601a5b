/*
 * Runs the floating pointer overlay as a started, unbound service. onCreate may start Amazon
 * billing, then applies a theme, loads stored touch data into ServiceState and builds the overlay
 * with its controller as listener. onStartCommand reacts to boolean extras in each intent; several
 * can arrive together and are handled in a fixed order. Purchase results fill ServiceState's
 * registered listeners. onDestroy releases shared resources, pending handler work, dialogs and
 * capture sessions before detaching the overlay.
 */
package jp.selmelor.touchpointerpro.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.Toast;

import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.HashSet;
import java.util.Set;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.dialog.Toaster;
import jp.selmelor.base.service.BaseService;
import jp.selmelor.library.iap.AmazonBillingManager;
import jp.selmelor.library.iap.PurchaseUpdatesCallback;
import jp.selmelor.library.manager.ResourceManager;
import jp.selmelor.library.prefs.PrefsLoader;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.MainActivity;
import jp.selmelor.touchpointerpro.data.InputSource;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.db.TouchRepository;
import jp.selmelor.touchpointerpro.dialog.Dialogs;
import jp.selmelor.touchpointerpro.dialog.PointerOverlay;
import jp.selmelor.touchpointerpro.dialog.PointerOverlayController;
import jp.selmelor.touchpointerpro.dialog.ScreenCapture;

@SuppressLint("Registered")
public class PointerService extends BaseService implements PurchaseUpdatesCallback {
            /**
             * Set only for the second package variant and dropped again once purchase updates
             * report back.
             */
            protected AmazonBillingManager billingClient;
    private PointerOverlay overlay;
    private PointerOverlayController overlayController;

    // START Lifecycle
    @Override
    public IBinder onBind(Intent intent) {
    // Returning null makes the service start-only, so no client can bind to it.
    return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-lays out the overlay for the new configuration, e.g. after a rotation.
        overlay.updateLayouts();
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate() {
        super.onCreate();
        if (PackageVariants.isVariantTwo()) {
            // Cleared before billing starts, so only sources confirmed by this run's receipts end
            // up registered.
            ServiceState.getRegisteredListeners().clear();
            billingClient = new AmazonBillingManager(this);
            final Set<String> names = new HashSet<>();
            final InputSource[] values = InputSource.values();
            for (InputSource source : values) {
                //noinspection ObjectToString
                names.add(source.toString());
            }
            // Every InputSource value is offered as a SKU, and the results arrive in
            // onPurchaseUpdatesFinished.
            billingClient.startBilling(names, this);
        }
        // Dark or light theme by setting; Material on API 21 and later, Holo below.
        setTheme(ServiceState.getSettings().darkTheme
                ? (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material : android.R.style.Theme_Holo)
                : (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? android.R.style.Theme_Material_Light : android.R.style.Theme_Holo_Light));
        ServiceState.setNodeList(TouchRepository.loadAll());
        // Cleared first so a recreated service does not append a second set; afterwards the queue
        // holds four lists, one per kind 0 through 3.
        ServiceState.getCommandQueue().clear();
        for (int i = 0; i < 4; i++)
            ServiceState.getCommandQueue().add(TouchRepository.loadByKind(i));
        try {
            overlay = new PointerOverlay(PointerService.this);
            overlayController = new PointerOverlayController(overlay);
            overlay.setListener(overlayController);
            // If attaching throws BadTokenException, MainActivity is started with the overlay
            // permission request extra set and the service stops itself.
            overlay.initOverlay();
        } catch (WindowManager.BadTokenException ex) {
            final Intent intent = new Intent(PointerService.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(PrefKeys.overlayPermissionRequestExtra, true);
            startActivity(intent);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ResourceManager.getInstance().release();
        // A null token removes every pending callback and message, so nothing posted earlier runs
        // after teardown.
        ServiceState.getMainHandler().removeCallbacksAndMessages(null);
        Dialogs.dismissDialog();
        Dialogs.dismissProgress();
        ScreenCapture.closeShellSession();
        ScreenCapture.closeRootSession();
        // Both overlay steps are skipped when onCreate never built the overlay.
        if (null != overlay)
            overlay.clearListener();
        if (null != overlay)
            overlay.detach(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips every check and goes straight to the base class.
        if (null != intent) {
            if (intent.getBooleanExtra(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, false))
                overlay.show();
            if (intent.getBooleanExtra(Intent.ACTION_SCREEN_ON, false)) {
                overlay.reattach();
            }
            // On screen off the overlay is detached only when the controller reports it is not
            // active.
            if (intent.getBooleanExtra(Intent.ACTION_SCREEN_OFF, false) && !overlayController.isActive())
                overlay.detach(false);
            if (intent.getBooleanExtra("voice", false)) {
                Dialogs.showVoiceRecognitionSelect(
                        intent.getStringArrayListExtra("voice_list"));
            }
            if (intent.getBooleanExtra("reset_command_layout", false)) {
                // Builds the right side's layouts, then the left side's unless the pointer
                // indication shows the right handle alone.
                overlay.buildCommandLayouts(true);
                if (!"right".equals(ServiceState.getSettings().getIndication()))
                    overlay.buildCommandLayouts(false);
            }
            if (intent.getBooleanExtra("pointer_disable", false)) {
                // Locking the pointer also ends both capture sessions, as onDestroy does.
                overlay.lock();
                ScreenCapture.closeShellSession();
                ScreenCapture.closeRootSession();
            }
            if (intent.getBooleanExtra("reinitialization", false)) {
                // With neither handle attached to a parent view, a toast is shown instead of the
                // terms dialog.
                if (overlay.rightHandle.getParent() == null && overlay.leftHandle.getParent() == null)
                    Toaster.showToast(R.string.toast_reinitialization_cancel, null, Toast.LENGTH_SHORT);
                else
                    Dialogs.showTermsAgreement(overlay);
                // Returns early, so a settings-changed flag sent in the same intent is not
                // handled.
                return super.onStartCommand(intent, flags, startId);
            }
            if (intent.getBooleanExtra(PrefKeys.settingsChangedExtra, false)) {
                // Preferences are reloaded first so every later step reads the new values. The
                // overlay is then detached if attached, and its sizes, commands, both sides'
                // command layouts, pointer colors and layouts are rebuilt in that order.
                PrefsLoader.reload(this);
                if (ServiceState.isOverlayAttached())
                    overlay.detach(false);
                overlay.updateSizes();
                overlay.refreshCommands();
                overlay.buildCommandLayouts(true);
                overlay.buildCommandLayouts(false);
                overlay.pointerView.updateColors();
                overlay.updateLayouts();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onPurchaseUpdatesFinished(boolean result, PurchaseUpdatesResponse response) {
        // The client reference is released whether or not the query succeeded.
        if (null != billingClient)
            billingClient = null;
        if (result) {
            // Canceled receipts are skipped, and valueOf requires each SKU to equal an InputSource
            // constant name exactly.
            for (Receipt receipt : response.getReceipts()) {
                if (!receipt.isCanceled())
                    ServiceState.getRegisteredListeners()
                            .add(InputSource.valueOf(receipt.getSku()));
            }
        }
    }
}
