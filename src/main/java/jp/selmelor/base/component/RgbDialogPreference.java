package jp.selmelor.base.component;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.selmelor.base.LayoutIds;
import jp.selmelor.base.StringIds;
import jp.selmelor.base.ViewIds;
import jp.selmelor.base.XmlIds;
import jp.selmelor.base.data.PackageVariants;
import jp.selmelor.base.io.StringDecoder;
import jp.selmelor.base.preference.XmlLookup;

public class RgbDialogPreference extends DialogPreference implements SeekBar.OnSeekBarChangeListener {
	private static SharedPreferences prefs;
	private static final String RED_LABEL = StringDecoder.decode("");
	private static final String GREEN_LABEL = StringDecoder.decode("");
	private static final String BLUE_LABEL = StringDecoder.decode("");
	private SeekBar redSeekBar;
	private SeekBar greenSeekBar;
	private SeekBar blueSeekBar;
	private ViewColor colorView;
	private TextView redText;
	private TextView greenText;
	private TextView blueText;
	private View indicator;
	
	private int defaultValue = 0;
	
	public RgbDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		setDialogLayoutResource(LayoutIds.base_pref_rgbdlg);
	}
	
	@Override
	protected Object onGetDefaultValue(TypedArray a, int index) {
		return a.getInt(index, -1);
	}
	
	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		super.onSetInitialValue(restoreValue, defaultValue);
		if (restoreValue) {
			this.defaultValue = 0;
		}
		else {
			this.defaultValue = (Integer)defaultValue;
			saveColor(this.defaultValue);
		}
	}
	
	private void saveColor(int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(getKey(), value);
		editor.commit();
	}
	
	private int getSavedColor() {
		return prefs.getInt(getKey(), defaultValue);
	}
	
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		builder.setNeutralButton(StringIds.dialog_button_default, this);
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		if (which == DialogInterface.BUTTON_POSITIVE) {
			saveColor(Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress()));
			indicator.setBackgroundColor(getSavedColor());
		}
		else if (which == DialogInterface.BUTTON_NEUTRAL) {
			String value = XmlLookup.findAttributeValue(getContext(), RgbDialogPreference.class.getName(), getKey(), PackageVariants.isVariantOne() ? XmlIds.propreferences : XmlIds.preferences);
			if (value != null) {
				saveColor(Integer.parseInt(value));
				indicator.setBackgroundColor(getSavedColor());
			}
		}
	}
	
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		redSeekBar = (SeekBar)view.findViewById(ViewIds.SeekBarRed);
		redSeekBar.setOnSeekBarChangeListener(this);
		greenSeekBar = (SeekBar)view.findViewById(ViewIds.SeekBarGreen);
		greenSeekBar.setOnSeekBarChangeListener(this);
		blueSeekBar = (SeekBar)view.findViewById(ViewIds.SeekBarBlue);
		blueSeekBar.setOnSeekBarChangeListener(this);
		redText = (TextView)view.findViewById(ViewIds.RedTextView);
		greenText = (TextView)view.findViewById(ViewIds.GreenTextView);
		blueText = (TextView)view.findViewById(ViewIds.BlueTextView);
		colorView = (ViewColor)view.findViewById(ViewIds.ColorView);
		
		redSeekBar.setProgress(Color.red(getSavedColor()));
		greenSeekBar.setProgress(Color.green(getSavedColor()));
		blueSeekBar.setProgress(Color.blue(getSavedColor()));
		redText.setText(RED_LABEL + Color.red(getSavedColor()));
		greenText.setText(GREEN_LABEL + Color.green(getSavedColor()));
		blueText.setText(BLUE_LABEL + Color.blue(getSavedColor()));
		updatePreview();
	}
	
	@Override
	public void onBindView(View view) {
		super.onBindView(view);
		indicator = view.findViewById(ViewIds.indicator);
		indicator.setBackgroundColor(getSavedColor());
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		updatePreview();
	}
	
	private void updatePreview() {
		colorView.setColor(Color.rgb(redSeekBar.getProgress(), greenSeekBar.getProgress(), blueSeekBar.getProgress()));
		redText.setText(RED_LABEL + redSeekBar.getProgress());
		greenText.setText(GREEN_LABEL + greenSeekBar.getProgress());
		blueText.setText(BLUE_LABEL + blueSeekBar.getProgress());
		colorView.invalidate();
	}
	
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
	
}
