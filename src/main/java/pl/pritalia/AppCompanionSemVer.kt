/*
 * Lazily builds the app's SemanticVersioning value from fixed arguments plus the first entry of
 * Build.SUPPORTED_ABIS, the device's most preferred ABI, read at first access.
 */
package pl.pritalia

import android.os.Build

import pl.pritalia.util.Base.SemanticVersioning

private object AppCompanionSemVer : Lazy<SemanticVersioning> by lazy(
    initializer = {
        SemanticVersioning(
            true,
            false,
            1,
            1,
            0,
            "release",
            null,
            "b120",
            Build.SUPPORTED_ABIS[0],
        )
    }
)
