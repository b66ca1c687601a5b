/* Stand-in for the licensing library's result callback (shrunk name com.b.a.a.a.m), which no registry serves.
 * Written from its callers (ConnectCallback): a() means access allowed, a(int) means refused with a reason (291 = retry). */
package com.b.a.a.a;

public interface m {
	void a();

	void a(int reason);
}
