package jp.selmelor.base.preference.callback;

public interface PreferenceCallback {

}
