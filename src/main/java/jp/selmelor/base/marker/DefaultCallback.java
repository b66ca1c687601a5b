package jp.selmelor.base.marker;

import android.app.Dialog;
import android.content.Context;

public interface DefaultCallback {

	public void onDialogShown(Context context, Dialog dialog, long time, int toastResId);

}
