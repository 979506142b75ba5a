/*
 * Builds a random string of the requested length from the union of the enabled character groups,
 * drawing each character with SecureRandom. It returns null for a non-positive size or when no
 * group is enabled.
 */
package pl.pritalia.util

import java.security.SecureRandom

import org.apache.commons.lang3.RandomStringUtils

object StrongPasswordGenerator {

    fun get(size: Int, numbers: Boolean, symbols: Boolean, lettersLowerCase: Boolean, lettersUppercase: Boolean) : String? {
        if(size <= 0 || !(numbers || symbols || lettersLowerCase || lettersUppercase)) {
            return null
        }

        // Groups are appended in a fixed order. The order only sets array indices, since each
        // character is drawn uniformly from the whole pool; digits plus lowercase, for example,
        // give a pool of 36.
        var allowedCharacters = charArrayOf()

        if(numbers) {
            allowedCharacters += numbersDomain
        }
        if(lettersLowerCase) {
            allowedCharacters += lowercaseDomain
        }
        if(symbols) {
            allowedCharacters += symbolsDomain
        }
        if(lettersUppercase) {
            allowedCharacters += uppercaseDomain
        }

        return RandomStringUtils.random(
            size, 0, allowedCharacters.size,
            false, false, allowedCharacters, SecureRandom()
        )
    }

    private val symbolsDomain: CharArray by lazy {
        "^\$*.[]{}()?-!@#%&/\\,><':;|_~`".toCharArray()
    }

    private val lowercaseDomain: CharArray by lazy {
        "abcdefghijklmnopqrstuvwxyz".toCharArray()
    }

    private val uppercaseDomain: CharArray by lazy {
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
    }

    private val numbersDomain: CharArray by lazy {
        "0123456789".toCharArray()
    }
}
