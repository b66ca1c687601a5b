/* Stand-in for an internal interface of the shrunk androidsvg build that y.java implements; the served androidsvg 1.2.1 jar has no type of this name. Nothing calls it. */
package com.caverock.androidsvg;

public interface ak {
}
