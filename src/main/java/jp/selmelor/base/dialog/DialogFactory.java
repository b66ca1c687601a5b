package jp.selmelor.base.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.selmelor.base.data.DialogBuilder;

@SuppressLint("NewApi")
public final class DialogFactory {

	/**
	 * Holds the most recently created alert dialog. The listeners in this package act on it, so
	 * creating another dialog redirects them.
	 */
	public static AlertDialog dialog;

	/**
	 * Set only for TYPE_SYSTEM_ERROR windows with input. FullScreenDetectionView caps its height
	 * and clears it when no dialog is showing.
	 */
	public static EditText editText;

	@SuppressWarnings("deprecation")
	public static AlertDialog createAlertDialog(final DialogBuilder params) {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(params.context);

		if (params.hasTitle()) dialogBuilder.setTitle(params.title);

		boolean hasView = params.customView != null;

		if (hasView) dialogBuilder.setView(params.customView);

		EditText editText = null;

		// inputEnabled requires customView to contain a view with id android.R.id.edit.
		if (params.inputEnabled) {
			editText = (EditText) params.customView.findViewById(android.R.id.edit);
			editText.setGravity(Gravity.TOP);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				editText.setCustomSelectionActionModeCallback(new ActionModeCallback());
			}
			if (params.subtitle != null) {
				editText.setText(params.subtitle);
				// Puts the cursor after the prefilled text.
				editText.setSelection(params.subtitle.length());
			}
			params.inputField = editText;
			if(params.passwordInput){
				// 129 is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD and 128 is the variation
				// alone; the checkbox switches between them.
				editText.setInputType(params.passwordShown ? 128 : 129);
				CheckBox c = (CheckBox) params.customView.findViewById(android.R.id.checkbox);
				c.setVisibility(View.VISIBLE);
				c.setOnCheckedChangeListener(new CheckedChangeListener(params));
			}
			if (params.hasWindowType()) {
				// On KitKat and later a system alert window with input is placed at the top.
				if (params.windowType == WindowManager.LayoutParams.TYPE_SYSTEM_ALERT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					params.gravity = Gravity.TOP;
				}
				if (params.windowType == WindowManager.LayoutParams.TYPE_SYSTEM_ERROR) {
					DialogFactory.editText = editText;
				}
			}
		}

		if (params.hasMessage()) dialogBuilder.setMessage(params.message);

		boolean hasItems = params.items != null;
		if(hasItems) {
			// checkedItem -1 gives a plain list. Any other value gives single choice, and the
			// selection is written back to params unless a listener is supplied.
			boolean isSingleChoice = params.checkedItem != -1;
			if (isSingleChoice) {
				boolean hasListener = params.itemListener != null;
				dialogBuilder.setSingleChoiceItems(params.items, params.checkedItem, hasListener ? params.itemListener : new ItemClickListener(params));
			} else
				dialogBuilder.setItems(params.items, params.itemListener);
		}

		if (params.adapter != null)
			dialogBuilder.setAdapter(params.adapter, params.itemListener);

		if (params.positiveEnabled)
			dialogBuilder.setPositiveButton(params.positiveTextRes, params.positiveListener);

		if (params.neutralEnabled)
			dialogBuilder.setNeutralButton(params.neutralTextRes, params.neutralListener);

		if (params.negativeEnabled)
			dialogBuilder.setNegativeButton(params.negativeTextRes, params.negativeListener);

		// The window type, flags and gravity need the created dialog. The lookups below need it
		// shown, since show builds the view tree.
		dialog = dialogBuilder.create();

		if (params.hasWindowType()) dialog.getWindow().setType(params.windowType);

		if (params.noDimBehind) dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		if (params.hasGravity()) dialog.getWindow().setGravity(params.gravity);

		dialog.setOnDismissListener(params.dismissListener);

		dialog.setOnCancelListener(params.cancelListener);

		dialog.setCancelable(params.cancelable);

		dialog.show();

		if (params.titleView != null) {
			// Relies on the framework alert layout having the title_template and alertTitle ids.
			ViewGroup titleTemplate = (ViewGroup) dialog.findViewById(
					params.context.getResources().getIdentifier("title_template", "id", "android")
			);
			titleTemplate.addView(params.titleView);
			// With expandTitleView the custom title takes the spare width and the platform title
			// wraps its content (-2). Otherwise the platform title takes the spare width.
			if (params.expandTitleView) {
				((LinearLayout.LayoutParams) params.titleView.getLayoutParams()).weight = 1;
				((LinearLayout.LayoutParams) ((TextView) dialog.findViewById(params.context.getResources().getIdentifier("alertTitle", "id", "android"))).getLayoutParams()).width = ViewGroup.LayoutParams.WRAP_CONTENT;
			} else
				((LinearLayout.LayoutParams) ((TextView) dialog.findViewById(params.context.getResources().getIdentifier("alertTitle", "id", "android"))).getLayoutParams()).weight = 1;
		}

		if (params.hasMessage() && params.messageTextSize != 0) {
			TextView textView = (TextView) dialog.findViewById(android.R.id.message);
			textView.setTextSize(params.messageTextSize);
		}

		if (editText != null) {
			// The positive button starts disabled on empty input; TextWatcherAdapter keeps it in
			// step while typing.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(editText.getText().length() != 0);
			if (params.submitOnEnter) {
				editText.setOnEditorActionListener(new EditorActionListener());
			}
			editText.addTextChangedListener(new TextWatcherAdapter());
			editText.setOnFocusChangeListener(new FocusChangeListener(params));
		}

		// Stored back so holders of params can reach the dialog.
		params.alertDialog = dialog;

		return dialog;
	}

	private static ProgressDialog progressDialog;

	public static ProgressDialog createProgressDialog(final DialogBuilder params) {
		progressDialog = new ProgressDialog(params.context);

		if (params.hasTitle()) progressDialog.setTitle(params.title);

		if (params.hasMessage()) progressDialog.setMessage(params.message);

		// progressStyle takes a ProgressDialog STYLE_ constant.
		progressDialog.setProgressStyle(params.progressStyle);

		if (params.hasWindowType()) progressDialog.getWindow().setType(params.windowType);

		if (params.noDimBehind) progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		if (params.hasGravity()) progressDialog.getWindow().setGravity(params.gravity);

		progressDialog.setCancelable(params.cancelable);

		progressDialog.setOnDismissListener(params.dismissListener);

		progressDialog.show();

		// shownCallback, if set, gets the shown dialog with dismissDelay and dismissMessageRes, for
		// example to close it after a timeout.
		if (params.shownCallback != null)
			params.shownCallback.onDialogShown(params.context, progressDialog, params.dismissDelay, params.dismissMessageRes);

		return progressDialog;
	}

}
