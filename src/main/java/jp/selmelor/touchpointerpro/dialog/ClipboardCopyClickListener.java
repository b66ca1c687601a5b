/*
 * Dialog item handler that puts the chosen preset text on the clipboard. It first remembers the
 * text already there, then schedules ClipboardRestoreRunnable.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getContext;
import static jp.selmelor.touchpointerpro.data.ServiceState.getMainHandler;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class ClipboardCopyClickListener implements DialogInterface.OnClickListener {
    /**
     * One text per dialog row, indexed by which.
     */
    private final String[] clipTexts;

    ClipboardCopyClickListener(String[] data) {
        this.clipTexts = data;
    }

    @SuppressLint("InlinedApi")
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        final ClipData presentClip = clipboard.getPrimaryClip();

        // An empty clipboard becomes "", so the later restore writes an empty plain-text clip.
        // Only the first item of an existing clip is kept.
        final String presentText = presentClip == null ? "" : presentClip.getItemAt(0).coerceToText(getContext()).toString();

        final ClipData clip = ClipData.newPlainText("text_data", clipTexts[which]);
        clipboard.setPrimaryClip(clip);

        // Paste the chosen text shortly after, then put the previous clipboard text back
        getMainHandler().postDelayed(new ClipboardRestoreRunnable(this, presentText, clipboard), 100L);
    }
}
