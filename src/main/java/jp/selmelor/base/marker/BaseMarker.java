package jp.selmelor.base.marker;

/**
 * マーカーインターフェイス<br>
 */

public interface BaseMarker {
	
}
