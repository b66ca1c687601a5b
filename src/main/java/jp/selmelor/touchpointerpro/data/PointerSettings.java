/*
 * Plain mutable holder for a pointer's ratios, last touch, step count and three flags.
 */
package jp.selmelor.touchpointerpro.data;

public final class PointerSettings {

	public float[] lastTouch;
	public float[] ratios;

	public int steps;
	public boolean horizontal;
	public boolean fit;
	public boolean touched;

}
