package jp.selmelor.touchpointerpro.data;

/**
 * The inputs the overlay offers. In variant two each name is also a purchasable SKU, and only
 * purchased ones are registered in ServiceState.
 */
public enum InputSource {
	touch, command
}
