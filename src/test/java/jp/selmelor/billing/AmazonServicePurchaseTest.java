package jp.selmelor.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amazon.device.iap.PurchasingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jp.selmelor.touchpointerpro.TouchPointerProService;
import jp.selmelor.touchpointerpro.data.InputSource;
import jp.selmelor.touchpointerpro.data.ServiceState;

@RunWith(RobolectricTestRunner.class)
public class AmazonServicePurchaseTest {

	private static void start() {
		try {
			Robolectric.buildService(TouchPointerProService.class).create();
		} catch (StringIndexOutOfBoundsException e) {
			// onCreate stops after the purchase query, when it opens the database under its hidden name ("")
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void emptyTheStore() {
		PurchasingService.resetForTest();
	}

	@Test
	public void onlyAReceiptRegistersItsInputSource() {
		// the stand-in keeps receipts of earlier tests, so only this test's own receipt is looked for
		start();
		assertFalse(ServiceState.getRegisteredListeners().contains(InputSource.touch));
		PurchasingService.addOwnedReceiptForTest(InputSource.touch.name());
		start();
		assertTrue(ServiceState.getRegisteredListeners().contains(InputSource.touch));
	}
}
