/*
 * Shows the TCP/IP setup steps for Windows or Mac, picked by the "isWin" intent extra. A missing
 * extra defaults to Windows, and the action bar gets an Up button.
 */
package jp.selmelor.touchpointerpro;

import android.os.Bundle;

import jp.selmelor.base.activity.BaseFinishActivity;
import jp.selmelor.touchpointer.R;

public class ProcedureActivity extends BaseFinishActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getBooleanExtra("isWin", true)) {
            setTitle(getString(R.string.activity_title_tcpip_win));
            setContentView(R.layout.activity_procedure_win);
        } else {
            setTitle(getString(R.string.activity_title_tcpip_mac));
            setContentView(R.layout.activity_procedure_mac);
        }

        getActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
