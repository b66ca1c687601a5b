/*
 * View click handler that opens, with ACTION_VIEW, the address made from Keys.URL_PREFIX followed
 * by LicenseUrl.build(""). The clicked view itself is not used.
 */
package jp.selmelor.touchpointerpro.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import jp.selmelor.base.data.Keys;
import jp.selmelor.base.io.LicenseUrl;

final class OpenUrlClickListener implements View.OnClickListener {
    private final Activity activity;

    OpenUrlClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Keys.URL_PREFIX + LicenseUrl.build("")));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
