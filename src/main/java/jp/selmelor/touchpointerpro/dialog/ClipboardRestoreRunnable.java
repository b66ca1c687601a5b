/*
 * Second half of the clipboard paste. It asks the current accessibility root node to paste, then
 * writes the saved earlier text back as a plain-text clip.
 */
package jp.selmelor.touchpointerpro.dialog;

import static jp.selmelor.touchpointerpro.data.ServiceState.getRootNode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.accessibility.AccessibilityNodeInfo;

final class ClipboardRestoreRunnable implements Runnable {
    final ClipboardCopyClickListener outer;
    private final String text;
    private final ClipboardManager clipboard;

    ClipboardRestoreRunnable(ClipboardCopyClickListener clipboardCopyClickListener, String presentText, ClipboardManager clipboardManager) {
        outer = clipboardCopyClickListener;
        text = presentText;
        clipboard = clipboardManager;
    }

    @Override
    public final void run() {
        // The paste must run before the restore; in the other order the earlier text, not the
        // chosen one, would be pasted.
        getRootNode().performAction(AccessibilityNodeInfo.ACTION_PASTE);
        ClipData clip = ClipData.newPlainText("text_data", text);
        clipboard.setPrimaryClip(clip);
    }
}
