package jp.selmelor.touchpointerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.accessibility.AccessibilityNodeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.ServiceState;
import jp.selmelor.touchpointerpro.dialog.Dialogs;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecognitionActivityTest {

	private static Intent result(final String... texts) {
		return new Intent().putStringArrayListExtra("android.speech.extra.RESULTS", new ArrayList<>(Arrays.asList(texts)));
	}

	private static boolean unlocked() {
		final AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
		ServiceState.setRootNode(node);
		return ServiceState.getRootNode() == node;
	}

	@Test
	public void resultsGoToTheServiceWhichOffersThemToChoose() {
		final VoiceRecognitionActivity a = Robolectric.buildActivity(VoiceRecognitionActivity.class, new Intent()).setup().get();
		final Intent asked = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals("android.speech.action.RECOGNIZE_SPEECH", asked.getAction());
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, result("hello", "yellow"));
		assertTrue(a.isFinishing());
		final Intent toService = shadowOf(a).getNextStartedService();
		assertEquals(PrefKeys.proServiceClass.getName(), toService.getComponent().getClassName());
		assertTrue(toService.getBooleanExtra("voice", false));

		// what the service does: BaseService.onCreate sets the context, onStartCommand hands on "voice_list"
		ServiceState.setContext(RuntimeEnvironment.getApplication());
		Dialogs.showVoiceRecognitionSelect(toService.getStringArrayListExtra("voice_list"));
		final AlertDialog choice = DialogFactory.dialog;
		assertEquals(2, choice.getListView().getCount());
		final ClipboardManager clip = (ClipboardManager) ServiceState.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
		// the clipboard holds a link, not text
		clip.setPrimaryClip(ClipData.newRawUri("", Uri.parse("https://example.org/")));
		shadowOf(choice.getListView()).performItemClick(1);
		assertEquals("yellow", clip.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void noResultsCancelAndNoRecogniserUnlockTheNode() {
		VoiceRecognitionActivity a = Robolectric.buildActivity(VoiceRecognitionActivity.class, new Intent()).setup().get();
		ServiceState.setRootNodeLocked(true);
		shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivityForResult().intent, Activity.RESULT_OK, result());
		assertEquals(a.getString(R.string.toast_available_choices_not_exist), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedService());
		assertTrue(a.isFinishing());
		assertTrue(unlocked());

		a = Robolectric.buildActivity(VoiceRecognitionActivity.class, new Intent()).setup().get();
		ServiceState.setRootNodeLocked(true);
		shadowOf(a).receiveResult(shadowOf(a).peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(a).getNextStartedService());
		assertTrue(a.isFinishing());
		assertTrue(unlocked());

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ServiceState.setRootNodeLocked(true);
		a = Robolectric.buildActivity(VoiceRecognitionActivity.class, new Intent()).setup().get();
		assertEquals(a.getString(R.string.activity_voicerecognition_errormessage), ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertTrue(unlocked());
	}

}
