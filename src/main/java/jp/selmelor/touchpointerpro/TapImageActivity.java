/*
 * Shows a tap image until a broadcast arrives whose action is this class's full name, and
 * TapImageReceiver then finishes the activity. The receiver is registered in onCreate and
 * unregistered in onDestroy, so it lives as long as the activity.
 */
package jp.selmelor.touchpointerpro;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import jp.selmelor.base.preference.AppPrefs;
import jp.selmelor.touchpointer.R;

public class TapImageActivity extends Activity {
    private final BroadcastReceiver receiver = new TapImageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tap_image);
        registerReceiver(receiver, new IntentFilter(TapImageActivity.class.getName()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, whether the broadcast or something else ended the activity.
        AppPrefs.markDone();
        unregisterReceiver(receiver);
    }
}
