/*
 * Reads memory figures in bytes. Device-wide totals come from ActivityManager, while the Java heap
 * limit, native heap use, and private and PSS totals for the current process come from Debug.
 */
package com.norvilin.library.flog.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

public class RamMemory {

	/**
	 * Returns 0 when the activity service cannot be obtained, so callers cannot tell that case
	 * apart from a real reading.
	 */
	public static long getTotal (Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		
		if (activityManager != null) {
			activityManager.getMemoryInfo(memoryInfo);

			return memoryInfo.totalMem;
		}
		
		return 0;
	}

	/**
	 * availMem is memory that is currently available device-wide, not what this process is using.
	 */
	public static long getFree (Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		
		if (activityManager != null) {
			activityManager.getMemoryInfo(memoryInfo);

			return memoryInfo.availMem;
		}
		
		return 0;
	}

	public static long getMaxMemory () {
		return Runtime.getRuntime().maxMemory();
	}

	public static long getNativeAllocated () {
		return Debug.getNativeHeapAllocatedSize();
	}

	/**
	 * Debug reports these totals in kilobytes. The long casts come before the addition, and the
	 * final multiply converts to bytes. For example, 1500 plus 548 gives 2048 kB, which is
	 * 2,097,152 bytes.
	 */
	public static long using () {
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);

		long totalUsed = (long)memoryInfo.getTotalPrivateDirty() + (long)memoryInfo.getTotalPrivateClean();

		return totalUsed * 1024L;
	}

	/**
	 * The int total PSS in kilobytes is widened to long by the long multiplier, so the product
	 * cannot overflow int.
	 */
	public static long getAllocatedMemory () {
		Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(memoryInfo);

		return memoryInfo.getTotalPss() * 1024L;
	}
}
