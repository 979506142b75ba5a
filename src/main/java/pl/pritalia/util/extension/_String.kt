/*
 * String cleanup helpers that strip unwanted characters with regexes, plus a word capitalizer and
 * a character counter.
 */
package pl.pritalia.util.extension

fun String.digitsOnly() = this.replace(Regex("[^0-9]"), "")
fun String.lettersOnly() = this.replace(Regex("[^A-Za-z]"), "")
fun String.alphaNumericOnly() = this.replace(Regex("[^A-Za-z0-9 ]"), "")

/**
 * Compares one character at each index to searchText, so only a one-character searchText can
 * match; "a-b-c" with "-" gives 2.
 */
tailrec fun String.countOccurences(searchText: String, index: Int = 0): Int =
    if (index >= this.length) 0
    else (if (this[index].toString() == searchText) 1 else 0) + countOccurences(searchText, index + 1)

fun String.capitalizeWords(): String = split(" ").map { it.capitalize() }.joinToString(" ")
