/*
 * Launches the system speech recognizer on creation and finishes once it returns. Recognised
 * phrases go to the pointer service as a "voice" intent, using the pro service class for variant
 * one. Any path that does not start the service clears the root node lock in ServiceState,
 * including when no recognizer is installed.
 */
package jp.selmelor.touchpointerpro;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

import jp.selmelor.base.activity.BaseFinishActivity;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.data.PrefKeys;
import jp.selmelor.touchpointer.R;
import jp.selmelor.touchpointerpro.data.ServiceState;

@SuppressLint("Registered")
public class VoiceRecognitionActivity extends BaseFinishActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the startActivityForResult in onCreate, and a cancel or any other
        // result just releases the lock.
        if ((requestCode == 0) && (resultCode == RESULT_OK)) {
            ArrayList<String> results = data.getStringArrayListExtra("android.speech.extra.RESULTS");

            if (results.size() != 0) {
                Intent serviceIntent = new Intent(this, PackageVariants.isVariantOne() ? PrefKeys.proServiceClass : PrefKeys.serviceClass);
                serviceIntent.putExtra("voice", true);
                serviceIntent.putStringArrayListExtra("voice_list", results);
                startService(serviceIntent);
            } else {
                Toast.makeText(this, R.string.toast_available_choices_not_exist, Toast.LENGTH_SHORT).show();
                ServiceState.setRootNodeLocked(false);
            }

        } else {
            ServiceState.setRootNodeLocked(false);
        }

        // Finishes on every result, so the activity lasts only as long as the recognition.
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate runs.
        showHomeAsUp = false;

        super.onCreate(savedInstanceState);

        try {
            // With no activity able to handle this action, the catch shows an error toast,
            // releases the lock and finishes.
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
            intent.putExtra("android.speech.extra.PROMPT", getString(R.string.activity_voicerecognition));
            startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException e) {
            e.toString();
            Toast.makeText(this, R.string.activity_voicerecognition_errormessage, Toast.LENGTH_LONG).show();
            ServiceState.setRootNodeLocked(false);
            finish();
        }
    }
}
