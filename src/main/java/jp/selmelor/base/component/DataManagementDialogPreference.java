package jp.selmelor.base.component;

import android.app.Dialog;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import jp.selmelor.base.PreferenceEntries;
import jp.selmelor.base.StringIds;
import jp.selmelor.base.ViewIds;
import jp.selmelor.base.XmlIds;
import jp.selmelor.base.data.DialogBuilder;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.db.DbSchema;
import jp.selmelor.base.dialog.DialogFactory;
import jp.selmelor.base.exchanger.BackupExchanger;
import jp.selmelor.base.exchanger.PackageNames;
import jp.selmelor.base.io.StringDecoder;
import jp.selmelor.base.preference.AppPrefs;

public class DataManagementDialogPreference extends ThemedDialogPreference {
	private static final String BACKUP_KEY = StringDecoder.decode("");
	private static final String LAST_BACKUP_KEY = StringDecoder.decode("");
	private static final String RESTORE_KEY = StringDecoder.decode("");
	private static final String RESTORE_ACCOUNT_KEY = StringDecoder.decode("");
	boolean methodChosen = PackageVariants.isVariantTwo();
	boolean restoreAccountEnabled = false;
	boolean autoBackupEnabled = PackageVariants.isVariantTwo();
	
	public DataManagementDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/** A backup or restore method was chosen: the next showDialog goes past the choice. */
	void updateState() {
		methodChosen = true;
	}
	
	private CompoundButton.OnCheckedChangeListener checkedListener = new CheckboxStateListener(this);
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (which == DialogInterface.BUTTON_POSITIVE) {
			Dialog dialogView = getDialog();
			CheckBox settingsCheckBox = (CheckBox)dialogView.findViewById(android.R.id.text1);
			CheckBox dataCheckBox = (CheckBox)dialogView.findViewById(android.R.id.text2);
			int operation;
			if (!settingsCheckBox.isChecked()) {
				operation = 2;
			}
			else if (!dataCheckBox.isChecked()) {
				operation = 1;
			}
			else {
				operation = 0;
			}
			if (getKey().equals(BACKUP_KEY)) {
				listener.onItemChanged(operation);
			}
			else if (getKey().equals(RESTORE_KEY)) {
				if (settingsCheckBox.isChecked()) {
					SharedPreferences.Editor pref = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
					pref.clear();
					PreferenceManager.setDefaultValues(getContext(), PackageVariants.isVariantOne() ? XmlIds.propreferences : XmlIds.preferences, true);
					pref.commit();
					// AppPrefs取り扱い
					AppPrefs.prefs.edit().clear().commit();
				}
				if (dataCheckBox.isChecked()) {
					getContext().deleteDatabase(DbSchema.DB_NAME);
				}
				Toast.makeText(getContext(), StringIds.toast_completed, Toast.LENGTH_LONG).show();
				if (listener != null) {
					listener.onDismissed();
				}
			}
			else if (restoreAccountEnabled) {
				AppPrefs.setSettingsBackupEnabled(getContext(), settingsCheckBox.isChecked());
				AppPrefs.setDataBackupEnabled(getContext(), dataCheckBox.isChecked());
				
				BackupManager mgr = new BackupManager(getContext());
				if (getKey().equals(LAST_BACKUP_KEY)) {
					mgr.dataChanged();
				}
				else {
					DialogBuilder db = new DialogBuilder(getContext());
					db.setTitle(StringIds.dialog_title_restore);
					db.setMessage(StringIds.dialog_message_wait);
					db.cancelable = false;
					db.shownCallback = new DelayedDialogDismisser(this);
					db.dismissDelay = 20000;
					db.dismissMessageRes = StringIds.toast_restore_error_account;
					mgr.requestRestore(new RestoreProgressObserver(this, DialogFactory.createProgressDialog(db)));
				}
			}
			else {
				listener.onItemSelected(operation);
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	protected void showDialog(Bundle state) {
		if (getKey().equals(LAST_BACKUP_KEY) || getKey().equals(RESTORE_ACCOUNT_KEY)) {
			if (!methodChosen) {
				DialogBuilder db = new DialogBuilder(getContext());
				db.setTitle(getKey().equals(LAST_BACKUP_KEY) ? StringIds.dialog_title_select_backup_method : StringIds.dialog_title_select_restore_method);
				
				db.setItems(getContext().getResources().getStringArray(getKey().equals(LAST_BACKUP_KEY) ? PreferenceEntries.entries_backup_preference : PreferenceEntries.entries_restore_preference), new ShowDialogClickListener(this, state));
				db.setNegativeListener(null);
				DialogFactory.createAlertDialog(db);
				return;
			}
			methodChosen = PackageVariants.isVariantTwo();
			
			if (restoreAccountEnabled) {
				if (Settings.Secure.getInt(getContext().getContentResolver(), StringDecoder.decode(""), 0) == 0) {
					DialogBuilder db = new DialogBuilder(getContext());
					db.setTitle(StringIds.dialog_title_check);
					db.setMessage(StringIds.dialog_message_backup_enable);
					db.setPositiveListener(new PrivacySettingsClickListener(this));
					db.setNegativeListener(null);
					DialogFactory.createAlertDialog(db);
					return;
				}
			}
			else if (getKey().equals(LAST_BACKUP_KEY)) {
				if (autoBackupEnabled) {
					if (listener.isEnabled()) {
						BackupExchanger.saveBackupToStorage(getContext());
					}
				}
				else {
					BackupExchanger.shareBackup(getContext());
				}
				return;
			}
		}
		else if (getKey().equals(BACKUP_KEY)) {
			PackageManager pm = getContext().getPackageManager();
			try {
				pm.getApplicationInfo(PackageNames.getSimplePackageNameWithSuffix(getContext()), 0);
			}
			catch (PackageManager.NameNotFoundException e) {
				DialogBuilder db = new DialogBuilder(getContext());
				db.setTitle(StringIds.dialog_title_check);
				db.setMessage(StringIds.dialog_message_app_not_found);
				db.setPositiveListener(new OpenUrlClickListener(this));
				db.setNegativeListener(null);
				DialogFactory.createAlertDialog(db);
				return;
			}
		}
		super.showDialog(state);
		Dialog dialogView = getDialog();
		
		CheckBox settingsCheckBox = (CheckBox)dialogView.findViewById(android.R.id.text1);
		CheckBox dataCheckBox = (CheckBox)dialogView.findViewById(android.R.id.text2);
		settingsCheckBox.setOnCheckedChangeListener(checkedListener);
		dataCheckBox.setOnCheckedChangeListener(checkedListener);
		if (getKey().equals(LAST_BACKUP_KEY)) {
			if (AppPrefs.getSettingsBackupTime(getContext()) != 0) {
				settingsCheckBox.setText(
					settingsCheckBox.getText() + getContext().getString(StringIds.dialog_message_backup_lasttime,
					DateUtils.formatDateTime(getContext(), AppPrefs.getSettingsBackupTime(getContext()), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL)));
			}
			if (AppPrefs.getDataBackupTime(getContext()) != 0) {
				dataCheckBox.setText(
					dataCheckBox.getText() + getContext().getString(StringIds.dialog_message_backup_lasttime,
					DateUtils.formatDateTime(getContext(), AppPrefs.getDataBackupTime(getContext()), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL)));
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
			 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
				dialogView.findViewById(android.R.id.hint).setVisibility(View.VISIBLE);
			}
		}
		else if (getKey().equals(RESTORE_ACCOUNT_KEY)) {
			dialogView.findViewById(ViewIds.restoreAccountTableRow).setVisibility(restoreAccountEnabled ? View.VISIBLE : View.GONE);
		}
		TextView textView = (TextView)dialogView.findViewById(ViewIds.dataExchangerTextView);
		if (textView.getText().toString().equals("")) {
			settingsCheckBox.setEnabled(false);
			dataCheckBox.setChecked(false);
			dataCheckBox.setVisibility(View.GONE);
			textView.setVisibility(View.GONE);
		}
		((Button)dialogView.findViewById(android.R.id.button1)).setText(getKey().equals(RESTORE_ACCOUNT_KEY) && !restoreAccountEnabled ? getContext().getString(StringIds.dialog_button_choose_file) : getTitle());
	}
}
