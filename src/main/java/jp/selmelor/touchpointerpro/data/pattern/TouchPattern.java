package jp.selmelor.touchpointerpro.data.pattern;

import java.io.Serializable;

/**
 * The touch pattern: the touch type of each of the seven slots (an index into touch_type_list,
 * -1 for none), and for each of the four waits the wait in tenths of a second, whether pressure
 * is used instead, and the pressure in percent.
 */
public final class TouchPattern implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int[] touch = {0, -1, -1, -1, -1, -1, -1};
	private final int[] wait = {5, 5, 5, 5};
	private final boolean[] isPressureMode = {false, false, false, false};
	private final int[] pressure = {20, 40, 40, 60};

	public int[] getTouch() {
		return touch;
	}

	public int[] getWait() {
		return wait;
	}

	public boolean[] getIsPressureMode() {
		return isPressureMode;
	}

	public int[] getPressure() {
		return pressure;
	}

}
