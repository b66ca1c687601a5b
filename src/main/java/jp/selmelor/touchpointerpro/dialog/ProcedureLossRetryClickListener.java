/*
 * Dialog button handler that opens ProcedureActivity with "isWin" set to false, using the
 * ServiceState context.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getContext;

import android.content.DialogInterface;
import android.content.Intent;

import jp.selmelor.touchpointerpro.ProcedureActivity;

final class ProcedureLossRetryClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(getContext(), ProcedureActivity.class);
        // NEW_TASK allows the launch from a non-Activity Context. CLEAR_TOP reuses a
        // ProcedureActivity already in the task and clears anything above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isWin", false);
        getContext().startActivity(intent);
    }
}
