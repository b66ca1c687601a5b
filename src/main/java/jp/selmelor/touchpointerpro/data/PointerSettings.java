package jp.selmelor.touchpointerpro.data;

public final class PointerSettings {

	public float[] lastPositions;
	public float[] savedPositions;

	public int sensitivity;
	public boolean vibrationEnabled;
	public boolean soundEnabled;
	public boolean fullscreenEnabled;

}
