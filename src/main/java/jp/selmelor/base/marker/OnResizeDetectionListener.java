package jp.selmelor.base.marker;

public interface OnResizeDetectionListener {

}
