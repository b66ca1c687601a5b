/*
 * Holds every option for one dialog in public fields: title, message, text input, list items or
 * adapter, three buttons, listeners and window settings. The constructors choose a context: below
 * Honeycomb they always wrap it in Theme_Black. The setters either fill text from string resources
 * through that context or enable a button together with its listener. The has methods treat null
 * or 0 as "not set".
 */
package jp.selmelor.base.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;

import jp.selmelor.base.marker.DefaultCallback;

public final class DialogBuilder {

	public final Context context;
	public View titleView = null;
	public boolean cancelable = false;
	public String title = null;
	public String message = null;
	public String subtitle = null;
	public EditText inputField = null;
	public boolean inputEnabled = false;
	public boolean keepKeyboardShown = true;
	public boolean submitOnEnter = true;
	public boolean passwordInput = false;
	public boolean passwordShown = false;
	public View customView = null;
	public ListAdapter adapter = null;
	public CharSequence[] items = null;
	/**
	 * -1 means no list item is checked.
	 */
	public int checkedItem = -1;
	public DialogInterface.OnClickListener itemListener = null;
	public int positiveTextRes = android.R.string.ok;
	public DialogInterface.OnClickListener positiveListener = null;
	/**
	 * Each button stays disabled until its set listener method turns on the matching flag. The
	 * text resources default to the platform ok, cancel and no strings.
	 */
	public boolean positiveEnabled = false;
	public int negativeTextRes = android.R.string.cancel;
	public DialogInterface.OnClickListener negativeListener = null;
	public boolean negativeEnabled = false;
	public int neutralTextRes = android.R.string.no;
	public boolean neutralEnabled = false;
	public DialogInterface.OnClickListener neutralListener = null;
	public DialogInterface.OnDismissListener dismissListener = null;
	public DialogInterface.OnCancelListener cancelListener = null;
	/**
	 * 0 means unset, as hasWindowType tests; gravity follows the same rule through hasGravity.
	 */
	public int windowType = 0;
	public int progressStyle = 0;
	public boolean noDimBehind = false;
	public boolean expandTitleView = true;
	public int gravity = 0;
	public int messageTextSize = 0;
	public DefaultCallback shownCallback = null;
	public int dismissDelay = 0;
	public int dismissMessageRes = 0;
	public AlertDialog alertDialog = null;
	private int theme = 0;
	@SuppressWarnings("unused")
	private boolean flagN = false;

	/**
	 * Reads AppState's static context, so AppState.setContext must already have run.
	 */
	public DialogBuilder() {
		super();
		context = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? new ContextThemeWrapper(AppState.getContext(),
				android.R.style.Theme_Black) : AppState.getContext();
	}

	public DialogBuilder(final Context c) {
		super();
		context = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? new ContextThemeWrapper(c,
				android.R.style.Theme_Black) : c;
	}

	/**
	 * On Honeycomb and later the given theme is applied; older versions ignore aTheme and use
	 * Theme_Black.
	 */
	public DialogBuilder(final Context c, final int aTheme) {
		super();
		context = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ? new ContextThemeWrapper(
				c, aTheme) : new ContextThemeWrapper(c, android.R.style.Theme_Black);
	}

	public final void setAdapter(final ListAdapter anAdapter, final DialogInterface.OnClickListener listener) {
		adapter = anAdapter;
		itemListener = listener;
	}

	public final void setCustomView(int customViewResId) {
		// The layout is inflated with the builder's themed context and no parent, so the root
		// layout params from the resource are not applied.
		customView = LayoutInflater.from(context).inflate(customViewResId, null);
	}

	/**
	 * setItems and setAdapter write the same itemListener, so a later call replaces the listener
	 * set by an earlier one.
	 */
	public final void setItems(CharSequence items[], DialogInterface.OnClickListener listener) {
		this.items = items;
		itemListener = listener;
	}

	public final void setMessage(int resId) {
		message = this.context.getString(resId);
	}

	public final void setMessageFormat(int resId, String formatString) {
		// formatString fills the resource's format argument; for example "Open %1$s?" with "a.txt"
		// gives "Open a.txt?".
		message = this.context.getString(resId, formatString);
	}

	public final void setNegativeListener(
			DialogInterface.OnClickListener listener) {
		// Even a null listener enables the button.
		negativeEnabled = true;
		negativeListener = listener;
	}

	public final void setNeutralListener(
			DialogInterface.OnClickListener listener) {
		neutralEnabled = true;
		neutralListener = listener;
	}

	public final void setPositiveListener(
			DialogInterface.OnClickListener listener) {
		positiveEnabled = true;
		positiveListener = listener;
	}

	public final void setTitle(int resId) {
		title = this.context.getString(resId);
	}

	public final boolean hasMessage() {
		return message != null;
	}

	public final boolean hasWindowType() {
		return windowType != 0;
	}

	public final boolean hasGravity() {
		return gravity != 0;
	}

	public final boolean hasTitle() {
		return title != null;
	}

}
