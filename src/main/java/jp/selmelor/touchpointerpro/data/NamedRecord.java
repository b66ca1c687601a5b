package jp.selmelor.touchpointerpro.data;

public final class NamedRecord {
	public long key,timestamp;
	public String label;

	@Override
	public String toString(){
		return label;
	}
}
