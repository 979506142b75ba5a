package pl.pritalia

import android.os.Build

import pl.pritalia.util.Base.SemanticVersioning

private object AppCompanionSemVer : Lazy<SemanticVersioning> by lazy(
    initializer = {
        SemanticVersioning(
            production = true,
            developmentApk = false,
            major = 1,
            minor = 1,
            patch = 0,
            branch = "release",
            suffix = null,
            buildVersion = "b120",
            bitness = Build.SUPPORTED_ABIS[0],
        )
    }
)
