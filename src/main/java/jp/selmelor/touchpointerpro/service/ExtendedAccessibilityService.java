/*
 * Accessibility service that points ServiceState's root node at the source of each incoming event,
 * leaving the previous node when an event has none. On API 21 and later, when it is created and
 * ServiceState already holds a context, it starts the pointer service class chosen by package
 * variant.
 */
package jp.selmelor.touchpointerpro.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointerpro.data.ServiceState;

public class ExtendedAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getSource() != null)
            ServiceState.setRootNode(event.getSource());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ServiceState.getContext() != null)
            startService(new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass));
    }

    @Override
    public void onInterrupt() {}
}
