/*
 * Declares, inside a companion object, an extension property on UsageStatsManager whose getter
 * returns -1.
 */
package pl.pritalia.util.extension

import android.app.usage.UsageStatsManager
import android.os.Build
import androidx.annotation.RequiresApi

class _UsageStatsManager {
    companion object {
        val UsageStatsManager.STANDBY_BUCKET_FREQUENTLY_USED: Int
                /**
                 * Marks the getter as needing API level P or above.
                 */
                @RequiresApi(Build.VERSION_CODES.P)
                get() = -1
    }
}
