/*
 * Finishes the owning TapImageActivity on any broadcast it gets, ignoring the intent's contents.
 */
package jp.selmelor.touchpointerpro;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class TapImageReceiver extends BroadcastReceiver {
    final TapImageActivity activity;

    TapImageReceiver(TapImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
