package jp.selmelor.touchpointerpro.data;

public final class CommandData {
	public long id,timestamp;
	public int kind;
	public String label;
	public String startX,startY,endX,endY;
	public int savedWidth,savedHeight,savedRotation;
	// Not stored: the reference point (index into reference_point_list) chosen for the command
	// that runs this touch.
	public int referencePoint;

	@Override
	public String toString(){
		return label;
	}
}
