/*
 * Final subclass of ac with four public ag fields; only same-package code can construct it.
 */
package com.caverock.androidsvg;

public final class z extends ac {
	public ag a;

	public ag b;

	public ag c;

	public ag d;

	protected z() {}
}
