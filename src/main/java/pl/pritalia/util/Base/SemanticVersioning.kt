/*
 * Holds the parts of a version number and renders them as one display string, and separately
 * checks a version string against two regular expressions. The pre-release and build parts are
 * shown only for developer builds, while the ABI is appended after a space in every build. For
 * example, a prefix plus developer build with 1, 2, 3, "beta", "4", "gh" and "arm64", where each
 * label counts as present, renders as "v1.2.3-beta.4+gh arm64".
 */
package pl.pritalia.util.Base

import java.util.regex.Pattern
import pl.pritalia.util.Base.Base.isNull

class SemanticVersioning(
        private val includeVersionPrefixChar: Boolean,
        private val isDeveloperBuild: Boolean,
        private val major: Int,
        private val minor: Int,
        private val patch: Int,
        private val preReleaseLabel: String?,
        private val preReleaseVersionNumber: String?,
        private val buildLabel: String?,
        private val abi: String?
) {

    companion object {
        private const val REGEX_PATTERN = "^([0-9]|[1-9][0-9]*)\\.([0-9]|[1-9][0-9]*)\\.([0-9]|[1-9][0-9]*)(?:-([0-9A-Za-z-]+(?:\\.[0-9A-Za-z-]+)*))?(?:\\+[0-9A-Za-z-]+)?$"

        private const val REGEX_PATTERN_2 = "^(0|[1-9]\\d*)\\.(0|[1-9]\\d*)\\.(0|[1-9]\\d*)(?:-((?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*)(?:\\.(?:0|[1-9]\\d*|\\d*[a-zA-Z-][0-9a-zA-Z-]*))*))?(?:\\+([0-9a-zA-Z-]+(?:\\.[0-9a-zA-Z-]+)*))?$"
    }

    private val versionPrefixChar = "v"
    private val versionPartsSeparator = "."
    private val preReleaseSeparator = "-"
    private val buildSeparator = "+"

    fun display(): String {
        val versionName = mutableListOf<String?>()
        if (includeVersionPrefixChar)
            versionName.add(versionPrefixChar)
        versionName.add(major.toString())
        versionName.add(versionPartsSeparator)
        versionName.add(minor.toString())
        versionName.add(versionPartsSeparator)
        versionName.add(patch.toString())

        if (isDeveloperBuild) {
            // The pre-release number is emitted only when a pre-release label is present, so a
            // number without a label is dropped.
            if (!isNull(preReleaseLabel)) {
                versionName.add(preReleaseSeparator)
                versionName.add(preReleaseLabel?.trim())
                if (!isNull(preReleaseVersionNumber)) {
                    versionName.add(versionPartsSeparator)
                    versionName.add(preReleaseVersionNumber?.trim())
                }
            }
            if (!isNull(buildLabel)) {
                versionName.add(buildSeparator)
                versionName.add(buildLabel?.trim())
            }
        }
        if (!isNull(abi)) {
            versionName.add(" ")
            versionName.add(abi?.trim())
        }

        return versionName.joinToString("")
    }

    /**
     * The version is accepted if either pattern matches, and no instance fields are used.
     * "1.0.0-01" passes through the looser first pattern even though the second rejects the
     * leading zero. "01.0.0" fails both patterns.
     */
    fun isCorrect(version: String): Boolean {
        val pattern = Pattern.compile(REGEX_PATTERN)
        val match = pattern.matcher(version)

        val pattern2 = Pattern.compile(REGEX_PATTERN_2)
        val match2 = pattern2.matcher(version)

        return match.matches() || match2.matches()
    }
}
