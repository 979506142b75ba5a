/*
 * Reports how many processors the Java runtime says the process can use right now; the count can
 * change between calls.
 */
package com.norvilin.library.flog.util;

public class CPU {

	public static int getCoresCount() {
		return Runtime.getRuntime().availableProcessors();
	}
}
