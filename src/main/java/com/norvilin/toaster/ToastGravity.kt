/*
 * Holds a toast's gravity flags plus x and y pixel offsets.
 */
package com.norvilin.toaster

import android.view.Gravity

data class ToastGravity(val gravity: Int = Gravity.BOTTOM, val xOffset: Int = 0, val yOffset: Int = 0)
