/*
 * Kinds of transaction list: selling, bought and announcements; the enum is Serializable.
 */
package pl.pritalia.data.constants

import java.io.Serializable

enum class TransactionsListType : Serializable {
    SELLING, BOUGHT, ANNOUNCEMENTS
}
