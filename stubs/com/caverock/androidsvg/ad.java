/* Stand-in for an internal type of the shrunk androidsvg build that y.java and z.java extend; the served androidsvg 1.2.1 jar has no class of this name. Nothing calls it. */
package com.caverock.androidsvg;

public class ad {
}
