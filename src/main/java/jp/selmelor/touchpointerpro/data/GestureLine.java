package jp.selmelor.touchpointerpro.data;

/**
 * The gesture line the overlay draws while a swipe, drag, pinch or rotate is held: from the anchor
 * (x1, y1) to the bubble centre (x2, y2), both measured from the screen's left and top edges.
 * bothWays adds the arrow mirrored through the anchor and reversed points the heads at it.
 */
public final class GestureLine {
	public float x1, y1, x2, y2;
	public boolean bothWays, reversed;

	public GestureLine(final int x, final int y, final boolean bothWays, final boolean reversed) {
		this.x1 = x;
		this.y1 = y;
		this.x2 = x;
		this.y2 = y;
		this.bothWays = bothWays;
		this.reversed = reversed;
	}
}
