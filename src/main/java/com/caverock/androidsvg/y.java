/*
 * Final subclass of ad implementing ak, adding only a protected no-argument constructor.
 */
package com.caverock.androidsvg;

public final class y extends ad implements ak {

    protected y() {}
}
