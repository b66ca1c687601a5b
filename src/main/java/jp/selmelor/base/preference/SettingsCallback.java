package jp.selmelor.base.preference;

public interface SettingsCallback {
	
	public void onSettingsChanged();
	
	public void onItemSelected(int id);
	
	public void onItemChanged(int id);
	
	public boolean isEnabled();
	
	public void onDismissed();
	
}
