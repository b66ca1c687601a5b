package jp.selmelor.touchpointerpro.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import jp.selmelor.base.data.AppState;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointerpro.data.ServiceState;

@RunWith(RobolectricTestRunner.class)
public class ExtendedAccessibilityServiceTest {

	@Test
	public void startsPointerServiceAndKeepsFocusedNode() {
		AppState.setContext(RuntimeEnvironment.getApplication());
		final ExtendedAccessibilityService service = Robolectric.setupService(ExtendedAccessibilityService.class);
		// this package is the first variant: the pro service
		assertEquals(PrefKeys.proServiceClass.getName(), shadowOf(service).getNextStartedService().getComponent().getClassName());

		final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
		node.setText("focused");
		final AccessibilityEvent focused = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_FOCUSED);
		shadowOf(focused).setSourceNode(node);
		service.onAccessibilityEvent(focused);
		// an event with no source keeps the node
		service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED));
		assertEquals("focused", ServiceState.getRootNode().getText());
	}

	// What the platform reads from the manifest before it sends the service any event.
	@Test
	public void declaresFocusedAndChangedViewsWithWindowContent() {
		final Context app = RuntimeEnvironment.getApplication();
		final ResolveInfo resolved = app.getPackageManager().queryIntentServices(
				new Intent(AccessibilityService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0);
		final AccessibilityServiceInfo info = ReflectionHelpers.callConstructor(AccessibilityServiceInfo.class,
				ClassParameter.from(ResolveInfo.class, resolved), ClassParameter.from(Context.class, app));
		assertEquals(AccessibilityEvent.TYPE_VIEW_FOCUSED | AccessibilityEvent.TYPE_VIEW_TEXT_CHANGED, info.eventTypes);
		assertEquals(AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT,
				info.getCapabilities() & AccessibilityServiceInfo.CAPABILITY_CAN_RETRIEVE_WINDOW_CONTENT);
	}
}
