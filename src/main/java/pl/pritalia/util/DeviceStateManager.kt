/*
 * Reports the device's power, battery and app-standby state from system services, picking newer
 * platform APIs or older fallbacks by SDK level on each call. The three managers are fetched
 * lazily, once, from App.instance. If that is null on first access, the null is cached, and later
 * queries fall back to default answers (false, -1 or null). hasAppliedBackgroundRestrictions
 * combines the charging, battery saver, standby bucket and optimization checks. Battery level, and
 * charging state below M, come from the sticky battery broadcast.
 */
package pl.pritalia.util

import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.os.PowerManager
import pl.pritalia.App
import pl.pritalia.util.extension._UsageStatsManager.Companion.STANDBY_BUCKET_FREQUENTLY_USED

object DeviceStateManager {

    private val powerManager: PowerManager? by lazy {
        App.instance?.applicationContext?.getSystemService(Context.POWER_SERVICE) as? PowerManager
    }

    private val batteryManager: BatteryManager? by lazy {
        App.instance?.applicationContext?.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
    }

    private val usageStatsManager: UsageStatsManager? by lazy {
        App.instance?.applicationContext?.getSystemService(Context.USAGE_STATS_SERVICE) as? UsageStatsManager
    }

    /**
     * On M and later the device must also be out of Doze idle mode to count as on; a missing
     * PowerManager gives false.
     */
    fun isScreenOn(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager?.let {
                if (it.isInteractive && !it.isDeviceIdleMode) {
                    return true
                }
            }
        } else {
            powerManager?.let {
                if (it.isInteractive) {
                    return true
                }
            }
        }

        return false
    }

    fun isScreenOff(): Boolean {
        return !isScreenOn()
    }

    fun isBatterySaverEnabled(): Boolean {
        return powerManager?.isPowerSaveMode ?: false
    }

    /**
     * Below M this is always true, which makes hasAppliedBackgroundRestrictions always false
     * there. On M and later, a missing PowerManager gives false.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager?.isIgnoringBatteryOptimizations(App.instance?.applicationContext?.packageName) ?: false
        } else {
            true
        }
    }

    /**
     * Returns true only when the device is not charging, battery saver is off, the bucket matches
     * and the app is not exempt from optimizations. A null bucket equals neither constant, so it
     * gives false.
     */
    fun hasAppliedBackgroundRestrictions(): Boolean {
        val standbyBucket = getAppStandbyBucket()

        val needApplyRestrictions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            (standbyBucket == (usageStatsManager?.STANDBY_BUCKET_FREQUENTLY_USED ?: -1)
            || standbyBucket == UsageStatsManager.STANDBY_BUCKET_FREQUENT)
        } else {
            standbyBucket == (usageStatsManager?.STANDBY_BUCKET_FREQUENTLY_USED ?: -1)
        }

        return !isCharging() && !isBatterySaverEnabled() && needApplyRestrictions && !isIgnoringBatteryOptimizations()
    }

    /**
     * E.g. level 45 and scale 100 give 45.0; returns -1 when no battery broadcast is available.
     */
    fun getBatteryPercent(): Float {
        val it = getBatteryIntent() ?: return -1f

        val level: Int = it.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale: Int = it.getIntExtra(BatteryManager.EXTRA_SCALE, -1)

        return (level / scale.toFloat()) * 100
    }

    /**
     * A missing intent or status extra yields BATTERY_STATUS_UNKNOWN, which isCharging treats as
     * not charging.
     */
    private fun getChargeStatus(batteryIntent: Intent?): Int {
        val chargeStatus = batteryIntent?.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN) ?: BatteryManager.BATTERY_STATUS_UNKNOWN
        return chargeStatus
    }

    /**
     * FULL counts as charging, so a device plugged in at 100% still reports charging.
     */
    private fun isCharging(chargeStatus: Int?): Boolean {
        return chargeStatus == BatteryManager.BATTERY_STATUS_CHARGING
                || chargeStatus == BatteryManager.BATTERY_STATUS_FULL
    }

    fun isCharging(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            batteryManager?.isCharging ?: false
        } else {
            isCharging(getChargeStatus(getBatteryIntent()))
        }
    }

    fun isDischarging(): Boolean {
        return !isCharging()
    }

    /**
     * Milliseconds from computeChargeTimeRemaining; -1 below P or when the BatteryManager is
     * unavailable.
     */
    fun getRemainingChargeTime(): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            batteryManager?.computeChargeTimeRemaining() ?: -1
        } else {
            -1
        }
    }

    /**
     * On P and later this returns the real bucket, or null when there is no UsageStatsManager.
     * Below P it returns the FREQUENTLY_USED extension value, or -1.
     */
    private fun getAppStandbyBucket(): Int? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            usageStatsManager?.appStandbyBucket ?: (usageStatsManager ?: return null).STANDBY_BUCKET_FREQUENTLY_USED
        } else {
            usageStatsManager?.STANDBY_BUCKET_FREQUENTLY_USED ?: -1
        }
    }

    /**
     * Registering a null receiver registers nothing and just returns the current sticky
     * ACTION_BATTERY_CHANGED intent, or null.
     */
    private fun getBatteryIntent(): Intent? =
        App.instance?.applicationContext?.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
}
